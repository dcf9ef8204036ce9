/*
 * Builds a drawing-commit message: an action string, a device id and a list of IdsBean groups,
 * each pairing one colorType with a list of integer ids.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickDrawCommitBean {

    /**
     * action start:开始进入该页面
     * action submit:提交画笔选择
     * action progress:上传进度
     * action end:结束
     */

    public String action;
    public String deviceId;//单独信鸽设备号
    /**
     * dyArray : [{"colorType":7,"ids":[1,3,4,9]},{"colorType":1,"ids":[2,7,8,5]},{"colorType":5,"ids":[6]}]
     */

    public List<IdsBean> dyArray;

    public ClickDrawCommitBean(String action, String deviceId, List<IdsBean> dyArray) {
        this.action = action;
        this.deviceId = deviceId;
        this.dyArray = dyArray;
    }



    public static class IdsBean {
        /**
         * colorType : 7
         * ids : [1,3,4,9]
         */

        public int colorType;
        /**
         * ids is a List<Integer>, so its elements are boxed and may be null.
         */
        public List<Integer> ids;
    }
}
