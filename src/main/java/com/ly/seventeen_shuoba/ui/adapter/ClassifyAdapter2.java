/*
 * Lays out a classification exercise as fixed-width columns. Each column shows a category title,
 * that category's options in a vertical ClassifyOptionAdapter3 list and a drop zone on
 * tv_division_title. The constructor works out the column width once from the screen width. While
 * not read-only, the drop zone's drag listener keeps the fragment's shared dragOutside flag in
 * step with whether the drag shadow is over it, and a drop reaches the ItemDropListener only when
 * that flag is false. Ending any drag clears the fragment's hint through showHint.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.util.Log;
import android.view.DragEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.ui.fragment.ClassifyFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

/**
 * One column per ClassifyBean: a title, an inner option list and a drop target that passes
 * helper.getAdapterPosition() to onItemDrop.
 */
public class ClassifyAdapter2 extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {

    private final ClassifyFragment fragment;
    /**
     * Set through setDropListener; while it is null, drops are accepted but not reported.
     */
    private ItemDropListener dropListener;
    private int itemWidth;
    private boolean readOnly;

    public ClassifyAdapter2(int layoutResId, List<ClassifyBean> data, ClassifyFragment fragment, boolean readOnly) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.readOnly = readOnly;
        if (CommonUtils.isLargeScreen(fragment.mContext)) {
            // Large screens fit three columns after subtracting 108dp, others fit two after
            // subtracting 94dp. E.g. a 1080px wide screen where 94dp is 282px gives (1080 - 282) /
            // 2 = 399px per column.
            itemWidth = (CommonUtils.getScreenWidth(fragment.mContext) - DensityUtils.dipToPx(fragment.mContext, 108))/3;
        } else {
            itemWidth = (CommonUtils.getScreenWidth(fragment.mContext) - DensityUtils.dipToPx(fragment.mContext, 94))/2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.tv_title, item.title);
        RecyclerView recyclerView = helper.getView(R.id.rv_layout);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_layout);
        // Each column takes the width computed in the constructor, so a rotation or size change is
        // not picked up until a new adapter is made.
        relativeLayout.getLayoutParams().width = itemWidth;
        List<ClassifyOptionBean> list = item.contentList;
        if (list != null) {
            // A fresh inner adapter is built on every bind. It gets helper.getAdapterPosition(), readOnly and this
            // column's answerContent. A null contentList leaves the old adapter in place.
            ClassifyOptionAdapter3 itemAdapter = new ClassifyOptionAdapter3(R.layout.item_dui_ying_leibie_option, list, fragment, false, helper.getAdapterPosition(), readOnly, item.answerContent);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(itemAdapter);
        }

        TextView titleView = helper.getView(R.id.tv_division_title);
        if (!readOnly) {
            // Returning true for every action, including ACTION_DRAG_STARTED, is what keeps this
            // view receiving the later drag events of the same operation.
            titleView.setOnDragListener((v,event) -> {
                Log.e(BaseQuickAdapter.TAG, "convert: event:" + event.getAction());
                switch(event.getAction()){
                    case DragEvent.ACTION_DRAG_STARTED:
                        //当拖动开始时
                        break;
                    case DragEvent.ACTION_DROP:
                        // dragOutside lives on the fragment and is shared by all columns, so a
                        // drop counts only if the last ENTERED or EXITED event set it to false.
                        if (!fragment.dragOutside && dropListener != null ) {
                            dropListener.onItemDrop(helper.getAdapterPosition());
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        //当拖拽到指定区域时，系统会立即发型此事件给TextView对象，表示拖拽的阴影(也即拖拽条目内容)进入了当前View范围，
                        // 可以做一些背景、绘图等的改变处理
                        fragment.dragOutside = false;
                        Log.d("aaa", "拖拽的view进入监听的view时");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        //当在View中拖动时引发。如果View在父ViewGroup里被截断了，那么这个事件能发出所有的位置到父ViewGroup。
                        // 这样就能够对滚动拖放操作进行支持
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        //当拖拽阴影与此View不在相交时系统会触发，表参ACTION_DRAG_ENTERED分析
                        fragment.dragOutside = true;
                        Log.d("aaa", "拖拽的view离开监听的view时");
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        //当拖拽的对象被放置，或者拖拽操作终止时
                        fragment.showHint("", false);
                        break;
                }
                return true;
            });
        }
    }
    /**
     * Only affects binds that happen after this call; it neither notifies the adapter nor removes
     * drag listeners already set on bound title views.
     */
    public void enableReadOnly() {
        this.readOnly = true;
    }
    public void setDropListener(ItemDropListener dropListener) {
        this.dropListener = dropListener;
    }
    public interface ItemDropListener {
        void onItemDrop(int position);
    }
}
