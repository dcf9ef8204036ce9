/*
 * Groups category, day and rate lists, none of which may be null.
 */
package com.ly.seventeen_shuoba.bean

data class WrongConfigData(
    val Categories: List<WrongConfigCategory>,
    val Days: List<Day>,
    val Rates: List<Rate>
)
