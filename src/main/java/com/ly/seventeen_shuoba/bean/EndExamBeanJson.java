/*
 * Bundles an id and end time, fixed by the constructor, with no setters.
 */
package com.ly.seventeen_shuoba.bean;

public class EndExamBeanJson {

    private int id;
    private String endTime;

    public EndExamBeanJson(int id, String endTime) {
        this.id = id;
        this.endTime = endTime;
    }
}
