/*
 * Carries no state; an instance is told apart only by its type.
 */
package com.ly.seventeen_shuoba.bean;

public class FlowerEvent {
    public FlowerEvent() {
    }
}
