/*
 * Drives an in-app KeyboardView that types into one EditText and switches between letter, symbol
 * and number layouts. The constructor picks the larger layout set on large screens, starts on
 * letters and routes every key through onKey, which either edits the text at the cursor or changes
 * the layout. isSymbolMode remembers whether letters or symbols were last shown, so leaving the
 * number layout returns there. disableSystemKeyboard keeps the platform input method away, and
 * KeyboardCallback lets the owner react to one special key.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 软键盘
 */
public class SoftKeyboardHelper {
    private final Keyboard numberKeyboard;
    private final Keyboard letterKeyboard;
    private final Keyboard symbolKeyboard;
    /**
     * True while symbols are the current non-number layout; it starts false to match the initial
     * letter layout.
     */
    private boolean isSymbolMode;
    private KeyboardView keyboardView;
    private EditText editText;
    private Activity activity;
    private KeyboardCallback callback;

    public SoftKeyboardHelper(final Activity activity, final EditText editText, KeyboardView keyboardView) {
        this.activity = activity;
        this.editText = editText;
        if (CommonUtils.isLargeScreen(activity)) {
            numberKeyboard = new Keyboard(this.activity, R.xml.number_advance);
            letterKeyboard = new Keyboard(this.activity,R.xml.letter_advance);
            symbolKeyboard = new Keyboard(this.activity,R.xml.symbol_advance);
        } else {
            numberKeyboard = new Keyboard(this.activity,R.xml.number);
            letterKeyboard = new Keyboard(this.activity,R.xml.letter);
            symbolKeyboard = new Keyboard(this.activity,R.xml.symbol);
        }

        this.keyboardView = keyboardView;
        this.keyboardView.setKeyboard(letterKeyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {

            @Override
            public void swipeUp() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Keys edit at the selection start, so typed text goes in at the cursor rather
                // than at the end.
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                if (primaryCode == -1) {// 弹出系统软键盘
                    showKeyboard(editText);
                } else if (primaryCode == -3) {    // 回退
                    // Deletes the one character before the cursor; on empty text or at position 0
                    // nothing happens.
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                } else if (primaryCode == -9) {//符号
                    setSymbolMode(false);
                } else if (primaryCode == -10) {//字母
                    setSymbolMode(true);
                } else if (primaryCode > 64 && primaryCode < 91) {//字母
                    editable.insert(start, Character.toString((char) primaryCode));
                    setSymbolMode(true);
                } else if (primaryCode == -5) {// 返回字母或符号键盘
                    toggleNumberMode(false);
                } else if (primaryCode == -4) {// 切换到数字键盘
                    toggleNumberMode(true);
                } else if (primaryCode == -6) {
                    // Does nothing unless a callback was set through setCallback.
                    if (callback != null) {
                        callback.onSpecialKey();
                    }
                } else {    // 输入键盘值
                    // Any other code, digits included, is inserted as the character with that
                    // value.
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }
        });
    }

    /**
     * A true argument selects the letter layout and clears isSymbolMode; false selects symbols and
     * sets it. So key -9 shows symbols and key -10 shows letters.
     */
    private void setSymbolMode(boolean symbolMode) {
        if (symbolMode) {
            isSymbolMode = false;
            keyboardView.setKeyboard(letterKeyboard);
        } else {
            isSymbolMode = true;
            keyboardView.setKeyboard(symbolKeyboard);
        }
    }

    /**
     * Shows numbers when the argument is true; otherwise restores the letter or symbol layout
     * according to isSymbolMode. The flag is left unchanged, so the remembered layout survives a
     * trip through the numbers.
     */
    private void toggleNumberMode(boolean numberMode) {
        if (numberMode) {
            keyboardView.setKeyboard(numberKeyboard);
        } else {
            if (isSymbolMode) {
                keyboardView.setKeyboard(symbolKeyboard);
            } else {
                keyboardView.setKeyboard(letterKeyboard);
            }
        }
    }

    /**
     * 弹出系统软键盘
     *
     * @param editText 输入框
     */
    public static void showKeyboard(View editText) {
        if (editText == null) {
            return;
        }
        // Makes the view focusable and focuses it first, because the input method is asked to show
        // for the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        if (!editText.isFocused()) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideKeyboard() {
        // Only hides the in-app KeyboardView; the system input method is not touched.
        keyboardView.setVisibility(View.GONE);
    }

    public void disableSystemKeyboard() {
        // Hides the system keyboard at window level; the steps below also stop it from appearing
        // when the EditText gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 禁止EditText获取焦点时弹出系统键盘
        String methodName = null;
        // API 16 and up use setShowSoftInputOnFocus and API 14 and 15 use
        // setSoftInputShownOnFocus, both found by reflection; below 14 methodName stays null and
        // the TYPE_NULL input type is used instead.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // 如果报异常就用第一种方法
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // Other reflection failures are only printed, and the EditText's focus behavior
                // stays unchanged.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    public void showKeyboardView() {
        int visibility = this.keyboardView.getVisibility();
        // Makes the view visible from either GONE or INVISIBLE; a view that is already visible is
        // left alone.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the owner to handle key code -6.
     */
    public interface KeyboardCallback {
        public void onSpecialKey();
    }
}
