/*
 * Shows one image, loaded by Glide from a URL, in a cancelable dialog with a close icon. The image
 * view is only looked up in onCreate, so the listener and loader calls work only after the dialog
 * has first been shown.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;

/**
 * @descript: 图片显示Dialog
 */
public class ImageDialog extends Dialog {
    private final Context context;
    private ImageView imageView;

    public ImageDialog(Context context) {
        super(context, R.style.trans_dialog);
        this.context = context;
    }

    /**
     * Needs onCreate to have run; before the first show, imageView is still null.
     */
    public void setOnImageClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void loadImage(String url) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_image_layout);
        imageView = findViewById(R.id.image);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels only while showing, so a repeated tap on the close icon does nothing.
                if (isShowing()) {
                    cancel();
                }
            }
        });
    }
}
