/*
 * Binds classify options as either a draggable text button or a draggable image, choosing the
 * image when the trimmed content starts with "http". On each enabled option, a touch listener
 * writes the drag source into the host fragment's public fields (dragFromOption, groupIndex,
 * optionIndex). It returns false, so the touch still reaches the drag view itself. When the
 * adapter is disabled, every touch is swallowed and each option is coloured by whether it appears
 * in selectedOptions. The adapter-wide flags set in the constructor decide which of these paths
 * every row takes.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.ui.fragment.ClassifyFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.DragImageView;
import com.ly.seventeen_shuoba.widget.DragView;

import java.util.List;

public class ClassifyOptionAdapter3 extends BaseQuickAdapter<ClassifyOptionBean, BaseViewHolder> {
    private final ClassifyFragment host;
    private final boolean selectable;
    /**
     * Group index written to host.groupIndex on touch, but only by non-selectable adapters.
     */
    private final int position;
    private final int itemWidth;
    private boolean disabled;
    private final String selectedOptions;

    public ClassifyOptionAdapter3(int layoutResId, @Nullable List<ClassifyOptionBean> data, ClassifyFragment host, boolean isSelectable, int position, boolean disabled, String selectedOptions) {
        super(layoutResId, data);
        this.host = host;
        this.selectable = isSelectable;
        this.position = position;
        this.disabled = disabled;
        this.selectedOptions = selectedOptions;

        // Screen width minus the fixed side padding, divided by the column count (3 on large
        // screens, 2 otherwise); e.g. a 1080 px screen where 112 dp is 336 px gives (1080 - 336) /
        // 3 = 248 px per item.
        if (CommonUtils.isLargeScreen(host.mContext)) {
            itemWidth = (CommonUtils.getScreenWidth(host.mContext) - DensityUtils.dp2px(host.mContext, 112)) / 3;//屏幕宽度减去两边的padding，再除以个数就是item宽度
        } else {
            itemWidth = (CommonUtils.getScreenWidth(host.mContext) - DensityUtils.dp2px(host.mContext, 102)) / 2;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyOptionBean item) {
        String content = item.content.trim();
        // Content shorter than four characters, or not starting with "http" (so "https" also
        // counts as an image), is shown as text.
        if (TextUtils.isEmpty(content) || content.length() < 4 || !TextUtils.equals(content.substring(0, 4), "http")) {
            // In this adapter library setGone(id, true) makes the view visible and false hides it,
            // so this shows the text button and hides the image.
            holder.setGone(R.id.btn_option, true);
            holder.setGone(R.id.iv_option, false);
            DragView btnOption = holder.getView(R.id.btn_option);
            holder.setText(R.id.btn_option, content);
            if (!disabled) {
                if (selectable) {
                    // Only selectable options get the fixed grid width; the others keep their
                    // layout width and get the bg_option background instead.
                    btnOption.getLayoutParams().width = itemWidth;
                } else {
                    holder.setBackgroundRes(R.id.btn_option, R.drawable.bg_option);
                }
                btnOption.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // A touch listener runs before the view's own touch handling, so the host
                        // already knows the source list and row when the drag view starts;
                        // groupIndex keeps its previous value for selectable options.
                        host.dragFromOption = selectable;
                        if (!selectable) {
                            host.groupIndex = position;
                        }
                        host.optionIndex = holder.getAdapterPosition();
                        if (selectable && event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Only ACTION_DOWN shows the hint, so it appears once per gesture, not
                            // on every move.
                            host.showHint(content, true);
                        }
                        return false;
                    }
                });
            } else {
                btnOption.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Returning true consumes the touch, so disabled options cannot be
                        // dragged.
                        return true;
                    }
                });
                // A substring test against the selectedOptions string picks the checked or
                // disabled background.
                if (selectedOptions.contains("" + item.option)) {
                    holder.setBackgroundRes(R.id.btn_option, R.drawable.bg_option_check);
                } else {
                    holder.setBackgroundRes(R.id.btn_option, R.drawable.bg_option_disable);
                }
            }
        } else {
            holder.setGone(R.id.btn_option, false);
            holder.setGone(R.id.iv_option, true);
            DragImageView btnOption = holder.getView(R.id.iv_option);
            Glide.with(mContext).load(content).into(btnOption);
            if (!disabled) {
                if (selectable) {
                    btnOption.getLayoutParams().width = itemWidth;
                } else {
                    holder.setBackgroundRes(R.id.iv_option, R.drawable.bg_option);
                }
                // Same touch bookkeeping as the text button, except image options show no hint.
                btnOption.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        host.dragFromOption = selectable;
                        if (!selectable) {
                            host.groupIndex = position;
                        }
                        host.optionIndex = holder.getAdapterPosition();
                        return false;
                    }
                });
            } else {
                btnOption.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return true;
                    }
                });
                if (selectedOptions.contains("" + item.option)) {
                    holder.setBackgroundRes(R.id.iv_option, R.drawable.bg_option_check);
                } else {
                    holder.setBackgroundRes(R.id.iv_option, R.drawable.bg_option_disable);
                }
            }
        }
    }
}
