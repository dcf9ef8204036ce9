/*
 * Carries one comment result: image path, audio path, comment text, detail rows and the audio
 * duration, all set by the constructor, whose last parameter time fills AudioDuration.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClickCommentEvent {
    public String imagePath;
    public String audioPath;
    public String comment;
    public List<EvaluateBean.DetailsBean> details;
    public int AudioDuration;

    public ClickCommentEvent(String imagePath, String audioPath, String comment, List<EvaluateBean.DetailsBean> details,int time) {
        this.imagePath = imagePath;
        this.audioPath = audioPath;
        this.comment = comment;
        this.details = details;
        this.AudioDuration=time;
    }
}
