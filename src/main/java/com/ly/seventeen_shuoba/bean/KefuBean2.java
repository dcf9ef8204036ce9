/*
 * A KefuBean holding an index, key, label and value, all assigned in the constructor and left as
 * public, non-final fields.
 */
package com.ly.seventeen_shuoba.bean;

public class KefuBean2 extends KefuBean{
    public int index;
    public String key;
    public String label;
    public String value;

    public KefuBean2(int index, String key, String label, String value) {
        this.index = index;
        this.key = key;
        this.label = label;
        this.value = value;
    }

}
