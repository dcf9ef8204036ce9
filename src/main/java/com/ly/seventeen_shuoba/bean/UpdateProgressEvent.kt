/*
 * Immutable event carrying a completed count and a total count.
 */
package com.ly.seventeen_shuoba.bean

data class UpdateProgressEvent(
        val completeSize: Int,//完成个数
        val allSize: Int//总数量
)
