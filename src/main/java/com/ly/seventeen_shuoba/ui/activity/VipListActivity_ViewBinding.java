/*
 * Binds VipListActivity's annotated fields to views found under the given root and sends taps on
 * the back and pay views to onViewClicked(View). Every lookup is required: Utils throws when an id
 * is absent or the view has another type, so the root must contain all ten ids. unbind() reverses
 * this once. It nulls the activity's fields and detaches both listeners.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VipListActivity_ViewBinding implements Unbinder {
    private VipListActivity activity;
    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View payView;

    public VipListActivity_ViewBinding(VipListActivity target, View view) {
        this.activity = target;
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view2, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.backView = view2;
        // DebouncingOnClickListener ignores clicks that come too close together, so a fast double
        // tap on pay does not start two shares.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvVipEndTime = Utils.findRequiredViewAsType(view, R.id.tv_vipEndTime, "field 'tvVipEndTime'", TextView.class);
        target.rvPackages = Utils.findRequiredViewAsType(view, R.id.rv_packages, "field 'rvPackages'", RecyclerView.class);
        target.rvFeatures = Utils.findRequiredViewAsType(view, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
        target.rvComparison = Utils.findRequiredViewAsType(view, R.id.rv_comparison, "field 'rvComparison'", RecyclerView.class);
        // The description string only names the field and method for the error message if the
        // lookup fails.
        View view3 = Utils.findRequiredView(view, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view3, R.id.tv_pay, "field 'tvPay'", TextView.class);
        this.payView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The stored activity marks the bound state: non-null means bound, and it is cleared first
        // so a second call can detect the earlier one.
        VipListActivity vipListActivity = this.activity;
        if (vipListActivity != null) {
            this.activity = null;
            vipListActivity.ivBack = null;
            vipListActivity.tvTitle = null;
            vipListActivity.ivAvatar = null;
            vipListActivity.tvPhone = null;
            vipListActivity.tvSubtitle = null;
            vipListActivity.tvVipEndTime = null;
            vipListActivity.rvPackages = null;
            vipListActivity.rvFeatures = null;
            vipListActivity.rvComparison = null;
            vipListActivity.tvPay = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.payView.setOnClickListener(null);
            this.payView = null;
            return;
        }
        // A second unbind finds activity already null and throws instead of clearing the fields
        // again.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
