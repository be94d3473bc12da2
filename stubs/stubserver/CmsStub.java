// Stand-in for the CMS plugin sites named by the backend config config_plugin_list_new1: two sites ("a", "b")
// over parts of the Catalogue, in the usual CMS JSON API form:
//   {site}/api.php/provide/vod/?ac=list&wd={keyword}&pg={page}   search page
//   {site}/api.php/provide/vod/?ac=detail&ids={id}               detail with play sources
//   {site}/                                                      front page listing the site's titles
// and the posters and HLS playlists those answers link to ({site}/pic/{vod_id}.png, {site}/media/{vod_id}/{episode}.m3u8).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsStub extends StubHttp {
    public static final int PAGE_SIZE = 5;
    private static final Pattern API = Pattern.compile("/(a|b)/api\\.php/provide/vod/?");
    private static final Pattern MEDIA = Pattern.compile("/(a|b)/media/(\\d+)/(\\d+)\\.m3u8");
    private static final Pattern PIC = Pattern.compile("/(a|b)/pic/(\\d+)\\.png");

    /** Search URL template ({keyword}, {page}) of a site, as the plugin config carries it. */
    public String searchUrl(String site) {
        return url() + "/" + site + "/api.php/provide/vod/?ac=list&wd={keyword}&pg={page}";
    }

    /** Detail URL template ({id}) of a site. */
    public String detailUrl(String site) {
        return url() + "/" + site + "/api.php/provide/vod/?ac=detail&ids={id}";
    }

    /** Site a holds the films, site b the series and every other film; vod ids are site-local. */
    static List<Catalogue.Film> films(String site) {
        List<Catalogue.Film> films = new ArrayList<>();
        for (int i = 0; i < Catalogue.FILMS.size(); i++) {
            Catalogue.Film film = Catalogue.FILMS.get(i);
            if (site.equals("a") ? !film.isTv() : film.isTv() || i % 2 == 0) {
                films.add(film);
            }
        }
        return films;
    }

    private static int vodId(String site, Catalogue.Film film) {
        return (site.equals("a") ? 1000 : 2000) + Catalogue.FILMS.indexOf(film);
    }

    private static Catalogue.Film byVodId(String site, String id) {
        for (Catalogue.Film film : films(site)) {
            if (String.valueOf(vodId(site, film)).equals(id.trim())) {
                return film;
            }
        }
        return null;
    }

    @Override
    protected Res serve(Req req) throws Exception {
        Matcher pic = PIC.matcher(req.path);
        if (pic.matches()) {
            // Posters come from DoubanStub.poster as one flat colour, not a real cover image as a
            // CMS site serves.
            return DoubanStub.poster(pic.group(1) + pic.group(2));
        }
        Matcher media = MEDIA.matcher(req.path);
        if (media.matches()) {
            // Every episode playlist holds no segments before #EXT-X-ENDLIST, so the links in
            // vod_play_url lead to nothing playable, unlike a real CMS site's playlists.
            return text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n");
        }
        if (req.path.matches("/(a|b)/?")) {
            return index(req.path.substring(1, 2));
        }
        Matcher api = API.matcher(req.path);
        if (!api.matches()) {
            return text(404, "text/plain", "not found");
        }
        String site = api.group(1);
        List<Object> list = new ArrayList<>();
        switch (req.get("ac")) {
            case "list": {
                List<Catalogue.Film> found = new ArrayList<>();
                for (Catalogue.Film film : films(site)) {
                    if (req.get("wd").isEmpty() || film.title.contains(req.get("wd"))) {
                        found.add(film);
                    }
                }
                int page = Math.max(1, req.getInt("pg", 1));
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                    list.add(item(site, found.get(i), false));
                }
                int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return json(200, obj("code", 1, "msg", "数据列表", "page", page, "pagecount", pages,
                        "limit", String.valueOf(PAGE_SIZE), "total", found.size(), "list", list));
            }
            case "detail":
            case "videolist": {
                for (String id : req.get("ids").split(",")) {
                    Catalogue.Film film = byVodId(site, id);
                    if (film != null) {
                        list.add(item(site, film, true));
                    }
                }
                return json(200, obj("code", 1, "msg", "数据列表", "page", 1, "pagecount", 1,
                        "limit", String.valueOf(PAGE_SIZE), "total", list.size(), "list", list));
            }
            default:
                return json(200, obj("code", 0, "msg", "参数错误", "page", 1, "pagecount", 0, "limit",
                        String.valueOf(PAGE_SIZE), "total", 0, "list", list));
        }
    }

    /** The site's front page: its titles, each linking to its detail. */
    private Res index(String site) {
        StringBuilder body = new StringBuilder("<h1>资源站 " + site.toUpperCase() + "</h1><ul>");
        for (Catalogue.Film film : films(site)) {
            body.append("<li><a href=\"").append(detailUrl(site).replace("{id}", String.valueOf(vodId(site, film))))
                    .append("\">").append(film.title).append("</a></li>");
        }
        return html(body.append("</ul>").toString());
    }

    private Object item(String site, Catalogue.Film film, boolean detail) {
        int id = vodId(site, film);
        String from = site.equals("a") ? "stubm3u8" : "stubm3u8$$$stubhd";
        Map<String, Object> item = obj("vod_id", id, "vod_name", film.title,
                "type_id", film.isTv() ? 2 : 1, "type_name", film.isTv() ? "电视剧" : "电影", "vod_en", "",
                "vod_time", film.pubdate + " 20:00:00",
                "vod_remarks", film.isTv() ? "全" + film.episodes + "集" : "HD", "vod_play_from", from);
        if (detail) {
            StringBuilder play = new StringBuilder();
            for (String source : from.split("\\$\\$\\$")) {
                if (play.length() > 0) {
                    play.append("$$$");
                }
                for (int ep = 1; ep <= film.episodes; ep++) {
                    if (ep > 1) {
                        play.append('#');
                    }
                    String name = film.isTv() ? String.format("第%02d集", ep) : source.equals("stubhd") ? "高清" : "HD";
                    play.append(name).append('$').append(url()).append('/').append(site).append("/media/")
                            .append(id).append('/').append(source.equals("stubhd") ? ep + 100 : ep).append(".m3u8");
                }
            }
            item.put("vod_pic", url() + "/" + site + "/pic/" + id + ".png");
            item.put("vod_actor", String.join(",", film.actors));
            item.put("vod_director", film.director);
            item.put("vod_area", film.country);
            item.put("vod_year", film.year);
            item.put("vod_lang", "");
            item.put("vod_score", String.valueOf(film.rating));
            item.put("vod_douban_id", film.id);
            item.put("vod_class", String.join(",", film.genres));
            item.put("vod_blurb", film.intro);
            item.put("vod_content", "<p>" + film.intro + "</p>");
            item.put("vod_play_server", from.replace("stubm3u8", "no").replace("stubhd", "no"));
            item.put("vod_play_note", "$$$");
            item.put("vod_play_url", play.toString());
        }
        return item;
    }
}
