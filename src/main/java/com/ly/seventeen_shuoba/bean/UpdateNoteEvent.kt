package com.ly.seventeen_shuoba.bean

/**
 * Class: [UpdateNoteEvent]
 *
 * Description: 更新笔记事件
 */
class UpdateNoteEvent(var answer: String,
                      var number: Int
)
