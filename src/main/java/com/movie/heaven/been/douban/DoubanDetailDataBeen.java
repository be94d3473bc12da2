/*
 * Holds the parsed form of one JSON detail response, with a field per top-level key and a static
 * nested class for each nested object or array element. The @SerializedName import marks it for
 * Gson, which fills fields by reflection, matching each field name to a JSON key. So these
 * snake_case names must stay spelled exactly as the keys are, and a renamed field is silently left
 * at its default. Data flows down from the root through typed fields such as rating, cover and
 * trailer, and arrays become List fields of the nested types. Accessors only read or write their
 * own field, instances share no state, and no call order is required.
 */
package com.movie.heaven.been.douban;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one is what gets used to create
 * instances. Any key absent from the JSON leaves its field at the Java default: null for object
 * and list fields, 0 for int and double, false for boolean. A caller cannot tell a missing key
 * from a real zero or false.
 */
public class DoubanDetailDataBeen {

    /**
     * Stays null when the response has no rating object or sends it as JSON null. Chained reads
     * such as getRating().getValue() need a null check on the outer object first.
     */
    private RatingBean rating;//rating对象
    private String lineticket_url;//lineticket_url字段
    private int gallery_topic_count;//gallery_topic_count字段
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON value. A number arrives
     * as a Double (3 becomes 3.0), a string as a String, an object as a LinkedTreeMap and an array
     * as an ArrayList. Callers must test the type before casting.
     */
    private Object last_episode_number;//last_episode_number字段
    private PicBean pic;//pic对象
    private int vendor_count;//vendor_count字段
    private String body_bg_color;//body_bg_color字段
    private boolean is_tv;//is_tv字段
    /**
     * Object-typed, with the same runtime-type rules as last_episode_number.
     */
    private Object head_info;//head_info字段
    private String intro;//intro简介
    private VideoBean video;//video预告参考影片对象
    /**
     * Held as text, not a number, so a numeric comparison or sort needs parsing first. A JSON
     * number sent for this key is still read into the String as its digits.
     */
    private String year;
    private String card_subtitle;
    /**
     * Object-typed like last_episode_number; a JSON object here becomes a map keyed by the nested
     * key names.
     */
    private Object forum_info;//forum_info字段
    private Object webisode;
    private String id;//id字段
    private boolean is_restrictive;
    private boolean can_interact;
    /**
     * A primitive int, so a missing key reads as 0, and that looks the same as a real count of
     * zero.
     */
    private int review_count;//评论数量
    private String title;
    private boolean has_linewatch;
    private int forum_topic_count;//话题数量
    /**
     * WebviewInfoBean declares no fields, so Gson drops everything inside this object. The only
     * thing kept is whether the key was present: a non-null value means an object was sent.
     */
    private WebviewInfoBean webview_info;//webview_info字段
    private boolean is_released;
    /**
     * Object-typed like last_episode_number, so its content is only reachable through casts.
     */
    private Object interest;//interest字段
    /**
     * A primitive int, so 0 here may mean either an absent key or an actual zero.
     */
    private int episodes_count;//集数
    private ColorSchemeBean color_scheme;
    private String type;//类型
    private String mini_program_name;
    private String null_rating_reason;
    private String info_url;
    /**
     * A separate int from review_count, filled from its own key. The two are never combined by
     * this class.
     */
    private int comment_count;//评论数量
    private CoverBean cover;//cover字段
    private String restrictive_icon_url;//restrictive_icon_url字段
    private String header_bg_color;
    private boolean is_douban_intro;
    private String sharing_url;
    private String wechat_timeline_share;//wechat_timeline_share字段
    private String url;//url字段
    /**
     * Object-typed, so a date sent as a string arrives as a String and needs parsing by the
     * caller. JSON null leaves it null.
     */
    private Object release_date;//release_date字段
    private String original_title;
    private String uri;//uri字段
    /**
     * Object-typed like release_date, with the same casting needs.
     */
    private Object pre_playable_date;//pre_playable_date字段
    private String mini_program_page;//mini_program_page字段
    private String subtype;//subtype字段
    private boolean is_show;
    /**
     * Defaults to false when the key is absent, so absence reads the same as an explicit false.
     */
    private boolean in_blacklist;//是否在黑名单
    private String pre_release_desc;
    private int webisode_count;
    /**
     * Null when no trailer object is sent. Its element type differs from VideoBean, so the two
     * cannot be assigned to each other.
     */
    private TrailerBean trailer;//trailer字段
    /**
     * Each list field stays null, not empty, when its key is missing. An empty JSON array gives an
     * empty list instead. Check for null before iterating.
     */
    private List<String> pubdate;//pubdate字段，上映时间
    private List<String> vendor_icons;//vendor_icons字段
    private List<String> languages;
    private List<String> genres;//genres字段
    /**
     * Elements are built as UgcTabsBean instances, one per array entry, in array order.
     */
    private List<UgcTabsBean> ugc_tabs;
    /**
     * The count in vendor_count is filled independently from its own key. Nothing here checks that
     * it matches vendors.size().
     */
    private List<VendorsBean> vendors;//vendors字段
    private List<ActorsBean> actors;//演员集合
    /**
     * One LinewatchesBean per array entry. has_linewatch is read from its own key, not derived
     * from this list being non-empty.
     */
    private List<LinewatchesBean> linewatches;//linewatches在线播放源
    private List<TagsBean> tags;//tags字段
    private List<String> durations;//durations字段
    /**
     * Order follows the JSON array. The rank inside each element is not used to sort anything
     * here.
     */
    private List<HonorInfosBean> honor_infos;//honor_infos字段
    private List<String> countries;//countries字段
    private List<DirectorsBean> directors;//directors导演集合
    private List<String> aka;//aka字段

    /**
     * Returns the held reference, so changes made through the returned bean show up in this
     * object.
     */
    public RatingBean getRating() {
        return rating;
    }

    public String getLineticket_url() {
        return lineticket_url;
    }

    public int getGallery_topic_count() {
        return gallery_topic_count;
    }

    /**
     * The returned Object may be a Double, String, map, list or null, depending on what the JSON
     * carried.
     */
    public Object getLast_episode_number() {
        return last_episode_number;
    }

    public PicBean getPic() {
        return pic;
    }

    public int getVendor_count() {
        return vendor_count;
    }

    public String getBody_bg_color() {
        return body_bg_color;
    }

    /**
     * Uses the is-prefix getter form, which gives the doubled name isIs_tv because the field
     * itself starts with is_.
     */
    public boolean isIs_tv() {
        return is_tv;
    }

    public Object getHead_info() {
        return head_info;
    }

    public String getIntro() {
        return intro;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getYear() {
        return year;
    }

    public String getCard_subtitle() {
        return card_subtitle;
    }

    public Object getForum_info() {
        return forum_info;
    }

    public Object getWebisode() {
        return webisode;
    }

    public String getId() {
        return id;
    }

    public boolean isIs_restrictive() {
        return is_restrictive;
    }

    public boolean isCan_interact() {
        return can_interact;
    }

    public int getReview_count() {
        return review_count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHas_linewatch() {
        return has_linewatch;
    }

    public int getForum_topic_count() {
        return forum_topic_count;
    }

    public WebviewInfoBean getWebview_info() {
        return webview_info;
    }

    public boolean isIs_released() {
        return is_released;
    }

    public Object getInterest() {
        return interest;
    }

    public int getEpisodes_count() {
        return episodes_count;
    }

    public ColorSchemeBean getColor_scheme() {
        return color_scheme;
    }

    public String getType() {
        return type;
    }

    public String getMini_program_name() {
        return mini_program_name;
    }

    public String getNull_rating_reason() {
        return null_rating_reason;
    }

    public String getInfo_url() {
        return info_url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public CoverBean getCover() {
        return cover;
    }

    public String getRestrictive_icon_url() {
        return restrictive_icon_url;
    }

    public String getHeader_bg_color() {
        return header_bg_color;
    }

    public boolean isIs_douban_intro() {
        return is_douban_intro;
    }

    public String getSharing_url() {
        return sharing_url;
    }

    public String getWechat_timeline_share() {
        return wechat_timeline_share;
    }

    public String getUrl() {
        return url;
    }

    public Object getRelease_date() {
        return release_date;
    }

    public String getOriginal_title() {
        return original_title;
    }

    public String getUri() {
        return uri;
    }

    public Object getPre_playable_date() {
        return pre_playable_date;
    }

    public String getMini_program_page() {
        return mini_program_page;
    }

    public String getSubtype() {
        return subtype;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public boolean isIn_blacklist() {
        return in_blacklist;
    }

    public String getPre_release_desc() {
        return pre_release_desc;
    }

    public int getWebisode_count() {
        return webisode_count;
    }

    public TrailerBean getTrailer() {
        return trailer;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through it changes
     * this bean's data.
     */
    public List<String> getPubdate() {
        return pubdate;
    }

    public List<String> getVendor_icons() {
        return vendor_icons;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<UgcTabsBean> getUgc_tabs() {
        return ugc_tabs;
    }

    public List<VendorsBean> getVendors() {
        return vendors;
    }

    /**
     * May return null when the key was missing. An empty list means the response sent an empty
     * array.
     */
    public List<ActorsBean> getActors() {
        return actors;
    }

    public List<LinewatchesBean> getLinewatches() {
        return linewatches;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<String> getDurations() {
        return durations;
    }

    public List<HonorInfosBean> getHonor_infos() {
        return honor_infos;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<DirectorsBean> getDirectors() {
        return directors;
    }

    public List<String> getAka() {
        return aka;
    }

    /**
     * Stores the reference as given; passing null clears the rating.
     */
    public void setRating(RatingBean rating) {
        this.rating = rating;
    }

    public void setLineticket_url(String lineticket_url) {
        this.lineticket_url = lineticket_url;
    }

    public void setGallery_topic_count(int gallery_topic_count) {
        this.gallery_topic_count = gallery_topic_count;
    }

    /**
     * Accepts any Object with no type check, so later readers must handle whatever type was
     * stored.
     */
    public void setLast_episode_number(Object last_episode_number) {
        this.last_episode_number = last_episode_number;
    }

    public void setPic(PicBean pic) {
        this.pic = pic;
    }

    public void setVendor_count(int vendor_count) {
        this.vendor_count = vendor_count;
    }

    public void setBody_bg_color(String body_bg_color) {
        this.body_bg_color = body_bg_color;
    }

    public void setIs_tv(boolean is_tv) {
        this.is_tv = is_tv;
    }

    public void setHead_info(Object head_info) {
        this.head_info = head_info;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCard_subtitle(String card_subtitle) {
        this.card_subtitle = card_subtitle;
    }

    public void setForum_info(Object forum_info) {
        this.forum_info = forum_info;
    }

    public void setWebisode(Object webisode) {
        this.webisode = webisode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_restrictive(boolean is_restrictive) {
        this.is_restrictive = is_restrictive;
    }

    public void setCan_interact(boolean can_interact) {
        this.can_interact = can_interact;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHas_linewatch(boolean has_linewatch) {
        this.has_linewatch = has_linewatch;
    }

    public void setForum_topic_count(int forum_topic_count) {
        this.forum_topic_count = forum_topic_count;
    }

    public void setWebview_info(WebviewInfoBean webview_info) {
        this.webview_info = webview_info;
    }

    public void setIs_released(boolean is_released) {
        this.is_released = is_released;
    }

    public void setInterest(Object interest) {
        this.interest = interest;
    }

    public void setEpisodes_count(int episodes_count) {
        this.episodes_count = episodes_count;
    }

    public void setColor_scheme(ColorSchemeBean color_scheme) {
        this.color_scheme = color_scheme;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMini_program_name(String mini_program_name) {
        this.mini_program_name = mini_program_name;
    }

    public void setNull_rating_reason(String null_rating_reason) {
        this.null_rating_reason = null_rating_reason;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public void setRestrictive_icon_url(String restrictive_icon_url) {
        this.restrictive_icon_url = restrictive_icon_url;
    }

    public void setHeader_bg_color(String header_bg_color) {
        this.header_bg_color = header_bg_color;
    }

    public void setIs_douban_intro(boolean is_douban_intro) {
        this.is_douban_intro = is_douban_intro;
    }

    public void setSharing_url(String sharing_url) {
        this.sharing_url = sharing_url;
    }

    public void setWechat_timeline_share(String wechat_timeline_share) {
        this.wechat_timeline_share = wechat_timeline_share;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRelease_date(Object release_date) {
        this.release_date = release_date;
    }

    public void setOriginal_title(String original_title) {
        this.original_title = original_title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setPre_playable_date(Object pre_playable_date) {
        this.pre_playable_date = pre_playable_date;
    }

    public void setMini_program_page(String mini_program_page) {
        this.mini_program_page = mini_program_page;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setIn_blacklist(boolean in_blacklist) {
        this.in_blacklist = in_blacklist;
    }

    public void setPre_release_desc(String pre_release_desc) {
        this.pre_release_desc = pre_release_desc;
    }

    public void setWebisode_count(int webisode_count) {
        this.webisode_count = webisode_count;
    }

    public void setTrailer(TrailerBean trailer) {
        this.trailer = trailer;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes to that list show
     * through getPubdate.
     */
    public void setPubdate(List<String> pubdate) {
        this.pubdate = pubdate;
    }

    public void setVendor_icons(List<String> vendor_icons) {
        this.vendor_icons = vendor_icons;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setUgc_tabs(List<UgcTabsBean> ugc_tabs) {
        this.ugc_tabs = ugc_tabs;
    }

    public void setVendors(List<VendorsBean> vendors) {
        this.vendors = vendors;
    }

    public void setActors(List<ActorsBean> actors) {
        this.actors = actors;
    }

    public void setLinewatches(List<LinewatchesBean> linewatches) {
        this.linewatches = linewatches;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setDurations(List<String> durations) {
        this.durations = durations;
    }

    public void setHonor_infos(List<HonorInfosBean> honor_infos) {
        this.honor_infos = honor_infos;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setDirectors(List<DirectorsBean> directors) {
        this.directors = directors;
    }

    public void setAka(List<String> aka) {
        this.aka = aka;
    }

    /**
     * Builds a single line from every top-level field in declaration order, for logging and
     * debugging.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null' while a
        // null object or list prints as bare null. None of the nested classes overrides toString,
        // so nested beans, including those inside lists, print in Object's default class-name@hash
        // form rather than their contents.
        return "DoubanDetailBeen{" +
                "rating=" + rating +
                ", lineticket_url='" + lineticket_url + '\'' +
                ", gallery_topic_count=" + gallery_topic_count +
                ", last_episode_number=" + last_episode_number +
                ", pic=" + pic +
                ", vendor_count=" + vendor_count +
                ", body_bg_color='" + body_bg_color + '\'' +
                ", is_tv=" + is_tv +
                ", head_info=" + head_info +
                ", intro='" + intro + '\'' +
                ", video=" + video +
                ", year='" + year + '\'' +
                ", card_subtitle='" + card_subtitle + '\'' +
                ", forum_info=" + forum_info +
                ", webisode=" + webisode +
                ", id='" + id + '\'' +
                ", is_restrictive=" + is_restrictive +
                ", can_interact=" + can_interact +
                ", review_count=" + review_count +
                ", title='" + title + '\'' +
                ", has_linewatch=" + has_linewatch +
                ", forum_topic_count=" + forum_topic_count +
                ", webview_info=" + webview_info +
                ", is_released=" + is_released +
                ", interest=" + interest +
                ", episodes_count=" + episodes_count +
                ", color_scheme=" + color_scheme +
                ", type='" + type + '\'' +
                ", mini_program_name='" + mini_program_name + '\'' +
                ", null_rating_reason='" + null_rating_reason + '\'' +
                ", info_url='" + info_url + '\'' +
                ", comment_count=" + comment_count +
                ", cover=" + cover +
                ", restrictive_icon_url='" + restrictive_icon_url + '\'' +
                ", header_bg_color='" + header_bg_color + '\'' +
                ", is_douban_intro=" + is_douban_intro +
                ", sharing_url='" + sharing_url + '\'' +
                ", wechat_timeline_share='" + wechat_timeline_share + '\'' +
                ", url='" + url + '\'' +
                ", release_date=" + release_date +
                ", original_title='" + original_title + '\'' +
                ", uri='" + uri + '\'' +
                ", pre_playable_date=" + pre_playable_date +
                ", mini_program_page='" + mini_program_page + '\'' +
                ", subtype='" + subtype + '\'' +
                ", is_show=" + is_show +
                ", in_blacklist=" + in_blacklist +
                ", pre_release_desc='" + pre_release_desc + '\'' +
                ", webisode_count=" + webisode_count +
                ", trailer=" + trailer +
                ", pubdate=" + pubdate +
                ", vendor_icons=" + vendor_icons +
                ", languages=" + languages +
                ", genres=" + genres +
                ", ugc_tabs=" + ugc_tabs +
                ", vendors=" + vendors +
                ", actors=" + actors +
                ", linewatches=" + linewatches +
                ", tags=" + tags +
                ", durations=" + durations +
                ", honor_infos=" + honor_infos +
                ", countries=" + countries +
                ", directors=" + directors +
                ", aka=" + aka +
                '}';
    }

    /**
     * Rating summary. count and max are ints; value and star_count are doubles, so fractional
     * values keep their decimals. All four read 0 when their keys are absent.
     */
    public static class RatingBean {

        private int count;//评分人数
        private int max;//最大打分
        /**
         * A ratio of value to max is not computed here. Done by a caller, 8.5 with max 10 gives
         * 0.85. With max missing, max is 0 and the double division gives Infinity or NaN rather
         * than throwing.
         */
        private double value;//评分值
        private double star_count;//电影星级

        public int getCount() {
            return count;
        }

        public int getMax() {
            return max;
        }

        public double getValue() {
            return value;
        }

        public double getStar_count() {
            return star_count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setStar_count(double star_count) {
            this.star_count = star_count;
        }
    }

    /**
     * Holds two image address strings. Either may be null on its own, so fall back from one to the
     * other only after a null check.
     */
    public static class PicBean {

        private String large;//大图
        private String normal;//正常大小图

        public String getLarge() {
            return large;
        }

        public String getNormal() {
            return normal;
        }

        public void setLarge(String large) {
            this.large = large;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }
    }

    /**
     * Maps the video object. Its fields mostly match TrailerBean, but it carries an author and
     * lacks term_num and subject_title, so the two stay separate types.
     */
    public static class VideoBean {

        private String create_time;
        /**
         * An int that reads 0 when absent.
         */
        private int n_comments;
        private String cover_url;
        private String title;
        private AuthorBean author;
        private String desc;
        /**
         * Gson reads int fields with nextInt, so a JSON number beyond 2147483647 makes parsing
         * fail with a JsonSyntaxException instead of wrapping.
         */
        private int file_size;
        private String uri;
        /**
         * Kept as a string, so convert it before any arithmetic on durations.
         */
        private String runtime;
        private String video_url;
        private String id;
        private String type;
        private String sharing_url;

        public String getCreate_time() {
            return create_time;
        }

        public int getN_comments() {
            return n_comments;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle() {
            return title;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public int getFile_size() {
            return file_size;
        }

        public String getUri() {
            return uri;
        }

        public String getRuntime() {
            return runtime;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setN_comments(int n_comments) {
            this.n_comments = n_comments;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        /**
         * Author of the video. CoverBean has its own AuthorBeanX that lacks remark, followed,
         * gender and in_blacklist, so the two are distinct classes, not a shared type.
         */
        public static class AuthorBean {

            private String reg_time;
            /**
             * Null when the author object has no loc key.
             */
            private LocBean loc;
            private String kind;
            private String id;
            private String remark;
            private String avatar;
            private String type;
            /**
             * False when the key is absent, like every boolean in these beans.
             */
            private boolean followed;
            private String gender;
            private String uid;
            /**
             * Independent of the top-level in_blacklist field; each is filled from its own object.
             */
            private boolean in_blacklist;
            private String uri;
            private String url;
            private String name;

            public String getReg_time() {
                return reg_time;
            }

            public LocBean getLoc() {
                return loc;
            }

            public String getKind() {
                return kind;
            }

            public String getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getType() {
                return type;
            }

            public boolean isFollowed() {
                return followed;
            }

            public String getGender() {
                return gender;
            }

            public String getUid() {
                return uid;
            }

            public boolean isIn_blacklist() {
                return in_blacklist;
            }

            public String getUri() {
                return uri;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }

            public void setLoc(LocBean loc) {
                this.loc = loc;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setFollowed(boolean followed) {
                this.followed = followed;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setIn_blacklist(boolean in_blacklist) {
                this.in_blacklist = in_blacklist;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Three string keys. LocBeanX under CoverBean has the same shape but is a separate
             * class, so values cannot be assigned across the two without copying field by field.
             */
            public static class LocBean {

                private String uid;
                private String id;
                private String name;

                public String getUid() {
                    return uid;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

    /**
     * Cover object with its own image variants and author. position is an int, so a missing key
     * and position 0 look the same.
     */
    public static class CoverBean {

        private String owner_uri;
        private String create_time;
        /**
         * Null when the cover has no image key. Reading a size variant therefore needs two null
         * checks, one on image and one on the variant.
         */
        private ImageBean image;
        private AuthorBeanX author;
        private String uri;
        private String description;
        private int position;
        private String type;
        private String sharing_url;
        private String url;
        private String id;

        public String getOwner_uri() {
            return owner_uri;
        }

        public String getCreate_time() {
            return create_time;
        }

        public ImageBean getImage() {
            return image;
        }

        public AuthorBeanX getAuthor() {
            return author;
        }

        public String getUri() {
            return uri;
        }

        public String getDescription() {
            return description;
        }

        public int getPosition() {
            return position;
        }

        public String getType() {
            return type;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public void setOwner_uri(String owner_uri) {
            this.owner_uri = owner_uri;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setAuthor(AuthorBeanX author) {
            this.author = author;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Holds three size variants plus raw. LargeBean, NormalBean and SmallBean have identical
         * fields but are distinct classes, so generic handling has to go through the three getters
         * separately.
         */
        public static class ImageBean {

            private boolean is_animated;
            /**
             * Object-typed, so Gson stores whatever JSON shape arrives: a map for an object, or
             * null.
             */
            private Object raw;
            private LargeBean large;
            private NormalBean normal;
            private SmallBean small;

            public boolean isIs_animated() {
                return is_animated;
            }

            public Object getRaw() {
                return raw;
            }

            public LargeBean getLarge() {
                return large;
            }

            public NormalBean getNormal() {
                return normal;
            }

            public SmallBean getSmall() {
                return small;
            }

            public void setIs_animated(boolean is_animated) {
                this.is_animated = is_animated;
            }

            public void setRaw(Object raw) {
                this.raw = raw;
            }

            public void setLarge(LargeBean large) {
                this.large = large;
            }

            public void setNormal(NormalBean normal) {
                this.normal = normal;
            }

            public void setSmall(SmallBean small) {
                this.small = small;
            }

            /**
             * width, height and size are ints that default to 0, so an aspect ratio must check
             * height first. For example, width 1080 and height 1620 give about 0.667 when cast to
             * double, but 0 under int division.
             */
            public static class LargeBean {

                private int size;
                private int width;
                private int height;
                private String url;

                public int getSize() {
                    return size;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same four fields as LargeBean and SmallBean, filled from the normal key.
             */
            public static class NormalBean {

                private int size;
                private int width;
                private int height;
                private String url;

                public int getSize() {
                    return size;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same four fields as LargeBean and NormalBean, filled from the small key.
             */
            public static class SmallBean {

                private int size;
                private int width;
                private int height;
                private String url;

                public int getSize() {
                    return size;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Author of the cover. It has the fields of AuthorBean minus remark, followed, gender and
         * in_blacklist. Any such keys sent for this object are dropped.
         */
        public static class AuthorBeanX {

            private String reg_time;
            private LocBeanX loc;
            private String kind;
            private String id;
            private String avatar;
            private String type;
            private String uid;
            private String uri;
            private String url;
            private String name;

            public String getReg_time() {
                return reg_time;
            }

            public LocBeanX getLoc() {
                return loc;
            }

            public String getKind() {
                return kind;
            }

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public String getUri() {
                return uri;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }

            public void setLoc(LocBeanX loc) {
                this.loc = loc;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Same three string keys as LocBean, kept as a separate class.
             */
            public static class LocBeanX {

                private String uid;
                private String id;
                private String name;

                public String getUid() {
                    return uid;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

    /**
     * Color values are kept as the strings or number lists sent; nothing here parses them into a
     * color type.
     */
    public static class ColorSchemeBean {

        /**
         * False when absent, so a missing key reads as a light scheme.
         */
        private boolean is_dark;
        private String primary_color_dark;
        private String secondary_color;
        /**
         * Gson turns each JSON number of this array into a Double. The leading underscore matches
         * the key, which is why the accessors are get_avg_color and set_avg_color.
         */
        private List<Double> _avg_color;
        private List<Double> _base_color;
        private String primary_color_light;

        public boolean isIs_dark() {
            return is_dark;
        }

        public String getPrimary_color_dark() {
            return primary_color_dark;
        }

        public String getSecondary_color() {
            return secondary_color;
        }

        /**
         * Returns the stored list by reference and may return null. Its length is whatever the
         * array held, with no fixed size enforced here.
         */
        public List<Double> get_avg_color() {
            return _avg_color;
        }

        public List<Double> get_base_color() {
            return _base_color;
        }

        public String getPrimary_color_light() {
            return primary_color_light;
        }

        public void setIs_dark(boolean is_dark) {
            this.is_dark = is_dark;
        }

        public void setPrimary_color_dark(String primary_color_dark) {
            this.primary_color_dark = primary_color_dark;
        }

        public void setSecondary_color(String secondary_color) {
            this.secondary_color = secondary_color;
        }

        public void set_avg_color(List<Double> _avg_color) {
            this._avg_color = _avg_color;
        }

        public void set_base_color(List<Double> _base_color) {
            this._base_color = _base_color;
        }

        public void setPrimary_color_light(String primary_color_light) {
            this.primary_color_light = primary_color_light;
        }
    }

    /**
     * Like VideoBean but without an author, and with term_num and subject_title added.
     */
    public static class TrailerBean {

        private String create_time;
        private int n_comments;
        private String cover_url;
        private String title;
        private String desc;
        private int file_size;
        private String uri;
        private String runtime;
        private String video_url;
        private String id;
        private String type;
        private String sharing_url;
        /**
         * An int that reads 0 when absent, so a missing value cannot be told from 0.
         */
        private int term_num;
        private String subject_title;

        public String getCreate_time() {
            return create_time;
        }

        public int getN_comments() {
            return n_comments;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getFile_size() {
            return file_size;
        }

        public String getUri() {
            return uri;
        }

        public String getRuntime() {
            return runtime;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public int getTerm_num() {
            return term_num;
        }

        public String getSubject_title() {
            return subject_title;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setN_comments(int n_comments) {
            this.n_comments = n_comments;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setTerm_num(int term_num) {
            this.term_num = term_num;
        }

        public void setSubject_title(String subject_title) {
            this.subject_title = subject_title;
        }
    }

    /**
     * Has no fields, so parsing keeps only an empty instance, or null when the key is missing.
     */
    public static class WebviewInfoBean {
    }

    /**
     * Three plain string keys per tab entry, each possibly null.
     */
    public static class UgcTabsBean {

        private String source;
        private String type;
        private String title;

        public String getSource() {
            return source;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of the vendors array. Booleans default to false and strings to null when their
     * keys are missing.
     */
    public static class VendorsBean {

        private String payment_desc;
        private boolean is_ad;
        private String app_uri;
        private String url;
        private String app_bundle_id;
        private String pre_release_desc;
        private String title;
        private String uri;
        private String grey_icon;
        private String id;
        private String icon;
        /**
         * Null when the key is absent. Each element becomes a PaymentsBean.
         */
        private List<PaymentsBean> payments;
        /**
         * The wildcard element type makes Gson read elements as it does Object fields, so each
         * label may be a String, Double, map or list. Reading one needs a type check and cast.
         */
        private List<?> labels;

        public String getPayment_desc() {
            return payment_desc;
        }

        public boolean isIs_ad() {
            return is_ad;
        }

        public String getApp_uri() {
            return app_uri;
        }

        public String getUrl() {
            return url;
        }

        public String getApp_bundle_id() {
            return app_bundle_id;
        }

        public String getPre_release_desc() {
            return pre_release_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }

        public String getGrey_icon() {
            return grey_icon;
        }

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public List<PaymentsBean> getPayments() {
            return payments;
        }

        /**
         * Returns the wildcard list as stored; only reads, with casts, are possible without
         * unchecked conversion.
         */
        public List<?> getLabels() {
            return labels;
        }

        public void setPayment_desc(String payment_desc) {
            this.payment_desc = payment_desc;
        }

        public void setIs_ad(boolean is_ad) {
            this.is_ad = is_ad;
        }

        public void setApp_uri(String app_uri) {
            this.app_uri = app_uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setApp_bundle_id(String app_bundle_id) {
            this.app_bundle_id = app_bundle_id;
        }

        public void setPre_release_desc(String pre_release_desc) {
            this.pre_release_desc = pre_release_desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setGrey_icon(String grey_icon) {
            this.grey_icon = grey_icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPayments(List<PaymentsBean> payments) {
            this.payments = payments;
        }

        public void setLabels(List<?> labels) {
            this.labels = labels;
        }

        /**
         * method, description and price are all strings, filled per element of the payments array.
         */
        public static class PaymentsBean {

            private String method;
            private String description;
            /**
             * Price is text, so sums or comparisons need parsing. This class fixes no format for
             * it.
             */
            private String price;

            public String getMethod() {
                return method;
            }

            public String getDescription() {
                return description;
            }

            public String getPrice() {
                return price;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * One cast entry. It has the same set of fields as DirectorsBean, but its avatar is an
     * AvatarBean rather than an AvatarBeanX.
     */
    public static class ActorsBean {

        private AvatarBean avatar;
        private String name;
        private String title;
        /**
         * abstract is a reserved word in Java, so the field is named abstractX and this annotation
         * maps it back to the JSON key. Without the annotation, abstractX would never be filled.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String cover_url;
        private String uri;
        private String sharing_url;
        private String type;
        private String id;
        /**
         * Object-typed, with the same runtime-type rules as the Object fields of the outer class.
         */
        private Object author;
        private String url;
        /**
         * Null when the key is missing. Elements are strings in array order.
         */
        private List<String> roles;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the value read from the abstract key, not from any key named abstractX.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getUri() {
            return uri;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public Object getAuthor() {
            return author;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getRoles() {
            return roles;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        /**
         * Two string keys. AvatarBeanX and PicBean have the same shape but are separate classes.
         */
        public static class AvatarBean {

            private String large;
            private String normal;

            public String getLarge() {
                return large;
            }

            public String getNormal() {
                return normal;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }
    }

    /**
     * One entry of linewatches. free reads false when its key is absent, so a missing flag looks
     * the same as not free.
     */
    public static class LinewatchesBean {

        private boolean free;
        /**
         * Null when no source object is sent. source_uri is a separate string and is not derived
         * from it.
         */
        private SourceBean source;
        private String source_uri;
        private String url;

        public boolean isFree() {
            return free;
        }

        public SourceBean getSource() {
            return source;
        }

        public String getSource_uri() {
            return source_uri;
        }

        public String getUrl() {
            return url;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public void setSource_uri(String source_uri) {
            this.source_uri = source_uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Three strings, each null when its key is missing.
         */
        public static class SourceBean {

            private String literal;
            private String name;
            private String pic;

            public String getLiteral() {
                return literal;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public void setLiteral(String literal) {
                this.literal = literal;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * One tag entry. is_channel keeps the key's is_ prefix, which yields the getter isIs_channel.
     */
    public static class TagsBean {

        private String name;
        private String uri;
        private String id;
        private String url;
        private boolean is_channel;

        public String getName() {
            return name;
        }

        public String getUri() {
            return uri;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_channel() {
            return is_channel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setIs_channel(boolean is_channel) {
            this.is_channel = is_channel;
        }
    }

    /**
     * One honor entry. rank is an int, so an absent rank and a rank of 0 look the same.
     */
    public static class HonorInfosBean {

        private String kind;
        private String title;
        private String uri;
        private int rank;

        public String getKind() {
            return kind;
        }

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }

        public int getRank() {
            return rank;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * One director entry, with the same field set as ActorsBean. author is declared before
     * cover_url here, but Gson matches by name, so declaration order does not affect parsing.
     */
    public static class DirectorsBean {

        private AvatarBeanX avatar;
        private String name;
        private String title;
        /**
         * Maps the reserved-word key abstract onto abstractX, exactly as in ActorsBean.
         */
        @SerializedName("abstract")
        private String abstractX;
        private Object author;
        private String cover_url;
        private String uri;
        private String sharing_url;
        private String type;
        private String id;
        private String url;
        /**
         * Null when the key is missing, otherwise the strings in array order.
         */
        private List<String> roles;

        public AvatarBeanX getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns text from the abstract key. It is null whenever that key is missing.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public Object getAuthor() {
            return author;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getUri() {
            return uri;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getRoles() {
            return roles;
        }

        public void setAvatar(AvatarBeanX avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        /**
         * Avatar for a director. It has the same large and normal strings as AvatarBean, but the
         * types are not interchangeable.
         */
        public static class AvatarBeanX {

            private String large;
            private String normal;

            public String getLarge() {
                return large;
            }

            public String getNormal() {
                return normal;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }
    }
}
