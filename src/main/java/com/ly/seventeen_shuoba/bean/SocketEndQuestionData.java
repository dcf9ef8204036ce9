/*
 * Carries one public String, centerContent, which is read and written directly with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class SocketEndQuestionData {
    public String centerContent;
}
