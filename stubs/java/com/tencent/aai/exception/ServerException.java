// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.exception;

/** A failure reported by the recognition server (never, in the stand-in). */
public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
