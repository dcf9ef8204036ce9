/*
 * Carries no data; code can tell it apart only by its type.
 */
package com.ly.seventeen_shuoba.bean;

public class Type32Event {
}
