/*
 * Connects the fragment's mRecycler field to the view with id recycler when the binding is built,
 * and sets it back to null on unbind. The target reference also acts as a once-only flag, so a
 * second unbind call throws.
 */
package com.movie.heaven.ui.detail_player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class DetailSnifferApiPlayerFragment_ViewBinding implements Unbinder {
    private DetailSnifferApiPlayerFragment target;

    @UiThread
    public DetailSnifferApiPlayerFragment_ViewBinding(DetailSnifferApiPlayerFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailSnifferApiPlayerFragment target = this.target;
        // target is set to null before the field is cleared, so a repeated unbind fails at once
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
