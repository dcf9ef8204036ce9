/*
 * Request body for star levels, naming a homework, a user and the questions to look up.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class QuestionStarLevelRequestBean {
    public int HomeworkId;
    public int UserId;
    public List<Integer> QuestionIds;

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this request.
     */
    public QuestionStarLevelRequestBean(int homeworkId, int userId, List<Integer> questionIds) {
        this.HomeworkId = homeworkId;
        this.UserId = userId;
        this.QuestionIds = questionIds;
    }
}
