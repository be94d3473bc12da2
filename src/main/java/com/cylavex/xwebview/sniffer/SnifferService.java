/*
 * Bound service that hands its single binder to every client that binds. The binder receives the
 * sniffing results sent over IService and forwards each found video, and then the finish signal,
 * to the SnifferAidlUtil singleton. The service keeps no state of its own.
 */
package com.cylavex.xwebview.sniffer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cylavex.xwebview.IService;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.SnifferLogUtil;

/**
 * 主进程的服务：嗅探页经 IService 报来的结果交给 SnifferAidlUtil
 */
public class SnifferService extends Service {

    private static final String TAG = "SnifferService";

    private final IService.Stub binder = new IService.Stub() {
        @Override
        public void onFindVideoBeen_Service(SnifferVideoInfoBeen been) {
            // The log reads the URL before forwarding, so a null been throws here and never
            // reaches SnifferAidlUtil.
            SnifferLogUtil.e(TAG, "onFindVideoBeen_Service：" + been.getVideoUrl());
            SnifferAidlUtil.get().onFindVideo(been);
        }

        @Override
        public void onSnifferFinished_Service() {
            SnifferLogUtil.e(TAG, "onSnifferFinished_Service");
            SnifferAidlUtil.get().onSnifferFinished();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
