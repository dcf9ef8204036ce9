/*
 * Holds a parsed history response: a String code, a message and a list of LogsBean entries. Each
 * entry holds a changeCoin amount, article and trade ids, content text, a createTime value, a type
 * and a user id. Accessors read or write their own field directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 积分历史记录
 */

public class GoldHistroyBean {

    /**
     * code is a String here, not an int as in the other response beans, so comparing it needs
     * equals() rather than ==.
     */
    private String code;
    private String message;
    private List<LogsBean> logs;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public static class LogsBean {

        private int articleId;
        /**
         * A double, so fractional amounts are kept, with the usual binary floating-point rounding
         * on values such as 0.1.
         */
        private double changeCoin;
        private String content;
        /**
         * The only long field in this entry; the class does not state what unit it holds.
         */
        private long createTime;
        private int tradeId;
        /**
         * tradeNo is an Object while tradeId is an int; the two are stored separately and not
         * checked against each other.
         */
        private Object tradeNo;
        private int type;
        private int userId;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public double getChangeCoin() {
            return changeCoin;
        }

        public void setChangeCoin(double changeCoin) {
            this.changeCoin = changeCoin;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTradeId() {
            return tradeId;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

        public Object getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(Object tradeNo) {
            this.tradeNo = tradeNo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
