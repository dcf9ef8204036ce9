/*
 * Holds a code and message around one record with an id, student id, star count and result text.
 */
package com.ly.seventeen_shuoba.bean;

public class AiFeedbackBean {

	public int Code;
	public String Message;
	public DataBean Data;

	public static class DataBean {

		public int Id;
		public String StudentId;
		public int AiStars;
		public String EvaluateResult;
	}
}
