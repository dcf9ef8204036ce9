/*
 * Models a conversation question with its big-question data and nested small questions as mutable
 * public fields. The outer class repeats many of the big question's fields and also holds its own
 * sQuestions list, while BigQuestionInfoData holds a separate sQuestions list of the same
 * SQuestionsBean type. SQuestionsBean implements MultiItemEntity, so a multi-type adapter from
 * that library picks each row's layout from itemType, and Serializable, so rows can go through
 * Java serialization. Many fields are typed Object and accept any value, so a reader must check
 * the runtime type before casting.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ClickConversationBean {

    public String questionAudio;
    public String questionContent;

    public int id;
    public int paragraphPosition;
    public int type;
    public String typeName;
    public int scoreInterType;
    public Object score;
    public Object homeworkScore;
    public Object integrityScore;
    public Object fluencyScore;
    public Object accuracyScore;
    public Object status;
    public int unitNum;
    public String unit;//单元
    public Object types;
    public long createTime;
    public long updateTime;
    public Object userId;
    public Object starCount;
    public String instruction;
    /**
     * direction is an Object here but a String in BigQuestionInfoDataBean, so copying it between
     * the two needs a cast or conversion.
     */
    public Object direction;//直接回答质量文字描述（最近麦昆组合语句）
    public Object directionId;
    public String articleId;//题目编号
    public Object answer;//直接回答
    public String answerContent;//答案正确选项abc或e（同步微型）
    public int maxScore;
    public int recordTime;//播放时长 00:10
    public Object audioPath;
    public int homeworkId;//作业id
    public Object homeworkAudioPath;//直接回答学生答题音频
    public int phonetic;
    public Object questionVideo;
    public String questionImage;//大问题图片
    public boolean isPic;
    public String BigQuestionContent;
    public Object BigQuestionImage;
    public Object Example;//直接回答下面第一个按钮文字内容
    public List<String> answerContentList;//直接回答下面按钮文字内容
    public Object questionImageTypefour;//ABCD
    public int displayType;//1.questionImage是选ABCD 2.表示展示questionContent
    public String trainingContent;
    public int answerMode; //0.直接回答   1.组合语句
    public int examNumber;//文字音频顺序
    public int sortCode;
    public String script;
    public Object bigScript;
    public int MaxAnswerCount;//组合语句满分
    public Object answerWordsJson;//大问题语音转文字
    public Object checkDesc;//我班检查说明
    public int isCheck;//组合语句编辑微型检查icon情况
    /**
     * These are the top-level small questions; BigQuestionInfoData.sQuestions is a separate field,
     * so filling one does not fill the other.
     */
    public List<BigQuestionInfoDataBean.SQuestionsBean> sQuestions;//小问题
    public BigQuestionInfoDataBean BigQuestionInfoData;
    public Object keywords;
    public String roleAvatar;
    public String role;
    public Object bigQuestionAudio;//大问题音频ai

    /**
     * fromId is an int here and reads 0 when unset, while the same field in
     * BigQuestionInfoDataBean is an Object that reads null.
     */
    public int fromId;//来源 1 教材  2 教学


    /**
     * Holds one big question; answerContent is an Object here but a String in the outer class, and
     * fromId, role and roleAvatar are Object here but typed in the outer class.
     */
    public static class BigQuestionInfoDataBean {

        public int id;
        public int paragraphPosition;
        public Object answer;//直接回答
        public Object answerContent;//answerContent
        public int maxScore;
        public int recordTime;//播放时长 00:10
        public Object audioPath;
        public int homeworkId;//作业id
        public Object homeworkAudioPath;//麦昆录音
        public int phonetic;
        public Object questionVideo;
        public String questionImage;//大问题图片
        public Object questionAudio;
        public Object questionContent;//文字内容
        public Object score;
        public int scoreInterType;
        public Object homeworkScore;
        public Object integrityScore;
        public Object fluencyScore;
        public Object accuracyScore;
        public Object status;
        public int unitNum;
        public String unit;//单元
        public Object types;
        public Object keywords;
        public long createTime;
        public long updateTime;
        public Object userId;
        public Object starCount;

        public String instruction;//实例
        public String articleId;//题目编号
        public Object script;
        public int examNumber;//文字音频顺序
        public int sortCode;
        public Object questionImageTypefour;//ABCD

        public String trainingContent;
        public Object answerWordsJson;//大问题语音转文字
        public String direction;//直接回答质量文字描述（最近麦昆组合语句）
        public Object directionId;
        public List<SQuestionsBean> sQuestions;//小问题
        public int isCheck;//组合语句编辑微型检查icon情况
        public int MaxAnswerCount;//组合语句满分
        public int displayType;//1.questionImage是选ABCD 2.表示展示questionContent
        public Object checkDesc;//我班检查说明
        public Object fromId;
        public Object roleAvatar;
        public Object role;
        public int type;
        public String typeName;


        /**
         * Each small question is one list row; MSG_LEFT (1) and MSG_RIGHT (2) are the two item
         * type constants declared here, and itemType starts at 0, matching neither, until code
         * sets it.
         */
        public static class SQuestionsBean implements MultiItemEntity, Serializable {

            public static final int MSG_LEFT = 1;
            public static final int MSG_RIGHT = 2;

            public Object answer;//直接回答
            public int MaxAnswerCount;//组合语句满分
            public String answerContent;//答案正确选项abc(同步微型)
            public int maxScore;
            public int recordTime;
            public Object audioPath;
            public int homeworkId;//作业id
            public int id;
            public int paragraphPosition;//篇节位置
            public int type;//'训练类型(0.课前知识检测 1.知识讲解 2.线上体验 3.课中体验 4.课中及课后 5.课后巩固 6.自定义知识检查 7.自定义知识讲解)',
            public String typeName;//训练类型名称

            public int scoreInterType;//计分类别(0.自动计分 1.半自动计分)
            public Object score;
            public Object integrityScore;
            public Object fluencyScore;
            public Object accuracyScore;
            public Object status;
            public String unit;
            public Object types;
            public long createTime;
            public long updateTime;
            public Object starCount;

            public int itemType;//列表条目类型
            public int avatar;
            public String instruction;//实例

            public Object direction;//质量文字描述（最近麦昆组合语句）
            public Object directionId;
            public String articleId;//题目编号

            public String trainingContent;


            public Object questionVideo;
            public String questionAudio;//组合语句麦昆音频
            public String questionContent;//阅读内容 显示Aa
            public Object questionImage;//题目图片
            public int examNumber;//文字音频顺序
            public int sortCode;
            public String script;


            public Object questionImageTypefour;//ABCD


            public Object answerWordsJson;
            public Object keywords;//重点词汇


            public int displayType;//1.questionImage是选ABCD 2.表示展示questionContent

            public int phonetic;//phonetic1音标没有选过的   2音标选过了

            public int fromId;//来源 1 教材  2 教学
            public Object homeworkAudioPath;//我自己录音id

            public String roleAvatar;
            public String role;
            public Object userId;

            public int unitNum;//单元第几个
            public int isCheck;//组合语句编辑微型检查icon情况
            public Object homeworkScore;
            public Object checkDesc;
            /**
             * This nested sQuestions is an untyped List<?>, so its elements come out as Object and
             * must be cast before use.
             */
            public List<?> sQuestions;
            /**
             * Returns the itemType field as stored; the library's multi-type adapters call it for
             * each row to pick the view type.
             */
            @Override
            public int getItemType() {
                return itemType;
            }
        }

    }

}
