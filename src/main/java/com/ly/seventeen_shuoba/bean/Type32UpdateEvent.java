/*
 * Empty type with no state, distinguishable from Type32Event only by class.
 */
package com.ly.seventeen_shuoba.bean;

public class Type32UpdateEvent {
}
