/*
 * Shows the progress of an exam-answer upload and offers a retry after a failure; every change of
 * state arrives as an EventBus event from code outside this screen. UpdateProgressEvent refreshes
 * the counter and bar, and ExamCommitErrorEvent switches to the failed state with the retry button
 * visible. Tapping retry restores the uploading state and posts ExamReloadEvent.
 * CommitSuccessEvent closes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.CommitSuccessEvent
import com.ly.seventeen_shuoba.bean.ExamCommitErrorEvent
import com.ly.seventeen_shuoba.bean.ExamReloadEvent
import com.ly.seventeen_shuoba.bean.UpdateProgressEvent
import com.ly.seventeen_shuoba.widget.StatusBarHelper
import kotlinx.android.synthetic.main.activity_exam_commit.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import qiu.niorgai.StatusBarCompat

class ExamCommitActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context) {
            start(context)
        }

        fun start(context: Context) {
            val intent = Intent(context, ExamCommitActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarHelper.setStatusBarLightMode(this, true)
        mStateLayout.showContentView()

        // Restores exactly the views that the ExamCommitErrorEvent handler changed, then asks the
        // uploader to start again.
        tv_reload.setOnClickListener {
            tv_state.text = "答案上传中…"
            tv_state.setTextColor(Color.parseColor("#01BE81"))
            tv_desc.text = "请不要进行任何操作，耐心等待上传完成。"
            pb_layout.visibility = View.VISIBLE
            tv_progress.visibility = View.VISIBLE
            tv_reload.visibility = View.GONE
            EventBus.getDefault().post(ExamReloadEvent())
        }
    }

    override fun reLoad() {

    }

    override fun getSuccView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_commit, null, false)
    }

    override fun getEventBusState() = true

    @Subscribe
    fun onEvent(event: ExamCommitErrorEvent) {
        tv_state.text = "上传失败!"
        tv_state.setTextColor(Color.parseColor("#FF3159"))
        tv_desc.text = "请点击【重新上传】按钮重新上传"
        pb_layout.visibility = View.GONE
        tv_progress.visibility = View.GONE
        tv_reload.visibility = View.VISIBLE
    }

    @Subscribe
    fun onEvent(event: UpdateProgressEvent) {
        tv_progress.text = "${event.completeSize}/${event.allSize}"
        // toFloat forces float division: 3 of 8 gives 37.5, which is truncated to 37. With allSize
        // 0 the quotient is NaN or infinite, and toInt turns that into 0 or Int.MAX_VALUE.
        pb_layout.progress = (event.completeSize.toFloat() / event.allSize * 100).toInt()
    }

    @Subscribe
    fun onEvent(event: CommitSuccessEvent) {
        finish()
    }
}
