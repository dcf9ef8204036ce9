// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils.exception;

/** A failed download: the HTTP status code (0 when no response came) and the reason. */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
