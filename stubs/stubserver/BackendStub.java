// Stand-in for the app's backend (ConstantsSpHelper.getBaseUrl(), preference SP_BASE_URL): MainApi's paths,
// /heartbeat, /group/app/api/get_configs and get_version, the web pages the app opens on it, the VIP parse page
// the configs name, and (through BoxApiStub) the game box API. State lives in memory: users, tokens, coins,
// sign-ins, logs. Every user is unpaid (type "0", no privilege, no redeem code) until a test calls setTier or
// addRedeemCode here. Replies use the envelope {code, message, data}; a bad token answers code 403.
package stubserver;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStub extends StubHttp {
    static final int PAGE_SIZE = 20;
    static final int INVITE_REWARD = 50;
    static final int IQIYI_PAGE_SIZE = 50;
    private static final int[] LEVELS = {0, 100, 300, 600, 1000, 2000};

    /** A user of the backend and of the game box. */
    public static class User {
        public final int id;
        public String username = "";
        public String password = "";
        public String openid = "";
        public String nickname = "";
        public String token = "";
        public String type = "0";
        public String code;
        public String bindCode = "";
        public String isAgent = "0";
        public String createdAt = now();
        public int coins;
        public int experience;
        final Set<String> signDates = new HashSet<>();
        final List<Map<String, Object>> coinLog = new CopyOnWriteArrayList<>();
        final Map<String, String> privileges = new LinkedHashMap<>(); // exchange type -> end, yyyy-MM-dd HH:mm:ss
        final List<Map<String, Object>> codeLog = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> analyses = new CopyOnWriteArrayList<>();
        final Set<String> clickedAds = new HashSet<>();
        // game box
        String phone = "";
        double money;
        int gameSeconds;
        final Map<String, Integer> daySeconds = new ConcurrentHashMap<>(); // date|gameId -> seconds
        final List<String> lately = new CopyOnWriteArrayList<>();
        final Set<String> boxSignDates = new HashSet<>();
        String makeUpDate = "";
        final Set<String> received = new HashSet<>();
        final Map<String, Integer> claims = new ConcurrentHashMap<>();
        final List<Map<String, Object>> moneyLog = new CopyOnWriteArrayList<>();
        final Map<String, String> videos = new ConcurrentHashMap<>(); // dataId -> type, "+done" when rewarded

        User(int id) {
            this.id = id;
            code = Integer.toString(id * 7 + 100000, 36).toUpperCase();
        }

        void addCoins(int amount, String remarks) {
            coins += amount;
            coinLog.add(0, obj("remarks", remarks, "created_at", now(), "type", amount >= 0 ? "1" : "2",
                    "how_many", String.valueOf(Math.abs(amount))));
        }

        boolean hasPrivilege(String type) {
            return privileges.getOrDefault(type, "").compareTo(now()) > 0;
        }
    }

    /** Things the coins buy: the app's exchange type -> title, price, months (999 = permanent). */
    static final String[][] EXCHANGES = {
            {"go_ad", "1个月免广告", "700", "1"},
            {"multiple_play", "永久倍速播放", "3000", "999"},
            {"change_play", "永久MX播放器", "3000", "999"},
            {"cache", "3个月缓存下载", "1500", "3"},
            {"Short_url", "1个月短链接", "300", "1"},
    };

    /** Ads: id, title, points for a click, flag, type (AdClickHelper: 1 searches the descriptions, here the keyword
     *  given last; 2 opens the link; 3 downloads and installs it). */
    static final String[][] ADS = {
            {"1", "看视频领金币", "5", "task", "1", "雾港来信"},
            {"2", "体验小游戏", "8", "task", "2"},
            {"4", "下载应用领金币", "10", "task", "3"},
            {"3", "首页横幅", "2", "banner", "2"},
            // 广告 SDK 的广告被点/看完时 AdUtil.onAdClick 上报的 id：开屏、插屏、激励视频、信息流
            {"56", "开屏广告", "2", "sdk", "2"},
            {"57", "插屏广告", "2", "sdk", "2"},
            {"58", "激励视频", "10", "sdk", "2"},
            {"60", "信息流广告", "2", "sdk", "2"},
    };
    static final String DLAN_APK = "dlan-cast.apk";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final Map<String, String[]> redeemCodes = new ConcurrentHashMap<>(); // code -> coins, used by
    private final List<String> shortUrls = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>(); // broadcasts and feedback
    private final CmsStub cms;
    private final BoxApiStub box = new BoxApiStub(this);
    private int latestVersionCode = 5;
    private String latestVersionName = "0.5";
    private String latestContent = "";
    private boolean latestForce;

    public BackendStub(CmsStub cms) {
        this.cms = cms;
    }

    // ---------------------------------------------------------------- calls for tests

    /** Creates a user with a password, as /api/v3/register does. */
    public User addUser(String username, String password) {
        User user = new User(nextId.getAndIncrement());
        user.username = username;
        user.password = password;
        user.nickname = username;
        users.put(user.id, user);
        return user;
    }

    public User findUser(String username) {
        for (User user : users.values()) {
            if (user.username.equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** Only a test sets a tier; everyone else stays type "0". */
    public void setTier(String username, String type) {
        findUser(username).type = type;
    }

    /** A redeem code worth some coins. */
    public void addRedeemCode(String code, int coins) {
        redeemCodes.put(code, new String[]{String.valueOf(coins), ""});
    }

    public void setLatestVersion(int code, String name, String content, boolean force) {
        latestVersionCode = code;
        latestVersionName = name;
        latestContent = content;
        latestForce = force;
    }

    // ---------------------------------------------------------------- helpers

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static Res ok(String message, Object data) {
        return json(200, obj("code", 200, "message", message, "data", data));
    }

    static Res fail(int code, String message) {
        return json(200, obj("code", code, "message", message, "data", null));
    }

    static Res expired() {
        return fail(403, "登录已失效，请重新登录");
    }

    User byToken(String token) {
        for (User user : users.values()) {
            if (!token.isEmpty() && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    String login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    /** The task screen reads day_num as the coins earned today, total_num as all coins earned, sing_day as the streak. */
    Map<String, Object> userBeen(User user) {
        int todayCoins = 0;
        int totalCoins = 0;
        for (Map<String, Object> entry : user.coinLog) {
            if (entry.get("type").equals("1")) {
                int amount = Integer.parseInt((String) entry.get("how_many"));
                totalCoins += amount;
                todayCoins += ((String) entry.get("created_at")).startsWith(today()) ? amount : 0;
            }
        }
        return obj("userId", String.valueOf(user.id), "username", user.username, "token", user.token,
                "created_at", user.createdAt, "code", user.code, "is_agent", user.isAgent,
                "experience", String.valueOf(user.experience), "type", user.type,
                "expiryTime", user.privileges.getOrDefault("go_ad", ""), "key_today_money", "0", "key_month_money", "0",
                "integral", String.valueOf(user.coins), "day_num", String.valueOf(todayCoins),
                "sing_day", String.valueOf(streak(user.signDates)), "total_num", String.valueOf(totalCoins),
                "is_sign", user.signDates.contains(today()), "is_go_ad", user.hasPrivilege("go_ad"),
                "is_multiple_play", user.hasPrivilege("multiple_play"), "is_change_play", user.hasPrivilege("change_play"));
    }

    /** Consecutive days signed, ending today (or yesterday when today is not signed yet). */
    static int streak(Set<String> dates) {
        LocalDate day = LocalDate.now();
        if (!dates.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (dates.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    // ---------------------------------------------------------------- routes

    /** One request at a time, so the state needs no finer locking (the socket stand-in locks this object too). */
    @Override
    protected synchronized Res serve(Req req) throws Exception {
        String path = req.path;
        if (path.startsWith("/api/v1/")) {
            return box.serve(req);
        }
        if (path.startsWith("/help_show/")) {
            return helpPage(path.substring("/help_show/".length()));
        }
        if (path.startsWith("/s/")) {
            int index = Integer.parseInt(path.substring(3));
            return text(302, "text/plain", "").header("Location", shortUrls.get(index));
        }
        if (path.startsWith("/play/") || path.startsWith("/game/") || path.startsWith("/download/")) {
            return media(req);
        }
        switch (path) {
            case "/":
            case "/heartbeat":
                return text(200, "text/plain", "ok " + now());
            case "/group/app/api/get_configs":
                return configs(req);
            case "/group/app/api/get_version":
                return version(req);
            case "/api/v3/home/login":
                return loginUser(req);
            case "/api/v3/register":
                return register(req);
            case "/api/v3/get_chanel_info":
                return ok("ok", nav(req.get("type")));
            case "/api/v3/parsing":
                return parsing(req);
            case "/api/v3/parsing_lists":
                return parsingLists(req);
            case "/api/v3/play_list/qq":
            case "/api/v3/play_list/qq_column":
                return qqList(req);
            case "/api/v3/play_list/iqiyi_album_id":
                return iqiyiAlbumId(req);
            case "/api/v3/play_list/iqiyi_av_list":
            case "/api/v3/play_list/iqiyi_albums":
                return iqiyiList(req);
            case "/api/v3/play_list/mgtv":
                return mgtvList(req);
            case "/api/v3/play_list/bilibili":
                return bilibiliList(req);
            case "/api/get_short_url":
                return shortUrl(req);
            case "/api/get_ad":
                return ok("ok", ads(req.get("flag")));
            case "/help_feedback":
                return feedback(req);
            case "/jx/":
                return vipParsePage(req);
            case "/recharge":
                return html("<h1>充值 " + req.get("money") + " 元</h1><p>本地替身不受理支付，未充值。</p>");
            case "/game_center":
                return box.gameCenter(req);
            case "/download":
                return html("<h1>下载</h1><a href=\"" + url() + "/download/app-" + latestVersionCode + ".apk\">"
                        + latestVersionName + "</a>");
            default:
                break;
        }
        User user = byToken(req.get("token"));
        if (user == null) {
            return path.startsWith("/api/") ? expired() : text(404, "text/plain", "not found");
        }
        switch (path) {
            case "/api/sign":
                return sign(user);
            case "/api/click_ad":
                return clickAd(req, user);
            case "/api/v3/get_user_info":
                return ok("ok", userBeen(user));
            case "/api/v3/get_analysis":
                return ok("ok", analyses(user));
            case "/api/v3/save_analysis":
                return saveAnalysis(req, user);
            case "/api/v3/delete_analysis":
                return deleteAnalysis(req, user);
            case "/api/get_exchange_lists":
                return exchangeLists(user);
            case "/api/exchange":
                return exchange(req, user);
            case "/api/exchange_code":
                return exchangeCode(req, user);
            case "/api/get_exchange_codeLog":
                return ok("ok", page(user.codeLog, req.getInt("page", 1)));
            case "/api/get_integral_log":
                return ok("ok", page(user.coinLog, req.getInt("page", 1)));
            case "/api/invitation_record":
                return invitations(req, user);
            case "/api/v3/get_upgrade_money":
                return upgradeMoney(user);
            case "/api/v3/broad":
                return broadcast(req, user);
            case "/api/v3/set_agent":
                user.isAgent = "1";
                return ok("已申请成为代理", null);
            case "/api/v3/callAd":
                messages.add(obj("user_id", user.id, "callAd", now()));
                return ok("ok", null);
            case "/api/v3/cancel":
                users.remove(user.id);
                return ok("账号已注销", null);
            default:
                return text(404, "text/plain", "not found");
        }
    }

    // ---------------------------------------------------------------- config and version

    /** Config entries for the flags in data (comma separated); unknown flags are left out. */
    private Res configs(Req req) throws Exception {
        if (req.get("app").isEmpty() || req.get("data").isEmpty()) {
            return fail(400, "缺少参数 app / data");
        }
        List<Object> list = new ArrayList<>();
        for (String flag : req.get("data").split(",")) {
            String value = configValue(flag.trim());
            if (value != null) {
                list.add(obj("id", list.size() + 1, "code", 1, "flag", flag.trim(), "value", value,
                        "extend_1", "", "extend_2", "", "extend_3", ""));
            }
        }
        return ok("ok", list);
    }

    String configValue(String flag) throws Exception {
        String base = url();
        switch (flag) {
            case "app_ad_key_gro_more":
                return GSON.toJson(obj("app_key", "stub-app", "splash_id", "stub-splash", "splash_bottom_id",
                        "stub-splash-bottom", "video_id", "stub-reward", "feed_id", "stub-feed", "insert_id",
                        "stub-insert", "new_insert_id_half", "stub-insert-half", "new_insert_id_full", "stub-insert-full"));
            case "app_ad_switch_channel":
                return GSON.toJson(obj("tt_splash", true, "tt_splash_feed_list", true,
                        "tt_splash_insert_new_half", true, "tt_splash_insert_new_full", false, "tt_insert", true,
                        "tt_insert_new", true, "tt_feed_video", true, "tt_reward_video", true,
                        "tt_reward_video_first_ignore", 0, "tt_reward_video_jg", 3, "tt_insert_full", false,
                        "tab_zyxt", true, "tab_rec_tag", "热门,最新,经典,豆瓣高分,华语,欧美,韩国,日本",
                        "tab_filter_text", "", "tab_filter_select", false, "search_view", true,
                        "main_game_center", "{host}/game_center?token={token}&device_code={device_code}",
                        "is_market", false, "is_read_mode", false));
            case "app_parameter":
                return GSON.toJson(obj("client_id", "", "client_secret", "", "download_url", base + "/download",
                        "share_text", "发现一个看片的好应用，下载地址：" + base + "/download", "notice_first_igore", 0,
                        "notice_text", latestVersionName + " 版公告：播放失败时请切换线路或解析接口，详见常见问题。",
                        "notice_code", latestVersionCode, "notice_always", false, "hide_cancel", false,
                        "confirm_url", base + "/help_show/22", "force_ad_splash", false, "reward_first_ignore", 0,
                        "dlan_download_url", base + "/download/" + DLAN_APK, "dlan_package_name", ""));
            case "search_filter":
                return GSON.toJson(obj("type", "博彩|赌场", "name", "", "onlyType", ""));
            case "config_vip_api_2": {
                List<Object> apis = new ArrayList<>();
                for (String vendor : new String[]{"qq", "iqiyi", "youku", "mgtv"}) {
                    apis.add(obj("apiId", vendor, "apiUrl", base + "/jx/?url=", "errorCount", 0,
                            "userAgent", "mobile", "isTop", true));
                }
                return GSON.toJson(apis);
            }
            case "config_plugin_list_new1": {
                List<Object> plugins = new ArrayList<>();
                for (String site : new String[]{"a", "b"}) {
                    plugins.add(obj("key", "stub_" + site, "name", "资源站" + site.toUpperCase(),
                            "searchUrl", cms.searchUrl(site), "detailUrl", cms.detailUrl(site)));
                }
                return GSON.toJson(obj("list_mx", plugins));
            }
            case "fragment_mine":
                return GSON.toJson(obj("notice_text", "<p>用户 " + users.size() + " 人</p>",
                        "is_agent_show", true, "is_reward_show", true));
            case "fragment_task_list_2": {
                // built-in tasks (type 0, picked by TaskAdapter's flags), then the ads that pay for a click
                List<Object> tasks = new ArrayList<>();
                tasks.add(obj("id", 0, "title", "每日签到", "descriptions", "签到领金币，连续签到奖励更多", "flag", "SIGN",
                        "type", 0));
                tasks.add(obj("id", 0, "title", "看广告赚金币", "descriptions", "点击广告领金币", "flag", "CLCIK_AD",
                        "type", 0));
                tasks.add(obj("id", 0, "title", "分享给好友", "descriptions", "好友用你的邀请码注册，你得"
                        + INVITE_REWARD + "金币", "flag", "SHARE", "type", 0));
                tasks.addAll(ads("task"));
                return GSON.toJson(tasks);
            }
            case "index_daily_play_list_fragment":
                return GSON.toJson(obj("tab", "热门|高分|经典"));
            case "recharge_content":
                return "<p>&appname& 金币可兑换免广告、倍速播放等特权。</p>";
            case "recharge_url":
                return base + "/recharge?money={money}&token={token}";
            case "recharge_setting": {
                List<Object> settings = new ArrayList<>();
                for (int money : new int[]{6, 30, 68}) {
                    settings.add(obj("money", money, "integral", money * 100, "experience", money * 10));
                }
                return GSON.toJson(settings);
            }
            case "config_rule_rank":
                return BoxApiStub.rankRule();
            case "config_rule_sign":
                return BoxApiStub.signRule();
            case "config_rule_red_duobao":
                return BoxApiStub.welfareRule();
            case "user_agreement_text":
                return "<h3>用户协议</h3><p>本地替身服务器提供的测试协议文本。</p>";
            case "privacy_policy_text":
                return "<h3>隐私政策</h3><p>本地替身服务器只在内存里保存账号数据，停止即清空。</p>";
            case "mianze_text":
                return "<h3>版权与免责声明</h3><p>资源均来自本地替身资源站。</p>";
            case "agent_rule":
                return "<p>代理可得邀请用户打赏金额的分成，收益按日、按月统计。</p>";
            default:
                return null;
        }
    }

    /** VersionUpdateEntitiy JSON; data is the client's version code. */
    private Res version(Req req) throws Exception {
        boolean update = req.getInt("data", 0) < latestVersionCode;
        String apk = new String(apk("app-" + latestVersionCode + ".apk"), StandardCharsets.UTF_8);
        Map<String, Object> download = update ? obj("mDownloadUrl", url() + "/download/app-" + latestVersionCode + ".apk",
                "mDownloadBrowser", url() + "/download", "mIsShowNotification", true, "mMd5", md5(apk),
                "mSize", String.valueOf(apk.length())) : null;
        return json(200, obj("mHasUpdate", update, "mIsForce", update && latestForce, "mIsAutoInstall", false,
                "mIsIgnorable", !latestForce, "mIsSilent", false, "mVersionCode", latestVersionCode,
                "mVersionName", latestVersionName, "mUpdateContent", latestContent, "mDownloadEntity", download));
    }

    // ---------------------------------------------------------------- account

    private Res register(Req req) {
        String username = req.get("username").trim();
        if (username.isEmpty() || req.get("password").length() < 6) {
            return fail(400, "用户名不能为空，密码需6字符以上");
        }
        if (findUser(username) != null) {
            return fail(400, "用户名已存在");
        }
        User user = addUser(username, req.get("password"));
        bind(user, req.get("code"));
        return ok("注册成功", null);
    }

    /** Binds a user to the inviter with this code once; the inviter gets INVITE_REWARD coins. */
    String bind(User user, String code) {
        if (code.isEmpty()) {
            return "邀请码不能为空";
        }
        if (!user.bindCode.isEmpty()) {
            return "已绑定过邀请码";
        }
        for (User inviter : users.values()) {
            if (inviter.code.equalsIgnoreCase(code.trim()) && inviter != user) {
                user.bindCode = inviter.code;
                inviter.addCoins(INVITE_REWARD, "邀请 " + user.nickname);
                return null;
            }
        }
        return "邀请码不存在";
    }

    private Res loginUser(Req req) {
        User user = findUser(req.get("username").trim());
        if (user == null || !user.password.equals(req.get("password"))) {
            return fail(400, "用户名或密码错误");
        }
        login(user);
        return ok("登录成功", userBeen(user));
    }

    private Res invitations(Req req, User user) {
        List<Object> lists = new ArrayList<>();
        for (User other : users.values()) {
            if (other.bindCode.equals(user.code)) {
                lists.add(obj("username", other.nickname, "created_at", other.createdAt,
                        "how_many", String.valueOf(INVITE_REWARD)));
            }
        }
        return ok("ok", obj("total", lists.size(), "lists", page(lists, req.getInt("page", 1))));
    }

    // ---------------------------------------------------------------- coins

    private Res sign(User user) {
        if (!user.signDates.add(today())) {
            return fail(400, "今日已签到");
        }
        int reward = 10 + 2 * Math.min(streak(user.signDates) - 1, 5);
        user.addCoins(reward, "签到奖励");
        user.experience += 5;
        return ok("签到成功，获得" + reward + "金币", obj("num", String.valueOf(reward)));
    }

    private Res clickAd(Req req, User user) {
        for (String[] ad : ADS) {
            if (ad[0].equals(req.get("ad_id"))) {
                String key = Base64.getEncoder().encodeToString(
                        (user.id + ":" + ad[0] + ":YOUR_SIGN_SALT").getBytes(StandardCharsets.UTF_8));
                if (!key.equals(req.get("key"))) {
                    return fail(400, "签名错误");
                }
                if (!user.clickedAds.add(today() + "|" + ad[0])) {
                    return fail(400, "今日已领取过该奖励");
                }
                user.addCoins(Integer.parseInt(ad[2]), ad[1]);
                return ok("ok", obj("title", ad[1], "point_value", ad[2]));
            }
        }
        return fail(400, "广告不存在");
    }

    List<Object> ads(String flag) {
        List<Object> list = new ArrayList<>();
        for (String[] ad : ADS) {
            if (flag.isEmpty() || flag.equals(ad[3])) {
                String link = ad[4].equals("3") ? url() + "/download/ad-" + ad[0] + ".apk" : url() + "/game/" + ad[0];
                list.add(obj("id", Integer.parseInt(ad[0]), "title", ad[1],
                        "descriptions", ad.length > 5 ? ad[5] : "点击得" + ad[2] + "金币",
                        "flag", ad[3], "type", Integer.parseInt(ad[4]), "image", url() + "/game/" + ad[0] + ".png", "height", 0,
                        "link_url", link, "file_md5", "", "file_notif_title", ad[4].equals("3") ? "正在下载" + ad[1] : "",
                        "file_size", "",
                        "systemBrowser", false, "isForceShow", false, "isHideSnifferBtn", true,
                        "isHideTopTitle", false, "isHideFloatMenu", true, "isHideBottom", false));
            }
        }
        return list;
    }

    private Res exchangeLists(User user) {
        List<Object> yes = new ArrayList<>();
        List<Object> no = new ArrayList<>();
        for (String[] item : EXCHANGES) {
            if (user.hasPrivilege(item[0])) {
                yes.add(obj("title", item[1], "end_time", user.privileges.get(item[0]), "type", item[0]));
            } else {
                no.add(obj("title", item[1], "integral", Integer.parseInt(item[2]), "validity", item[3], "type", item[0]));
            }
        }
        return ok("ok", obj("yesExchangeArray", yes, "noExchangeArray", no));
    }

    /** Adds months to a privilege (from its end while it lasts); 999 months reads as permanent in the app. */
    private void grant(User user, String type, int months) {
        LocalDateTime from = user.hasPrivilege(type) ? LocalDateTime.parse(user.privileges.get(type), DATE_TIME)
                : LocalDateTime.now();
        user.privileges.put(type, from.plusMonths(months).format(DATE_TIME));
    }

    private Res exchange(Req req, User user) {
        for (String[] item : EXCHANGES) {
            if (item[0].equals(req.get("type"))) {
                int price = Integer.parseInt(item[2]);
                if (req.getInt("integral_num", -1) != price) {
                    return fail(400, "兑换金币数不对");
                }
                if (user.coins < price) {
                    return fail(400, "金币不足，还差" + (price - user.coins) + "金币");
                }
                user.addCoins(-price, "兑换" + item[1]);
                grant(user, item[0], Integer.parseInt(item[3]));
                return ok("兑换成功：" + item[1], null);
            }
        }
        return fail(400, "没有这个兑换项");
    }

    private Res exchangeCode(Req req, User user) {
        String[] code = redeemCodes.get(req.get("code").trim());
        if (code == null) {
            return fail(400, "兑换码无效");
        }
        if (!code[1].isEmpty()) {
            return fail(400, "兑换码已被使用");
        }
        code[1] = String.valueOf(user.id);
        user.addCoins(Integer.parseInt(code[0]), "兑换码 " + req.get("code").trim());
        user.codeLog.add(0, obj("code", req.get("code").trim(), "face_value", code[0], "use_at", now()));
        return ok("兑换成功", null);
    }

    private Res upgradeMoney(User user) {
        List<Object> list = new ArrayList<>();
        for (int level = 1; level < LEVELS.length; level++) {
            if (user.experience < LEVELS[level]) {
                list.add(obj("text", "升级到LV" + level + "（还需" + (LEVELS[level] - user.experience) + "经验）",
                        "money", String.valueOf(level * 50),
                        "url", url() + "/recharge?money=" + level * 50 + "&token=" + user.token));
            }
        }
        return ok("ok", list);
    }

    // ---------------------------------------------------------------- VIP parse and play

    private List<Object> analyses(User user) throws Exception {
        List<Object> list = new ArrayList<>();
        list.add(obj("id", 0, "user_id", 0, "title", "默认解析", "url", url() + "/jx/?url="));
        list.addAll(user.analyses);
        return list;
    }

    private Res saveAnalysis(Req req, User user) {
        if (req.get("title").trim().isEmpty() || !req.get("url").startsWith("http")) {
            return fail(400, "请填写名称和 http 地址");
        }
        if (!req.get("id").isEmpty()) {
            for (Map<String, Object> item : user.analyses) {
                if (String.valueOf(item.get("id")).equals(req.get("id"))) {
                    item.put("title", req.get("title"));
                    item.put("url", req.get("url"));
                    return ok("修改成功", null);
                }
            }
            return fail(400, "没有这条解析");
        }
        int id = 1;
        for (Map<String, Object> item : user.analyses) {
            id = Math.max(id, (Integer) item.get("id") + 1);
        }
        user.analyses.add(obj("id", id, "user_id", user.id, "title", req.get("title"), "url", req.get("url")));
        return ok("保存成功", null);
    }

    private Res deleteAnalysis(Req req, User user) {
        boolean removed = user.analyses.removeIf(item -> String.valueOf(item.get("id")).equals(req.get("id")));
        return removed ? ok("删除成功", null) : fail(400, "只能删除自己添加的解析");
    }

    /** api/v3/parsing: a play address for a source page (raw JSON, not the envelope). */
    private Res parsing(Req req) throws Exception {
        if (!req.get("url").startsWith("http")) {
            return json(200, obj("code", 400, "message", "url 不正确", "videoUrl", "", "videoFormat", "", "from", ""));
        }
        String from = req.get("appoint_api").isEmpty() ? url() + "/jx/?url=" : req.get("appoint_api");
        return json(200, obj("code", 200, "message", "ok", "videoUrl", url() + "/play/" + md5(req.get("url")) + ".m3u8",
                "videoFormat", "m3u8", "from", from));
    }

    /** api/v3/parsing_lists: episodes of the catalogue title a vendor page belongs to. */
    private Res parsingLists(Req req) {
        for (Catalogue.Film film : Catalogue.FILMS) {
            for (String vendor : film.vendors) {
                if (film.vendorUrl(vendor).equals(req.get("url"))) {
                    List<Object> list = new ArrayList<>();
                    for (int ep = 1; ep <= film.episodes; ep++) {
                        list.add(obj("title", film.isTv() ? "第" + ep + "集" : "正片", "url", req.get("url") + "?ep=" + ep));
                    }
                    return ok("ok", list);
                }
            }
        }
        return fail(404, "没有找到剧集");
    }

    // ---------------------------------------------------------------- vendor play lists (raw JSON, 404 for an unknown title)

    /** qq: the cover's episodes whose number is in range ("from-to"); qq_column: all of them, with totalEpisode. */
    private Res qqList(Req req) {
        boolean column = req.path.endsWith("_column");
        Catalogue.Film film = Catalogue.Film.byVendorId("qq", req.get(column ? "id" : "vid"));
        if (film == null) {
            return text(404, "text/plain", "not found");
        }
        String[] range = (column ? "0-" + film.episodes : req.get("range")).split("-");
        List<Object> videos = new ArrayList<>();
        for (int ep = Math.max(1, Integer.parseInt(range[0])); ep <= Math.min(film.episodes, Integer.parseInt(range[1])); ep++) {
            videos.add(obj("episode_number", String.valueOf(ep), "id", film.vendorId("qq") + "e" + ep,
                    "title", film.episodeTitle(ep), "playUrl", film.vendorUrl("qq") + "?ep=" + ep, "type", "1"));
        }
        return json(200, obj("PlaylistItem", obj("name", film.title, "title", film.title,
                "totalEpisode", film.episodes, "videoPlayList", videos)));
    }

    private Res iqiyiAlbumId(Req req) {
        for (Catalogue.Film film : Catalogue.FILMS) {
            if (film.vendors.contains("iqiyi") && film.vendorUrl("iqiyi").equals(req.get("url"))) {
                return json(200, obj("code", "200", "data", obj("albumId", film.vendorId("iqiyi"))));
            }
        }
        return text(404, "text/plain", "not found");
    }

    /** iqiyi_av_list answers data.epsodelist, iqiyi_albums data."2"; a page holds IQIYI_PAGE_SIZE episodes. */
    private Res iqiyiList(Req req) {
        Catalogue.Film film = Catalogue.Film.byVendorId("iqiyi", req.get("album_id"));
        if (film == null) {
            return text(404, "text/plain", "not found");
        }
        int page = req.getInt("page", 1);
        List<Object> episodes = new ArrayList<>();
        for (int ep = (page - 1) * IQIYI_PAGE_SIZE + 1; ep <= Math.min(film.episodes, page * IQIYI_PAGE_SIZE); ep++) {
            episodes.add(obj("name", film.title + " " + film.episodeTitle(ep), "shortTitle", film.episodeTitle(ep),
                    "order", ep, "playUrl", film.vendorUrl("iqiyi") + "?ep=" + ep, "tvId", film.vendorId("iqiyi") + "e" + ep));
        }
        if (req.path.endsWith("iqiyi_albums")) {
            return json(200, obj("code", "200", "data", obj("2", episodes)));
        }
        return json(200, obj("code", "200", "data", obj("albumId", film.vendorId("iqiyi"), "epsodelist", episodes,
                "hasMore", page * IQIYI_PAGE_SIZE < film.episodes, "page", page, "size", IQIYI_PAGE_SIZE,
                "total", film.episodes, "videoCount", film.episodes)));
    }

    /** The list's url is a path on the vendor's site. */
    private Res mgtvList(Req req) {
        Catalogue.Film film = Catalogue.Film.byVendorId("mgtv", req.get("cid"));
        if (film == null) {
            return text(404, "text/plain", "not found");
        }
        String path = URI.create(film.vendorUrl("mgtv")).getPath();
        List<Object> list = new ArrayList<>();
        for (int ep = 1; ep <= film.episodes; ep++) {
            list.add(obj("clip_id", film.vendorId("mgtv"), "t1", String.valueOf(ep), "t3", film.episodeTitle(ep),
                    "url", path + "?ep=" + ep));
        }
        return json(200, obj("data", obj("list", list, "pageNo", 1, "pageSize", list.size(), "total", film.episodes)));
    }

    private Res bilibiliList(Req req) {
        Catalogue.Film film = Catalogue.Film.byVendorId("bilibili", req.get("season_id"));
        if (film == null) {
            return text(404, "text/plain", "not found");
        }
        List<Object> episodes = new ArrayList<>();
        for (int ep = 1; ep <= film.episodes; ep++) {
            episodes.add(obj("title", String.valueOf(ep), "long_title", film.episodeTitle(ep),
                    "share_url", film.vendorUrl("bilibili") + "?ep=" + ep));
        }
        return json(200, obj("result", obj("main_section", obj("episodes", episodes))));
    }

    /** The VIP parse page the config names: a page with the video for the source URL. */
    private Res vipParsePage(Req req) throws Exception {
        if (!req.get("url").startsWith("http")) {
            return text(400, "text/html; charset=utf-8", "<p>url 不正确</p>");
        }
        return html("<video controls src=\"" + url() + "/play/" + md5(req.get("url")) + ".m3u8\"></video>");
    }

    private Res media(Req req) throws Exception {
        if (req.path.startsWith("/play/")) {
            // The playlist holds no media segments before EXT-X-ENDLIST, so an HLS player has
            // nothing to play from it.
            return text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n");
        }
        if (req.path.startsWith("/download/")) {
            byte[] apk = apk(req.path.substring("/download/".length()));
            return apk == null ? text(404, "text/plain", "not found")
                    : new Res(200, "application/vnd.android.package-archive", apk);
        }
        return box.gamePage(req);
    }

    /** The APKs /download/ serves: the latest app (app-<code>.apk), the casting app and the download ads' apps. */
    private byte[] apk(String name) {
        boolean known = name.equals("app-" + latestVersionCode + ".apk") || name.equals(DLAN_APK);
        for (String[] ad : ADS) {
            known |= ad[4].equals("3") && name.equals("ad-" + ad[0] + ".apk");
        }
        // These bytes are short text and not an APK archive, so Android cannot install what
        // /download/ serves; version() computes mMd5 and mSize over this text.
        return known ? ("stub apk " + name.replaceAll("^app-|\\.apk$", "")).getBytes(StandardCharsets.UTF_8) : null;
    }

    // ---------------------------------------------------------------- other

    private List<Object> nav(String type) {
        List<Object> list = new ArrayList<>();
        if (type.equals("1")) {
            for (String site : new String[]{"a", "b"}) {
                list.add(obj("title", "资源站" + site.toUpperCase(), "url", cms.url() + "/" + site + "/", "extend2", ""));
            }
        }
        return list;
    }

    private Res shortUrl(Req req) {
        String target = req.params.containsKey("url") ? req.get("url") : req.body.trim();
        if (!target.startsWith("http")) {
            return fail(400, "url 不正确");
        }
        shortUrls.add(target);
        return ok("ok", obj("url", url() + "/s/" + (shortUrls.size() - 1)));
    }

    private Res broadcast(Req req, User user) {
        if (req.get("content").trim().isEmpty()) {
            return fail(400, "内容不能为空");
        }
        messages.add(obj("user_id", user.id, "content", req.get("content"), "created_at", now()));
        return ok("发送成功", null);
    }

    private Res helpPage(String id) {
        switch (id) {
            case "22":
                return html("<h1>常见问题</h1><p>播放失败时请切换线路或解析接口。</p>");
            case "26":
                StringBuilder levels = new StringBuilder("<h1>等级说明</h1><ul>");
                for (int level = 1; level < LEVELS.length; level++) {
                    levels.append("<li>LV").append(level).append("：").append(LEVELS[level]).append(" 经验</li>");
                }
                return html(levels.append("</ul>").toString());
            case "27":
                return html("<h1>金币说明</h1><p>每日签到 10 金币起，连续签到每天多 2 金币（最多多 10）；邀请好友得 "
                        + INVITE_REWARD + " 金币。</p>");
            default:
                return text(404, "text/plain", "not found");
        }
    }

    private Res feedback(Req req) {
        User user = byToken(req.get("token"));
        if (req.method.equals("POST")) {
            if (user == null || req.get("content").trim().isEmpty()) {
                return html("<p>提交失败：请登录并填写内容</p>");
            }
            messages.add(obj("user_id", user.id, "feedback", req.get("content"), "created_at", now()));
            return html("<p>提交成功，感谢反馈</p>");
        }
        return html("<h1>意见反馈</h1><form method=\"post\" action=\"" + url() + "/help_feedback\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + req.get("token") + "\">"
                + "<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
    }

    static List<User> sorted(Map<Integer, User> users) {
        List<User> list = new ArrayList<>(users.values());
        Collections.sort(list, (a, b) -> Integer.compare(b.gameSeconds, a.gameSeconds));
        return list;
    }
}
