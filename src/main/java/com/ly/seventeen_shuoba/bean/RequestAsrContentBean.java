/*
 * Request for speech recognition of a file, given by URL with a recognition type and language
 * model.
 */
package com.ly.seventeen_shuoba.bean;

public class RequestAsrContentBean {
	public String url;//文件url地址
	public String asrType;
	public String languageModel;
	public RequestAsrContentBean(String url, String asrType, String languageModel) {
		this.url = url;
		this.asrType = asrType;
		this.languageModel = languageModel;
	}
}
