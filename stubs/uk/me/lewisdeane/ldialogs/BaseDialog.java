// Stand-in for the L-Dialogs library (not served by the registry).
package uk.me.lewisdeane.ldialogs;

import android.view.Gravity;

public class BaseDialog {
    public enum Alignment {
        LEFT(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.END);

        final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }
    }
}
