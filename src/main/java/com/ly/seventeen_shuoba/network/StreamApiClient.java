/*
 * Makes blocking, authenticated HTTP calls through its own OkHttp client, separate from
 * RetrofitClient and its interceptors. It supports a JSON POST that returns the parsed body, a
 * server-sent-events POST that streams parsed JSON events to a callback, and a multipart upload of
 * a wav or jpeg file. Every request carries the constructor's token as Authorization, or an empty
 * value if the token is null. Calls block the calling thread, so they must run off the Android
 * main thread. cancelAll aborts the client's in-flight calls.
 */
package com.ly.seventeen_shuoba.network;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * StreamApiClient  将登录后的 token 传 this 类
 */
public final class StreamApiClient {
    private final String authToken;
    private final OkHttpClient okHttpClient;

    public StreamApiClient(String authToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        // The long read timeout allows long gaps between chunks of a streamed reply.
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // With retries off, a POST is not silently resent after a connection failure.
        builder.retryOnConnectionFailure(false);
        this.okHttpClient = builder.build();
        this.authToken = authToken;
    }

    public interface EventCallback2 {
        void onEvent(JSONObject data) throws Exception;
    }

    /**
     * Returns true for the [DONE] marker or any text that parses as a JSON object. postStream uses
     * this to tell whether the buffered data is already a whole event.
     */
    private boolean isCompleteEvent(String json) {
        if ("[DONE]".equals(json)) {
            return true;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns true only for the [DONE] terminator. An empty buffer returns false without a
     * callback. The buffer is cleared before parsing, so bad JSON throws without being parsed
     * again. A non-empty errorMessage becomes an IOException.
     */
    private boolean parseEvent(StringBuilder dataBuf, EventCallback2 callback) throws Exception {
        if (dataBuf.length() == 0) {
            return false;
        }
        String dataStr = dataBuf.toString();
        dataBuf.setLength(0);
        if ("[DONE]".equals(dataStr)) {
            return true;
        }
        JSONObject json = new JSONObject(dataStr);
        if (!json.optString("errorMessage").isEmpty()) {
            throw new IOException(json.optString("errorMessage"));
        }
        callback.onEvent(json);
        return false;
    }

    /**
     * 通用 POST 请求（发送 JSON 返回 JSON）
     */
    public JSONObject postJson(String url, org.json.JSONObject json) throws Exception {
        Request.Builder requestBuilder = newRequestBuilder(url);
        // Without a JSON body no post is set, so the request goes out as a GET.
        if (json != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            requestBuilder.post(body);
        }
        Response r = okHttpClient.newCall(requestBuilder.build()).execute();
        try {
            if (!r.isSuccessful() || r.body() == null) {
                throw new IOException("请求失败：HTTP " + r.code());
            }
            org.json.JSONObject result = new org.json.JSONObject(r.body().string());
            // 兼容 "Code" 和 "code" 两种格式
            int code = result.has("Code") ? result.optInt("Code", -1) : result.optInt("code", -1);
            if (code == 0 || code == 200) {
                return result;
            } else {
                // 兼容 "Message" 和 "message" 两种字段名
                throw new IOException(result.optString("message", result.optString("Message", "请求失败")));
            }
        } finally {
            // Closing in finally releases the connection even when parsing or the code check
            // throws.
            if (r != null) {
                r.close();
            }
        }
    }

    /** 对话流式请求（SSE），callback 在调用线程中回调，UI 层需自行切线程 */
    public void postStream(String url, org.json.JSONObject json, EventCallback2 callback) throws Exception {
        Request request = newRequestBuilder(url)
                .header("Accept", "text/event-stream")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .build();

        Response r = okHttpClient.newCall(request).execute();
        try {
            if (!r.isSuccessful() || r.body() == null) {
                throw new IOException("对话失败：HTTP " + r.code());
            }
            BufferedReader readToBottomReader = new BufferedReader(
                    new InputStreamReader(r.body().byteStream(), "UTF-8"));
            StringBuilder dataBuf = new StringBuilder();
            String line;
            // Lines that do not start with "data:", such as event:, id: or comments, are ignored.
            while ((line = readToBottomReader.readLine()) != null) {
                if (line.isEmpty()) {
                    // SSE 事件边界：空行
                    if (parseEvent(dataBuf, callback)) break;
                } else if (line.startsWith("data:")) {
                    // 如果 buffer 已经是完整 JSON 且没有收到空行分隔，先解析上一个
                    if (dataBuf.length() > 0 && isCompleteEvent(dataBuf.toString())) {
                        // For example, "data: {"a":1}" followed directly by "data: {"b":2}"
                        // dispatches {"a":1} here and then buffers {"b":2}.
                        if (parseEvent(dataBuf, callback)) break;
                    }
                    if (dataBuf.length() > 0) {
                        // Data lines that are not yet a whole event are joined with newlines, as
                        // SSE requires for multi-line data.
                        dataBuf.append('\n');
                    }
                    // substring(5) drops "data:", and trim removes the optional space after it.
                    dataBuf.append(line.substring(5).trim());
                }
            }
            // Flushes an event left in the buffer when the stream ends without a trailing blank
            // line.
            parseEvent(dataBuf, callback);
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }

    /**
     * 通用文件上传，isAudio 为 true 时上传 wav 音频，否则上传 jpeg 图片
     * 返回 result 字段的内容
     */
    public String uploadFile(String url, File file, boolean isAudio) throws Exception {
        // Audio uploads add an Ext=wav field and use the part name "File"; images use "file".
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (isAudio) {
            multipartBuilder.addFormDataPart("Ext", "wav");
        }
        multipartBuilder.addFormDataPart(
                isAudio ? "File" : "file",
                file.getName(),
                RequestBody.create(MediaType.parse(isAudio ? "audio/wav" : "image/jpeg"), file));

        Request request = newRequestBuilder(url)
                .post(multipartBuilder.build())
                .build();
        Response r = okHttpClient.newCall(request).execute();
        try {
            if (!r.isSuccessful() || r.body() == null) {
                throw new IOException("上传失败：HTTP " + r.code());
            }
            org.json.JSONObject json = new org.json.JSONObject(r.body().string());
            String retUrl = json.optString("result");
            // Success needs both code 200 and a non-empty result; anything else raises the server
            // message or a default.
            if (json.optInt("code", -1) == 200 && !retUrl.isEmpty()) {
                return retUrl;
            }
            throw new IOException(json.optString("message", "上传失败"));
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }

    private Request.Builder newRequestBuilder(String url) {
        Request.Builder b = new Request.Builder().url(url);
        // header replaces any existing Authorization value instead of adding a second one.
        b.header("Authorization", this.authToken == null ? "" : this.authToken);
        return b;
    }

    /** 取消所有进行中的请求 */
    public void cancelAll() {
        // Cancels queued and running calls on this client; a blocked execute or stream read then
        // fails with an IOException.
        okHttpClient.dispatcher().cancelAll();
    }



}
