/*
 * Paged list reply of saved articles, built on ReturnList and typed with the nested
 * CollectionArticle.
 */
package com.galvenix.shb.bean;

/**
 * 收藏的文章列表
 */
public class CollectionArticleList extends ReturnList<CollectionArticleList.CollectionArticle> {

    public static class CollectionArticle {
        /**
         * A boxed Long, so it is null when absent, while the int counters below default to 0.
         */
        private Long id;
        private String title;
        private String shareImage;
        private int likeNum;
        private int favoNum;

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShareImage() {
            return shareImage;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getFavoNum() {
            return favoNum;
        }
    }
}
