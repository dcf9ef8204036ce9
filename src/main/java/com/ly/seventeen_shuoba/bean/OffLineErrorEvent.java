/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.ly.seventeen_shuoba.bean;

public class OffLineErrorEvent {
}
