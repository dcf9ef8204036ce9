/*
 * Pairs a paid flag with an int fragment id; both are fixed at construction and can be changed
 * later through the setters.
 */
package com.ly.seventeen_shuoba.bean;

public class PayedInfo  {
   private boolean isPayed;
private int fragmentId;

    /**
     * This is the only constructor and it takes both values, so an instance can't be made without
     * them.
     */
    public PayedInfo(boolean isPayed, int fragmentId) {
        this.isPayed = isPayed;
        this.fragmentId = fragmentId;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public boolean isPayed() {
        return isPayed;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void setPayed(boolean payed) {
        isPayed = payed;
    }
}
