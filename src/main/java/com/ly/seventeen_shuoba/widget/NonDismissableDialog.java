/*
 * Dialog around a content frame that back presses and outside touches cannot close, so closing it
 * is left to the caller, for example from the click listener on the frame. setContentClickListener
 * works only after onCreate has found the frame.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ly.seventeen_shuoba.R;

public class NonDismissableDialog extends Dialog {

    private FrameLayout contentFrame;

    public NonDismissableDialog(Context context) {
        super(context, 2131886290);
    }

    public void setContentClickListener(View.OnClickListener onClickListener){
        contentFrame.setOnClickListener(onClickListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_non_dismissable);
        contentFrame = findViewById(R.id.content);
        // Outside touches are ignored here, and the empty onBackPressed below ignores the back
        // key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // 禁止通过返回键关闭 Dialog
        // 不调用 super.onBackPressed() 方法来防止关闭 Dialog
    }
}
