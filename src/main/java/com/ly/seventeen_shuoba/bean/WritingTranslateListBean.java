package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of a module's translations: code 200 on success, result the entries.
 */
public class WritingTranslateListBean {
    public int code;
    public List<ResultBean> result;

    public static class ResultBean implements java.io.Serializable {
        public int questionId;
        public int bigQuestionId;
        public int questionType;
        public String questionContent;
        public String practiceTitle;
        public String imageUrl;
    }
}
