/*
 * Wraps a response code, optional response time text, and a non-null list of PushResult entries.
 */
package com.ly.seventeen_shuoba.bean

data class PushExamBean(
    val code: Int,
    val responseTime: String?,
    val result: List<PushResult>
)
