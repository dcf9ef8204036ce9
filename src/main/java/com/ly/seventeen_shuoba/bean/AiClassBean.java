/*
 * Holds a status holder around a list of grade entries.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiClassBean {

	public int code;
	public String message;
	public String sign;
	public String responseTime;
	public List<ResultBean> result;

	public static class ResultBean {

		public int gradeId;
		public String gradeName;

		/**
		 * Returns only gradeName, so printing an entry shows its name and never its gradeId.
		 */
		@Override
		public String toString() {
			return gradeName;
		}
	}
}
