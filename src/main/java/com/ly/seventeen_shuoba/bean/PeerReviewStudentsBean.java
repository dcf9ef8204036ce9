/*
 * Holds a reply with an int code, a message and a DataBean of lesson, scale-detail and dimension
 * data plus a student list, each student with an id, a name, image urls and answer texts. All are
 * public serializable fields.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class PeerReviewStudentsBean implements Serializable {

    public int  Code;
    public String Message;
    public DataBean Data;

    public static class DataBean implements Serializable{

        public int LessonDetailId;
        public int LessonId;
        public int ScaleDetailId;
        public String MainDimension;
        /**
         * Kept separately from Students; nothing here ties it to that list's size.
         */
        public int StudentCount;
        public String SubDimension;
        public List<PeerReviewStudentsBean.DataBean.StudentBean> Students;

        public static class StudentBean implements Serializable{

            public int StudentId;
            public String StudentName;
            /**
             * Either list can be null, and nothing here pairs images with answer texts by index.
             */
            public List<String> ImageUrls;
            public List<String> AnswerTexts;
        }
    }

}
