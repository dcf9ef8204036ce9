/*
 * Builds the connecting lines of a matching exercise once layout settles. When every left and
 * right image has a drawable, it pairs each answered link with its question by id and maps each
 * answer letter to a right-hand view. It then gives the line coordinates to mLlShowLine. The
 * listener removes itself after one full pass.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;

import java.util.ArrayList;

class LinkLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DemoActivity activity;

    LinkLineLayoutListener(ActivityWebSocketClient activityWebSocketClient, DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Any image on either side without a drawable yet makes the method return early, leaving
        // the listener registered for the next layout pass.
        for (int i = 0; i < this.activity.mLlShowLine.leftViews.size(); i++) {
            View view = this.activity.mLlShowLine.leftViews.get(i);
            if ((view instanceof ImageView) && ((ImageView) view).getDrawable() == null) {
                return;
            }
        }
        for (int i = 0; i < this.activity.mLlShowLine.rightViews.size(); i++) {
            View view = this.activity.mLlShowLine.rightViews.get(i);
            if ((view instanceof ImageView) && ((ImageView) view).getDrawable() == null) {
                return;
            }
        }
        ArrayList<LinkLineBean> lineDataList = new ArrayList<>();
        for (int linkIndex = 0; linkIndex < this.activity.mLinkList.size(); linkIndex++) {
            ClickLinkBean linkBean = this.activity.mLinkList.get(linkIndex);
                // Links with an empty answer produce no lines.
                if (!TextUtils.isEmpty(linkBean.answer)) {

                    for (int position = 0; position <  this.activity.sQuestions.size(); position++) {

                        // The index of the matching question selects the left view, so leftViews
                        // must follow the order of sQuestions.
                        if (linkBean.id == this.activity.sQuestions.get(position).id) {
                            // Answers may list several letters separated by an ASCII or full-width
                            // comma; e.g. "A，C" yields two lines.
                            String[] split = linkBean.answer.split("[,，]");
                            for (int k = 0; k < split.length; k++) {
                                View leftView = this.activity.mLlShowLine.leftViews.get(position);
                                if (!TextUtils.isEmpty(split[k].trim())) {
                                    // Letters map to right views by offset from 'A', so "C" is
                                    // index 2. Only the first character of a trimmed piece counts,
                                    // so "CD" reads as C.
                                    View rightView = this.activity.mLlShowLine.rightViews.get(split[k].trim().charAt(0) - 'A');
                                    // Each line runs from the left view's right edge to the right
                                    // view's left edge, at each view's vertical centre; e.g. top
                                    // 100 and bottom 160 give y 130.0.
                                    LinkLineBean linkLineBean = new LinkLineBean(leftView.getRight(), (leftView.getTop() + leftView.getBottom()) / 2.0f, rightView.getLeft(), (rightView.getTop() + rightView.getBottom()) / 2.0f);
                                    // The stored left index is the position in mLinkList, not in
                                    // sQuestions.
                                    linkLineBean.setLeftIndex(linkIndex);
                                    linkLineBean.setRightIndex(split[k].trim().charAt(0) - 'A');
                                    lineDataList.add(linkLineBean);
                                } else {
                                    // An empty piece, as in "A,,B", draws no line and is skipped.
                                    continue;
                                }
                            }
                        }
                    }

                }

        }
        // Removing the listener here stops the lines from being rebuilt on every later layout.
        this.activity.mLlShowLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.mLlShowLine.setLineDataList(lineDataList);
        this.activity.mLlShowLine.invalidate();
    }
}
