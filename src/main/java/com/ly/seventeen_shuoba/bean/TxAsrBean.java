/*
 * Holds a response with a code, a response time, and a result of three strings: token, tmpSecretId
 * and tmpSecretKey.
 */
package com.ly.seventeen_shuoba.bean;

public class TxAsrBean {

	public int code;
	public String responseTime;
	public ResultBean result;


	public static class ResultBean {

		public String token;
		public String tmpSecretId;
		public String tmpSecretKey;

	}
}
