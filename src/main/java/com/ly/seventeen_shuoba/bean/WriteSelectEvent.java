package com.ly.seventeen_shuoba.bean;

/**
 * Posted on EventBus when a blank of a writing question is chosen: the question's order number
 * and the blank's position.
 */
public class WriteSelectEvent {
    public int questionOrder;
    public int position;

    public WriteSelectEvent(int questionOrder, int position) {
        this.questionOrder = questionOrder;
        this.position = position;
    }
}
