/*
 * Verifies that a tab fragment picks up a sticky EventBus message posted before the fragment
 * existed, and that it shows the tabs the stub backend serves. StandIns.start brings the servers
 * up before each test. Teardown clears sticky events and the EventMessage queue so message 8
 * cannot leak into later tests, then stops the servers.
 */
package com.movie.heaven.base.mvp.base;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_daily_play_list.IndexDailyPlayListTabFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.presenter.base.EventBusUtils;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        // EventBus.getDefault and EventMessage.getInstance are process-wide singletons, so without
        // this the sticky event and the queued message outlive the test.
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
        s.stop();
    }

    @Test
    public void aTabFragmentShowsTheServedTabsAndTakesAStickyMessagePostedBeforeIt() {
        // 配置里关掉搜索框（消息 8），在页面打开之前发出
        EventMessage.getInstance().putMessage(8);
        // Because the event is sticky, the fragment still receives it when it registers later.
        EventBusUtils.postSticky(EventMessage.getInstance());

        IndexDailyPlayListTabFragment fragment = StandIns.host(IndexDailyPlayListTabFragment.newInstance());
        // The tab with this text appears only after the served tab list arrives, so waiting on it
        // keeps the asserts from running against an empty pager.
        waitFor(() -> findText(fragment.tablayout, "经典") != null);

        assertEquals(3, fragment.viewpager.getAdapter().getCount());
        // GONE shows that message 8 reached the fragment even though it was posted before the
        // fragment was created.
        assertEquals(View.GONE, fragment.ivSearch.getVisibility());
    }
}
