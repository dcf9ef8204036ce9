/*
 * Holds a Fragment together with the title shown for it; both are set once in the constructor and
 * only read afterwards.
 */
package com.ly.seventeen_shuoba.widget;

import androidx.fragment.app.Fragment;

public class FragmentTab {
    private Fragment fragment;
    private String title;

    public FragmentTab(Fragment fragmentIn, String titleIn) {
        this.fragment = fragmentIn;
        this.title = titleIn;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
