/*
 * Repeating countdown driven by a java.util.Timer that fires once a second after a one-second
 * delay. Each tick reports the remaining count and then decrements it; when the count drops below
 * zero it resets to the total and reports finish, so the countdown keeps cycling until cancel().
 * Both callbacks run on the Timer's background thread, not the UI thread.
 */
package com.cylavex.xwebview.sniffer;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownUtil {

    private Timer timer;

    private int tempDuration;//当前剩余时间

    private int totalDuration;//总共设置的时间，用来在一个周期后从新给tempDuration 赋值

    private TickDelegate mTickDelegate;

    private FinishDelegate mFinishDelegate;

    public static CountDownUtil getCountDownTimer(int totalDuration) {
        return new CountDownUtil(totalDuration);
    }

    public CountDownUtil(int totalDuration) {
        setTotalDuration(totalDuration);
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public CountDownUtil setFinishDelegate(FinishDelegate mFinishDelegate) {
        this.mFinishDelegate = mFinishDelegate;
        return this;
    }

    public CountDownUtil setTickDelegate(TickDelegate mTickDelegate) {
        this.mTickDelegate = mTickDelegate;
        return this;
    }

    /**
     * Also resets the remaining count, so calling this mid-cycle restarts the countdown from the
     * full value.
     */
    public void setTotalDuration(int duration) {
        totalDuration = tempDuration = duration;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(mTickDelegate != null){
                        mTickDelegate.onTick(tempDuration);
                    }
                    // Example with a total of 2: the ticks report 2, 1 and 0; after the third tick
                    // the count reaches -1, is reset to 2, and onFinish fires about three seconds
                    // after start().
                    tempDuration--;
                    //一轮结束后回到一开始的设定的时间
                    if (tempDuration < 0) {
                        tempDuration = totalDuration;
                        if (mFinishDelegate!=null){
                            mFinishDelegate.onFinish();
                        }
                    }
                }
            }, 1000, 1000);
        }
    }

    public interface TickDelegate {
        void onTick(int duration);
    }

    public interface FinishDelegate {
        void onFinish();
    }
}
