/*
 * Connects AiConversationActivity to its layout. The constructor finds the back button, grade
 * label and list by id and assigns them to the activity's fields. It routes clicks on the first
 * two to onViewClicked through debouncing listeners that drop rapid repeat taps. unbind reverses
 * this by clearing the fields and listeners; a second unbind throws because target is already
 * null.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AiConversationActivity_ViewBinding implements Unbinder {
    private  AiConversationActivity target;
    /**
     * Kept separately so unbind can detach the click listeners after the activity's own fields are
     * cleared.
     */
    private View backView;
    private View classView;

    public AiConversationActivity_ViewBinding(AiConversationActivity target, View source) {
        this.target = target;
        View mTvBack =  Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(mTvBack, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        backView = mTvBack;
        mTvBack.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View paramView) {
                target.onViewClicked(paramView);
            }
        });
        View mTvClass = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
        target.mTvClass = Utils.castView(mTvClass, R.id.tv_class, "field 'mTvClass'", TextView.class);
        classView = mTvClass;
        mTvClass.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View paramView) {
                target.onViewClicked(paramView);

            }
        });
        // The list has no click handler, so only its field is bound.
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AiConversationActivity bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        bound.mTvBack = null;
        bound.mTvClass = null;
        bound.mRvLayout = null;
        backView.setOnClickListener(null);
        backView = null;
        classView.setOnClickListener(null);
        classView = null;
    }
}
