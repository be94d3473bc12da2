// Data of the stand-in Douban API and stand-in CMS sites: a small catalogue of made-up films and series
// (not real titles) that both servers answer from.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Catalogue {

    public static class Film {
        public final String id;
        public final String title;
        public final String year;
        public final String type; // movie / tv
        public final List<String> genres;
        public final String country;
        public final String director;
        public final List<String> actors;
        public final double rating;
        public final int votes;
        public final String pubdate; // yyyy-MM-dd
        public final int episodes; // 1 for a movie
        public final int minutes;
        public final List<String> vendors; // qq, iqiyi, youku, mgtv
        public final String intro;

        Film(String id, String title, String year, String type, String genres, String country, String director,
             String actors, double rating, int votes, String pubdate, int episodes, int minutes, String vendors,
             String intro) {
            this.id = id;
            this.title = title;
            this.year = year;
            this.type = type;
            this.genres = Arrays.asList(genres.split(","));
            this.country = country;
            this.director = director;
            this.actors = Arrays.asList(actors.split(","));
            this.rating = rating;
            this.votes = votes;
            this.pubdate = pubdate;
            this.episodes = episodes;
            this.minutes = minutes;
            this.vendors = vendors.isEmpty() ? new ArrayList<>() : Arrays.asList(vendors.split(","));
            this.intro = intro;
        }

        public boolean isTv() {
            return "tv".equals(type);
        }

        /** Share of votes per star, 1 to 5 stars, from the rating: closer stars get more. */
        public double[] stars() {
            double[] stats = new double[5];
            double sum = 0;
            for (int star = 1; star <= 5; star++) {
                double distance = Math.abs(rating / 2 - star);
                stats[star - 1] = 1 / (1 + distance * distance * 3);
                sum += stats[star - 1];
            }
            for (int i = 0; i < 5; i++) {
                stats[i] = Math.round(stats[i] / sum * 1000) / 1000.0;
            }
            return stats;
        }

        /** Page URL of this title at a vendor. */
        public String vendorUrl(String vendor) {
            switch (vendor) {
                case "qq":
                    return "https://v.qq.com/x/cover/stub" + id + ".html";
                case "iqiyi":
                    return "https://www.iqiyi.com/v_stub" + id + ".html";
                case "youku":
                    return "https://v.youku.com/v_show/id_stub" + id + ".html";
                case "bilibili":
                    return "https://www.bilibili.com/bangumi/play/stub" + id;
                default:
                    return "https://www.mgtv.com/b/stub" + id + ".html";
            }
        }

        /** Id of this title at a vendor: qq cover id, iqiyi album id, mgtv cid, bilibili season id. */
        public String vendorId(String vendor) {
            return vendor + id;
        }

        /** Douban's uri of this title at a vendor: where the app reads the vendor's id. */
        public String vendorUri(String vendor) {
            switch (vendor) {
                case "qq":
                    return vendorUrl(vendor) + "?cover_id=" + vendorId(vendor);
                case "mgtv":
                    return vendorUrl(vendor) + "?cid=" + vendorId(vendor);
                case "bilibili":
                    return "https://www.bilibili.com/bangumi/season/" + vendorId(vendor);
                default:
                    return vendorUrl(vendor);
            }
        }

        /** Title of an episode at the vendors. */
        public String episodeTitle(int episode) {
            return isTv() ? "第" + episode + "集" : "正片";
        }

        /** Film with this id at a vendor, or null. */
        public static Film byVendorId(String vendor, String vendorId) {
            for (Film film : FILMS) {
                if (film.vendors.contains(vendor) && film.vendorId(vendor).equals(vendorId)) {
                    return film;
                }
            }
            return null;
        }
    }

    public static final List<Film> FILMS = Arrays.asList(
            new Film("30000001", "雾港来信", "2021", "movie", "剧情,悬疑", "中国大陆", "林秋白", "周屿,沈知夏,韩立",
                    8.1, 152340, "2021-07-09", 1, 118, "qq,iqiyi", "一封迟到二十年的信，把退休的邮递员带回了雾气笼罩的港口小城。"),
            new Film("30000002", "北纬四十度", "2019", "movie", "剧情,冒险", "中国大陆", "顾远", "宋砚,李青禾",
                    7.4, 80512, "2019-10-01", 1, 126, "youku", "两名测绘员沿着北纬四十度线穿越荒原，寻找失踪的同伴。"),
            new Film("30000003", "夜航的鲸", "2022", "movie", "动画,奇幻", "日本", "森田遥", "早川凛,小野寺拓",
                    8.6, 203118, "2022-12-16", 1, 105, "iqiyi,mgtv", "城市上空夜夜游过的鲸鱼，只有失眠的少女能看见。"),
            new Film("30000004", "最后一班电车", "2018", "movie", "爱情,剧情", "韩国", "朴成贤", "金瑞妍,李道允",
                    7.9, 96430, "2018-04-12", 1, 112, "qq", "末班电车上的十二站，两个陌生人交换了彼此的秘密。"),
            new Film("30000005", "零点行动", "2023", "movie", "动作,犯罪", "中国香港", "陈家豪", "黄志强,林嘉欣",
                    6.8, 57220, "2023-08-18", 1, 99, "qq,youku", "卧底警察在交易前夜暴露，必须在零点前找出内鬼。"),
            new Film("30000006", "红土地上的歌", "2016", "movie", "剧情,音乐", "美国", "Mark Ellison", "Anna Reed,Tom Hale",
                    7.2, 41208, "2016-09-23", 1, 131, "", "乡村教师带着一支孩子合唱团，走上了州际比赛的舞台。"),
            new Film("30000101", "长街灯火", "2020", "tv", "剧情,家庭", "中国大陆", "许晴川", "王朗,苏禾,陈默",
                    8.3, 120877, "2020-03-02", 36, 45, "qq,iqiyi,youku", "老城区一条长街上，三户人家四十年的悲欢离合。"),
            new Film("30000102", "第七档案", "2021", "tv", "悬疑,犯罪", "中国大陆", "赵一鸣", "季风,唐小满",
                    7.7, 88014, "2021-11-05", 24, 42, "iqiyi,mgtv", "一份被封存的第七号档案，牵出一桩尘封多年的旧案。"),
            new Film("30000103", "海风旅馆", "2022", "tv", "喜剧,爱情", "韩国", "崔允熙", "韩智恩,郑宇成",
                    8.0, 64329, "2022-06-18", 16, 60, "youku", "继承了海边破旧旅馆的女孩，和一群古怪的住客。"),
            new Film("30000104", "星港守望者", "2023", "tv", "科幻,冒险", "美国", "Laura Finch", "Chris Doyle,Mia Chen",
                    7.5, 50117, "2023-02-10", 10, 55, "mgtv", "星际港口的守望者在一次例行巡查中发现了不该存在的信号。")
    );

    public static Film find(String id) {
        for (Film film : FILMS) {
            if (film.id.equals(id)) {
                return film;
            }
        }
        return null;
    }

    /** Films whose title contains the keyword, or with that actor or director (blank keyword: none). */
    public static List<Film> search(String keyword) {
        List<Film> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        for (Film film : FILMS) {
            if (film.title.contains(keyword.trim()) || film.actors.contains(keyword.trim())
                    || film.director.equals(keyword.trim())) {
                result.add(film);
            }
        }
        return result;
    }
}
