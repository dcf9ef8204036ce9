/*
 * Holds one category's name, question count and non-null question-type list.
 */
package com.ly.seventeen_shuoba.bean

data class WrongConfigCategory(
    val QuestionCategory: Int,
    val QuestionCategoryName: String,
    val QuestionCount: Int,
    val QuestionTypes: List<WrongConfigQuestionType>
)
