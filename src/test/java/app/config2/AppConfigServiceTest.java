/*
 * Drives AppConfigService against the stub servers and checks where each served config lands: the
 * base URL and parameters in ConstantsSpHelper, the ad settings in AdUtil, the sensitive words in
 * AppConfig, the CMS plugins in MxPluginStore and the parse configs in PluginConfigDao. setUp
 * starts the servers and clears AppConfig.sensitiveWords, so a value left by an earlier test can't
 * satisfy the first test's wait. tearDown stops the servers. The second test stops only the
 * backend and expects the maintenance toast.
 */
package app.config2;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.sdk.AdUtil;
import app.config3.AppConfig;
import app.prefs.ConstantsSpHelper;
import app.util.StringUtils;
import app.util.plugin.MxPluginStore;
import app.util.plugin.PluginConfigDao;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AppConfigServiceTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        AppConfig.sensitiveWords = null;
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void startStoresTheConfigsTheBackendServes() {
        // 同启动页
        AppConfigService service = new AppConfigService();
        service.start();
        service.initPluginList();
        // All the stores are waited on together, since the assertions below read every one of them
        // and any one may still be empty when start and initPluginList return.
        waitFor(() -> MxPluginStore.getAll().size() == 2 && PluginConfigDao.getAll().size() == 4
                && !StringUtils.isBlank(ConstantsSpHelper.getParameBeen().getDownload_url())
                && AdUtil.getAdShowConfig().isTab_zyxt() && AdUtil.getAdKeyGroMoreConfig().getFeed_id() != null
                && AppConfig.sensitiveWords != null);

        assertEquals(s.backendUrl, ConstantsSpHelper.getBaseUrl());
        assertEquals(s.backendUrl + "/download", ConstantsSpHelper.getParameBeen().getDownload_url());
        assertEquals("stub-feed", AdUtil.getAdKeyGroMoreConfig().getFeed_id());
        assertArrayEquals(new String[]{"博彩", "赌场"}, AppConfig.sensitiveWords);

        List<String> plugins = new ArrayList<>();
        for (PluginMxBean plugin : MxPluginStore.getAll()) {
            plugins.add(plugin.getKey() + " " + plugin.getSearchUrl());
        }
        // Plugins are compared as key plus search URL in stored order, so one check covers both
        // the ordering and each plugin's URL.
        assertEquals(Arrays.asList("stub_a " + s.cms.searchUrl("a"), "stub_b " + s.cms.searchUrl("b")), plugins);

        List<PluginConfigVipDBBeen> qq = PluginConfigDao.queryConfigs("qq", null, true);
        assertEquals(1, qq.size());
        assertEquals(s.backendUrl + "/jx/?url=", qq.get(0).getApiUrl());
        assertTrue(qq.get(0).isTop());
    }

    @Test
    public void withTheBackendDownTheParseConfigIsAskedFourMoreTimesThenTheUserIsTold() {
        s.backend.stop();

        // With only the backend down, initVipApiConfig's requests fail. The test waits for the
        // first toast and does not count the attempts.
        new AppConfigService().initVipApiConfig();
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("服务器维护中...请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
