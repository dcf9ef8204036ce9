/*
 * Checks whether every blank of Type22Fragment's cloze answer is filled and then closes the web
 * keyboard. It rebuilds mAnswerList from the '#'-joined answer string and sets the status to 0 at
 * the first empty slot. If all slots are filled, it shows the start and unfinished views, sets the
 * status to 1 and uploads.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;

class Type22FragmentAnswerCheckTask implements Runnable {
    final Type22Fragment fragment;

    Type22FragmentAnswerCheckTask(Type22Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The -1 limit keeps trailing empty fields. For example, "a#b#" gives ["a","b",""], so an
        // unfilled last blank still counts. An empty answer string gives [""], which is one empty
        // slot.
        this.fragment.mAnswerList = Arrays.asList(this.fragment.mData.getAnswer().split("#", -1));
        int i;
        for(i = 0; i < this.fragment.mAnswerList.size(); ++i) {
            // The break matters: it stops the loop before the last-index branch, so an incomplete
            // answer is never uploaded.
            if(TextUtils.isEmpty(this.fragment.mAnswerList.get(i))) {
                this.fragment.mData.setStatus(0);
                break;
            }

            // Reaching the last index means every slot was filled. The views become visible,
            // status is set to 1 and the answers are uploaded.
            if(i == this.fragment.mAnswerList.size() - 1) {
                this.fragment.mTvStart.setVisibility(View.VISIBLE);
                this.fragment.mRlUnfinish.setVisibility(View.VISIBLE);
                this.fragment.mData.setStatus(1);
                this.fragment.upLoadAnswer();
            }
        }

        // The keyboard is closed whether or not the answer was complete. The webview may be null,
        // for example before it is created.
        if(this.fragment.mClozeWebview != null) {
            this.fragment.mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + "{type:\'close\'}" + ")", null);
        }

    }

}
