/*
 * Models a paged list of exam attempts. A top-level code and responseTime wrap a ResultBean with
 * paging counters and a list of DataBean entries. Each entry holds ids, timing, counts, scores,
 * ranking and several state flags. Every field is written only through its setter and read back
 * unchanged, so related pairs such as finalScore and fullScore stay consistent only if the sender
 * made them so. Unset numbers read as 0 or 0.0f, flags as false, and strings or the list as null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamHistroyListBean {

    /**
     * code is kept as received; deciding which values mean success is left to the caller.
     */
    private int code;
    private String responseTime;
    /**
     * Null until set, so chained access through getResult() needs a null check first.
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
     * A separate type from ExamHistroyBean.ResultBean even though the paging fields match; the two
     * cannot be assigned to each other and each must be edited on its own.
     */
    public static class ResultBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;
        private int totalPages;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * Returned as the same reference that was set; a loop over it must handle null separately
         * from an empty list.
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
         * One entry per exam attempt; nothing ties its flags together, so isSubmit false with
         * isScored true is stored as given.
         */
        public static class DataBean {

            private int id;
            private int studentId;
            /**
             * studentId, loginName and studentName are independent fields; setting one never
             * updates the others.
             */
            private String loginName;
            private String studentName;
            private int examIndex;
            /**
             * examDuration, duration and durationSecond are three independent ints; none is
             * computed from another or from beginTime and endTime.
             */
            private int examDuration;
            private String beginTime;
            /**
             * The flags isScored, isLast, isLastScored and isSubmit are read through getters named
             * isIs..., such as isIsScored(), and written through setters named setIs....
             */
            private boolean isScored;
            private int classId;
            private int schoolId;
            private int containerId;
            /**
             * scoredTime, like beginTime and endTime, is an unparsed String and stays null if
             * never set.
             */
            private String scoredTime;
            private int examType;
            private int questionCount;
            /**
             * questionCount and examQuestionCount are both kept, and neither is checked against
             * the other or against wrongAnswerCount.
             */
            private int examQuestionCount;
            private boolean isLast;
            private int wrongAnswerCount;
            /**
             * Any percentage must be computed by the caller, e.g. finalScore 42.5 over fullScore
             * 50 gives 0.85. A fullScore of 0 yields Infinity or NaN under float division rather
             * than an exception.
             */
            private float finalScore;
            private float fullScore;
            private String endTime;
            private boolean isLastScored;
            private boolean isSubmit;
            private int duration;
            /**
             * rankScore is a float and rankScoreType a String; the class never uses the type to
             * interpret the score.
             */
            private float rankScore;
            private String rankScoreType;
            private int resourcePackageId;
            private int durationSecond;

            public String getBeginTime() {
                return beginTime;
            }

            public int getClassId() {
                return classId;
            }

            public int getContainerId() {
                return containerId;
            }

            public int getDuration() {
                return duration;
            }

            public int getDurationSecond() {
                return durationSecond;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getExamDuration() {
                return examDuration;
            }

            public int getExamIndex() {
                return examIndex;
            }

            public int getExamQuestionCount() {
                return examQuestionCount;
            }

            public int getExamType() {
                return examType;
            }

            public float getFinalScore() {
                return finalScore;
            }

            public float getFullScore() {
                return fullScore;
            }

            public int getId() {
                return id;
            }

            public String getLoginName() {
                return loginName;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public float getRankScore() {
                return rankScore;
            }

            public String getRankScoreType() {
                return rankScoreType;
            }

            public int getResourcePackageId() {
                return resourcePackageId;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public String getScoredTime() {
                return scoredTime;
            }

            public int getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public int getWrongAnswerCount() {
                return wrongAnswerCount;
            }

            public boolean isIsLast() {
                return isLast;
            }

            public boolean isIsLastScored() {
                return isLastScored;
            }

            public boolean isIsScored() {
                return isScored;
            }

            public boolean isIsSubmit() {
                return isSubmit;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public void setContainerId(int containerId) {
                this.containerId = containerId;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setDurationSecond(int durationSecond) {
                this.durationSecond = durationSecond;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setExamDuration(int examDuration) {
                this.examDuration = examDuration;
            }

            public void setExamIndex(int examIndex) {
                this.examIndex = examIndex;
            }

            public void setExamQuestionCount(int examQuestionCount) {
                this.examQuestionCount = examQuestionCount;
            }

            public void setExamType(int examType) {
                this.examType = examType;
            }

            public void setFinalScore(float finalScore) {
                this.finalScore = finalScore;
            }

            public void setFullScore(float fullScore) {
                this.fullScore = fullScore;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLast(boolean isLast) {
                this.isLast = isLast;
            }

            public void setIsLastScored(boolean isLastScored) {
                this.isLastScored = isLastScored;
            }

            public void setIsScored(boolean isScored) {
                this.isScored = isScored;
            }

            public void setIsSubmit(boolean isSubmit) {
                this.isSubmit = isSubmit;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public void setRankScore(float rankScore) {
                this.rankScore = rankScore;
            }

            public void setRankScoreType(String rankScoreType) {
                this.rankScoreType = rankScoreType;
            }

            /**
             * Setters accept any int, including 0 and negatives, and 0 is also what an unset id
             * reads as, so the two cannot be told apart.
             */
            public void setResourcePackageId(int resourcePackageId) {
                this.resourcePackageId = resourcePackageId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setScoredTime(String scoredTime) {
                this.scoredTime = scoredTime;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public void setWrongAnswerCount(int wrongAnswerCount) {
                this.wrongAnswerCount = wrongAnswerCount;
            }
        }
    }
}
