/*
 * Common activity base that wires a presenter, swipe-back, status-bar styling, a single loading
 * popup and optional EventBus delivery into the standard lifecycle. onCreate runs in a fixed
 * order: register in ActivityStack, doBeforeLayout (which builds the swipe-back helper), inflate
 * getLayoutId, bind views, style the status bar, create and attach the presenter, emit CREATE,
 * optionally register with EventBus, and finally call initView. onDestroy undoes these steps. The
 * back key is routed through the loading popup and the swipe-back helper before the default
 * handling.
 */
package com.movie.heaven.base.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.movie.heaven.R;
import com.movie.heaven.been.base.EventMessage;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import app.presenter.base.ActivityStack;
import app.presenter.base.BasePresenter;
import app.presenter.base.EventBusUtils;
import app.presenter.base.MvpView;
import com.movie.heaven.base.mvp.util.PresenterFactory;
import com.movie.heaven.util.FlavorUtils;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BGASwipeBackHelper.Delegate, MvpView {
  public P mPresenter;
  public Context mContext;
  private InputMethodManager mInputMethodManager;
  /**
   * This class emits only CREATE and DESTROY into it; being a BehaviorSubject, a late subscriber
   * immediately receives the latest of the two.
   */
  private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
  public BGASwipeBackHelper mSwipeBackHelper;

  /**
   * Returned raw-typed, so callers see events without the ActivityEvent type.
   */
  public final BehaviorSubject getLifeCycleSubject() {
    return lifecycleSubject;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityStack.getInstance().pushActivity(this);
    mContext = this;
    // Runs before setContentView; a subclass that overrides doBeforeLayout without calling super
    // leaves mSwipeBackHelper null.
    doBeforeLayout();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    setStatusBar();
    try {
      // A failure to build the presenter is only printed and leaves mPresenter null; the null
      // checks below and in onDestroy cover that case.
      mPresenter = (P) PresenterFactory.create(
          this,
          0
      );
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (mPresenter != null) {
      mPresenter.attachView(null, this);
    }
    lifecycleSubject.onNext(ActivityEvent.CREATE);
    if (isRegisteredEventBus()) {
      EventBusUtils.register(this);
    }
    // initView comes last, so subclasses can rely on bound views, the presenter and any EventBus
    // registration already being in place.
    initView(savedInstanceState);
  }

  public void intent2Activity(Class<? extends AppCompatActivity> cls) {
    startActivity(new Intent(this, cls));

  }

  private void initSwipeBackFinish() {
    mSwipeBackHelper = new BGASwipeBackHelper(this, this);

    // 设置滑动返回是否可用
    mSwipeBackHelper.setSwipeBackEnable(true);
    // 设置是否是微信滑动返回样式
    mSwipeBackHelper.setIsOnlyTrackingLeftEdge(false);
    // 设置是否使用加速度差
    mSwipeBackHelper.setIsWeChatStyle(false);
    // 设置阴影资源 id
    mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
    // 设置是否显示滑动返回的阴影效果
    mSwipeBackHelper.setIsNeedShowShadow(true);
    // 设置阴影区域的透明度是否根据滑动的距离渐变
    mSwipeBackHelper.setIsShadowAlphaGradient(true);
    // 设置触发释放后自动滑动返回的阈值
    mSwipeBackHelper.setSwipeBackThreshold(0.3f);
    // 设置是否仅仅跟踪左侧边缘的滑动返回
    mSwipeBackHelper.setIsNavigationBarOverlap(false);
  }

  @Override
  public boolean isSupportSwipeBack() {
    return true;
  }

  @Override
  public void onSwipeBackLayoutSlide(float v) {

  }

  @Override
  public void onSwipeBackLayoutCancel() {

  }

  @Override
  public void onSwipeBackLayoutExecuted() {
    mSwipeBackHelper.swipeBackward();
  }

  @Override
  public void onBackPressed() {
    // Back first closes a visible loading popup and stops there. While a swipe is in progress the
    // key is ignored. Otherwise the helper's backward step runs and the default handling still
    // follows.
    if (dialog != null && dialog.isShow()) {
      dismissLoadingDialog();
      return;
    } else if (mSwipeBackHelper != null) {
      if (mSwipeBackHelper.isSliding()) {
        return;
      }

      mSwipeBackHelper.backward();
    }

    super.onBackPressed();
  }


  public LoadingPopupView dialog;

  public void showLoadingDialog(String msg) {
    // Dismissing first keeps at most one loading popup on screen, since the single field can track
    // only one.
    dismissLoadingDialog();
    dialog = new XPopup.Builder(this)
        .isDestroyOnDismiss(true)
        .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
        .hasShadowBg(false)
        .asLoading(msg);
    dialog.show();
  }

  public void showLoadingDialog() {
    showLoadingDialog("正在加载中...");
  }

  public void dismissLoadingDialog() {
    if (dialog != null) {
      dialog.dismiss();
      // Clearing the field makes repeated calls, such as from onBackPressed and then onDestroy,
      // no-ops.
      dialog = null;
    }
  }

  public void doBeforeLayout() {
    initSwipeBackFinish();
  }

  @Override
  public void onError(int errorCode, String error) {
    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
  }

  public abstract int getLayoutId();

  public abstract void initView(@Nullable Bundle savedInstanceState);

  @Override
  public void onDestroy() {
    lifecycleSubject.onNext(ActivityEvent.DESTROY);
    if (mPresenter != null) {
      mPresenter.detachView();
    }

    dismissLoadingDialog();

    mInputMethodManager = null;
    ActivityStack.getInstance().removeActivity(this);
    super.onDestroy();
    // Uses the same isRegisteredEventBus check as registration, so an override must return a
    // constant value for the two calls to match.
    if (isRegisteredEventBus()) {
      EventBusUtils.unregister(this);
    }
  }

  /**
   * Defaults to false; a subclass returns true to be registered and receive onReceiveEvent and
   * onReceiveStickyEvent, the annotated methods EventBus looks up on the registered object.
   */
  public boolean isRegisteredEventBus() {
    return false;
  }

  /**
   * 接收到分发到事件
   *
   * @param event 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveEvent(EventMessage event) {
  }

  /**
   * 接收分发的粘性事件
   *
   * @param event 粘性事件
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onReceiveStickyEvent(EventMessage event) {
  }

  @Override
  public void onStartLoad() {
  }

  @Override
  public void onStopLoad() {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void finish() {
    super.finish();

    // Runs after super.finish, which does not destroy the window immediately, so the focused
    // view's window token is still available.
    hideSoftKeyBoard();
  }

  public void hideSoftKeyBoard() {
    View localView = getCurrentFocus();
    if (this.mInputMethodManager == null) {
      // Fetched lazily and cached for later calls; the string is the input method service name.
      this.mInputMethodManager = ((InputMethodManager) getSystemService("input_method"));
    }

    if ((localView != null) && (this.mInputMethodManager != null)) {
      mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void setStatusBar() {
    // The flavor chooses between a transparent, edge-to-edge bar with dark icons and a colored bar
    // that the layout is fitted below.
    if (FlavorUtils.useTransparentStatusBar()) {
      ImmersionBar.with(this)
          .fitsSystemWindows(false)
          .statusBarDarkFont(true)
          .transparentStatusBar()
          .autoDarkModeEnable(true)
          .init();
    } else {
      ImmersionBar.with(this)
          .fitsSystemWindows(true)
          .statusBarDarkFont(false)
          .statusBarColor(R.color.colorPrimaryDark)
          .autoDarkModeEnable(true)
          .init();
    }
  }

  public void setStatusBarBlack() {
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .statusBarColor(R.color.color_black)
        .init();
  }

  public void setStatusBarWhite() {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .statusBarColor(R.color.color_white)
        .init();
  }

  public void setStatusBarTheme() {
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarDarkFont(false)
        .statusBarColor(R.color.colorPrimaryDark)
        .init();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-applies the status-bar settings after a configuration change such as rotation.
    ImmersionBar.with(this).init();
  }
}
