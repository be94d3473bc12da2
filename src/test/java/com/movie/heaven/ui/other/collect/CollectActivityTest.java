/*
 * Checks the collection screen. Records inserted through CollectionDbUtil must appear with a
 * re-collected title moved to the top instead of showing twice, and tapping a row must start
 * SearchCmsListActivity with that title as the keyword. The helpers insert records that differ
 * only in title and read the titles back from the activity's CollectAdapter, so the asserted order
 * is the adapter's data order.
 */
package com.movie.heaven.ui.other.collect;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.adapter.CollectAdapter;
import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.movie.core.util.db.CollectionDbUtil;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    private static void collect(String title) {
        CollectionDBBeen been = new CollectionDBBeen();
        been.setTitle(title);
        // Every record gets the same data list, so the title is the only thing that tells two
        // records apart.
        been.setData(Arrays.asList("2023 / 中国大陆 / 剧情", "主演：某某"));
        CollectionDbUtil.insert(been);
    }

    private static List<String> titles(CollectActivity activity) {
        List<String> titles = new ArrayList<>();
        for (CollectionDBBeen been : ((CollectAdapter) activity.getAdapter()).getData()) {
            titles.add(been.getTitle());
        }
        return titles;
    }

    @Test
    public void reCollectingMovesAFilmFirstAndATapSearchesIt() {
        collect("雾港来信");
        collect("夜航的鲸");
        // 同名再收藏：替换旧的一行，排到最前
        collect("雾港来信");

        // CollectActivity.invoke needs an activity to start from. The Intent it records on this
        // host is then used to build the real screen, so any extras invoke adds reach it as they
        // would in the app.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectActivity.invoke(host);
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        // Three inserts give two rows: the second insert of 雾港来信 leaves a single row for it,
        // placed ahead of 夜航的鲸.
        assertEquals(Arrays.asList("雾港来信", "夜航的鲸"), titles(activity));

        clickRow(activity.mRecycler, "夜航的鲸");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCmsListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("夜航的鲸", search.getStringExtra("EXTRA_KEYWORD"));
    }
}
