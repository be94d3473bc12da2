/*
 * Web page inside BrowserActivity that links a DWebView to the activity's sniffed-video list and
 * bars. The arguments from newInstance are read in initView, so the URL and both settings objects
 * are available only after that call. Each resource URL the page loads goes to DetectedVideoUtil;
 * every hit is appended to the activity's adapter and counted on the top button. Reload, back,
 * home and a typed URL clear that list first, so they start with an empty list. Received titles
 * are saved to history, and non-http links go to scheme handlers instead of the WebView.
 */
package com.movie.heaven.ui.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.movie.heaven.R;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.sniffer.DetectedVideoUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import app.config2.AppConfigService;
import app.jsbridge.AdJsBridge;
import app.jsbridge.AppJsBridge;
import app.movie.core.util.db.WebHistoryDbUtil;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.plugin.PluginConfigDao;

/**
 * BrowserActivity 的网页：标题栏、底栏、悬浮菜单，页面里的视频资源嗅探到 BrowserActivity 的列表，
 * 打开的网页记入网页历史（类型 3，MyWebSetting.addHistory 为 false 时不记）。
 * 网页可调用 AppJsBridge（命名空间 app）和 AdJsBridge（命名空间 ad）。
 */
public class BrowserFragment extends BaseWebViewFragment {

    private static final String TAG = "BrowserFragment";
    private static final String SNIFFER_IDLE_TEXT = "拦截页面视频";

    /**
     * These view fields are filled by ButterKnife in initView and are null before binding or after
     * onDestroyView, which is why the callbacks null-check headTitle, headIcon and topSniffer.
     */
    public DWebView dWebView;
    public FrameLayout videoContainer;
    public View headHintArea;
    public ImageView headIcon;
    public TextView headTitle;
    public TextView topSniffer;
    public View pageBottomArea;
    public View bottomVIPButton;
    public FloatingActionMenu menuFab;
    public FloatingActionButton fabUA;
    public ImageView imgGameBack;

    /**
     * Cast once in onCreate; the fragment must be hosted by a BrowserActivity, or that cast
     * throws.
     */
    private BrowserActivity activity;
    private Unbinder unbinder;
    /**
     * Obtained through getInstance in onCreate and set to null in onDestroy, so resource callbacks
     * that arrive later skip detection.
     */
    private DetectedVideoUtil detectedVideoUtil;//视频嗅探
    /**
     * The start URL from the arguments; the home button reloads it, and the title shows it until
     * the page reports its own title.
     */
    private String url;
    private MyWebSetting myWebSetting;

    /**
     * Packs the URL and both settings into the arguments, so they survive fragment re-creation;
     * initExtra reads them back under the same keys.
     */
    public static BrowserFragment newInstance(String url, XWebSetting webSetting, MyWebSetting myWebSetting) {
        BrowserFragment f = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_WEB_URL", url);
        args.putParcelable("EXTRA_WEB_X_SETTING", webSetting);
        args.putParcelable("EXTRA_WEB_MY_SETTING", myWebSetting);
        f.setArguments(args);
        return f;
    }

    private void initExtra() {
        // Precondition: the fragment was built by newInstance, and the keys here must match the
        // ones written there.
        Bundle arguments = getArguments();
        url = arguments.getString("EXTRA_WEB_URL");
        xWebSetting = arguments.getParcelable("EXTRA_WEB_X_SETTING");
        myWebSetting = arguments.getParcelable("EXTRA_WEB_MY_SETTING");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BrowserActivity) getActivity();
        detectedVideoUtil = DetectedVideoUtil.getInstance();
        // The sniff callbacks write into the host activity's adapter, so they depend on the
        // activity set just above.
        detectedVideoUtil.setOnDetectedListener(new DetectedVideoUtil.OnDetectedListener() {
            @Override
            public void onSnifferSuccess(SnifferVideoInfoBeen been) {
                // Each hit is appended and the button text shows the new size, e.g. the third hit
                // reads 拦截页面视频(3).
                activity.mAdapter.addData(been);
                // topSniffer is null until ButterKnife binds it in initView, so hits that arrive
                // earlier update only the list.
                if (topSniffer != null) {
                    topSniffer.setText(SNIFFER_IDLE_TEXT + "(" + activity.mAdapter.getData().size() + ")");
                }
            }

            @Override
            public void onSnifferFinish() {
            }

            @Override
            public void onTickDelegate(int duration) {
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: views are bound and arguments read before initWebView, which needs
        // dWebView and myWebSetting.
        unbinder = ButterKnife.bind(this, layout);
        initExtra();
        initWebView(dWebView, videoContainer, xWebSetting);
        topSniffer.setText(SNIFFER_IDLE_TEXT);
        topSniffer.setVisibility(myWebSetting.isHideSnifferBtn() ? View.GONE : View.VISIBLE);
        setBarsVisibility(View.VISIBLE);
        // The game back button appears only when a box game id is set.
        imgGameBack.setVisibility(StringUtils.isBlank(myWebSetting.getBoxGameId()) ? View.GONE : View.VISIBLE);
        imgGameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同返回键：游戏模式下先问是否退出
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
        });
        // A blank configured title falls back to the URL until onReceivedTitle replaces it.
        headTitle.setText(StringUtils.isBlank(myWebSetting.getWebViewTitle()) ? url : myWebSetting.getWebViewTitle());
        webView.loadUrl(url, false);
    }

    @Override
    public void initWebView(DWebView dWebView, FrameLayout videoContainer, XWebSetting webSetting) {
        super.initWebView(dWebView, videoContainer, webSetting);
        // A non-blank agent from MyWebSetting replaces the one set by the base setup; a blank
        // value keeps the base setup's agent.
        if (!StringUtils.isBlank(myWebSetting.getUserAgent())) {
            dWebView.getSettings().setUserAgentString(myWebSetting.getUserAgent());
        }
        // The bridges are registered under the names app and ad, which page scripts use to reach
        // them.
        dWebView.addJavascriptObject(new AppJsBridge(getActivity()), "app");
        dWebView.addJavascriptObject(new AdJsBridge(getActivity()), "ad");
    }

    /**
     * 标题栏、底栏、悬浮菜单一起显示或隐藏；MyWebSetting 设为隐藏的始终不显示
     * （悬浮菜单用 INVISIBLE，BrowserActivity 的返回键以 GONE 判断栏是否被用户隐藏）
     */
    public void setBarsVisibility(int visibility) {
        headHintArea.setVisibility(myWebSetting.isHideTopTitle() ? View.GONE : visibility);
        pageBottomArea.setVisibility(myWebSetting.isHideBottom() ? View.GONE : visibility);
        menuFab.setVisibility(myWebSetting.isHideFloatMenu() ? View.INVISIBLE : visibility);
    }

    /**
     * 清空已嗅探到的视频（列表和去重记录）
     */
    public void clearSniffedVideos() {
        // detectedVideoUtil is null after onDestroy; in that case only the adapter and the label
        // are reset.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.clearVideoBeenList();
        }
        // The adapter list is cleared in place and then redrawn in full, and the button label
        // drops its count.
        activity.mAdapter.getData().clear();
        activity.mAdapter.notifyDataSetChanged();
        topSniffer.setText(SNIFFER_IDLE_TEXT);
    }

    /**
     * 保存到网页历史
     */
    private void saveHistory(String pageUrl, String title) {
        // Skipped when history is off or the page URL is blank; type 3 is the same type that the
        // history menu entry opens.
        if (!myWebSetting.isAddHistory() || StringUtils.isBlank(pageUrl)) return;
        WebHistoryDbUtil.saveHistory(new WebHistoryDBBeen(title, 3, pageUrl,
                webView.getSettings().getUserAgentString(), "", "", ""));
    }

    public void onViewClicked(View view) {
        // The single click entry for the bound views; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.headTitle:
                showEditUrlDialog();
                break;
            case R.id.top_sniffer:
                //打开嗅探列表
                activity.rlSnifferLayout.setVisibility(View.VISIBLE);
                pageBottomArea.setVisibility(View.GONE);
                break;
            case R.id.bottomVIPButton: {
                //用VIP解析打开当前网页，解析接口有多个时先选择
                final List<PluginConfigVipDBBeen> apis = PluginConfigDao.getAll();
                // With no stored parse APIs, a config reload is started and the user is asked to
                // restart; nothing opens now.
                if (apis.size() == 0) {
                    new AppConfigService().initVipApiConfig();
                    ToastUtils.showMessage("APP配置获取失败，请重启应用");
                } else if (apis.size() == 1) {
                    openVipJiexi(apis.get(0));
                } else {
                    // Each choice reads id：url, and the picked position maps straight back to
                    // apis, e.g. choosing the second row opens apis.get(1).
                    String[] titles = new String[apis.size()];
                    for (int i = 0; i < titles.length; i++) {
                        titles[i] = apis.get(i).getApiId() + "：" + apis.get(i).getApiUrl();
                    }
                    new XPopup.Builder(getContext()).isDestroyOnDismiss(true)
                            .asBottomList("请选择解析接口：", titles, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    openVipJiexi(apis.get(position));
                                }
                            }).show();
                }
                break;
            }
            case R.id.fab_switch_ua:
                webView.switchUserAgent();
                // The agent is read after switching, so the toast names the mode now in effect.
                ToastUtils.showMessage(DWebView.DESKTOP_USER_AGENT.equals(webView.getSettings().getUserAgentString()) ? "已切换为电脑版" : "已切换为手机版");
                menuFab.close(true);
                break;
            case R.id.bottomGoBackButton:
                // Going back within the page history clears the sniffed videos first; on the first
                // page the button closes the activity.
                if (webView.canGoBack()) {
                    clearSniffedVideos();
                    webView.goBack();
                } else {
                    activity.finish();
                }
                break;
            case R.id.headRefresh:
                clearSniffedVideos();
                webView.reload();
                break;
            case R.id.bottomHomeButton:
                //回到打开时的网页
                clearSniffedVideos();
                webView.loadUrl(url, true);
                break;
            case R.id.fab_web_history:
                menuFab.close(true);
                HistoryActivity.invoke(getContext(), 3);
                break;
            case R.id.fab_hide:
                // close(false) closes the menu without animation because the bars disappear at
                // once.
                menuFab.close(false);
                setBarsVisibility(View.GONE);
                break;
            case R.id.fab_goto_system:
                menuFab.close(true);
                AppUtils.openBrowser(getContext(), webView.getUrl());
                break;
            case R.id.fab_goto_copy:
                menuFab.close(true);
                AppUtils.copyToClipboard(getContext(), webView.getUrl());
                ToastUtils.showMessage("已复制链接");
                break;
            default:
                break;
        }
    }

    /**
     * 用高级嗅探的VIP解析模式打开当前网页（记入解析历史）
     */
    private void openVipJiexi(PluginConfigVipDBBeen api) {
        // The new settings filter downloads, schemes and JS alerts, and carry the current agent,
        // title and chosen API, so the parse screen opens the page as it is currently loaded.
        XWebSetting setting = new XWebSetting();
        setting.setFilterDownLoad(true);
        setting.setFilterScheme(true);
        setting.setFilterJsAlert(true);
        MyWebSetting mySetting = new MyWebSetting();
        mySetting.setUserAgent(webView.getSettings().getUserAgentString());
        mySetting.setWebViewTitle(webView.getTitle());
        mySetting.setVipJiexi(true);
        mySetting.setVipApi(api.getApiUrl());
        mySetting.setVipApiTitle(api.getApiId());
        SnifferProActivity.invoke(getContext(), webView.getUrl(), setting, mySetting);
    }

    /**
     * 点标题：输入网址打开
     */
    private void showEditUrlDialog() {
        final EditText editText = new EditText(getContext());
        editText.setText(webView.getUrl());
        editText.setHint("网址");
        new AlertDialog.Builder(getContext())
                .setTitle("打开网址")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = editText.getText().toString().trim();
                        if (StringUtils.isBlank(input)) return;
                        if (!ShouldOverrideUrlUtil.isHttp(input)) {
                            input = "http://" + input;
                        }
                        clearSniffedVideos();
                        webView.loadUrl(input, false);
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // Pending work is cancelled and the list cleared before the reference is dropped, so later
        // onResourcesUrl calls skip detection.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.cancelDown();
            detectedVideoUtil.onDestoryHttpAllCancel();
            detectedVideoUtil.clearVideoBeenList();
            detectedVideoUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null, so callbacks that run after this depend on their
        // null checks.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        LogUtil.logErrorWithTag(TAG, "onReceivedTitle：" + view.getUrl());
        if (headTitle != null) {
            headTitle.setText(title);
        }
        // History is saved when the title arrives, so the entry carries the page's own title.
        saveHistory(view.getUrl(), title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap bitmap) {
        super.onReceivedIcon(view, bitmap);
        if (headIcon != null) {
            headIcon.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A blank URL is consumed, so the WebView does not load it.
        if (StringUtils.isBlank(url)) {
            return true;
        }
        // http links stay in the WebView; every other URL is handed to a scheme handler and
        // consumed.
        if (ShouldOverrideUrlUtil.isHttp(url)) {
            return false;
        }
        // With scheme filtering on, the link is passed to goThunderScheme instead of goScheme.
        if (xWebSetting.isFilterScheme()) {
            ShouldOverrideUrlUtil.goThunderScheme(getActivity(), url);
        } else {
            ShouldOverrideUrlUtil.goScheme(getActivity(), url);
        }
        return true;
    }

    @Override
    public void onResourcesUrl(String pageUrl, String url, int webListPostion, int vipApiListPostion) {
        super.onResourcesUrl(pageUrl, url, webListPostion, vipApiListPostion);
        // Detection needs both a live util and a page URL; resources with a blank page URL, or
        // that arrive after onDestroy, are ignored.
        if (detectedVideoUtil != null && !StringUtils.isBlank(pageUrl)) {
            detectedVideoUtil.detectedVideo(pageUrl, url, webListPostion, vipApiListPostion);
        }
    }
}
