/*
 * Holds a float answer score and an int star value; both start at 0.
 */
package com.ly.seventeen_shuoba.bean;

public class ClickShowScoreBean {
    public float answerScore;//语音结束返回准确度给微型，微型拿到后发给平板演示星星
    public int star;//1.表示拿到分数并转星级完成

}
