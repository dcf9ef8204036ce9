/*
 * Named rate range with optional bounds, and a mutable IsChoose flag that defaults to false.
 */
package com.ly.seventeen_shuoba.bean

data class Rate(
        val MaxRate: Double?,
        val MinRate: Double?,
        val Name: String,
        var IsChoose: Boolean = false
)
