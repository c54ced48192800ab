/*
 * Builds and shows an AlertDialog at once: Yes calls yesClick and No calls noClick.
 */
package centra.com.srigurugranthsahibji.banicoutner.DialogBoxUtil;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import centra.com.srigurugranthsahibji.banicoutner.DialogBoxUtil.Interfaces.YesNoDialogBoxCallback;

/**
 * Asks a yes/no question and hands the answer to the callback.
 */
public class DialogBoxUtil {

    public static void showYesNoDialog(Context context, String title, String message, final YesNoDialogBoxCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title leaves the dialog without a title line.
        if (title != null) {
            builder.setTitle(title);
        }
        // Closing the dialog with Back or a touch outside calls neither callback method.
        builder.setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> callback.yesClick())
                .setNegativeButton(android.R.string.no, (dialog, which) -> callback.noClick())
                .show();
    }
}
