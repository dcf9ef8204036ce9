/*
 * Holds a reply wrapper whose result gives a record id, a source URL string and a user id. message
 * and sign are typed Object, so callers must check their type before use.
 */
package com.ly.seventeen_shuoba.bean;

public class AiRecordBean {

    public int code;
    public Object message;
    public ResultBean result;
    public String responseTime;
    public Object sign;

    public static class ResultBean {

        public int id;
        public String fromUrl;
        public int userId;
    }
}
