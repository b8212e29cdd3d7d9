/*
 * Reply for the worker list page. DataBean holds the category choices, the current title, the
 * workers shown and the filter titles. Each filter title carries a flat list of models and a list
 * of jsonModels, and each jsonModel holds its own ModelsBeanX list, giving a two-level tree of
 * name/code options. Gson reads every "code" key here into a field named codeX.
 */
package com.galvenix.shb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务人员列表页：当前品类、可切换的品类、筛选项和人员
 */
public class PersonnelListBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Categories that can be switched to. curTitle holds the one now shown. Each category is a
         * name with a code.
         */
        private List<CategorysBean> categorys;
        private CurTitleBean curTitle;
        private List<PosBean> pos;
        private List<TitlesBean> titles;

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public CurTitleBean getCurTitle() {
            return curTitle;
        }

        public List<PosBean> getPos() {
            return pos;
        }

        public List<TitlesBean> getTitles() {
            return titles;
        }

        public static class CategorysBean {
            private String name;
            /**
             * Gson reads the JSON key "code" into codeX. The field can be renamed only while this
             * annotation keeps that key.
             */
            @SerializedName("code")
            private String codeX;

            public String getName() {
                return name;
            }

            public String getCodeX() {
                return codeX;
            }
        }

        public static class CurTitleBean {
            private String name;
            @SerializedName("code")
            private String codeX;
            private String desCribUrl;
            private String hhrOrderUrl;
            /**
             * type is an int here but a String in TitlesBean, so the two are compared differently:
             * by value here, with equals there.
             */
            private int type;

            public String getName() {
                return name;
            }

            public String getCodeX() {
                return codeX;
            }

            public String getDesCribUrl() {
                return desCribUrl;
            }

            public String getHhrOrderUrl() {
                return hhrOrderUrl;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * One listed worker. Every field, including starLevel and price, is a String, so sorting
         * or arithmetic needs parsing first.
         */
        public static class PosBean {
            private String id;
            private String name;
            private String headPic;
            private String age;
            private String origin;
            private String starLevel;
            private String workTypeLevelId;
            private String workTypeLevelName;
            private String price;
            private String workingLife;
            private String categoryCode;
            private String productCode;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeadPic() {
                return headPic;
            }

            public String getAge() {
                return age;
            }

            public String getOrigin() {
                return origin;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public String getWorkTypeLevelId() {
                return workTypeLevelId;
            }

            public String getWorkTypeLevelName() {
                return workTypeLevelName;
            }

            public String getPrice() {
                return price;
            }

            public String getWorkingLife() {
                return workingLife;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getProductCode() {
                return productCode;
            }
        }

        public static class TitlesBean {
            private String name;
            private String type;
            private String req;
            /**
             * models is a flat list of options. jsonModels nests one level further: each entry has
             * a name and req and holds its own options.
             */
            private List<ModelsBean> models;
            private List<JsonModelsBean> jsonModels;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getReq() {
                return req;
            }

            public List<ModelsBean> getModels() {
                return models;
            }

            public List<JsonModelsBean> getJsonModels() {
                return jsonModels;
            }

            public static class ModelsBean {
                private String name;
                /**
                 * Same "code" to codeX mapping as in CategorysBean.
                 */
                @SerializedName("code")
                private String codeX;

                public String getName() {
                    return name;
                }

                public String getCodeX() {
                    return codeX;
                }
            }

            public static class JsonModelsBean {
                private String name;
                private String req;
                /**
                 * ModelsBeanX has the same two fields as TitlesBean.ModelsBean but is a separate
                 * class, so a value of one type cannot be passed where the other is expected.
                 */
                private List<ModelsBeanX> models;

                public String getName() {
                    return name;
                }

                public String getReq() {
                    return req;
                }

                public List<ModelsBeanX> getModels() {
                    return models;
                }

                public static class ModelsBeanX {
                    private String name;
                    /**
                     * Same "code" to codeX mapping as in CategorysBean.
                     */
                    @SerializedName("code")
                    private String codeX;

                    public String getName() {
                        return name;
                    }

                    public String getCodeX() {
                        return codeX;
                    }
                }
            }
        }
    }
}
