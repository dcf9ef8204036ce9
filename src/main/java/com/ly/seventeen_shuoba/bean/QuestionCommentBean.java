/*
 * Holds a response with an integer code, a message and a list of strings as its data.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class QuestionCommentBean {

    /**
     * Code : 1
     * Data : ["1","2","3"]
     * Message :
     */

    public int Code;
    public List<String> Data;
    public String Message;

}
