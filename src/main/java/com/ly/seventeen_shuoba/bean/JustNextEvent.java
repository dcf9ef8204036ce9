/*
 * An empty class whose instances carry no data, only their type.
 */
package com.ly.seventeen_shuoba.bean;

public class JustNextEvent {
}
