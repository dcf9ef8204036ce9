package com.ly.seventeen_shuoba.bean;

/**
 * Posted by a homework page once its pending answer upload has finished, so that
 * NewHomeworkActivity goes on checking the next page before it submits.
 */
public class NextCheckEvent {
}
