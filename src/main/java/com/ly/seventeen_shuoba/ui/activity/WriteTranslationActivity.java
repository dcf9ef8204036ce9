/*
 * Lists writing and translation modules as swipeable tabs, one fragment per module, for a school
 * level the user picks from a bottom picker. initView builds the picker once and then fetches the
 * modules. Each pick writes the chosen entry into the location text and fetches again. initData
 * derives the request type from that text, and a successful response rebuilds the pager's adapter
 * and tab strip from scratch. The location text is the only state shared by the picker, the
 * request and getLocationText.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.TabFragmentPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.WriteTranslationFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class WriteTranslationActivity extends BaseActivity implements ActivityMarker {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tl_layout)
    SlidingTabLayout mTlLayout;
    @BindView(R.id.vp_layout)
    ViewPager mVpLayout;
    @BindView(R.id.tv_location)
    TextView mTvLocation;

    /**
     * Built once by initPicker; onViewClicked shows it, so a click on the location text needs
     * initPicker to have run first.
     */
    private OptionsPickerView<String> pickerView;
    /**
     * Picker entries; the selection callback indexes this list with options1.
     */
    private List<String> locations = new ArrayList<>();

    /**
     * Both branches build the same picker, except that large screens get the extra
     * setContentTextSize(24) call.
     * This must run only once, or locations gains duplicate entries.
     */
    private void initPicker() {
        if (CommonUtils.isLargeScreen(this)) {
            OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // options1 is the chosen row, so 0 writes the first entry and 1 the second, and
                // initData then reads that text.
                mTvLocation.setText(locations.get(options1));
                initData();
            });
            pvOptions.setCancelText("取消");
            pvOptions.setSubmitText("确认");
            pvOptions.setCancelColor(Color.parseColor("#FF999999"));
            pvOptions.setSubmitColor(Color.parseColor("#FFE78005"));
            pvOptions.setContentTextSize(24);
            pickerView = pvOptions.build();
        } else {
            OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                mTvLocation.setText(locations.get(options1));
                initData();
            });
            pvOptions.setCancelText("取消");
            pvOptions.setSubmitText("确认");
            pvOptions.setCancelColor(Color.parseColor("#FF999999"));
            pvOptions.setSubmitColor(Color.parseColor("#FFE78005"));
            pickerView = pvOptions.build();
        }
        locations.add("初中");
        locations.add("高中");
        pickerView.setPicker(locations);
    }

    /**
     * Each module becomes one WriteTranslationFragment that carries the module under the argument
     * key "data" and is titled by its name. Three modules give three tabs, and an empty list gives
     * none. A fresh adapter replaces any previous one on every call.
     */
    private void setupViewPager(List<WritingTranslateBean.ResultBean> result) {
        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            titles[i] = result.get(i).name;
            WriteTranslationFragment classesFragment = new WriteTranslationFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", result.get(i));
            classesFragment.setArguments(bundle);
            fragmentList.add(classesFragment);
        }
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mVpLayout.setAdapter(mAdapter);
        mTlLayout.setViewPager(mVpLayout, titles);
    }

    private void initData() {
        // 3 is the default, and text containing the first picker entry switches it to 2. Picking
        // row 0 therefore requests type 2, while row 1 or any other text requests type 3.
        int type = 3;
        if (mTvLocation.getText().toString().contains("初中")) {
            type = 2;
        }
        sSharedApi.getWritingTranslateModules(type).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WritingTranslateBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure switches to the error state, and reLoad repeats the same
                        // request.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(WritingTranslateBean writingTranslateBean) {
                        // showCustom runs for every response, but the tabs are rebuilt only for
                        // code 200, so any other code leaves the previous tabs in place.
                        mStateLayout.showCustom();
                        if (writingTranslateBean.code == 200) {
                            setupViewPager(writingTranslateBean.result);
                        }
                    }
                });
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, WriteTranslationActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_write_translation, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        StatusBarHelper.setLightStatusBar(this, true);
        // Runs only here, which keeps locations at two entries, and it must come before any click
        // on the location text.
        initPicker();
        initData();
    }

    @Override
    protected void reLoad() {
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                // Opens the picker built in initPicker; confirming a row starts a new fetch.
                pickerView.show();
                break;
        }
    }

    public String getLocationText() {
        // Returns an empty string once the view field is null, as it is after unbind.
        if (mTvLocation == null) return "";
        return mTvLocation.getText().toString();
    }
}
