/*
 * Shows a centered VIP unlock prompt whose close button only dismisses it and whose unlock button
 * opens VipListActivity before dismissing.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.ui.activity.VipListActivity

class VipUnlockDialog() : BaseKtDialogFragment() {

    protected override fun getLayoutId(): Int {
        return R.layout.dialog_vip_unlock // 对应布局文件
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The size is set in onStart, when the dialog window exists: 80% of the screen width,
            // so a 1080 px screen gives 864 px, with wrapped height.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭按钮逻辑
        view.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        // 立即解锁按钮逻辑
        view.findViewById<TextView>(R.id.unlock_vip_btn).setOnClickListener {
            // With no host activity nothing opens, but the dialog is still dismissed.
            activity?.let { VipListActivity.show(it) }
            dismiss()
        }
    }
}
