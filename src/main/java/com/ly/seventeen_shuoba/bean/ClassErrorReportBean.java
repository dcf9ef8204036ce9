/*
 * Public fields hold a code, a message and a DataBean carrying two lists, one of
 * StudentSkillPredictionDataBean and one of ClassSkillPredictionDataBean. Each entry holds a float
 * rate, its text, a category name and an int category.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClassErrorReportBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public List<StudentSkillPredictionDataBean> StudentSkillPredictionData;
        public List<ClassSkillPredictionDataBean> ClassSkillPredictionData;

        public static class StudentSkillPredictionDataBean {

            public float CategoryRate;
            public String CategoryRateText;
            public String SkillCategoryName;
            public int SkillCategory;
        }

        /**
         * Has the same four fields as StudentSkillPredictionDataBean, yet is a separate type, so
         * entries cannot be moved between the two lists without copying.
         */
        public static class ClassSkillPredictionDataBean {

            public float CategoryRate;
            public String CategoryRateText;
            public String SkillCategoryName;
            public int SkillCategory;
        }
    }
}
