package com.ly.seventeen_shuoba.bean;

/**
 * Reply of createPracticeExam: code 200 on success, result holds the new attempt's id.
 */
public class CreatePracticeBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
