/*
 * Tags three language choices with the codes "0", "1" and "2".
 */
package com.ly.seventeen_shuoba.bean;

public enum  OffLineSourceEnum {

    SOURCE_EN("0"),   //英文
    SOURCE_CH("1"),   //中文
    SOURCE_BOTN("2");    //中英

    private String value;

    OffLineSourceEnum(String value) {
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    /**
     * Each enum constant exists once, so this changes its code everywhere.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
