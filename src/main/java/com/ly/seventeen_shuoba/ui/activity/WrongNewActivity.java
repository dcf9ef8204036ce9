/*
 * Hosts two fixed tabs, each a fragment, in a pager with a sliding tab strip. Nothing is loaded
 * from the network, so the content view is shown at once and reLoad has nothing to retry. While
 * the second tab is visible, the back key is first offered to that tab's fragment.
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
import com.ly.seventeen_shuoba.ui.fragment.WrongLeftFragment;
import com.ly.seventeen_shuoba.ui.fragment.WrongRightFragment;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

public class WrongNewActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tl_layout) SlidingTabLayout mTlLayout;
    @BindView(R.id.rl_head) RelativeLayout mRlHead;
    @BindView(R.id.vp_layout) ViewPager mVpLayout;

    /**
     * Kept so onBackPressed can ask this instance, the one placed at pager position 1, whether it
     * took the back press.
     */
    private WrongRightFragment rightFragment;

    public static void show(Context context) {
        context.startActivity(new Intent(context, WrongNewActivity.class));
    }

    @Override protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wrong_new, null, false);
    }

    @Override protected void initView() {
        initTabs();
    }

    @Override protected void reLoad() {

    }

    @OnClick(R.id.iv_back) public void onViewClicked() {
        finish();
    }

    private void initTabs() {
        // Shown immediately because no request comes before the tabs.
        mStateLayout.showContent();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusBarColor));
        StatusBarHelper.setStatusBarLightMode(this, true);
        ArrayList<Fragment> list = new ArrayList<>();
        // Titles are matched to fragments by position, so this array and the list must keep the
        // same order and length.
        String[] titles = { "轻松英语错题本", "卷情通错题本" };

        Fragment fragment = new WrongLeftFragment();
        rightFragment = new WrongRightFragment();
        list.add(fragment);
        list.add(rightFragment);

        TitledPagerAdapter adapter =
                new TitledPagerAdapter(getSupportFragmentManager(), list, titles);
        mVpLayout.setAdapter(adapter);
        mTlLayout.setViewPager(mVpLayout, titles);
    }

    @Override public void onBackPressed() {
        // On tab 1 the activity goes back only when canGoBack returns false; on tab 0 it always
        // does.
        if (mVpLayout.getCurrentItem() == 1) {
            if (!rightFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
