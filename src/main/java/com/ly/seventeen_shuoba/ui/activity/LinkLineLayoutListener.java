package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;

import java.util.ArrayList;

/**
 * Builds the link-line data once every image on both sides has loaded, then unregisters itself.
 */
class LinkLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DemoActivity activity;

    LinkLineLayoutListener(ActivityWebSocketClient activityWebSocketClient, DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Any ImageView still without a drawable ends this pass. The listener stays registered and
        // tries again on the next layout.
        for (int i = 0; i < this.activity.mLlShowLine.leftViews.size(); i++) {
            View view = this.activity.mLlShowLine.leftViews.get(i);
            if ((view instanceof ImageView) && ((ImageView) view).getDrawable() == null) {
                return;
            }
        }
        for (int i2 = 0; i2 < this.activity.mLlShowLine.rightViews.size(); i2++) {
            View view2 = this.activity.mLlShowLine.rightViews.get(i2);
            if ((view2 instanceof ImageView) && ((ImageView) view2).getDrawable() == null) {
                return;
            }
        }
        ArrayList<LinkLineBean> arrayList = new ArrayList<>();
        for (int i3 = 0; i3 < this.activity.mLinkList.size(); i3++) {
            ClickLinkBean linkBean = this.activity.mLinkList.get(i3);
                // Links with an empty answer draw no line.
                if (!TextUtils.isEmpty(linkBean.answer)) {

                    for (int position = 0; position <  this.activity.sQuestions.size(); position++) {

                        if (linkBean.id == this.activity.sQuestions.get(position).id) {
                            // Answers are split on ASCII or full-width commas. For example, "A，C"
                            // gives A and C.
                            String[] split = linkBean.answer.split("[,，]");
                            for (int i5 = 0; i5 < split.length; i5++) {
                                // The left view is taken by the question's position in sQuestions,
                                // not by its position in mLinkList.
                                View view3 = this.activity.mLlShowLine.leftViews.get(position);
                                if (!TextUtils.isEmpty(split[i5].trim())) {
                                    // The first letter after trimming picks the right-hand view:
                                    // 'A' is 0 and 'C' is 2.
                                    View view4 = this.activity.mLlShowLine.rightViews.get(split[i5].trim().charAt(0) - 'A');
                                    // The line runs from the left view's right edge to the right
                                    // view's left edge, at each view's vertical center. For
                                    // example, top 100 and bottom 140 give 120.
                                    LinkLineBean linkLineBean = new LinkLineBean(view3.getRight(), (view3.getTop() + view3.getBottom()) / 2.0f, view4.getLeft(), (view4.getTop() + view4.getBottom()) / 2.0f);
                                    // The left index is the link's position in mLinkList.
                                    linkLineBean.setLeftIndex(i3);
                                    linkLineBean.setRightIndex(split[i5].trim().charAt(0) - 'A');
                                    arrayList.add(linkLineBean);
                                } else {
                                    // An empty piece, as in "A,,B", draws no line and is skipped.
                                    continue;
                                }
                            }
                        }
                    }

                }

        }
        // Unregistered only after a full pass, so the lines are built once.
        this.activity.mLlShowLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.mLlShowLine.setLineDataList(arrayList);
        this.activity.mLlShowLine.invalidate();
    }
}
