// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils.http;

/** What a finished request hands to RequestCallBack.onSuccess. */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
