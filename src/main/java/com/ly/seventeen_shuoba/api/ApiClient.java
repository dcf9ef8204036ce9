/*
 * A caller asks for a Retrofit by base URL, with an optional timeout. getRetrofit then looks up a
 * cache key made from both values and, on a miss, builds one around a fresh OkHttpClient from
 * buildOkHttpClient. The shared cache map is touched only inside the synchronized getRetrofit, so
 * concurrent first calls for the same URL create one instance. Every public transformer field
 * holds the single IO_TO_MAIN object.
 */
package com.ly.seventeen_shuoba.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.interceptor.CommonHeaderInterceptor;
import com.ly.seventeen_shuoba.interceptor.TimeoutInterceptor;
import com.ly.seventeen_shuoba.network.AuthExpiredInterceptor;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the hosts that the screens name themselves (RetrofitClient serves the default
 * host). Each Retrofit is built like RetrofitClient's: the same OkHttp interceptors and timeouts,
 * Gson converter and RxJava2 call adapter; one is kept per base URL and timeout. The transformers
 * subscribe on the io scheduler and observe on the main thread; the screens know them under
 * several names.
 */
public class ApiClient {

    /**
     * serializeNulls writes null fields into request bodies as JSON null instead of leaving them
     * out. The date pattern applies to any Date fields that Gson converts in either direction.
     */
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss SSS")
            .serializeNulls()
            .create();

    /**
     * Entries are never removed, so the map holds one Retrofit per distinct timeout and base URL
     * pair for the life of the process. Every read and write happens inside the synchronized
     * getRetrofit(String, int), which serialises them.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    /**
     * Being raw, it can be composed onto an Observable of any element type, at the cost of an
     * unchecked warning at the call site.
     */
    @SuppressWarnings("rawtypes")
    private static final ObservableTransformer IO_TO_MAIN = upstream -> upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Every field from here down to examApiService is this same object, so composing any one of
     * them behaves identically. Removing one only breaks the code that names it.
     */
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer schedulersTransformer = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer schedulerTransformer = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer SCHEDULER_TRANSFORMER = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer SCHEDULERS = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer TRANSFORMER = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer IO_MAIN_TRANSFORMER = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer transformer = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer ioToMain = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer ioMainTransformer = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer mainThread = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer threadTransformer = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer schedulers = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer scheduler = IO_TO_MAIN;
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer rxTransformer = IO_TO_MAIN;
    /** Composed onto an upload of OssUploader, like the other transformers. */
    @SuppressWarnings("rawtypes")
    public static final ObservableTransformer examApiService = IO_TO_MAIN;

    /** The exam service on the default host, handed to OssUploader's uploads. */
    public static final ExamApiService EXAM_API_SERVICE = getRetrofit("https://studentapi.example/").create(ExamApiService.class);

    /** Where OssUploader posts a file (ExamApiService.noVipUploadFile). */
    public static final String UPLOAD_URL = "https://teach-score.sample-school.example/score/UploadFile";

    public static Retrofit getRetrofit(String baseUrl) {
        return getRetrofit(baseUrl, 30);
    }

    /** A Retrofit whose connect, read and write timeouts are the given seconds. */
    public static synchronized Retrofit getRetrofit(String baseUrl, int timeoutSeconds) {
        String key = timeoutSeconds + " " + baseUrl;
        Retrofit retrofit = RETROFITS.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .client(buildOkHttpClient(timeoutSeconds))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // The instance is stored only after build() returns. If the builder throws, nothing is
            // cached and the next call tries again.
            RETROFITS.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * This method and the three below are aliases of getRetrofit(baseUrl) with its 30-second
     * timeout and the same cache.
     */
    public static Retrofit getInstance(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    public static Retrofit getClient(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    public static Retrofit baseUrl(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    public static Retrofit forBaseUrl(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    /**
     * Each call builds a new OkHttpClient, so each cached Retrofit gets its own connection pool
     * and dispatcher rather than sharing one.
     */
    private static OkHttpClient buildOkHttpClient(int timeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The token is read from preferences on every request, not when the client is built, so a
        // cached Retrofit sends a token saved later. addHeader appends rather than replaces.
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("Authorization", SharedPreferencesUtil.getString2(MyApplication.getInstance(), "auth"));
            return chain.proceed(requestBuilder.build());
        });
        // Application interceptors run in the order they are added: this header step first, then
        // timeout, common headers and auth expiry. Responses pass back through them in reverse
        // order.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new TimeoutInterceptor());
        builder.addInterceptor(new CommonHeaderInterceptor());
        builder.addInterceptor(new AuthExpiredInterceptor());
        // Connect, write and read all use the same number of seconds.
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        return builder.build();
    }
}
