/*
 * Tab item for a bottom tab strip that inflates an icon, title and message badge into itself and
 * restyles them when selection changes. Icon resources and text colours are only stored by the
 * setters and applied on the next setChecked call, so they must be set before the item is first
 * checked or unchecked. Badge state and number pass straight through to the message view.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.R;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class MyItemView extends BaseTabItem {
    private final TextView titleView;
    private final RoundMessageView messageView;
    private ImageView iconView;
    private int defaultIconRes;
    private int checkedIconRes;
    /**
     * Both colours start as the same semi-transparent black, so checking changes no text colour
     * until a setter is called.
     */
    private int defaultTextColor = 0x56000000;
    private int checkedTextColor = 0x56000000;

    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(com.ly.seventeen_shuoba.R.layout.view_my_item, this, true);

        iconView = findViewById(R.id.icon);
        titleView = findViewById(butterknife.R.id.title);
        messageView = findViewById(com.ly.seventeen_shuoba.R.id.message_view);
    }

    @Override
    public String getTitle(){
        return titleView.getText().toString();
    }

    /**
     * Takes a colour int, unlike View's Drawable setBackground, and tints only the message badge,
     * not this item.
     */
    public void setBackground(int colorInt) {
        messageView.tintMessageBackground(colorInt);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            iconView.setImageResource(checkedIconRes);
            titleView.setTextColor(checkedTextColor);
        } else {
            iconView.setImageResource(defaultIconRes);
            titleView.setTextColor(defaultTextColor);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        messageView.setMessageNumber(number);
    }

    public void setTextCheckedColor(int colorInt){
        // Stored only; the title keeps its current colour until setChecked runs again.
        this.checkedTextColor = colorInt;
    }

    public void setTextDefaultColor(int colorInt){
        this.defaultTextColor = colorInt;
    }

    public void setIconCheckedRes(int drawableRes){
        this.checkedIconRes = drawableRes;
    }

    public void setIconDefaultRes(int drawableRes){
        this.defaultIconRes = drawableRes;
    }
}
