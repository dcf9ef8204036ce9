/*
 * Holds an answer audio string, an answer picture string, a sender name and an ExtendBean with two
 * int ids and an AI-model flag, all as public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class PeerData {
    public String answerAudio;
    public String answerPic;

    public String fromStudentName;

    public ExtendBean extend;

    public static class ExtendBean{
        public int FromDetailId;
        public int LessonDetailId;
        /**
         * Defaults to false when unset.
         */
        public boolean UseAiModel;
    }
}
