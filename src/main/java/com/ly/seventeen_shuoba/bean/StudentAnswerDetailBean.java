/*
 * Holds a response with a Code, a Message and a Data record listing per-student answers, each with
 * scores, timing and a nested Question, all as public fields read and written directly. All four
 * classes implement Serializable, so the tree can go through Java object serialization if the List
 * placed in Students is serializable too.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class StudentAnswerDetailBean implements Serializable {
	
	public int Code;
	public String Message;
	public DataBean Data;
	
	public static class DataBean implements Serializable {
		
		public int LessonId;
		public int LessonDetailId;
		public List<StudentsBean> Students;
		
		public static class StudentsBean implements Serializable {
			public int StudentId;
			public String StudentNo;
			public String StudentName;
			public int IsAnswer;
			public StudentsBean.QuestionBean Question;
			public String AnswerWordsJson;
			public String AnswerAudio;
			public String AnswerText;
			public double Score;
			public int Stars;
			public double Accuracy;
			public double Fluency;
			public double Integrity;
			public int ScoreLevel;
			public String SubmitTime;
			public int DeviceId;
			
			public static class QuestionBean implements Serializable {
				
				public int id;
				public String questionContent;
				public int scoreInterType;
			}
		}
	}
}
