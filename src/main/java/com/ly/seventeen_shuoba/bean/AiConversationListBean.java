/*
 * Holds a status holder whose result lists units, each unit listing its questions, each question
 * carrying its own list of scale entries; all fields are public.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiConversationListBean {

	public int code;
	/**
	 * message and sign are typed Object here, unlike the String fields in AiClassBean, so callers
	 * must cast or call toString.
	 */
	public Object message;
	public Object sign;
	public String responseTime;
	public List<ResultBean> result;

	public static class ResultBean {

		public int unitId;
		public String unitName;
		public List<QuestionsBean> questions;

		public static class QuestionsBean {

			public int id;
			public int rolePlayQuestionMappingId;
			public String title;
			public String digitalHumanImage;
			public String backgroundImage;
			public String studentContent;
			public String teacherContent;
			public int maxWheel;
			public String promptTemplate;
			public String contentType;
			public Object gradeName;
			public int userId;
			public String userName;
			public int sequence;
			public int aiSpeakRoleId;
			/**
			 * Repeated on each question although the enclosing ResultBean also has unitId; nothing
			 * here keeps the two equal.
			 */
			public int unitId;
			public String unitName;
			public Object teachMaterialId;
			public Object teachMaterialName;
			public Object semester;
			public int mappingSequence;
			public List<ScalesBean> scales;

			public static class ScalesBean {
				public int id;
				public int rolePlayQuestionId;
				public int sequence;
				public String dimensionPrompt;
			}
		}
	}
}
