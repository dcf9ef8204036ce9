/*
 * Models a response made of a String result code, message and timestamp plus a DataBean, which
 * wraps a list of HomeworkStudentBean entries that can each carry one ArticleInfoBean. Values
 * enter only through setters and leave only through getters. Each setter stores its argument or
 * reference as given and each getter returns it, with no copying, conversion or validation, and
 * instances share no state. All three nested classes are static, so they can be created without an
 * enclosing instance. No class here declares a constructor, so each has only the implicit
 * no-argument one.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Outer level of the structure; every field stays null until its setter is called, so a caller
 * reading getData().getHomeworkStudent() must check both steps for null.
 */
public class BookListBean {
    /**
     * Single DataBean reference; stays null if never set, and getData hands back this same object,
     * so changes made through it show up here.
     */
    private DataBean data;
    /**
     * Kept as a String, not a number, so any comparison against a code value is a string
     * comparison done by the caller; nothing here parses it.
     */
    private String resCode;
    private String resMsg;
    /**
     * Also a String, with no parsing or format check.
     */
    private String timestamp;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns null until setResCode has been called.
     */
    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces the reference outright; the previous DataBean is not merged or copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static holder whose only content is the list; it adds no behaviour of its own.
     */
    public static class DataBean {
        /**
         * Declared as the List interface, so whatever implementation is set is kept, including an
         * immutable one; an empty list and a null list are both stored as given.
         */
        private List<HomeworkStudentBean> homeworkStudent;

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<HomeworkStudentBean> getHomeworkStudent() {
            return homeworkStudent;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list are
         * visible through the getter.
         */
        public void setHomeworkStudent(List<HomeworkStudentBean> homeworkStudent) {
            this.homeworkStudent = homeworkStudent;
        }

        /**
         * One entry of the list. It mixes primitive fields, which read as 0 when never set, with
         * String and Object fields, which read as null, so for the primitives an unset value
         * cannot be told apart from a real 0.
         */
        public static class HomeworkStudentBean {
            /**
             * Nested article record; null unless setArticleInfo is called.
             */
            private ArticleInfoBean articleInfo;
            /**
             * Separate from beginTime below: this one is an Object and may hold any value or null,
             * while beginTime is a long that defaults to 0.
             */
            private Object begin;
            /**
             * The long fields here (beginTime, createTime, endTime, updateTime) are stored as
             * given; no check ties endTime to beginTime, so an end before the beginning is
             * accepted.
             */
            private long beginTime;
            /**
             * Typed Object here, while ArticleInfoBean has its own booktitle typed String; the two
             * fields are independent and setting one does not touch the other.
             */
            private Object booktitle;
            private Object classesId;
            private Object classesName;
            private long createTime;
            /**
             * Starts the unprefixed group of Object fields: current and initial variants of a
             * start time, complete time and score, with the initial ones further down. The
             * hearing, lexicalGrammar and readingComprehension groups below repeat the same
             * six-field pattern.
             */
            private Object currentCompleteTime;
            private Object currentScore;
            private Object currentStartTime;
            private long endTime;
            /**
             * flag is an Object while flagTime on the next line is a String; neither is derived
             * from the other.
             */
            private Object flag;
            private String flagTime;
            private Object gradeName;
            /**
             * Hearing group of six Object fields; as with the other groups, any object or null may
             * be stored, so a caller reading them must check the runtime type.
             */
            private Object hearingCurrentCompleteTime;
            private Object hearingCurrentScore;
            private Object hearingCurrentStartTime;
            private Object hearingInitialCompleteTime;
            private Object hearingInitialScore;
            private Object hearingInitialStartTime;
            /**
             * homeworkId, homeworkStudentid, studentId and teacherId are int, so a missing value
             * reads as 0 and values outside the int range cannot be held.
             */
            private int homeworkId;
            private int homeworkStudentid;
            /**
             * A String, not an enum, so any text is accepted.
             */
            private String homeworkType;
            private Object initialCompleteTime;
            private Object initialScore;
            private Object initialStartTime;
            /**
             * Lexical-grammar group with the same six Object fields as the hearing group.
             */
            private Object lexicalGrammarCurrentCompleteTime;
            private Object lexicalGrammarCurrentScore;
            private Object lexicalGrammarCurrentStartTime;
            private Object lexicalGrammarInitialCompleteTime;
            private Object lexicalGrammarInitialScore;
            private Object lexicalGrammarInitialStartTime;
            /**
             * An Object, unlike the String status field further down.
             */
            private Object readStatus;
            /**
             * Reading-comprehension group, the last of the three prefixed six-field groups.
             */
            private Object readingComprehensionCurrentCompleteTime;
            private Object readingComprehensionCurrentScore;
            private Object readingComprehensionCurrentStartTime;
            private Object readingComprehensionInitialCompleteTime;
            private Object readingComprehensionInitialScore;
            private Object readingComprehensionInitialStartTime;
            /**
             * A String identifier, while the numeric ids above are int.
             */
            private String resourceId;
            /**
             * An Object score kept alongside the current and initial scores; no code here derives
             * one from the others.
             */
            private Object score;
            /**
             * Typed String here but Object in ArticleInfoBean; the two status fields are
             * unrelated.
             */
            private String status;
            private int studentId;
            /**
             * Held as a String, not a number, so any arithmetic on it needs parsing by the caller.
             */
            private String surplusTime;
            private int teacherId;
            private long updateTime;
            private Object userRealName;

            /**
             * Returns the same ArticleInfoBean instance that was set, or null.
             */
            public ArticleInfoBean getArticleInfo() {
                return articleInfo;
            }

            public Object getBegin() {
                return begin;
            }

            /**
             * Returns 0 when the value was never set.
             */
            public long getBeginTime() {
                return beginTime;
            }

            public Object getBooktitle() {
                return booktitle;
            }

            public Object getClassesId() {
                return classesId;
            }

            public Object getClassesName() {
                return classesName;
            }

            public long getCreateTime() {
                return createTime;
            }

            /**
             * Object getters such as this return the stored value uncast; the caller decides its
             * type, and a wrong cast fails only at the caller.
             */
            public Object getCurrentCompleteTime() {
                return currentCompleteTime;
            }

            public Object getCurrentScore() {
                return currentScore;
            }

            public Object getCurrentStartTime() {
                return currentStartTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public Object getFlag() {
                return flag;
            }

            public String getFlagTime() {
                return flagTime;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public Object getHearingCurrentCompleteTime() {
                return hearingCurrentCompleteTime;
            }

            public Object getHearingCurrentScore() {
                return hearingCurrentScore;
            }

            public Object getHearingCurrentStartTime() {
                return hearingCurrentStartTime;
            }

            public Object getHearingInitialCompleteTime() {
                return hearingInitialCompleteTime;
            }

            public Object getHearingInitialScore() {
                return hearingInitialScore;
            }

            public Object getHearingInitialStartTime() {
                return hearingInitialStartTime;
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public int getHomeworkStudentid() {
                return homeworkStudentid;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public Object getInitialCompleteTime() {
                return initialCompleteTime;
            }

            public Object getInitialScore() {
                return initialScore;
            }

            public Object getInitialStartTime() {
                return initialStartTime;
            }

            public Object getLexicalGrammarCurrentCompleteTime() {
                return lexicalGrammarCurrentCompleteTime;
            }

            public Object getLexicalGrammarCurrentScore() {
                return lexicalGrammarCurrentScore;
            }

            public Object getLexicalGrammarCurrentStartTime() {
                return lexicalGrammarCurrentStartTime;
            }

            public Object getLexicalGrammarInitialCompleteTime() {
                return lexicalGrammarInitialCompleteTime;
            }

            public Object getLexicalGrammarInitialScore() {
                return lexicalGrammarInitialScore;
            }

            public Object getLexicalGrammarInitialStartTime() {
                return lexicalGrammarInitialStartTime;
            }

            public Object getReadStatus() {
                return readStatus;
            }

            public Object getReadingComprehensionCurrentCompleteTime() {
                return readingComprehensionCurrentCompleteTime;
            }

            public Object getReadingComprehensionCurrentScore() {
                return readingComprehensionCurrentScore;
            }

            public Object getReadingComprehensionCurrentStartTime() {
                return readingComprehensionCurrentStartTime;
            }

            public Object getReadingComprehensionInitialCompleteTime() {
                return readingComprehensionInitialCompleteTime;
            }

            public Object getReadingComprehensionInitialScore() {
                return readingComprehensionInitialScore;
            }

            public Object getReadingComprehensionInitialStartTime() {
                return readingComprehensionInitialStartTime;
            }

            public String getResourceId() {
                return resourceId;
            }

            public Object getScore() {
                return score;
            }

            public String getStatus() {
                return status;
            }

            public int getStudentId() {
                return studentId;
            }

            public String getSurplusTime() {
                return surplusTime;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public Object getUserRealName() {
                return userRealName;
            }

            /**
             * Stores the reference, so one ArticleInfoBean can be shared between entries, and
             * edits through one are seen by all that hold it.
             */
            public void setArticleInfo(ArticleInfoBean articleInfo) {
                this.articleInfo = articleInfo;
            }

            /**
             * Accepts any object or null; no type is enforced.
             */
            public void setBegin(Object begin) {
                this.begin = begin;
            }

            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public void setBooktitle(Object booktitle) {
                this.booktitle = booktitle;
            }

            public void setClassesId(Object classesId) {
                this.classesId = classesId;
            }

            public void setClassesName(Object classesName) {
                this.classesName = classesName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCurrentCompleteTime(Object currentCompleteTime) {
                this.currentCompleteTime = currentCompleteTime;
            }

            public void setCurrentScore(Object currentScore) {
                this.currentScore = currentScore;
            }

            public void setCurrentStartTime(Object currentStartTime) {
                this.currentStartTime = currentStartTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setFlag(Object flag) {
                this.flag = flag;
            }

            public void setFlagTime(String flagTime) {
                this.flagTime = flagTime;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public void setHearingCurrentCompleteTime(Object hearingCurrentCompleteTime) {
                this.hearingCurrentCompleteTime = hearingCurrentCompleteTime;
            }

            public void setHearingCurrentScore(Object hearingCurrentScore) {
                this.hearingCurrentScore = hearingCurrentScore;
            }

            public void setHearingCurrentStartTime(Object hearingCurrentStartTime) {
                this.hearingCurrentStartTime = hearingCurrentStartTime;
            }

            public void setHearingInitialCompleteTime(Object hearingInitialCompleteTime) {
                this.hearingInitialCompleteTime = hearingInitialCompleteTime;
            }

            public void setHearingInitialScore(Object hearingInitialScore) {
                this.hearingInitialScore = hearingInitialScore;
            }

            public void setHearingInitialStartTime(Object hearingInitialStartTime) {
                this.hearingInitialStartTime = hearingInitialStartTime;
            }

            public void setHomeworkId(int homeworkId) {
                this.homeworkId = homeworkId;
            }

            public void setHomeworkStudentid(int homeworkStudentid) {
                this.homeworkStudentid = homeworkStudentid;
            }

            public void setHomeworkType(String homeworkType) {
                this.homeworkType = homeworkType;
            }

            public void setInitialCompleteTime(Object initialCompleteTime) {
                this.initialCompleteTime = initialCompleteTime;
            }

            public void setInitialScore(Object initialScore) {
                this.initialScore = initialScore;
            }

            public void setInitialStartTime(Object initialStartTime) {
                this.initialStartTime = initialStartTime;
            }

            public void setLexicalGrammarCurrentCompleteTime(Object lexicalGrammarCurrentCompleteTime) {
                this.lexicalGrammarCurrentCompleteTime = lexicalGrammarCurrentCompleteTime;
            }

            public void setLexicalGrammarCurrentScore(Object lexicalGrammarCurrentScore) {
                this.lexicalGrammarCurrentScore = lexicalGrammarCurrentScore;
            }

            public void setLexicalGrammarCurrentStartTime(Object lexicalGrammarCurrentStartTime) {
                this.lexicalGrammarCurrentStartTime = lexicalGrammarCurrentStartTime;
            }

            public void setLexicalGrammarInitialCompleteTime(Object lexicalGrammarInitialCompleteTime) {
                this.lexicalGrammarInitialCompleteTime = lexicalGrammarInitialCompleteTime;
            }

            public void setLexicalGrammarInitialScore(Object lexicalGrammarInitialScore) {
                this.lexicalGrammarInitialScore = lexicalGrammarInitialScore;
            }

            public void setLexicalGrammarInitialStartTime(Object lexicalGrammarInitialStartTime) {
                this.lexicalGrammarInitialStartTime = lexicalGrammarInitialStartTime;
            }

            public void setReadStatus(Object readStatus) {
                this.readStatus = readStatus;
            }

            public void setReadingComprehensionCurrentCompleteTime(Object readingComprehensionCurrentCompleteTime) {
                this.readingComprehensionCurrentCompleteTime = readingComprehensionCurrentCompleteTime;
            }

            public void setReadingComprehensionCurrentScore(Object readingComprehensionCurrentScore) {
                this.readingComprehensionCurrentScore = readingComprehensionCurrentScore;
            }

            public void setReadingComprehensionCurrentStartTime(Object readingComprehensionCurrentStartTime) {
                this.readingComprehensionCurrentStartTime = readingComprehensionCurrentStartTime;
            }

            public void setReadingComprehensionInitialCompleteTime(Object readingComprehensionInitialCompleteTime) {
                this.readingComprehensionInitialCompleteTime = readingComprehensionInitialCompleteTime;
            }

            public void setReadingComprehensionInitialScore(Object readingComprehensionInitialScore) {
                this.readingComprehensionInitialScore = readingComprehensionInitialScore;
            }

            public void setReadingComprehensionInitialStartTime(Object readingComprehensionInitialStartTime) {
                this.readingComprehensionInitialStartTime = readingComprehensionInitialStartTime;
            }

            public void setResourceId(String resourceId) {
                this.resourceId = resourceId;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setSurplusTime(String surplusTime) {
                this.surplusTime = surplusTime;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            /**
             * Stores the value without comparing it to createTime.
             */
            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserRealName(Object userRealName) {
                this.userRealName = userRealName;
            }

            /**
             * Article record nested in each entry; almost every field is Object, and only
             * booktitle, id and imgurl are String.
             */
            public static class ArticleInfoBean {
                /**
                 * Object fields read as null when not set and can hold values of any type, so two
                 * instances may hold different types in the same field.
                 */
                private Object author;
                private String booktitle;
                private Object content;
                private Object genreid;
                private Object genrename;
                /**
                 * A String id, unlike the int ids in HomeworkStudentBean.
                 */
                private String id;
                /**
                 * Held as plain text; nothing here checks or loads it.
                 */
                private String imgurl;
                private Object lastupdatedate;
                private Object lastupdaterid;
                private Object lesson;
                private Object level;
                private Object lexile;
                private Object makedate;
                private Object makerid;
                private Object number;
                private Object packisbn;
                private Object pagecount;
                private Object plan;
                private Object previewcoachpath;
                private Object resourcesource;
                private Object sentenceKeywords;
                private Object showlevel;
                private Object sort;
                private Object status;
                private Object topicnames;
                private Object wordcount;

                public Object getAuthor() {
                    return author;
                }

                /**
                 * Returns the article's String booktitle, not the Object booktitle of the
                 * enclosing entry.
                 */
                public String getBooktitle() {
                    return booktitle;
                }

                public Object getContent() {
                    return content;
                }

                public Object getGenreid() {
                    return genreid;
                }

                public Object getGenrename() {
                    return genrename;
                }

                public String getId() {
                    return id;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public Object getLastupdatedate() {
                    return lastupdatedate;
                }

                public Object getLastupdaterid() {
                    return lastupdaterid;
                }

                public Object getLesson() {
                    return lesson;
                }

                public Object getLevel() {
                    return level;
                }

                public Object getLexile() {
                    return lexile;
                }

                public Object getMakedate() {
                    return makedate;
                }

                public Object getMakerid() {
                    return makerid;
                }

                public Object getNumber() {
                    return number;
                }

                public Object getPackisbn() {
                    return packisbn;
                }

                public Object getPagecount() {
                    return pagecount;
                }

                public Object getPlan() {
                    return plan;
                }

                public Object getPreviewcoachpath() {
                    return previewcoachpath;
                }

                public Object getResourcesource() {
                    return resourcesource;
                }

                public Object getSentenceKeywords() {
                    return sentenceKeywords;
                }

                public Object getShowlevel() {
                    return showlevel;
                }

                public Object getSort() {
                    return sort;
                }

                public Object getStatus() {
                    return status;
                }

                public Object getTopicnames() {
                    return topicnames;
                }

                public Object getWordcount() {
                    return wordcount;
                }

                public void setAuthor(Object author) {
                    this.author = author;
                }

                /**
                 * Sets only the article's title; the entry's own booktitle field is untouched.
                 */
                public void setBooktitle(String booktitle) {
                    this.booktitle = booktitle;
                }

                public void setContent(Object content) {
                    this.content = content;
                }

                public void setGenreid(Object genreid) {
                    this.genreid = genreid;
                }

                public void setGenrename(Object genrename) {
                    this.genrename = genrename;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public void setLastupdatedate(Object lastupdatedate) {
                    this.lastupdatedate = lastupdatedate;
                }

                public void setLastupdaterid(Object lastupdaterid) {
                    this.lastupdaterid = lastupdaterid;
                }

                public void setLesson(Object lesson) {
                    this.lesson = lesson;
                }

                public void setLevel(Object level) {
                    this.level = level;
                }

                public void setLexile(Object lexile) {
                    this.lexile = lexile;
                }

                public void setMakedate(Object makedate) {
                    this.makedate = makedate;
                }

                public void setMakerid(Object makerid) {
                    this.makerid = makerid;
                }

                public void setNumber(Object number) {
                    this.number = number;
                }

                public void setPackisbn(Object packisbn) {
                    this.packisbn = packisbn;
                }

                public void setPagecount(Object pagecount) {
                    this.pagecount = pagecount;
                }

                public void setPlan(Object plan) {
                    this.plan = plan;
                }

                public void setPreviewcoachpath(Object previewcoachpath) {
                    this.previewcoachpath = previewcoachpath;
                }

                public void setResourcesource(Object resourcesource) {
                    this.resourcesource = resourcesource;
                }

                public void setSentenceKeywords(Object sentenceKeywords) {
                    this.sentenceKeywords = sentenceKeywords;
                }

                public void setShowlevel(Object showlevel) {
                    this.showlevel = showlevel;
                }

                public void setSort(Object sort) {
                    this.sort = sort;
                }

                /**
                 * Accepts any object, so a String status here is possible but not required.
                 */
                public void setStatus(Object status) {
                    this.status = status;
                }

                public void setTopicnames(Object topicnames) {
                    this.topicnames = topicnames;
                }

                public void setWordcount(Object wordcount) {
                    this.wordcount = wordcount;
                }
            }
        }
    }
}
