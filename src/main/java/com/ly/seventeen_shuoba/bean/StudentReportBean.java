/*
 * Holds a Code, a Message and Data with word-count entries and a list of grammar strings, all
 * public fields.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class StudentReportBean {
	
	public int Code;
	public String Message;
	public DataBean Data;
	
	public static class DataBean {
		
		public List<WordsBean> Words;
		public List<String> Grammars;
		
		public static class WordsBean {
			
			public String Word;
			public int Count;
		}
	}
}
