/*
 * Holds teaching materials as a three-level tree running from material to grades to terms. The
 * grade and term lists start empty rather than null, so callers can append to them at once.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课本层级数据模型，结构为：教材 -> 年级 -> 学期。
 */
public class TextbookHierarchyBean {

    public int teachingMaterialId;
    public String teachingMaterialName;
    public List<GradeBean> gradeList = new ArrayList<>();

    public static class GradeBean {

        public int gradeInfoId;
        public String gradeInfoName;
        public List<TermBean> termList = new ArrayList<>();
    }

    public static class TermBean {

        public int id;

        public String semesterName;
    }
}
