/*
 * Holds a code, a response time and a list of teaching-video categories with nested search fields.
 * Some of the *Value accessors fall back from one text field to another when the first is null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class TeachingVideoCategoryBean {
    public int code;           // 状态码：0=成功
    public String responseTime; // 响应时间戳
    public List<CategoryData> result;

    public static class CategoryData {
        public int id;
        public String title;
        public String name;
        public String homeworkType;
        public String bookTitle;
        public int articleId;
        public int classType;
        public int visibility;
        public int sequence;
        public String apiUrl;

        public String trainingConfigs;

        /**
         * Returns id as text: 0 gives "0" and 42 gives "42".
         */
        public String getIdValue() {
            return id == 0 ? "0" : String.valueOf(id);
        }

        /**
         * Uses title only when name is null. An empty name is returned as is, and if both are null
         * the result is null.
         */
        public String getNameValue() {
            return name != null ? name : title; // name优先
        }

        public String getBookTitleValue() {
            return bookTitle;
        }

        public int getArticleIdValue() {
            return articleId;
        }

        public int getClassTypeValue() {
            return classType;
        }

        public int getVisibilityValue() {
            return visibility;
        }

        public int getSequenceValue() {
            return sequence;
        }

        public String getApiUrlValue() {
            return apiUrl;
        }

        public String moduleType;


        public List<SearchField> searchFields;

        public List<SearchField> getSearchFieldsValue() {
            return searchFields;}
        public static class SearchField {
            public int id;
            public String iconPath;
            public String name;
            public String dataState;
            public int teachingVideoCategoryId;
            public String dictType;
            public String description;

            public String title;

            /**
             * Same null fallback as the category name: description is returned unless it is null,
             * in which case title is returned, which may also be null.
             */
            public String getDescriptionValue() {
                return description != null ? description : title; // fallback
            }

            public int levelIndex; // 层级（1=一级，2=二级...）
            public int getLevelIndexValue() { return levelIndex; }

            public String lowerName;
            public String teachingVideoCategoryName;  // 父级分类名

            /**
             * Returns name with no fallback, unlike CategoryData.getNameValue, which falls back to
             * title.
             */
            public String getNameValue() {
                    return name;
        }
        }

    }
    /**
     * Returns the result list itself, not a copy, so changes a caller makes affect this bean; it
     * is null when no result was set.
     */
    public List<CategoryData> getCategoryList() {
        return result;
    }
}
