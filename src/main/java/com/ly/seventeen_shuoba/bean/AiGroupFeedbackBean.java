/*
 * Holds a code and message around a background image, a list of students and a list of answer
 * records, all public fields with no logic.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiGroupFeedbackBean {

	public int Code;
	public String Message;
	public DataBean Data;

	public static class DataBean {

		public String BackgroundImage;
		public List<StudentsBean> Students;
		public List<AnswerRecordsBean> AnswerRecords;

		public static class StudentsBean {

			/**
			 * StudentsBean keeps StudentNo as a String and DeviceId as an int, while
			 * AnswerRecordsBean types both as Object, so matching a record to a student by number
			 * needs a cast or conversion.
			 */
			public int StudentId;
			public String StudentName;
			public String StudentNo;
			public int DeviceId;
			public Object Version;
		}

		public static class AnswerRecordsBean {

			/**
			 * Many fields of this record are typed Object, so their values reach callers uncast
			 * and each must be checked with instanceof or cast to the expected type.
			 */
			public int Id;
			public int StudentId;
			public String StudentName;
			public Object StudentNo;
			public Object DeviceId;
			public int QuestionId;
			public int QuestionTypeId;
			public Object Question;
			public String AnswerText;
			public Object AnswerTexts;
			public Object AnswerAsr;
			public Object Score;
			/**
			 * An int defaulting to 0, while ScoreLevelName below is an Object that stays null
			 * unless set; nothing derives one from the other.
			 */
			public int ScoreLevel;
			public Object Integrity;
			public Object Fluency;
			public Object Accuracy;
			public Object AudioDuration;
			public Object CostTimeText;
			public Object Stars;
			public int HomeworkId;
			public int ClassId;
			public int AssignmentId;
			public int RecordTypeId;
			public int Complex;
			public int LessonDialogueMatchId;
			public int LessonAiRoundId;
			public Object OptionAnswer;
			public Object QuestionScore;
			public Object AnswerAudio;
			public Object TeacherComment;
			/**
			 * IsAnswer, LikeState and FlowerCount are plain ints with no range check, so 0 also
			 * stands for a value never set.
			 */
			public int IsAnswer;
			public int EvaluatedStudentId;
			public Object EvaluatedStudentName;
			public Object EvaluatedStudentNo;
			public Object TeacherScore;
			public Object TeacherStar;
			public int Source;
			public Object SubmitTime;
			public Object AnswerWordsJson;
			public Object EvaluatedAnswerAudio;
			public Object EvaluatedAnswerText;
			public Object Duration;
			public int LikeState;
			public String CreateTime;
			public int FlowerCount;
			public Object ScoreLevelName;
		}
	}
}
