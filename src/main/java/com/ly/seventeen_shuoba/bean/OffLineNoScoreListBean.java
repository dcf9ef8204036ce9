/*
 * Holds a public code, a message and a list of integers.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class OffLineNoScoreListBean {
    public int Code;
    public String Message;
    public List<Integer> Data;
}
