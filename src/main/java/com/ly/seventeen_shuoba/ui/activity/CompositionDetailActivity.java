/*
 * Shows a composition detail screen with two tabs under a transparent status bar, each tab a
 * fragment inside a ViewPager. initView builds the tabs once, and the back icon closes the screen.
 * reLoad is left empty.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.adapter.TitledPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.CompositionFragment;
import com.ly.seventeen_shuoba.ui.fragment.WebCompositionFragment;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

/**
 * 作文详情
 */
public class CompositionDetailActivity extends BaseActivity {

    @BindView(R.id.tl_layout)
    SlidingTabLayout mTlLayout;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.vp_layout)
    ViewPager mVpLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Launch CompositionDetailActivity by Context.
     * @param context Context.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CompositionDetailActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_composition_detail, null, false);
    }

    @Override
    protected void initView() {
        initTabs();
    }

    @Override
    protected void reLoad() {

    }

    /**
     * The content view is shown straight away because this screen loads nothing itself.
     */
    private void initTabs() {
        mStateLayout.showCustom();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        StatusBarHelper.setStatusBarMode(this, true);
        ArrayList<Fragment> mTitledFragment = new ArrayList<>();
        // Titles and fragments are kept in the same order, so tab i shows fragment i; a new tab
        // needs an entry in both.
        String[] mTitles = new String[] {"AI作文本", "卷情通作文本"};
        CompositionFragment aiComposition = new CompositionFragment();
        WebCompositionFragment juanqingSearchFragment = new WebCompositionFragment();
        mTitledFragment.add(aiComposition);
        mTitledFragment.add(juanqingSearchFragment);

        TitledPagerAdapter mAdapter = new TitledPagerAdapter(getSupportFragmentManager(), mTitledFragment, mTitles);
        mVpLayout.setAdapter(mAdapter);
        // The tab strip is bound after the adapter is set, with the same titles, so it can read
        // the pager's page count.
        mTlLayout.setViewPager(mVpLayout, mTitles);
    }

}
