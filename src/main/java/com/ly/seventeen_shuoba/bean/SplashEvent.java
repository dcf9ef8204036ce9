/*
 * Carries one public isAgree flag, supplied when the event is constructed.
 */
package com.ly.seventeen_shuoba.bean;

/**
 *
 * splash相关事件
 */
public class SplashEvent {
    public SplashEvent(boolean isAgree) {
       this.isAgree=isAgree;
    }
   public boolean isAgree;
}
