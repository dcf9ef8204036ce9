/*
 * Shows two tabs, homework and test papers, in a view pager whose tab strip takes its titles from
 * tabTitles. Only the homework fragment receives the launching intent's index and subjectId as
 * arguments. The back button normally finishes the screen. When the grennVersion extra is true, it
 * instead asks whether to log out; confirming blanks the stored username and password and opens
 * LoginActivity.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.ui.adapter.TitledPagerAdapter
import com.ly.seventeen_shuoba.ui.fragment.HomeworkListFragment
import com.ly.seventeen_shuoba.ui.fragment.PushExamListFragment
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.StatusBarHelper
import kotlinx.android.synthetic.main.activity_homework_list.*
import qiu.niorgai.StatusBarCompat

class HomeworkListActivity : BaseActivity() {
    /**
     * Titles pair with fragments by position: index 0 is the homework list and index 1 is the
     * pushed exam list.
     */
    private val tabTitles = arrayOf("作业", "试卷")
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {
        fun start(context: Context, index: Int, subjectId: Int) {
            val intent = Intent(context, HomeworkListActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("subjectId", subjectId)
            context.startActivity(intent)
        }
    }

    private fun setupPager() {
        // Clearing first keeps a repeated call from adding a second pair of fragments.
        fragments.clear()

        val homeworkListFragment = HomeworkListFragment()
        val practiceTestFragment = PushExamListFragment()

        // Both extras default to 0 when missing, although start always supplies them.
        val index = intent.getIntExtra("index", 0)
        val subjectId = intent.getIntExtra("subjectId", 0)
        val bundle = Bundle()
        bundle.putInt("index", index)
        bundle.putInt("subjectId", subjectId)
        // The test-paper fragment is left without arguments.
        homeworkListFragment.arguments = bundle

        fragments.add(homeworkListFragment)
        fragments.add(practiceTestFragment)

        val adapter = TitledPagerAdapter(supportFragmentManager, fragments, tabTitles)
        vp_layout.adapter = adapter
        tl_layout.setViewPager(vp_layout, tabTitles)
    }

    override fun getSuccView(): View {
        return LayoutInflater.from(this)
            .inflate(R.layout.activity_homework_list, null, false)
    }

    override fun reLoad() {
    }

    override fun initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black))
        StatusBarHelper.setStatusBarLightMode(this, true)
        mStateLayout.showContentView()

        setupPager()

        // start never puts this extra, so screens opened through start simply finish on back.
        val grennVersion = intent.getBooleanExtra("grennVersion", false)
        iv_back.setOnClickListener {
            if (grennVersion) {
                showDialog("提示", "确定退出当前账号么?")
            } else {
                finish()
            }
        }
    }

    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(title)
        builder.setMessage(message)
        // Not cancelable, so the dialog can only close through one of its two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(
            "确定"
        ) { dialog, _ ->
            dialog.dismiss()
            // Only these two keys are blanked; every other stored value, such as userId or token,
            // stays in place.
            SharedPreferencesUtil.putString(this@HomeworkListActivity, "username", "")
            SharedPreferencesUtil.putString(this@HomeworkListActivity, "password", "")
            val intent = Intent(this@HomeworkListActivity, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
        builder.setNegativeButton("取消", DismissClickListener)
        builder.create().show()
    }

    /**
     * Holds no state, so a single object can serve as the dismiss action for every dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
