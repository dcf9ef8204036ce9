/*
 * Holds a status code, nullable response time and the home list entries.
 */
package com.ly.seventeen_shuoba.bean

data class HomeListBean(
    val code: Int,
    val responseTime: String?,
    val result: List<HomeListResult>
)
