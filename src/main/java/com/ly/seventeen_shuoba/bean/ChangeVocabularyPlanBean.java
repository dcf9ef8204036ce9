/*
 * Bundles a user id with a grade id, daily new and review word counts and a word-book id. The
 * constructor copies each argument into the same-named public field without checks, so zero or
 * negative counts pass through unchanged.
 */
package com.ly.seventeen_shuoba.bean;

public class ChangeVocabularyPlanBean {
    public ChangeVocabularyPlanBean(String userId, int gradeId, int dailyStudyWords, int dailyReviewWords, int wordBookTypeId) {
        UserId = userId;
        GradeId = gradeId;
        DailyStudyWords = dailyStudyWords;
        DailyReviewWords = dailyReviewWords;
        WordBookTypeId = wordBookTypeId;
    }

    public String UserId; // 用户ID
    public int GradeId; // 年级ID
    public int DailyStudyWords; // 每日新单词记忆数量
    public int DailyReviewWords; //每日复习记忆数量
    public int WordBookTypeId; //词库ID
}
