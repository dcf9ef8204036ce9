/*
 * A stateless base type with a public no-argument constructor, extended by KefuBean1 and
 * KefuBean2.
 */
package com.ly.seventeen_shuoba.bean;

public class KefuBean {
    public KefuBean() {
    }
}
