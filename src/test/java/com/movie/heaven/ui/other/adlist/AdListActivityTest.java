package com.movie.heaven.ui.other.adlist;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theBackendsTaskAdsAreListedAndOpenedOnTap() {
        StandIns.login(s, "mia");
        AdListActivity ads = Robolectric.buildActivity(AdListActivity.class).setup().get();
        RecyclerView list = ads.findViewById(R.id.recycler);
        waitFor(() -> findText(list, "体验小游戏") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // 横幅广告不在赚金币列表里
        assertNull(findText(list, "首页横幅"));

        // 类型 1：按广告说明搜索
        clickRow(list, "看视频领金币");
        Intent search = shadowOf(ads).getNextStartedActivity();
        assertEquals(SearchCmsListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("点击得5金币", search.getStringExtra("EXTRA_KEYWORD"));
    }
}
