/*
 * Derives channel-specific behaviour from a build channel name, which getChannel fixes as "hanjv",
 * so isHanjv is the only channel test here that returns true and all the others return false.
 * rewriteApiPath uses these channel tests to remap request paths, replaceAppName fills the app
 * name into HTML, and isMineFragmentShown inspects the MainActivity that ActivityStack returns.
 */
package app.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.movie.heaven.app.App;
import com.movie.heaven.ui.green_mine.GreenMineFragment;
import com.movie.heaven.ui.index_mine.MineFragment;
import com.movie.heaven.ui.main.MainActivity;

import app.prefs.SettingSpHelper;
import app.presenter.base.ActivityStack;

import java.util.List;

public class ChannelHelper {


    public static String rewriteApiPath(String api) {

        if (ChannelHelper.isGreen()) {            //green渠道 将v3换位api
            api = api.replaceAll("/api/v3/", "/api/");
        } else if (!(ChannelHelper.isDyld() || ChannelHelper.isGreen())) {    //除了dyld green渠道 将v3换为v2
            api = api.replaceAll("/api/v3/", "/imj/api/v2/");
        }
        return api;
    }


    public static String replaceAppName(String html) {
        // Every "&appname&" placeholder in the markup is replaced by the app name read from the
        // application context.
        html = html.replaceAll("&appname&", DeviceUtil.getAppName(App.getContext()));
        return html;
    }

    public static String getChannel() {
        return "hanjv";
    }

    public static boolean isMineFragmentShown() {
        // The instanceof test also covers a null result when no MainActivity is tracked, and the
        // method then returns false.
        Activity activity = ActivityStack.getInstance().getActivity(MainActivity.class);
        if (activity instanceof MainActivity) {
            List<Fragment> fragments = ((MainActivity) activity).fragments;
            if (fragments != null) {
                // Returns true as soon as either mine fragment type is found in the list; it
                // checks membership only, not whether that fragment is visible or added.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment f = fragments.get(i);
                    if (f instanceof MineFragment) {
                        return true;
                    } else if (f instanceof GreenMineFragment) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean isLogin() {
        // Login state comes from the show-reward preference, not from any account data.
        return SettingSpHelper.isShowReward();
    }

    public static boolean isDyld() {
        return "dyld".equals(getChannel());
    }

    public static boolean isGreen() {
        return "green".equals(getChannel());
    }

    public static boolean isHanjv() {
        return "hanjv".equals(getChannel());
    }

    public static boolean isHongkongTv() {
        return "hongkong_tv".equals(getChannel());
    }

    public static boolean isImj() {
        return "imj".equals(getChannel());
    }

    public static boolean isImj2Earth() {
        return "imj2_earth".equals(getChannel());
    }

    public static boolean isJapan() {
        return "japan".equals(getChannel());
    }

    public static boolean isMoon() {
        return "moon".equals(getChannel());
    }

    public static boolean isQiqiXiaoxiao() {
        return "qiqi_xiaoxiao".equals(getChannel());
    }

    public static boolean isReadXiaoxiao() {
        return "read_xiaoxiao".equals(getChannel());
    }

    public static boolean isRenrenMeijv() {
        return "renren_meijv".equals(getChannel());
    }

    public static boolean isTaijv() {
        return "taijv".equals(getChannel());
    }

    public static boolean isTeacupFox() {
        return "teacup_fox".equals(getChannel());
    }

    public static boolean isWeiguang() {
        return "weiguang".equals(getChannel());
    }

    public static boolean isXiguaMovies() {
        return "xigua_movies".equals(getChannel());
    }

    public static boolean isYingHua03() {
        return "ying_hua_03".equals(getChannel());
    }

    public static boolean isYingHuaChild() {
        return "ying_hua_child".equals(getChannel());
    }

    public static boolean isYinghua() {
        return "yinghua".equals(getChannel());
    }

    public static boolean isZhuihanfeng() {
        return "zhuihanfeng".equals(getChannel());
    }

}
