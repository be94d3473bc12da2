/*
 * Drives HistoryActivity tab by tab. openTab starts the activity through invoke with a tab index,
 * asserts that the view pager opened on that page, and takes the RecyclerView from whichever
 * fragment sits there. The tests store play history through PlayHistoryStore, or browsed pages
 * through WebHistoryDbUtil, before opening the screen. They then read titles from the laid-out
 * rows, tap a row to see which activity is started, and long-press a row to delete it through its
 * dialog.
 */
package com.movie.heaven.ui.other.history;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.adapter.base.BaseViewPagerAdapter;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.movie.core.util.db.PlayHistoryStore;
import app.movie.core.util.db.WebHistoryDbUtil;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** 由 HistoryActivity.invoke 打开，返回第 tab 页的列表 */
    private static RecyclerView openTab(int tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HistoryActivity.invoke(host, tab);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(tab, activity.viewpager.getCurrentItem());
        // The page at index tab must be a HistoryPlayFragment or a HistoryWebFragment; any other
        // type fails the cast in the else branch.
        Object page = ((BaseViewPagerAdapter) activity.viewpager.getAdapter()).getItem(tab);
        RecyclerView list = page instanceof HistoryPlayFragment ? ((HistoryPlayFragment) page).mRecycler : ((HistoryWebFragment) page).mRecycler;
        waitFor(() -> true);
        return list;
    }

    /**
     * Reads the child views, not the adapter, so it returns only the rows currently laid out, in
     * screen order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(com.movie.heaven.R.id.tvName)).getText().toString());
        }
        return titles;
    }

    /** 长按这一行，在弹出的列表里点第 which 项 */
    private static void longPressAndPick(RecyclerView list, String title, int which) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), title) != null) {
                list.getChildAt(i).performLongClick();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                // The same value is passed as both position and id of the picked dialog item.
                dialog.getListView().performItemClick(null, which, which);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    /**
     * doubanId is the key that findHistory looks the record up by, and time sets the list order,
     * with the larger time shown first.
     */
    private static SnifferHistoryDBBeen played(String title, String doubanId, long time) {
        SnifferHistoryDBBeen been = new SnifferHistoryDBBeen();
        been.setTitle(title);
        been.setType("movie");
        been.setDoubanId(doubanId);
        been.setSubtitle("2023 / 剧情");
        been.setItemTitle("正片");
        been.setTime(time);
        return been;
    }

    @Test
    public void playedFilmsAreListedLatestFirstReopenAndDelete() {
        // Saved at 1000 and 2000 and then 1001 is moved to 3000, so 雾港来信 (3000) comes before 夜航的鲸
        // (2000). Without the update the order would be reversed.
        PlayHistoryStore.saveHistory(played("雾港来信", "1001", 1000));
        PlayHistoryStore.saveHistory(played("夜航的鲸", "1002", 2000));
        // 再看一次：同一行更新时间，排到最前
        SnifferHistoryDBBeen again = PlayHistoryStore.findHistory("1001");
        again.setTime(3000);
        // The record returned by findHistory is saved again, and this must not add a row: the
        // store holds two entries, as the size check after the delete shows.
        PlayHistoryStore.saveHistory(again);

        RecyclerView list = openTab(0);
        assertEquals(Arrays.asList("雾港来信", "夜航的鲸"), titles(list));

        clickRow(list, "雾港来信");
        // The detail screen is started on the application, not the activity, so the Intent is read
        // from the application's shadow.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra(DeatilSnifferApiPlayerActivity.EXTRA_DOUBAN_ID));

        // In this tab's long-press dialog, item 0 is the one that removes the row.
        longPressAndPick(list, "夜航的鲸", 0);
        assertEquals(Collections.singletonList("雾港来信"), titles(list));
        // Checks the store as well as the list, so the delete must reach the database and not only
        // the adapter.
        assertEquals(1, PlayHistoryStore.queryAll().size());
    }

    @Test
    public void aBrowsedPageReopensInTheBrowser() {
        // A single browsed page, shown on tab 3 below. The empty and null fields of the record
        // play no part in this test.
        WebHistoryDbUtil.saveHistory(new WebHistoryDBBeen("资源站A", 3, "http://127.0.0.1/a/", "", null, null, null));

        clickRow(openTab(3), "资源站A");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a/", page.getStringExtra(BrowserActivity.EXTRA_WEB_URL));
    }
}
