/*
 * Holds a reply with public Code, Message, ExecutionTime and a list of entries, all read and
 * written directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SpecialBottomBean {

    public int Code;
    public String Message;
    public int ExecutionTime;
    public List<DataBean> Data;


    public static class DataBean {

        public int CatalogId;
        public String CreateTime;
        public int CreateUserid;
        public String CreateUsername;
        public String DataState;
        public String Description;
        public int Id;
        public int IsIndex;
        public String ModifyTime;
        public int ModifyUserid;
        public String ModifyUsername;
        public String Name;
        public int ParentId;
        public int SortNo;
        /**
         * isSelect is false on each new entry until code sets it.
         */
        public boolean isSelect;
    }
}
