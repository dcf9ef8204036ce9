/*
 * Wraps ClickShellData with an Int code and optional message text.
 */
package com.ly.seventeen_shuoba.bean

data class ClickListBean(
    val Code: Int,
    val Data: ClickShellData,
    val Message: String?
)
