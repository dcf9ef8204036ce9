/*
 * Holds a result with code, message, a score, an int maximum score, an audio path and a JSON
 * payload kept as a plain String, through getters and setters only.
 */
package com.ly.seventeen_shuoba.bean;

public class IseRecoderUpBean {

    /**
     * jsonObject is stored as text; this class does not parse it.
     */
    private String jsonObject;
    /**
     * score is a boxed Float, so it can be null; assigning getScore() to a float unboxes it and
     * throws NullPointerException when null. maxscore is an int and reads 0 when unset.
     */
    private Float score;
    private int maxscore;
    private String code;
    private String message;
    private String audioPath;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public int getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(int maxscore) {
        this.maxscore = maxscore;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
