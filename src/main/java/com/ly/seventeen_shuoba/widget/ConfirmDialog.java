/*
 * Dialog with a single confirm button whose click handler the caller supplies.
 * setConfirmClickListener works only after onCreate has run, for example after the first show(),
 * because the button is looked up there.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class ConfirmDialog extends Dialog {
    private TextView confirmButton;
    public ConfirmDialog(Context context) {
        super(context,2131886290);
    }

    public void setConfirmClickListener(View.OnClickListener onClickListener){
        confirmButton.setOnClickListener(onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_confirm);
        confirmButton = findViewById(R.id.confirm_button);
    }
}
