/*
 * Holds a self-study question list. Each QuestionListBean carries a question's name, type, answer
 * and media paths, its VidTimes, AudTimes and AnsTimes values, an ExtendBean of extra settings,
 * and fields for display state. All fields are public and there are no methods, so values are read
 * and changed directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SelfStudyBean {

    /**
     * Null until assigned, so loops over it need a null check.
     */
    public List<QuestionListBean> questionList;


    public static class QuestionListBean {
        /**
         * Name : q
         * QType : 0
         * Answer : 22
         * SameGroup : null
         * Keyinfo : null
         * Hint : null
         * Functions : null
         * Topic : null
         * VideoUrl : http://media.example/Data/Draft/Video/M021_Reading_short_U5_1_640_360_110.mp4
         * AudioUrl : http://media.example/Data/Draft/Audio/M021_U5_listen2.mp3
         * ImgUrl : images/M021_Reading_short_U5_1_640_360_110.png
         * Id : 724055daabfc43f695be70ad81f8503e
         * VidTimes : 0
         * AudTimes : 1
         * AnsTimes : 1
         * WordCount : 0
         * FormId : 87bd02c440974901afa19173398731f6
         * Extend : {"IsFreeInteractive":false,"ExamNumber":1,"DirectionId":"D20181102164006431580","ParagraphPosition":1,"CheckDesc":null}
         * DisplayType : 0
         **/

        public String Name;
        public int QType;
        public String Answer;
        public Object SameGroup;
        public Object Keyinfo;
        public Object Hint;
        public Object Functions;
        public Object Topic;
        public String VideoUrl;
        public String AudioUrl;
        public String ImgUrl;
        public String Id;
        /**
         * These three are Strings even though the sample values look numeric.
         * Integer.parseInt("1") gives 1, while non-numeric text throws NumberFormatException.
         */
        public String VidTimes;
        public String AudTimes;
        public String AnsTimes;
        public int WordCount;
        public String FormId;
        public ExtendBean Extend;
        public int DisplayType;
        /**
         * showLearningTarget, isPlaying and learningTarget are not among the sample keys. The two
         * flags start false, and learningTarget starts null until code sets it.
         */
        public boolean showLearningTarget = false;
        public boolean isPlaying = false;


        // 每个题型的学习目标
        public String learningTarget;

        public static class ExtendBean {
            /**
             * IsFreeInteractive : false
             * ExamNumber : 1
             * DirectionId : D20181102164006431580
             * ParagraphPosition : 1
             * CheckDesc : null
             */

            public boolean IsFreeInteractive;
            public int ExamNumber;
            public String DirectionId;
            public int ParagraphPosition;
            /**
             * Null in the sample, so its type is unknown here and it is held as Object.
             */
            public Object CheckDesc;
        }
    }
}
