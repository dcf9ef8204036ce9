/*
 * Groups public fields that are written directly; ints default to 0 and Strings to null when
 * unset.
 */
package com.ly.seventeen_shuoba.bean;

public class SocketSetContentData {

    public int id;
    public String topContent;
    public String centerContent;
    public String bottomContent;
    //答题类型
    public int answerType;
    //作文相关
    public int maxLetter;

}
