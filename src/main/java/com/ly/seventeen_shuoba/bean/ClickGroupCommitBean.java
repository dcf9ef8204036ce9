/*
 * Bundles an action string, a device id and a list of AiGroupBean entries for one group commit,
 * all set by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickGroupCommitBean {


    public String action;
    public String deviceId;//单独信鸽设备号

    /**
     * id : 48
     * deviceId : 1
     */

    public List<AiGroupBean> groupContent;

    public ClickGroupCommitBean(String action, String deviceId, List<AiGroupBean> groupContent) {
        this.action = action;
        this.deviceId = deviceId;
        this.groupContent = groupContent;
    }
}
