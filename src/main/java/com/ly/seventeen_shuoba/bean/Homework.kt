/*
 * Holds one homework record as read-only values; text fields may be null, numeric ones may not.
 */
package com.ly.seventeen_shuoba.bean

/**
 * Generated equals and hashCode compare all nineteen constructor values.
 */
data class Homework(
    val classesId: Int,
    val createTime: Long,
    val endTime: Long,
    val finishNum: Int,
    val flagTime: String?,
    val fromId: Int,
    val subjectId: Int,
    val homeworkId: Int,
    val homeworkType: String?,
    val easyBeginTime: String?,
    val easyExpireTime: String?,
    val homeworkStudentId: Int,
    val homeworkTitle: String?,
    val imgurl: String?,
    val isPublishAnswer: Int,
    val returnFlag: String?,
    val status: String?,
    val studentId: Int,
    val surplusTime: String?
)
