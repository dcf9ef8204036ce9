/*
 * Holds one word with a double score and a boolean flag, all as public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class DialogueWordBean {
    public String Word;
    public double AnswerScore;
    public boolean flag;
}
