package com.ly.seventeen_shuoba.bean

//点击详情
data class ClickDetailData(
    val AnswerMode: Int,
    val AnswerRecords: List<AnswerRecord>,
    val ExamType: Int,
    val LessonDetailId: Int,
    val InteractiveType:Int,
    val LessonId: Int,
    val OptionAnswer: String?,
    var LessonDetailTitle: String?,
    val QuestionCount: Int,
    val QuestionTypeId: Int,
    val Source: Int
)
