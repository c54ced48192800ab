// Stand-in for the ViewAnimator animation library (not served by the registry): builds the
// animations on Android's ObjectAnimator.
package com.github.florent37.viewanimator;

import android.view.View;

public class ViewAnimator {
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }
}
