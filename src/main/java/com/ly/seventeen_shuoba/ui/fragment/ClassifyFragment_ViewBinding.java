/*
 * Binds a ClassifyFragment's view fields to views looked up by id under a root view and routes
 * clicks on ten views to the fragment's onViewClicked; unbind reverses both. The constructor does
 * every lookup at once, so a layout lacking any of the required ids fails at binding time rather
 * than on first use. The instance holds the target and each clicked view from the constructor
 * until unbind, and unbind may run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyukf.unicorn.R;

/**
 * Implements Unbinder so the owner can hold it and release all the bindings with a single unbind
 * call.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target is how a second unbind is detected.
     */
    private ClassifyFragment target;
    /**
     * Each clicked view is kept here only so unbind can remove its listener later; the last four
     * are click targets that have no field on the fragment.
     */
    private View checkView;
    private View nextView;
    private View clearView;
    private View oneView;
    private View twoView;
    private View threeView;
    private View pairOneFirstView;
    private View pairOneSecondView;
    private View pairTwoFirstView;
    private View pairTwoSecondView;

    /**
     * The description strings name the field or method being bound, so a lookup failure reports
     * which binding had no matching view.
     */
    public ClassifyFragment_ViewBinding(final ClassifyFragment classifyFragment, View view) {
        this.target = classifyFragment;
        // findRequiredViewAsType looks the id up under the root and casts it to the given class in
        // one step, failing if the view is absent or of another type.
        classifyFragment.mTvNum = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.tv_num, "field 'mTvNum'", TextView.class);
        classifyFragment.mTvDesc = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // This id comes from the imported library R class, while every other id here is taken from
        // the app's own R class.
        classifyFragment.mContent = Utils.findRequiredViewAsType(view, R.id.content, "field 'mContent'", TextView.class);
        // Views that are both a field and a click target are found first as a plain View and then
        // cast, so the same reference can receive the listener.
        View check = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
        classifyFragment.mTvCheck = Utils.castView(check, com.ly.seventeen_shuoba.R.id.tv_check, "field 'mTvCheck'", TextView.class);
        this.checkView = check;
        // DebouncingOnClickListener drops a click that follows another debounced click before the
        // main thread's queue has run again, so a quick double tap reaches onViewClicked once.
        check.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same method, which has to tell the views
                // apart by their id.
                classifyFragment.onViewClicked(v);
            }
        });
        View next = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        classifyFragment.mTvNext = Utils.castView(next, com.ly.seventeen_shuoba.R.id.tv_next, "field 'mTvNext'", TextView.class);
        this.nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View clear = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
        classifyFragment.mTvClear = Utils.castView(clear, com.ly.seventeen_shuoba.R.id.tv_clear, "field 'mTvClear'", TextView.class);
        this.clearView = clear;
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        // The cast classes must match the view types declared in the layout, or binding fails
        // here.
        classifyFragment.mRlUnfinish = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rl_unfinish, "field 'mRlUnfinish'", LinearLayout.class);
        classifyFragment.mLlBtn = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
        classifyFragment.mRlAnswer = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rl_answer, "field 'mRlAnswer'", RelativeLayout.class);
        classifyFragment.mRvAnswer = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
        classifyFragment.mRvTop = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
        classifyFragment.mRvDragOption = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rv_drag_option, "field 'mRvDragOption'", RecyclerView.class);
        classifyFragment.mTvDragOption = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.tv_drag_option, "field 'mTvDragOption'", TextView.class);
        classifyFragment.mTvHint = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.tv_hint, "field 'mTvHint'", TextView.class);
        classifyFragment.mRlBottom = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        classifyFragment.mSvZy = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
        classifyFragment.mTvZy = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.tv_zy, "field 'mTvZy'", TextView.class);
        classifyFragment.mLlTag = Utils.findRequiredViewAsType(view, com.ly.seventeen_shuoba.R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
        View one = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
        classifyFragment.mTvOne = Utils.castView(one, com.ly.seventeen_shuoba.R.id.tv_one, "field 'mTvOne'", TextView.class);
        this.oneView = one;
        one.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View two = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
        classifyFragment.mTvTwo = Utils.castView(two, com.ly.seventeen_shuoba.R.id.tv_two, "field 'mTvTwo'", TextView.class);
        this.twoView = two;
        two.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View three = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
        classifyFragment.mTvThree = Utils.castView(three, com.ly.seventeen_shuoba.R.id.tv_three, "field 'mTvThree'", TextView.class);
        this.threeView = three;
        three.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        // Only a listener is attached here; the fragment gets no reference to this view.
        View pairOneFirst = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.iv_top_left, "method 'onViewClicked'");
        this.pairOneFirstView = pairOneFirst;
        pairOneFirst.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View pairOneSecond = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.iv_top_right, "method 'onViewClicked'");
        this.pairOneSecondView = pairOneSecond;
        pairOneSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View pairTwoFirst = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.iv_bottom_left, "method 'onViewClicked'");
        this.pairTwoFirstView = pairTwoFirst;
        pairTwoFirst.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
        View pairTwoSecond = Utils.findRequiredView(view, com.ly.seventeen_shuoba.R.id.iv_bottom_right, "method 'onViewClicked'");
        this.pairTwoSecondView = pairTwoSecond;
        pairTwoSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                classifyFragment.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every bound field on the fragment and detaches every listener, so the views no longer
     * lead back to the fragment through the anonymous listeners that capture it.
     */
    @Override
    public void unbind() {
        ClassifyFragment classifyFragment = this.target;
        if (classifyFragment == null) {
            // A second unbind is treated as a programming error rather than silently ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so any later call fails the check above.
        this.target = null;
        classifyFragment.mTvNum = null;
        classifyFragment.mTvDesc = null;
        classifyFragment.mContent = null;
        classifyFragment.mTvCheck = null;
        classifyFragment.mTvNext = null;
        classifyFragment.mTvClear = null;
        classifyFragment.mRlUnfinish = null;
        classifyFragment.mLlBtn = null;
        classifyFragment.mRlAnswer = null;
        classifyFragment.mRvAnswer = null;
        classifyFragment.mRvTop = null;
        classifyFragment.mRvDragOption = null;
        classifyFragment.mTvDragOption = null;
        classifyFragment.mTvHint = null;
        classifyFragment.mRlBottom = null;
        classifyFragment.mSvZy = null;
        classifyFragment.mTvZy = null;
        classifyFragment.mLlTag = null;
        classifyFragment.mTvOne = null;
        classifyFragment.mTvTwo = null;
        classifyFragment.mTvThree = null;
        // Each listener is removed before its reference is dropped because the listener holds the
        // fragment, and the view may outlive this binding.
        this.checkView.setOnClickListener(null);
        this.checkView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.oneView.setOnClickListener(null);
        this.oneView = null;
        this.twoView.setOnClickListener(null);
        this.twoView = null;
        this.threeView.setOnClickListener(null);
        this.threeView = null;
        this.pairOneFirstView.setOnClickListener(null);
        this.pairOneFirstView = null;
        this.pairOneSecondView.setOnClickListener(null);
        this.pairOneSecondView = null;
        this.pairTwoFirstView.setOnClickListener(null);
        this.pairTwoFirstView = null;
        this.pairTwoSecondView.setOnClickListener(null);
        this.pairTwoSecondView = null;
    }
}
