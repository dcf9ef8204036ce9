/*
 * Declares an empty class, so an instance carries no data beyond its type.
 */
package com.ly.seventeen_shuoba.bean;

public class RefreshWordEvent {
}
