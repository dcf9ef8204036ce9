/*
 * Holds one answer record as a data class and hands it to a multi-type list adapter. The adapter
 * asks getItemType for a view type, which is read straight from the mutable type field, so
 * reassigning type changes which layout the item gets.
 */
package com.ly.seventeen_shuoba.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ClickAnswerRecord(
    val Accuracy: Any?,
    var AnswerAudio:String?,
    var isPlay: Boolean,
    var type: Int,
    val AnswerText: String?,
    val AnswerWordsJson: Any?,
    val AudioDuration: Int,
    val ClassId: Int,
    val Complex: Int,
    val DeviceId: Int,
    val Duration: Int,
    val Fluency: Any?,
    val Id: Int,
    val Integrity: Any?,
    val IsAnswer: Int,
    val LessonDialogueMatchId: Int,
    val LikeState: Int,
    val OptionAnswer: Any?,
    val Question: Any?,
    val QuestionId: Int,
    val QuestionScore: Int,
    val QuestionTypeId: Int,
    val RecordTypeId: Int,
    val Score: Int,
    val ScoreLevel: Int,
    val ScoreLevelName: Any?,
    val Source: Int,
    val Stars: Int,
    val StudentId: String?,
    val StudentName: String?,
    val StudentNo: String?,
    val SubmitTime: String?,
    val TeacherComment: Any?,
    val TeacherScore: Any?,
    val TeacherStar: Any?,
    var Avatar: Int

) : MultiItemEntity {

    /**
     * Candidate values for type; nothing here forces type to hold one of them, and any other Int
     * is passed through unchanged.
     */
    companion object {
        val MSG_LEFT = 1
        val MSG_RIGHT = 2
    }

    override fun getItemType(): Int
        = type
}
