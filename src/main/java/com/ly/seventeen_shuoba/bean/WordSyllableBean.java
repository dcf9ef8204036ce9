package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * One word of a scored answer (an item of AnswerWordsJson, read by SmallClickAIFeedbackFragment):
 * the word, its phonetic text and which of its syllables the speaker matched.
 */
public class WordSyllableBean {
    public String word;
    public String displaySyllable;
    public boolean isMatched;
    public boolean isPunctuation;
    public List<SyllableBean> syllables;

    public static class SyllableBean {
        public String syllable;
        public boolean isMatched;
    }
}
