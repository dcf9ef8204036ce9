/*
 * Holds one sub-question with its lesson, grade, material and unit data, big-question texts and
 * the ppt subject list; it implements Serializable so it can go through Java serialization.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ClickSubQuestionBean implements Serializable {

    public int id;
    public int lessonId;
    public String title;
    public String answer;
    public String finishFor;//大题题目编号
    public Object renderContent;
    public Object renderContentStr;
    public Object scoreInterType;
    public int gradeId;
    public String gradeName;
    public String semesterName;
    public int teachMaterialId;
    public String teachMaterialName;
    public int unitId;
    public String unitName;
    /**
     * isFinish and isPublish start false until assigned.
     */
    public boolean isFinish;
    public boolean isPublish;
    public int sequence;
    public int questionId;
    public int questionTypeId;
    public String imagePath;//ppt大題图
    public String questionTypeName;
    public String ppt;//存储这个第一次初始化的时候的没改过的ppt数据
    public List<SubjectsListBean> subjects;//ppt
    public String finishBac;//大题问题
    public String finishFontFor;//大题题目内容

}
