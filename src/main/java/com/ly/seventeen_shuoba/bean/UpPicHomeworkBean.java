/*
 * Holds a reply that wraps one homework record in three nested levels. The outer class carries a
 * status code, a message, a response time and a sign next to a ResultBean. The ResultBean carries
 * the submission with its scoring, commenting and book fields, plus a PictureBookExerciseBean,
 * which in turn carries a PictureBookBean with book metadata. Every class is a mutable holder with
 * an implicit no-argument constructor and one getter and one setter per field, and none of them
 * validates, converts or copies a value. Data is reached downward by reference through
 * getResult().getPictureBookExercise().getPictureBook(), and no method needs another to be called
 * first.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Outer reply object. Its fields start as 0 or null and keep those values until a setter runs, so
 * a code that was never set reads as 0 and cannot be told apart from a code that was set to 0.
 */
public class UpPicHomeworkBean {
    /**
     * A plain int, so any value from -2,147,483,648 to 2,147,483,647 is kept as given; nothing in
     * this class compares it with any expected value, so that decision belongs to the caller.
     */
    private int code;
    private String message;
    /**
     * Kept as text exactly as set; no date parsing happens here, so any format check has to be
     * done by whoever reads it, and the same holds for every time field in the nested classes.
     */
    private String responseTime;
    /**
     * Null until setResult runs, so a caller must check it before chaining into the nested
     * getters, or the first call on it throws NullPointerException.
     */
    private ResultBean result;
    /**
     * Stored and returned unchanged; this class neither computes nor checks it, so any checking
     * has to happen outside.
     */
    private String sign;

    public int getCode() {
        return code;
    }

    /**
     * May return null when no message was set, since the field has no default text.
     */
    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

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

    /**
     * Replaces the reference without copying, so the caller and this object share one ResultBean,
     * and later changes made through either one are seen by both.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Static nested, so it can be created on its own as new UpPicHomeworkBean.ResultBean() without
     * an outer instance, and reflection-based code can build it through its implicit no-argument
     * constructor.
     */
    public static class ResultBean {
        /**
         * The first nine fields, from id to sequence, repeat with the same names in both nested
         * classes, but each level holds its own copies; setting id here leaves the id of the
         * nested PictureBookExerciseBean untouched.
         */
        private int id;
        private String dataState;
        private int createUserid;
        private String createUsername;
        private String createTime;
        private int modifyUserid;
        private String modifyUsername;
        private String modifyTime;
        private int sequence;
        private int latest;
        private int userId;
        private String userName;
        private int rankType;
        /**
         * Stars, scores and durations are plain ints with no range check, so setStars(-1) or
         * setAnswerScore(1000) are stored exactly as given and any limit has to be enforced by the
         * caller.
         */
        private int stars;
        private int scored;
        private String scoreTime;
        private String scoredComments;
        private int scoreUserId;
        private String scoreUserName;
        private String schoolName;

        /**
         * These accessors use schoolId before its declaration further down; Java resolves fields
         * by class scope, so where the declaration sits has no effect on behaviour, and moving it
         * changes nothing.
         */
        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        private int schoolId;
        private String bookTitle;
        private String bookSource;
        private String bookSourceHtmlUrl;
        private int bookPage;
        private String beginTime;
        private String endTime;
        private String exerciseName;
        private int exerciseType;
        /**
         * These two ids sit beside the pictureBookExercise object, whose own id and pictureBookId
         * are separate fields; nothing keeps them equal, so a reader that takes the value from one
         * place can see a different number than a reader that takes it from the other.
         */
        private int pictureBookExerciseId;
        private int pictureBookId;
        /**
         * Null until set, and it holds a reference to the nested exercise rather than a copy.
         */
        private PictureBookExerciseBean pictureBookExercise;
        /**
         * Answer text and video path are stored as given; an empty string and null stay distinct,
         * since no setter normalises either one.
         */
        private String answerContent;
        private String answerVideoPath;
        private int duration;
        private String commentTime;
        private int commentUserId;
        private String commentUserName;
        /**
         * exerciseDuration and duration are two independent ints; neither is derived from the
         * other or from beginTime and endTime.
         */
        private int exerciseDuration;
        private String submitTime;
        private int answerScore;
        private int videoType;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        /**
         * Declared after the schoolName accessors, with its own getter and setter at the end of
         * ResultBean; the nested exercise holds a separate exerciseContent, and the two are not
         * linked.
         */
        private String exerciseContent;

        public int getId() {
            return id;
        }

        public String getDataState() {
            return dataState;
        }

        public int getCreateUserid() {
            return createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getModifyUserid() {
            return modifyUserid;
        }

        public String getModifyUsername() {
            return modifyUsername;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getSequence() {
            return sequence;
        }

        public int getLatest() {
            return latest;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getRankType() {
            return rankType;
        }

        public int getStars() {
            return stars;
        }

        public int getScored() {
            return scored;
        }

        public String getScoreTime() {
            return scoreTime;
        }

        public String getScoredComments() {
            return scoredComments;
        }

        public int getScoreUserId() {
            return scoreUserId;
        }

        public String getScoreUserName() {
            return scoreUserName;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getBookSource() {
            return bookSource;
        }

        public String getBookSourceHtmlUrl() {
            return bookSourceHtmlUrl;
        }

        public int getBookPage() {
            return bookPage;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public int getExerciseType() {
            return exerciseType;
        }

        public int getPictureBookExerciseId() {
            return pictureBookExerciseId;
        }

        public int getPictureBookId() {
            return pictureBookId;
        }

        /**
         * Returns the live nested object, so setters called on it change this record too; for
         * example, after getPictureBookExercise().setScore(5), a later
         * getPictureBookExercise().getScore() returns 5.
         */
        public PictureBookExerciseBean getPictureBookExercise() {
            return pictureBookExercise;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerVideoPath() {
            return answerVideoPath;
        }

        public int getDuration() {
            return duration;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public int getExerciseDuration() {
            return exerciseDuration;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public int getAnswerScore() {
            return answerScore;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDataState(String dataState) {
            this.dataState = dataState;
        }

        public void setCreateUserid(int createUserid) {
            this.createUserid = createUserid;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyUserid(int modifyUserid) {
            this.modifyUserid = modifyUserid;
        }

        public void setModifyUsername(String modifyUsername) {
            this.modifyUsername = modifyUsername;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setLatest(int latest) {
            this.latest = latest;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setScored(int scored) {
            this.scored = scored;
        }

        public void setScoreTime(String scoreTime) {
            this.scoreTime = scoreTime;
        }

        public void setScoredComments(String scoredComments) {
            this.scoredComments = scoredComments;
        }

        public void setScoreUserId(int scoreUserId) {
            this.scoreUserId = scoreUserId;
        }

        public void setScoreUserName(String scoreUserName) {
            this.scoreUserName = scoreUserName;
        }

        public void setBookTitle(String bookTitle) {
            this.bookTitle = bookTitle;
        }

        public void setBookSource(String bookSource) {
            this.bookSource = bookSource;
        }

        public void setBookSourceHtmlUrl(String bookSourceHtmlUrl) {
            this.bookSourceHtmlUrl = bookSourceHtmlUrl;
        }

        public void setBookPage(int bookPage) {
            this.bookPage = bookPage;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }

        public void setExerciseType(int exerciseType) {
            this.exerciseType = exerciseType;
        }

        public void setPictureBookExerciseId(int pictureBookExerciseId) {
            this.pictureBookExerciseId = pictureBookExerciseId;
        }

        public void setPictureBookId(int pictureBookId) {
            this.pictureBookId = pictureBookId;
        }

        /**
         * Stores the reference as passed, null included; passing null detaches the nested
         * exercise, and every chain through it must then check for null.
         */
        public void setPictureBookExercise(PictureBookExerciseBean pictureBookExercise) {
            this.pictureBookExercise = pictureBookExercise;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setAnswerVideoPath(String answerVideoPath) {
            this.answerVideoPath = answerVideoPath;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public void setExerciseDuration(int exerciseDuration) {
            this.exerciseDuration = exerciseDuration;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setAnswerScore(int answerScore) {
            this.answerScore = answerScore;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getExerciseContent() {
            return exerciseContent;
        }

        public void setExerciseContent(String exerciseContent) {
            this.exerciseContent = exerciseContent;
        }

        /**
         * Static nested inside ResultBean and named as
         * UpPicHomeworkBean.ResultBean.PictureBookExerciseBean. Seven fields repeat names found on
         * ResultBean (bookTitle, exerciseName, exerciseContent, duration, videoType, exerciseType
         * and pictureBookId), but they are stored independently here, and setting one side never
         * updates the other.
         */
        public static class PictureBookExerciseBean {
            private int id;
            private String dataState;
            private int createUserid;
            private String createUsername;
            private String createTime;
            private int modifyUserid;
            private String modifyUsername;
            private String modifyTime;
            private int sequence;
            private int pictureBookId;
            private String exerciseName;
            private String bookTitle;
            private String exerciseContent;
            private int duration;
            private String videoPath;
            private int videoType;
            private int exerciseType;
            /**
             * A plain int score with no bounds, kept separately from answerScore on ResultBean.
             */
            private int score;
            /**
             * An int tops out at 2,147,483,647, so a larger value cannot be held in this field.
             */
            private int videoSize;
            /**
             * Null until set; it is the third and deepest level of the reply.
             */
            private PictureBookBean pictureBook;

            public int getId() {
                return id;
            }

            public String getDataState() {
                return dataState;
            }

            public int getCreateUserid() {
                return createUserid;
            }

            public String getCreateUsername() {
                return createUsername;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getModifyUserid() {
                return modifyUserid;
            }

            public String getModifyUsername() {
                return modifyUsername;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public int getSequence() {
                return sequence;
            }

            public int getPictureBookId() {
                return pictureBookId;
            }

            public String getExerciseName() {
                return exerciseName;
            }

            public String getBookTitle() {
                return bookTitle;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }

            public int getDuration() {
                return duration;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public int getVideoType() {
                return videoType;
            }

            public int getExerciseType() {
                return exerciseType;
            }

            public int getScore() {
                return score;
            }

            public int getVideoSize() {
                return videoSize;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDataState(String dataState) {
                this.dataState = dataState;
            }

            public void setCreateUserid(int createUserid) {
                this.createUserid = createUserid;
            }

            public void setCreateUsername(String createUsername) {
                this.createUsername = createUsername;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setModifyUserid(int modifyUserid) {
                this.modifyUserid = modifyUserid;
            }

            public void setModifyUsername(String modifyUsername) {
                this.modifyUsername = modifyUsername;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setPictureBookId(int pictureBookId) {
                this.pictureBookId = pictureBookId;
            }

            public void setExerciseName(String exerciseName) {
                this.exerciseName = exerciseName;
            }

            public void setBookTitle(String bookTitle) {
                this.bookTitle = bookTitle;
            }

            public void setExerciseContent(String exerciseContent) {
                this.exerciseContent = exerciseContent;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public void setExerciseType(int exerciseType) {
                this.exerciseType = exerciseType;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setVideoSize(int videoSize) {
                this.videoSize = videoSize;
            }

            /**
             * Placed after the other setters, though the order of members has no effect. The full
             * path from the top is getResult().getPictureBookExercise().getPictureBook(), which
             * needs a null check at each of its three steps.
             */
            public PictureBookBean getPictureBook() {
                return pictureBook;
            }

            /**
             * Replaces the reference without copying, so the book object is shared with the
             * caller.
             */
            public void setPictureBook(PictureBookBean pictureBook) {
                this.pictureBook = pictureBook;
            }

            /**
             * Deepest level: every field is an int or a String, and Strings cannot be changed in
             * place, so copying its fields one by one gives a copy that does not share state with
             * this object.
             */
            public static class PictureBookBean {
                private int id;
                private String dataState;
                private int createUserid;
                private String createUsername;
                private String createTime;
                private int modifyUserid;
                private String modifyUsername;
                private String modifyTime;
                private int sequence;
                /**
                 * bookTitle, bookSource, bookPage and bookSourceHtmlUrl also appear on ResultBean;
                 * the two sets are separate fields, and nothing copies one into the other.
                 */
                private String bookTitle;
                private String bookSource;
                private int bookPage;
                private String bookSourceHtmlUrl;
                private String bookPlan;
                private String bookPlanHtmlUrl;
                /**
                 * gradeId and gradeName are stored separately, so setting one does not change the
                 * other, and the two can disagree.
                 */
                private int gradeId;
                private String gradeName;
                private String passageName;
                private String genre;
                private int lexile;
                private String topic;
                private String functions;
                private String strategy;
                private String skill;
                private String keyinfo;
                /**
                 * An int rather than a boolean, so any int value is accepted, and callers decide
                 * which values count.
                 */
                private int markRead;
                private int wordCount;
                private String englishGrade;
                private int bookUnit;
                private int bookLesson;
                /**
                 * This code is a String, unlike the int code on the outer reply; the two share
                 * only a name.
                 */
                private String code;
                private String dra;
                private String cover;
                private String author;
                private String grl;
                private String stratification;
                /**
                 * bookPlanPage is independent of bookPage; neither is computed from the other.
                 */
                private int bookPlanPage;
                /**
                 * recommendId and recommendTime are set independently, so a record can hold one
                 * without the other.
                 */
                private int recommendId;
                private String recommendTime;

                public int getId() {
                    return id;
                }

                public String getDataState() {
                    return dataState;
                }

                public int getCreateUserid() {
                    return createUserid;
                }

                public String getCreateUsername() {
                    return createUsername;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getModifyUserid() {
                    return modifyUserid;
                }

                public String getModifyUsername() {
                    return modifyUsername;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public int getSequence() {
                    return sequence;
                }

                public String getBookTitle() {
                    return bookTitle;
                }

                public String getBookSource() {
                    return bookSource;
                }

                public int getBookPage() {
                    return bookPage;
                }

                public String getBookSourceHtmlUrl() {
                    return bookSourceHtmlUrl;
                }

                public String getBookPlan() {
                    return bookPlan;
                }

                public String getBookPlanHtmlUrl() {
                    return bookPlanHtmlUrl;
                }

                public int getGradeId() {
                    return gradeId;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public String getPassageName() {
                    return passageName;
                }

                public String getGenre() {
                    return genre;
                }

                public int getLexile() {
                    return lexile;
                }

                public String getTopic() {
                    return topic;
                }

                public String getFunctions() {
                    return functions;
                }

                public String getStrategy() {
                    return strategy;
                }

                public String getSkill() {
                    return skill;
                }

                public String getKeyinfo() {
                    return keyinfo;
                }

                public int getMarkRead() {
                    return markRead;
                }

                public int getWordCount() {
                    return wordCount;
                }

                public String getEnglishGrade() {
                    return englishGrade;
                }

                public int getBookUnit() {
                    return bookUnit;
                }

                public int getBookLesson() {
                    return bookLesson;
                }

                public String getCode() {
                    return code;
                }

                public String getDra() {
                    return dra;
                }

                public String getCover() {
                    return cover;
                }

                public String getAuthor() {
                    return author;
                }

                public String getGrl() {
                    return grl;
                }

                public String getStratification() {
                    return stratification;
                }

                public int getBookPlanPage() {
                    return bookPlanPage;
                }

                public int getRecommendId() {
                    return recommendId;
                }

                public String getRecommendTime() {
                    return recommendTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setDataState(String dataState) {
                    this.dataState = dataState;
                }

                public void setCreateUserid(int createUserid) {
                    this.createUserid = createUserid;
                }

                public void setCreateUsername(String createUsername) {
                    this.createUsername = createUsername;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setModifyUserid(int modifyUserid) {
                    this.modifyUserid = modifyUserid;
                }

                public void setModifyUsername(String modifyUsername) {
                    this.modifyUsername = modifyUsername;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public void setBookTitle(String bookTitle) {
                    this.bookTitle = bookTitle;
                }

                public void setBookSource(String bookSource) {
                    this.bookSource = bookSource;
                }

                public void setBookPage(int bookPage) {
                    this.bookPage = bookPage;
                }

                public void setBookSourceHtmlUrl(String bookSourceHtmlUrl) {
                    this.bookSourceHtmlUrl = bookSourceHtmlUrl;
                }

                public void setBookPlan(String bookPlan) {
                    this.bookPlan = bookPlan;
                }

                public void setBookPlanHtmlUrl(String bookPlanHtmlUrl) {
                    this.bookPlanHtmlUrl = bookPlanHtmlUrl;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public void setPassageName(String passageName) {
                    this.passageName = passageName;
                }

                public void setGenre(String genre) {
                    this.genre = genre;
                }

                public void setLexile(int lexile) {
                    this.lexile = lexile;
                }

                public void setTopic(String topic) {
                    this.topic = topic;
                }

                public void setFunctions(String functions) {
                    this.functions = functions;
                }

                public void setStrategy(String strategy) {
                    this.strategy = strategy;
                }

                public void setSkill(String skill) {
                    this.skill = skill;
                }

                public void setKeyinfo(String keyinfo) {
                    this.keyinfo = keyinfo;
                }

                public void setMarkRead(int markRead) {
                    this.markRead = markRead;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }

                public void setEnglishGrade(String englishGrade) {
                    this.englishGrade = englishGrade;
                }

                public void setBookUnit(int bookUnit) {
                    this.bookUnit = bookUnit;
                }

                public void setBookLesson(int bookLesson) {
                    this.bookLesson = bookLesson;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDra(String dra) {
                    this.dra = dra;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setGrl(String grl) {
                    this.grl = grl;
                }

                public void setStratification(String stratification) {
                    this.stratification = stratification;
                }

                public void setBookPlanPage(int bookPlanPage) {
                    this.bookPlanPage = bookPlanPage;
                }

                public void setRecommendId(int recommendId) {
                    this.recommendId = recommendId;
                }

                public void setRecommendTime(String recommendTime) {
                    this.recommendTime = recommendTime;
                }
            }
        }
    }
}
