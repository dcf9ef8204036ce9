/*
 * Holds a reply listing entries made of Id and Name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SpecialLogBean {

    public int Code;
    public String Message;
    public int ExecutionTime;
    public List<DataBean> Data;



    public static class DataBean {

        public int Id;
        public String Name;


        /**
         * Returning Name makes an entry display by its name wherever toString is used; it returns
         * null while Name is unset.
         */
        @Override
        public String toString() {
            return Name;
        }
    }
}
