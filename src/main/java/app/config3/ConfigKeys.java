/*
 * Holds the string keys used to look up online parameters: the plugin list, agreement, privacy and
 * disclaimer texts, agent settings, recharge settings, VIP and ad configuration, daily and custom
 * tasks, red-packet team rules and share text. Only the string values are used in a lookup, so
 * renaming a field changes nothing, but changing a value makes every lookup through that field
 * read a different entry. RECHARGE_CONTENT_ALT holds the same string as RECHARGE_CONTENT, so the
 * two fields always resolve to one entry.
 */
package app.config3;

/**
 * 在线参数的key
 */
public class ConfigKeys {
    //可用的插件列表
    public static final String PLUGIN_LIST_CONFIG = "config_plugin_list_new1";

    //用户协议内容
    public static final String USER_AGREEMENT_TEXT = "user_agreement_text";
    //隐私政策内容
    public static final String PRIVACY_POLICY_TEXT = "privacy_policy_text";
    //免责声明
    public static final String DISCLAIMER_TEXT = "mianze_text";
    //代理接口调用路径
    public static final String AGENT_URL = "agent_url";
    //代理规则
    public static final String AGENT_RULE = "agent_rule";

    //充值说明
    public static final String RECHARGE_CONTENT = "recharge_content";

    //搜索过滤词
    public static final String SEARCH_FILTER = "search_filter";

    //超级vip配置
    public static final String CONFIG_VIP_API = "config_vip_api_2";

    //聚合广告
    public static final String AD_KEY_GRO_MORE = "app_ad_key_gro_more";
    //广告渠道
    public static final String AD_SWITCH_CHANNEL = "app_ad_switch_channel";

    //每日播放任务
    public static final String INDEX_DAILY_PLAY_LIST_FRAGMENT = "index_daily_play_list_fragment";


    //----------------- 动态读取自定义按钮和点击任务

    public static final String FRAGMENT_MINE = "fragment_mine";
    /**
     * Belongs to the group of keys read at runtime for custom buttons and click tasks.
     */
    public static final String APP_PARAMETER = "app_parameter";
    public static final String FRAGMENT_TASK_LIST = "fragment_task_list_2";

    //----------------- 充值方式的配置


    //充值中心说明
    public static final String RECHARGE_CONTENT_ALT = "recharge_content";
    /**
     * Recharge URL and recharge setting keys, read alongside the recharge-center description key.
     */
    public static final String RECHARGE_URL = "recharge_url";
    public static final String RECHARGE_SETTING = "recharge_setting";

    //----------------- 红包组队
    //邀请
    public static final String RULE_INVITE = "config_rule_invite";
    //排行榜
    public static final String RULE_RANK = "config_rule_rank";
    //签到
    public static final String RULE_SIGN = "config_rule_sign";
    //红包夺宝
    public static final String RULE_RED_DUOBAO = "config_rule_red_duobao";

    /**
     * Share text key, kept apart from the red-packet rule keys above.
     */
    public static final String SHARE_TEXT = "config_share_text";

}
