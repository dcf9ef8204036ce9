/*
 * Holds a scoring result: top-level scores and timings, the recognized and reference phonograms,
 * and a list of WordListBean entries, each with its own SyllablesBean list. All fields are public
 * with no methods. Many are typed Object, so readers check the runtime type before use.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * @描述 个人标准音评分数据
 */
public class VocabularyScoreBean {

    /**
     * accuracy : 1.0
     * answerScore : 3.9000000000000004
     * asrDuration : 955
     * audioPath : string
     * fluency : 1.0
     * integrity : 1.0
     * originalScore : 100
     * scoreDuration : 5315
     * sessionId : 4a647f66-753c-423d-af0d-9b1adff8bcc3
     * standardWord : true
     * star : 4
     * userContent : dog
     * userPhonogram : d_ɔ_g if
     * wordCount : 1
     * wordList : [{"afterMore":false,"afterMoreWords":[],"answerScore":3.9000000000000004,"displaySyllable":"","endTime":955,"flag":true,"isMatched":true,"isMissed":false,"isPunctuation":false,"isRepeat":false,"length":3,"markRed":"false","matchedSequence":[1,1,1],"original":"dog","phonemeCorrentCount":3,"phonemeCount":3,"repeatCount":1,"repeatWord":false,"sentence":0,"sequence":1,"spanContent":"","startTime":0,"syllables":[{"answerScore":3,"code":"d_1","isMatched":true,"syllable":"d"},{"answerScore":0,"code":"ɔ_2","isMatched":true,"syllable":"ɔ"},{"answerScore":0,"code":"g_3","isMatched":true,"syllable":"g"}],"uncommon":false,"word":"dog","wordType":0}]
     * wordPhonogram : /dɒɡ/
     */

    public int originalScore;
    public double answerScore;
    /**
     * accuracy, fluency and integrity are Object, so reading them as numbers means checking for
     * Number, calling doubleValue() and handling null.
     */
    public Object accuracy;

    /**
     * answerScore : 4.62
     * fluency : 1.0
     * integrity : 1.0
     * originalScore : 100.0
     * star : 5
     */

    public Object fluency;
    public Object integrity;
    /**
     * star, asrDuration, scoreDuration and wordCount are ints that read as 0 when absent.
     */
    public int star;
    public int asrDuration;
    public String audioPath;
    public int scoreDuration;
    public String sessionId;
    /**
     * standardWord is Object, so callers test it with instanceof Boolean before using it as a
     * flag.
     */
    public Object standardWord;
    public String userContent;
    public String userPhonogram;
    public int wordCount;
    public String wordPhonogram;
    /**
     * wordList is null when unset, and each element's syllables list can be null on its own, so
     * loops need a check at both levels.
     */
    public List<WordListBean> wordList;

    public static class WordListBean {
        public boolean afterMore;
        public List<String> afterMoreWords;
        /**
         * WordListBean.answerScore is a double while SyllablesBean.answerScore is an int, so
         * moving a value from the word level to the syllable level needs an explicit cast.
         */
        public double answerScore;
        public Object endTime;
        public boolean flag;
        public boolean isMatched;
        public boolean isMissed;
        public boolean isPunctuation;
        public Object isRepeat;
        public int length;
        public Object markRed;
        /**
         * phonemeCorrentCount and phonemeCount are ints; a ratio such as the sample's 3 of 3 needs
         * a zero check on phonemeCount before dividing.
         */
        public int phonemeCorrentCount;
        public int phonemeCount;
        public Object repeatCount;
        public Object repeatWord;
        public int sentence;
        public Object spanContent;
        public Object startTime;
        public Object uncommon;
        public String word;
        public int wordType;
        public String displaySyllable;
        public List<Integer> matchedSequence;
        public int sequence;
        public String original;
        public List<SyllablesBean> syllables;

        public static class SyllablesBean {
            /**
             * answerScore : 4
             * code : d_1
             * isMatched : true
             * syllable : d
             */

            public int answerScore;
            public String code;
            public boolean isMatched;
            public String syllable;
        }
    }
}
