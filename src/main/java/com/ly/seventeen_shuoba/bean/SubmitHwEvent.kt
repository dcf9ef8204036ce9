package com.ly.seventeen_shuoba.bean

/**
 * Class: [SubmitHwEvent]
 *
 * Description: 作业提交事件
 */
class SubmitHwEvent
