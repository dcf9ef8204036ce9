/*
 * Holds a homework result as public fields with no accessors: a code, a title, a message and a
 * status, a Data list of units each holding a task list with question counts, and a Scales list
 * whose entries each carry one ScaleInfoBean with its own Details list. Callers read and write the
 * fields directly, so nothing guards against null lists.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor DataBean implements Serializable; only ScalesBean and the classes nested
 * in it do, so a ScalesBean can go through Java serialization on its own while a whole
 * HwDirectBean cannot.
 */
public class HwDirectBean {

    public String Code;
    public String HomeworkTitle;
    public String Message;
    public int Status;
    public List<DataBean> Data;
    public List<ScalesBean> Scales;

    public static class DataBean {

        public String Unit;
        public List<TaskListBean> TaskList;

        public static class TaskListBean {

            /**
             * FinishedQuestionCount and QuestionCount are separate ints; nothing here keeps the
             * finished count at or below the total.
             */
            public int FinishedQuestionCount;
            public Object GroupCount;
            public int QuestionCount;
            public int QuestionType;
            public String TaskName;
            public String TrainingContent;
            public String TrainingContentTask;
            public String TrainingContentTask2;
            public String Unit;
        }
    }

    /**
     * Static nested, so serializing it writes no outer instance. Serialization writes every
     * non-transient field, so it succeeds only if the values held in the Object fields and in the
     * Details list are themselves serializable; otherwise NotSerializableException is thrown.
     */
    public static class ScalesBean implements Serializable {

        public String Answer;
        public int HomeworkId;
        public int Id;
        public int QuestionId;
        public int ScaleId;
        public ScaleInfoBean ScaleInfo;
        public String TrainingContent;
        public String TypeName;

        public static class ScaleInfoBean implements Serializable {

            public int CategoryId;
            public String CategoryName;
            public Object CreateBy;
            public String CreateTime;
            public Object DeleteBy;
            public Object DeleteTime;
            public String Dimension;
            public int GradeId;
            public String GradeName;
            public int Id;
            public boolean IsCopy;
            public boolean IsDefault;
            public int IsDelete;
            public boolean IsGeneral;
            public int LessonId;
            public int ParentId;
            public Object QuestionNumber;
            public Object Remark;
            public int ScaleType;
            public int ScoreType;
            public String SemesterName;
            public int Sequence;
            public int TeachMaterialId;
            public String TeachMaterialName;
            public int TeacherId;
            public String Title;
            public int UnitId;
            public String UnitName;
            public Object UpdateBy;
            public String UpdateTime;
            public List<DetailsBean> Details;

            public static class DetailsBean implements Serializable {

                /**
                 * Answer is an int here, while ScalesBean.Answer is a String.
                 */
                public int Answer;
                public Object CreateBy;
                public Object CreateTime;
                public Object DeleteBy;
                public Object DeleteTime;
                public String Dimension;
                public int Id;
                public int IsDelete;
                public Object Remark;
                public int ScaleId;
                public Object UpdateBy;
                public Object UpdateTime;
            }
        }
    }
}
