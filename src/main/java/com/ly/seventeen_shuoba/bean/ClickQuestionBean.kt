/*
 * Pairs ClickQuestionDetailData with an Int code and nullable message.
 */
package com.ly.seventeen_shuoba.bean

data class ClickQuestionBean(
    val Code: Int,
    val Data: ClickQuestionDetailData,
    val Message: String?
)
