// Stand-in for the Xunlei movie APIs the other channels' tabs read (the hosts written in IndexDailyPlayListFragment,
// PlayListDetailActivity and IndexCommentFragment; the app reaches it through ConstantsSpHelper's SP_XUNLEI_URL):
// play lists by tag, one play list's films, and the film reviews, over the Catalogue, plus the review pages and images they link to.
// A play list is the catalogue's films of one genre; a review is written from a film's intro.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request by path: /img/<id>.png returns DoubanStub's poster, /cinecism/<id> returns
 * an HTML page for a catalogued film, and three API paths return JSON built from Catalogue.FILMS,
 * while anything else gets a 404 JSON body. Play lists group films by genre and sort them with
 * order(tag). Pages start at a 1-based page_index times page_size and are clipped to the list.
 * Times are the release date at midnight UTC+8 in epoch seconds, or milliseconds for reviews. The
 * playlist endpoint reads id, offset and limit from a JSON body, not the query.
 */
public class XunleiStub extends StubHttp {
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)\\.png");
    private static final Pattern REVIEW = Pattern.compile("/cinecism/(\\w+)");

    @Override
    protected Res serve(Req req) throws Exception {
        Matcher image = IMAGE.matcher(req.path);
        if (image.matches()) {
            return DoubanStub.poster(image.group(1));
        }
        Matcher review = REVIEW.matcher(req.path);
        if (review.matches() && Catalogue.find(review.group(1)) != null) {
            Catalogue.Film film = Catalogue.find(review.group(1));
            return html("<h1>" + reviewTitle(film) + "</h1><p>" + film.intro + "</p><p>导演：" + film.director
                    + "，主演：" + String.join("、", film.actors) + "。</p>");
        }
        switch (req.path) {
            case "/xlppc.movie.recommend.api/get_movie_list_by_tag":
                return playLists(req);
            case "/sl/xlppc.playlist.api/v2/playlist/list":
                return playList(req);
            case "/xlppc.movie.recommend.api/get_cinecism_list":
                return reviews(req);
            default:
                return json(404, obj("code", 404, "result", "not found", "data", null));
        }
    }

    /** The order a tag asks for: 高分 by rating, 经典 oldest first, otherwise most votes. */
    private static Comparator<Catalogue.Film> order(String tag) {
        switch (tag) {
            case "高分":
                return Comparator.comparingDouble((Catalogue.Film f) -> f.rating).reversed();
            case "经典":
                return Comparator.comparing((Catalogue.Film f) -> f.pubdate);
            default:
                return Comparator.comparingInt((Catalogue.Film f) -> f.votes).reversed();
        }
    }

    /** The films of a genre in the tag's order. */
    private static List<Catalogue.Film> films(String genre, String tag) {
        List<Catalogue.Film> films = new ArrayList<>();
        for (Catalogue.Film film : Catalogue.FILMS) {
            if (film.genres.contains(genre)) {
                films.add(film);
            }
        }
        films.sort(order(tag));
        return films;
    }

    private static int votes(List<Catalogue.Film> films) {
        int votes = 0;
        for (Catalogue.Film film : films) {
            votes += film.votes;
        }
        return votes;
    }

    private static long time(Catalogue.Film film) {
        return LocalDate.parse(film.pubdate).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8));
    }

    private String pic(Catalogue.Film film) {
        return url() + "/img/" + film.id + ".png";
    }

    private static <T> List<T> page(List<T> list, int from, int size) {
        from = Math.min(Math.max(from, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** One play list per genre, in the tag's order of their first films; a blank tag has none. */
    private Res playLists(Req req) {
        String tag = req.get("tag").trim();
        List<Map.Entry<String, List<Catalogue.Film>>> byGenre = new ArrayList<>();
        if (!tag.isEmpty()) {
            TreeSet<String> genres = new TreeSet<>();
            for (Catalogue.Film film : Catalogue.FILMS) {
                genres.addAll(film.genres);
            }
            for (String genre : genres) {
                byGenre.add(new AbstractMap.SimpleEntry<>(genre, films(genre, tag)));
            }
            byGenre.sort(Comparator.comparing((Map.Entry<String, List<Catalogue.Film>> e) -> e.getValue().get(0), order(tag)));
        }
        List<Object> lists = new ArrayList<>();
        for (Map.Entry<String, List<Catalogue.Film>> entry : byGenre) {
            List<Catalogue.Film> films = entry.getValue();
            lists.add(obj("movie_list_id", entry.getKey(), "movie_list_name", tag + "·" + entry.getKey() + "片单",
                    "movie_count", String.valueOf(films.size()), "cover_url1", pic(films.get(0)),
                    "cover_url2", pic(films.get(films.size() > 1 ? 1 : 0)), "cover_url3", pic(films.get(films.size() - 1)),
                    "created_on", (int) time(films.get(0)), "num_fav", votes(films) / 100,
                    "num_upvote", votes(films) / 1000));
        }
        int size = req.getInt("page_size", 24);
        return json(200, obj("code", 0, "result", "ok", "data", obj("total", lists.size(),
                "item_list", page(lists, (req.getInt("page_index", 1) - 1) * size, size))));
    }

    /** The films of one play list (its id is the genre), from offset, at most limit; JSON body. */
    private Res playList(Req req) {
        Map<?, ?> body = GSON.fromJson(req.body, Map.class);
        String genre = String.valueOf(body.get("id"));
        List<Catalogue.Film> films = films(genre, "");
        if (films.isEmpty()) {
            return json(200, obj("code", 404, "msg", "playlist not found", "data", null));
        }
        List<Object> list = new ArrayList<>();
        int offset = ((Number) body.get("offset")).intValue();
        for (Catalogue.Film film : page(films, offset, ((Number) body.get("limit")).intValue())) {
            list.add(obj("id", film.id, "movie_id", Integer.parseInt(film.id), "name", film.title,
                    "description", film.intro, "release_time", film.pubdate, "vertical_cover_url", pic(film),
                    "actors", String.join(",", film.actors), "directors", film.director,
                    "categories", String.join(",", film.genres), "areas", film.country,
                    "popcorn_index", film.rating, "created_on", time(film)));
        }
        Map<String, Object> info = obj("id", genre, "name", genre + "片单", "description",
                "收录" + films.size() + "部" + genre + "作品，按热度排列。", "num", films.size(),
                "num_fav", votes(films) / 100, "num_upvote", votes(films) / 1000, "cover_url1", pic(films.get(0)),
                "created_on", time(films.get(0)));
        return json(200, obj("code", 0, "msg", "ok", "data", obj("info", info, "total", films.size(), "list", list)));
    }

    private static String reviewTitle(Catalogue.Film film) {
        return "《" + film.title + "》：" + film.intro.split("，")[0];
    }

    /** One review per film, newest film first. */
    private Res reviews(Req req) {
        List<Catalogue.Film> films = new ArrayList<>(Catalogue.FILMS);
        films.sort(Comparator.comparing((Catalogue.Film f) -> f.pubdate).reversed());
        List<Object> array = new ArrayList<>();
        int size = req.getInt("page_size", 20);
        for (Catalogue.Film film : page(films, (req.getInt("page_index", 1) - 1) * size, size)) {
            List<String> images = new ArrayList<>();
            images.add(pic(film));
            array.add(obj("cinecism", obj("title", reviewTitle(film), "summary", film.intro, "cover_url", pic(film),
                    "body_url", url() + "/cinecism/" + film.id, "tag", film.genres.get(0),
                    "create_time", time(film) * 1000, "media_id", film.id, "image_list", images),
                    "media_info", obj("name", film.title, "release_time", film.pubdate,
                            "vertical_cover_url", pic(film))));
        }
        return json(200, obj("code", 0, "result", "ok", "data", obj("array", array)));
    }
}
