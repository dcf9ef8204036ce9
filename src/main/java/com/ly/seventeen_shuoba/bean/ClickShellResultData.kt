/*
 * Describes one entry with times, counts and names; only IsRead can change after construction.
 */
package com.ly.seventeen_shuoba.bean

/**
 * ExceedPercent and ScoreRate are nullable Ints, unlike the other numeric fields.
 */
data class ClickShellResultData(
    val AnswerCount: Int,
    val ClassName: String?,
    val CostTime: Int,
    val EndTime: String?,
    val ExceedPercent: Int?,
    val GradeName: String?,
    val IsHide: Int,
    val LessonId: Int,
    val LessonTime: String?,
    val ScoreRate: Int?,
    val SignCount: Int,
    val StartTime: String?,
    val State: Int,
    val TeacherId: Int,
    val Times: Int,
    val InteractionTimeText: String?,
    var IsRead: Boolean,
    val WrongCount: Int
)
