/*
 * Hosts a HistoryWebFragment on its own and checks the list of visited pages. Repeated visits to
 * one URL must show as a single row, newest first, and deleting a row from the long-press dialog
 * must remove it from both the list and the stored records of type 3. visit writes each record the
 * same way with a fixed user agent, so records differ only by title and URL.
 */
package com.movie.heaven.ui.other.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.movie.core.util.db.WebHistoryDbUtil;

@RunWith(RobolectricTestRunner.class)
public class HistoryWebFragmentTest {
    /**
     * A fixed user-agent string, so every visit record is identical apart from title and URL.
     */
    private static final String UA = "Mozilla/5.0 (Linux; Android 10) Mobile";

    /** 浏览器打开一个网页时写入的记录（同 BrowserFragment.saveHistory） */
    private static void visit(String title, String url) {
        WebHistoryDbUtil.saveHistory(new WebHistoryDBBeen(title, 3, url, UA, "", "", ""));
    }

    private static List<String> titles(HistoryWebFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (WebHistoryDBBeen been : fragment.historyAdapter.getData()) {
            titles.add(been.getTitle());
        }
        return titles;
    }

    @Test
    public void visitedPagesAreListedNewestFirstOnceEachAndADeletedOneIsGone() {
        // Three visits but only two URLs. The repeat visit to the list page moves it ahead, which
        // gives ["片库", "影片详情"].
        visit("片库", "http://site.test/list");
        visit("影片详情", "http://site.test/detail/1");
        visit("片库", "http://site.test/list");

        HistoryWebFragment fragment = new HistoryWebFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TYPE", 2);
        fragment.setArguments(args);
        // StandIns.host attaches the fragment; the titles are read straight after it returns.
        StandIns.host(fragment);
        assertEquals(Arrays.asList("片库", "影片详情"), titles(fragment));
        // 从列表重新打开第一条：浏览器再记一次（换了新 id），列表里还是旧的
        visit("片库", "http://site.test/list");

        // 长按第一条 → 删除此条目
        fragment.mRecycler.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both 1. Idling the main looper afterwards lets the work the delete
        // posts to the main thread, and the list refresh, run before the asserts.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("影片详情"), titles(fragment));
        // Only one type-3 record is left even though 片库 was saved again after the list was shown.
        // So no record for that page survives the delete, including the one saved later under a
        // new id.
        assertEquals(1, WebHistoryDbUtil.queryByType(3).size());
    }
}
