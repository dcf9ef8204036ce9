/*
 * Reuses the common message dialog layout to tell the user an exam paper is being scored, with a
 * single button that finishes the host activity.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment

class WaitScoreDialogFragment : BaseKtDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = "提示"
        requireView().findViewById<TextView>(R.id.content).text = "试卷正在评分，15分钟内会给出考试成绩，你可以先去学习其他内容"
        // Hiding the cancel button leaves the sure button as the only action, though a touch
        // outside can still dismiss the dialog.
        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_sure).text = "去学习"
        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            activity?.finish()
        }
    }

    protected override fun getLayoutId(): Int {
        return R.layout.dialog_common_message
    }

    /**
     * Left empty because all view setup happens in onViewCreated.
     */
    protected override fun initViews() {
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun isCenter(): Boolean {
        return true
    }
}
