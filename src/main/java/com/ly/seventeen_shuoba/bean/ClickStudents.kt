/*
 * Holds one student's identity strings and a mutable integer Avatar value.
 */
package com.ly.seventeen_shuoba.bean

data class ClickStudents(
        val StudentId:String,
        val StudentName:String,
        val DeviceId :String,
        val StudentNo:String,
        var Avatar:Int
)
