package com.ly.seventeen_shuoba.network;

import android.util.Log;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.interceptor.CommonHeaderInterceptor;
import com.ly.seventeen_shuoba.interceptor.TimeoutInterceptor;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import i.a0;
import i.u;
import i.x;

import java.util.concurrent.TimeUnit;

public class RetrofitClient {
	public static RetrofitClient instance = null;
	private x okHttpClient = null;
	private static m.l_2.b_2 retrofit = null;
	static final d.d.b.f_2 gson;

	static {
		d.d.b.g_2 gsonBuilder = new d.d.b.g_2();
		// The pattern includes milliseconds (SSS) after the seconds.
		gsonBuilder.e("yyyy-MM-dd HH:mm:ss SSS");
		gsonBuilder.d();
		gson = gsonBuilder.b();
	}

	public RetrofitClient() {
		okHttpClient = buildOkHttpClient();
		m.l_2.b_2 builder = new m.l_2.b_2();
		builder.c("https://studentapi.example/");
		builder.b(m.o.a.a_2.d(gson));
		builder.g(okHttpClient);
		builder.a(d.e.a.a.a.g_2.d());
		// The builder itself is kept statically; buildApiClient builds from this same builder on
		// every create call.
		retrofit = builder;
	}

	public static <S> S create(Class<S> className) {
		return RetrofitClient.getInstance().buildApiClient().d(className);
	}

	/**
	 * Synchronized so concurrent first calls build only one instance and one HTTP client.
	 */
	public static synchronized RetrofitClient getInstance() {
		if (instance == null) {
			instance = new RetrofitClient();
		}
		return instance;
	}

	private x buildOkHttpClient() {
		x.b_2 builder = new x.b_2();

		// Registered before the other interceptors, so the Authorization value is already on the
		// request when they run.
		builder.a((u.a_2 chain) -> {
            a0.a_2 requestBuilder = chain.a().g();
            requestBuilder.a("Authorization", SharedPreferencesUtil.getString2(MyApplication.getInstance(), "auth"));
            return chain.f(requestBuilder.b());
        });

		builder.n(true);
		//慢网络超时的处理策略
		builder.a(new TimeoutInterceptor());
		//请求头添加的公共参数
		builder.a(new CommonHeaderInterceptor());
		//认证过期时跳转到登录界面
		builder.a(new AuthExpiredInterceptor());
		//增加http请求和应答的所消耗的最大时间
		builder.e(30L, TimeUnit.SECONDS);
		builder.q(30L, TimeUnit.SECONDS);
		builder.m(30L, TimeUnit.SECONDS);

		x client = builder.c();
		Log.i("DMclient---->", client.toString());
		return client;
	}

	private m.l_2 buildApiClient() {
		m.l_2.b_2 builder;
		builder = retrofit;
		builder.g(okHttpClient);
		return builder.e();

	}

}
