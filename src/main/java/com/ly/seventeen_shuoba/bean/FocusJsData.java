/*
 * Bundles a text, an int type and a cursor position, all public and set together by the
 * constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class FocusJsData {

    public FocusJsData(String text, int type, int cursorPosition) {
        this.text = text;
        this.type = type;
        this.cursorPosition = cursorPosition;
    }

    public String text;
    public int type;
    public int cursorPosition;
}
