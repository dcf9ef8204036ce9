/*
 * Models a response of a Code, a Message and a DataBean holding a lesson detail id, each student's
 * answers and the scale info. Each student entry pairs a StudentBean with an IsAnswer int and a
 * list of QuestionListBean rows carrying scores, timing, an audio link and the answer text. Each
 * class declared here implements Serializable, so the graph can go through Java serialization as
 * far as the referenced EvaluateBean.DetailsBean type allows.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ClickOtherBean implements Serializable {

    public int Code;
    public String Message;
    public DataBean Data;


    public static class DataBean implements Serializable {

        public int LessonDetailId;
        public List<StudentAnswersBean> StudentAnswers;
        public ScaleInfoBean ScaleInfo;


        public static class ScaleInfoBean implements Serializable {

            public int Id;
            public String Title;
            public int ScaleType;//type 1 文字、2 组件Details:[]
            public int ScoreRate;
            public int ScoreType;
            public int Stars;
            public int CategoryId;
            public String CategoryName;
            public List<EvaluateBean.DetailsBean> Details;

        }

        public static class StudentAnswersBean implements Serializable {

            public StudentBean Student;
            /**
             * IsAnswer is an int flag and reads 0 until assigned.
             */
            public int IsAnswer;

            public  List<QuestionListBean> QuestionList;


            public static class StudentBean implements Serializable {

                public int StudentId;
                public String StudentName;
                public int DeviceId;
                public String StudentNo;

            }



            public static class QuestionListBean implements Serializable {

                public int id;
                public int paragraphPosition;
                public int recordTime;
                public int type;
                /**
                 * score and maxScore are floats, so fractional marks such as 2.5 keep their
                 * fraction.
                 */
                public float score;
                public int examNumber;
                public String direction;

                public int displayType;

                public int complex;
                public float maxScore;
                public int MaxAnswerCount;

                public int homeworkId;
                public int phonetic;
                public int unitNum;
                public int sortCode;
                public int starCount;
                public int isCheck;

                public int createTime;
                public String audioPath;//播放音频链接

                public String answer;//答案


            }


        }


    }
}
