/*
 * Wraps a response code, a nullable message and a mutable list of ClickDetailData.
 */
package com.ly.seventeen_shuoba.bean

data class ClickDetailBean(
    val Code: Int,
    val Data: MutableList<ClickDetailData>,
    val Message: String?
)
