/*
 * Holds four mutable integer fields that can be reassigned after construction.
 */
package com.ly.seventeen_shuoba.bean

data class RequestBean(
    var QuestionId:Int,
    var QuestionTypeId:Int,
    var Source:Int,
    var Complex:Int
)
