/*
 * Holds a Code, a Message and a list of DataBean entries, each with user and question ids, a name,
 * an int HeadImage, a StarLevel, a liked flag and an AnswerAudio string.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ListenClassmateBean {

    public int Code;

    public String Message;

    public List<DataBean> Data;

    public static class DataBean {

        public int UserId;

        public String RealName;

        public int HeadImage;

        public int HomeworkId;

        public int SubQuestionId;

        public int StarLevel;

        public boolean IsLiked;

        public String AnswerAudio;

        /**
         * Starts false for every new DataBean, independent of the other fields.
         */
        public boolean isPlay = false;
    }

}
