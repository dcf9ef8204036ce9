/*
 * Shows each outer row as a nested two-column grid of four blank BaseData entries rendered by
 * ToggleAdapter. Tapping any cell in that grid opens PreviewAvatarDialogFragment with a "type" of
 * 1, through the FragmentManager given to the constructor. Every row gets the same grid, built
 * without reading the bound item's fields.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.ui.dialogfragment.PreviewAvatarDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AvatarGridAdapter extends BaseQuickAdapter<BaseData, BaseViewHolder> {
    /**
     * Kept for the click handler, which shows the dialog only when a cell is tapped.
     */
    private final androidx.fragment.app.FragmentManager fragmentManager;
    public AvatarGridAdapter(int layoutResId, @Nullable List<BaseData> data, androidx.fragment.app.FragmentManager fragmentManager) {
        super(layoutResId, data);
        this.fragmentManager=fragmentManager;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseData item) {
        List<BaseData> list=new ArrayList<>();
        list.add(new BaseData());
        list.add(new BaseData());
        list.add(new BaseData());
        list.add(new BaseData());

        RecyclerView recyclerView=helper.getView(R.id.recycleView);

        // A new adapter and grid layout manager are created on every bind, replacing whatever a
        // recycled row held before.
        ToggleAdapter adapter = new ToggleAdapter(R.layout.comment_avatar_gridview_item,list,1);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each cell opens the dialog with the same arguments, "type" set to 1, and with no
                // fragment tag.
                PreviewAvatarDialogFragment previewAvatarDialogFragment=new PreviewAvatarDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                previewAvatarDialogFragment.setArguments(bundle);
                previewAvatarDialogFragment.show(fragmentManager,null);
            }
        });
    }
}
