/*
 * Holds the message groups reply: a code, and a ResultBean whose data list has one DataBean per
 * conversation, with the other party's id, name and picture, the last message and its time. Every
 * field is private with only a getter, so callers can read the reply but never change it. A
 * missing result or data list is returned as null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the message groups: code 200 on success, result the page.
 */
public class MsgListBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int relationUserId;
            private String relationName;
            private String relationPic;
            private String messageContent;
            private String sendTime;
            private int systemSend;
            /**
             * A primitive int, so it reads 0 rather than null when no value was set.
             */
            private int unReadCount;

            public int getRelationUserId() {
                return relationUserId;
            }

            public String getRelationName() {
                return relationName;
            }

            public String getRelationPic() {
                return relationPic;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getSystemSend() {
                return systemSend;
            }

            public int getUnReadCount() {
                return unReadCount;
            }
        }
    }
}
