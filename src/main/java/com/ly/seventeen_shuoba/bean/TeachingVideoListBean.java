/*
 * Models a teaching-video list response in which each field can arrive in either a lowercase or an
 * uppercase spelling, with one field for each spelling. Getters pick the first non-null value, or
 * the first non-zero value for numbers. getVideoList finds the list at the top level or inside a
 * PageResult, trying the lowercase spelling first. Each VideoData getter resolves one value
 * through a fixed fallback order that mostly tries the uppercase spelling first.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 教学视频列表数据模型。
 * 同时兼容直接返回 data/list/result，以及 Data/List/Result 字段。
 */
public class TeachingVideoListBean {

    /**
     * Fields come in lowercase and uppercase twins. The twin that the incoming data does not fill
     * keeps its default of 0 or null, and the getters rely on that default to tell which twin was
     * set.
     */
    public int code;
    public String message;
    public int Code;
    public String Message;
    public List<VideoData> data;
    public List<VideoData> Data;
    public List<VideoData> list;
    public List<VideoData> List;
    public PageResult result;
    public PageResult Result;

    /**
     * Returns the first non-null list in the order data, Data, list, List, then the page list in
     * result and then in Result. An empty list still counts as present, so an empty data hides a
     * filled Data. If result is set but holds no list, this returns null without checking Result.
     */
    public List<VideoData> getVideoList() {
        if (data != null) return data;
        if (Data != null) return Data;
        if (list != null) return list;
        if (List != null) return List;
        if (result != null) return result.getDataList();
        if (Result != null) return Result.getDataList();
        return null;
    }

    /**
     * Paged wrapper whose counts and flags also come in both spellings.
     */
    public static class PageResult {
        public int totalCount;
        public int TotalCount;
        public int totalPages;
        public int TotalPages;
        public boolean hasNextPage;
        public boolean HasNextPage;
        public List<VideoData> data;
        public List<VideoData> Data;

        /**
         * A missing flag defaults to false, so either spelling being true is enough.
         */
        public boolean hasNextPage() {
            return hasNextPage || HasNextPage;
        }

        /**
         * Lowercase data wins when non-null, even if empty; otherwise Data is returned, which may
         * be null.
         */
        public List<VideoData> getDataList() {
            if (data != null) return data;
            return Data;
        }
    }

    public static class VideoData {
        public int id;
        public int Id;
        public String name;
        public String Name;
        public String title;
        public String Title;
        public int duration;
        public int Duration;
        public int categoryId;
        public int CategoryId;
        public String gradeName;
        public String GradeName;
        public String skill;
        public String Skill;
        public String topic;
        public String Topic;
        public String pronunciation;
        public String Pronunciation;
        public String easyMix;
        public String EasyMix;
        public String teachContent;
        public String TeachContent;
        public String skillValue;
        public String SkillValue;
        public String topicValue;
        public String TopicValue;
        public String pronunciationValue;
        public String PronunciationValue;
        public String pronunciationRule;
        public String PronunciationRule;
        public String easyMixValue;
        public String EasyMixValue;
        public String pronunciationRuleValue;
        public String PronunciationRuleValue;
        public String teachContentValue;
        public String TeachContentValue;
        public String imgUrl;
        public String ImgUrl;
        public String coverUrl;
        public String CoverUrl;
        public String cover;
        public String Cover;
        public String videoUrl;
        public String VideoUrl;
        public String videoFilePath;
        public String VideoFilePath;
        public String videoPath;
        public String VideoPath;
        public String url;
        public String Url;
        public int sequence;
        public int Sequence;

        /**
         * Zero counts as unset, so Sequence 0 with sequence 3 yields 3; when both are 0 the result
         * is 0.
         */
        public int getSequenceValue() {
            return Sequence != 0 ? Sequence : sequence;
        }

        public int teachingVideoCategoryId;
        public int TeachingVideoCategoryId;

        /** 没有 Id/id 时退回对象的 hashCode。 */
        public String getIdValue() {
            // Zero counts as missing for both spellings. VideoData does not override hashCode, so
            // the fallback is per instance and differs between two parsed copies of the same
            // entry.
            if (Id != 0) return String.valueOf(Id);
            if (id != 0) return String.valueOf(id);
            return String.valueOf(hashCode());
        }

        /**
         * Name and name come before Title and title. An empty string still wins, and the result is
         * null only when all four are null.
         */
        public String getNameValue() {
            if (Name != null) return Name;
            if (name != null) return name;
            if (Title != null) return Title;
            return title;
        }

        /**
         * As with sequence, a Duration of 0 falls through to duration.
         */
        public int getDurationValue() {
            if (Duration != 0) return Duration;
            return duration;
        }

        /**
         * The *Value fields come before the plain fields, with uppercase first within each pair.
         * The skill, topic, pronunciation, rule and teach-content getters below use the same
         * four-step order.
         */
        public String getEasyMixValue() {
            if (EasyMixValue != null) return EasyMixValue;
            if (easyMixValue != null) return easyMixValue;
            if (EasyMix != null) return EasyMix;
            return easyMix;
        }

        public String getGradeNameValue() {
            return GradeName != null ? GradeName : gradeName;
        }

        public String getSkillValue() {
            if (SkillValue != null) return SkillValue;
            if (skillValue != null) return skillValue;
            if (Skill != null) return Skill;
            return skill;
        }

        public String getTopicValue() {
            if (TopicValue != null) return TopicValue;
            if (topicValue != null) return topicValue;
            if (Topic != null) return Topic;
            return topic;
        }

        public String getPronunciationValue() {
            if (PronunciationValue != null) return PronunciationValue;
            if (pronunciationValue != null) return pronunciationValue;
            if (Pronunciation != null) return Pronunciation;
            return pronunciation;
        }

        public String getRuleValue() {
            if (PronunciationRuleValue != null) return PronunciationRuleValue;
            if (pronunciationRuleValue != null) return pronunciationRuleValue;
            if (PronunciationRule != null) return PronunciationRule;
            return pronunciationRule;
        }

        public String getTeachContentValue() {
            if (TeachContentValue != null) return TeachContentValue;
            if (teachContentValue != null) return teachContentValue;
            if (TeachContent != null) return TeachContent;
            return teachContent;
        }

        /** 优先使用 VideoFilePath，兼容 VideoUrl/VideoPath/Url。 */
        public String getVideoUrlValue() {
            // Tries eight candidates in four pairs, uppercase first: file path, video url, video
            // path, then plain url. For example, an entry with only videoPath and url set returns
            // videoPath.
            if (VideoFilePath != null) return VideoFilePath;
            if (videoFilePath != null) return videoFilePath;
            if (VideoUrl != null) return VideoUrl;
            if (videoUrl != null) return videoUrl;
            if (VideoPath != null) return VideoPath;
            if (videoPath != null) return videoPath;
            if (Url != null) return Url;
            return url;
        }

        public String getImgUrlValue() {
            // Image URLs come before cover URLs, then cover; the result is null only when all six
            // fields are null.
            if (ImgUrl != null) return ImgUrl;
            if (imgUrl != null) return imgUrl;
            if (CoverUrl != null) return CoverUrl;
            if (coverUrl != null) return coverUrl;
            if (Cover != null) return Cover;
            return cover;
        }
    }
}
