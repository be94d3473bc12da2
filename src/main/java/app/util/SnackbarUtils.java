/*
 * Customizes a Material Snackbar's view by inserting an inflated layout into it, or by setting
 * text and a click listener on a button found there by id.
 */
package app.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    /**
     * btnId must name a Button inside the snackbar's view, for example one added by addCustomView.
     */
    public static void setAction(Snackbar snackbar, int btnId, String text, View.OnClickListener clickListener) {
        View view = snackbar.getView();
        if (view != null) {
            ((Button) view.findViewById(btnId)).setText(text);
            view.findViewById(btnId).setOnClickListener(clickListener);
        }
    }

    public static void addCustomView(Snackbar snackbar, int id, int index) {
        View view = snackbar.getView();
        Snackbar.SnackbarLayout sbLayout = (Snackbar.SnackbarLayout) view;
        // The layout is inflated without a parent, so explicit wrap-content, vertically centered
        // params are passed. index sets its child position in the snackbar layout.
        View customView = LayoutInflater.from(view.getContext()).inflate(id, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        sbLayout.addView(customView, index, lp);
    }
}
