/*
 * Holds an evaluation scale with its detail rows, a lesson detail id and an autoMode int; the
 * class has package access, so only code in this package can name it.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

class ClickCommentBean {

    public EvaluateBean Evaluate;
    public int lessonDetailId;
    public int autoMode;

    /**
     * Fields typed Object here, such as Remark, CreateBy and UpdateTime, can hold any kind of
     * value, so check the runtime type before casting; the int ids read 0 until assigned.
     */
    public static class EvaluateBean {

        public int Id;
        public int LessonId;
        public String SemesterName;
        public int GradeId;
        public String GradeName;
        public int TeachMaterialId;
        public String TeachMaterialName;
        public int UnitId;
        public String UnitName;
        public int ParentId;
        public int CategoryId;
        public String CategoryName;
        public int ScaleType;
        public String Title;
        public String Dimension;
        public int ScoreType;
        public boolean IsDefault;
        public boolean IsGeneral;
        public Object QuestionNumber;
        public boolean IsCopy;
        public int Sequence;
        public int TeacherId;
        public Object Remark;
        public Object CreateBy;
        public String CreateTime;
        public Object UpdateBy;
        public Object UpdateTime;
        public Object DeleteBy;
        public Object DeleteTime;
        public int IsDelete;
        public List<DetailsBean> Details;

        /**
         * Each DetailsBean carries a ScaleId and one Dimension string; its Id and IsDelete ints
         * read 0 until assigned.
         */
        public static class DetailsBean {

            public int Id;
            public int ScaleId;
            public String Dimension;
            public Object Remark;
            public Object CreateBy;
            public String CreateTime;
            public Object UpdateBy;
            public Object UpdateTime;
            public Object DeleteBy;
            public Object DeleteTime;
            public int IsDelete;
        }
    }
}
