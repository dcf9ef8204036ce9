package com.ly.seventeen_shuoba.bean;

/**
 * Posted when a viewing-exam page has played its last sub-question; the exam screen then turns
 * to the next page.
 */
public class NextQuestionEvent {
}
