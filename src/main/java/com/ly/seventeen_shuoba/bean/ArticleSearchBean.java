/*
 * Holds a search reply with an article id, an image URL, a tree of levels and one config. In the
 * config, four fixed Level slots (1 to 4) each have a matching name field, so the config can
 * describe at most four levels.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ArticleSearchBean {
    public String Message;
    public String Code;
    public String ArticleId;
    public String ImgUrl;
    public List<LevelBean> Levels;
    public ConfigBean Config;
    public String CheckId;

    public static class LevelBean {

        public String Id;
        public String Name;
        public String FieldName;
        public String FieldValue;
        public int Type;
        public int Sort;
        public String ArticleId;
        /**
         * Each level can hold child levels of the same type, so the levels form a tree of any
         * depth, and a walk over it must stop where NextLevels is null or empty.
         */
        public List<LevelBean> NextLevels;
    }

    public static class ConfigBean {

        public int Id;
        public String HomeworkType;
        public String Level1;
        public String Level2;
        public String Level3;
        public String Level4;
        public int Status;
        public String Level1Name;
        public String Level2Name;
        public String Level3Name;
        public String Level4Name;

    }
}
