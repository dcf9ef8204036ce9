/*
 * Packs seven share values into private fields through its only constructor. There are no getters
 * or setters, so the values can be read back only inside the class or by reflection.
 */
package com.ly.seventeen_shuoba.bean;

public class ShareBeanJson {
    public ShareBeanJson(int clientType, int dataId, int dataType, int platform, int shareTo, int system, String shareUserId) {
        this.clientType = clientType;
        this.dataId = dataId;
        this.dataType = dataType;
        this.platform = platform;
        this.shareTo = shareTo;
        this.system = system;
        this.shareUserId = shareUserId;
    }

    private int clientType;
    private int dataId;
    private int dataType;
    private int platform;
    private int shareTo;
    private int system;
    private String shareUserId;

}
