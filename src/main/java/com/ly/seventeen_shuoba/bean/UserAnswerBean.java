/*
 * Holds an answer two ways, as id/content pairs and as one String; nothing here keeps the two in
 * step.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class UserAnswerBean {
    public List<UserContentBean> userContentList;
    public String userContent;

    public static class UserContentBean {
        public int id;
        public String content;

        public UserContentBean(int id, String content) {
            this.id = id;
            this.content = content;
        }
    }
}
