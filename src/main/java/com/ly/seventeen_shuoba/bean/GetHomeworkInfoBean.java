/*
 * Holds four final values fixed by the constructor; with no accessors declared, nothing in this
 * class reads them back.
 */
package com.ly.seventeen_shuoba.bean;

public class GetHomeworkInfoBean {
    public GetHomeworkInfoBean(int homeworkId, int classId, String userId, String typeName) {
        this.homeworkId = homeworkId;
        this.classId = classId;
        this.userId = userId;
        this.typeName = typeName;
    }

    private final int homeworkId;
    private final int classId;
    private final String userId;
    private final String typeName;
}
