/*
 * Holds a public integer state and a string payload, with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class OcrResultBean {

	public int state;
	public String data;
}
