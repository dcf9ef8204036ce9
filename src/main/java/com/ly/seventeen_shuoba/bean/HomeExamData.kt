/*
 * Pairs a list of exam result rows with two integer record counts.
 */
package com.ly.seventeen_shuoba.bean

data class HomeExamData(
    val DisplayRecords: Int,
    val ResultData: List<HomeExamResultData>,
    val TotalRecords: Int
)
