/*
 * Shows the success state at once and wires two tappable areas: the top one opens DemoActivity
 * through its show helper with the fragment's context, and the bottom one opens ClickHomeActivity;
 * getSuccView supplies the inflated content view.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.ui.activity.ClickHomeActivity
import com.ly.seventeen_shuoba.ui.activity.DemoActivity
import kotlinx.android.synthetic.main.fragment_click_home.*

class ClickHomeFragment : BaseFragment() {


    override fun reLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showSuccessView()
        ll_top.setOnClickListener {
            DemoActivity.show(context)
        }
        ll_bottom.setOnClickListener {
            // mContext is force-unwrapped here, so this tap throws if the fragment has no context
            // at that moment.
            ClickHomeActivity.start(mContext!!)
        }
    }

    override fun initView() {

    }

    override fun getSuccView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_click_home, null, false)
        return view
    }


}
