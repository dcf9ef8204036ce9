/*
 * Wraps one userId in a final field set only by the constructor, with no getter.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述: 获取信息的Bean
 */
public class UserInfoJson {
    /**
     * userId : string
     */

    private final String userId;

    public UserInfoJson(String userId) {
        this.userId = userId;
    }
}
