/*
 * Drives the app's web view callbacks under Robolectric. run walks a view tree, and for each
 * WebView whose last http(s) URL or reload count has changed, it fetches the page on the calling
 * thread and replays the client callbacks in page order. The loaded map remembers the URL and
 * reload count last handled for each view, so calling run again does nothing until that view's
 * page changes.
 */
package com.cylavex.xwebview;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web engine's part, which no engine plays under Robolectric: for every web view under a view whose last
 * loadUrl is an http(s) page it has not loaded yet (or that was reloaded since), it fetches the page (with the
 * view's User-Agent) and calls the app's WebViewClient / WebChromeClient as the engine does: onPageStarted,
 * shouldInterceptRequest (on a background thread) for each resource the page names in a src attribute,
 * onReceivedTitle with the page's title, onProgressChanged 100, onPageFinished; onReceivedError when the page
 * can't be fetched.
 */
public class WebEngine {
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    private static final Pattern SRC = Pattern.compile("src=\"([^\"]+)\"");
    /**
     * Weak keys let web views that are no longer referenced drop out without explicit removal.
     * Each value is the URL, a space, and the reload count.
     */
    private final Map<WebView, String> loaded = new WeakHashMap<>();

    /** Loads what each web view under root was last asked to load, if it is a new http(s) page or was reloaded. */
    public void run(View root) {
        if (root instanceof WebView) {
            WebView view = (WebView) root;
            String url = shadowOf(view).getLastLoadedUrl();
            // Joining the URL with the reload count gives a reload of the same URL a new key, for
            // example "page 0" then "page 1", so the page loads again.
            String load = url + " " + shadowOf(view).getReloadInvocations();
            // A null URL, or one not starting with http, is skipped and never recorded.
            if (url != null && url.startsWith("http") && !load.equals(loaded.get(view))) {
                loaded.put(view, load);
                load(view, url);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                run(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    private void load(WebView view, String url) {
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        String html;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", view.getSettings().getUserAgentString());
            // A status of 400 or more reads the error body instead, so an error page still gets
            // its title and the finish callbacks. Only a failed connection or read counts as an
            // error.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            html = out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The exception message may be null, and String.valueOf turns it into the text "null".
            // The return skips every later callback, including onPageFinished.
            shadowOf(view).getWebViewClient().onReceivedError(view, -2, String.valueOf(e.getMessage()), url);
            return;
        }
        Matcher src = SRC.matcher(html);
        while (src.find()) {
            String resource = resolve(url, src.group(1));
            // Each resource is offered on its own thread and joined before the next one starts.
            // The calls therefore run off the calling thread, yet strictly one at a time and in
            // page order.
            Thread thread = new Thread(() -> shadowOf(view).getWebViewClient().shouldInterceptRequest(view, resource));
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Matcher title = TITLE.matcher(html);
        // Without a title element, the URL itself is passed as the title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.find() ? title.group(1).trim() : url);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    private static String resolve(String base, String src) {
        try {
            // The HTML &amp; escape is undone and the src is resolved against the page URL, so a
            // relative src of x.js?a=1&amp;b=2 becomes x.js?a=1&b=2 in the page's directory. A
            // value URL can't parse is returned unchanged.
            return new URL(new URL(base), src.replace("&amp;", "&")).toString();
        } catch (Exception e) {
            return src;
        }
    }
}
