/*
 * Bundles string fields plus a nested target holding a name and a query id; each object is built
 * whole through its constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class AiConversationWebBean {

    public String id;
    public String map;
    public String sno;
    public String token;
    public String type;
    public String name;
    public String lid;
    public String ldid;
    public String auth;
    public ToBean to;
    public String prepareKitId;


    /**
     * Takes prepareKitId before toBean although the fields declare to before prepareKitId, so
     * callers must pass arguments in parameter order, not field order.
     */
    public AiConversationWebBean(String id, String map, String sno, String token, String type, String name, String lid, String ldid, String auth, String prepareKitId,ToBean toBean) {
        this.id = id;
        this.map = map;
        this.sno = sno;
        this.token = token;
        this.type = type;
        this.name = name;
        this.lid = lid;
        this.ldid = ldid;
        this.auth = auth;
        // Works without this. because the parameter is named toBean, not to.
        to = toBean;
        this.prepareKitId = prepareKitId;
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

            public QueryBean(String id) {
                this.id = id;
            }
        }
    }
}
