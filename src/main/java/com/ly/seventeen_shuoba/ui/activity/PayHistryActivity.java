/*
 * Shows a single-tab screen: a PayExamHistroyFragmet inside a ViewPager that is linked to a
 * SlidingTabLayout. getSuccView supplies the layout, and PayHistryActivity_ViewBinding fills the
 * annotated fields that initView then uses.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.adapter.TitledPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.PayExamHistroyFragmet;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class PayHistryActivity extends BaseActivity {

    /**
     * One title per fragment. The same array goes to both the adapter and the tab layout, so its
     * length has to match fragmentList.
     */
    private String[] titles = {"备考"};
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected View getSuccView() {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container here.
        View inflate = LayoutInflater.from(PayHistryActivity.this).inflate(R.layout.activity_payhistry, null, false);
        return inflate;
    }

    /**
     * A reload request does nothing on this screen.
     */
    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        // The back image just closes the activity.
        mTvBack.setOnClickListener(v -> finish());

        // Switches the base state layout straight to its content, because nothing is loaded before
        // the tabs are shown.
        mStateLayout.showSuccessView();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PayExamHistroyFragmet());
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager, titles);
    }
}
