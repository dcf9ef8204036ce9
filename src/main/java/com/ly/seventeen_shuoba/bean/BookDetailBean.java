/*
 * Holds a detail reply: a result code, a message and a timestamp, all Strings, around one DataBean
 * describing a book. The DataBean carries descriptive strings, numeric counts and levels, a
 * grouped list of sentences and a list of keyword entries. Every member is a plain getter or
 * setter with no checks and no copying.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class BookDetailBean {

    /**
     * Null until set; callers reading book fields must check getData for null first.
     */
    private DataBean data;
    private String resMsg;
    /**
     * resCode and timestamp are Strings, so comparisons against them are text comparisons, not
     * numeric ones.
     */
    private String resCode;
    private String timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Holds the book record itself. Ids and dates are Strings, counts and ordering values are
     * ints, and two fields are typed Object.
     */
    public static class DataBean {

        private String id;
        private String booktitle;
        private String number;
        private String packisbn;
        private String author;
        private String genreid;
        /**
         * genrename and topicnames are typed Object, so callers must check the runtime type before
         * casting. The similarly named genreid, by contrast, is a String.
         */
        private Object genrename;
        /**
         * level is an int while showlevel is a separate String. Nothing here derives one from the
         * other, so they can disagree.
         */
        private int level;
        private String plan;
        private String imgurl;
        private String resourcesource;
        /**
         * wordcount, pagecount, lexile, lesson and sort default to 0, so an unset value cannot be
         * told apart from a real zero.
         */
        private int wordcount;
        private int pagecount;
        private int lexile;
        private int lesson;
        private int sort;
        private String previewcoachpath;
        private String status;
        private String showlevel;
        private Object topicnames;
        /**
         * All four audit fields (last update date and updater id, make date and maker id) are
         * plain Strings with no parsing or format check.
         */
        private String lastupdatedate;
        private String lastupdaterid;
        private String makedate;
        private String makerid;
        /**
         * A list of lists, so reaching one sentence takes two indexes. For example,
         * content.get(1).get(0) is the first entry of the second inner list. The outer list is
         * null until set, and each inner list needs its own check before indexing.
         */
        private List<List<BookSentenceBean>> content;
        private List<SentenceKeywordsBean> sentenceKeywords;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBooktitle() {
            return booktitle;
        }

        public void setBooktitle(String booktitle) {
            this.booktitle = booktitle;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPackisbn() {
            return packisbn;
        }

        public void setPackisbn(String packisbn) {
            this.packisbn = packisbn;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getGenreid() {
            return genreid;
        }

        public void setGenreid(String genreid) {
            this.genreid = genreid;
        }

        public Object getGenrename() {
            return genrename;
        }

        public void setGenrename(Object genrename) {
            this.genrename = genrename;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getResourcesource() {
            return resourcesource;
        }

        public void setResourcesource(String resourcesource) {
            this.resourcesource = resourcesource;
        }

        public int getWordcount() {
            return wordcount;
        }

        public void setWordcount(int wordcount) {
            this.wordcount = wordcount;
        }

        public int getPagecount() {
            return pagecount;
        }

        public void setPagecount(int pagecount) {
            this.pagecount = pagecount;
        }

        public int getLexile() {
            return lexile;
        }

        public void setLexile(int lexile) {
            this.lexile = lexile;
        }

        public int getLesson() {
            return lesson;
        }

        public void setLesson(int lesson) {
            this.lesson = lesson;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getPreviewcoachpath() {
            return previewcoachpath;
        }

        public void setPreviewcoachpath(String previewcoachpath) {
            this.previewcoachpath = previewcoachpath;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        public String getShowlevel() {
            return showlevel;
        }

        public void setShowlevel(String showlevel) {
            this.showlevel = showlevel;
        }


        public Object getTopicnames() {
            return topicnames;
        }

        public void setTopicnames(Object topicnames) {
            this.topicnames = topicnames;
        }

        public String getLastupdatedate() {
            return lastupdatedate;
        }

        public void setLastupdatedate(String lastupdatedate) {
            this.lastupdatedate = lastupdatedate;
        }

        public String getLastupdaterid() {
            return lastupdaterid;
        }

        public void setLastupdaterid(String lastupdaterid) {
            this.lastupdaterid = lastupdaterid;
        }

        public String getMakedate() {
            return makedate;
        }

        public void setMakedate(String makedate) {
            this.makedate = makedate;
        }

        public String getMakerid() {
            return makerid;
        }

        public void setMakerid(String makerid) {
            this.makerid = makerid;
        }

        /**
         * Returns the stored nested list itself, not a copy, so changes made through it change
         * this object.
         */
        public List<List<BookSentenceBean>> getContent() {
            return content;
        }

        /**
         * Keeps the reference passed in, so later changes the caller makes to that list show
         * through getContent.
         */
        public void setContent(List<List<BookSentenceBean>> content) {
            this.content = content;
        }

        public List<SentenceKeywordsBean> getSentenceKeywords() {
            return sentenceKeywords;
        }

        public void setSentenceKeywords(List<SentenceKeywordsBean> sentenceKeywords) {
            this.sentenceKeywords = sentenceKeywords;
        }

        /**
         * One keyword entry, linked to other records only by String ids (own id, article id,
         * sentence id), plus a word, a display type, an instruction text, audit strings and an
         * option list. Nothing here checks those ids against anything.
         */
        public static class SentenceKeywordsBean {

            private String id;
            private String articleid;
            private String sentenceid;
            private String word;
            /**
             * An int that defaults to 0, with no range check in the setter.
             */
            private int displaytype;
            private String questioninstro;
            private String lastupdaterid;
            private String makedate;
            private String makerid;
            private String lastupdatedate;
            /**
             * Declared with a wildcard, so its items can only be read as Object, and nothing
             * except null can be added through this reference.
             */
            private List<?> tSentencekeywordOptionList;


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArticleid() {
                return articleid;
            }

            public void setArticleid(String articleid) {
                this.articleid = articleid;
            }

            public String getSentenceid() {
                return sentenceid;
            }

            public void setSentenceid(String sentenceid) {
                this.sentenceid = sentenceid;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public int getDisplaytype() {
                return displaytype;
            }

            public void setDisplaytype(int displaytype) {
                this.displaytype = displaytype;
            }

            public String getQuestioninstro() {
                return questioninstro;
            }

            public void setQuestioninstro(String questioninstro) {
                this.questioninstro = questioninstro;
            }

            public String getLastupdaterid() {
                return lastupdaterid;
            }

            public void setLastupdaterid(String lastupdaterid) {
                this.lastupdaterid = lastupdaterid;
            }

            public String getMakedate() {
                return makedate;
            }

            public void setMakedate(String makedate) {
                this.makedate = makedate;
            }

            public String getMakerid() {
                return makerid;
            }

            public void setMakerid(String makerid) {
                this.makerid = makerid;
            }

            public String getLastupdatedate() {
                return lastupdatedate;
            }

            public void setLastupdatedate(String lastupdatedate) {
                this.lastupdatedate = lastupdatedate;
            }


            /**
             * Because the accessor names start with two capital letters after get and set, a
             * JavaBeans property view keeps the name as TSentencekeywordOptionList. That differs
             * from the field name tSentencekeywordOptionList, which matters to any tool that maps
             * by property name rather than by field.
             */
            public List<?> getTSentencekeywordOptionList() {
                return tSentencekeywordOptionList;
            }

            /**
             * Stores the given list reference without copying it, so the caller's later changes to
             * that list are visible here.
             */
            public void setTSentencekeywordOptionList(List<?> tSentencekeywordOptionList) {
                this.tSentencekeywordOptionList = tSentencekeywordOptionList;
            }
        }
    }
}
