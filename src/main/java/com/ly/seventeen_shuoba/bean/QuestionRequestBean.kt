/*
 * Mutable request pairing StudentId and LessonDetailId with RequestBean entries.
 */
package com.ly.seventeen_shuoba.bean

data class QuestionRequestBean(
        var StudentId: String,
        var LessonDetailId: Int,
        var Questions: List<RequestBean>
)
