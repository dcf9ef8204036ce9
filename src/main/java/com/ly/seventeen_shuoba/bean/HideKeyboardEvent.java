/*
 * Empty marker type with no fields; only its class identifies it.
 */
package com.ly.seventeen_shuoba.bean;

public class HideKeyboardEvent {
}
