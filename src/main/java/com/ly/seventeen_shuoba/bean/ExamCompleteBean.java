package com.ly.seventeen_shuoba.bean;

/**
 * Posted by an exam page when its question is done; complete is false when the page ended
 * without a finished answer.
 */
public class ExamCompleteBean {
    private boolean complete;

    public ExamCompleteBean(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
