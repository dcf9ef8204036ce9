/*
 * Models a tree of search filters: each SearchMap pairs a SearchField with child SearchMaps, and
 * its two read helpers return defaults when parts are missing. createAll builds a synthetic entry,
 * and RequestField is a separate three-value holder filled only through its constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.ArrayList;
import java.util.List;

public class PictureBookSearchFieldsBean {

    public String responseTime;
    public int code;
    public List<SearchMap> result;

    public static class SearchMap{

        public List<SearchMap> subSearchMaps;
        public SearchField searchField;

        /**
         * Builds a childless entry with a non-null, empty sub list, so callers can iterate it at
         * once; createAll("Grade", 0) gives name "Grade", value "" and index 0, with parentIndex
         * and sequence left at 0.
         */
        public static SearchMap createAll(String name, int index){
            SearchMap searchMap = new SearchMap();
            searchMap.searchField = new SearchField();
            searchMap.searchField.fieldName = name;
            searchMap.searchField.fieldValue = "";
            searchMap.searchField.index = index;
            searchMap.subSearchMaps = new ArrayList<>();
            return searchMap;
        }

        public String getFieldValue(){
            // Falls back to "" when either searchField or its value is null, so callers never
            // receive null.
            return searchField != null && searchField.fieldValue != null ? searchField.fieldValue : "";
        }

        public int getSequence(){
            // Returns 0 when searchField is null, the same value an unset sequence reads as.
            return searchField == null ? 0 : searchField.sequence;
        }
    }

    public static class SearchField{

        public String dictType;
        public String fieldName;
        public String fieldValue;
        public int index;
        public int parentIndex;
        public DictData dictData;
        public int sequence;
    }


    public static class DictData{

        public String dictType;
        public String dictValue;
        public int id;
        public int sortNo;
    }

    public static class RequestField{
        public int index;
        public String fieldName;
        public String dictType;

        public RequestField(int index, String fieldName, String dictType) {
            this.index = index;
            this.fieldName = fieldName;
            this.dictType = dictType;
        }
    }

}
