/*
 * Checks Type44Fragment's item list for empty answers and updates the completion status and views.
 * It then uploads the item at mLayoutPosition and closes the web keyboard. An empty answer sets
 * the status to 0. A full list sets the status to 1 and shows the unfinished and start views.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.text.TextUtils;
import android.view.View;

class Type44FragmentAnswerCheckTask implements Runnable {
    final Type44Fragment fragment;

    Type44FragmentAnswerCheckTask(Type44Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int i;
        // The break on the first empty answer keeps the last-index branch from running. For
        // example, with answers ["x","","y"] the loop stops at index 1 with status 0.
        for(i = 0; i < this.fragment.mList.size(); ++i) {
            if(TextUtils.isEmpty(this.fragment.mList.get(i).getAnswer())) {
                this.fragment.mData.setStatus(0);
                break;
            }

            // Only when the last item is reached without an empty answer is status set to 1 and
            // are the views made visible.
            if(i == this.fragment.mList.size() - 1) {
                this.fragment.mData.setStatus(1);
                this.fragment.mRlUnfinish.setVisibility(View.VISIBLE);
                this.fragment.mTvStart.setVisibility(View.VISIBLE);
            }
        }

        // Unlike the Type22 check, the upload runs whether or not every answer is filled, and it
        // sends only the current item.
        this.fragment.upLoadAnswer(this.fragment.mList.get(this.fragment.mLayoutPosition));
        if(this.fragment.mClozeWebview != null) {
            this.fragment.mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + "{type:\'close\'}" + ")", null);
        }

    }

}
