// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils.http;

/** What a finished request hands to RequestCallBack.onSuccess. */
public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
