/*
 * Holds one student's answer to one question, with IDs, answer text and audio, scores and teacher
 * feedback, as a data class with generated equality and copy.
 */
package com.ly.seventeen_shuoba.bean

data class AnswerRecord(
    val Accuracy: Any,
    val AnswerAudio: Any,
    var Statu: Int,
    val AnswerText: String?,
    val AnswerWordsJson: Any,
    val Complex: Int,
    val DeviceId: Any,
    val Duration: Any,
    val Fluency: Any,
    val Integrity: Any,
    val IsAnswer: Int,
    val OptionAnswer: Any,
    val Question: Any,
    val QuestionId: Int,
    val QuestionScore: Any,
    val QuestionTypeId: Int,
    var ShowType: Int,
    val Score: Any,
    val ScoreLevel: Int,
    val Source: Int,
    val Stars: Int?,//用于标记获得的几颗星星
    val StudentId: Int,
    val StudentName: Any,
    val StudentNo: String?,
    val SubmitTime: String?,
    val TeacherComment: Any,
    val TeacherScore: Any,
    val TeacherStar: Any
)
