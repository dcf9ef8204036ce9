/*
 * Holds one lazily created Retrofit setup for the process. The constructor builds the OkHttp
 * client and a Retrofit builder with the base URL, a Gson converter and an RxJava2 call adapter.
 * create builds a Retrofit from that builder and returns an implementation of the given API
 * interface. Requests pass the interceptors in order: Authorization header, timeout overrides,
 * common query parameters, then the auth-expiry check.
 */
package com.ly.seventeen_shuoba.network;

import android.util.Log;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.interceptor.CommonHeaderInterceptor;
import com.ly.seventeen_shuoba.interceptor.TimeoutInterceptor;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import okhttp3.Request;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
	public static RetrofitClient instance = null;
	private OkHttpClient okHttpClient = null;
	/**
	 * This is static but is assigned in the constructor, and buildApiClient reads it on every
	 * create call.
	 */
	private static retrofit2.Retrofit.Builder retrofitBuilder = null;
	static final com.google.gson.Gson gson;

	static {
		com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
		// Dates are written as year-month-day, then hour:minute:second, then milliseconds after a
		// space.
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		// Fields holding null are written as JSON null instead of being left out.
		gsonBuilder.serializeNulls();
		gson = gsonBuilder.create();
	}

	public RetrofitClient() {
		okHttpClient = buildOkHttpClient();
		retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
		builder.baseUrl("https://studentapi.example/");
		builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
		builder.client(okHttpClient);
		builder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
		retrofitBuilder = builder;
	}

	public static <S> S create(Class<S> className) {
		// Each call builds a new Retrofit object from the shared builder, so repeated calls do not
		// share one Retrofit.
		return RetrofitClient.getInstance().buildApiClient().create(className);
	}

	public static synchronized RetrofitClient getInstance() {
		if (instance == null) {
			instance = new RetrofitClient();
		}
		return instance;
	}

	private OkHttpClient buildOkHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		builder.addInterceptor((Interceptor.Chain chain) -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The token comes from the "auth" preference. addHeader appends, so a request that
            // already has Authorization would carry two.
            requestBuilder.addHeader("Authorization", SharedPreferencesUtil.getString2(MyApplication.getInstance(), "auth"));
            return chain.proceed(requestBuilder.build());
        });

		builder.retryOnConnectionFailure(true);
		//慢网络超时的处理策略
		builder.addInterceptor(new TimeoutInterceptor());
		//请求头添加的公共参数
		builder.addInterceptor(new CommonHeaderInterceptor());
		//认证过期时跳转到登录界面
		builder.addInterceptor(new AuthExpiredInterceptor());
		//增加http请求和应答的所消耗的最大时间
		builder.connectTimeout(30L, TimeUnit.SECONDS);
		// These 30-second defaults apply unless TimeoutInterceptor finds override headers on a
		// request.
		builder.writeTimeout(30L, TimeUnit.SECONDS);
		builder.readTimeout(30L, TimeUnit.SECONDS);

		OkHttpClient client = builder.build();
		Log.i("DMclient---->", client.toString());
		return client;
	}

	private retrofit2.Retrofit buildApiClient() {
		retrofit2.Retrofit.Builder builder;
		builder = retrofitBuilder;
		builder.client(okHttpClient);
		return builder.build();

	}

}
