/*
 * An EditText that reports back-key releases to a listener before the input method consumes them.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {
    public TextEditTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Called without a null check, so a listener must be set before any back-key release
            // arrives.
            keyBackListener.onBack();
            super.onKeyPreIme(keyCode, event);
            // Returning false lets the release continue through normal key dispatch after the
            // listener has run.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }


    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface KeyBackListener{
        void onBack();
    }


    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBackListener keyBackListener;

    public void setOnKeyDownListener(KeyBackListener listener){
        this.keyBackListener = listener;
    }

}
