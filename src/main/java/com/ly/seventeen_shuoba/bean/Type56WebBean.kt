/*
 * Mutable question holder whose four top-level fields start null; each nested sub-question entry
 * requires all four values.
 */
package com.ly.seventeen_shuoba.bean

class Type56WebBean {
    var SubQuestionList: List<SubQuestionListBean>? = null
    var Title: String? = null
    var SubQuestionContent: String? = null
    var QuestionImage: String? = null

    class SubQuestionListBean(
        var answer: String,
        var answerContent: String,
        var OptionalAnswer: String,
        var isRight: Int
    )
}
