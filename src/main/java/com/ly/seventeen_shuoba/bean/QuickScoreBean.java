/*
 * Holds a quick speech-scoring result: a success flag, a maximum score, a score, two message
 * fields and a path to the audio. All access goes through plain getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

public class QuickScoreBean {

    /**
     * success : true
     * maxscore : 100
     * msg :
     * score : 78.18
     * message : 识别成功
     */

    private boolean success;
    private int maxscore;
    /**
     * The path is held alongside the scoring fields but is absent from the sample, so it stays
     * null unless something sets it.
     */
    private String audioPath;
    private String msg;
    /**
     * Boxed Float, so getScore returns null until a score is set; unboxing it into a float at that
     * point throws a NullPointerException.
     */
    private Float score;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(int maxscore) {
        this.maxscore = maxscore;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
