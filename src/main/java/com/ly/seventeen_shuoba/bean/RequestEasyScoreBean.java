/*
 * Request to score answers in one subject, listing each question's chosen and right answers and,
 * for fill-in questions, its blanks.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class RequestEasyScoreBean {
	public List<QuestionListBean> questionList;
	public int subjectId;

	public static class QuestionListBean {
		public int questionType;
		public int subNum;
		public String answer;//已选择的选项
		public String rightAnswer;//正确答案
		public List<AnswerBlankListBean> answerBlankList;

		/**
		 * One blank with its index, the given answer and several accepted answers, each with its
		 * own sub-index.
		 */
		public static class AnswerBlankListBean {
			public int answerIndex;//填空索引
			public String answer;//填空答案
			public List<RightAnswerListBean> rightAnswerList;

			public static class RightAnswerListBean {
				public int answerSubIndex;//填空子索引
				public String rightAnswer;//填空子答案

			}


		}

	}

}
