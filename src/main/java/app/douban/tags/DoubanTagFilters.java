/*
 * Builds the filter groups for a tag picker from fixed label arrays, choosing which groups to
 * include from the channel value and an ad-configuration flag. Each group becomes one TagsBean
 * whose filters are all of the group's strings, unchecked, with the caller's checked list
 * attached. The group list is held in a static field that each call replaces.
 */
package app.douban.tags;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import app.util.StringUtils;
import ad.mediation.sdk.AdUtil;

import java.util.ArrayList;
import java.util.List;

public class DoubanTagFilters {

    private static List<String[]> tagGroups;
    /**
     * Element 0 of each array is the group's heading, not a selectable tag, yet buildTags still
     * turns it into a filter entry like the rest.
     */
    private static String[] formatTags = new String[]{"形式", "电影", "电视剧", "综艺", "动漫", "纪录片", "短片"};
    private static String[] regionTags = new String[]{"地区", "中国大陆", "美国", "中国香港", "中国台湾", "日本", "韩国", "英国",
            "法国", "德国", "意大利", "西班牙", "印度", "泰国", "俄罗斯", "伊朗", "加拿大", "澳大利亚", "爱尔兰", "瑞典", "巴西", "丹麦"};
    private static String[] genreTags = new String[]{"类型", "剧情", "喜剧", "动作", "爱情", "科幻", "动画", "悬疑", "惊悚", "恐怖",
            "犯罪", "音乐", " 歌舞", "传记", "历史", "战争", "西部", "奇幻", "冒险", "灾难", "武侠"};
    private static String[] yearTags = new String[]{"年代", "2021", "2020", "2019", "2018", "2010年代", "2000年代", "90年代", "80年代",
            "70年代", "60年代", "更早"};
    private static String[] featureTags = new String[]{"特色", "青春", "文艺", "热血"};


    public static List<DoubanTypeTagsDataBeen.TagsBean> buildTags(ArrayList<String> checkedTags,String channel) {
        tagGroups = new ArrayList<>();
        // A blank channel gets all five groups; a non-blank channel gets format, region and year
        // only when isIs_market() is false, and otherwise an empty list is returned.
        if (StringUtils.isBlank(channel)){
            tagGroups.add(formatTags);
            tagGroups.add(regionTags);
            tagGroups.add(genreTags);
            tagGroups.add(yearTags);
            tagGroups.add(featureTags);
        }else {
            if (!AdUtil.getAdShowConfig().isIs_market()) {
                tagGroups.add(formatTags);
                tagGroups.add(regionTags);
                tagGroups.add(yearTags);
            }
        }
        List<DoubanTypeTagsDataBeen.TagsBean> beanList = new ArrayList<>();
        for (String[] tagGroup : tagGroups) {
            DoubanTypeTagsDataBeen.TagsBean tagsBean = new DoubanTypeTagsDataBeen.TagsBean();
            ArrayList<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> tagsBeans = new ArrayList<>();
            // 每类电影的标签以及第0个元素是电影tag的类名
            boolean isEditable = tagGroup[0].equals("特色");
            for (String item : tagGroup) {
                DoubanTypeTagsDataBeen.TagsBean.FiltersBean bean =
                        new DoubanTypeTagsDataBeen.TagsBean.FiltersBean(item, false);
                tagsBeans.add(bean);
            }
            tagsBean.setFiltersBean(tagsBeans);
            tagsBean.setCheckedTags(checkedTags);
            tagsBean.setEditable(isEditable);
            beanList.add(tagsBean);
        }

        return beanList;

    }
}
