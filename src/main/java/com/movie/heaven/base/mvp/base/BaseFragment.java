package com.movie.heaven.base.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.movie.heaven.been.base.EventMessage;
import com.trello.rxlifecycle3.components.support.RxFragment;

import com.movie.heaven.base.mvp.core.BasePresenter;
import com.movie.heaven.base.mvp.core.EventBusUtils;
import com.movie.heaven.base.mvp.core.LifecycleTag;
import com.movie.heaven.base.mvp.util.PresenterFactory;

import e.p.a.f.c_2;

import g.a.f1.b_2;

import o.d.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements LifecycleTag {
  public P mPresenter;
  public View mRootView;
  public Unbinder mUnbinder;
  public Context mContext;

  private final b_2<c_2> lifecycleSubject = b_2.o8();
  private static String className;

  @Override
  public final b_2 getLifeCycleSubject() {
    return lifecycleSubject;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    className = this.getClass().getSimpleName();
  }

  public void intent2Activity(Class<? extends AppCompatActivity> cls) {
    startActivity(new Intent(getContext(), cls));

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    if (mRootView == null) {
      mRootView = inflater.inflate(getLayoutId(), container, false);
    }
    //绑定butter knife
    mUnbinder = ButterKnife.bind(this, mRootView);
    mContext = getContext();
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
    //初始化view
    initView(savedInstanceState);
    if (isRegisteredEventBus()) {
      EventBusUtils.register(this);
    }
    return mRootView;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();

    mUnbinder.unbind();
    if (mPresenter != null) {
      mPresenter.detachView();
    }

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
  public void onHiddenChanged(boolean isSupportHidden) {
    super.onHiddenChanged(isSupportHidden);

    if (isSupportHidden) {
      onInvisible("onHiddenChanged");
    } else {
      onVisible("onHiddenChanged");
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (getUserVisibleHint() && !isHidden()) {//resumed时,两者都为真时时
      onVisible("onResume");
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    if (getUserVisibleHint() && !isHidden()) {// 这个 包含两个动作，两个都为真时
      onInvisible("onPause");
    }

  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    boolean isVisibleChange = isVisibleToUser != getUserVisibleHint();
    super.setUserVisibleHint(isVisibleToUser);

    // 已 resumed 且可见性改变时才通知
    if (isResumed() && isVisibleChange) {

      if (getUserVisibleHint()) {
        onVisible("setUserVisibleHint");
      } else {
        onInvisible("setUserVisibleHint");
      }
    }
  }


  @Override
  public void onError(int errorCode, String error) {
    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
  }


  public abstract int getLayoutId();

  public abstract void initView(Bundle savedInstanceState);


  public void onVisible(String reason) {
  }

  public void onInvisible(String reason) {

  }

  @Override
  public void onStartLoad() {
  }

  @Override
  public void onStopLoad() {
  }


}
