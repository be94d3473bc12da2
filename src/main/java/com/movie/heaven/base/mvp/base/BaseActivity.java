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
import com.lxj.xpopup.impl.LoadingPopupView;
import com.movie.heaven.R;
import com.movie.heaven.been.base.EventMessage;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import d.a.a.b_2;

import com.movie.heaven.base.mvp.core.AppManager;
import com.movie.heaven.base.mvp.core.BasePresenter;
import com.movie.heaven.base.mvp.core.EventBusUtils;
import com.movie.heaven.base.mvp.core.LifecycleTag;
import com.movie.heaven.base.mvp.util.PresenterFactory;
import com.movie.heaven.util.FlavorUtils;
import e.p.a.f.a_2;

import o.d.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements b_2.b_3, LifecycleTag {
  public P mPresenter;
  public Context mContext;
  private InputMethodManager mInputMethodManager;
  private final g.a.f1.b_2<a_2> lifecycleSubject = g.a.f1.b_2.o8();
  public b_2 mSwipeBackHelper;

  @Override
  public final g.a.f1.b_2 getLifeCycleSubject() {
    return lifecycleSubject;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppManager.getInstance().addActivity(this);
    mContext = this;
    doBeforeLayout();
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    setStatusBar();
    try {
      mPresenter = (P) PresenterFactory.create(
          this,
          0
      );
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (mPresenter != null) {
      mPresenter.attachView(this);
    }
    if (isRegisteredEventBus()) {
      EventBusUtils.register(this);
    }
    initView(savedInstanceState);
  }

  public void intent2Activity(Class<? extends AppCompatActivity> cls) {
    startActivity(new Intent(this, cls));

  }

  private void initSwipeBackFinish() {
    mSwipeBackHelper = new b_2(this, this);

    // 设置滑动返回是否可用
    mSwipeBackHelper.z(true);
    // 设置是否是微信滑动返回样式
    mSwipeBackHelper.v(false);
    // 设置是否使用加速度差
    mSwipeBackHelper.x(false);
    // 设置阴影资源 id
    mSwipeBackHelper.y(R.drawable.bga_sbl_shadow);
    // 设置是否显示滑动返回的阴影效果
    mSwipeBackHelper.u(true);
    // 设置阴影区域的透明度是否根据滑动的距离渐变
    mSwipeBackHelper.w(true);
    // 设置触发释放后自动滑动返回的阈值
    mSwipeBackHelper.A(0.3f);
    // 设置是否仅仅跟踪左侧边缘的滑动返回
    mSwipeBackHelper.t(false);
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
    mSwipeBackHelper.B();
  }

  @Override
  public void onBackPressed() {
    if (dialog != null && dialog.isShow()) {
      dismissLoadingDialog();
      return;
    } else if (mSwipeBackHelper != null) {
      if (mSwipeBackHelper.s()) {
        return;
      }

      mSwipeBackHelper.c();
    }

    super.onBackPressed();
  }


  public LoadingPopupView dialog;

  public void showLoadingDialog(String msg) {
    dismissLoadingDialog();
    dialog = new e.j.b.b_2.b_3(this)
        .X(true)
        .h0(e.j.b.e.b_2.TranslateAlphaFromTop)
        .R(false)
        .D(msg);
    dialog.show();
  }

  public void showLoadingDialog() {
    showLoadingDialog("正在加载中...");
  }

  public void dismissLoadingDialog() {
    if (dialog != null) {
      dialog.dismiss();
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
    if (mPresenter != null) {
      mPresenter.detachView();
    }

    dismissLoadingDialog();

    mInputMethodManager = null;
    AppManager.getInstance().removeActivity(this);
    super.onDestroy();
    if (isRegisteredEventBus()) {
      EventBusUtils.unregister(this);
    }
  }

  public boolean isRegisteredEventBus() {
    return false;
  }

  /**
   * 接收到分发到事件
   *
   * @param event 事件
   */
  @m_2(threadMode = ThreadMode.MAIN)
  public void onReceiveEvent(EventMessage event) {
  }

  /**
   * 接收分发的粘性事件
   *
   * @param event 粘性事件
   */
  @m_2(sticky = true, threadMode = ThreadMode.MAIN)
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

    hideSoftKeyBoard();
  }

  public void hideSoftKeyBoard() {
    View localView = getCurrentFocus();
    if (this.mInputMethodManager == null) {
      this.mInputMethodManager = ((InputMethodManager) getSystemService("input_method"));
    }

    if ((localView != null) && (this.mInputMethodManager != null)) {
      mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void setStatusBar() {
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
    ImmersionBar.with(this).init();
  }
}
