/*
 * Holds one list of Question items, declared non-null in Kotlin.
 */
package com.ly.seventeen_shuoba.bean

data class ClickQuestionDetailData(
    val Questions: List<Question>
)
