/*
 * Opens a dialog that shows an answer's pictures in a four-column grid, built from the
 * answerContent argument split on "|". Tapping a cell opens BigPicActivity with that entry, and
 * tapping the header closes the dialog.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.adapter.ImageGridAdapter

class LookAnswerContentDialogFragment : BaseKtDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_look_answer_content
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but carry no answerContent; without any arguments
            // nothing is set up.
            val answerContent = it.getString("answerContent")!!
            // For example "a.jpg|b.jpg" yields two cells, while an empty string still yields one
            // empty entry.
            val s = answerContent.split("|")
            val adapter01 = ImageGridAdapter(R.layout.view_grid_classmate, s)
            requireView().findViewById<RecyclerView>(R.id.rv_layout).apply {
                layoutManager = GridLayoutManager(mActivity,4)
                adapter = adapter01
            }
            // The position indexes s directly because the adapter was built on that same list.
            adapter01.setOnItemClickListener { adapter, view, position ->
                BigPicActivity.show(mActivity, s[position])
            }
            // Tapping the header bar also dismisses the dialog, besides touching outside it.
            requireView().findViewById<RelativeLayout>(R.id.rl_head).setOnClickListener {
                dismiss()
            }
        }

    }

}
