/*
 * Pairs a question text with a list of attachment strings through a single constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AllModeContentBean {
    public String questionContent;
    public List<String> attachments;


    /**
     * Stores the list reference it receives rather than a copy, so later changes to the caller's
     * list show through attachments, and a null argument leaves the field null.
     */
    public AllModeContentBean(String questionContent, List<String> attachments) {
        this.questionContent = questionContent;
        this.attachments = attachments;
    }
}
