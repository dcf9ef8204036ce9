/*
 * Binds each classification group to a row that shows its title and a nested vertical list of its
 * options, drawn by ClassifyOptionAdapter. The row's option area gets a fixed width that is worked
 * out once in the constructor. When drag is off, each row's drop view listens for drag events. The
 * activity's mIsLeave flag is shared by every row: enter and exit events write it, and a drop
 * reads it. A drop that lands after an enter is reported to the OnItemDropListener with the row's
 * adapter position, and every drag end clears the activity's hint.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.util.Log;
import android.view.DragEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    private final DemoActivity activity;
    private final boolean dragEnabled;
    private OnItemDropListener dropListener;
    /**
     * The option-area width in pixels. It is computed once from the screen width, so it does not
     * follow later size changes.
     */
    private int itemWidth;

    public ClassifyAdapter(int layoutResId, List<ClassifyBean> data,
                           DemoActivity activity, boolean dragEnabled) {
        super(layoutResId, data);
        this.activity = activity;
        this.dragEnabled = dragEnabled;
        // Large screens fit three columns after 98dp of margins, and others fit two after 84dp.
        // For example, a 1080px screen at density 3 gives (1080 - 252) / 2 = 414px. Integer
        // division drops any remainder.
        if (CommonUtils.isLargeScreen(activity)) {
            itemWidth = (CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 98.0F)) / 3;
        } else {
            itemWidth = (CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 84.0F)) / 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.tvItemName, item.title);
        RecyclerView rlv = helper.getView(R.id.rlv_choose);
        RelativeLayout rl_option = helper.getView(R.id.rl_option);
        ViewGroup.LayoutParams layoutParams = rl_option.getLayoutParams();
        // This writes the width into the view's existing LayoutParams object.
        layoutParams.width = itemWidth;
        List<ClassifyOptionBean> contentList =
                item.contentList;
        // A new option adapter and layout manager are made on every bind. Each carries this row's
        // adapter position, the drag flag and the item's answerContent.
        if (contentList != null) {
            ClassifyOptionAdapter optionAdapter =
                    new ClassifyOptionAdapter(R.layout.item_classify_option,
                            contentList, activity,
                            false, helper.getAdapterPosition(), dragEnabled, item.answerContent);
            rlv.setLayoutManager(new LinearLayoutManager(mContext));
            rlv.setAdapter(optionAdapter);
        }
        TextView tv_drop = helper.getView(R.id.tv_drop);
        // The drop listener is attached only when drag is off. With drag on, no listener is set
        // here.
        if (!dragEnabled) {
            tv_drop.setOnDragListener((view, event) -> {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DROP:
                        // The drop is forwarded only if the most recent enter or exit on any row's
                        // drop view was an enter. A drop that follows an exit is ignored.
                        if (!activity.mIsLeave) {
                            if (dropListener != null) {
                                dropListener.onItemDrop(helper.getAdapterPosition());
                            }
                        }

                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // The hint is cleared with empty text and false on every drag end, whether
                        // or not a drop happened.
                        activity.showHint("", false);
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        activity.mIsLeave = false;
                        Log.d("aaa", "拖拽的view进入监听的view时");
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        activity.mIsLeave = true;
                        Log.d("aaa", "拖拽的view离开监听的view时");
                        break;
                }
                // Every action returns true, including ACTION_DRAG_STARTED. Returning false there
                // would stop this view from getting the later enter, exit and drop events of that
                // drag.
                return true;
            });
        }
    }

    public void setDropListener(OnItemDropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * The host receives the dropped-on row's adapter position as it is at drop time.
     */
    public interface OnItemDropListener {
        void onItemDrop(int position);
    }
}
