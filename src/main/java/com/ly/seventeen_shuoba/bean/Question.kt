/*
 * Immutable record of one question group: counts, score level, sort code, type name, subject, and
 * its ItemDetailBean.ListBean entries.
 */
package com.ly.seventeen_shuoba.bean

data class Question (
    val DialogueSummary: Any,
    val GroupDialogueRecord: GroupDialogueRecord?,
    val List: List<ItemDetailBean.ListBean>,
    val QuestionCount: Int,
    val QuestionList: Any,
    val ScoreLevel: Int,
    val SortCode: Int,
    val WrongCount: Int,
    val id: Int,
    val subType: Int,
    val subject: SubjectBean?,
    val typeName: String?
)
