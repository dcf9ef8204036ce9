/*
 * Wraps one result string, set through the constructor but left public and mutable.
 */
package com.ly.seventeen_shuoba.bean;

public class OffLineResultEvent {
    public String result;
    public OffLineResultEvent(String result) {
        this.result = result;
    }
}
