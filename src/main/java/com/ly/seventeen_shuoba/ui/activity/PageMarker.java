package com.ly.seventeen_shuoba.ui.activity;

/**
 * Marker interface that screens implement to tag themselves; it declares no members.
 */
public interface PageMarker {
}
