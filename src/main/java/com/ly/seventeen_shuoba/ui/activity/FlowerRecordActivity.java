/*
 * Shows a flower record list with a header view and a top bar that is transparent only while the
 * list sits at its starting scroll position. initView shows content at once, colors the status
 * bar, attaches the scroll listener, and fills the adapter with nineteen default BaseData rows
 * plus an inflated header. Nothing is loaded from the network, and reLoad does nothing.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.ui.adapter.IndicatorAdapter;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学生花朵记录
 */
public class FlowerRecordActivity extends BaseActivity {
    List<BaseData> records = new ArrayList<>();
    /**
     * Running sum of negated dy values since start; zero means the list is back at its starting
     * position.
     */
    private int scrollOffset;
    private IndicatorAdapter recordAdapter;
    @BindView(R.id.record_tv_back)
    ImageView mRecordTvBack;
    @BindView(R.id.record_rllayout)
    RelativeLayout mRecordRllayout;
    @BindView(R.id.record_rv_layout)
    RecyclerView mRecordRvLayout;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_flower_record, null, false);
    }

    @Override
    protected void initView() {
        // No request is made, so content is shown directly instead of a loading view.
        mStateLayout.showContentView();
        // The status bar gets the same color the top bar takes once the list is scrolled.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#fec654"));
        StatusBarHelper.setStatusBarMode(this, true);
        initListener();
        initRecords();
    }

    private void initRecords() {
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        records.add(new BaseData());
        recordAdapter = new IndicatorAdapter(R.layout.item_flower_record, records);
        mRecordRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRecordRvLayout.setAdapter(recordAdapter);
        // The header is added after the adapter is attached, so it is in place before the first
        // row is drawn.
        addHeaderView();
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_flower_record_top, null);
        recordAdapter.addHeaderView(headerView);
    }

    private void initListener() {
        mRecordRvLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down 30 and then up 30 gives -30 and then 0, which turns
                // the bar transparent again; any nonzero value colors it.
                scrollOffset -= dy;
                if (scrollOffset == 0) {
                    mRecordRllayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mRecordRllayout.setBackgroundColor(Color.parseColor("#fec654"));
                }
            }
        });
    }

    @Override
    protected void reLoad() {

    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, FlowerRecordActivity.class));
    }
    /**
     * Wired to the back image by the view binding below.
     */
    @OnClick(R.id.record_tv_back)
    public void onViewClicked() {
        finish();
    }
}
