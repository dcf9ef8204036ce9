package com.ly.seventeen_shuoba.core;

/**
 * One-time set-up that WrongbookViewmodule runs from its static block when the class is loaded.
 * Its only caller names no work to do, so init() just makes sure it runs once.
 */
public final class StaticInit {

    private static boolean initialized;

    private StaticInit() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
