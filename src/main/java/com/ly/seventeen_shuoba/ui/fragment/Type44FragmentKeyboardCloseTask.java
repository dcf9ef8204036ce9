/*
 * Runnable that closes the cloze page's keyboard by calling the page's window.keyboardChange with
 * type close.
 */
package com.ly.seventeen_shuoba.ui.fragment;

class Type44FragmentKeyboardCloseTask implements Runnable {
    final Type44Fragment fragment;

    Type44FragmentKeyboardCloseTask(Type44Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null webview is skipped, and the null callback discards the script's result.
        if(this.fragment.mClozeWebview != null) {
            this.fragment.mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + "{type:\'close\'}" + ")", null);
        }
    }
}
