/*
 * Shows a two-column grid built from four empty BaseData entries and opens a preview dialog when
 * any item is tapped. getSuccView supplies the content layout, and initView shows it, sets a white
 * status bar and builds the list. The back icon is bound to onViewClicked, which finishes the
 * activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.ui.adapter.ToggleAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.PreviewAvatarDialogFragment;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class AvatarContentActivity extends BaseActivity {
    @BindView(R.id.avatar_tv_back)
    ImageView mAvatarTvBack;
    @BindView(R.id.avatar_rv_layout)
    RecyclerView mAvatarRvLayout;

    /**
     * Adapter data. It starts empty and gets its four entries in setupAvatarList, so calling that
     * method twice would double the list.
     */
    List<BaseData> avatars = new ArrayList<>();
    private PreviewAvatarDialogFragment previewDialog;

    @Override
    protected View getSuccView() {
        // Inflated without a parent and not attached; placing it is left to the caller.
        View sucView = LayoutInflater.from(this).inflate(R.layout.activity_avatar_content, null, false);
        return sucView;
    }

    @Override
    protected void initView() {
        // showCustom is called before the list is filled, since the content waits for no loading.
        mStateLayout.showCustom();
        // 状态栏颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarMode(this, true);
        setupAvatarList();
    }

    private void setupAvatarList() {
        // Four blank items; with two grid columns this gives two rows.
        avatars.add(new BaseData());
        avatars.add(new BaseData());
        avatars.add(new BaseData());
        avatars.add(new BaseData());
        BaseQuickAdapter adapter = new ToggleAdapter(R.layout.avatar_item, avatars, 2);
        mAvatarRvLayout.setLayoutManager(new GridLayoutManager(this, 2));
        mAvatarRvLayout.setAdapter(adapter);

        // 列表点击事件
        adapter.setOnItemClickListener((baseAdapter, view, i) -> {
            // Created on first tap and reused, so every tap shows the same dialog instance with
            // fresh arguments.
            if (previewDialog == null) previewDialog = new PreviewAvatarDialogFragment();
            Bundle bundle = new Bundle();
            // Each tap sends type 2, whichever item was tapped.
            bundle.putInt("type", 2);
            previewDialog.setArguments(bundle);
            previewDialog.show(this.getSupportFragmentManager(), null);
        });
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Starts this screen from the given Context; the Intent carries no extras.
     */
    public static void show(Context content) {
        content.startActivity(new Intent(content, AvatarContentActivity.class));
    }
    @OnClick(R.id.avatar_tv_back)
    public void onViewClicked() {
        finish();
    }
}
