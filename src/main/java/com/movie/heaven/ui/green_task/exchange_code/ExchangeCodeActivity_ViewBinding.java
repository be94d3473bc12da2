/*
 * Binds ExchangeCodeActivity's five views through ButterKnife. The constructor finds each view by
 * id under a source view and stores it in the activity's public field, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and the error names the field.
 */
package com.movie.heaven.ui.green_task.exchange_code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  private ExchangeCodeActivity target;

  @UiThread
  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    // Searches from the window's decor view, so this must run once the activity's layout has been
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.etDuihuan = Utils.findRequiredViewAsType(source, R.id.et_duihuan, "field 'etDuihuan'", EditText.class);
    target.btnDuihuan = Utils.findRequiredViewAsType(source, R.id.btn_duihuan, "field 'btnDuihuan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecycler = null;
    target.mSwipe = null;
    target.etDuihuan = null;
    target.btnDuihuan = null;
  }
}
