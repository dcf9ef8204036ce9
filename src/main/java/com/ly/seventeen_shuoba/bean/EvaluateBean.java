/*
 * Holds an evaluation scale with grade, textbook and scoring fields plus dimension details; both
 * levels are Serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {

    public int Id;
    public int GradeId;
    public String GradeName;
    public String SemesterName;
    public int TeachMaterialId;
    public String TeachMaterialName;
    public int ScoreType;
    public int ScaleType;
    public Object MyProperty;
    public String Title;
    public boolean IsDefault;
    public String audioPath;
    public List<DetailsBean> Details;

    public static class DetailsBean implements Serializable {

        public int Id;
        public int ScaleId;
        public String Dimension;
        public int Index;
        /**
         * Starts as the string 0 rather than null, so an unanswered detail reads 0.
         */
        public String Answer = "0";
    }
}
