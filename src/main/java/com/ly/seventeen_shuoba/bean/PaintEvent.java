/*
 * Carries one action string, set through the constructor and left public.
 */
package com.ly.seventeen_shuoba.bean;

public class PaintEvent {
    public String action;
    public PaintEvent(String action) {
        this.action = action;
    }
}
