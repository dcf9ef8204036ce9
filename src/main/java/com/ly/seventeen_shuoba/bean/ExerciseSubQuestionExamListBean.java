/*
 * Bundles an answer text with four ids for one picture-book exercise sub-question; values are set
 * only by the constructor, and no getters exist.
 */
package com.ly.seventeen_shuoba.bean;

public class ExerciseSubQuestionExamListBean {

    private String answerContent;
    private int picBookExerciseQuestionId;
    private int picBookExerciseSubQuestionId;
    private int pictureBookExerciseId;
    private int subQId;

    /**
     * The four int ids share a type, so arguments passed in the wrong order still compile.
     */
    public ExerciseSubQuestionExamListBean(String answerContent, int picBookExerciseQuestionId, int picBookExerciseSubQuestionId, int pictureBookExerciseId, int subQId) {
        this.answerContent = answerContent;
        this.picBookExerciseQuestionId = picBookExerciseQuestionId;
        this.picBookExerciseSubQuestionId = picBookExerciseSubQuestionId;
        this.pictureBookExerciseId = pictureBookExerciseId;
        this.subQId = subQId;
    }
}
