/*
 * Binds classification options, showing each one either as an image loaded with Glide (when its
 * trimmed content starts with "http") or as text. In editable mode, a touch on an option writes
 * its origin into the activity's mIsBottom, mContainerPosition and mCurrentDragItem fields. The
 * listener returns false, so the view's own touch handling still runs afterwards. In read-only
 * mode every touch is consumed, and each option is given a green or pink background according to
 * whether its option value appears in selectedOptionIds. Options in the bottom pool get a fixed
 * width, computed once in the constructor.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.DragImageView;
import com.ly.seventeen_shuoba.widget.DragView;

import java.util.List;

public class ClassifyOptionAdapter extends BaseQuickAdapter<ClassifyOptionBean, BaseViewHolder> {
    private final DemoActivity activity;
    /**
     * True for the bottom pool. It decides whether an option gets the fixed width or the no-touch
     * background, and whether containerPosition is reported on touch.
     */
    private final boolean isBottom;
    /**
     * Written to the activity only by adapters that are not the bottom pool.
     */
    private final int containerPosition;
    private final boolean isReadOnly;
    /**
     * Read only in read-only mode, where it is tested by substring containment against each
     * option's value.
     */
    private final String selectedOptionIds;
    private final int itemWidth;

    public ClassifyOptionAdapter(int layoutResId, List<ClassifyOptionBean> data, DemoActivity activity, boolean isBottom, int containerPosition, boolean isReadOnly, String selectedOptionIds) {
        super(layoutResId, data);
        this.activity = activity;
        this.isBottom = isBottom;
        this.containerPosition = containerPosition;
        this.isReadOnly = isReadOnly;
        this.selectedOptionIds = selectedOptionIds;

        // Calculate item width
        if(CommonUtils.isLargeScreen(activity)) {
            // On large screens, 102dp is taken from the screen width and the rest is split by 2.5.
            // For example, 1200px minus 204px at density 2 leaves 996, and 996 / 2.5 truncates to
            // 398.
            itemWidth = (int)((CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity,102.0F)) / 2.5);
        } else {
            // Otherwise, 92dp is taken away and the integer result is halved: 1080px minus 184px
            // at density 2 gives 896 / 2 = 448.
            itemWidth = (CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity,92.0F)) / 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyOptionBean item) {
        String content = item.content.trim();
        // Comparing the first four characters treats both http and https values as image URLs; any
        // shorter content is shown as text.
        if (!TextUtils.isEmpty(content) && content.length() >= 4 && TextUtils.equals(content.substring(0, 4), "http")) {
            // Shows the image view and hides the text view. The text branch below does the
            // reverse, so recycled views always end with only one of them visible.
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.iv_option_pic, true);
            DragImageView draggedImage = helper.getView(R.id.iv_option_pic);

            if (!isReadOnly) {
                if (isBottom) {
                    // Only bottom-pool items get the computed width; container items keep their
                    // layout width and get the no-touch background instead.
                    draggedImage.getLayoutParams().width = itemWidth;
                } else {
                    helper.setBackgroundRes(R.id.iv_option_pic, R.drawable.bg_notouch_drag);
                }

                draggedImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A bottom-pool touch leaves mContainerPosition unchanged, so it still
                        // holds the container that was touched last.
                        activity.mIsBottom = isBottom;
                        if (!isBottom)
                            activity.mContainerPosition = containerPosition;
                        // The position is read when the touch happens, not at bind time, so it
                        // matches the item's current place in the list.
                        activity.mCurrentDragItem = helper.getAdapterPosition();
                        // Returning false leaves the event unconsumed, so the view and its other
                        // handlers still receive the gesture.
                        return false;
                    }
                });
            } else {
                draggedImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disable drag for readOnly
                        return true;
                    }
                });
                // item.option is turned into text and looked up as a substring of
                // selectedOptionIds, for example "3" inside "1,3".
                if (selectedOptionIds.contains(item.option + "")) {
                    helper.setBackgroundRes(R.id.iv_option_pic, R.drawable.circle_green_bg);
                } else {
                    helper.setBackgroundRes(R.id.iv_option_pic, R.drawable.circle_pink_bg);
                }
            }

            // The image is loaded in both editable and read-only mode, into the same view the
            // touch listener was attached to.
            Glide.with(mContext).load(content).into(draggedImage);
        } else {
            // Text branch: shows the text view and hides the image view.
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.iv_option_pic, false);
            DragView draggedText = helper.getView(R.id.tv_content);
            helper.setText(R.id.tv_content, content);

            if (!isReadOnly) {
                if (isBottom) {
                    draggedText.getLayoutParams().width = itemWidth;
                } else {
                    helper.setBackgroundRes(R.id.tv_content, R.drawable.bg_notouch_drag);
                }

                draggedText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        activity.mIsBottom = isBottom;
                        if (!isBottom)
                            activity.mContainerPosition = containerPosition;
                        activity.mCurrentDragItem = helper.getAdapterPosition();

                        // Only a bottom-pool text option, and only on the initial press, asks the
                        // activity to show its content as a hint; moves and releases do not.
                        if (isBottom && event.getAction() == MotionEvent.ACTION_DOWN) {
                            activity.showHint(content, true);
                        }

                        return false;
                    }
                });
            } else {
                draggedText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disable drag for readOnly
                        return true;
                    }
                });
                if (selectedOptionIds.contains(item.option + "")) {
                    helper.setBackgroundRes(R.id.tv_content, R.drawable.circle_green_bg);
                } else {
                    helper.setBackgroundRes(R.id.tv_content, R.drawable.circle_pink_bg);
                }
            }
        }
    }
}
