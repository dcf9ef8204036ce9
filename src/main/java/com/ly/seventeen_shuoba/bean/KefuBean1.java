/*
 * A KefuBean holding a key and a value, both set by the constructor and still publicly writable
 * afterwards.
 */
package com.ly.seventeen_shuoba.bean;

public class KefuBean1 extends KefuBean{
    public String key;
    public String value;

    public KefuBean1(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
