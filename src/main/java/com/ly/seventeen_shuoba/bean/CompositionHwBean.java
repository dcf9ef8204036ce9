package com.ly.seventeen_shuoba.bean;

/**
 * The login payload that CompositionHomeworkWebActivity serializes into the t parameter of the
 * composition page's jumpLogin route: who signs in, and which page (to.name) opens for which
 * homework (to.query).
 */
public class CompositionHwBean {

    public String id;
    public String token;
    public String type;
    public String name;
    public String auth;
    public ToBean to;

    public CompositionHwBean(String id, String token, String type, String name, String auth, ToBean to) {
        this.id = id;
        this.token = token;
        this.type = type;
        this.name = name;
        this.auth = auth;
        this.to = to;
    }

    public static class ToBean {
        public String name;
        public QueryBean query;

        public ToBean(String name, QueryBean query) {
            this.name = name;
            this.query = query;
        }

        public static class QueryBean {
            public String id;
            public String from;

            public QueryBean(String id, String from) {
                this.id = id;
                this.from = from;
            }
        }
    }
}
