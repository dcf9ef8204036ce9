/*
 * Public fields carry a code, a message and a DataBean whose EnableISE is an int rather than a
 * boolean.
 */
package com.ly.seventeen_shuoba.bean;

public class CcIsePermissionBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {

        public int EnableISE;
        public String ScoreStrictness;
    }
}
