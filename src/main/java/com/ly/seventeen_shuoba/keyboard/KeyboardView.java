package com.ly.seventeen_shuoba.keyboard;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own English keyboard, made of KeyViews. attachTo(view) makes it the input of every
 * EditText that is, or lies inside, that view: when one gains focus the system keyboard stays
 * away and this one shows; typed keys go into the focused field. pause/resume and
 * deactivate/activate hide it and stop or restart that; release detaches it for good.
 */
public class KeyboardView extends LinearLayout {

    private static final int CODE_SHIFT = -1;
    private static final int CODE_DELETE = -5;
    private static final int CODE_DONE = -4;
    private static final int CODE_SPACE = 32;
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private final List<KeyView> keyViews = new ArrayList<>();
    private int keyWidth;
    private int keyHeight;
    private boolean upperCase;
    private boolean active = true;
    private boolean paused;
    private String dragSupportModel = "";
    private float dragX;
    private float dragY;
    private View attachedView;
    private EditText target;

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
        if (newFocus instanceof EditText && isInside(newFocus)) {
            target = (EditText) newFocus;
            target.setShowSoftInputOnFocus(false);
            if (active && !paused) {
                setVisibility(VISIBLE);
            }
        } else if (oldFocus == target) {
            target = null;
            setVisibility(GONE);
        }
    };

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        keyWidth = (int) (32 * density);
        keyHeight = (int) (40 * density);
        setVisibility(GONE);
        buildKeys();
    }

    private void buildKeys() {
        removeAllViews();
        keyViews.clear();
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = newRow();
            if (r == ROWS.length - 1) {
                addKey(row, new KeyBean(CODE_SHIFT, "⇧"));
            }
            for (char c : ROWS[r].toCharArray()) {
                String label = String.valueOf(c);
                addKey(row, new KeyBean(c, label, label.toUpperCase()));
            }
            if (r == ROWS.length - 1) {
                addKey(row, new KeyBean(CODE_DELETE, "⌫"));
            }
        }
        LinearLayout row = newRow();
        addKey(row, new KeyBean(',', ","));
        // the space bar shows its picture (it types its label, a space)
        addKey(row, new KeyBean(CODE_SPACE, " ", " ", com.ly.seventeen_shuoba.R.mipmap.icon_kongge, 5f));
        addKey(row, new KeyBean('.', "."));
        addKey(row, new KeyBean(CODE_DONE, "完成", "完成", -1, 2f));
        setUppercase(upperCase);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, KeyBean bean) {
        KeyView key = new KeyView(getContext());
        key.setBean(bean);
        key.setOnClickListener(v -> onKey(((KeyView) v).getBean()));
        LayoutParams params = new LayoutParams((int) (keyWidth * bean.getScale()), keyHeight);
        params.setMargins(3, 3, 3, 3);
        row.addView(key, params);
        keyViews.add(key);
    }

    private void onKey(KeyBean bean) {
        switch (bean.getCode()) {
            case CODE_SHIFT:
                setUppercase(!upperCase);
                return;
            case CODE_DONE:
                if (target != null) {
                    target.clearFocus();
                }
                setVisibility(GONE);
                return;
            default:
                break;
        }
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        if (bean.getCode() == CODE_DELETE) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, end, bean.getLabel());
        }
    }

    private void setUppercase(boolean upper) {
        upperCase = upper;
        for (KeyView key : keyViews) {
            if (Character.isLetter(key.getBean().getCode())) {
                key.setUppercase(upper);
            }
        }
    }

    public void setDefaultUpperCase(boolean upper) {
        setUppercase(upper);
    }

    /** The size of one plain key in pixels; wide keys keep their scale. */
    public void setKeySize(int width, int height) {
        keyWidth = width;
        keyHeight = height;
        buildKeys();
    }

    /** "all" lets the user drag the keyboard anywhere by its background. */
    public void setDragSupportModel(String model) {
        dragSupportModel = model == null ? "" : model;
    }

    public void attachTo(View view) {
        detach();
        attachedView = view;
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        if (view instanceof EditText) {
            ((EditText) view).setShowSoftInputOnFocus(false);
        }
    }

    private boolean isInside(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == attachedView) {
                return true;
            }
        }
        return false;
    }

    public void activate() {
        active = true;
        if (target != null && target.hasFocus() && !paused) {
            setVisibility(VISIBLE);
        }
    }

    public void deactivate() {
        active = false;
        setVisibility(GONE);
    }

    public void pause() {
        paused = true;
        setVisibility(GONE);
    }

    public void resume() {
        paused = false;
        activate();
    }

    public void release() {
        detach();
        target = null;
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void detach() {
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
            attachedView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!"all".equals(dragSupportModel)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragX = event.getRawX() - getTranslationX();
                dragY = event.getRawY() - getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - dragX);
                setTranslationY(event.getRawY() - dragY);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
