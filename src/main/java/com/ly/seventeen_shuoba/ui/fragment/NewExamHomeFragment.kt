/*
 * Shows a grid of eight cards that go straight to the content view, with no request or loading
 * step. Cards 1 and 2 open ExamHomeActivity with index 0 or 1. Cards 3 and 4 run the callbacks set
 * by the host, and cards 5 to 8 all open SpecialUpActivity. reLoad only shows the content view
 * again.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.ui.activity.ExamHomeActivity
import com.ly.seventeen_shuoba.ui.activity.SpecialUpActivity

class NewExamHomeFragment : BaseFragment() {
    /**
     * Set by the host for card3, while secondaryAction serves card4. If either is still null,
     * tapping its card does nothing.
     */
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    override fun getSuccView(): View = LayoutInflater.from(context).inflate(R.layout.fragment_new_exam_home, null, false)

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val examComplete= view.findViewById<View>(R.id.card1)
        val practiceComplete= view.findViewById<View>(R.id.card2)
        val wrongCollection= view.findViewById<View>(R.id.card3)
        val weakPoint= view.findViewById<View>(R.id.card4)
        val ablityAnalysis= view.findViewById<View>(R.id.card5)
        val examPaperHandwrite= view.findViewById<View>(R.id.card6)
        val vectorOfStudent= view.findViewById<View>(R.id.card7)
        val scoreAnalysis= view.findViewById<View>(R.id.card8)
        examComplete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The index passed here, 0 for card1 and 1 for card2, selects what
                // ExamHomeActivity shows.
                ExamHomeActivity.show(mContext, 0)
            }
        })
        practiceComplete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                ExamHomeActivity.show(mContext, 1)
            }
        })
        wrongCollection.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                primaryAction?.invoke()
            }
        })
        weakPoint.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                secondaryAction?.invoke()
            }
        })
        // The last four cards all call the same SpecialUpActivity.show, so none of them passes
        // anything that tells them apart.
        ablityAnalysis.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                SpecialUpActivity.show(mContext)
            }
        })
        examPaperHandwrite.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                SpecialUpActivity.show(mContext)
            }
        })
        vectorOfStudent.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                SpecialUpActivity.show(mContext)
            }
        })
        scoreAnalysis.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                SpecialUpActivity.show(mContext)
            }
        })
        getStateLayout().showContentView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun reLoad() {
        getStateLayout().showContentView()
    }

    fun setLoadingVisible(visible: Boolean) {

    }
}
