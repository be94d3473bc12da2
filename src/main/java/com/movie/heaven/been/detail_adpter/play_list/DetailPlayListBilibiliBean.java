/*
 * Nested Gson model for an episode-list response; the episodes sit under result, then
 * main_section, then episodes. Each level is a plain holder, and any level is null when its key is
 * missing. Readers must therefore check result, mainSection and episodes in turn before iterating,
 * and a missing level looks the same as an empty one.
 */
package com.movie.heaven.been.detail_adpter.play_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 哔哩哔哩番剧剧集列表：result.main_section.episodes。
 */
public class DetailPlayListBilibiliBean {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * The JSON key is snake_case; without this annotation Gson would look for mainSection and
         * leave the field null.
         */
        @SerializedName("main_section")
        private MainSectionDTO mainSection;

        public MainSectionDTO getMainSection() {
            return mainSection;
        }

        public void setMainSection(MainSectionDTO mainSection) {
            this.mainSection = mainSection;
        }

        public static class MainSectionDTO {
            private List<EpisodesDTO> episodes;

            public List<EpisodesDTO> getEpisodes() {
                return episodes;
            }

            public void setEpisodes(List<EpisodesDTO> episodes) {
                this.episodes = episodes;
            }

            public static class EpisodesDTO {
                private String title;
                /**
                 * long_title and share_url are mapped onto camelCase fields the same way; title
                 * needs no annotation because its name already matches the key.
                 */
                @SerializedName("long_title")
                private String longTitle;
                @SerializedName("share_url")
                private String shareUrl;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getLongTitle() {
                    return longTitle;
                }

                public void setLongTitle(String longTitle) {
                    this.longTitle = longTitle;
                }

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }
            }
        }
    }
}
