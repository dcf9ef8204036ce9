/*
 * Shows a short message in a centered, content-sized dialog that the back key can cancel but an
 * outside tap cannot. The text may be set before or after the layout exists: setMessage stores it,
 * and onCreate applies any stored value once the view is found.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class MessageDialog extends Dialog {

    /**
     * 显示的文字
     */
    private TextView messageView;
    /**
     * Kept so that a message set before onCreate is still shown.
     */
    private String message;

    public MessageDialog(Context context) {
        super(context, R.style.dialog_no_bgcolor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.tv_mobile);
        if (message != null) {
            messageView.setText(message);
        }

    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener also fires; does nothing when the
     * dialog is not showing.
     */
    public void dismissSafely() {
        if (this.isShowing()) {
            this.cancel();
        }

    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }

    }

    /**
     * Shows only if not already showing, and catches and prints any exception thrown by show
     * instead of passing it on.
     */
    public void showSafely() {
        try {

            if (!this.isShowing()) {
                this.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // The names the screens call.
    public void showDialog() { showSafely(); }
    public void showLoading() { showSafely(); }
    public void dismissDialog() { dismissSafely(); }
    public void dismissLoading() { dismissSafely(); }
    public void close() { dismissSafely(); }
}
