package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ActionEvent;
import com.ly.seventeen_shuoba.bean.ParametersBean;
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.ExamHomeFragment;
import com.ly.seventeen_shuoba.ui.fragment.HomeworkFragment;
import com.ly.seventeen_shuoba.ui.fragment.MessageFragment;
import com.ly.seventeen_shuoba.ui.fragment.MineFrament;
import com.ly.seventeen_shuoba.ui.fragment.NewsHomeFragment;
import com.ly.seventeen_shuoba.ui.fragment.StudyFragment;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Large-screen home: the tab pages (home, homework, exams at index 2, study, messages, mine) in a
 * pager that only the bottom tab bar moves. The tab fragments cast their host to this class and
 * call switchTab, playClickSound and setShadowVisible. The "type" extra that the login screens
 * pass is kept as sent. A system message's picture (ActionEvent) opens what its parameters name.
 */
public class NewMainActivity extends BaseActivity {
    public NoTouchViewPager mViewPager;
    public PageNavigationView mTab;
    /** Dims the tab bar while a page shows an overlay of its own (the exam filter). */
    public View mViewShadow;

    private static final String[] TAB_TITLES = {"首页", "作业", "考试", "学习", "消息", "我的"};
    private final List<TextView> tabViews = new ArrayList<>();
    private SoundPool soundPool;
    private int clickSoundId;
    protected boolean type;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_main, null, false);
    }

    @Override
    protected void initView() {
        type = getIntent().getBooleanExtra("type", false);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewsHomeFragment());
        fragments.add(new HomeworkFragment());
        fragments.add(new ExamHomeFragment());
        fragments.add(new StudyFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFrament());
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));

        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setTextSize(16);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                playClickSound();
                switchTab(index);
            });
            mTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            tabViews.add(tab);
        }
        setShadowVisible(false);
        switchTab(0);
        mStateLayout.showCustom();
    }

    /** Shows tab page index (0 home, 1 homework, 2 exams, 3 study, 4 messages, 5 mine). */
    public void switchTab(int index) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        mViewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? Color.parseColor("#2F80ED") : Color.parseColor("#666666"));
        }
    }

    /** The tap sound, unless it is switched off in the settings ("voiceSwitch"). */
    public void playClickSound() {
        if (soundPool != null && SharedPreferencesUtil.getBoolean2(this, "voiceSwitch", true)) {
            soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void setShadowVisible(boolean visible) {
        if (mViewShadow != null) {
            mViewShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        try {
            openByParameters(GsonHelper.fromJson(event.content, ParametersBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens what a page's or a message's parameters name, as the home banner's do. */
    protected void openByParameters(ParametersBean parametersBean) {
        if (parametersBean == null) {
            return;
        }
        switch (parametersBean.getType()) {
            case 1:
            case 2:
                startActivity(new Intent(this, HomeworkListActivity.class));
                break;
            case 3:
            case 4:
                switchTab(2);
                break;
            case 7:
                startActivity(new Intent(this, SignActivity.class));
                break;
            case 19:
                SummerCheckInActivity.show(this);
                break;
        }
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
