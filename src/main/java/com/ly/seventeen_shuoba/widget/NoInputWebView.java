/*
 * A WebView that returns no input connection, so the soft keyboard has no channel into the page.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class NoInputWebView extends WebView {
    public NoInputWebView(Context context) {
        super(context);
    }

    public NoInputWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Null replaces the WebView's own editor connection for focused fields.
        return null;
    }
}
