/*
 * Flat record of one question type. Fields such as DeleteBy, DeleteTime and Remark are declared as
 * non-null Any, while the String fields may be null.
 */
package com.ly.seventeen_shuoba.bean

data class QuestionTypeData(
    val Category: Int,
    val Complex: Int,
    val CreateBy: String?,
    val CreateTime: String?,
    val DeleteBy: Any,
    val DeleteTime: Any,
    val Description: String?,
    val DisplayType: Int,
    val Id: Int,
    val IsDelete: Int,
    val Multiple: Int,
    val Name: String?,
    val QOrder: Int,
    val QTValue: String?,
    val QType: Int,
    val Remark: Any,
    val ScoreInterType: Int,
    val StatusContent: String?,
    val UpdateBy: String?,
    val UpdateTime: String?
)
