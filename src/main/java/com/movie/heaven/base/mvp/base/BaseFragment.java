/*
 * Fragment base that mirrors the activity base. onCreateView inflates the layout once and reuses
 * it, binds views, builds and attaches a presenter, emits CREATE_VIEW, calls initView and
 * optionally registers with EventBus; onDestroyView reverses these steps. It also folds hide/show,
 * resume/pause and user-visible-hint changes into single onVisible and onInvisible callbacks that
 * carry the name of the trigger.
 */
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
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.presenter.base.BasePresenter;
import app.presenter.base.EventBusUtils;
import app.presenter.base.MvpView;
import com.movie.heaven.base.mvp.util.PresenterFactory;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements MvpView {
  public P mPresenter;
  public View mRootView;
  public Unbinder mUnbinder;
  public Context mContext;

  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
  private static String className;

  public final BehaviorSubject getLifeCycleSubject() {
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

    // The root view survives onDestroyView and is reused when the view is recreated, while
    // binding, presenter creation and initView still run each time.
    if (mRootView == null) {
      mRootView = inflater.inflate(getLayoutId(), container, false);
    }
    //绑定butter knife
    mUnbinder = ButterKnife.bind(this, mRootView);
    mContext = getContext();
    try {
      // A new presenter is built on every view creation, matching the detach in onDestroyView. A
      // failure is only printed, and mPresenter then keeps whatever it held before.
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
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    //初始化view
    initView(savedInstanceState);
    // Registration follows initView and unregistration happens in onDestroyView, so events arrive
    // only while a view exists.
    if (isRegisteredEventBus()) {
      EventBusUtils.register(this);
    }
    return mRootView;
  }


  @Override
  public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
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

    // A fragment counts as visible only when it is both user-visible and not hidden, so onResume
    // and onPause report changes for that case alone.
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
    // The change is measured before the super call updates the hint; limiting notification to a
    // resumed fragment leaves the other cases to onResume and onPause.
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


  /**
   * Empty hook; the reason is onHiddenChanged, onResume, onPause or setUserVisibleHint, depending
   * on which path fired it.
   */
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
