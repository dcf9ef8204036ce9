/*
 * A private id, sub-type and type name, each reached through its own getter and setter; until set,
 * the ints read 0 and the name reads null.
 */
package com.ly.seventeen_shuoba.bean;

public class TypeBean {
    private int id;
    private int subType;
    private String typeName;

    public int getId() {
        return id;
    }

    public int getSubType() {
        return subType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
