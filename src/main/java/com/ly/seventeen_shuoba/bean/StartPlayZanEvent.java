/*
 * Carries no fields, so an event signals by its type alone.
 */
package com.ly.seventeen_shuoba.bean;

public class StartPlayZanEvent {
}
