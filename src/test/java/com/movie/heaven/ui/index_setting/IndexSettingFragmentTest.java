/*
 * Hosts IndexSettingFragment in MainActivity the way its pager does, and checks that the settings
 * list shows the entries for checking updates and clearing the cache.
 */
package com.movie.heaven.ui.index_setting;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static org.junit.Assert.assertNotNull;

import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexSettingFragmentTest {

    @Test
    public void theSettingsTabShowsTheSettingsList() {
        // as in MainActivity's pager (the settings list reads MainActivity's tabs): added while another tab shows,
        // then the user selects it
        IndexSettingFragment fragment = new IndexSettingFragment();
        fragment.setUserVisibleHint(false);
        StandIns.host(MainActivity.class, fragment);
        fragment.setUserVisibleHint(true);

        // The checks run right after the hint turns true, with no wait, so the list must be built
        // synchronously when the fragment becomes visible.
        assertNotNull(findText(fragment.getView(), "检查更新"));
        assertNotNull(findText(fragment.getView(), "清理缓存"));
    }
}
