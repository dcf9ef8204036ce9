/*
 * Shows a two-column grid of special cards for one category chosen from a picker, and opens a
 * card's detail screen when it is tapped. Loading runs in two steps: initData fetches the category
 * list into logItems, then loadFirstData fetches cards for a category into topItems, which the
 * adapter displays. The picker is built in initView before any data arrives and indexes logItems
 * by the selected position. The class label is only rewritten when the user picks a category.
 * Failures of either request switch the inherited state layout to its error view, and reLoad
 * restarts from the category request.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SpecialLogBean;
import com.ly.seventeen_shuoba.bean.SpecialTopBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.SpecialTopAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SpecialUpActivity extends BaseActivity {
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.view1)
    View mView1;
    /**
     * Options are SpecialLogBean entries taken from logItems; each selection triggers a new card
     * load.
     */
    private OptionsPickerView<SpecialLogBean.DataBean> picker;
    private SpecialTopAdapter adapter;
    /**
     * The adapter is built on this exact list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private List<SpecialTopBean.DataBean> topItems = new ArrayList<>();
    /**
     * Empty until the category request succeeds with a non-empty Data list.
     */
    private List<SpecialLogBean.DataBean> logItems = new ArrayList<>();
    private String userId;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.len_special_up, null, false);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, SpecialUpActivity.class));
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        // Sent with every card request.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        mRvLayout.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SpecialTopAdapter(R.layout.len_special_card, topItems);
        mRvLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The position indexes topItems directly because the adapter renders that same
                // list.
                SpecialTopBean.DataBean item = topItems.get(position);
                SpecialDetailActivity.show(SpecialUpActivity.this, item.CatalogId, item.Id);
            }
        });
        // The picker must exist before initData because a later tap on the class label calls
        // picker.show().
        initPicker();
        initData();
    }

    private void loadFirstData(int id) {
        // The result replaces the whole grid. For example, picking the third category passes
        // logItems.get(2).Id here.
        BaseActivity.sSharedApi.getSpecialFirstData(id, userId).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SpecialTopBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        SpecialUpActivity.this.mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(SpecialTopBean bean) {
                        // The success view is shown for any response, but the grid changes only
                        // when Code is 0. On another code, the previous cards stay visible.
                        mStateLayout.showSuccessView();
                        if (bean.Code == 0) {
                            topItems.clear();
                            // If Data holds zero items, the grid ends up empty.
                            topItems.addAll(bean.Data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Both branches set up the same listener, labels and colours. Only large screens add the extra
     * setContentTextSize(24) call.
     */
    private void initPicker() {
        if (CommonUtils.isLargeScreen(this)) {
            OptionsPickerBuilder pickerBuilder =
                    new OptionsPickerBuilder(SpecialUpActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            int id = logItems.get(options1).Id;
                            mTvClass.setText(logItems.get(options1).Name);
                            loadFirstData(id);
                        }
                    });

            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确认");
            pickerBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pickerBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            pickerBuilder.setContentTextSize(24);
            picker = pickerBuilder.build();
        } else {
            OptionsPickerBuilder pickerBuilder =
                    new OptionsPickerBuilder(SpecialUpActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            int id = logItems.get(options1).Id;
                            mTvClass.setText(logItems.get(options1).Name);
                            loadFirstData(id);
                        }
                    });

            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确认");
            pickerBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pickerBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            picker = pickerBuilder.build();
        }
        //设置可以被选择的数据源
        picker.setPicker(logItems);
    }

    private void initData() {
        BaseActivity.sSharedApi.getSpecialLog()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SpecialLogBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        SpecialUpActivity.this.mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(SpecialLogBean bean) {
                        // On a non-zero Code, nothing is changed and no card request follows.
                        if (bean.Code == 0) {
                            // On an empty or null category list, the method returns before any
                            // card request. The state layout is then left as it was, since only
                            // loadFirstData switches it to the success view.
                            if (bean.Data == null || bean.Data.isEmpty()) {
                                return;
                            }
                            logItems.clear();
                            logItems.addAll(bean.Data);
                            // The first category is loaded by default. The class label keeps
                            // whatever text it already had, because only a picker selection
                            // changes it.
                            loadFirstData(logItems.get(0).Id);
                        }
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_class:
                // Blocks the picker until categories exist, because its select callback reads
                // logItems.get(options1).
                if (!logItems.isEmpty()) {
                    picker.show();
                }
                break;
        }
    }

    @Override
    protected void reLoad() {
        // Repeats the full two-step load. Cards are fetched for the first category even if the
        // user had picked another.
        initData();
    }
}
