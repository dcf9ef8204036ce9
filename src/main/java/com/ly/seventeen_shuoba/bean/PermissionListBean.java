/*
 * Holds an int code, a response time and a list of ResultBean entries, each carrying one code
 * string.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 数据权限
 */
public class PermissionListBean {

    public int code;
    public String responseTime;
    public List<ResultBean> result;

    public static class ResultBean {

        public String code;

        /**
         * This is the only constructor, so a ResultBean can't be made without a code.
         */
        public ResultBean(String code) {
            this.code = code;
        }
    }
}
