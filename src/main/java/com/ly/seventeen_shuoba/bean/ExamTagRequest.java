/*
 * Request carrying a user id, a student exam id and question type ids; the list is stored as
 * passed, not copied.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamTagRequest {

    public int StudentExamId;
    public String UserId;
    public List<Integer> QuestionTypeIds;

    public ExamTagRequest(String userId, int studentExamId, List<Integer> ids) {
        UserId = userId;
        StudentExamId = studentExamId;
        QuestionTypeIds = ids;
    }
}
