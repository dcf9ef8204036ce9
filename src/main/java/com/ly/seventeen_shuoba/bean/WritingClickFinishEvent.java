package com.ly.seventeen_shuoba.bean;

/**
 * Posted on EventBus when the classroom writing activity ends; the report screen closes on it.
 */
public class WritingClickFinishEvent {
}
