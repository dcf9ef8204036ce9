/*
 * Generic dialog with a title, a message and two buttons whose text and click handlers the caller
 * sets. Every setter writes to views found in onCreate, so the setters work only after the dialog
 * has been created, for example after show().
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class TwoButtonDialog extends Dialog {
    private TextView leftButton, rightButton, messageText,titleText;
    public TwoButtonDialog(Context context) {
        super(context,2131886290);
    }

    /**
     * This overload takes String, so String arguments land in the layout's title view rather than
     * the window title that Dialog's own setTitle sets.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(onClickListener);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(onClickListener);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_button);
        titleText = findViewById(R.id.title_view);
        leftButton = findViewById(R.id.left_button);
        messageText = findViewById(R.id.message_text);
        rightButton = findViewById(R.id.right_button);

        // The default handlers do nothing, so taps neither dismiss the dialog nor report anything
        // until setLeftButton or setRightButton replaces them.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
