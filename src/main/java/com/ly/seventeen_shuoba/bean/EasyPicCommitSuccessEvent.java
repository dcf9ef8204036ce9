/*
 * Carries one path string, stored unchanged by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class EasyPicCommitSuccessEvent {

    public String path;

    public EasyPicCommitSuccessEvent(String path) {
        this.path = path;
    }
}
