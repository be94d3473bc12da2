/*
 * Binds the fragment's recycler field to the GlideRecyclerView with id R.id.recycler under the
 * given root view. unbind nulls that field and drops the fragment reference, so a second unbind
 * throws IllegalStateException.
 */
package com.movie.heaven.ui.other.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment fragment;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment fragment, View source) {
        this.fragment = fragment;
        // The layout from SettingFragment.getLayoutId must contain a GlideRecyclerView with this
        // id; otherwise this lookup fails instead of leaving recycler null.
        fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", GlideRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.recycler = null;
    }
}
