/*
 * Holds one exam's scoring state: submission and scoring flags, question count, and student exam
 * id.
 */
package com.ly.seventeen_shuoba.bean

data class HomeListScoreLevelDetail(
    val examIndex: Int,
    val examType: Int,
    val isScoreType: Int,
    val isScored: Boolean,
    val isSubmit: Boolean,
    val questionCount: Int,
    val scoreState: String?,
    val studentExamId: Int
)
