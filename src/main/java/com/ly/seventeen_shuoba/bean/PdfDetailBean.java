/*
 * Holds a reply made of an int code, a message, a response time, a sign string and one nested
 * ResultBean with the detail record's fields. Every member is a private field with a getter and
 * setter that pass values through unchanged, so no field is derived from another and nothing is
 * validated. Callers read getResult() and then the nested getters; result stays null until set, so
 * that chain fails on a reply without one.
 */
package com.ly.seventeen_shuoba.bean;

public class PdfDetailBean {

    /**
     * Defaults to 0 when never set, so a 0 here can't be told apart from a missing code.
     */
    private int code;
    private String message;
    /**
     * Kept as raw text; nothing here parses it into a date or time.
     */
    private String responseTime;
    private ResultBean result;
    /**
     * Stored as given; nothing in this class computes it or checks it against the other fields.
     */
    private String sign;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns the held reference itself, so changes made through it show in this object.
     */
    public ResultBean getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Flat record of one item: book, plan and source text, grade data, reading-level values,
     * creation and change data, and recommendation data. All fields are private with plain
     * accessors and no logic.
     */
    public static class ResultBean {

        private String author;
        /**
         * The int fields bookLesson, bookPage, bookPlanPage and bookUnit default to 0, so a value
         * that was never set reads as lesson, page or unit 0.
         */
        private int bookLesson;
        private int bookPage;
        private String bookPlan;
        /**
         * The two HtmlUrl fields are plain strings; nothing here checks that they are well-formed
         * links.
         */
        private String bookPlanHtmlUrl;
        private int bookPlanPage;
        private String bookSource;
        private String bookSourceHtmlUrl;
        private String bookTitle;
        private int bookUnit;
        private String code;
        private String cover;
        /**
         * Creation and change times are kept as text, next to an int user id and a string user
         * name for each; the ids default to 0 when absent.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String dataState;
        /**
         * dra and grl are kept as text, while lexile below is an int, so only lexile can be
         * compared numerically without parsing.
         */
        private String dra;
        private String englishGrade;
        private String functions;
        private String genre;
        private int gradeId;
        private String gradeName;
        private String grl;
        /**
         * Defaults to 0, so an id of 0 is indistinguishable from an id that was never set.
         */
        private int id;
        private String keyinfo;
        private int lexile;
        /**
         * Held as an int rather than a boolean, so any int value passes through unchanged.
         */
        private int markRead;
        private String modifyTime;
        private int modifyUserid;
        private String modifyUsername;
        private String passageName;
        /**
         * recommendId defaults to 0 and recommendTime to null when no recommendation data was set.
         */
        private int recommendId;
        private String recommendTime;
        /**
         * Stored as given; this class does no ordering by it.
         */
        private int sequence;
        private String skill;
        private String strategy;
        private String stratification;
        private String topic;
        private int wordCount;

        public String getAuthor() {
            return author;
        }

        public int getBookLesson() {
            return bookLesson;
        }

        public int getBookPage() {
            return bookPage;
        }

        public String getBookPlan() {
            return bookPlan;
        }

        public String getBookPlanHtmlUrl() {
            return bookPlanHtmlUrl;
        }

        public int getBookPlanPage() {
            return bookPlanPage;
        }

        public String getBookSource() {
            return bookSource;
        }

        public String getBookSourceHtmlUrl() {
            return bookSourceHtmlUrl;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public int getBookUnit() {
            return bookUnit;
        }

        public String getCode() {
            return code;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserid() {
            return createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public String getDataState() {
            return dataState;
        }

        public String getDra() {
            return dra;
        }

        public String getEnglishGrade() {
            return englishGrade;
        }

        public String getFunctions() {
            return functions;
        }

        public String getGenre() {
            return genre;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getGrl() {
            return grl;
        }

        public int getId() {
            return id;
        }

        public String getKeyinfo() {
            return keyinfo;
        }

        public int getLexile() {
            return lexile;
        }

        public int getMarkRead() {
            return markRead;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getModifyUserid() {
            return modifyUserid;
        }

        public String getModifyUsername() {
            return modifyUsername;
        }

        public String getPassageName() {
            return passageName;
        }

        public int getRecommendId() {
            return recommendId;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public int getSequence() {
            return sequence;
        }

        public String getSkill() {
            return skill;
        }

        public String getStrategy() {
            return strategy;
        }

        public String getStratification() {
            return stratification;
        }

        public String getTopic() {
            return topic;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * Each setter from here on overwrites one field and keeps no earlier value; passing null
         * clears a string field.
         */
        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBookLesson(int bookLesson) {
            this.bookLesson = bookLesson;
        }

        public void setBookPage(int bookPage) {
            this.bookPage = bookPage;
        }

        public void setBookPlan(String bookPlan) {
            this.bookPlan = bookPlan;
        }

        public void setBookPlanHtmlUrl(String bookPlanHtmlUrl) {
            this.bookPlanHtmlUrl = bookPlanHtmlUrl;
        }

        public void setBookPlanPage(int bookPlanPage) {
            this.bookPlanPage = bookPlanPage;
        }

        public void setBookSource(String bookSource) {
            this.bookSource = bookSource;
        }

        public void setBookSourceHtmlUrl(String bookSourceHtmlUrl) {
            this.bookSourceHtmlUrl = bookSourceHtmlUrl;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public void setBookUnit(int bookUnit) {
            this.bookUnit = bookUnit;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserid(int createUserid) {
            this.createUserid = createUserid;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public void setDataState(String dataState) {
            this.dataState = dataState;
        }

        public void setDra(String dra) {
            this.dra = dra;
        }

        public void setEnglishGrade(String englishGrade) {
            this.englishGrade = englishGrade;
        }

        public void setFunctions(String functions) {
            this.functions = functions;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setGrl(String grl) {
            this.grl = grl;
        }

        /**
         * Any int is accepted, including 0 and negative values.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setKeyinfo(String keyinfo) {
            this.keyinfo = keyinfo;
        }

        public void setLexile(int lexile) {
            this.lexile = lexile;
        }

        public void setMarkRead(int markRead) {
            this.markRead = markRead;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public void setModifyUsername(String modifyUsername) {
            this.modifyUsername = modifyUsername;
        }

        public void setPassageName(String passageName) {
            this.passageName = passageName;
        }

        public void setRecommendId(int recommendId) {
            this.recommendId = recommendId;
        }

        public void setRecommendTime(String recommendTime) {
            this.recommendTime = recommendTime;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public void setStratification(String stratification) {
            this.stratification = stratification;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Accepts any int with no range check, so a negative count is stored as is.
         */
        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
