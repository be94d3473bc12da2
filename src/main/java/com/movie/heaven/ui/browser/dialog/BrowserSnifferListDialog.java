/*
 * A centered popup that lists the video links found by sniffing the given page url, shown newest
 * first as results arrive. onCreate registers a listener on the shared SnifferAidlUtil instance
 * and then binds and starts sniffing. The listener's callbacks drive the list, the progress bar
 * and the stop button. Picking a result opens a player chooser and stops sniffing, as do the stop
 * button and dismissing the dialog. The footer buttons close the dialog, restart sniffing, or open
 * the same page in SnifferProActivity with the saved user agent.
 */
package com.movie.heaven.ui.browser.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.sniffer.SnifferAidlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.util.ToastUtils;
import com.lxj.xpopup.XPopup;

public class BrowserSnifferListDialog extends CenterPopupView implements OnItemClickListener, View.OnClickListener {
    /**
     * Starts with no data and is filled one item at a time by onSnifferSuccess; cleared in place
     * when sniffing is restarted.
     */
    private BrowserSnifferAdapter adapter;
    private String url;
    private String userAgent;
    private Activity activity;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView loadStopView;
    /**
     * The player chooser opened from onItemClick; while it is showing, this dialog forwards
     * touches to it.
     */
    private BasePopupView popupView;

    private static final String TAG = "BrowserSnifferListDialog";

    public BrowserSnifferListDialog(@NonNull Activity context, String url, String userAgent) {
        super(context);
        this.activity = context;
        this.url = url;
        this.userAgent = userAgent;
    }

    private void initRecycler() {
        adapter = new BrowserSnifferAdapter(null);
        LinearLayoutManager manager = new MyLinearLayoutManager(getContext());
        // With reverse layout the last-added item is placed at the top, so the newest sniffed
        // result appears first; stacking from the end keeps a short list anchored there.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progress);
        loadStopView = findViewById(R.id.tv_load_stop);
        loadStopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止解析
                progressBar.setVisibility(View.GONE);
                loadStopView.setVisibility(View.GONE);
                SnifferAidlUtil.get().onStopProcess();

                // The empty-result view is set only when nothing was found, so results already
                // listed stay visible after stopping.
                if (adapter.getData().size() == 0) {
                    View emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_empty, null, false);
                    adapter.setEmptyView(emptyView);
                }

            }
        });
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_center).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the chooser is shown, every touch goes to it and is consumed here, so the list
        // underneath does not react.
        if (popupView != null && popupView.isShow()) {
            popupView.dispatchTouchEvent(event);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_center:
                //重新解析视频
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                ToastUtils.showMessage("正在重新加载");
                SnifferAidlUtil.get().startSniifer(url);
                break;
            case R.id.tv_right:
                //在浏览器中打开
                XWebSetting webSetting = new XWebSetting();
                webSetting.setFilterDownLoad(true);
                webSetting.setFilterScheme(true);
                webSetting.setFilterJsAlert(true);
                MyWebSetting myWebSetting = new MyWebSetting();
                myWebSetting.setUserAgent(userAgent);
                SnifferProActivity.invoke(getContext(), url, webSetting, myWebSetting);
                // Dismissing also runs onDismiss, which stops the sniffing process.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views and the adapter must exist before the listener is set, because every callback
        // touches adapter, progressBar or loadStopView.
        initViews();
        initRecycler();
        //设置解析监听
        SnifferAidlUtil.get().setOnSnifferStateListener(new SnifferAidlUtil.OnSnifferStateListener() {

            @Override
            public void onSnifferCreate() {
                // A loading placeholder is shown while the list is still empty; the bar and stop
                // button show that sniffing is running.
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_loading, null, false);
                adapter.setEmptyView(emptyView);
                progressBar.setVisibility(View.VISIBLE);
                loadStopView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSnifferFinish() {
                progressBar.setVisibility(View.GONE);
                loadStopView.setVisibility(View.GONE);

                if (adapter.getData().size() == 0) {
                    View emptyView = LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_empty, null, false);
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onSnifferSuccess(SnifferVideoInfoBeen been) {
                adapter.addData(been);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSnifferTouch(MotionEvent event) {
                // Touches reported by the sniffing side go through this dialog's dispatch, so they
                // reach the chooser whenever it is showing.
                BrowserSnifferListDialog.this.dispatchTouchEvent(event);
            }
        });
        //绑定服务并开始解析
        SnifferAidlUtil.get().doBindServiceAndSniffer(url);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        SnifferAidlUtil.get().onStopProcess();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field; the item is read through the cast parameter,
        // while the row refresh uses this.adapter.
        if (adapter instanceof BrowserSnifferAdapter) {
            BrowserSnifferAdapter sniffAdapter = (BrowserSnifferAdapter) adapter;
            SnifferVideoInfoBeen sniffer = sniffAdapter.getItem(position);
            popupView = new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asCustom(new ChoicePlayerDialog(activity, sniffer.getVideoName(), sniffer.getVideoUrl(), sniffer.getVideoFormat(), null, null))
                    .show();
            // Marks the chosen result and redraws only that row, so the list can show which links
            // were already picked.
            sniffer.setClick(true);
            this.adapter.notifyItemChanged(position);

            //停止解析
            SnifferAidlUtil.get().onStopProcess();
            progressBar.setVisibility(View.GONE);
            loadStopView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sniffer_video_list;
    }


}
