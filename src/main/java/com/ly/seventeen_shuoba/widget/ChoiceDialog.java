/*
 * Dialog offering two options that reports which one the user confirmed. Tapping an option
 * highlights it, resets the other and stores 0 or 1 in selectedIndex. Tapping the confirm view
 * passes that index to the listener set through setChoiceListener. Confirming does not dismiss the
 * dialog here, so the listener must do that if it is wanted.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class ChoiceDialog extends Dialog {
    private LinearLayout firstOption, secondOption;
    private ImageView firstIcon, secondIcon;
    private TextView confirmView;
    /**
     * Starts at 0, so confirming without tapping either option reports the first option.
     */
    private int selectedIndex = 0;
    private ChoiceListener choiceListener;
    public ChoiceDialog(Context context) {
        super(context,2131886290);
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public interface ChoiceListener{
        /**
         * index is 0 for the first option and 1 for the second, as set by the option click
         * handlers.
         */
        void onClick(int index);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        firstOption = findViewById(R.id.first_option);
        secondOption = findViewById(R.id.second_option);
        confirmView = findViewById(R.id.confirm_button);
        firstIcon = findViewById(R.id.first_option_icon);
        secondIcon = findViewById(R.id.second_option_icon);
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstOption.setBackgroundResource(R.drawable.bg_choice_option);
                // Resource id 0 clears the other option's background, so only one option looks
                // selected at a time.
                secondOption.setBackgroundResource(0);
                firstIcon.setImageResource(R.mipmap.exam_detail_dialog_select_left);
                secondIcon.setImageResource(R.mipmap.exam_detail_dialog_normal_right);
                selectedIndex = 0;
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondOption.setBackgroundResource(R.drawable.bg_choice_option);
                firstOption.setBackgroundResource(0);
                secondIcon.setImageResource(R.mipmap.exam_detail_dialog_select_right);
                firstIcon.setImageResource(R.mipmap.exam_detail_dialog_normal_left);
                selectedIndex = 1;
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the confirm tap does nothing.
                if (choiceListener != null) {
                    choiceListener.onClick(selectedIndex);
                }
            }
        });
    }
}
