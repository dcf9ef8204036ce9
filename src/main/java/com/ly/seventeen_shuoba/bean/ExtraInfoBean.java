/*
 * Holds a list of key/value string pairs under customerNameCard, with public fields and a
 * convenience constructor for each pair.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExtraInfoBean {

    public List<ExtraInfoListBean> customerNameCard;

    public static class ExtraInfoListBean{
        public ExtraInfoListBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * key : Age
         * value : 22岁
         */

        public String key;
        public String value;
    }

}
