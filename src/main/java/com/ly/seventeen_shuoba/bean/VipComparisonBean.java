package com.ly.seventeen_shuoba.bean;

/**
 * One row of the membership comparison table on the VIP page: the feature, what a free account
 * gets and what a member gets (col1, col2, col3 as VipComparisonAdapter shows them).
 */
public class VipComparisonBean {
    public String col1;
    public String col2;
    public String col3;

    public VipComparisonBean(String col1, String col2, String col3) {
        this.col1 = col1;
        this.col2 = col2;
        this.col3 = col3;
    }
}
