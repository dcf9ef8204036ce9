/*
 * Runnable that, when run, sets Type1Fragment's isFinished flag back to false.
 */
package com.ly.seventeen_shuoba.ui.fragment;

class Type1FragmentClearFlagTask implements Runnable {
    final Type1Fragment fragment;

    Type1FragmentClearFlagTask(Type1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.isFinished = false;
    }

}
