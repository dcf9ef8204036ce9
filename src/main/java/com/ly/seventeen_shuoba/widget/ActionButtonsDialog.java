/*
 * Shows a full-screen dialog with an icon and three buttons, using the transparentDialog style,
 * and lets the caller attach a click handler to each. The views are looked up in onCreate, so the
 * four setters work only once the dialog has been created, which happens on its first show().
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ly.seventeen_shuoba.R;

public class ActionButtonsDialog extends Dialog {
    private ImageView iconIv;
    private Button tv_first_btn;
    private Button tv_second_btn;
    private Button tv_third_btn;

    private final Context mContext;

    public ActionButtonsDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
        this.mContext = context;
    }

    /**
     * Each listener setter writes to a view field that stays null until onCreate has run, so
     * calling one before the dialog is shown throws a NullPointerException.
     */
    public void setIconClickListener(View.OnClickListener listener) {
        iconIv.setOnClickListener(listener);
    }

    public void setFirstButtonClickListener(View.OnClickListener listener) {
        tv_first_btn.setOnClickListener(listener);
    }

    public void setSecondButtonClickListener(View.OnClickListener listener) {
        tv_second_btn.setOnClickListener(listener);
    }

    public void setThirdButtonClickListener(View.OnClickListener listener) {
        tv_third_btn.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_actiion_buttons, null));
        // Clearing the decor view's padding and setting both window dimensions to MATCH_PARENT
        // makes the layout cover the whole screen instead of the default dialog size.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        tv_third_btn = findViewById(R.id.tv_third_btn);
        tv_second_btn = findViewById(R.id.tv_second_btn);
        tv_first_btn = findViewById(R.id.tv_first_btn);
        iconIv = findViewById(R.id.icon_iv);
    }
}
