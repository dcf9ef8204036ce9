/*
 * Holds a response with a code, a message and lesson data listing brainstorm records, each with an
 * id, word content, state and number.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ThinkingBean {

	public int Code;
	public String Message;
	public DataBean Data;

	public static class DataBean {
		public int LessonId;
		public int LessonDetailId;
		public List<BrainstormRecordsBean> BrainstormRecords;

		public static class BrainstormRecordsBean {
			public int Id;
			public String WordContent;
			public int State;
			public int Number;
		}
	}
}
