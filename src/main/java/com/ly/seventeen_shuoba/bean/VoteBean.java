/*
 * Holds a vote item and its options list in public fields; as a Serializable class it can be
 * written whole only if the options list and each VoteOptionBean are serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class VoteBean implements Serializable {


    /**
     * answerCount : 0
     * id : 0
     * isSelected : true
     * options : [{"answerCount":0,"content":"string","id":0,"isSelected":true}]
     * title : string
     */

    public int answerCount;
    public int id;
    public boolean isSelected;
    public String title;
    public List<VoteOptionBean> options;


}
