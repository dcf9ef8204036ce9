package com.ly.seventeen_shuoba.bean;

/**
 * A teacher's catalog entry. It has the same fields as
 * TeacherPrepareCatalogResponseBean.ResultBean minus subjectId and subjectName.
 */
public class TeacherCatalogBean {
    /**
     * code : 0
     * result : {"id":237645,"teachMaterialId":3,"gradeId":4,"semesterName":"第二学期","lessonType":6,"uLessonId":34,"unitId":188728,"unitName":"Module1 Unit1 HiHelloHegoodmon","gradeName":"四年级下册","teacherId":3133301,"defaultUnit":0,"teacherName":"李明","teachMaterialName":"外研社教材(一起)","dataState":"JsonUnitData"}
     */

    public String responseTime;
    public int code;
    public ResultBean result;

    public static class ResultBean {
        /**
         * id : 237645
         * teachMaterialId : 3
         * gradeId : 4
         * semesterName : 第二学期
         * lessonType : 6
         * uLessonId : 34
         * unitId : 188728
         * unitName : Module1 Unit1 HiHelloHegoodmon
         * gradeName : 四年级下册
         * teacherId : 3133301
         * defaultUnit : 0
         * teacherName : 李明
         * teachMaterialName : 外研社教材(一起)
         * dataState : JsonUnitData
         */

        public int id;
        public int teachMaterialId;
        public int gradeId;
        public String semesterName;
        public int lessonType;
        public int uLessonId;
        /**
         * unitId is an int here, but TeacherPrepareCatalogRequestBean sends it as a String.
         */
        public int unitId;
        public String unitName;
        public String gradeName;
        public int teacherId;
        /**
         * defaultUnit is 0 in the sample response, while the request bean sends 1 by default.
         */
        public int defaultUnit;
        public String teacherName;
        public String teachMaterialName;
        public String dataState;
    }
}
