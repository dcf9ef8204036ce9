/*
 * A serializable word entry with its score, a flag and an untyped syllable list.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ParagraphWordBean implements Serializable{
    public String Word;
    public double AnswerScore;
    public boolean flag;
    public List<Object> syllables;
}
