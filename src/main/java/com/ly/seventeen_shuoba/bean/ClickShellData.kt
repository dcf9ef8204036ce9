/*
 * Groups ClickShellResultData rows with two Int record counts beside them.
 */
package com.ly.seventeen_shuoba.bean

data class ClickShellData(
    val DisplayRecords: Int,
    val ResultData: List<ClickShellResultData>,
    val TotalRecords: Int
)
