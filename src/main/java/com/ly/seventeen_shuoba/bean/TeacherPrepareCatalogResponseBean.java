/*
 * Wraps a code and a response time around one ResultBean naming a teacher's catalog entry. It
 * holds material, grade, semester, lesson, unit and teacher ids and names, plus a data-state
 * string.
 */
package com.ly.seventeen_shuoba.bean;

public class TeacherPrepareCatalogResponseBean {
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
        public int unitId;
        public String unitName;
        public String gradeName;
        public int teacherId;
        /**
         * defaultUnit reads 0 in the doc block, while the request bean defaults it to 1; nothing
         * here ties the two.
         */
        public int defaultUnit;
        /**
         * subjectId and subjectName do not appear in the doc block; when they are absent they read
         * 0 and null.
         */
        public int subjectId;
        public String subjectName;
        public String teacherName;
        public String teachMaterialName;
        public String dataState;
    }
}
