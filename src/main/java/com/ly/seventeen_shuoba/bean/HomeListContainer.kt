/*
 * Immutable record of one container in a home list entry, carrying exam settings, scores, lock and
 * completion state, and per-exam score details.
 */
package com.ly.seventeen_shuoba.bean

/**
 * The String fields and scoreLevelDetails are nullable and need null checks; isUnLock is an Int,
 * while isComplete and isFree are Booleans.
 */
data class HomeListContainer(
    val canExamTimes: Int,
    val containerId: Int,
    val containerName: String?,
    val containerType: Int,
    val createTime: String?,
    val examIndex: Int,
    val examType: Int,
    val surplusTime: String?,
    val examinationType: Int,
    val finalScore: Double,
    val id: Int,
    val isComplete: Boolean,
    val isFree: Boolean,
    val isUnLock: Int,
    val knowledgePointCount: Int,
    val resourceId: Int,
    val resourceName: String?,
    val teachingName: String?,
    val gradeName: String?,
    val scoreLevelDetails: List<HomeListScoreLevelDetail>?,
    val sequence: Int,
    val subQuestionCount: Int,
    val timeTotal: Int,
    val totalScore: Double
)
