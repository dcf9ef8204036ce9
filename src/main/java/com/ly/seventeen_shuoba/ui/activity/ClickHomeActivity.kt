/*
 * Shows the static activity_click_home layout without loading any data. initView switches straight
 * to the success view and makes the status bar translucent with light-mode icons.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.widget.StatusBarHelper

import qiu.niorgai.StatusBarCompat

/**
 * 点读首页
 */
class ClickHomeActivity : BaseActivity() {
    override fun getSuccView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_click_home, null,false)
    }

    //定义成单例
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ClickHomeActivity::class.java))
        }
    }

    override fun initView() {
        // There is no request to wait for, so the content view is shown at once.
        mStateLayout.showSuccessView()
        StatusBarCompat.translucentStatusBar(this,true)
        StatusBarHelper.setLightMode(this, true)
    }

    /**
     * Does nothing, because this screen has no request to repeat.
     */
    override fun reLoad() {

    }
}
