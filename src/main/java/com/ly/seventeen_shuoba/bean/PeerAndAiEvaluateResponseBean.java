/*
 * Holds a reply with an int code, a message and a DataBean for one student: an AI evaluation with
 * a comment and scored dimensions, peer scale info, image urls and a list of evaluation entries.
 * All members are public fields with no accessors, and the outer class and each nested class
 * implement Serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class PeerAndAiEvaluateResponseBean implements Serializable {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class AiDimension implements Serializable{

        /**
         * TotalScore, ScoreRate and Score are stored side by side; nothing here computes the rate
         * from the scores.
         */
        public double TotalScore;
        public double ScoreRate;
        public int Id;
        public double Score;
        public String Name;
    }

    public static class AiEvaluateBean implements Serializable{

        public String Comment;
        public List<AiDimension> Dimensions;
    }

    public static class PeerScaleInfo implements Serializable{

        public int ScoreType;
        public List<EvaluateBean.DetailsBean> Details;
    }
    
    public static class EvaluateItem implements Serializable{

        public int StudentId;
        public String StudentNo;
        public String StudentName;
        public String EvaluateAudio;
        public String EvaluateText;
        public String EvaluateAsr;
        public String EvaluateMessage;
        public String CreateTime;
    }

    public static class DataBean implements Serializable{

        public int StudentId;
        public String StudentNo;
        public String StudentName;
        public AiEvaluateBean AiEvaluate;
        /**
         * The field has the same name as its nested type, so inside DataBean the bare name in an
         * expression means the field and the type has to be qualified.
         */
        public PeerScaleInfo PeerScaleInfo;
        public List<String> ImageUrls;
        public List<EvaluateItem> Evaluates;
    }
}
