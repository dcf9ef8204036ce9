/*
 * Response wrapper holding a Code, an optional Message, and a non-null QuestionTypeData list.
 */
package com.ly.seventeen_shuoba.bean

data class QuestionTypeBean(
    val Code: Int,
    val Data: List<QuestionTypeData>,
    val Message: String?
)
