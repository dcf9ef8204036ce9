/*
 * Builds a flower-exchange screen around a list whose title bar changes color with scrolling.
 * initView sets the status bar color and mode, shows the custom content state directly, attaches
 * the scroll listener, then fills the list with two empty BaseData items plus a header row. The
 * header's link opens the flower record screen. The bound back and content views either finish the
 * activity or open the avatar content screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.ui.adapter.AvatarGridAdapter;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class FlowerExchangeActivity extends BaseActivity {
    @BindView(R.id.flower_tv_back)
    ImageView mFlowerTvBack;
    @BindView(R.id.flower_rv_layout)
    RecyclerView mFlowerRvLayout;
    @BindView(R.id.flower_tv_content)
    TextView mFlowerTvContent;
    @BindView(R.id.flower_rl_layout)
    RelativeLayout mFlowerRlLayout;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_flower_exchange, null, false);
    }

    private AvatarGridAdapter adapter;
    private List<BaseData> items = new ArrayList<>();
    /**
     * Running sum of negated vertical scroll deltas; zero means the list is at the position where
     * it started.
     */
    private int scrollOffset;

    @Override
    protected void initView() {
        //设置状态栏
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#fec654"));
        StatusBarHelper.setStatusBarMode(this, true);
        mStateLayout.showCustom();
        initListener();
        setupRecycler();
    }

    // 添加滚动监听，根据滚动位置切换标题栏背景色
    private void initListener() {
        mFlowerRvLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum goes negative. Example: down 40
                // then up 40 gives 0 and a transparent bar; down 40 then up 10 leaves -30 and the
                // yellow bar.
                scrollOffset = scrollOffset - dy;
                if (scrollOffset == 0) {
                    mFlowerRlLayout.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mFlowerRlLayout.setBackgroundColor(Color.parseColor("#fec654"));
                }
            }
        });
    }

    private void setupRecycler() {
        // Two empty items, each rendered by the adapter with the avatar content layout.
        items.add(new BaseData());
        items.add(new BaseData());
        adapter = new AvatarGridAdapter(R.layout.list_item_avatar_content, items, getSupportFragmentManager());
        mFlowerRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mFlowerRvLayout.setAdapter(adapter);
        // The header is added only after the adapter exists, since it is attached to that adapter.
        addHeaderView();
    }

    private void addHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.list_item_flower_num, null, false);
        adapter.addHeaderView(inflate);
        TextView showList = inflate.findViewById(R.id.tv_flowerList);
        showList.setOnClickListener(v -> FlowerRecordActivity.show(FlowerExchangeActivity.this));
    }

    @Override
    protected void reLoad() {

    }

    @OnClick({R.id.flower_tv_back, R.id.flower_tv_content})
    public void onViewClicked(View view) {
        // Shared handler for both bound views; any other id is ignored.
        switch (view.getId()) {
            case R.id.flower_tv_back:
                finish();
                break;
            case R.id.flower_tv_content:
                AvatarContentActivity.show(FlowerExchangeActivity.this);
                break;
        }
    }
}
