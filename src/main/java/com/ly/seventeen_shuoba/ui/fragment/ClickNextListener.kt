/*
 * Click handler that posts a new ClickNextEvent on the default EventBus; the companion keeps one
 * shared instance.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.view.View
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import org.greenrobot.eventbus.EventBus

class ClickNextListener : View.OnClickListener {
    companion object {
        val instance = ClickNextListener()
    }

    override fun onClick(v: View) {
        EventBus.getDefault().post(ClickNextEvent())
    }
}
