/*
 * Models a paged response whose top level holds an int code, a responseTime string and a
 * ResultBean. ResultBean carries the paging counters and a list of DataBean rows. Each row covers
 * one answered question: its ids, index, duration, score, answer text, audio reference, start and
 * end times and a last flag. The classes only store values; paging numbers are never
 * cross-checked, and unset fields stay at Java defaults of 0, 0.0f, false or null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamHistroyBean {

    /**
     * code is stored as given; this class does not interpret it, so callers decide which values
     * mean success before reading result.
     */
    private int code;
    private String responseTime;
    /**
     * result stays null until setResult is called, so getResult().getData() throws
     * NullPointerException on a response that never set it.
     */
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
     * Nested static so it can be created without an outer instance; the same paging fields are
     * repeated as separate types in ExamHistroyListBean and ExamModeBean, so a change here does
     * not carry over to them.
     */
    public static class ResultBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;
        private int totalPages;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * getData returns the same list reference that was set, so a caller that modifies it
         * changes this bean's contents; it is null when never set.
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
         * hasNextPage is not derived from pageIndex and totalPages; for pageIndex 2 of totalPages
         * 2 it reads false only if the sender set it false.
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
         * Holds questionId, bigQuestionId and studentExamId side by side without checking that
         * they agree with each other.
         */
        public static class DataBean {

            private int id;
            private int questionId;
            private int bigQuestionId;
            private int examIndex;
            private int duration;
            private float questionScore;
            private String answerContent;
            /**
             * answerAudio is a String, unlike ExamErrBean's File, so it holds text rather than a
             * file object and nothing here resolves or opens it.
             */
            private String answerAudio;
            private int studentExamId;
            private int studentId;
            /**
             * beginTime and endTime are raw strings with no parsing or ordering check, so an
             * endTime earlier than beginTime is accepted as is.
             */
            private String beginTime;
            private String endTime;
            /**
             * isLast is read through isIsLast() and written through setIsLast(); the getter keeps
             * the whole field name after its "is" prefix.
             */
            private boolean isLast;
            private String studentName;
            private int questionNum;
            private int questionType;

            public String getAnswerAudio() {
                return answerAudio;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public int getBigQuestionId() {
                return bigQuestionId;
            }

            public int getDuration() {
                return duration;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getExamIndex() {
                return examIndex;
            }

            public int getId() {
                return id;
            }

            public int getQuestionId() {
                return questionId;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public float getQuestionScore() {
                return questionScore;
            }

            public int getQuestionType() {
                return questionType;
            }

            public int getStudentExamId() {
                return studentExamId;
            }

            public int getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public boolean isIsLast() {
                return isLast;
            }

            public void setAnswerAudio(String answerAudio) {
                this.answerAudio = answerAudio;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setBigQuestionId(int bigQuestionId) {
                this.bigQuestionId = bigQuestionId;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExamIndex(int examIndex) {
                this.examIndex = examIndex;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLast(boolean isLast) {
                this.isLast = isLast;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public void setQuestionScore(float questionScore) {
                this.questionScore = questionScore;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public void setStudentExamId(int studentExamId) {
                this.studentExamId = studentExamId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }
        }
    }
}
