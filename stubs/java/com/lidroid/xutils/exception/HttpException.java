// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils.exception;

/** A failed download and its reason. */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
