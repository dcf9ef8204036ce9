// Stand-in for hongyang FlowLayout (com.zhy.view.flowlayout): a small replacement written from this app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. A tap toggles the tag's checked state (at most
 * app:max_select tags at once; 1 moves the choice; -1, the default, has no limit) and then
 * tells the OnTagClickListener. Tag views duplicate the wrapper's state, so state_checked
 * selectors show the choice.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelect = -1;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    public <T> TagAdapter<T> getAdapter() {
        return (TagAdapter<T>) adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreCheckedList());
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View tagView = raw.getView(this, i, raw.getItem(i));
            TagView wrapper = new TagView(getContext());
            ViewGroup.LayoutParams tagLp = tagView.getLayoutParams();
            MarginLayoutParams lp;
            if (tagLp instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) tagLp);
                tagView.setLayoutParams(new FrameLayout.LayoutParams(tagLp.width, tagLp.height));
            } else {
                // A tag view without margin params gets no margins here; the library gives such a
                // tag 5dp on every side.
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (tagLp != null) {
                    lp.width = tagLp.width;
                    lp.height = tagLp.height;
                }
            }
            if (lp.width == LayoutParams.MATCH_PARENT) {
                lp.width = LayoutParams.WRAP_CONTENT;
            }
            tagView.setDuplicateParentStateEnabled(true);
            wrapper.addView(tagView);
            wrapper.setChecked(selected.contains(i));
            final int position = i;
            wrapper.setOnClickListener(v -> {
                doSelect(wrapper, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(wrapper, position, TagFlowLayout.this);
                }
            });
            addView(wrapper, lp);
        }
    }

    /**
     * Only the wrapper's checked state and the set change here; the library's selection also calls
     * the adapter's onSelected and unSelected hooks and tells an OnSelectListener.
     */
    private void doSelect(TagView view, int position) {
        if (maxSelect == 0) {
            return;
        }
        if (view.isChecked()) {
            view.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            view.setChecked(true);
            selected.add(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            view.setChecked(true);
            selected.add(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** The wrapper that carries a tag's checked state. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
