/*
 * Groups answer records and students with an optional, possibly null, StartTime string.
 */
package com.ly.seventeen_shuoba.bean

data class GroupDialogueRecord(
        val AnswerRecords: List<ClickAnswerRecord>,
        val StartTime: String?,
        val Students: List<ClickStudents>
)
