/*
 * Carries a name and an int position; the constructor sets both, but the fields are public and not
 * final, so they can change afterwards.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 修改姓名
 */
public class ChangeNameEvent {
    public String name;
    public int position;

    public ChangeNameEvent(String name, int position) {
        this.name = name;
        this.position = position;
    }
}
