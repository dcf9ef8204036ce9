/*
 * Event carrying one position index, set by its constructor and public for direct reads.
 */
package com.ly.seventeen_shuoba.bean;

public class SubjectJumpEvent {
    public int position;


    public SubjectJumpEvent(int position) {
        this.position = position;
    }
}
