/*
 * Wraps one boolean finish flag, set through the constructor and read or replaced through
 * isIsfinish and setIsfinish.
 */
package com.ly.seventeen_shuoba.bean;

public class ActiveFinishBean {
    private boolean isfinish;

    public ActiveFinishBean(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
