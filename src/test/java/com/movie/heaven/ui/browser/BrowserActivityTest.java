/*
 * Robolectric tests that drive BrowserActivity and SnifferProActivity against a loopback HTTP site
 * and against the backend servers returned by StandIns.start(). After each activity is set up or
 * handed a new intent, the shared WebEngine is run over its decor view and the main looper is
 * idled, so page loads, sniffing and history writes settle before any assertion. Every site
 * handler adds its path to the shared requested set, which lets a test wait until resources that
 * are not videos have been fetched. Both servers are started in setUp and stopped in tearDown, so
 * each test begins with fresh ones.
 */
package com.movie.heaven.ui.browser;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.cylavex.xwebview.WebEngine;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.webutil.XWebSetting;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.widget.video.GSYPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.AppConfigService;
import app.movie.core.util.db.WebHistoryDbUtil;
import app.prefs.UserSpHelper;
import app.util.plugin.PluginConfigDao;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Application context from Robolectric; used to resolve activity classes and to write the
     * device's secure settings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One engine per test instance, reused for every activity the test opens; run() must be called
     * again after each new launch or reload.
     */
    private final WebEngine engine = new WebEngine();
    /**
     * Concurrent set because HttpServer handlers add to it on server threads while the test thread
     * reads it in waitFor conditions.
     */
    private final Set<String> requested = ConcurrentHashMap.newKeySet();
    private StubServers s;
    private HttpServer site;
    private String page;

    @Before
    public void setUp() throws Exception {
        // Started first, so the backend exists before any activity or API call in the test needs
        // it.
        s = StandIns.start();
        // 设备的 Android ID
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d2b7e4c61");
        // 一个网页：一个 m3u8（看扩展名）、一个无扩展名的视频流（看 content-type）、图片、接口，m3u8 出现两次
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Port 0 above lets the OS choose a free port, so tests never clash on a fixed one.
        serve("/film.html", "text/html; charset=utf-8", "<html><head><title>片库</title></head><body>"
                + "<video src=\"/media/a.m3u8\"></video><video src=\"/stream?id=7\"></video><img src=\"/logo.png\">"
                + "<script src=\"/api/info\"></script><video src=\"/media/a.m3u8\"></video></body></html>");
        serve("/shared.html", "text/html; charset=utf-8", "<html><head><title>分享的页</title></head><body></body></html>");
        serve("/media/a.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n");
        serve("/stream", "video/mp4", "0000ftypisom");
        serve("/logo.png", "image/png", "png");
        serve("/api/info", "application/json", "{\"ok\":true}");
        // Handlers are registered before start(), so the page's first request cannot get a 404.
        site.start();
        page = "http://" + site.getAddress().getAddress().getHostAddress() + ":" + site.getAddress().getPort() + "/film.html";
    }

    /**
     * Registers a handler that always answers 200 with the given Content-Type and body, and
     * records the path first so waits can see the request even if writing fails.
     */
    private void serve(String path, String type, String body) {
        site.createContext(path, exchange -> {
            requested.add(path);
            // Length comes from the UTF-8 bytes, not the string, because Chinese titles take three
            // bytes per character.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            // The declared length must equal the bytes written, or the client sees a short or hung
            // response.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @After
    public void tearDown() throws Exception {
        // Zero delay: stops at once without waiting for open exchanges.
        site.stop(0);
        s.stop();
    }

    /**
     * setup() runs create, start and resume; the engine then loads the intent's URL and the idle
     * flushes main-thread work it posted.
     */
    private BrowserActivity openView(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, BrowserActivity.class);
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class, view).setup().get();
        engine.run(a.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Sniffed video URLs in adapter order, so order and duplicates both show up in assertions.
     */
    private static List<String> listed(BrowserActivity a) {
        List<String> urls = new ArrayList<>();
        for (SnifferVideoInfoBeen been : a.mAdapter.getData()) {
            urls.add(been.getVideoUrl());
        }
        return urls;
    }

    @Test
    public void pagesOpenedFromViewAndShareIntentsAreKeptInWebHistoryUnlessTheOpenerSaysNot() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setClass(app, BrowserActivity.class);
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, view).setup();
        BrowserActivity a = controller.get();
        engine.run(a.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        // One type-3 history row is expected after opening a single page, holding that page's URL
        // and its HTML title.
        List<WebHistoryDBBeen> history = WebHistoryDbUtil.queryByType(3);
        assertEquals(1, history.size());
        assertEquals(page, history.get(0).getUrl());
        assertEquals("片库", history.get(0).getTitle());

        // 浏览器开着时，别的应用分享来一个网址（singleTask：同一个页面收到新的 Intent）
        String shared = page.replace("film", "shared");
        // The activity is reused through newIntent rather than rebuilt, so the existing fragment
        // must load EXTRA_TEXT from the send intent and add a second history row.
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared));
        engine.run(a.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shared, shadowOf(a.fragment.webView).getLastLoadedUrl());
        assertEquals(2, WebHistoryDbUtil.queryByType(3).size());

        // 投屏页的帮助链接这样打开：不记历史
        MyWebSetting noHistory = new MyWebSetting();
        noHistory.setAddHistory(false);
        // invoke() starts a new activity instead of loading in place; the test builds it from the
        // next started intent, and the count must stay 2 because addHistory is false.
        BrowserActivity.invoke(a, page.replace("film", "help"), new XWebSetting(), noHistory);
        BrowserActivity help = Robolectric.buildActivity(BrowserActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        engine.run(help.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, WebHistoryDbUtil.queryByType(3).size());
    }

    @Test
    public void thePagesVideosAreListedOnceAndItsOtherResourcesAreNot() throws Exception {
        BrowserActivity a = openView(page);
        // Waiting for /api/info as well as two entries means the page's non-video resources were
        // fetched; the 300 ms sleep and idle give any late sniff result time to land, so a second
        // m3u8 or a listed image or JSON would fail the next assertion.
        waitFor(() -> a.mAdapter.getData().size() == 2 && requested.contains("/api/info"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        String base = page.replace("/film.html", "");
        // The m3u8 is matched by its extension and the extensionless stream by its video/mp4 type;
        // the page's second a.m3u8 must not add a third entry.
        assertEquals(Arrays.asList(base + "/media/a.m3u8", base + "/stream?id=7"), listed(a));
        // The panel label carries the count of listed videos, here 2.
        assertEquals("拦截页面视频(2)", a.fragment.topSniffer.getText().toString());
    }

    @Test
    public void aListedVideoOpensInTheBuiltInPlayerWithThePagesUserAgent() {
        BrowserActivity a = openView(page);
        waitFor(() -> a.mAdapter.getData().size() == 2);
        // Opens the sniffer panel; idling 100 ms of looper time lets its show animation and posted
        // work run before the row is clicked.
        a.fragment.topSniffer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        clickRow(a.mRecycler, "a.m3u8");
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a listed video shows a dialog of players whose rows sit in R.id.recycler.
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        clickRow(choices, "内置播放器");
        Intent player = shadowOf(a).getNextStartedActivity();
        // The player is built from the intent the choice started, so its fields reflect exactly
        // what the browser passed.
        GSYPlayerActivity p = Robolectric.buildActivity(GSYPlayerActivity.class, player).setup().get();

        assertEquals(page.replace("/film.html", "/media/a.m3u8"), p.videoPlayer.mUrl);
        // The player must send the web view's own User-Agent header, so servers that check it
        // serve the stream as they served the page.
        assertEquals(a.fragment.webView.getSettings().getUserAgentString(), p.videoPlayer.mMapHeadData.get("User-Agent"));
    }

    /** 清空嗅探列表（tv_center），再嗅探（tv_right 重新加载网页）：网页的两个视频又列出来 */
    private void clearAndSniffAgain(Activity a, BrowserSnifferAdapter list) {
        waitFor(() -> list.getData().size() == 2);
        // Clearing takes effect synchronously, which the next assertion checks before any looper
        // idle.
        a.findViewById(R.id.tv_center).performClick();
        assertEquals(0, list.getData().size());
        shadowOf(Looper.getMainLooper()).idle();
        // Sniffing again reloads the page, so the engine has to run once more over the decor view
        // before the two videos can reappear.
        a.findViewById(R.id.tv_right).performClick();
        engine.run(a.getWindow().getDecorView());
        waitFor(() -> list.getData().size() == 2);
    }

    @Test
    public void afterClearingTheSniffedListSniffingAgainListsThePagesVideosAgain() {
        BrowserActivity a = openView(page);
        clearAndSniffAgain(a, a.mAdapter);

        // The same clear-then-sniff cycle is repeated on SnifferProActivity with its own adapter.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setClass(app, SnifferProActivity.class);
        SnifferProActivity pro = Robolectric.buildActivity(SnifferProActivity.class, view).setup().get();
        engine.run(pro.getWindow().getDecorView());
        clearAndSniffAgain(pro, pro.mAdapter);
    }

    @Test
    public void aLinkFromAnotherAppGetsNoTokenInTheSniffer() {
        UserSpHelper.setToken("t0k3n");
        // The "{token}" placeholder is kept literally; the assertion requires the URL loaded from
        // another app's intent to be unchanged, so the stored token is never filled in.
        String link = page + "?t={token}";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SnifferProActivity.class);
        SnifferProActivity pro = Robolectric.buildActivity(SnifferProActivity.class, view).setup().get();
        assertEquals(link, shadowOf(pro.fragment.webView).getLastLoadedUrl());
    }

    @Test
    public void theWebHistoryButtonOpensTheWebTabOfHistory() {
        BrowserActivity a = openView(page);
        // The history button starts HistoryActivity; the test builds it from the intent it
        // started.
        a.findViewById(R.id.fab_web_history).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The tab shown first must be the web tab, checked by its title.
        assertEquals("网页", history.viewpager.getAdapter().getPageTitle(history.viewpager.getCurrentItem()));
    }

    @Test
    public void theVipButtonParsesThePageWithTheChosenCachedApi() {
        // initVipApiConfig fills PluginConfigDao in the background; the test waits until it holds
        // all four cached parsing APIs.
        new AppConfigService().initVipApiConfig();
        waitFor(() -> PluginConfigDao.getAll().size() == 4);
        BrowserActivity a = openView(page);
        a.findViewById(R.id.bottomVIPButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 缓存的解析接口有四个：选一个
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "iqiyi：").performClick();
        // Picking an API starts SnifferProActivity rather than loading in the browser.
        SnifferProActivity pro = Robolectric.buildActivity(SnifferProActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        engine.run(pro.getWindow().getDecorView());

        // Expected URL is the chosen API prefix followed directly by the page URL, with no
        // encoding.
        String api = s.backendUrl + "/jx/?url=";
        assertEquals(api + page, shadowOf(pro.fragment.webView).getLastLoadedUrl());
        // The parsed result must be a single sniffed video whose URL contains "/play/".
        waitFor(() -> pro.mAdapter.getData().size() == 1 && pro.mAdapter.getData().get(0).getVideoUrl().contains("/play/"));
        // A type-4 history row records the page, the API prefix and the API's title together.
        WebHistoryDBBeen parsed = WebHistoryDbUtil.queryByType(4).get(0);
        assertEquals(Arrays.asList(page, api, "iqiyi"), Arrays.asList(parsed.getUrl(), parsed.getVipApi(), parsed.getVipApiTitle()));
    }

    /** The page's _dsbridge.call(...), made on the engine's JavaScript thread. */
    private static String callFromPage(DWebView.JsCallInterface bridge, String method, String args) {
        // One-element array so the lambda can write the result; join() makes the write visible to
        // this thread.
        String[] answer = new String[1];
        // The call runs on its own thread, as the bridge is called from the page's JavaScript
        // thread, never the main thread.
        Thread js = new Thread(() -> answer[0] = bridge.call(method, args));
        js.start();
        try {
            js.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return answer[0];
    }

    @Test
    public void aPageCallToTheAppBridgeGetsItsAnswerBack() {
        StandIns.login(s, "webuser");
        BrowserActivity a = openView(page);
        DWebView web = a.fragment.webView;
        ShadowWebView shadow = shadowOf(web);
        // The bridge object is whatever the shadow web view has registered under BRIDGE_NAME.
        DWebView.JsCallInterface bridge = (DWebView.JsCallInterface) shadow.getJavascriptInterface(DWebView.BRIDGE_NAME);

        // The synchronous reply only reports success; the token itself comes back after the main
        // looper idles, through evaluated JavaScript calling the callback named by _dscbstub, here
        // window.dscb0.
        assertEquals("{\"code\":0}", callFromPage(bridge, "app.userToken", "{\"data\":null,\"_dscbstub\":\"dscb0\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(),
                shadow.getLastEvaluatedJavascript().startsWith("try{window.dscb0(\"" + UserSpHelper.getToken() + "\");"));

        // A method name the bridge does not know is answered with code -1.
        assertEquals("{\"code\":-1}", callFromPage(bridge, "app.noSuchMethod", "{\"data\":null,\"_dscbstub\":\"dscb1\"}"));
    }
}
