/*
 * Models a question with its answer type, lesson id, top, center and bottom text, a letter limit
 * and base info. BaseInfoBean holds grade, material and unit data with a list of SubListBean
 * entries, and each entry can carry its full question detail as a ClickQuestionDetailBean.DataBean
 * in subData.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickSignSuccessBean {

    public int id;
    public int answerType;
    public BaseInfoBean baseInfo;
    public int lessonId;
    public String bottomContent;
    public String centerContent;
    public String topContent;
    public int maxLetter;
    public Object subQuestion;

    public static class BaseInfoBean {

        /**
         * teacherId is a String here, while ClickCommentBean keeps TeacherId as an int.
         */
        public String teacherId;
        public int gradeId;
        public String gradeName;
        public String semesterName;
        public int teachMaterialId;
        public String teachMaterialName;
        public int unitId;
        public String unitName;
        public int uLessonId;
        public List<SubListBean> subList;

        public static class SubListBean {
            public boolean isFinish;
            public boolean isPublish;
            public boolean isOutSide;
            public String title;
            public String titleStr;
            public Object scoreInterType;
            public String answer;//整个题目答案 大题
            public String finishFor;//大题题目编号
            public Object renderContent;
            public Object subjects;
            public Object typeName;
            public int gradeId;
            public String gradeName;
            public String semesterName;
            public int teachMaterialId;
            public String teachMaterialName;
            public int unitId;
            public String unitName;
            public int id;
            public int lessonId;
            public int lessonDetailId;
            public int questionId;
            public int sequence;
            public int questionTypeId;
            public String imagePath;
            public String finishBac;//大题问题
            public int selectNum;
            public Object teacherPrepareSubjectId;
            public String finishFontFor;//大题题目内容
            public String questionTypeName;
            public String ppt;
            /**
             * option, subjects and renderContent are Object, so they hold whatever value was
             * assigned and need a type check before use.
             */
            public Object option;//整个题目选项集合
            public ClickQuestionDetailBean.DataBean subData;
        }
    }
}
