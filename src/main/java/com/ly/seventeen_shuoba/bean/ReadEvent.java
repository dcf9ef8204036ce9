/*
 * Carries an answer string together with the list position it belongs to.
 */
package com.ly.seventeen_shuoba.bean;

public class ReadEvent {
	
	public String answer;
	public int position;
	
	public ReadEvent(String answer, int position) {
		super();
		this.answer = answer;
		this.position = position;
	}

}
