/*
 * Models a paged response of exam entries: code and responseTime wrap a ResultBean with paging
 * counters and a list of DataBean items. Each DataBean carries ids for the student, school, class
 * and container. It also holds the full score, index, start time, duration, type, question counts,
 * resource package id and three state flags. Values are only stored and returned; no result is
 * derived and nothing checks the flags or counts against one another.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamModeBean {

    private int code;
    private String responseTime;
    /**
     * Null until set, so getResult().getData() needs both levels null-checked.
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
     * Its own type, not shared with the matching ResultBean classes in ExamHistroyBean and
     * ExamHistroyListBean, so edits to one paging shape do not reach the others.
     */
    public static class ResultBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;
        /**
         * totalPages is not computed from totalCount and pageSize; for totalCount 45 and pageSize
         * 20 the expected figure is 3, but this class keeps whatever value it is given.
         */
        private int totalPages;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        /**
         * Returned as the same list reference that was stored, so modifying it through the getter
         * changes this bean.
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
         * Every field here also appears in ExamHistroyListBean.DataBean with the same name and
         * type, so values can be copied across one setter at a time.
         */
        public static class DataBean {
            private int id;
            /**
             * The three flags are independent booleans read through isIsLast(), isIsScored() and
             * isIsSubmit(), and all default to false.
             */
            private boolean isLast;
            private boolean isScored;
            private boolean isSubmit;
            private int studentId;
            private int schoolId;
            private int classId;
            private String studentName;
            private float fullScore;
            private int examIndex;
            /**
             * beginTime is an unparsed String, stored exactly as given.
             */
            private String beginTime;
            private int containerId;
            private int examDuration;
            private int examType;
            private int questionCount;
            private int resourcePackageId;

            public String getBeginTime() {
                return beginTime;
            }

            public int getClassId() {
                return classId;
            }

            public int getContainerId() {
                return containerId;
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

            public int getQuestionCount() {
                return questionCount;
            }

            public int getResourcePackageId() {
                return resourcePackageId;
            }

            /**
             * Declared between methods but still an ordinary instance field; it reads 0 until
             * setExamQuestionCount is called, whatever its position in the class body.
             */
            private int examQuestionCount;

            public float getFullScore() {
                return fullScore;
            }

            public int getSchoolId() {
                return schoolId;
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

            public boolean isIsScored() {
                return isScored;
            }

            public boolean isIsSubmit() {
                return isSubmit;
            }

            public void setFullScore(float fullScore) {
                this.fullScore = fullScore;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public void setIsLast(boolean isLast) {
                this.isLast = isLast;
            }

            public void setIsScored(boolean isScored) {
                this.isScored = isScored;
            }

            public void setIsSubmit(boolean isSubmit) {
                this.isSubmit = isSubmit;
            }

            public void setExamType(int examType) {
                this.examType = examType;
            }

            public void setExamDuration(int examDuration) {
                this.examDuration = examDuration;
            }

            public void setContainerId(int containerId) {
                this.containerId = containerId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public void setExamQuestionCount(int examQuestionCount) {
                this.examQuestionCount = examQuestionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setExamIndex(int examIndex) {
                this.examIndex = examIndex;
            }

            /**
             * resourcePackageId accepts any int, and 0 is also what an unset value reads as, so
             * the two cannot be told apart.
             */
            public void setResourcePackageId(int resourcePackageId) {
                this.resourcePackageId = resourcePackageId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }
    }
}
