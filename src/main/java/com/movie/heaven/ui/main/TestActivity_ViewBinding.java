/*
 * Connects TestActivity's layout to its fields. It finds the text field and seven buttons, and
 * sends a click on any button to onViewClicked through a debouncing listener. Each button view is
 * also kept in a field of its own, so unbind() can detach its listener after the activity's fields
 * are cleared. Construct once the content view is set, and call unbind() once.
 */
package com.movie.heaven.ui.main;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.widget.CloseEditText;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards marks the bindings as cleared.
   */
  private TestActivity target;

  /**
   * Held here, apart from target.test1, so its listener can still be removed once the activity's
   * field is nulled.
   */
  private View test1View;

  private View test2View;

  private View test3View;

  private View test4View;

  private View test5View;

  private View test6View;

  private View test7View;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The decor view search root means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", CloseEditText.class);
    // Looking up the plain view and casting it separately lets one view fill the field and also
    // receive the listener. The message names both field and method for a missing-id error.
    view = Utils.findRequiredView(source, R.id.test1, "field 'test1' and method 'onViewClicked'");
    target.test1 = Utils.castView(view, R.id.test1, "field 'test1'", Button.class);
    test1View = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked can tell the buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test2, "field 'test2' and method 'onViewClicked'");
    target.test2 = Utils.castView(view, R.id.test2, "field 'test2'", Button.class);
    test2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test3, "field 'test3' and method 'onViewClicked'");
    target.test3 = Utils.castView(view, R.id.test3, "field 'test3'", Button.class);
    test3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test4, "field 'test4' and method 'onViewClicked'");
    target.test4 = Utils.castView(view, R.id.test4, "field 'test4'", Button.class);
    test4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test5, "field 'test5' and method 'onViewClicked'");
    target.test5 = Utils.castView(view, R.id.test5, "field 'test5'", Button.class);
    test5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test6, "field 'test6' and method 'onViewClicked'");
    target.test6 = Utils.castView(view, R.id.test6, "field 'test6'", Button.class);
    test6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test7, "field 'test7' and method 'onViewClicked'");
    target.test7 = Utils.castView(view, R.id.test7, "field 'test7'", Button.class);
    test7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_1 = null;
    target.test1 = null;
    target.test2 = null;
    target.test3 = null;
    target.test4 = null;
    target.test5 = null;
    target.test6 = null;
    target.test7 = null;

    // Each listener holds target, so detaching them stops the views from keeping the activity
    // reachable.
    test1View.setOnClickListener(null);
    test1View = null;
    test2View.setOnClickListener(null);
    test2View = null;
    test3View.setOnClickListener(null);
    test3View = null;
    test4View.setOnClickListener(null);
    test4View = null;
    test5View.setOnClickListener(null);
    test5View = null;
    test6View.setOnClickListener(null);
    test6View = null;
    test7View.setOnClickListener(null);
    test7View = null;
  }
}
