// Stand-in for the game box part of the app's backend (/api/v1/..., reached through app.api.ApiClient / BoxApi and
// /api/v1/member/bindCode, bindPhone, /api/v1/invite): WeChat sign-in, user page, games, rank, daily sign-in and tasks,
// welfare red packets, reward-video records, money log, withdrawal, friends' play rewards, plus the game pages and
// game centre page. Requests carry ParamsSigner's sign (md5 of the sorted "k=v&..." without sign), checked here
// (all but /api/v1/invite, which its caller posts unsigned).
// Play time comes from BoxSocketStub. Money is only counted, never paid.
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubHttp.html;
import static stubserver.StubHttp.obj;
import static stubserver.StubHttp.text;

/**
 * Answers the box endpoints by first checking the md5 sign (skipped only for the invite path),
 * then handling WeChat sign-in and the customer-service number without a session, and resolving
 * every other call to a BackendStub.User by user_id plus a matching token, or returning expired.
 * All state lives on that shared User: today's per-game seconds under "date|gameId" drive tasks,
 * welfare multipliers and open boxes, while the received set, boxSignDates, claims and makeUpDate
 * keep each reward to one claim per key or per day. Every balance change goes through addMoney,
 * which adjusts money and puts a log entry at the head of moneyLog, with type 1 for income and 2
 * for withdrawals. Game pages, icons and the game centre are served by separate methods with no
 * sign or token check.
 */
public class BoxApiStub {
    static final int SIGN_REWARD_CENTS = 30;
    static final int WELFARE_DAY_LIMIT = 5;
    static final int WELFARE_CENTS = 5;
    static final int[] RANK_REWARDS = {100, 50, 20};
    static final int[][] TASKS = {{1, 600, 50}, {2, 3, 30}}; // id, limit (seconds / games today), cents
    static final int[][] SHARE_STEPS = {{600, 50}, {1800, 100}, {3600, 200}}; // friend's seconds, cents
    static final String CUSTOMER_SERVICE = "10000";

    /** Games: id, title, category id, category name, score. */
    static final String[][] GAMES = {
            {"1", "消消乐园", "88", "推荐", "9.1"},
            {"2", "跳跃方块", "88", "推荐", "8.7"},
            {"3", "数字华容道", "89", "益智", "8.9"},
            {"4", "水果忍者侠", "90", "休闲", "8.2"},
            {"5", "连连看", "90", "休闲", "8.0"},
            {"6", "数独大师", "89", "益智", "9.3"},
    };

    private final BackendStub backend;

    BoxApiStub(BackendStub backend) {
        this.backend = backend;
    }

    static String rankRule() {
        return "<p>按游戏总时长排名，前三名分别奖励 " + RANK_REWARDS[0] + "、" + RANK_REWARDS[1] + "、" + RANK_REWARDS[2]
                + " 元。</p>";
    }

    static String signRule() {
        return "<p>每日签到奖励 " + yuan(SIGN_REWARD_CENTS) + " 元，每天可补签一次。</p>";
    }

    static String welfareRule() {
        return "<p>每天可领 " + WELFARE_DAY_LIMIT + " 次红包，每次 " + yuan(WELFARE_CENTS)
                + " 元起，当天每玩够一款游戏倍数加一。</p>";
    }

    static String yuan(double cents) {
        return String.format("%.2f", cents / 100);
    }

    private String url() {
        return backend.url();
    }

    private String icon(String gameId) {
        return url() + "/game/" + gameId + ".png";
    }

    private String gameUrl(String gameId) {
        return url() + "/game/" + gameId;
    }

    /** Checks the sign of a request. */
    static boolean signed(StubHttp.Req req) throws Exception {
        TreeMap<String, String> params = new TreeMap<>(req.params);
        String sign = params.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sign != null && sign.equals(BackendStub.md5(sb.toString()));
    }

    private BackendStub.User user(StubHttp.Req req) {
        BackendStub.User user = backend.users.get(req.getInt("user_id", -1));
        return user != null && user.token.equals(req.get("token")) ? user : null;
    }

    private static int todaySeconds(BackendStub.User user, String gameId) {
        return user.daySeconds.getOrDefault(BackendStub.today() + "|" + gameId, 0);
    }

    private static int todayTotal(BackendStub.User user) {
        int total = 0;
        for (String[] game : GAMES) {
            total += todaySeconds(user, game[0]);
        }
        return total;
    }

    private static int todayGames(BackendStub.User user, int seconds) {
        int n = 0;
        for (String[] game : GAMES) {
            if (todaySeconds(user, game[0]) >= seconds) {
                n++;
            }
        }
        return n;
    }

    private static void addMoney(BackendStub.User user, int cents, String remarks) {
        user.money += cents / 100.0;
        user.moneyLog.add(0, obj("created_at", BackendStub.now(), "money", yuan(Math.abs(cents)), "remarks", remarks,
                "type", cents >= 0 ? "1" : "2"));
    }

    StubHttp.Res serve(StubHttp.Req req) throws Exception {
        // /api/v1/invite is posted unsigned (TestActivity)
        if (!req.path.equals("/api/v1/invite") && !signed(req)) {
            return BackendStub.fail(400, "签名错误");
        }
        switch (req.path) {
            case "/api/v1/member/wxLogin":
                return wxLogin(req);
            case "/api/v1/member/kefu":
                return BackendStub.ok("ok", obj("customer_service", CUSTOMER_SERVICE));
            default:
                break;
        }
        BackendStub.User user = user(req);
        if (user == null) {
            return BackendStub.expired();
        }
        switch (req.path) {
            case "/api/v1/member/bindCode": {
                String error = backend.bind(user, req.get("invite_code"));
                return error == null ? BackendStub.ok("绑定成功", null) : BackendStub.fail(400, error);
            }
            case "/api/v1/member/bindPhone": {
                if (!req.get("phone").matches("1\\d{10}")) {
                    return BackendStub.fail(400, "手机号格式不正确");
                }
                user.phone = req.get("phone");
                return BackendStub.ok("绑定成功", null);
            }
            case "/api/v1/invite":
                return BackendStub.ok("ok", obj("code", user.code, "number", invited(user).size()));
            case "/api/v1/member/info":
                return BackendStub.ok("ok", obj("id", String.valueOf(user.id), "nickname", user.nickname, "headImg", "",
                        "moneyBalance", yuan(user.money * 100), "gameDuration", String.valueOf(user.gameSeconds / 60),
                        "phone", user.phone, "invitation_code", user.code, "inviteNumber", String.valueOf(invited(user).size()),
                        "isBindCode", !user.bindCode.isEmpty()));
            case "/api/v1/member/latelyPlaying": {
                List<Object> list = new ArrayList<>();
                for (String gameId : user.lately) {
                    list.add(obj("game_id", gameId, "icon", icon(gameId), "url", gameUrl(gameId)));
                }
                return BackendStub.ok("ok", list);
            }
            case "/api/v1/game/index":
                return index(user);
            case "/api/v1/game/more":
                return more(req);
            case "/api/v1/game/rank":
                return rank(req, user);
            case "/api/v1/sign/pop":
                return BackendStub.ok("ok", obj("title", "今日签到可领" + yuan(SIGN_REWARD_CENTS) + "元",
                        "maxReceive", yuan(SIGN_REWARD_CENTS * LocalDate.now().lengthOfMonth()),
                        "isShowPop", !user.boxSignDates.contains(BackendStub.today())));
            case "/api/v1/sign/info":
                return signInfo(user);
            case "/api/v1/sign/today": {
                if (!user.boxSignDates.add(BackendStub.today())) {
                    return BackendStub.fail(400, "今日已签到");
                }
                addMoney(user, SIGN_REWARD_CENTS, "签到奖励");
                return BackendStub.ok("签到成功", obj("return_msg", "签到成功，获得" + yuan(SIGN_REWARD_CENTS) + "元"));
            }
            case "/api/v1/sign/makeUp":
                return makeUp(req, user);
            case "/api/v1/sign/taskReward":
                return taskReward(req, user);
            case "/api/v1/video/before": {
                String dataId = user.id + "-" + (user.videos.size() + 1);
                user.videos.put(dataId, req.get("type"));
                return BackendStub.ok("ok", obj("dataId", dataId));
            }
            case "/api/v1/video/after": {
                String type = user.videos.get(req.get("dataId"));
                if (type == null || type.endsWith("+done")) {
                    return BackendStub.fail(400, "视频记录不存在");
                }
                user.videos.put(req.get("dataId"), type + "+done");
                return BackendStub.ok("ok", null);
            }
            case "/api/v1/welfare/info":
                return welfare(user);
            case "/api/v1/welfare/claim":
                return claim(user);
            case "/api/v1/money/log":
                return BackendStub.ok("ok", obj("total", user.moneyLog.size(),
                        "list", BackendStub.page(user.moneyLog, req.getInt("page", 1))));
            case "/api/v1/money/withdrawInfo":
                return withdrawInfo(user);
            case "/api/v1/money/withdraw":
                return withdraw(req, user);
            case "/api/v1/share/list":
                return shareList(user);
            case "/api/v1/share/submit":
                return shareSubmit(req, user);
            default:
                return text(404, "text/plain", "not found");
        }
    }

    private StubHttp.Res wxLogin(StubHttp.Req req) {
        String openid = req.get("openid").trim();
        if (openid.isEmpty()) {
            return BackendStub.fail(400, "缺少 openid");
        }
        BackendStub.User user = null;
        for (BackendStub.User each : backend.users.values()) {
            if (each.openid.equals(openid)) {
                user = each;
            }
        }
        if (user == null) {
            user = backend.addUser("wx_" + openid, "");
            user.openid = openid;
            user.nickname = req.get("nickname").isEmpty() ? user.username : req.get("nickname");
        }
        backend.login(user);
        return BackendStub.ok("登录成功", obj("userId", String.valueOf(user.id), "token", user.token,
                "isBindCode", !user.bindCode.isEmpty()));
    }

    private List<BackendStub.User> invited(BackendStub.User user) {
        List<BackendStub.User> list = new ArrayList<>();
        for (BackendStub.User other : backend.users.values()) {
            if (other.bindCode.equals(user.code)) {
                list.add(other);
            }
        }
        return list;
    }

    private Map<String, Object> game(String[] game) {
        int players = 0;
        for (BackendStub.User user : backend.users.values()) {
            if (user.lately.contains(game[0])) {
                players++;
            }
        }
        return obj("game_id", game[0], "title", game[1], "thumb", icon(game[0]), "icon", icon(game[0]),
                "score", game[4], "playNumber", String.valueOf(players), "url", gameUrl(game[0]));
    }

    private StubHttp.Res index(BackendStub.User user) {
        List<Object> data = new ArrayList<>();
        Map<String, List<Object>> byCategory = new TreeMap<>();
        Map<String, String> names = new TreeMap<>();
        for (String[] game : GAMES) {
            byCategory.computeIfAbsent(game[2], k -> new ArrayList<>()).add(game(game));
            names.put(game[2], game[3]);
        }
        int direction = 0;
        for (Map.Entry<String, List<Object>> entry : byCategory.entrySet()) {
            data.add(obj("direction", direction++ % 2, "gameLists", entry.getValue(),
                    "cateId", Integer.parseInt(entry.getKey()), "categoryTitle", names.get(entry.getKey())));
        }
        double earned = 0;
        for (Map<String, Object> log : user.moneyLog) {
            if ("1".equals(log.get("type"))) {
                earned += Double.parseDouble((String) log.get("money"));
            }
        }
        return BackendStub.ok("ok", obj("data", data, "nav", obj("number", yuan(user.money * 100),
                "title", "当前余额(元)", "totalMoney", String.format("%.2f", earned))));
    }

    private StubHttp.Res more(StubHttp.Req req) {
        String cate = req.get("cate_id").isEmpty() ? "88" : req.get("cate_id");
        List<Object> categories = new ArrayList<>();
        List<Object> lists = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (String[] game : GAMES) {
            if (!seen.contains(game[2])) {
                seen.add(game[2]);
                categories.add(obj("cate_id", Integer.parseInt(game[2]), "name", game[3]));
            }
            if (game[2].equals(cate)) {
                lists.add(game(game));
            }
        }
        return BackendStub.ok("ok", obj("cate_lists", categories, "lists", lists));
    }

    private StubHttp.Res rank(StubHttp.Req req, BackendStub.User user) {
        List<BackendStub.User> ranked = BackendStub.sorted(backend.users);
        ranked.removeIf(u -> u.gameSeconds == 0);
        List<Object> list = new ArrayList<>();
        Map<String, Object> top = null;
        for (int i = 0; i < ranked.size(); i++) {
            BackendStub.User u = ranked.get(i);
            Map<String, Object> row = obj("headImg", "", "nickname", u.nickname, "rank", i + 1,
                    "reward", i < RANK_REWARDS.length ? RANK_REWARDS[i] : 0, "game_duration", u.gameSeconds);
            list.add(row);
            if (u == user) {
                top = row;
            }
        }
        if (top == null) {
            top = obj("headImg", "", "nickname", user.nickname, "rank", 0, "reward", 0, "game_duration", 0);
        }
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return BackendStub.ok("ok", obj("startTime", monday.toString(), "endTime", monday.plusDays(6).toString(),
                "userTop", top, "list", BackendStub.page(list, req.getInt("page", 1))));
    }

    private StubHttp.Res signInfo(BackendStub.User user) {
        LocalDate today = LocalDate.now();
        List<Object> calendar = new ArrayList<>();
        int signed = 0;
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            String date = today.withDayOfMonth(day).toString();
            boolean isSigned = user.boxSignDates.contains(date);
            signed += isSigned ? 1 : 0;
            calendar.add(obj("day", day, "date", date, "tempIsSign", isSigned, "isDouble", day % 7 == 0,
                    "isMakeCard", day < today.getDayOfMonth() && !isSigned && !user.makeUpDate.equals(today.toString())));
        }
        List<Object> tasks = new ArrayList<>();
        for (int[] task : TASKS) {
            int over = task[0] == 1 ? todayTotal(user) : todayGames(user, 1);
            tasks.add(obj("taskId", task[0], "msgString", task[0] == 1 ? "今日游戏满" + task[1] / 60 + "分钟" : "今日玩" + task[1] + "款游戏",
                    "rewardMoney", task[2] / 100.0, "limit", task[1], "over", Math.min(over, task[1]),
                    "isReceive", user.received.contains(BackendStub.today() + "|task" + task[0]), "isCarryOut", over >= task[1]));
        }
        List<Object> doubles = new ArrayList<>();
        for (int day = 7; day <= today.lengthOfMonth(); day += 7) {
            int clockIn = 0;
            for (int d = day - 6; d <= day; d++) {
                clockIn += user.boxSignDates.contains(today.withDayOfMonth(d).toString()) ? 1 : 0;
            }
            doubles.add(obj("day", day, "isUnlock", clockIn == 7, "clockInNumber", clockIn, "clockInLimit", 7,
                    "taskOverNumber", todayGames(user, 1), "taskOverLimit", 3, "date", today.withDayOfMonth(day).toString()));
        }
        int maxCents = SIGN_REWARD_CENTS * today.lengthOfMonth();
        return BackendStub.ok("ok", obj("maxReceive", maxCents / 100.0,
                "remainingReceive", (maxCents - SIGN_REWARD_CENTS * signed) / 100.0,
                "isSignIn", user.boxSignDates.contains(today.toString()), "signInCalendar", calendar,
                "taskLists", tasks, "doubleRedLists", doubles));
    }

    private StubHttp.Res makeUp(StubHttp.Req req, BackendStub.User user) {
        LocalDate today = LocalDate.now();
        int day = req.getInt("day", 0);
        if (day < 1 || day >= today.getDayOfMonth()) {
            return BackendStub.fail(400, "只能补签本月之前的日期");
        }
        if (user.makeUpDate.equals(today.toString())) {
            return BackendStub.fail(400, "补卡每日仅限一次");
        }
        if (!user.boxSignDates.add(today.withDayOfMonth(day).toString())) {
            return BackendStub.fail(400, "该日期已打卡");
        }
        user.makeUpDate = today.toString();
        addMoney(user, SIGN_REWARD_CENTS, "补签奖励");
        return BackendStub.ok("补签成功", null);
    }

    private StubHttp.Res taskReward(StubHttp.Req req, BackendStub.User user) {
        for (int[] task : TASKS) {
            if (task[0] == req.getInt("task_id", -1)) {
                int over = task[0] == 1 ? todayTotal(user) : todayGames(user, 1);
                if (over < task[1]) {
                    return BackendStub.fail(400, "任务还没有完成");
                }
                if (!user.received.add(BackendStub.today() + "|task" + task[0])) {
                    return BackendStub.fail(400, "此任务已领取");
                }
                addMoney(user, task[2], "任务奖励");
                return BackendStub.ok("领取成功", null);
            }
        }
        return BackendStub.fail(400, "任务不存在");
    }

    private StubHttp.Res welfare(BackendStub.User user) {
        int played = todayGames(user, 60);
        List<Object> boxes = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            boxes.add(obj("title", "玩" + n + "款游戏", "number", n, "isOpen", played >= n));
        }
        List<Object> games = new ArrayList<>();
        for (String[] game : GAMES) {
            games.add(obj("gameId", game[0], "gameUrl", gameUrl(game[0]), "limitNumber", "60",
                    "money", yuan(WELFARE_CENTS), "overNumber", String.valueOf(Math.min(60, todaySeconds(user, game[0]))),
                    "thumb", icon(game[0])));
        }
        return BackendStub.ok("ok", obj("dayLimit", WELFARE_DAY_LIMIT, "dayNumber", user.claims.getOrDefault(BackendStub.today(), 0),
                "title", welfareRule(), "title2", "<p>今日已玩够 " + played + " 款游戏</p>", "boxLists", boxes, "lists", games));
    }

    private StubHttp.Res claim(BackendStub.User user) {
        int claimed = user.claims.getOrDefault(BackendStub.today(), 0);
        if (claimed >= WELFARE_DAY_LIMIT) {
            return BackendStub.fail(400, "今日红包已领完");
        }
        int times = 1 + Math.min(3, todayGames(user, 60));
        user.claims.put(BackendStub.today(), claimed + 1);
        addMoney(user, WELFARE_CENTS * times, "福利红包");
        return BackendStub.ok("ok", obj("dayLimit", String.valueOf(WELFARE_DAY_LIMIT), "dayNumber", String.valueOf(claimed + 1),
                "money", yuan(WELFARE_CENTS * times), "num", String.valueOf(times)));
    }

    private StubHttp.Res withdrawInfo(BackendStub.User user) {
        List<Object> options = new ArrayList<>();
        boolean first = !user.received.contains("newcomer");
        options.add(obj("money", "0.30", "isClick", first, "text", first ? "新人专享" : "已提现"));
        for (String money : new String[]{"10.00", "30.00", "50.00"}) {
            options.add(obj("money", money, "isClick", false, "text", ""));
        }
        return BackendStub.ok("ok", obj("userMoney", yuan(user.money * 100), "data", options));
    }

    private StubHttp.Res withdraw(StubHttp.Req req, BackendStub.User user) {
        double money;
        try {
            money = Double.parseDouble(req.get("money"));
        } catch (NumberFormatException e) {
            return BackendStub.fail(400, "金额不正确");
        }
        if (money == 0.3 && user.received.contains("newcomer")) {
            return BackendStub.fail(400, "新人提现只能一次");
        }
        if (money <= 0 || money > user.money + 1e-9) {
            return BackendStub.fail(400, "余额不足");
        }
        if (money == 0.3) {
            user.received.add("newcomer");
        }
        addMoney(user, (int) -Math.round(money * 100), "提现");
        return BackendStub.ok("提现申请已提交", null);
    }

    private StubHttp.Res shareList(BackendStub.User user) {
        List<Object> list = new ArrayList<>();
        for (BackendStub.User friend : invited(user)) {
            List<Object> steps = new ArrayList<>();
            for (int[] step : SHARE_STEPS) {
                String dataId = friend.id + "-" + step[0];
                steps.add(obj("data_id", dataId, "duration", String.valueOf(step[0] / 60), "money", yuan(step[1]),
                        "isReceive", user.received.contains("share|" + dataId), "isPossibleReceive", friend.gameSeconds >= step[0]));
            }
            list.add(obj("friend_id", String.valueOf(friend.id), "nickname", friend.nickname, "headImg", "",
                    "game_duration_lists", steps));
        }
        return BackendStub.ok("ok", list);
    }

    private StubHttp.Res shareSubmit(StubHttp.Req req, BackendStub.User user) {
        for (BackendStub.User friend : invited(user)) {
            for (int[] step : SHARE_STEPS) {
                String dataId = friend.id + "-" + step[0];
                if (dataId.equals(req.get("data_id")) && String.valueOf(friend.id).equals(req.get("friend_id"))) {
                    if (friend.gameSeconds < step[0]) {
                        return BackendStub.fail(400, "好友游戏时长还不够");
                    }
                    if (!user.received.add("share|" + dataId)) {
                        return BackendStub.fail(400, "已经领取过了");
                    }
                    addMoney(user, step[1], "好友 " + friend.nickname + " 游戏奖励");
                    return BackendStub.ok("领取成功", null);
                }
            }
        }
        return BackendStub.fail(400, "没有这条奖励");
    }

    /** A game's page (or its icon at /game/{id}.png). */
    StubHttp.Res gamePage(StubHttp.Req req) throws Exception {
        String id = req.path.substring("/game/".length());
        if (id.endsWith(".png")) {
            return DoubanStub.poster("game" + id);
        }
        for (String[] game : GAMES) {
            if (game[0].equals(id)) {
                return html("<h1>" + game[1] + "</h1><p>" + game[3] + " · " + game[4] + "分</p>");
            }
        }
        return text(404, "text/plain", "not found");
    }

    /** The game centre page the config main_game_center points at. */
    StubHttp.Res gameCenter(StubHttp.Req req) {
        StringBuilder body = new StringBuilder("<h1>游戏中心</h1><ul>");
        for (String[] game : GAMES) {
            body.append("<li><a href=\"").append(gameUrl(game[0])).append("\">").append(game[1]).append("</a></li>");
        }
        return html(body.append("</ul>").toString());
    }
}
