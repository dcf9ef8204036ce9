/*
 * Holds one option's count, text, id and selected flag, and implements Serializable, which a
 * serialized VoteBean relies on for its options.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class VoteOptionBean implements Serializable {

    /**
     * answerCount : 0
     * content : string
     * id : 0
     * isSelected : true
     */

    public int answerCount;
    public String content;
    public int id;
    public boolean isSelected;

}
