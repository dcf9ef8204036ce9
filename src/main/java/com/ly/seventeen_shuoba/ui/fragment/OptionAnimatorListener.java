/*
 * Reveals a fragment's option area after an Animator finishes. On end it shows mLlOption and plays
 * a short scale-up, and ShowOptionAnimationListener, sharing this object's fragment and position,
 * does the cleanup when that ends. On cancel it resets the fragment's running and click flags
 * itself, so the fragment accepts clicks again without the reveal.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

class OptionAnimatorListener implements Animator.AnimatorListener{
    final ExamDetailFragment fragment;
    /**
     * Index into fragment.mClickList of the item that the follow-up listeners hide.
     */
    final int position;

    OptionAnimatorListener(ExamDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.mComprehensionAnimationRunning = false;
        fragment.mCanClick = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AnimationSet animationSet = new AnimationSet(true);

        // Scales from 30% to full size on both axes over 200 ms. Because no pivot is given, the
        // view grows from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f);
        scaleAnimation.setDuration(200);

        AlphaAnimation alphaAnimation=new  AlphaAnimation(1,0);
        alphaAnimation.setDuration(200);
        animationSet.addAnimation(alphaAnimation);

        // The view is made visible before the scale starts so that the growth is drawn.
        fragment.mLlOption.setVisibility(View.VISIBLE);
        fragment.mLlOption.startAnimation(scaleAnimation);

        scaleAnimation.setAnimationListener(new ShowOptionAnimationListener(this));
        animationSet.setAnimationListener(new HideItemAnimationListener(this));
    }
}
