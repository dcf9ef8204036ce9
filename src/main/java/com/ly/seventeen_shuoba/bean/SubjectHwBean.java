package com.ly.seventeen_shuoba.bean;

/**
 * A subject in the subject picker: its id and the name the picker shows.
 */
public class SubjectHwBean {
    public int id;
    public String name;

    public SubjectHwBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
