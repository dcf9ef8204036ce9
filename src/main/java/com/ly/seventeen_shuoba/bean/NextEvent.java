package com.ly.seventeen_shuoba.bean;

/**
 * Posted on EventBus when a question is done and the homework pager should move to the next one.
 */
public class NextEvent {
}
