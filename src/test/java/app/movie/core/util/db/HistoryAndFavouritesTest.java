/*
 * Plays films from plugin stub_a in the detail player, then checks the play-history and favourites
 * screens. Entries must be listed newest first, and a long-press delete must remove an entry from
 * both the list and the database. watch opens the detail activity through its own invoke intent,
 * waits for the episode list, taps the first episode and optionally the collect button, then tears
 * the activity down. episodes locates the nested episode list, titles reads titles from either
 * entity type, and deleteFirst drives the long-press dialog.
 */
package app.movie.core.util.db;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.detail_player.DetailSnifferApiPlayerFragment;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.history.HistoryPlayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.AppConfigService;
import app.util.plugin.MxPluginStore;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndFavouritesTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // Both plugins must be stored before any test opens stub_a's films.
        new AppConfigService().initPluginList();
        waitFor(() -> MxPluginStore.getAll().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** 打开资源站 a 的一部影片的详情页，点第一集，需要时点收藏，再离开 */
    private static void watch(String vodId, String title, boolean collect) {
        Application app = RuntimeEnvironment.getApplication();
        // invoke only asks for the activity to start. The started intent is taken back from the
        // shadow application and the activity is built from it here, so the test holds its
        // controller.
        DeatilSnifferApiPlayerActivity.invoke(app, "stub_a", vodId, title);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<DeatilSnifferApiPlayerActivity> controller =
                Robolectric.buildActivity(DeatilSnifferApiPlayerActivity.class, intent).setup();
        DetailSnifferApiPlayerFragment detail = controller.get().detailFragment;
        // The episode list counts as ready once the nested recycler has at least one child;
        // episodes returns null until then.
        waitFor(() -> episodes(detail) != null);

        episodes(detail).getChildAt(0).performClick();
        if (collect) {
            // The collect button sits in the first row, which may have been scrolled out of the
            // laid-out range while reaching the episodes. Scrolling back and idling lets
            // findViewById find it.
            detail.mRecycler.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            detail.mRecycler.findViewById(R.id.btn_collect).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The full pause, stop and destroy sequence runs the same lifecycle callbacks as leaving
        // the screen, so each watch starts from a fresh activity.
        controller.pause().stop().destroy();
    }

    /** 详情列表里线路一行的选集列表（滚到那一行） */
    private static RecyclerView episodes(DetailSnifferApiPlayerFragment detail) {
        // Asks the adapter for the player group row's position, then scrolls there and idles so
        // the row's view exists before getViewByPosition looks inside it for the nested list.
        int position = detail.adapter.getPlayerGroupPosition();
        detail.mRecycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View found = detail.adapter.getViewByPosition(position, R.id.recycler);
        // Returns null when the row isn't bound yet or its list has no children, which is exactly
        // what watch's wait polls for.
        return found instanceof RecyclerView && ((RecyclerView) found).getChildCount() > 0 ? (RecyclerView) found : null;
    }

    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (Object item : adapter.getData()) {
            // Items are told apart by type: a CollectionDBBeen is read as a favourite and any
            // other item is cast to LiveHistoryDBBeen, so a third item type would fail the cast.
            titles.add(item instanceof CollectionDBBeen ? ((CollectionDBBeen) item).getTitle() : ((LiveHistoryDBBeen) item).getTitle());
        }
        return titles;
    }

    /** 长按列表的第一行，点对话框里的第一项（删除 / 取消收藏） */
    private static void deleteFirst(RecyclerView list) {
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks item 0 of the dialog's list directly, which is the delete or uncollect entry,
        // then idles so the removal reaches the adapter.
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playedFilmsAreListedNewestFirstAndADeletedOneIsGone() {
        watch("1000", "雾港来信", false);
        watch("1001", "北纬四十度", false);
        // Film 1000 is watched twice, yet the list must show it once and first, so a repeated play
        // moves the film to the top instead of adding a row.
        watch("1000", "雾港来信", false);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryActivity.invoke(mine, 1);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The plays made above are read from item 1 of the history pager, cast to
        // HistoryPlayFragment.
        HistoryPlayFragment cms = (HistoryPlayFragment) ((BaseViewPagerAdapter) history.viewpager.getAdapter()).getItem(1);
        assertEquals(Arrays.asList("雾港来信", "北纬四十度"), titles(cms.getAdapter()));

        deleteFirst(cms.mRecycler);
        assertEquals(Arrays.asList("北纬四十度"), titles(cms.getAdapter()));
        // The deletion must reach the database as well as the adapter.
        assertNull(WatchHistoryDao.findHistory("stub_a", "1000"));
    }

    @Test
    public void collectedFilmsAreListedNewestFirstAndAnUncollectedOneIsGone() {
        watch("1000", "雾港来信", true);
        watch("1001", "北纬四十度", true);

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        CollectActivity.invoke(mine);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // Film 1000 was collected before 1001, so newest first puts 北纬四十度 ahead of 雾港来信, and the
        // delete below removes 北纬四十度.
        assertEquals(Arrays.asList("北纬四十度", "雾港来信"), titles(collect.getAdapter()));

        deleteFirst(collect.mRecycler);
        assertEquals(Arrays.asList("雾港来信"), titles(collect.getAdapter()));
        assertNull(CollectionDbUtil.findByTitle("北纬四十度"));
    }
}
