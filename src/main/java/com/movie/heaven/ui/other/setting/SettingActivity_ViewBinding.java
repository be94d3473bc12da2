/*
 * Binds the activity's toolbar field and later clears it. The one-argument constructor searches
 * the window's decor view. The two-argument one looks up R.id.toolbar under the given root and
 * stores it. unbind nulls the field and drops the activity reference, so each binding can be
 * cleared once.
 */
package com.movie.heaven.ui.other.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity activity;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity activity, View source) {
        this.activity = activity;
        // Fails with an error naming the toolbar field, instead of leaving it null, when the root
        // has no R.id.toolbar view or that view is not a Toolbar.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity activity = this.activity;
        // The activity reference doubles as the bound flag: a second unbind finds it null and
        // throws.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolbar = null;
    }
}
