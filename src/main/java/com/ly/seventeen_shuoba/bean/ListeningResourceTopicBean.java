/*
 * Gathers topic data that may arrive in alternative fields; the getters pick the first usable
 * field in a fixed order.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 听力资源-子主题列表返回实体
 */
public class ListeningResourceTopicBean {
    public int Code;
    public String Message;
    public List<TopicData> Data;
    public List<TopicData> List;
    public List<TopicData> Result;
    
    /**
     * Tries Data, then Result, then List, returning the first non-null one even if empty; with
     * Data null and Result empty, the empty Result wins over a filled List. If all are null a
     * fresh empty list is returned, so additions to it are lost.
     */
    public List<TopicData> getTopics() {
        if (Data != null) return Data;
        if (Result != null) return Result;
        if (List != null) return List;
        return new ArrayList<TopicData>();
    }
    
    public static class TopicData implements Serializable {
        public String Id;
        public String Name;
        public String Topic;
        public String TopicName;
        public String DisplayName;
        public int Type;
        public int Sort;
        public List<TopicData> Children;
        public List<TopicData> NextLevels;
        public List<TopicData> SubTopics;
        public String Title;
        public String TrainId;
        public String StageId;
        public String UnitId;
        public String TaskId;
        public String ArticleId;
        
        /**
         * First non-empty of DisplayName, TopicName, Name and Title, else Topic as is, which may
         * be null or empty.
         */
        public String getDisplayName() {
            if (DisplayName != null && !DisplayName.isEmpty()) return DisplayName;
            if (TopicName != null && !TopicName.isEmpty()) return TopicName;
            if (Name != null && !Name.isEmpty()) return Name;
            if (Title != null && !Title.isEmpty()) return Title;
            return Topic;
        }
        
        /**
         * Children, else SubTopics, else NextLevels, each taken when non-null; unlike getTopics
         * this may return null.
         */
        public List<TopicData> getChildren() {
            if (Children != null) return Children;
            if (SubTopics != null) return SubTopics;
            return NextLevels;
        }
    }
}
