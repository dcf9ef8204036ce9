/*
 * Models a tree of search groups in which each SearchGroup wraps a SearchField and may hold child
 * groups in subSearchMaps. Calling normalize on a group copies each field's name, value, display
 * value and sequence into flat fields and sets each child's parent link, walking the subtree
 * depth-first. Until normalize runs, the flat fields and parent stay unset. RequestField is a
 * separate holder filled through its constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 教学视频搜索条件接口 Bean。
 * 接口返回的是一棵搜索字段树。
 */
public class TeachingVideoSearchFieldsBean {
    public int code;
    public String responseTime;
    public List<SearchGroup> result;

    public static class SearchGroup {
        public SearchField searchField;

        /**
         * 映射后的扁平字段，方便 Activity/Adapter 使用。
         * 显示值优先取 searchField.dictData.dictValue。
         */
        public String fieldName;
        public String fieldValue;
        public String fieldValueCn;
        public int sequence;
        public java.util.List<SearchGroup> subSearchMaps;
        public SearchGroup parent;

        /**
         * Fills its own fields before recursing, so one call per top-level group covers every
         * level below it. Null children are skipped, and a group without a searchField keeps its
         * flat fields unchanged.
         */
        public void normalize() {
            if (searchField != null) {
                this.fieldName = searchField.fieldName;
                this.fieldValue = searchField.fieldValue;
                this.fieldValueCn = searchField.getDisplayValue();
                this.sequence = searchField.sequence;
            }
            if (subSearchMaps != null) {
                for (SearchGroup group : subSearchMaps) {
                    if (group != null) {
                        group.parent = this;
                        group.normalize();
                    }
                }
            }
        }
    }

    public static class SearchField {
        public int index;
        public String fieldName;
        public String fieldValue;
        public int sequence;
        public int parentIndex;
        public DictData dictData;

        /**
         * Falls back to fieldValue when dictData or its dictValue is null; an empty dictValue is
         * still returned.
         */
        public String getDisplayValue() {
            if (dictData != null && dictData.dictValue != null) {
                return dictData.dictValue;
            }
            return fieldValue;
        }
    }

    public static class DictData {
        public String dictValue;
    }

    public static class RequestField {
        public int index;
        public String laber;
        public String fieldName;
        public String dictType;

        public RequestField(int index, String laber, String fieldName, String dictType) {
            this.index = index;
            this.laber = laber;
            this.fieldName = fieldName;
            this.dictType = dictType;
        }
    }
}
