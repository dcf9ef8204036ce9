package com.ly.seventeen_shuoba.bean

/**
 * 考试列表bean
 */
data class HomeExamListBean(
    val Code: Int,
    val Data: HomeExamData,
    val Message: String?
)
