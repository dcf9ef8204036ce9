/*
 * Immutable scoring record; only scoreState and rankScoreType may be null, so every other field
 * must be supplied.
 */
package com.ly.seventeen_shuoba.bean

data class ScoreLevelDetail(
    val examIndex: Int,
    val examQuestionCount: Int,
    val examType: Int,
    val isScored: Boolean,
    val isSubmit: Boolean,
    val questionCount: Int,
    val isScoreType: Int,
    val score: Float,
    val scoreState: String?,
    val rankScoreType: String?,
    val studentExamId: Int
)
