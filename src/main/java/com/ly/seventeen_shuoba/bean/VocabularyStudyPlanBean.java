/*
 * Holds three counts set by the constructor; toString joins them into one line, so wordCount 20,
 * reviewCount 10 and day 5 give "新词20 复习10 需要5天".
 */
package com.ly.seventeen_shuoba.bean;

/**
 * @描述 制定学习计划
 */
public class VocabularyStudyPlanBean {
    public int wordCount;
    public int reviewCount;
    public int day;

    public VocabularyStudyPlanBean(int wordCount, int reviewCount, int day) {
        this.wordCount = wordCount;
        this.reviewCount = reviewCount;
        this.day = day;
    }


    @Override
    public String toString() {
        return "新词" + wordCount + " 复习" + reviewCount + " 需要" + day + "天";
    }
}
