/*
 * Tests that the index tab layout stays empty until the app configs are loaded. It then builds
 * eight tabs from the recommended tags, and the first tab's child fragment loads six items. setUp
 * removes message 7 from the shared EventMessage store before each test.
 */
package com.movie.heaven.ui.green_tab_index;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;

import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_type.IndexTypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.AppConfigService;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class IndexGreenTabLayoutTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // the configs' sticky message of an earlier test in this JVM
        EventMessage.getInstance().removeMessage(7);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theTabsAreBuiltFromTheRecommendedTagsOnceTheConfigsArrive() {
        IndexGreenTabLayout fragment = StandIns.host(IndexGreenTabLayout.newInstance(1));
        // No configs have been loaded yet, so there are no tabs.
        assertEquals(0, fragment.tablayout.getTabCount());

        // Starting the config service loads the configs from the stub backend. The fragment builds
        // its tabs only when they arrive.
        new AppConfigService().start();

        waitFor(() -> fragment.tablayout.getTabCount() == 8);
        assertEquals("热门", fragment.tablayout.getTitleView(0).getText().toString());
        // Tab 0 is "热门" and tab 7, the last of the eight, is "日本".
        assertEquals("日本", fragment.tablayout.getTitleView(7).getText().toString());

        // 第一页（热门）按这个标签从豆瓣找片
        waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        // The first child fragment is cast to IndexTypeFragment, and the test waits until its
        // adapter holds six items.
        IndexTypeFragment hot = (IndexTypeFragment) fragment.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> hot.getAdapter().getData().size() == 6);
    }
}
