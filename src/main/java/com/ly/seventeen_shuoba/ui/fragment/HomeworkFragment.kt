/*
 * Hosts two tabs in a ViewPager linked to a SlidingTabLayout. The homework tab shows
 * HomeworkListFragment and the paper tab shows PushExamListFragment. onViewCreated shows the
 * content view right away, with nothing to load, and then builds the pager.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.ui.adapter.TitledPagerAdapter

class HomeworkFragment : BaseFragment() {

    /**
     * Titles line up by position with the fragments added in setupViewPager, so both lists must
     * stay in the same order.
     */
    private val tabTitles = arrayOf("作业", "试卷")

    private val pageFragments = ArrayList<Fragment>()

    private fun setupViewPager() {
        // Clearing first means that rebuilding the view does not add pages twice.
        pageFragments.clear()
        val homeworkListFragment = HomeworkListFragment()
        val pushExamListFragment = PushExamListFragment()
        homeworkListFragment.arguments= Bundle()
        pageFragments.add(homeworkListFragment)
        pageFragments.add(pushExamListFragment)
        requireView().findViewById<ViewPager>(R.id.vp_layout).adapter =
            TitledPagerAdapter(childFragmentManager, pageFragments, tabTitles)
        requireView().findViewById<SlidingTabLayout>(R.id.tl_layout).setViewPager(
            requireView().findViewById<ViewPager>(R.id.vp_layout),
            tabTitles
        )
        // The shared layout has a back button that this tab screen hides.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility=View.GONE
    }

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun reLoad() {
    }

    override fun getSuccView(): View = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_list, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getStateLayout().showContentView()
        setupViewPager()
    }
}
