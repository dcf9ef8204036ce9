/*
 * Holds one sub-question record as a Serializable object with private fields behind getters and
 * setters, plus a public localAnswerContent with no accessor. Three answer slots sit side by side,
 * answerContent and userAnswerContent through accessors and localAnswerContent directly, and
 * nothing here copies one into another.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class SubQuestionExamListBean implements Serializable {

	private int ansTimes;
	private String answerContent;
	private int displayType;
	private int id;
	private String optionContent;
	private int picBookExerciseId;
	private int picBookExerciseQuestionId;
	/**
	 * The accessors are getQName and setQName; JavaBeans decapitalization keeps QName as is
	 * because its first two letters are upper case, so the property is QName, not qName, and the
	 * same holds for QType.
	 */
	private String qName;
	private int qType;
	private int subQId;
	/**
	 * systemScore is a String, so numeric use needs parsing by the caller.
	 */
	private String systemScore;
	private String topic;
	/**
	 * The public localAnswerContent below is not transient, so Java serialization writes it along
	 * with these private fields.
	 */
	private String userAnswerContent;
	//本地保存答案
	public String localAnswerContent;

	public int getAnsTimes() {
		return ansTimes;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public int getDisplayType() {
		return displayType;
	}

	public int getId() {
		return id;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public int getPicBookExerciseId() {
		return picBookExerciseId;
	}

	public int getPicBookExerciseQuestionId() {
		return picBookExerciseQuestionId;
	}

	public String getQName() {
		return qName;
	}

	public int getQType() {
		return qType;
	}

	public int getSubQId() {
		return subQId;
	}

	public String getSystemScore() {
		return systemScore;
	}

	public String getTopic() {
		return topic;
	}

	public String getUserAnswerContent() {
		return userAnswerContent;
	}

	public void setAnsTimes(int ansTimes) {
		this.ansTimes = ansTimes;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public void setPicBookExerciseId(int picBookExerciseId) {
		this.picBookExerciseId = picBookExerciseId;
	}

	public void setPicBookExerciseQuestionId(int picBookExerciseQuestionId) {
		this.picBookExerciseQuestionId = picBookExerciseQuestionId;
	}

	public void setQName(String qName) {
		this.qName = qName;
	}

	public void setQType(int qType) {
		this.qType = qType;
	}

	public void setSubQId(int subQId) {
		this.subQId = subQId;
	}

	public void setSystemScore(String systemScore) {
		this.systemScore = systemScore;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setUserAnswerContent(String userAnswerContent) {
		this.userAnswerContent = userAnswerContent;
	}
}
