package com.ly.seventeen_shuoba;

/**
 * Variable ids of the app's data-binding layouts, as the data-binding compiler would generate them
 * (every binding class here reads its one variable under id 1).
 */
public class BR {
    public static final int _all = 0;

    public static final int viewmodel = 1;
}
