/*
 * Keeps at most one modal horizontal progress dialog in a static field. show replaces any open
 * dialog, and the progress setters do nothing once it is gone. Each setter closes the dialog
 * itself as soon as progress reaches the max.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class LoadingDialog {

    private static ProgressDialog dialog;

    private LoadingDialog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sizes are shown in MB. The division is done on the long before the cast, so byte counts
     * above 2 GB do not wrap around; 5 MB (5242880 bytes) shows as 5. The max is set only when cur is 0.
     */
    public static void updateProgress(long total, long cur) {
        if (dialog == null) {
            return;
        }
        if (cur == 0) {
            // A total below 1 MB gives a max of 0, so the 0 progress set next already meets it and
            // the dialog closes on the first call.
            dialog.setMax((int) (total / 1024 / 1024));
        }
        dialog.setProgress((int) (cur / 1024 / 1024));

        if (dialog.getProgress() >= dialog.getMax()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void setMaxMb(long cur) {
        if (dialog != null) {
            // Converts a byte count to whole MB for the max; 3145728 gives 3.
            dialog.setMax((int) cur / 1024 / 1024);
        }
    }

    public static void setProgressValue(int cur) {
        if (dialog == null) {
            return;
        }
        // Takes the value as is, in the same unit as the max.
        dialog.setProgress(cur);
        if (dialog.getProgress() >= dialog.getMax()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void setProgressMb(long cur) {
        if (dialog == null) {
            return;
        }
        dialog.setProgress((int) cur / 1024 / 1024);
        if (dialog.getProgress() >= dialog.getMax()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @SuppressLint("NewApi")
    public static void show(Context context, String msg, boolean isShowProgress) {
        // Closing first means a new dialog is always built, with the style and number format from
        // this call.
        dismiss();
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so only dismiss or reaching the max closes it.
            dialog.setCancelable(false);
            if (isShowProgress) {
                dialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            dialog.setMessage(msg);
        }
        dialog.show();
    }
}
