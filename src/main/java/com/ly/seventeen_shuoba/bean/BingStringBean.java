/*
 * Holds a word, its phonetic string and a list of syllable entries, each entry pairing a syllable
 * string with a boolean flag. There are only plain accessors, and nothing checks that the
 * syllables join up to form the word.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class BingStringBean {

    /**
     * Null until set. Code that walks syllables should check for null before looping.
     */
    private List<SyllableListBean> syllableList;
    private String wordPhonogram;
    private String word;

    public List<SyllableListBean> getSyllableList() {
        return syllableList;
    }

    public void setSyllableList(List<SyllableListBean> syllableList) {
        this.syllableList = syllableList;
    }

    public String getWordPhonogram() {
        return wordPhonogram;
    }

    public void setWordPhonogram(String wordPhonogram) {
        this.wordPhonogram = wordPhonogram;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * The boolean getter is named isFlag, following the JavaBeans convention for boolean
     * properties. flag defaults to false, so an entry whose flag was never set reads the same as
     * one set to false.
     */
    public static class SyllableListBean {

        private boolean flag;
        private String syllable;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getSyllable() {
            return syllable;
        }

        public void setSyllable(String syllable) {
            this.syllable = syllable;
        }
    }
}
