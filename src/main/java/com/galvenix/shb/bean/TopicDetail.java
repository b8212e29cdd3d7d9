/*
 * Holds a news article's detail. It does not extend Return: it has its own code field and no msg.
 * The data block gives the favourite and like state as strings, the content page address, and the
 * title, description, image and URL used when the article is shared.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 资讯详情（loadNews）：status 1 已收藏，isLike 1 已点赞，content 是文章页地址
 */
public class TopicDetail implements Serializable {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Compared as text, so "1" means favourited and any other value, including null, means
         * not.
         */
        private String status;
        private String isLike;
        private String content;
        /**
         * The four share fields are read together to build a share message.
         */
        private String shareDescrib;
        private String shareImage;
        private String shareTitle;
        private String shareUrl;

        public String getStatus() {
            return status;
        }

        public String getIsLike() {
            return isLike;
        }

        public String getContent() {
            return content;
        }

        public String getShareDescrib() {
            return shareDescrib;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
