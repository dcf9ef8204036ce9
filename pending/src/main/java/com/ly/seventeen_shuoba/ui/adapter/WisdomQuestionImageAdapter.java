package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.p.f_2;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.bean.Type25PicBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class WisdomQuestionImageAdapter extends b_2<Type25PicBean.ResultBean.WisdomScoreResQuestionListBean, c_2> {


    public WisdomQuestionImageAdapter(int layoutResId, List<Type25PicBean.ResultBean.WisdomScoreResQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 holder, Type25PicBean.ResultBean.WisdomScoreResQuestionListBean item) {
        ImageView imageView = holder.Q(2131296912);
        // Same loading as the answer images: the URL comes straight from the item, and
        // RoundedCornerTransform gets the argument 2.
        com.bumptech.glide.c_2.w(y_2).u(item.getUrl()).a(new f_2().p0( new RoundedCornerTransform(y_2,2))).A0(imageView);
    }
}
