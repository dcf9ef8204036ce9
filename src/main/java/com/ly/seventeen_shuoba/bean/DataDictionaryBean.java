/*
 * Holds a response with a status code, a response time and a result that wraps a list of
 * dictionary entries, each with key, value, type, id and sort number.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class DataDictionaryBean {
    public int code;
    public String responseTime;

    public static class DictionaryData {
        public String description;
        public String dictKey;
        public String dictType;
        public String dictTypeName;
        public String dictValue;
        public int id;
        public int sortNo;
    }

    public static class Result {
        public List<DictionaryData> data;
    }

    public Result result;
}
