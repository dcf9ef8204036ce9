/*
 * Collects one line of text in a dialog with confirm and close buttons, and leaves both actions to
 * listeners that the caller sets.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ly.seventeen_shuoba.R;

public class InputDialog extends Dialog {
    private EditText inputField;
    private Button confirmButton;
    private ImageView closeButton ;

    public InputDialog(Context context) {
        super(context, R.style.trans_dialog);
    }

    /**
     * Returns the text with leading and trailing whitespace removed, so input of only spaces gives
     * an empty string.
     */
    public String getInputText() {
        return inputField.getText().toString().trim();
    }

    /**
     * Both listener setters need onCreate to have run first, because the buttons are only found
     * there; call them after the dialog has been shown once.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
       closeButton.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_learning_works_input);
        inputField = (EditText) findViewById(R.id.vip_code_filed);
        confirmButton = (Button) findViewById(R.id.btnOK);
        closeButton = (ImageView) findViewById(R.id.iv_close) ;
    }
}
