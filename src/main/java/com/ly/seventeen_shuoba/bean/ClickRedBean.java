/*
 * Models a word-score response: a Code, a Message and a DataBean whose WordList pairs each word
 * with an int AnswerScore and a boolean flag.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickRedBean {

    /**
     * Code : 0
     * Message :
     * Data : {"WordList":[{"AnswerScore":80,"Word":"zh:","flag":true},{"AnswerScore":80,"Word":"ch:","flag":true},{"AnswerScore":80,"Word":"sh:","flag":true},{"AnswerScore":80,"Word":"shark","flag":true},{"AnswerScore":80,"Word":"toad","flag":true},{"AnswerScore":80,"Word":"duck","flag":true},{"AnswerScore":40,"Word":"ship","flag":true},{"AnswerScore":60,"Word":"chair","flag":true},{"AnswerScore":80,"Word":"man","flag":true}]}
     */

    public int Code;
    public String Message;
    public DataBean Data;

    /**
     * DataBean and WordListBean are inner, not static, classes, so each instance needs an
     * enclosing instance and keeps a reference to it.
     */
    public class DataBean {
        /**
         * AnswerScore : 80
         * Word : zh:
         * flag : true
         */

        public List<WordListBean> WordList;

        public class WordListBean {
            public int AnswerScore;
            public String Word;
            public boolean flag;
        }
    }
}
