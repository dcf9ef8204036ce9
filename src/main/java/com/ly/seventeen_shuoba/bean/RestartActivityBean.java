/*
 * Carries a refresh flag together with a resource id, name and description. The only constructor
 * takes all four values, so an instance cannot be made without them. Setters can change each value
 * afterwards, and nothing ties the values together.
 */
package com.ly.seventeen_shuoba.bean;

public class RestartActivityBean {

    private boolean reFresh;
    private int id;
    private String resourceName, resourceDesc;

    public RestartActivityBean(boolean reFresh, int id, String resourceName, String resourceDesc) {
        this.reFresh = reFresh;
        this.id = id;
        this.resourceName = resourceName;
        this.resourceDesc = resourceDesc;
    }

    public int getId() {
        return id;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public String getResourceName() {
        return resourceName;
    }

    /**
     * The getter for reFresh uses the is prefix, as Java bean style does for booleans.
     */
    public boolean isReFresh() {
        return reFresh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReFresh(boolean reFresh) {
        this.reFresh = reFresh;
    }

    public void setResourceDesc(String resourceDesc) {
        this.resourceDesc = resourceDesc;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
