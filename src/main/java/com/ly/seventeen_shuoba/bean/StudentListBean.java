/*
 * Holds a response with a code, a responseTime and a list of ResultBean entries, each describing
 * one exam item with container, resource, creator and modifier details, a final score and its own
 * list of score-level records. Values go in through setters and come out through getters
 * unchanged, except examinationType, pushedClassId and isScoreType, which are public fields with
 * no accessors. Setters store the list reference they are given, so a later change to a list
 * passed in shows through the getter.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only StudentExamScoreLevelDataBean implements Serializable; this class and ResultBean do not,
 * and none declares a constructor, so fields start as 0, null or false.
 */
public class StudentListBean {

    private int code;
    private String responseTime;
    /**
     * Null until setResult runs, so callers must tell an empty list apart from a missing one.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries exist without an outer StudentListBean instance.
     */
    public static class ResultBean {

        private String containerName;
        private int subQuestionCount;
        /**
         * dataState is text, not a number, and is kept exactly as set.
         */
        private String dataState;
        private int createUserid;
        private String modifyUsername;
        private int modifyUserid;
        private String iconPath;
        private int containerId;
        /**
         * isUnLock is an int, so values other than 0 and 1 can be stored.
         */
        private int isUnLock;
        private int examIndex;
        private int id;
        /**
         * canExamTimes is a plain count; nothing here decrements it or compares it with the score
         * records.
         */
        private int canExamTimes;
        private int resourceId;
        private int examQuestionCount;
        private String createUsername;
        private String createTime;
        private String modifyTime;
        private String resourceName;
        /**
         * One entry may carry many score-level records; the getter returns the same list object,
         * so edits through it change this entry.
         */
        private List<StudentExamScoreLevelDataBean> scoreLevelDetails;
        /**
         * A float keeps about seven significant digits; for example 89.95f is held as the nearest
         * binary value, slightly off from 89.95.
         */
        private float finalScore;
        /**
         * Public fields with no getter or setter; code reads and writes them directly.
         */
        public int examinationType;
        public int pushedClassId;

        public int getCanExamTimes() {
            return canExamTimes;
        }

        public int getContainerId() {
            return containerId;
        }

        public String getContainerName() {
            return containerName;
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

        public int getExamIndex() {
            return examIndex;
        }

        public int getExamQuestionCount() {
            return examQuestionCount;
        }

        public float getFinalScore() {
            return finalScore;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getId() {
            return id;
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

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public List<StudentExamScoreLevelDataBean> getScoreLevelDetails() {
            return scoreLevelDetails;
        }

        public int getSubQuestionCount() {
            return subQuestionCount;
        }

        /**
         * Returns the int as stored. JavaBeans introspection treats an is-prefixed method as a
         * getter only when it returns boolean, so it sees setUnLock as a write-only property named
         * unLock.
         */
        public int isUnLock() {
            return isUnLock;
        }

        public void setCanExamTimes(int canExamTimes) {
            this.canExamTimes = canExamTimes;
        }

        public void setContainerId(int containerId) {
            this.containerId = containerId;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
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

        public void setExamIndex(int examIndex) {
            this.examIndex = examIndex;
        }

        public void setExamQuestionCount(int examQuestionCount) {
            this.examQuestionCount = examQuestionCount;
        }

        public void setFinalScore(float finalScore) {
            this.finalScore = finalScore;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setScoreLevelDetails(List<StudentExamScoreLevelDataBean> scoreLevelDetails) {
            this.scoreLevelDetails = scoreLevelDetails;
        }

        public void setSubQuestionCount(int subQuestionCount) {
            this.subQuestionCount = subQuestionCount;
        }

        /**
         * Writes the isUnLock field; the parameter name differs from the field, so no this. prefix
         * is needed.
         */
        public void setUnLock(int unLock) {
            isUnLock = unLock;
        }

        /**
         * Implements Serializable by itself, and as a static nested class it holds no outer
         * reference, so one record can be serialized alone.
         */
        public static class StudentExamScoreLevelDataBean implements Serializable {

            private int questionCount;
            private String examEndTime;
            /**
             * The field is named isScored but the accessors are isScored() and setScored(), so the
             * JavaBeans property name is scored; code that maps by field name sees isScored
             * instead.
             */
            private boolean isScored;
            private int examIndex;
            private int examQuestionCount;
            private int examType;
            private float score;
            private int studentExamId;
            /**
             * Same split as isScored: the field is isSubmit, the property is submit.
             */
            private boolean isSubmit;
            private int wrongAnswerCount;
            /**
             * scoreState and rankScoreType are Strings held as given; nothing here maps them to
             * fixed values.
             */
            private String scoreState;
            private String rankScoreType;
            /**
             * Public int with no accessor, separate from the boolean isScored; nothing links the
             * two.
             */
            public int isScoreType;

            public String getExamEndTime() {
                return examEndTime;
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

            public String getRankScoreType() {
                return rankScoreType;
            }

            public float getScore() {
                return score;
            }

            public String getScoreState() {
                return scoreState;
            }

            public int getStudentExamId() {
                return studentExamId;
            }

            public int getWrongAnswerCount() {
                return wrongAnswerCount;
            }

            /**
             * Boolean fields default to false, so this returns false until setScored(true) runs.
             */
            public boolean isScored() {
                return isScored;
            }

            public boolean isSubmit() {
                return isSubmit;
            }

            public void setExamEndTime(String examEndTime) {
                this.examEndTime = examEndTime;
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

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public void setRankScoreType(String rankScoreType) {
                this.rankScoreType = rankScoreType;
            }

            /**
             * Stores the float as given with no range check, so negative or very large scores are
             * kept.
             */
            public void setScore(float score) {
                this.score = score;
            }

            public void setScoreState(String scoreState) {
                this.scoreState = scoreState;
            }

            public void setScored(boolean scored) {
                isScored = scored;
            }

            public void setStudentExamId(int studentExamId) {
                this.studentExamId = studentExamId;
            }

            public void setSubmit(boolean submit) {
                isSubmit = submit;
            }

            /**
             * Stored independently of questionCount, so nothing keeps wrongAnswerCount at or below
             * it.
             */
            public void setWrongAnswerCount(int wrongAnswerCount) {
                this.wrongAnswerCount = wrongAnswerCount;
            }
        }
    }
}
