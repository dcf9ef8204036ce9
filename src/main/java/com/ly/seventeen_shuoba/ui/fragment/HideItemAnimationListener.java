/*
 * Animation listener that, when its animation ends, makes the item at the shared listener's
 * position in the fragment's mClickList invisible; start and repeat do nothing.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideItemAnimationListener implements Animation.AnimationListener {
    final OptionAnimatorListener optionListener;

    HideItemAnimationListener(OptionAnimatorListener optionsListener) {
        this.optionListener = optionsListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // position must be a valid index into mClickList, otherwise get throws.
        optionListener.fragment.mClickList.get(optionListener.position).getView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
