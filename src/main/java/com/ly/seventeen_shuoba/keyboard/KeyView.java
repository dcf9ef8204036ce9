/*
 * Shows one keyboard key as a FrameLayout holding a text view and an image view, inflated from
 * item_key. The other setters take effect only after setBean has been called with a non-null bean.
 * setBean shows the image when the bean has an icon resource other than -1 and the text otherwise,
 * and it keeps the unused view INVISIBLE so it still holds its space. Later label, icon and case
 * changes update both the bean and the shown view.
 */
package com.ly.seventeen_shuoba.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class KeyView extends FrameLayout {
    private KeyBean bean;
    private TextView textKeyView;
    private ImageView imageKeyView;

    public KeyView(Context context) {
        this(context, null);
    }

    /**
     * Ignored until a bean is set. It changes only the image, not visibility, so a key first bound
     * as text keeps its image hidden.
     */
    public void setIconResource(int resId) {
        if (bean != null) {
            bean.setIconResource(resId);
            imageKeyView.setImageResource(resId);
        }
    }

    public void setLabel(CharSequence label) {
        if (bean != null) {
            bean.setLabel(label);
            textKeyView.setText(label);
        }
    }

    /**
     * 切换大小写
     */
    public void setUppercase(boolean upperCase) {
        // Needs a non-null label and shift label. Both become plain Strings cased in the default
        // locale, and only the label is redrawn.
        if (bean != null) {
            if (upperCase) {
                bean.setLabel(bean.getLabel().toString().toUpperCase());
                bean.setShiftLabel(bean.getShiftLabel().toString().toUpperCase());
            } else {
                bean.setLabel(bean.getLabel().toString().toLowerCase());
                bean.setShiftLabel(bean.getShiftLabel().toString().toLowerCase());
            }
            textKeyView.setText(bean.getLabel());
        }
    }

    public KeyBean getBean() {
        return bean;
    }

    public ImageView getImageKeyView() {
        return imageKeyView;
    }

    public TextView getTextKeyView() {
        return textKeyView;
    }

    public void setBean(KeyBean bean) {
        this.bean = bean;
        if (bean.getIconResource() != -1) {
            imageKeyView.setVisibility(VISIBLE);
            textKeyView.setVisibility(View.INVISIBLE);
            imageKeyView.setImageResource(bean.getIconResource());
            textKeyView.setText("");
        } else {
            imageKeyView.setVisibility(View.INVISIBLE);
            textKeyView.setVisibility(VISIBLE);
            imageKeyView.setImageDrawable(null);
            textKeyView.setText(bean.getLabel());
        }
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface falls back to Typeface.DEFAULT.
        textKeyView.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
    }

    public KeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.item_key, this);
        textKeyView = (TextView) findViewById(R.id.tv_item_key);
        imageKeyView = (ImageView) findViewById(R.id.img_item_key);
    }
}
