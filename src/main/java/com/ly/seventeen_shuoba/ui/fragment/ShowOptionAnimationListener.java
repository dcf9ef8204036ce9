/*
 * Finishes the option reveal started by OptionAnimatorListener: when the scale animation ends, it
 * keeps mLlOption shown, clears the fragment's running flag, re-enables clicks and hides the
 * clicked item.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

class ShowOptionAnimationListener implements Animation.AnimationListener{
    final OptionAnimatorListener optionListener;

    ShowOptionAnimationListener(OptionAnimatorListener optionsListener) {
        this.optionListener = optionsListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        optionListener.fragment.mLlOption.setVisibility(View.VISIBLE);
        optionListener.fragment.mComprehensionAnimationRunning = false;
        optionListener.fragment.mCanClick = true;

        // The item is hidden only after the flags are reset, so if position is out of range for
        // mClickList, get throws but clicks are already enabled again.
        optionListener.fragment.mClickList.get(optionListener.position).getView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
