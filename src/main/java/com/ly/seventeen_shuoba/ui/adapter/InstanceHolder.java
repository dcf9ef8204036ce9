/*
 * Exposes one shared instance through INSTANCE; the private constructor stops other classes from
 * creating more.
 */
package com.ly.seventeen_shuoba.ui.adapter;

/**
 * Stateless shared implementation of {@link CallbackAdapter.PlaceholderMarker}.
 */
public final class InstanceHolder implements CallbackAdapter.PlaceholderMarker {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
        super();
    }
}
