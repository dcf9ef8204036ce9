/*
 * Response wrapper pairing a code and message with non-null WrongConfigData.
 */
package com.ly.seventeen_shuoba.bean

data class WrongConfigBean(
    val Code: Int,
    val Data: WrongConfigData,
    val Message: String
)
