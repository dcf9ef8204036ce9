/*
 * Holds an answer's text, a star count and an untyped score list, as public fields with no logic.
 */
package com.ly.seventeen_shuoba.ui.bean;

import java.util.List;

public class PkAnswerBean {

    public String answerText;

    public int star;

    public List<Object> scoreList;
}
