/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.ly.seventeen_shuoba.ui.activity;

public interface ActivityMarker {
}
