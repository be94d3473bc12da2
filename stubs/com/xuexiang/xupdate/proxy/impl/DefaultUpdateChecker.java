// Stand-in for XUpdate (com.xuexiang.xupdate), not served here: reads the update URL with a GET on a
// worker thread and hands the answer (or the failure) back on the main thread.
package com.xuexiang.xupdate.proxy.impl;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void checkVersion(final String url, final IUpdateProxy updateProxy) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = get(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onAfterCheck();
                            updateProxy.onCheckResult(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onAfterCheck();
                            updateProxy.onCheckError(e);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onAfterCheck() {
    }

    /**
     * This stub fetches the URL itself through HttpURLConnection, treats any status other than 200
     * as a failure and decodes the body as UTF-8. XUpdate's own checker instead sends the request
     * through the http service given to the library.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
