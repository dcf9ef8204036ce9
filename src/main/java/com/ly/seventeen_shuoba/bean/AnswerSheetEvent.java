/*
 * Event object whose only content is the int id fixed at construction.
 */
package com.ly.seventeen_shuoba.bean;

public class AnswerSheetEvent {
    public int id;

    public AnswerSheetEvent(int id) {
        this.id = id;
    }

}
