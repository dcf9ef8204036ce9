/*
 * Shows a centered confirmation dialog that the user can close by tapping outside it. Its labels
 * come from the "content" and "isPic" arguments: a content of "提交作业" selects the submit variant,
 * and any other value selects the next-question variant. The cancel button posts
 * OpenNoteDialogEvent and the confirm button posts SubmitHwEvent or NextEvent, both on the default
 * EventBus. Each button closes the dialog after posting.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.bean.NextEvent
import com.ly.seventeen_shuoba.bean.OpenNoteDialogEvent
import com.ly.seventeen_shuoba.bean.SubmitHwEvent
import kotlinx.android.synthetic.main.dialog_uploadnotes_layout.*
import kotlinx.android.synthetic.main.dialog_uploadnotes_layout.content as contentTv
import org.greenrobot.eventbus.EventBus

class NoteDialogFragment : BaseKtDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_uploadnotes_layout
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments is null the whole block is skipped, so the layout keeps its default texts
        // and neither button gets a click listener.
        arguments?.let {
            val content = it.getString("content")
            val isPic = it.getBoolean("isPic",false)
            if(isPic){
                tv_cancel.text ="拍照上传"
            }else{
                tv_cancel.text ="上传笔记"
            }
            title.text="提示"
            // TextUtils.equals accepts null, so a missing "content" argument falls through to the
            // next-question variant.
            if (TextUtils.equals(content, "提交作业")) {
                if(isPic){
                    contentTv.text ="还未拍照上传作业，确定提交吗"
                }else{
                    contentTv.text ="还未拍照上传笔记，确定提交作业吗"
                }
                tv_sure.text="提交作业"
            } else {
                if(isPic){
                    contentTv.text ="还未拍照上传作业，确定进入下一题吗"
                }else{
                    contentTv.text ="还未拍照上传笔记，确定进入下一题吗"
                }
                tv_sure.text="下一题"
            }
            // This button is relabelled as an upload action, so tapping it asks for the upload
            // step via OpenNoteDialogEvent instead of only closing.
            tv_cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EventBus.getDefault().post(OpenNoteDialogEvent())
                    dismiss()
                }
            })

            tv_sure.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // This compares the same captured content as the label setup, so the event
                    // posted always matches the label the user saw.
                    if (TextUtils.equals(content, "提交作业")) {
                        EventBus.getDefault().post(SubmitHwEvent())
                    } else {
                        EventBus.getDefault().post(NextEvent())
                    }
                    dismiss()
                }
            })
        }
    }
}
