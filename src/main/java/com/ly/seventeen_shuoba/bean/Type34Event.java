/*
 * Carries an answer string and an int position in public fields, which the constructor fills and
 * any code may later change.
 */
package com.ly.seventeen_shuoba.bean;

public class Type34Event {
    public String answer;
    public int position;

    public Type34Event(String answer, int position) {
        this.answer = answer;
        this.position = position;
    }
}
