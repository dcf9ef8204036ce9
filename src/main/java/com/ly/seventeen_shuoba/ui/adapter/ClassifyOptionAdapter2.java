/*
 * Binds the options of a grouping question, in which options are dragged from a bottom pool into
 * group containers. One instance serves either the pool (isBottomSide) or one container
 * (containerPosition). Content beginning with "http" is loaded into a DragImageView; any other
 * content is shown as text in a DragView, and the other view is hidden. When editable, each touch
 * on an option writes the drag source into the fragment's fields mIsBottom, mContainerPosition and
 * mCurrentDragItem for the fragment to read. When read-only, touches are consumed and each option
 * is styled by whether selectedOptions contains it.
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
import com.ly.seventeen_shuoba.ui.fragment.ExamDetailFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.DragImageView;
import com.ly.seventeen_shuoba.widget.DragView;

import java.util.List;

public class ClassifyOptionAdapter2 extends BaseQuickAdapter<ClassifyOptionBean, BaseViewHolder> {
    private final boolean isBottomSide;//是否是底部分组容器
    /**
     * Only pool items use this width. On a large screen three fit across after subtracting
     * 28*2+28+28 = 112 units; otherwise two fit across after subtracting 28*2+22+24 = 102 units.
     * If toPx returns 306 for 102, a 1080-pixel screen gives (1080 - 306) / 2 = 387.
     */
    private final int itemWidth;
    /**
     * Matched with String.contains against each option turned into a string, so this is a
     * substring test, not an exact match.
     */
    private final String selectedOptions;
    private final int containerPosition;
    private final ExamDetailFragment fragment;
    private boolean isReadOnly;

    public ClassifyOptionAdapter2(int layoutResId, List<ClassifyOptionBean> data, ExamDetailFragment fragment, boolean isBottomSide, int containerPosition, boolean isReadOnly, String selectedOptions) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.isBottomSide = isBottomSide;
        this.containerPosition = containerPosition;
        this.isReadOnly = isReadOnly;
        this.selectedOptions = selectedOptions;

        // fragment.mContext must already be set when the adapter is constructed.
        if (CommonUtils.isLargeScreen(fragment.mContext)) {
            itemWidth = (CommonUtils.getScreenWidth(fragment.mContext) - DensityUtils.toPx(fragment.mContext, (28 * 2 + 28 + 28))) / 3;
        } else {
            itemWidth = (CommonUtils.getScreenWidth(fragment.mContext) - DensityUtils.toPx(fragment.mContext, (28 * 2 + 22 + 24))) / 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyOptionBean item) {
        String content = item.content.trim();
        // The "http" prefix also covers "https". The length check keeps substring(0, 4) from
        // throwing on shorter content.
        if (!TextUtils.isEmpty(content) && (content.length() >= 4 && TextUtils.equals(content.substring(0, 4), "http"))) {
            // setGone(id, false) hides the text view and setGone(id, true) shows the image view,
            // so only one of the two is visible per row.
            helper.setGone(R.id.tv_mid_image, false);
            helper.setGone(R.id.iv_image_mid, true);
            DragImageView iv_image_mid = (DragImageView) helper.getView(R.id.iv_image_mid);
            Glide.with(mContext).load(content).into(iv_image_mid);
            if (!isReadOnly) {
                // Pool items get the fixed grid width, while items inside a container keep their
                // layout width and get the mirror background.
                if (isBottomSide) {
                    iv_image_mid.getLayoutParams().width = itemWidth;
                } else {
                    helper.setBackgroundRes(R.id.iv_image_mid, R.drawable.answer_bg_mirror);
                }
                // Each touch records on the fragment where the drag starts, both side and
                // helper.getAdapterPosition(). Returning false leaves the event unconsumed, so the view's own touch
                // handling still runs.
                iv_image_mid.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // mIsBottom is written on every event. mContainerPosition is only written
                        // by container items, so a drag from the pool leaves the last container
                        // value in place.
                        fragment.mIsBottom = isBottomSide;
                        if (!isBottomSide) {
                            fragment.mContainerPosition = containerPosition;
                        }
                        // The position is read at touch time rather than at bind time, so it
                        // reflects any shifts in the list since binding.
                        fragment.mCurrentDragItem = helper.getAdapterPosition();
                        if (isBottomSide) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Consuming every touch means the drag view never receives events, so nothing can
                // be moved while read-only.
                iv_image_mid.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                if (selectedOptions.contains(item.option + "")) {
                    helper.setBackgroundRes(R.id.iv_image_mid, R.drawable.classify_option_select);
                } else {
                    helper.setBackgroundRes(R.id.iv_image_mid, R.drawable.classify_option_unselect);
                }
            }
        } else {
            // The text branch mirrors the image branch: the DragView is shown, the image is
            // hidden, and the same width, background and touch rules apply.
            helper.setGone(R.id.tv_mid_image, true);
            helper.setGone(R.id.iv_image_mid, false);
            DragView tv_mid_image = (DragView) helper.getView(R.id.tv_mid_image);
            helper.setText(R.id.tv_mid_image, content);
            if (!isReadOnly) {
                if (isBottomSide) {
                    tv_mid_image.getLayoutParams().width = itemWidth;
                } else {
                    helper.setBackgroundRes(R.id.tv_mid_image, R.drawable.answer_bg_mirror);
                }

                // The touch handling is the same as for images: it records side, container and
                // position, then returns false.
                tv_mid_image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        fragment.mIsBottom = isBottomSide;
                        if (!isBottomSide) {
                            fragment.mContainerPosition = containerPosition;
                        }
                        fragment.mCurrentDragItem = helper.getAdapterPosition();
                        if (isBottomSide) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            } else {

                tv_mid_image.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The text option uses the same contains test on the option value as the image
                // branch.
                if (selectedOptions.contains(item.option + "")) {
                    helper.setBackgroundRes(R.id.tv_mid_image, R.drawable.classify_option_select);
                } else {
                    helper.setBackgroundRes(R.id.tv_mid_image, R.drawable.classify_option_unselect);
                }
            }
        }

    }
}
