/*
 * Models a question-detail response whose Data is a list of DataBean questions, each with its own
 * list of SQuestionsBean small questions. DataBean and SQuestionsBean declare nearly the same
 * fields, but a few differ in type, so copying between them is not a plain field-by-field
 * assignment. SQuestionsBean.sQuestions is an untyped List<?>, so any deeper nesting comes back as
 * plain Object elements.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickQuestionDetailBean {




    public int Code;
    public String Message;
    /**
     * Data is a List here, unlike ClickGroupBean and ClickOtherBean whose Data is a single
     * DataBean; it stays null until assigned.
     */
    public List<DataBean> Data;

    public static class DataBean {
        public int id;
        public int type;
        public String typeName;
        /**
         * scoreInterType is an Object here but an int in ClickConversationBean, so copying it
         * between them needs a cast.
         */
        public Object scoreInterType;
        public Object score;
        public Object homeworkScore;
        public Object integrityScore;
        public Object fluencyScore;
        public Object accuracyScore;
        public Object status;
        public int unitNum;
        public String unit;
        public Object types;
        public Object keywords;
        public long createTime;
        public long updateTime;
        public Object userId;
        public Object starCount;
        public String instruction;
        public String direction;
        public Object directionId;
        public String articleId;
        public Object answer;
        /**
         * answerContent is an Object in DataBean but a String in SQuestionsBean, while
         * questionAudio and script go the other way, String here and Object there.
         */
        public Object answerContent;
        /**
         * maxScore is a double here, where ClickConversationBean uses int and ClickGroupBean uses
         * float.
         */
        public double maxScore;
        public int recordTime;
        public Object audioPath;
        public int homeworkId;
        public int phonetic;
        public Object questionVideo;
        public String questionAudio;
        public String questionContent;
        public String questionImage;
        public Object questionImageTypefour;
        public String script;
        public String trainingContent;
        public int isCheck;
        public int displayType;
        public Object answerWordsJson;
        public Object role;
        public Object roleAvatar;
        public int MaxAnswerCount;
        public Object homeworkAudioPath;
        public int fromId;
        public int sortCode;
        public List<SQuestionsBean> sQuestions;
        public static class SQuestionsBean {
            public int id;
            public int type;
            public String typeName;
            public Object scoreInterType;
            public Object score;
            public Object homeworkScore;
            public Object integrityScore;
            public Object fluencyScore;
            public Object accuracyScore;
            public Object status;
            public int unitNum;
            public String unit;
            public Object types;
            public Object keywords;
            public long createTime;
            public long updateTime;
            public Object userId;
            public Object starCount;
            public String instruction;
            public String direction;
            public Object directionId;
            public String articleId;
            public Object answer;
            public String answerContent;
            public double maxScore;
            public int recordTime;
            public Object audioPath;
            public int homeworkId;
            public int phonetic;
            public Object questionVideo;
            public Object questionAudio;
            public String questionContent;
            public String questionImage;
            public Object questionImageTypefour;
            public Object script;
            public String trainingContent;
            public int isCheck;
            public int displayType;
            public Object answerWordsJson;
            public Object role;
            public Object roleAvatar;
            public int MaxAnswerCount;
            public Object homeworkAudioPath;
            public int fromId;
            public int sortCode;
            public List<?> sQuestions;

        }
    }
}
