package com.ly.seventeen_shuoba.ui.adapter;

/**
 * Holds the marker type that InstanceHolder implements; the code names no other member of it.
 */
public final class CallbackAdapter {
    private CallbackAdapter() {
    }

    /** Marks a shared, stateless instance. */
    public interface PlaceholderMarker {
    }
}
