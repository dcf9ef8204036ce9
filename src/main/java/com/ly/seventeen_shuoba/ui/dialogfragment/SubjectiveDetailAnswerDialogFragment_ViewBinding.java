/*
 * Connects SubjectiveDetailAnswerDialogFragment to its layout. The close icon is cast into
 * mIvClose, and its debounced click calls the no-argument onViewClicked. The recycler view is
 * looked up into mRvLayout. unbind nulls both fields, detaches the click listener and throws if
 * called a second time.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SubjectiveDetailAnswerDialogFragment_ViewBinding implements Unbinder {
    private SubjectiveDetailAnswerDialogFragment target;

    private View viewIvClose;

    public SubjectiveDetailAnswerDialogFragment_ViewBinding(final SubjectiveDetailAnswerDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws, naming the field and method, if iv_close is missing. castView throws
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubjectiveDetailAnswerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mRvLayout = null;

        // Removing the listener releases the handler that holds the fragment.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
