/*
 * Holds a Code, a Message and a Data record for one team: Accuracy, Fluency and Integrity as
 * floats, the students, and answer records tying a RoleName to a student with audio and words
 * JSON. Lists stay null until assigned.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class StudentRoleDialogueRecordBean {
	
	public int Code;
	public String Message;
	public DataBean Data;
	
	public static class DataBean {
		
		public String TeamName;
		public float Accuracy;
		public float Fluency;
		public float Integrity;
		public List<StudentBean> Students;
		public List<AnswerRecordsBean> AnswerRecords;
		
		public static class StudentBean {
			
			public int StudentId;
			public String StudentNo;
			public String StudentName;
		}
		
		public static class AnswerRecordsBean {
			
			public String RoleName;
			public int StudentId;
			public String StudentNo;
			public String StudentName;
			public String AnswerAudio;
			public String AnswerWordsJson;
		}
	}
}
