/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.ly.seventeen_shuoba.bean;

public class ClickEndEvent {

}
