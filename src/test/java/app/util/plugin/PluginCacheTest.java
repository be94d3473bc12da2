/*
 * Checks that the plugin list and parse configs fetched by AppConfigService are persisted in the
 * greenDAO database, and that a second fetch replaces the rows instead of adding to them. load
 * requests both lists. The test reads them once through the stores and again through a fresh
 * DaoSession opened on movie_heaven.db, as a restarted app would. It then loads again and waits
 * until the first row ids change.
 */
package app.util.plugin;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;

import com.movie.heaven.app.App;
import com.movie.heaven.been.greendao.DaoMaster;
import com.movie.heaven.been.greendao.DaoSession;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config2.AppConfigService;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class PluginCacheTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    private static void load() {
        AppConfigService service = new AppConfigService();
        service.initVipApiConfig();
        service.initPluginList();
    }

    @Test
    public void pluginListAndParseConfigsSurviveARestartAndAreReplacedNotAppended() {
        load();
        waitFor(() -> MxPluginStore.getAll().size() == 2 && PluginConfigDao.getAll().size() == 4);
        // The first ids are kept so the second load can be detected: replaced rows get new ids, so
        // a changed first id marks the reload as done.
        long firstPlugin = MxPluginStore.getAll().get(0).getId();
        long firstConfig = PluginConfigDao.getAll().get(0).getId();

        // 重启：新的会话从数据库文件读回
        DaoSession session = new DaoMaster(new DaoMaster.OpenHelper(App.getContext(), "movie_heaven.db").getWritableDb()).newSession();
        List<PluginMxBean> plugins = session.getPluginMxBeanDao().loadAll();
        List<PluginConfigVipDBBeen> configs = session.getPluginConfigVipDBBeenDao().loadAll();
        assertEquals(2, plugins.size());
        assertEquals(s.cms.detailUrl("b"), plugins.get(1).getDetailUrl());
        assertEquals(4, configs.size());
        // Rows read back keep their order and fields, so the fourth config still has the mgtv id
        // and mobile user agent it was stored with.
        assertEquals("mgtv", configs.get(3).getApiId());
        assertEquals("mobile", configs.get(3).getUserAgent());

        // 重启后再次下发：替换旧的，不重复
        load();
        waitFor(() -> MxPluginStore.getAll().get(0).getId() != firstPlugin
                && PluginConfigDao.getAll().get(0).getId() != firstConfig);
        // The sizes staying at 2 and 4 after the ids changed show that the old rows were removed,
        // not kept alongside the new ones.
        assertEquals(2, MxPluginStore.getAll().size());
        assertEquals(4, PluginConfigDao.getAll().size());
    }
}
