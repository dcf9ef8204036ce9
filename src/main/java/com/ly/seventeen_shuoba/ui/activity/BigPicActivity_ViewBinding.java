/*
 * ButterKnife binding for BigPicActivity. The constructor finds iv_pic in source and assigns it as
 * a PhotoView. unbind clears that field once and throws IllegalStateException if it is called a
 * second time.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bluemobi.dylan.photoview.library.PhotoView;

public class BigPicActivity_ViewBinding implements Unbinder {
    private BigPicActivity target;

    public BigPicActivity_ViewBinding(BigPicActivity target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", PhotoView.class);
    }

    @Override
    public void unbind() {
        BigPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
    }
}
