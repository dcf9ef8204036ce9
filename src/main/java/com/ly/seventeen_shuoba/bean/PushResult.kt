/*
 * Describes one pushed exam entry as read-only values, with nested ScoreLevelDetail items, scores
 * as Double and several times kept as nullable text.
 */
package com.ly.seventeen_shuoba.bean

/**
 * Generated equals compares all twenty-five properties, the score level list included, so that
 * list's element order matters.
 */
data class PushResult(
    val canExamTimes: Int,
    val containerId: Int,
    val containerName: String?,
    val teachingName: String?,
    val gradeName: String?,
    val surplusTime: String?,
    val containerType: Int,
    val createTime: String?,
    val examIndex: Int,
    val examQuestionCount: Int,
    val examType: Int,
    val examinationType: Int,
    val finalScore: Double,
    val id: Int,
    val isFree: Boolean,
    val isUnLock: Int,
    val knowledgePointCount: Int,
    val resourceId: Int,
    val resourceName: String?,
    val scoreLevelDetails: List<ScoreLevelDetail>,
    val sequence: Int,
    val subQuestionCount: Int,
    val timeTotal: Int,
    val totalScore: Double,
    val pushedClassId: Int
)
