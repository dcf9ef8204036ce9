/*
 * Looks up every view the score detail dialog uses in the inflated layout, assigns it to the
 * fragment's fields and wires the cancel text to onViewClicked. Each lookup is required and typed,
 * so a missing id or a view of the wrong class fails here at bind time, not later in initViews.
 * unbind clears all sixteen fields and the cancel listener, and it throws if it is called a second
 * time.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ConversationScoreDetailDialogFragment_ViewBinding implements Unbinder {
    private ConversationScoreDetailDialogFragment target;

    /**
     * Only the cancel view has a listener, so it is the only view kept for unbind to detach.
     */
    private View cancelView;

    public ConversationScoreDetailDialogFragment_ViewBinding(final ConversationScoreDetailDialogFragment target, View source) {
        this.target = target;

        // Used only for the cancel view, which needs both the field cast and a listener.
        View view;
        target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.mIvStar1, "field 'mIvStar1'", ImageView.class);
        target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.mIvStar2, "field 'mIvStar2'", ImageView.class);
        target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.mIvStar3, "field 'mIvStar3'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.mTvComment, "field 'mTvComment'", TextView.class);
        // mView is a LinearLayout while mView1 is a TextView. The class passed to each lookup must
        // match the layout, or the cast check throws.
        target.mView = Utils.findRequiredViewAsType(source, R.id.mView, "field 'mView'", LinearLayout.class);
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.mView1, "field 'mView1'", TextView.class);
        target.mIvStar4 = Utils.findRequiredViewAsType(source, R.id.mIvStar4, "field 'mIvStar4'", ImageView.class);
        target.mIvStar5 = Utils.findRequiredViewAsType(source, R.id.mIvStar5, "field 'mIvStar5'", ImageView.class);
        target.mIvStar6 = Utils.findRequiredViewAsType(source, R.id.mIvStar6, "field 'mIvStar6'", ImageView.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.mView2, "field 'mView2'", LinearLayout.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.mView3, "field 'mView3'", TextView.class);
        target.mTvStu = Utils.findRequiredViewAsType(source, R.id.mTvStu, "field 'mTvStu'", TextView.class);
        target.mTvTea = Utils.findRequiredViewAsType(source, R.id.mTvTea, "field 'mTvTea'", TextView.class);
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.mRvLayout, "field 'mRvLayout'", RecyclerView.class);
        target.mRlStuTea = Utils.findRequiredViewAsType(source, R.id.mRlStuTea, "field 'mRlStuTea'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // Calls the no-argument onViewClicked, because the fragment handles only this one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConversationScoreDetailDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above rejects any later call.
        this.target = null;

        target.mIvStar1 = null;
        target.mIvStar2 = null;
        target.mIvStar3 = null;
        target.mTvComment = null;
        target.mView = null;
        target.mView1 = null;
        target.mIvStar4 = null;
        target.mIvStar5 = null;
        target.mIvStar6 = null;
        target.mView2 = null;
        target.mView3 = null;
        target.mTvStu = null;
        target.mTvTea = null;
        target.mRvLayout = null;
        target.mRlStuTea = null;
        target.mTvCancel = null;


        // The listener is removed through the held reference, because target.mTvCancel was already
        // nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
