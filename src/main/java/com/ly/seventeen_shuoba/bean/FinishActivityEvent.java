/*
 * Empty marker type with no fields, so its class alone is what it carries.
 */
package com.ly.seventeen_shuoba.bean;

public class FinishActivityEvent {//退出界面
}
