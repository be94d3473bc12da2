/*
 * Shows, in a centered popup, the video links that a sniffer driven through the shared
 * SnifferAidlUtil finds on one page url, and lets the user play one, sniff again, or open
 * SnifferProActivity. onCreate builds the views and the adapter, registers a state listener on
 * SnifferAidlUtil and then starts binding and sniffing. The listener callbacks then drive the
 * progress bar, the stop label and the list. Sniffing is stopped on dismiss, from the stop label,
 * and when an item is picked. popupView holds the player-choice popup, which takes touches while
 * it is shown.
 */
package com.movie.heaven.ui.browser.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import app.util.ToastUtils;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.sniffer.SnifferAidlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

public class AIDLSnifferListDialog extends CenterPopupView implements View.OnClickListener ,
        OnItemClickListener{
    private static  final  String TAG="BrowserSnifferListDialog";
    private Activity activity;
    /**
     * The ChoicePlayerDialog opened by the last item click. It is null until an item is clicked.
     */
    private BasePopupView popupView;
    private BrowserSnifferAdapter adapter;
    private RecyclerView recyclerView;
    private TextView  stopView;
    private ProgressBar progressBar;
    /**
     * The page to sniff, used at start and on retry. It is also forwarded, together with
     * userAgent, to SnifferProActivity.
     */
    private String url;
    private String userAgent;
    public AIDLSnifferListDialog(@NonNull Activity activity,String url, String userAgent) {
        super(activity);
        this.activity=activity;
        this.url=url;
        this.userAgent=userAgent;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_aidl_sniffer_video_list;
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDismiss() {
        super.onShow();
        // Stops the sniffer on the shared SnifferAidlUtil when this list goes away.
        SnifferAidlUtil.get().onStopProcess();
    }

    /**
     * Relies on findViewById, so it must run after the layout exists, which is why it is called
     * from onCreate.
     */
    private void initViews(){
         progressBar= findViewById(R.id.progress);
         stopView= findViewById(R.id.tv_load_stop);
        recyclerView= findViewById(R.id.recycler);
        stopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.GONE);
                stopView.setVisibility(View.GONE);
                SnifferAidlUtil.get().onStopProcess();
                // adapter exists by the time this runs, because onCreate calls initAdapter
                // directly after initViews. An empty list swaps the loading view for the "nothing
                // found" layout.
                if(adapter.getData().size()==0){
                    View emptyView= LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_empty,null,false);
                    adapter.setEmptyView(emptyView);
                }

            }
        });
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_center).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    private void initAdapter(){
        // Starts with no data. Rows are added by onSnifferSuccess.
        adapter= new BrowserSnifferAdapter(null);
        MyLinearLayoutManager layoutManager = new  MyLinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // While the player choice popup is showing, touches go to it instead of this dialog
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupView!=null && popupView.isShow()){
            popupView.dispatchTouchEvent(ev);
            // Returning true marks the event as consumed, so this dialog's own views do not also
            // react to it.
            return  true;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_center:
                // Retry clears the list in place and sniffs the same url again. New results arrive
                // through the listener registered in onCreate.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                ToastUtils.showMessage("\u6b63\u5728\u91cd\u65b0\u52a0\u8f7d");
                SnifferAidlUtil.get().startSniifer(url);

                break;
            case R.id.tv_right:
                // Opens the full sniffer screen with filters for downloads, schemes and JS alerts,
                // and with the same user agent. The dismiss call that follows also stops this
                // sniffer through onDismiss.
                XWebSetting setting=new XWebSetting();
                setting.setFilterDownLoad(true);
                setting.setFilterScheme(true);
                setting.setFilterJsAlert(true);
                MyWebSetting  myWebSetting=new MyWebSetting();
                myWebSetting.setUserAgent(userAgent);
                SnifferProActivity.invoke(getContext(),url,setting,myWebSetting);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        initAdapter();
        SnifferAidlUtil snifferAidlUtil=  SnifferAidlUtil.get();
        // The listener is registered before doBindServiceAndSniffer, so the first callbacks,
        // starting with onSnifferCreate, already have a receiver.
        snifferAidlUtil.setOnSnifferStateListener(new SnifferAidlUtil.OnSnifferStateListener() {
            @Override
            public void onSnifferFinish() {
                progressBar.setVisibility(View.GONE);
                stopView.setVisibility(View.GONE);
                // This is the same fallback as the stop label, for when sniffing ends without any
                // result.
                if(adapter.getData().size()==0){
                    View emptyView= LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_empty,null,false);
                    adapter.setEmptyView(emptyView);
                }
            }
            @Override
            public void onSnifferSuccess(SnifferVideoInfoBeen been) {
                adapter.addData(been);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSnifferCreate() {
                // While sniffing runs, the empty view is a loading layout, so an empty list shows
                // progress rather than "nothing found".
                View emptyView=   LayoutInflater.from(activity).inflate(R.layout.recycler_sniffer_loading,null,false);
                adapter.setEmptyView(emptyView);
                progressBar.setVisibility(View.VISIBLE);
                stopView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSnifferTouch(MotionEvent event) {
                // Touches reported by the sniffer go through this dialog's dispatchTouchEvent, so
                // they reach the player popup when it is shown.
                dispatchTouchEvent(event);
            }
        });
        snifferAidlUtil.doBindServiceAndSniffer(url);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter is the clicked adapter. The type check lets getItem return a
        // SnifferVideoInfoBeen, while this.adapter is used for the row refresh.
        if(adapter instanceof BrowserSnifferAdapter){
            SnifferVideoInfoBeen super_been=  ((BrowserSnifferAdapter) adapter).getItem(position);
           // The popup is destroyed on dismiss. popupView keeps it so dispatchTouchEvent can
           // forward touches while isShow is true.
           popupView=    new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)

                    .asCustom(new ChoicePlayerDialog(activity, super_been. getVideoName(),super_been. getVideoUrl(), super_been. getVideoFormat(),null, null))
                    .show();

            // Marks the row as clicked and redraws only that row. Since a choice has been made,
            // sniffing is then stopped and its indicators hidden.
            super_been.setClick(true);
            this.adapter.notifyItemChanged(position);
            SnifferAidlUtil.get().onStopProcess();
            progressBar.setVisibility(View.GONE);
            stopView.setVisibility(View.GONE);
        }
    }
}
