/*
 * Bundles an action string, a device id and a list of ClickLinkBean id and answer pairs for one
 * link-line commit, all set by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickLinkLineCommitBean {


    public String action;
    public String deviceId;//单独信鸽设备号

    /**
     * id : 240
     * answer : 33
     */

    public List<ClickLinkBean> linkLineContent;

    public ClickLinkLineCommitBean(String action, String deviceId, List<ClickLinkBean> linkLineContent) {
        this.action = action;
        this.deviceId = deviceId;
        this.linkLineContent = linkLineContent;
    }
}
