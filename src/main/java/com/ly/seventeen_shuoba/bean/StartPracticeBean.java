/*
 * Holds a response envelope and its nested result record as plain mutable fields with no logic.
 * StartPracticeBean carries code, message, responseTime, sign and one ResultBean, and ResultBean
 * carries exam, student, teacher, school, timing, audio and document fields. Every value goes in
 * through a setter and comes out through the matching getter unchanged, with no validation,
 * copying or conversion. Until a setter runs, int and float fields read as 0 and String and object
 * fields read as null, so callers must check getResult() before reading from it.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Neither class declares a constructor, so each gets the implicit no-argument one and every field
 * starts at its Java default.
 */
public class StartPracticeBean {
    /**
     * Status number kept exactly as set; the class attaches no meaning to any value.
     */
    private int code;
    private String message;
    /**
     * Time values in this file are kept as raw Strings; nothing here parses or compares them, so
     * any format check belongs to callers.
     */
    private String responseTime;
    private String sign;
    /**
     * A single nested record, not a list; it stays null until setResult runs.
     */
    private ResultBean result;

    /**
     * Returns the stored code, which is 0 if setCode was never called.
     */
    public int getCode() {
        return code;
    }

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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Static nested class, so it can be created without an outer StartPracticeBean instance and
     * holds no reference to one.
     */
    public static class ResultBean {
        /**
         * Several id fields sit side by side (onlineStudentExamId, teacherId, studentId, id,
         * schoolId); the class keeps them independent and never checks that they agree.
         */
        private int onlineStudentExamId;
        private int teacherId;
        private String examTitle;
        private String examDescription;
        private String teacherName;
        private int examDuration;
        /**
         * The time fields here, such as estimatedClosingTime, expireTime, beginTime and endTime,
         * are plain Strings, so ordering them needs parsing first; comparing them as text only
         * matches time order when every value uses the same fixed-width layout.
         */
        private String estimatedClosingTime;
        private String setReviewTime;
        private int studentId;
        private String expireTime;
        private String studentName;
        private int studentExamCount;
        private int id;
        private int examStudentCount;
        /**
         * A float keeps about seven significant decimal digits, so a score like 0.1 is stored as
         * the nearest binary value and compares unequal to the double 0.1.
         */
        private float totalScore;
        private int questionCount;
        private int examStatus;
        private String schoolName;
        private int schoolId;
        private String estimatedStartingTime;
        /**
         * An int, not a boolean: any number can be stored, and the class puts no range on it.
         */
        private int canReviewed;
        private String endTime;
        private String beginTime;

        /**
         * The duration and audio fields are bare ints with no unit recorded in code, and their
         * setters accept negative values too.
         */
        private int duration;
        private int audioDuration;
        private String audioUrl;
        private int audioListenDuration;

        private String publishTime;
        private int publishStatus;
        private String modifyTime;
        private String pdfUrl;
        private String imageUrl;
        private String docUrl;
        /**
         * imageCount is stored separately from imageUrl, so nothing keeps the count in step with
         * the URL.
         */
        private int imageCount;

        /**
         * Getters are ordered alphabetically rather than by field order; each returns its field as
         * stored.
         */
        public int getAudioDuration() {
            return audioDuration;
        }

        public int getAudioListenDuration() {
            return audioListenDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getCanReviewed() {
            return canReviewed;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEstimatedClosingTime() {
            return estimatedClosingTime;
        }

        public String getEstimatedStartingTime() {
            return estimatedStartingTime;
        }

        public String getExamDescription() {
            return examDescription;
        }

        public int getExamDuration() {
            return examDuration;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public int getExamStudentCount() {
            return examStudentCount;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getId() {
            return id;
        }

        public int getImageCount() {
            return imageCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getOnlineStudentExamId() {
            return onlineStudentExamId;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSetReviewTime() {
            return setReviewTime;
        }

        public int getStudentExamCount() {
            return studentExamCount;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public float getTotalScore() {
            return totalScore;
        }

        /**
         * Setters overwrite the field with no checks, so a later call replaces an earlier value
         * and null Strings are accepted.
         */
        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioListenDuration(int audioListenDuration) {
            this.audioListenDuration = audioListenDuration;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCanReviewed(int canReviewed) {
            this.canReviewed = canReviewed;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEstimatedClosingTime(String estimatedClosingTime) {
            this.estimatedClosingTime = estimatedClosingTime;
        }

        public void setEstimatedStartingTime(String estimatedStartingTime) {
            this.estimatedStartingTime = estimatedStartingTime;
        }

        public void setExamDescription(String examDescription) {
            this.examDescription = examDescription;
        }

        public void setExamDuration(int examDuration) {
            this.examDuration = examDuration;
        }

        public void setExamStatus(int examStatus) {
            this.examStatus = examStatus;
        }

        public void setExamStudentCount(int examStudentCount) {
            this.examStudentCount = examStudentCount;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageCount(int imageCount) {
            this.imageCount = imageCount;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOnlineStudentExamId(int onlineStudentExamId) {
            this.onlineStudentExamId = onlineStudentExamId;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setSetReviewTime(String setReviewTime) {
            this.setReviewTime = setReviewTime;
        }

        public void setStudentExamCount(int studentExamCount) {
            this.studentExamCount = studentExamCount;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        /**
         * The float parameter means a double argument needs an explicit cast, which can round it.
         */
        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }
    }
}
