/*
 * Pairs a refresh flag with a total rate value set when the object is built.
 */
package com.ly.seventeen_shuoba.bean;

public class RefreshBean {
    private boolean refresh;
    private int  totalRate;

    public RefreshBean( boolean refresh, int totalRate) {
        this.refresh = refresh;
        this.totalRate = totalRate;
    }

    /**
     * totalRate has no setter, so it stays the constructor value while refresh can be changed
     * later.
     */
    public int getTotalRate() {
        return totalRate;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
