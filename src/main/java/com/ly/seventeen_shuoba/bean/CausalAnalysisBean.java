/*
 * Public fields hold a code, a message and a list of DataBean entries, each pairing a float rate
 * with text and a name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class CausalAnalysisBean {

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {

        public float CausalRate;
        public String CausalRateText;
        public String CausalName;
    }
}
