/*
 * Gathers public fields for a user id, a batch id and an exercise list, where each exercise
 * carries an answer, a correctness flag and its own indexed answer entries with image addresses;
 * nothing is validated.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AddWrongRequestBean {

    //用户Id
    public String UserId;
    //批次Id
    public String BatchId;
    //错题列表
    public List<ExerciseListBean> ExerciseList;

    public static class ExerciseListBean {
        //第几大题
        public int SubNum;
        //题名
        public String SubNumText;
        //答案
        public String Answer;
        //是否回答正确
        public boolean IsCorrect;
        //答案列表
        public List<AnswerListBean> AnswerList;

        public static class AnswerListBean {
            //答案顺序
            public int AnswerIndex;
            //答案
            public String Answer;
            //图片地址
            public String ExamImage;
        }
    }
}
