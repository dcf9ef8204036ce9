/*
 * Holds a jumpBook flag and two int indices; being Serializable it can go through Java
 * serialization, and with no serialVersionUID declared, changing its fields changes the computed
 * one.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class JumpBean implements Serializable {
    private boolean jumpBook;
    private int jumpBookIndex;
    private int jumpIndex;



    public int getJumpBookIndex() {
        return jumpBookIndex;
    }



    public int getJumpIndex() {
        return jumpIndex;
    }

    public boolean isJumpBook() {
        return jumpBook;
    }

    public void setJumpBook(boolean jumpBook) {
        this.jumpBook = jumpBook;
    }

    public void setJumpBookIndex(int jumpBookIndex) {
        this.jumpBookIndex = jumpBookIndex;
    }

    public void setJumpIndex(int jumpIndex) {
        this.jumpIndex = jumpIndex;
    }
}
