/*
 * Holds one shared instance, exposed as INSTANCE; the private constructor stops other code
 * creating more.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class SharedPlaceholderProvider implements e7.g_2 {

    public static final SharedPlaceholderProvider INSTANCE = new SharedPlaceholderProvider();

    private SharedPlaceholderProvider() {
        // singleton
    }

}
