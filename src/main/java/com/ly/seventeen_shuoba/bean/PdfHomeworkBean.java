/*
 * Holds a paged list of homework records: an int code, a response time and a ResultBean with page
 * index, page size, total count, total pages, previous and next flags and a list of DataBean
 * entries. Paging values are stored as given, so no field is computed from another. Each DataBean
 * mixes private fields that have accessors with public fields that are read and written directly.
 * Only DataBean implements Serializable; the two wrapper classes do not.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class PdfHomeworkBean {

    /**
     * Defaults to 0 when never set.
     */
    private int code;
    private String responseTime;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Not Serializable, unlike its DataBean entries, so only the entries can go through Java
     * serialization on their own.
     */
    public static class ResultBean {

        /**
         * Nothing ties these together: totalPages is not worked out from totalCount and pageSize,
         * and the two flags are not derived from pageIndex, so inconsistent input stays
         * inconsistent.
         */
        private int pageIndex;
        private int pageSize;
        private int totalCount;
        private int totalPages;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * Null until setData runs, so an unset list and an empty page are different cases for
         * callers.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Boolean getters put the is prefix on the field name, giving isHasNextPage and
         * isHasPreviousPage.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Declares no serialVersionUID, so Java computes one from the class shape; adding,
         * removing or retyping a field changes it, and instances serialized before the change then
         * fail to load. Serialization also requires each non-transient field's value to be
         * serializable, which includes the elements held in subQuestionExamList.
         */
        public static class DataBean implements Serializable {

            private String answerContent;
            /**
             * A float, so fractional scores are held approximately.
             */
            private float answerScore;
            private String answerVideoPath;
            private int bookPage;
            private String bookSource;
            private String bookSourceHtmlUrl;
            private String bookTitle;
            private String commentTime;
            private int commentUserId;
            private String commentUserName;
            private String exerciseContent;
            /**
             * Held as an int, and no unit is given in this class.
             */
            private int exerciseDuration;
            private String exerciseName;
            /**
             * Passed through unchanged; no allowed values are checked here.
             */
            private int exerciseType;
            private int id;
            /**
             * latest and scored are ints rather than booleans, so any int passes through as given.
             */
            private int latest;
            private int pictureBookExerciseId;
            private int pictureBookId;
            private String scoreTime;
            private int scoreUserId;
            private String scoreUserName;
            private int scored;
            private String scoredComments;
            private int sequence;
            private String submitTime;
            private int userId;
            private String userName;
            private int videoType;
            /**
             * The public fields from here on have no accessors, so code reads and writes them
             * directly, and anything that only uses getters and setters will not see them.
             */
            public String qContent;//题目
            public String qTitle; //听一听，说一说等等

            /**
             * Null unless assigned, so callers must check it before iterating.
             */
            public List<SubQuestionExamListBean> subQuestionExamList;
            public String answerJson;//作答json数据
            /**
             * Kept apart from answerScore above; nothing here relates the two.
             */
            public float systemScore;//系统评分
            /**
             * Defaults to false, so a new instance reads as not submitted until this is set.
             */
            public boolean isSubmit;//是否提交过 false没有提交过 true 提交过
            public String rightAnswer;//计算题答案
            /**
             * accuracy, integrity and fluency are doubles, unlike the float scores, and none has a
             * range check.
             */
            public double accuracy;//准确度
            public double integrity;//完整度
            public double fluency;//流畅度
            /**
             * An int rather than a boolean, passed through as given.
             */
            public int theacherLiked;//老师点赞

            public String getAnswerContent() {
                return answerContent;
            }

            public float getAnswerScore() {
                return answerScore;
            }

            public String getAnswerVideoPath() {
                return answerVideoPath;
            }

            public int getBookPage() {
                return bookPage;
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

            public String getCommentTime() {
                return commentTime;
            }

            public int getCommentUserId() {
                return commentUserId;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getExerciseContent() {
                return exerciseContent;
            }

            public int getExerciseDuration() {
                return exerciseDuration;
            }

            public String getExerciseName() {
                return exerciseName;
            }

            public int getExerciseType() {
                return exerciseType;
            }

            public int getId() {
                return id;
            }

            public int getLatest() {
                return latest;
            }

            public int getPictureBookExerciseId() {
                return pictureBookExerciseId;
            }

            public int getPictureBookId() {
                return pictureBookId;
            }

            public String getScoreTime() {
                return scoreTime;
            }

            public int getScoreUserId() {
                return scoreUserId;
            }

            public String getScoreUserName() {
                return scoreUserName;
            }

            public int getScored() {
                return scored;
            }

            public String getScoredComments() {
                return scoredComments;
            }

            public int getSequence() {
                return sequence;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getVideoType() {
                return videoType;
            }

            /**
             * Setters from here on overwrite their field and keep no earlier value.
             */
            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public void setAnswerScore(float answerScore) {
                this.answerScore = answerScore;
            }

            public void setAnswerVideoPath(String answerVideoPath) {
                this.answerVideoPath = answerVideoPath;
            }

            public void setBookPage(int bookPage) {
                this.bookPage = bookPage;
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

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public void setCommentUserId(int commentUserId) {
                this.commentUserId = commentUserId;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public void setExerciseContent(String exerciseContent) {
                this.exerciseContent = exerciseContent;
            }

            public void setExerciseDuration(int exerciseDuration) {
                this.exerciseDuration = exerciseDuration;
            }

            public void setExerciseName(String exerciseName) {
                this.exerciseName = exerciseName;
            }

            public void setExerciseType(int exerciseType) {
                this.exerciseType = exerciseType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatest(int latest) {
                this.latest = latest;
            }

            public void setPictureBookExerciseId(int pictureBookExerciseId) {
                this.pictureBookExerciseId = pictureBookExerciseId;
            }

            public void setPictureBookId(int pictureBookId) {
                this.pictureBookId = pictureBookId;
            }

            public void setScoreTime(String scoreTime) {
                this.scoreTime = scoreTime;
            }

            public void setScoreUserId(int scoreUserId) {
                this.scoreUserId = scoreUserId;
            }

            public void setScoreUserName(String scoreUserName) {
                this.scoreUserName = scoreUserName;
            }

            public void setScored(int scored) {
                this.scored = scored;
            }

            public void setScoredComments(String scoredComments) {
                this.scoredComments = scoredComments;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }
        }
    }
}
