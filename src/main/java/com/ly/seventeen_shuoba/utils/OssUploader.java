package com.ly.seventeen_shuoba.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads the app's files. uploadToOss/uploadObject put a local file on the object store under
 * the caller's object key (the caller then builds the public URL from the same key); the
 * StatusCallback hears onStart when the object is stored, onProgress with the percentage sent,
 * and onFinish when the upload failed, all on a background thread. uploadAudio/uploadFile post
 * the file to the exam API's score/UploadFile, whose NoVipBean carries the file's URL in data.
 */
public class OssUploader {

    private static final String OSS_HOST = "https://oss.example/";

    private static OssUploader instance;

    private final OkHttpClient client = new OkHttpClient();

    private OssUploader() {
    }

    public static synchronized OssUploader getInstance(Context context) {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    public void uploadToOss(Context context, String localPath, String objectKey, final StatusCallback callback) {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile() || objectKey == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        Request request = new Request.Builder()
                .url(OSS_HOST + objectKey)
                .put(new ProgressBody(file, callback))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                if (callback != null) {
                    if (ok) {
                        callback.onStart();
                    } else {
                        callback.onFinish();
                    }
                }
            }
        });
    }

    public void uploadObject(Context context, String localPath, String objectKey, StatusCallback callback) {
        uploadToOss(context, localPath, objectKey, callback);
    }

    public Upload uploadAudio(File file) {
        return new Upload(file);
    }

    public Upload uploadFile(File file) {
        return new Upload(file);
    }

    /** The upload of one file to score/UploadFile, through the shared exam service unless told otherwise. */
    public static class Upload extends Observable<NoVipBean> {
        private static final OkHttpClient UPLOAD_CLIENT = new OkHttpClient();
        private final File file;

        Upload(File file) {
            this.file = file;
        }

        private MultipartBody.Part part() {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData("file", file.getName(), body);
        }

        /** The same upload through the given service. */
        public Observable<NoVipBean> withService(ExamApiService service) {
            return service.noVipUploadFile(part());
        }

        /** The same upload posted to the given address; the answer is read on the main thread. */
        public Observable<NoVipBean> url(String url) {
            return Observable.fromCallable(() -> {
                        Request request = new Request.Builder()
                                .url(url)
                                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part()).build())
                                .build();
                        try (Response response = UPLOAD_CLIENT.newCall(request).execute()) {
                            return new Gson().fromJson(response.body().string(), NoVipBean.class);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        protected void subscribeActual(Observer<? super NoVipBean> observer) {
            withService(ExamApiHolder.getApiService()).subscribe(observer);
        }
    }

    /** The file as the request body, telling the callback each whole percent sent. */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final StatusCallback callback;

        ProgressBody(File file, StatusCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    int percent = total == 0 ? 100 : (int) (sent * 100 / total);
                    if (percent != lastPercent && callback != null) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
            }
        }
    }
}
