/*
 * Shows a bottom popup grid of ways to handle one video address: other players, casting,
 * downloading, a browser, remote playback or copying the link. onCreate builds the item list from
 * the host activity, the saved X5 state and the format string. Clicks are dispatched by each
 * item's icon resource, not by its position. Several options first need a login, Wi-Fi or an
 * enabled feature, and return early without one. Branches that break out of the switch post a
 * sticky player-choice event; branches that return do not.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.ChoiceDialogAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.ChoiceDialogBeen;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.and_service.AndServiceDialog;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.dlan.DlanDialogActivity;
import com.movie.heaven.ui.green_task.exchange_home.ExchangeHomeActivity;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;
import com.movie.heaven.widget.video.GSYPlayerActivity;

import com.lxj.xpopup.XPopup;
import app.presenter.base.EventBusUtils;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import app.movie.core.util.sniffer.SnifferHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoicePlayerDialog extends BottomPopupView implements OnItemClickListener {
    private static final String TAG = "ChoicePlayerDialog";
    private GlideRecyclerView recycler;

    private String title;
    private String url;
    private String format;
    private String sourceUrl;
    private String apiUrl;
    /**
     * The host activity's type decides whether the built-in player item is added at all, and
     * whether the casting item opens a casting screen or only closes the popup.
     */
    private Activity activity;

    public ChoicePlayerDialog(@NonNull Activity context, String title, String url, String format, String apiUrl, String sourceUrl) {
        super(context);
        activity = context;
        this.title = title;
        this.url = url;
        this.format = format;
        this.apiUrl = apiUrl;
        this.sourceUrl = sourceUrl;
    }

    /**
     * Created on the first download click and reused after that; it stays null when no download
     * was chosen, which onDismiss checks before releasing it.
     */
    private SnifferHelper snifferHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        recycler = findViewById(R.id.recycler);
        List<ChoiceDialogBeen> dialogBeen = new ArrayList<>();

        // The built-in player option is left out when the host is the sniffer player activity.
        if (!(activity instanceof DeatilSnifferApiPlayerActivity)) {
            dialogBeen.add(new ChoiceDialogBeen("内置播放器", R.mipmap.ico_choice_ijk));
        }
        // Only X5 state 2 gets the playable icon. Any other value gets the error icon, whose click
        // shows a hint instead of playing.
        if (SettingSpHelper.getX5IntState() == 2) {
            dialogBeen.add(new ChoiceDialogBeen("X5播放", R.mipmap.ico_choice_x5_video));
        } else {
            dialogBeen.add(new ChoiceDialogBeen("X5播放", R.mipmap.ico_choice_x5_video_error));
        }

        dialogBeen.add(new ChoiceDialogBeen("DLAN投屏", R.mipmap.ico_choice_dlan));

        // The download option appears only for a non-blank format containing lowercase "mp4". For
        // example "video/mp4" matches, while "m3u8" or "MP4" do not.
        if (!StringUtils.isBlank(format) && format.contains("mp4")) {
            dialogBeen.add(new ChoiceDialogBeen("迅雷下载", R.mipmap.ico_choice_thunder));
        }
        dialogBeen.add(new ChoiceDialogBeen("MxPlayer", R.mipmap.ico_choice_mxplay));
        dialogBeen.add(new ChoiceDialogBeen("局域网远程播放", R.mipmap.ico_choice_pc_service));
        dialogBeen.add(new ChoiceDialogBeen("系统浏览器播放", R.mipmap.ico_choice_browser));
        dialogBeen.add(new ChoiceDialogBeen("复制播放地址", R.mipmap.ic_forward_share_link));
        dialogBeen.add(new ChoiceDialogBeen("QQ浏览器缓存", R.mipmap.download_qqbrowser_ico));
        BaseQuickAdapter<ChoiceDialogBeen, BaseViewHolder> adapter = new ChoiceDialogAdapter(dialogBeen);

        // Seven items are always added, so the list never has four or fewer and the grid always
        // has four columns.
        int spanCount = dialogBeen.size() <= 4 ? 3 : 4;
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(activity, spanCount);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onShow();
        if (snifferHelper != null) {
            snifferHelper.release();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatch uses the icon, not the label. Both X5 items share one label but take different
        // branches depending on the icon onCreate picked.
        ChoiceDialogBeen dialogBeen = (ChoiceDialogBeen) adapter.getItem(position);
        int img = dialogBeen.getImg();
        switch (img) {
            case R.mipmap.ico_choice_thunder:
                // Without a logged-in user this opens login and returns before the event is
                // posted. The same gate guards the browser, QQ browser, MX Player and, outside
                // debug builds, link copy.
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    ToastUtils.showMessage("请先登录");
                    return;
                }
                if (snifferHelper == null) snifferHelper = SnifferHelper.create(activity);
                snifferHelper.download(url);
                AdUtil.showFullScreenAd(activity);
                break;
            case R.mipmap.ico_choice_browser:
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    ToastUtils.showMessage("请先登录");
                    return;
                }
                AppUtils.openBrowser(activity, url);
                AdUtil.showFullScreenAd(activity);

                break;
            case R.mipmap.ico_choice_dlan:
                // Inside the sniffer player activity, casting only closes the popup and then falls
                // through to post the event. Elsewhere it needs Wi-Fi, opens the casting screen,
                // shows an ad and returns with no event.
                if (activity instanceof DeatilSnifferApiPlayerActivity) {
                    dismiss();
                } else {
                    if (!NetworkUtils.isWifiConnected()) {
                        ToastUtils.showMessage("请先链接wifi");
                        return;
                    }
                    DlanDialogActivity.invoke(activity, url, title);
                    AdUtil.showFullScreenAd(activity);
                    return;
                }
                break;
            case R.mipmap.ico_choice_ijk:
                // Outside the sniffer player activity, where this item exists, it launches the
                // built-in player and returns before the event is posted.
                if (activity instanceof DeatilSnifferApiPlayerActivity) {
                    dismiss();
                } else {
                    GSYPlayerActivity.invoke(activity, url, title, format, sourceUrl);
                    return;
                }
                break;

            case R.mipmap.ico_choice_x5_video:
                AppUtils.playVideoWithTbs(activity, url, title);
                AdUtil.showFullScreenAd(activity);

                break;
            // The error icon only shows the X5 core hint and posts no event.
            case R.mipmap.ico_choice_x5_video_error:
                AppUtils.showX5CoreHint(activity);
                return;
            case R.mipmap.download_qqbrowser_ico:
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    ToastUtils.showMessage("请先登录");
                    return;
                }
                new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(new QQBrowserDownloadDialog(activity, url)).show();
                AdUtil.showFullScreenAd(activity);

                break;
            case R.mipmap.ico_choice_mxplay:
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    ToastUtils.showMessage("请先登录");
                    return;
                }
                // Both channels check the same feature flag; only the prompt differs. The green
                // channel sends the user to the exchange screen, while other channels get a dialog
                // that cannot be cancelled and leads to the reward screen.
                if (ChannelHelper.isGreen()) {
                    if (!AdUtil.isMxPlayerEnabled()) {
                        ToastUtils.showMessage("会员特权：请先兑换权益");
                        ExchangeHomeActivity.invoke(getContext());
                        return;
                    }
                } else {
                    if (!AdUtil.isMxPlayerEnabled()) {
                        ToastUtils.showMessage("此功能仅开放至尊VIP");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("提示");
                        builder.setCancelable(false);
                        builder.setMessage("MX Player仅开放至尊VIP");
                        builder.setPositiveButton("去打赏开通", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                RewardActivity.invoke(getContext());
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        return;
                    }
                }
                AppUtils.openInMxPlayer(activity, url, title);
                AdUtil.showFullScreenAd(activity);

                break;
            case R.mipmap.ico_choice_pc_service:
                if (!NetworkUtils.isWifiConnected()) {
                    ToastUtils.showMessage("请先链接wifi");
                    return;
                }
                // The remote playback popup cannot be closed by the back key or by touching
                // outside it.
                new XPopup.Builder(activity).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(new AndServiceDialog(activity, url, title))
                        .show();
                AdUtil.showFullScreenAd(activity);
                break;
            case R.mipmap.ic_forward_share_link:
                // Debug builds copy the bare URL with no login check, toast, ad or event. Other
                // builds need a login and append a promotional text that includes the download URL
                // from ConstantsSpHelper.
                if (App.isDebug()) {
                    AppUtils.copyToClipboard(activity, url);
                    return;
                }
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    ToastUtils.showMessage("请先登录");
                    return;
                }
                AppUtils.copyToClipboard(activity, url + "\n=========================\n获取更多内容请下载APP " + ConstantsSpHelper.getParameBeen().getDownload_url() + "\n(链接请复制到浏览器打开)");
                ToastUtils.showMessage("已复制：" + url);
                AdUtil.showFullScreenAd(activity);

                break;
        }
        // Reached only through a break. The event's first field is the chosen option's label, such
        // as "X5播放".
        postPlayerEvent(dialogBeen.getTitle());
    }

    @Override
    public void onShow() {
        super.onShow();
        LogUtil.logErrorWithTag(TAG, "onShow：");
    }

    /**
     * 发送播放器切换消息
     */
    public void postPlayerEvent(String title) {
        // Puts the choice into the shared EventMessage instance under code 10 and posts that
        // instance with postSticky. The bean holds the option label, the video title, the URL, the
        // API URL and the format. DetailSnifferChoiceListDialog posts the same code and bean type
        // when a source is switched.
        EventMessage.getInstance().putMessage(10, new ChoicePlayerEventBean(title, this.title, url, apiUrl, format));
        EventBusUtils.postSticky(EventMessage.getInstance());
    }

    //返回自定义弹窗的布局
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_layout_bottom_choice;
    }
}
