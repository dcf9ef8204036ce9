/*
 * Serializable response wrapper that pairs a code and a message with a list of PkBookBean entries.
 */
package com.ly.seventeen_shuoba.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PkBookListBean implements Serializable{

    public int code;
    public String message;
    public List<PkBookBean> data;
}
