package com.ly.seventeen_shuoba.bean;

import com.google.gson.JsonElement;

/**
 * Reply of the word-card search: Code 0 on success; Data holds the word's question and its factor
 * information.
 */
public class WordCardBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public QuestionBean Question;
        public JsonElement FactorInfo;
    }

    /**
     * The question handed to the word-card page as JSON.
     */
    public static class QuestionBean {
        public JsonElement FactorInfo;
        public int PracticeMode;
    }
}
