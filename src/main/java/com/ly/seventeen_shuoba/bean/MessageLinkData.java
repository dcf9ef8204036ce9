package com.ly.seventeen_shuoba.bean;

/**
 * The "data" of a message's linkParams for link types 1 and 3 (an exam): the fields
 * MsgDetailActivity hands on to ExamDetailActivity.
 */
public class MessageLinkData {
    public int containerId;
    public int examinationType;
    public int resourceId;
    public int submitCount;
    public String teachingName;
    public String gradeName;
    public int pushedClassId;
}
