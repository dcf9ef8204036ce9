/*
 * Connects the activity's six view fields to the views in its inflated layout when constructed,
 * and clears them on unbind. Each lookup fails at once if the view is missing or has the wrong
 * type.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class InternationalPhoneticActivity_ViewBinding implements Unbinder {

    private InternationalPhoneticActivity target;

    /**
     * Looks up every required view by id in the given root view and stores it straight into the
     * activity's package-visible fields.
     */
    public InternationalPhoneticActivity_ViewBinding(InternationalPhoneticActivity target, View view) {
        this.target = target;
        target.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvRule = Utils.findRequiredViewAsType(view, R.id.rv_rule, "field 'mRvRule'", RecyclerView.class);
        target.mRvPronunciation = Utils.findRequiredViewAsType(view, R.id.rv_pronunciation, "field 'mRvPronunciation'", RecyclerView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(view, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    /**
     * Allowed only once: a second call throws, because the target was cleared by the first. It
     * sets every bound field back to null.
     */
    @Override
    public void unbind() {
        InternationalPhoneticActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRvRule = null;
        target.mRvPronunciation = null;
        target.mRvVideo = null;
        target.mTvEmpty = null;
    }
}
