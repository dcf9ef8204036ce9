/*
 * A response code, a message and a list of units, each unit holding only a string id and a name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class UnitConfigBean {

    public String Code;
    public String Message;

    public List<UnitData> Data;


    /**
     * Its two public fields have no constructor or accessors and are null until assigned.
     */
    public static class UnitData {
        public String Id;       //单元id
        public String Name;     //单元名称

    }
}
