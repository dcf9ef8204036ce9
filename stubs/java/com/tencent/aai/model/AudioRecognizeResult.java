// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.model;

/** One recognised piece of speech. */
public class AudioRecognizeResult {
    private String text = "";

    public String getText() {
        return text;
    }
}
