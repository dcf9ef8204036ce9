/*
 * Event pairing a homework id with a source code; the constructor takes source first and
 * homeworkId second.
 */
package com.ly.seventeen_shuoba.bean;

public class SubmitSuccessEvent {
    public int homeworkId;
    // 0：妙听   1：点读  2：跟读
    public int source;

    public SubmitSuccessEvent(int source, int homeworkId) {
        this.homeworkId = homeworkId;
        this.source = source;
    }
}
