// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.exception;

/** A failure on the device side (for example the microphone could not start). */
public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
