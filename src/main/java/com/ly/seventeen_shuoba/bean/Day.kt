package com.ly.seventeen_shuoba.bean

/**
 * IsChoose is a var in a data class, so toggling it changes equals and hashCode.
 */
data class Day(val Name: String, val RecentDays: Int, var IsChoose: Boolean = false)
