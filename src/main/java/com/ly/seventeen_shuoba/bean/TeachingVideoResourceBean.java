/*
 * Holds a response with Code, Message and a list of ResourceData entries. Each entry ties a
 * teaching video, by TeachingVideoId, to a train, stage, unit and task given by id and name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 教学视频关联资源数据。
 */
public class TeachingVideoResourceBean {
    public int Code;
    public String Message;
    public List<ResourceData> Data;

    public static class ResourceData {
        public int Id;
        public int ArticleId;
        public int Type;
        public int TrainId;
        public String TrainName;
        public int StageId;
        public String StageName;
        public int UnitId;
        public String UnitName;
        public int TaskId;
        public String TaskName;
        public int Sort;
        public int TeachingVideoId;
    }
}
