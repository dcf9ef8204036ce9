/*
 * Holds one page of questions with its paging numbers (PageSize, CurPage, TotalNum) and the list
 * of QuestionData. Only QuestionData is Serializable, so a question can be serialized on its own,
 * but the outer page object cannot be.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleQuestionListBean {

    public String Code;
    public String Message;
    public int PageSize;
    public int CurPage;
    public int TotalNum;
    public List<QuestionData> List;

    public static class QuestionData implements Serializable {

        public String Id;
        public int QType;
        public int ScoreInterType;
        public String Option;
        public String OptionalAnswer;
        public String Content;
        public String ImgUrl;
        public String VideoUrl;
        public String AudioUrl;
        public String Topic;
        public String Name;
        public String Title;
        public String Answer;
        public String Keyinfo;
        public String StarLevel;
        public String Script;
        public String SameGroup;
        public String Direction;
        public String FormId;
        public String Functions;
        public String Hint;
        /**
         * Each question can hold a list of further questions of the same type, so questions form a
         * tree of any depth, and code walking it must stop where this list is null or empty.
         */
        public List<QuestionData> List;
        public int ContainerId;
        public int WordCount;
        public int DisplayType;
        /**
         * AnsTimes, AudTimes and VidTimes are Strings rather than numbers, so any arithmetic on
         * them needs an explicit conversion first.
         */
        public String AnsTimes;
        public String AudTimes;
        public String VidTimes;
        public String Cover;
    }
}
