/*
 * Carries a single int in a public field, fixed by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class UpdateNumEvent {
    public int num;

    public UpdateNumEvent(int num) {
        this.num = num;
    }
}
