/*
 * Covers search from the home screen's dialog to the results screen, whose CMS tab and Douban tab
 * load from local servers. setUp points the preferences at the servers and loads the plugin list
 * the way the app does at start. It then waits until two plugins are stored, so every test
 * searches the same two CMS sites. Helpers open the dialog and submit a keyword, find a tab
 * fragment inside the results screen, pick video rows out of the CMS adapter, click a row by data
 * index past any header, and poll the main looper until a condition holds.
 */
package com.movie.heaven.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.been.douban.DoubanSearchBeen;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchVideoBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.douban_activity.DoubanMovieActivity;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.search.cms.SearchCmsListFragment;
import com.movie.heaven.ui.search.douban.SearchDoubanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.util.plugin.MxPluginStore;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SearchCmsListActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        // The ping URL is the backend URL with a trailing slash.
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        // 插件列表和启动页一样从后台配置取
        new AppConfigService().initPluginList();
        // The backend config has two plugins, 资源站A and 资源站B, which the first test finds as the
        // result sites.
        waitUntil(() -> MxPluginStore.getAll().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void keywordTypedInSearchDialogListsEveryCmsSiteAndDouban() throws Exception {
        DoubanMovieActivity home = Robolectric.buildActivity(DoubanMovieActivity.class).setup().get();
        // A keyword with spaces around it still starts a search; only an all-blank one is refused,
        // as the next test shows.
        search(home, " 雾港 ");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchCmsListActivity.class.getName(), next.getComponent().getClassName());

        SearchCmsListActivity results = Robolectric.buildActivity(SearchCmsListActivity.class, next).setup().get();
        SearchCmsListFragment cms = page(results, SearchCmsListFragment.class);
        SearchDoubanFragment douban = page(results, SearchDoubanFragment.class);
        // The CMS adapter holds rows other than videos, so videos are counted through cmsVideos;
        // two means one video from each site.
        waitUntil(() -> cmsVideos(cms).size() == 2 && douban.getAdapter().getData().size() > 0);

        Set<String> sites = new HashSet<>();
        for (PluginCmsSearchVideoBeen video : cmsVideos(cms)) {
            assertEquals("雾港来信", video.getName());
            sites.add(video.getPluginName());
        }
        assertEquals(Set.of("资源站A", "资源站B"), sites);
        DoubanSearchBeen.Items first = (DoubanSearchBeen.Items) douban.getAdapter().getData().get(0);
        assertEquals("雾港来信", first.getTarget().getTitle());
    }

    @Test
    public void blankKeywordIsRefused() throws Exception {
        DoubanMovieActivity home = Robolectric.buildActivity(DoubanMovieActivity.class).setup().get();
        DialogFragment dialog = search(home, "   ");

        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // A refused search leaves the dialog open and starts no activity.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void searchedKeywordsAreOfferedInTheSearchDialogAndSearchAgain() throws Exception {
        // Opening the results screen once with 长街 puts that keyword into the search history. The
        // screen itself is not used again.
        Robolectric.buildActivity(SearchCmsListActivity.class,
                new Intent().putExtra("EXTRA_KEYWORD", "长街").putExtra("EXTRA_INITIATIVE", true)).setup();
        DoubanMovieActivity home = Robolectric.buildActivity(DoubanMovieActivity.class).setup().get();
        home.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog");

        StandIns.clickRow(dialog.requireView().findViewById(R.id.rv_history), "长街");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("长街", next.getStringExtra("EXTRA_KEYWORD"));
    }

    @Test
    public void cmsAndDoubanResultsOpenTheDetailPlayer() throws Exception {
        SearchCmsListActivity results = Robolectric.buildActivity(SearchCmsListActivity.class,
                new Intent().putExtra("EXTRA_KEYWORD", "长街").putExtra("EXTRA_INITIATIVE", true)).setup().get();
        SearchCmsListFragment cms = page(results, SearchCmsListFragment.class);
        SearchDoubanFragment douban = page(results, SearchDoubanFragment.class);
        // For 长街 the servers return exactly one CMS video and one Douban item.
        waitUntil(() -> cmsVideos(cms).size() == 1 && douban.getAdapter().getData().size() == 1);

        // indexOf turns the video's place among videos into its place in the adapter data, which
        // may hold other rows first. click then adds the header count.
        click(cms.mRecycler, cms.getAdapter().getData().indexOf(cmsVideos(cms).get(0)));
        Intent player = shadowOf(results).getNextStartedActivity();
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), player.getComponent().getClassName());
        // stub_b and 2006 are the plugin key and video id the local server gives this video.
        assertEquals("stub_b", player.getStringExtra("EXTRA_PLUGIN_KEY"));
        assertEquals("2006", player.getStringExtra("EXTRA_PLUGIN_VIDEO_ID"));

        click(douban.mRecycler, 0);
        player = shadowOf(results).getNextStartedActivity();
        assertEquals(DeatilSnifferApiPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("30000101", player.getStringExtra(DeatilSnifferApiPlayerActivity.EXTRA_DOUBAN_ID));
    }

    @Test
    public void unreachableCmsSitesEndTheSearchWithTheEmptyView() throws Exception {
        // The CMS server is stopped before the screen opens, so every site request fails.
        s.cms.stop();
        SearchCmsListActivity results = Robolectric.buildActivity(SearchCmsListActivity.class,
                new Intent().putExtra("EXTRA_KEYWORD", "雾港").putExtra("EXTRA_TAB", 1)).setup().get();
        SearchCmsListFragment cms = page(results, SearchCmsListFragment.class);

        // The empty view has a parent only after it has been attached to the list, which marks the
        // end of the search.
        waitUntil(() -> cms.helper.emptyView.getParent() != null);
        assertEquals("找不到数据", cms.helper.emptyView.getTvText().getText().toString());
        assertFalse(cms.mSwipe.isRefreshing());
    }

    @Test
    public void aStoredPluginWithoutASearchUrlDoesNotHoldTheSearchOpen() throws Exception {
        // Adds a plugin with an id of null and empty strings next to the two loaded in setUp.
        MxPluginStore.insertAll(Collections.singletonList(new PluginMxBean(null, "blank", "空站", "", "")));
        SearchCmsListActivity results = Robolectric.buildActivity(SearchCmsListActivity.class,
                new Intent().putExtra("EXTRA_KEYWORD", "雾港").putExtra("EXTRA_TAB", 1)).setup().get();
        SearchCmsListFragment cms = page(results, SearchCmsListFragment.class);

        // the list header turns from the loading view to the end of the results
        waitUntil(() -> !cmsVideos(cms).isEmpty()
                && cms.getAdapter().getHeaderLayout().findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
    }

    /** 点首页的搜索图标，在弹窗里输入并点"搜索" */
    private static DialogFragment search(DoubanMovieActivity home, String keyword) throws Exception {
        home.findViewById(R.id.iv_search).performClick();
        // Idling lets the dialog fragment's transaction commit, so the tag lookup below can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog");
        assertNotNull(dialog);
        ((EditText) dialog.requireView().findViewById(R.id.et_search)).setText(keyword);
        dialog.requireView().findViewById(R.id.tv_search).performClick();
        // Idles again so the toast, or the started search intent, exists when the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static <T extends Fragment> T page(SearchCmsListActivity activity, Class<T> type) {
        // The fragment in R.id.frame holds both result tabs as child fragments. The first instance
        // of the requested type is returned, and AssertionError is thrown if there is none.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<PluginCmsSearchVideoBeen> cmsVideos(SearchCmsListFragment cms) {
        List<PluginCmsSearchVideoBeen> videos = new ArrayList<>();
        for (Object row : cms.getAdapter().getData()) {
            if (row instanceof PluginCmsSearchVideoBeen) {
                videos.add((PluginCmsSearchVideoBeen) row);
            }
        }
        return videos;
    }

    private static void click(RecyclerView recycler, int dataIndex) {
        // Adds the header count to the data index; with one header, data index 0 is adapter
        // position 1.
        int position = ((BaseQuickAdapter) recycler.getAdapter()).getHeaderLayoutCount() + dataIndex;
        // Scrolls and idles so the row is laid out, since findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s plus idle
        // time. The sleep gives network threads time to post results, and the final assert fails
        // with "timed out" if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
