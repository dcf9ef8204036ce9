package com.ly.seventeen_shuoba.bean

/**
 * ReportId返回bean
 */
data class ReportIdBean(
    val code: Int,
    val responseTime: String?,
    val result: Int
)
