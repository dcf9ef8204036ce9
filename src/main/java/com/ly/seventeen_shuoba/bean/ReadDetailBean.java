/*
 * Pairs a piece of read-aloud text with a selected flag.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Describe: 朗读的点
 */
public class ReadDetailBean {
	public  String content;
	public  boolean select;
	
	public ReadDetailBean(String content, boolean select) {
		super();
		this.content = content;
		this.select = select;
	}
	
	
	

}
