/*
 * Mutable pair of a public int code and long timestamp.
 */
package com.ly.seventeen_shuoba.model;

public class IntLongPair {
    public int code;
    public long timestamp;

    public IntLongPair(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }
}
