package com.movie.heaven.ui.search_jump_green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.movie.heaven.R;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.index_type.IndexTypeFilterActivity;
import com.movie.heaven.ui.index_type.IndexTypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.prefs.ConstantsSpHelper;
import stubserver.StubServers;

/**
 * Robolectric test of SearchJumpGreenActivity against local stub servers, started and stopped
 * around each test, with ConstantsSpHelper's URLs pointed at them. The test waits for the Douban
 * detail of id 30000001 to fill the card, checks rating, count, bars and tags, then clicks the
 * first tag and the search button and inspects the intents the activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJumpGreenActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void doubanCardShowsDetailRatingAndTagsAndLeadsOn() throws Exception {
        Intent intent = new Intent()
                .putExtra(SearchJumpGreenActivity.EXTRA_TITLE, "雾港来信")
                .putExtra(SearchJumpGreenActivity.EXTRA_TYPE, "movie")
                .putExtra(SearchJumpGreenActivity.EXTRA_ID, "30000001")
                .putExtra(SearchJumpGreenActivity.EXTRA_IMG, s.doubanUrl + "/img/30000001.png");
        SearchJumpGreenActivity card = Robolectric.buildActivity(SearchJumpGreenActivity.class, intent).setup().get();
        // Requiring text in tvRatingWatch too means the card views have been filled, not only the
        // detail field set.
        waitUntil(() -> card.doubanDetail != null && card.tvRatingWatch.getText().length() > 0);

        assertEquals("8.1", card.tvRating.getText().toString());
        assertEquals("152340人评分", card.tvRatingCount.getText().toString());
        // Only the order of the two bars is asserted, not their values.
        assertTrue(card.progressBar4.getProgress() > card.progressBar1.getProgress());
        assertEquals(Arrays.asList("剧情", "悬疑", "中国大陆"), ((SearchJumpGreenTagAdapter) card.tagRecycler.getAdapter()).getData());

        // 标签打开按标签筛选的页面；标签宽度随字，三个并排都在屏上
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // idleFor also runs tasks posted up to 100 ms ahead, which a plain idle() would leave
        // queued.
        assertEquals(3, card.tagRecycler.getChildCount());
        // findViewHolderForAdapterPosition gives null for a position not laid out, so the count
        // check above guards this click on 剧情.
        card.tagRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees the player
        // intent and not this one.
        Intent filter = shadowOf(card).getNextStartedActivity();
        assertEquals(IndexTypeFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("剧情", filter.getStringExtra("EXTRA_TAG"));
        IndexTypeFilterActivity filtered = Robolectric.buildActivity(IndexTypeFilterActivity.class, filter).setup().get();
        assertTrue(filtered.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof IndexTypeFragment);

        // 搜索/播放按钮打开详情播放页
        card.btnSearch.performClick();
        Intent player = shadowOf(card).getNextStartedActivity();
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The Douban id passes through unchanged from EXTRA_ID.
        assertEquals("30000001", player.getStringExtra(DeatilSnifferApiPlayerActivity.EXTRA_DOUBAN_ID));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds; the
        // final check runs once more and fails with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
