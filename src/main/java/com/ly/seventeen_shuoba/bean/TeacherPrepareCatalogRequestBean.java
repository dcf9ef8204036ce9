/*
 * Builds a catalog request from teaching material, grade, semester, teacher and unit details plus
 * a token. defaultUnit, uLessonId and subjectId are not constructor parameters and start at 1.
 */
package com.ly.seventeen_shuoba.bean;

public class TeacherPrepareCatalogRequestBean {

    /**
     * teachMaterialId : 3
     * teachMaterialName : 外研社教材(一起)
     * defaultUnit : 1
     * uLessonId : 1
     * subjectId : 1
     * gradeId : 4
     * gradeName : 四年级下册
     * semesterName : 第二学期
     * teacherId : 3133301
     * teacherName : 李明
     * unitId : 188728
     * unitName : Module1 Unit1 HiHelloHegoodmon
     */

    public TeacherPrepareCatalogRequestBean(int teachMaterialId, String teachMaterialName, int gradeId, String gradeName, String semesterName, int teacherId, String teacherName, String unitId, String unitName, String token) {
        this.teachMaterialId = teachMaterialId;
        this.teachMaterialName = teachMaterialName;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.semesterName = semesterName;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.unitId = unitId;
        this.unitName = unitName;
        Token = token;
    }

    public int teachMaterialId;
    public String teachMaterialName;
    /**
     * Field initializers run before the constructor body, which leaves these three alone. Each new
     * request therefore carries 1 for them unless a caller overwrites the public fields.
     */
    public int defaultUnit = 1;
    public int uLessonId = 1;
    public int subjectId = 1;
    public int gradeId;
    public String gradeName;
    public String semesterName;
    public int teacherId;
    public String teacherName;
    /**
     * unitId is a String here, whereas TeacherPrepareCatalogResponseBean.ResultBean holds unitId
     * as an int, so copying between them needs a conversion.
     */
    public String unitId;
    public String unitName;
    public String Token;
}
