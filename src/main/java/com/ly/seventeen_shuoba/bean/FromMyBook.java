/*
 * Wraps one boolean flag; having no no-argument constructor, it must be given a value when
 * created.
 */
package com.ly.seventeen_shuoba.bean;

public class FromMyBook {
    public FromMyBook(boolean isFromMyBook) {
        this.isFromMyBook = isFromMyBook;
    }

    public boolean isFromMyBook() {
        return isFromMyBook;
    }

    public void setFromMyBook(boolean fromMyBook) {
        isFromMyBook = fromMyBook;
    }

    private boolean isFromMyBook;
}
