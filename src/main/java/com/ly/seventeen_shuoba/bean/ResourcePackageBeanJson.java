/*
 * Request body holding one id, set from the constructor's banner_id argument.
 */
package com.ly.seventeen_shuoba.bean;

public class ResourcePackageBeanJson {
    /**
     * id : 0
     */

    private int id;

    public ResourcePackageBeanJson(int banner_id) {
        this.id = banner_id;
    }
}
