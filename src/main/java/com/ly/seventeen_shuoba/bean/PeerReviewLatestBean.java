/*
 * Holds a reply with an int code, a message and one DataBean for a review entry: target student
 * id, number and name, an int evaluate type, and audio, text, asr and message strings. All are
 * public serializable fields with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class PeerReviewLatestBean implements Serializable {

    public int Code;
    public String Message;
    public DataBean Data;



    public static class DataBean implements Serializable{

        public int Id;
        public int ToStudentId;
        public String ToStudentNo;
        public String ToStudentName;
        /**
         * An int code with no checks on its value here.
         */
        public int StudentEvaluateType;
        public String EvaluateAudio;
        public String EvaluateText;
        public String EvaluateAsr;
        public String EvaluateMessage;
    }
}
