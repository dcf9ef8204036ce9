/*
 * A shared singleton click listener that posts a JustNextEvent on the default EventBus to request
 * the next question.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.view.View

import com.ly.seventeen_shuoba.bean.JustNextEvent

import org.greenrobot.eventbus.EventBus

/**
 * 下一题 点击事件
 */
object NextClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //发出下一题通知
        EventBus.getDefault().post(JustNextEvent())
    }

}
