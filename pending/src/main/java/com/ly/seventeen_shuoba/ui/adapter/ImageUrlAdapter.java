package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.p.f_2;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageUrlAdapter extends b_2<String, c_2> {

    public ImageUrlAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 holder, String item) {

        ImageView imageView = holder.Q(2131296912);

        // Each item is the image URL itself. Rounded corners use the same argument 2 as the two
        // wisdom image adapters.
        com.bumptech.glide.c_2.w(y_2).u(item)
                .a(new f_2().p0( new RoundedCornerTransform(y_2,2)))
                .A0(imageView);

    }
}
