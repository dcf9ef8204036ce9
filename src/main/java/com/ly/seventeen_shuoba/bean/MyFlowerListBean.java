/*
 * Holds the flower history reply in three nested levels: the bean with Code and Data, Data with
 * its ResultData list, and one ResultDataBean per record with its type, flower count, description
 * and creation time.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the user's flowers: Code "0000" on success.
 */
public class MyFlowerListBean {
    /**
     * A String, so the success check compares text, not a number.
     */
    private String Code;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<ResultDataBean> ResultData;

        public List<ResultDataBean> getResultData() {
            return ResultData;
        }

        public static class ResultDataBean {
            private int Type;
            private int FlowerCount;
            private String Description;
            /**
             * Kept as text; this class does not parse it into a date.
             */
            private String CreateTime;

            public int getType() {
                return Type;
            }

            public int getFlowerCount() {
                return FlowerCount;
            }

            public String getDescription() {
                return Description;
            }

            public String getCreateTime() {
                return CreateTime;
            }
        }
    }
}
