// Stand-in for Douban's frodo API (ApiUrls.doubanBaseUrl; the app reaches it through ConstantsSpHelper's SP_DOUBAN_URL):
// search, recommend, tags, detail and rating over the Catalogue, plus the poster images those answers link to.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class DoubanStub extends StubHttp {
    private static final Pattern SUBJECT = Pattern.compile("/api/v2/(movie|tv)/([^/]+)(/rating)?");
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)\\.png");
    private static final List<String> CHINESE = Arrays.asList("中国大陆", "中国香港", "中国台湾");
    /**
     * LATEST_YEAR is the newest year in the Catalogue, not the current date, so the tags 最新 and 经典
     * below shift only when the Catalogue changes.
     */
    private static final int LATEST_YEAR = Catalogue.FILMS.stream().mapToInt(film -> Integer.parseInt(film.year)).max().getAsInt();

    @Override
    protected Res serve(Req req) throws Exception {
        Matcher image = IMAGE.matcher(req.path);
        if (image.matches()) {
            return poster(image.group(1));
        }
        if (req.path.equals("/api/v2/search/subjects")) {
            return search(req);
        }
        if (req.path.equals("/api/v2/movie/tag")) {
            return tag(req);
        }
        Matcher subject = SUBJECT.matcher(req.path);
        if (!subject.matches()) {
            return error(404, req, "not_found");
        }
        String type = subject.group(1);
        if (subject.group(2).equals("recommend")) {
            return recommend(req, type);
        }
        Catalogue.Film film = Catalogue.find(subject.group(2));
        if (film == null || !film.type.equals(type)) {
            return error(404, req, "subject_not_found");
        }
        return subject.group(3) != null ? rating(film) : detail(film);
    }

    private Res error(int status, Req req, String msg) {
        return json(status, obj("msg", msg, "code", status == 400 ? 999 : 1001, "request", req.method + " " + req.path));
    }

    private Res search(Req req) {
        if (req.get("q").trim().isEmpty()) {
            return error(400, req, "invalid_request: q");
        }
        List<Catalogue.Film> films = Catalogue.search(req.get("q"));
        if (req.get("playable").equals("true")) {
            films.removeIf(film -> film.vendors.isEmpty());
        }
        List<Object> items = new ArrayList<>();
        for (Catalogue.Film film : page(films, req)) {
            items.add(obj("target_type", film.type, "type_name", film.isTv() ? "电视剧" : "电影",
                    "target", obj("id", film.id, "title", film.title, "cover_url", pic(film), "year", film.year,
                            "rating", rating(film.rating, film.votes), "card_subtitle", subtitle(film),
                            "has_linewatch", !film.vendors.isEmpty(), "uri", uri(film))));
        }
        return json(200, obj("count", items.size(), "start", req.getInt("start", 0), "total", films.size(), "items", items));
    }

    private Res recommend(Req req, String type) {
        List<Catalogue.Film> films = filter(req, type, req.get("tags"));
        List<Object> items = new ArrayList<>();
        for (Catalogue.Film film : page(films, req)) {
            items.add(obj("id", film.id, "type", film.type, "title", film.title, "year", film.year,
                    "pic", obj("normal", pic(film), "large", pic(film)), "photos", Arrays.asList(pic(film)),
                    "comment", obj("comment", film.intro, "user", obj("name", film.director)),
                    "rating", rating(film.rating, film.votes), "card_subtitle", subtitle(film), "uri", uri(film)));
        }
        return json(200, obj("count", items.size(), "start", req.getInt("start", 0), "total", films.size(), "items", items));
    }

    /** Tag browsing over films and series (each answers its own type): tags in q (or tags), comma separated. */
    private Res tag(Req req) {
        String tags = req.params.containsKey("q") ? req.get("q") : req.get("tags");
        List<Catalogue.Film> films = filter(req, null, tags);
        List<Object> data = new ArrayList<>();
        for (Catalogue.Film film : page(films, req)) {
            data.add(obj("id", film.id, "type", film.type, "title", film.title, "year", film.year,
                    "pic", obj("normal", pic(film), "large", pic(film)), "rating", rating(film.rating, film.votes)));
        }
        return json(200, obj("count", data.size(), "start", req.getInt("start", 0), "total", films.size(), "data", data));
    }

    /** Films of the type (null: any) matching every tag and the score range, in the requested order. */
    private List<Catalogue.Film> filter(Req req, String type, String tags) {
        double low = 0;
        double high = 10;
        String[] range = req.get("score_range").split(",");
        if (range.length == 2) {
            low = Double.parseDouble(range[0]);
            high = Double.parseDouble(range[1]);
        }
        List<Catalogue.Film> films = new ArrayList<>();
        for (Catalogue.Film film : Catalogue.FILMS) {
            if (type != null && !film.type.equals(type) || film.rating < low || film.rating > high) {
                continue;
            }
            if (req.get("playable").equals("true") && film.vendors.isEmpty()) {
                continue;
            }
            boolean all = true;
            for (String tag : tags.split(",")) {
                if (!tag.trim().isEmpty() && !hasTag(film, tag.trim())) {
                    all = false;
                }
            }
            if (all) {
                films.add(film);
            }
        }
        switch (req.get("sort")) {
            case "T": // 近期热度
                films.sort(Comparator.comparingInt((Catalogue.Film f) -> f.votes).reversed());
                break;
            case "R": // 首映时间
                films.sort(Comparator.comparing((Catalogue.Film f) -> f.pubdate).reversed());
                break;
            case "S": // 高分优先
                films.sort(Comparator.comparingDouble((Catalogue.Film f) -> f.rating).reversed());
                break;
            default: // 综合排序
                films.sort(Comparator.comparingDouble((Catalogue.Film f) -> f.rating * Math.log(f.votes)).reversed());
        }
        return films;
    }

    private static boolean hasTag(Catalogue.Film film, String tag) {
        switch (tag) {
            case "电影":
                return !film.isTv();
            case "电视剧":
                return film.isTv();
            case "华语":
                return CHINESE.contains(film.country);
            case "欧美":
                return film.country.equals("美国") || film.country.equals("英国");
            case "日本":
            case "韩国":
                return film.country.equals(tag);
            case "热门":
                return film.votes >= 80000;
            case "最新": // the catalogue's two latest years
                return Integer.parseInt(film.year) >= LATEST_YEAR - 1;
            case "经典": // five years or more before the latest
                return Integer.parseInt(film.year) <= LATEST_YEAR - 5;
            case "豆瓣高分":
                return film.rating >= 8;
            default:
                return film.genres.contains(tag) || film.country.equals(tag) || film.year.equals(tag);
        }
    }

    private static List<Catalogue.Film> page(List<Catalogue.Film> films, Req req) {
        int start = Math.min(req.getInt("start", 0), films.size());
        int count = req.getInt("count", 20);
        return films.subList(start, Math.min(films.size(), start + count));
    }

    private Res rating(Catalogue.Film film) {
        double[] stars = film.stars();
        List<Double> stats = new ArrayList<>();
        for (double star : stars) {
            stats.add(star);
        }
        // The wish and doing counts are fixed fractions of votes in this stub, not counts of users
        // as Douban reports them.
        return json(200, obj("stats", stats, "done_count", film.votes, "wish_count", film.votes / 3,
                "doing_count", film.isTv() ? film.votes / 10 : 0));
    }

    private Res detail(Catalogue.Film film) {
        List<Object> directors = new ArrayList<>();
        directors.add(person(film, film.director, "导演", 0));
        // Every celebrity gets empty avatar URLs here, where Douban usually gives photo links.
        List<Object> actors = new ArrayList<>();
        for (int i = 0; i < film.actors.size(); i++) {
            actors.add(person(film, film.actors.get(i), "演员", i + 1));
        }
        List<Object> vendors = new ArrayList<>();
        for (String vendor : film.vendors) {
            vendors.add(obj("id", vendor, "title", vendorTitle(vendor), "url", film.vendorUrl(vendor),
                    "uri", film.vendorUri(vendor), "app_uri", "", "is_ad", false, "payments", new ArrayList<>(),
                    "labels", new ArrayList<>(), "icon", "", "grey_icon", "", "payment_desc", "", "pre_release_desc", ""));
        }
        // languages, aka and tags are always empty lists in this stub, while Douban fills them for
        // most subjects.
        Map<String, Object> rating = rating(film.rating, film.votes);
        rating.put("star_count", Math.round(film.rating) / 2.0);
        return json(200, obj("id", film.id, "title", film.title, "original_title", film.title, "year", film.year,
                "type", film.type, "subtype", film.type, "is_tv", film.isTv(), "intro", film.intro,
                "card_subtitle", subtitle(film), "pic", obj("large", pic(film), "normal", pic(film)),
                "cover_url", pic(film), "rating", rating, "genres", film.genres, "countries", Arrays.asList(film.country),
                "languages", new ArrayList<>(), "directors", directors, "actors", actors, "vendors", vendors,
                "vendor_count", vendors.size(), "has_linewatch", !vendors.isEmpty(),
                "pubdate", Arrays.asList(film.pubdate + "(" + film.country + ")"),
                "durations", Arrays.asList(film.minutes + "分钟"), "episodes_count", film.isTv() ? film.episodes : 0,
                "aka", new ArrayList<>(), "tags", new ArrayList<>(), "is_released", true,
                "url", "https://movie.douban.com/subject/" + film.id + "/", "uri", uri(film),
                "sharing_url", "https://movie.douban.com/subject/" + film.id + "/",
                "comment_count", film.votes / 20, "review_count", film.votes / 200, "null_rating_reason", "",
                "color_scheme", colorScheme(film.id)));
    }

    /** Douban's colours of the poster (the poster's one colour, see poster), as hex without '#'. */
    private static Map<String, Object> colorScheme(String id) {
        Color color = new Color(id.hashCode() & 0xFFFFFF);
        boolean dark = color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114 < 128000;
        return obj("is_dark", dark, "primary_color_light", hex(color.brighter()), "primary_color_dark", hex(color.darker()),
                "secondary_color", hex(dark ? Color.LIGHT_GRAY : Color.DARK_GRAY));
    }

    private static String hex(Color color) {
        return String.format("%06x", color.getRGB() & 0xFFFFFF);
    }

    private Object person(Catalogue.Film film, String name, String role, int index) {
        return obj("id", film.id + "-" + index, "name", name, "roles", Arrays.asList(role), "title", name,
                "type", "celebrity", "avatar", obj("large", "", "normal", ""));
    }

    private static String vendorTitle(String vendor) {
        switch (vendor) {
            case "qq":
                return "腾讯视频";
            case "iqiyi":
                return "爱奇艺视频";
            case "youku":
                return "优酷视频";
            default:
                return "芒果TV";
        }
    }

    private static Map<String, Object> rating(double value, int count) {
        return obj("value", value, "count", count, "max", 10);
    }

    private static String subtitle(Catalogue.Film film) {
        return film.year + " / " + film.country + " / " + String.join(" ", film.genres) + " / " + film.director
                + " / " + String.join(" ", film.actors);
    }

    private static String uri(Catalogue.Film film) {
        return "douban://douban.com/" + film.type + "/" + film.id;
    }

    /**
     * Poster links point back at this same server, not at Douban's image hosts.
     */
    private String pic(Catalogue.Film film) {
        return url() + "/img/" + film.id + ".png";
    }

    /** A plain poster in a colour taken from the id. */
    static Res poster(String id) throws Exception {
        // Every poster is a flat 60 by 84 PNG of one colour, whereas Douban serves real cover
        // images.
        BufferedImage image = new BufferedImage(60, 84, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(id.hashCode() & 0xFFFFFF);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Res(200, "image/png", out.toByteArray());
    }
}
