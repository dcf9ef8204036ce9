/*
 * Bundles one homework submission: media path, book and exercise ids, school and user data, begin,
 * end and submit times, video and exercise types, and a list of sub-question entries. All values
 * come in through the constructor and there is no accessor, so the private fields can only be read
 * by reflection.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PdfHomeworkJson {
    private String answerVideoPath;
    private String bookTitle;
    private String beginTime;
    private String endTime;
    private int pictureBookExerciseId;
    private int pictureBookId;
    private int schoolId;
    private String submitTime;
    /**
     * userId is a String here, while schoolId and the two ids above are ints.
     */
    private String userId;
    private String userName;
    private String loginName;
    private String schoolName;
    private int videoType;
    private int exerciseType;
    private List<ExerciseSubQuestionExamListBean> exerciseSubQuestionExamList;

    /**
     * Parameter order differs from field order: videoType comes before loginName and schoolName,
     * and exerciseType comes just before the list, so positional arguments must follow this
     * parameter list. The list reference is stored as given, so later changes the caller makes to
     * that list show here.
     */
    public PdfHomeworkJson(String answerVideoPath, String bookTitle, String beginTime, String endTime, int pictureBookExerciseId, int pictureBookId, int schoolId, String submitTime, String userId,String userName, int videoType,String loginName,String schoolName, int exerciseType, List<ExerciseSubQuestionExamListBean> exerciseSubQuestionExamList) {
        this.answerVideoPath = answerVideoPath;
        this.bookTitle = bookTitle;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.pictureBookExerciseId = pictureBookExerciseId;
        this.pictureBookId = pictureBookId;
        this.schoolId = schoolId;
        this.submitTime = submitTime;
        this.userId = userId;
        this.userName=userName;
        this.loginName=loginName;
        this.schoolName=schoolName;
        this.videoType = videoType;
        this.exerciseType = exerciseType;
        this.exerciseSubQuestionExamList = exerciseSubQuestionExamList;

    }
}
