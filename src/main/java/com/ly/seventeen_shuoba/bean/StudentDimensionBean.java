/*
 * Holds a Code, a Message and a Data record with public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class StudentDimensionBean {
	
	public int Code;
	public String Message;
	public DataBean Data;
	
	public static class DataBean {
		
		public int ScaleDetailId;
		public String Dimension;
	}
}
