/*
 * Bottom popup that lists the video sources found for one title and lets the user switch playback
 * to one of them. It starts with one given source, and addItem appends later sources while
 * skipping invalid and duplicate URLs. showMessage updates the progress line, or swaps in a "no
 * resources" view when the search finishes with an empty list. Picking a row marks it clicked and
 * posts sticky event code 10 naming the built-in player. Closing, stopping and retrying post event
 * code 107; retry works only inside the sniffer player activity.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;

import app.presenter.base.EventBusUtils;
import app.prefs.ConstantsSpHelper;
import app.detail.cms.DetailSnifferUtil;
import app.util.LogUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailSnifferChoiceListDialog extends BottomPopupView implements View.OnClickListener, OnItemClickListener {

    private RecyclerView recyclerView;
    private String title;
    /**
     * Public so the host can reach the list. It is null until onCreate runs setupAdapter, so
     * addItem called earlier throws inside its own try and the source is dropped.
     */
    public DetailSnifferChoiceListAdapter adapter;
    private Activity activity;
    /**
     * The initial source, shown as the first row.
     */
    private ConfigVipApiBean item;
    private TextView videoText;
    private TextView explainText;
    private TextView loadMessageText;
    private ProgressBar progressBar;
    private TextView stopButton;
    private TextView titleText;

    public DetailSnifferChoiceListDialog(@NonNull Activity activity, String title, ConfigVipApiBean item) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.item = item;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        setupAdapter();
        // The adapter shows this loading view only while the list is empty. At creation the list
        // holds the initial item, so the view first appears after a retry clears the list.
        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_loading, null, false));
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler);

        titleText = findViewById(R.id.tv_text1);
        videoText = findViewById(R.id.tv_video);
        explainText = findViewById(R.id.tv_explain);
        loadMessageText = findViewById(R.id.tv_load_message);
        progressBar = findViewById(R.id.progress);
        stopButton = findViewById(R.id.tv_load_stop);
        // Stop posts the stop event and then finishes the status line with an empty prefix, giving
        // either the row count or the "no resources" view.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postStopMessage();
                showMessage("", true);
            }
        });
        ImageView clos = findViewById(R.id.iv_close);
        // onDismiss also posts the stop message, so closing here posts it a second time.
        clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postStopMessage();
                dismiss();
            }
        });
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_center).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        titleText.setText("选择任意播放源");
        videoText.setText(title);
        explainText.setText("上方列表所有内容均为：" + title + "\nAPP所有数据均来自互联网自动采集，不能保证播放源可用性，如遇卡顿/播放失效/时长错误等问题，请在列表内重新选择");
    }

    private void setupAdapter() {
        List<ConfigVipApiBean> dialogBeen = new ArrayList<>();
        dialogBeen.add(item);
        adapter = new DetailSnifferChoiceListAdapter(dialogBeen);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        // In debug builds a long press opens the API URL joined with the source URL in the in-app
        // browser. It always returns true, consuming the press so no click follows.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof DetailSnifferChoiceListAdapter) {
                    ConfigVipApiBean configVipApiBean = (ConfigVipApiBean) adapter.getItem(position);
                    if (App.isDebug()) {
                        BrowserActivity.invoke(getActivity(DetailSnifferChoiceListDialog.this), configVipApiBean.getApiUrl()+configVipApiBean.getSourceUrl());
                    }
                }
                return true;
            }
        });
    }

    private void switchSource(ConfigVipApiBean configVipApiBean) {
        ToastUtils.showMessage("正在切换播放源...");
        // Always names the built-in player as the chosen option, together with the dialog's title
        // and the picked source's URL, API URL and format.
        EventMessage.getInstance().putMessage(10, new ChoicePlayerEventBean("内置播放器", title, configVipApiBean.getVideoUrl(), configVipApiBean.getApiUrl(), configVipApiBean.getVideoFormat()));
        EventBusUtils.postSticky(EventMessage.getInstance());
    }

    public void addItem(ConfigVipApiBean configVipApiBean) {

        LogUtil.logErrorWithTag(TAG, "addItem：" + configVipApiBean.toString());
        try {
            // Sources whose video URL DetailSnifferUtil rejects never reach the list.
            if (DetailSnifferUtil.isInvalidVideoUrl(configVipApiBean.getVideoUrl())) {
                return;
            }
            List<ConfigVipApiBean> data = adapter.getData();
            // Duplicates are found by exact video URL. If two APIs return the same URL, release
            // builds log both and keep one row. Debug builds add the second row anyway, with its
            // API URL prefixed "重复:".
            for (ConfigVipApiBean apiBean : data) {
                if (apiBean.getVideoUrl().equals(configVipApiBean.getVideoUrl())) {
                    if (App.isDebug()) {
                        configVipApiBean.setApiUrl("重复:" + configVipApiBean.getApiUrl());
                    } else {
                        LogUtil.logErrorWithTag(TAG, "addItem：已有:" + apiBean.getApiUrl());
                        LogUtil.logErrorWithTag(TAG, "addItem：重复的API:" + configVipApiBean.getApiUrl());
                        LogUtil.logErrorWithTag(TAG, "addItem：重复的VIDEO:" + configVipApiBean.getVideoUrl());
                        LogUtil.logErrorWithTag(TAG, "                         .");
                        return;
                    }
                }
            }
            LogUtil.logErrorWithTag(TAG, "addItem：" + configVipApiBean.toString());
            adapter.addData(configVipApiBean);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final String TAG = "DetailSnifferChoiceListDialog";

    public void showMessage(String message, boolean b) {
        try {

            // Once the status text contains √ it is treated as final, and every later message is
            // ignored.
            if (loadMessageText != null && loadMessageText.getText().toString().contains("√")) {
                LogUtil.logErrorWithTag(TAG, "bug：已经加载完成了，又出现了message！");
                return;
            }
            // Finishing with an empty list swaps in the "no resources" view and returns. The
            // progress bar, stop button and status text keep their current state.
            if (b && adapter != null && adapter.getData().size() == 0) {
                @SuppressLint("InflateParams")
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_empty, null, false);
                TextView tv = emptyView.findViewById(R.id.tv_text);
                tv.setText("未获取到资源");
                adapter.setEmptyView(emptyView);
                return;
            }


            // Finishing hides the progress bar and stop button and appends the current row count
            // to the message. An in-progress message shows both again and replaces the text as
            // given.
            if (b) {
                progressBar.setVisibility(GONE);
                stopButton.setVisibility(GONE);
                loadMessageText.setText(message + "共找到" + adapter.getData().size() + "条资源地址");
                LogUtil.logErrorWithTag(TAG, "message：" + b + " " + message + "共找到" + adapter.getData().size() + "条资源地址");
            } else {
                progressBar.setVisibility(VISIBLE);
                stopButton.setVisibility(VISIBLE);
                loadMessageText.setText(message);
                LogUtil.logErrorWithTag(TAG, "message：" + b + " " + message);
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    public void postStopMessage() {
        // Code 107 goes out through post rather than postSticky, unlike the source-switch event.
        EventMessage.getInstance().putMessage(107);
        EventBusUtils.post(EventMessage.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                postStopMessage();
                dismiss();
                break;
            case R.id.tv_center:
                // Retry posts stop first and asks the host fragment's title helper to sniff again
                // one second later. In the meantime the backing list is cleared, including the
                // initial item, so the loading view returns.
                if (activity instanceof DeatilSnifferApiPlayerActivity) {
                    postStopMessage();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((DeatilSnifferApiPlayerActivity) getActivity(DetailSnifferChoiceListDialog.this)).detailFragment.playTitleHelper.fallbackSniff();
                        }
                    }, 1000);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    loadMessageText.setText("正在重试...");

                } else {
                    ToastUtils.showMessage("重试失败，请返回上级页面重新加载");
                }
                break;
            case R.id.tv_right:
                // This button only turns the explanation text red.
                explainText.setTextColor(Color.parseColor("#FF0000"));
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Returns the host activity; the long-press and retry callbacks reach it through this method.
     */
    public static Activity getActivity(DetailSnifferChoiceListDialog detailSnifferChoiceListDialog) {
        return detailSnifferChoiceListDialog.activity;
    }

    @Override
    public void onDismiss() {
        super.onShow();
        // Every dismissal, whatever triggers it, posts the stop message.
        postStopMessage();
    }

    //返回自定义弹窗的布局
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_detail_sniffer_choice_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof DetailSnifferChoiceListAdapter) {
            ConfigVipApiBean configVipApiBean = (ConfigVipApiBean) adapter.getItem(position);
            // reset the popup's shadow background to its starting color
            this.setBackgroundColor(shadowBgAnimator.calculateBgColor(0f));
            // Marking the item clicked makes convert grey its URL, and only that row is redrawn.
            configVipApiBean.setClick(true);
            this.adapter.notifyItemChanged(position);
            // The hint toast is shown only while the count kept by ConstantsSpHelper is below 3.
            // Counts 0, 1 and 2 show it and add one, so from the fourth pick on it is skipped.
            int count = ConstantsSpHelper.getSnifferErrorToastCount();
            if (count < 3) {
                ToastUtils.showMessage("如果播放卡顿或出错，请重新选择播放源");
                ConstantsSpHelper.setSnifferErrorToastCount(count + 1);
            }

            switchSource(configVipApiBean);
        }
    }
}
