/*
 * Holds a count as an int and a score and total score as floats, so fractional values such as 2.5
 * fit. Each getter and setter passes its value through unchanged.
 */
package com.ly.seventeen_shuoba.bean;

public class ScoreBean {


    /**
     * count : 5
     * totalScore : 5
     * score : 2
     */

    private int count;

    private float score;
    private float totalScore;


    public void setCount(int count) {
        this.count = count;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

}
