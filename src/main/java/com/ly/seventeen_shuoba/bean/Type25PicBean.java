/*
 * Holds a tree of plain mutable records. A top-level object carries an int code, three strings and
 * a ResultBean. ResultBean holds two lists whose elements each carry a ws object, and each ws
 * object holds a list of relation records and a list of error-state records, which hold their own
 * detail lists. No method computes or validates anything: each getter returns its field as stored
 * and each setter overwrites it. The two branches under ResultBean have matching fields but
 * separate nested class types, so data moves from one branch to the other only by copying field by
 * field.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Built with the implicit no-argument constructor, which leaves code at 0 and message,
 * responseTime, result and sign at null. A fresh instance therefore returns null from getResult()
 * until setResult is called.
 */
public class Type25PicBean {

    /**
     * Plain int with no range check. Since 0 is both the default and a storable value, getCode()
     * alone cannot show whether the field was ever set.
     */
    private int code;
    private String message;
    /**
     * Kept as a String, not a date type. No parsing or format check happens here, so any text that
     * is set is returned unchanged.
     */
    private String responseTime;
    /**
     * The only path from the top level to the nested data. Every deeper getter chain starts here,
     * and it is null until setResult is called.
     */
    private ResultBean result;
    /**
     * Stored and returned as given. Nothing in this class derives it from the other fields or
     * checks it against them.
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
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * ResultBean are seen by every holder of this object.
     */
    public ResultBean getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Accepts any int, negatives included, and overwrites the previous value without keeping it.
     */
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
     * Stores the given reference as is. Passing null cuts off the whole nested tree, and a chain
     * such as getResult().getWisdomScoreResAnswerList() then throws NullPointerException at the
     * first dereference.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Declared static, so it can be created without an outer instance, as in new
     * Type25PicBean.ResultBean(). Its two lists are independent: they may differ in length, and
     * either may be null while the other is set.
     */
    public static class ResultBean {
        /**
         * Elements here carry a ws field of type WsBeanX. The list object is whatever was passed
         * to the setter, so its mutability and order come from the caller.
         */
        private List<WisdomScoreResAnswerListBean> wisdomScoreResAnswerList;
        /**
         * Element fields match the answer list name for name, but the element type differs. A List
         * of one element type cannot be assigned to a field of the other.
         */
        private List<WisdomScoreResQuestionListBean> wisdomScoreResQuestionList;

        /**
         * Returns the live list, so adding or removing elements through it changes this ResultBean
         * directly. Returns null if the list was never set.
         */
        public List<WisdomScoreResAnswerListBean> getWisdomScoreResAnswerList() {
            return wisdomScoreResAnswerList;
        }

        /**
         * Same behaviour as the answer-list getter: the live reference, or null when unset.
         */
        public List<WisdomScoreResQuestionListBean> getWisdomScoreResQuestionList() {
            return wisdomScoreResQuestionList;
        }

        /**
         * Keeps the caller's reference without copying. Later changes the caller makes to that
         * list show through getWisdomScoreResAnswerList().
         */
        public void setWisdomScoreResAnswerList(List<WisdomScoreResAnswerListBean> wisdomScoreResAnswerList) {
            this.wisdomScoreResAnswerList = wisdomScoreResAnswerList;
        }

        /**
         * Stores the reference as given. An empty list and null stay distinct, and the getter
         * returns whichever was passed.
         */
        public void setWisdomScoreResQuestionList(List<WisdomScoreResQuestionListBean> wisdomScoreResQuestionList) {
            this.wisdomScoreResQuestionList = wisdomScoreResQuestionList;
        }

        /**
         * One element of the answer list: seventeen fields of ids, audit strings, resource
         * strings, a sequence number and a nested ws object. WisdomScoreResQuestionListBean
         * declares the same seventeen fields, and editing one class leaves the other unchanged.
         */
        public static class WisdomScoreResAnswerListBean {

            /**
             * businessId and businessType are plain ints that default to 0. Nothing here gives
             * businessType's values a meaning, so any interpretation belongs to the code that
             * reads it.
             */
            private int businessId;
            private int businessType;
            /**
             * Audit times in this class are Strings that are never parsed or compared here.
             * createTime and modifyTime are set separately, so nothing keeps one before the other.
             */
            private String createTime;
            private int createUserid;
            private String createUsername;
            /**
             * A String rather than a number or enum, so any text is accepted. Callers comparing it
             * need equals, not ==, because == compares String references.
             */
            private String dataState;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String resName;
            /**
             * Int with no constraint. Because the default is 0, an unset value and a stored 0 look
             * the same.
             */
            private int resType;
            /**
             * resUrl and url are separate fields with no relation kept between them here; either,
             * both or neither may be null.
             */
            private String resUrl;
            /**
             * Stored as given. The list holding these elements is not sorted by this value here,
             * so any ordering by sequence is up to the reader.
             */
            private int sequence;
            private String url;
            /**
             * Nested WsBeanX, null until set. Its own id is held apart from the wsId field below,
             * and this class keeps no rule that the two agree.
             */
            private WsBeanX ws;
            /**
             * Defaults to 0 if never set, and is independent of ws.getId().
             */
            private int wsId;

            public int getBusinessId() {
                return businessId;
            }

            public int getBusinessType() {
                return businessType;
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

            public String getResName() {
                return resName;
            }

            public int getResType() {
                return resType;
            }

            public String getResUrl() {
                return resUrl;
            }

            public int getSequence() {
                return sequence;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Returns the stored WsBeanX reference. A chain such as getWs().getTitle() throws
             * NullPointerException when ws was never set.
             */
            public WsBeanX getWs() {
                return ws;
            }

            public int getWsId() {
                return wsId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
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

            public void setResName(String resName) {
                this.resName = resName;
            }

            public void setResType(int resType) {
                this.resType = resType;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Replaces only the ws reference and leaves wsId unchanged, so code that relies on the
             * two matching must set both.
             */
            public void setWs(WsBeanX ws) {
                this.ws = ws;
            }

            public void setWsId(int wsId) {
                this.wsId = wsId;
            }

            /**
             * One ws record: twenty scalar fields plus the lists wisdomScoreRelation and
             * wisdomScore_ErrStates. WsBean in the question branch declares the same twenty-two
             * fields in a different order. Declaration order has no effect on what the accessors
             * return.
             */
            public static class WsBeanX {

                /**
                 * Primitive boolean, so it reads false until set. Its getter is isAnswerShow,
                 * following the JavaBeans rule that lets boolean getters use the is prefix.
                 */
                private boolean answerShow;
                private int answerType;
                /**
                 * beginDate and endDate are both unparsed Strings. This class does not check that
                 * one falls before the other.
                 */
                private String beginDate;
                private String createTime;
                private int createUserid;
                private String createUsername;
                private String dataState;
                private String description;
                private String endDate;
                private int homeworkId;
                private int id;
                private String modifyTime;
                private int modifyUserid;
                private String modifyUsername;
                /**
                 * queCount, queMaxNum and queMinNum are independent ints with no ordering kept
                 * between them. For example, queMinNum 5, queMaxNum 3 and queCount 10 can all be
                 * stored together.
                 */
                private int queCount;
                private int queMaxNum;
                private int queMinNum;
                private int teacherId;
                private String teacherName;
                private String title;
                /**
                 * Each element is a WisdomScoreRelationBeanX. Nothing ties the list's size to
                 * queCount or to any other field.
                 */
                private List<WisdomScoreRelationBeanX> wisdomScoreRelation;
                /**
                 * The underscore in the field name carries into the accessors
                 * getWisdomScore_ErrStates and setWisdomScore_ErrStates. Anything that derives
                 * property names from accessors therefore sees the property as
                 * wisdomScore_ErrStates.
                 */
                private List<WisdomScoreErrStatesBeanX> wisdomScore_ErrStates;

                public boolean isAnswerShow() {
                    return answerShow;
                }

                public void setAnswerShow(boolean answerShow) {
                    this.answerShow = answerShow;
                }

                public int getAnswerType() {
                    return answerType;
                }

                public String getBeginDate() {
                    return beginDate;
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

                public String getDescription() {
                    return description;
                }

                public String getEndDate() {
                    return endDate;
                }

                public int getHomeworkId() {
                    return homeworkId;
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

                public int getQueCount() {
                    return queCount;
                }

                public int getQueMaxNum() {
                    return queMaxNum;
                }

                public int getQueMinNum() {
                    return queMinNum;
                }

                public int getTeacherId() {
                    return teacherId;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Returns the live list, or null when it was never set. Callers iterating it must
                 * allow for null.
                 */
                public List<WisdomScoreRelationBeanX> getWisdomScoreRelation() {
                    return wisdomScoreRelation;
                }

                /**
                 * Returns the live list reference, or null, like the other list getters in this
                 * tree.
                 */
                public List<WisdomScoreErrStatesBeanX> getWisdomScore_ErrStates() {
                    return wisdomScore_ErrStates;
                }

                public void setAnswerType(int answerType) {
                    this.answerType = answerType;
                }

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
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

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setHomeworkId(int homeworkId) {
                    this.homeworkId = homeworkId;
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

                /**
                 * Overwrites queCount only. Neither list is resized or checked against the new
                 * value.
                 */
                public void setQueCount(int queCount) {
                    this.queCount = queCount;
                }

                /**
                 * Stored without comparing it to queMinNum or queCount.
                 */
                public void setQueMaxNum(int queMaxNum) {
                    this.queMaxNum = queMaxNum;
                }

                public void setQueMinNum(int queMinNum) {
                    this.queMinNum = queMinNum;
                }

                public void setTeacherId(int teacherId) {
                    this.teacherId = teacherId;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Keeps the caller's list as given. An empty list and null stay distinct, and
                 * getWisdomScoreRelation() returns whichever was passed.
                 */
                public void setWisdomScoreRelation(List<WisdomScoreRelationBeanX> wisdomScoreRelation) {
                    this.wisdomScoreRelation = wisdomScoreRelation;
                }

                /**
                 * Keeps the caller's reference, so later edits to that list show through the
                 * getter.
                 */
                public void setWisdomScore_ErrStates(List<WisdomScoreErrStatesBeanX> wisdomScore_ErrStates) {
                    this.wisdomScore_ErrStates = wisdomScore_ErrStates;
                }

                /**
                 * One relation record with twenty-eight fields: ids and names for class, grade,
                 * school, student and teacher; submission flags and times; audit fields; and
                 * wsTitle and wsPic strings. WisdomScoreRelationBean under WsBean declares the
                 * same twenty-eight fields.
                 */
                public static class WisdomScoreRelationBeanX {

                    private int classId;
                    private String className;
                    private String createTime;
                    private int createUserid;
                    private String createUsername;
                    private String dataState;
                    /**
                     * Plain int with no link to any error-state list. Nothing here counts list
                     * entries to fill it.
                     */
                    private int errCount;
                    private int errSubTeaId;
                    /**
                     * Defaults to false. It is set separately from errSubmitTime, so errSubmit can
                     * be true while errSubmitTime is still null.
                     */
                    private boolean errSubmit;
                    private int gradeId;
                    private String gradeName;
                    private int id;
                    /**
                     * The field name itself starts with is, so its accessors are isIsSubmit and
                     * setIsSubmit. Under JavaBeans naming the property is therefore isSubmit, and
                     * renaming either accessor changes the property name that any reflective
                     * reader sees.
                     */
                    private boolean isSubmit;
                    /**
                     * An int, not a boolean, so values other than 0 and 1 can be stored. This
                     * class defines no mapping for them.
                     */
                    private int markRead;
                    private String modifyTime;
                    private int modifyUserid;
                    private String modifyUsername;
                    private int schoolId;
                    private String schoolName;
                    private int studentId;
                    private String studentName;
                    /**
                     * Timestamp String kept as given. It stays null until set, even when isSubmit
                     * is true.
                     */
                    private String submitTime;
                    private int teacherId;
                    private String teacherName;
                    private int wsId;
                    /**
                     * wsPic and wsTitle are held on each relation record. Nothing here keeps them
                     * in step with the title of the enclosing ws object.
                     */
                    private String wsPic;
                    private String wsTitle;
                    /**
                     * Linked to errSubmit only by name. Its getter and setter sit at the end of
                     * their groups.
                     */
                    private String errSubmitTime;

                    public int getClassId() {
                        return classId;
                    }

                    public String getClassName() {
                        return className;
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

                    /**
                     * Returns the stored count, which is not derived from any list.
                     */
                    public int getErrCount() {
                        return errCount;
                    }

                    public int getErrSubTeaId() {
                        return errSubTeaId;
                    }

                    /**
                     * Uses the is prefix allowed for booleans, so the property name is errSubmit.
                     */
                    public boolean isErrSubmit() {
                        return errSubmit;
                    }

                    public int getGradeId() {
                        return gradeId;
                    }

                    public String getGradeName() {
                        return gradeName;
                    }

                    public int getId() {
                        return id;
                    }

                    /**
                     * Returns the isSubmit field. The doubled prefix is what the JavaBeans rule
                     * gives for a boolean field named isSubmit.
                     */
                    public boolean isIsSubmit() {
                        return isSubmit;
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

                    public int getSchoolId() {
                        return schoolId;
                    }

                    public String getSchoolName() {
                        return schoolName;
                    }

                    public int getStudentId() {
                        return studentId;
                    }

                    public String getStudentName() {
                        return studentName;
                    }

                    public String getSubmitTime() {
                        return submitTime;
                    }

                    public int getTeacherId() {
                        return teacherId;
                    }

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public int getWsId() {
                        return wsId;
                    }

                    public String getWsPic() {
                        return wsPic;
                    }

                    public String getWsTitle() {
                        return wsTitle;
                    }

                    public String getErrSubmitTime() {
                        return errSubmitTime;
                    }

                    public void setClassId(int classId) {
                        this.classId = classId;
                    }

                    public void setClassName(String className) {
                        this.className = className;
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

                    /**
                     * Accepts any int, including negatives. No list is consulted.
                     */
                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrSubTeaId(int errSubTeaId) {
                        this.errSubTeaId = errSubTeaId;
                    }

                    /**
                     * Sets only the flag; errSubmitTime is left as it was.
                     */
                    public void setErrSubmit(boolean errSubmit) {
                        this.errSubmit = errSubmit;
                    }

                    public void setGradeId(int gradeId) {
                        this.gradeId = gradeId;
                    }

                    public void setGradeName(String gradeName) {
                        this.gradeName = gradeName;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Pairs with isIsSubmit so both accessors name the same property, isSubmit.
                     */
                    public void setIsSubmit(boolean isSubmit) {
                        this.isSubmit = isSubmit;
                    }

                    /**
                     * Accepts any int, including negative values.
                     */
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

                    public void setSchoolId(int schoolId) {
                        this.schoolId = schoolId;
                    }

                    public void setSchoolName(String schoolName) {
                        this.schoolName = schoolName;
                    }

                    public void setStudentId(int studentId) {
                        this.studentId = studentId;
                    }

                    public void setStudentName(String studentName) {
                        this.studentName = studentName;
                    }

                    public void setSubmitTime(String submitTime) {
                        this.submitTime = submitTime;
                    }

                    public void setTeacherId(int teacherId) {
                        this.teacherId = teacherId;
                    }

                    public void setTeacherName(String teacherName) {
                        this.teacherName = teacherName;
                    }

                    public void setWsId(int wsId) {
                        this.wsId = wsId;
                    }

                    public void setWsPic(String wsPic) {
                        this.wsPic = wsPic;
                    }

                    public void setWsTitle(String wsTitle) {
                        this.wsTitle = wsTitle;
                    }

                    /**
                     * Sets only the time; errSubmit is left as it was.
                     */
                    public void setErrSubmitTime(String errSubmitTime) {
                        this.errSubmitTime = errSubmitTime;
                    }
                }

                /**
                 * One error-state record: errCount and totalCount for a queNum and studentId, an
                 * errPic string, interpretation text and audio with an id, and a list of
                 * ErrorDetailsBeanX entries. Nothing here computes errCount from errorDetails or
                 * bounds it by totalCount.
                 */
                public static class WisdomScoreErrStatesBeanX {

                    /**
                     * errCount and totalCount are independent ints; errCount 7 with totalCount 4
                     * is stored as given. totalCount defaults to 0, so a caller dividing errCount
                     * / totalCount as ints on an unset record gets an ArithmeticException.
                     */
                    private int errCount;
                    private String errPic;
                    /**
                     * Elements are ErrorDetailsBeanX. The list may be null or empty, or may hold
                     * entries whose queNum or studentId differ from this record's, since nothing
                     * here filters them.
                     */
                    private List<ErrorDetailsBeanX> errorDetails;
                    /**
                     * interpretationAudio and interpretationText are separate Strings; either may
                     * be null, apart from interpretationId, which defaults to 0.
                     */
                    private String interpretationAudio;
                    private int interpretationId;
                    private String interpretationText;
                    /**
                     * Int that defaults to 0. A record with queNum 0 therefore looks the same as
                     * one whose queNum was never set.
                     */
                    private int queNum;
                    private int studentId;
                    private int totalCount;
                    private int wsId;

                    public int getErrCount() {
                        return errCount;
                    }

                    public String getErrPic() {
                        return errPic;
                    }

                    /**
                     * Returns the live list or null, with no defensive copy.
                     */
                    public List<ErrorDetailsBeanX> getErrorDetails() {
                        return errorDetails;
                    }

                    public String getInterpretationAudio() {
                        return interpretationAudio;
                    }

                    public int getInterpretationId() {
                        return interpretationId;
                    }

                    public String getInterpretationText() {
                        return interpretationText;
                    }

                    public int getQueNum() {
                        return queNum;
                    }

                    public int getStudentId() {
                        return studentId;
                    }

                    public int getTotalCount() {
                        return totalCount;
                    }

                    public int getWsId() {
                        return wsId;
                    }

                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrPic(String errPic) {
                        this.errPic = errPic;
                    }

                    /**
                     * Keeps the caller's list reference. errCount is not updated to match its
                     * size.
                     */
                    public void setErrorDetails(List<ErrorDetailsBeanX> errorDetails) {
                        this.errorDetails = errorDetails;
                    }

                    public void setInterpretationAudio(String interpretationAudio) {
                        this.interpretationAudio = interpretationAudio;
                    }

                    public void setInterpretationId(int interpretationId) {
                        this.interpretationId = interpretationId;
                    }

                    public void setInterpretationText(String interpretationText) {
                        this.interpretationText = interpretationText;
                    }

                    public void setQueNum(int queNum) {
                        this.queNum = queNum;
                    }

                    public void setStudentId(int studentId) {
                        this.studentId = studentId;
                    }

                    public void setTotalCount(int totalCount) {
                        this.totalCount = totalCount;
                    }

                    public void setWsId(int wsId) {
                        this.wsId = wsId;
                    }

                    /**
                     * One detail entry with seven scalar fields: the detail id, classId,
                     * studentId, wsId, a queNum, the boolean errorAnswer and an errorPic string.
                     * Several of these repeat values that may also sit on the enclosing records,
                     * and nothing keeps the copies equal.
                     */
                    public static class ErrorDetailsBeanX {
                        private int classId;
                        /**
                         * Primitive boolean, false by default, read through isErrorAnswer.
                         */
                        private boolean errorAnswer;
                        /**
                         * String kept as given, and separate from the errPic on the enclosing
                         * error-state record.
                         */
                        private String errorPic;
                        private int id;
                        private int queNum;
                        private int studentId;
                        private int wsId;

                        public int getClassId() {
                            return classId;
                        }

                        public boolean isErrorAnswer() {
                            return errorAnswer;
                        }

                        public String getErrorPic() {
                            return errorPic;
                        }

                        public int getId() {
                            return id;
                        }

                        public int getQueNum() {
                            return queNum;
                        }

                        public int getStudentId() {
                            return studentId;
                        }

                        public int getWsId() {
                            return wsId;
                        }

                        public void setClassId(int classId) {
                            this.classId = classId;
                        }

                        /**
                         * Sets the flag only; errorPic is not touched.
                         */
                        public void setErrorAnswer(boolean errorAnswer) {
                            this.errorAnswer = errorAnswer;
                        }

                        public void setErrorPic(String errorPic) {
                            this.errorPic = errorPic;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setQueNum(int queNum) {
                            this.queNum = queNum;
                        }

                        public void setStudentId(int studentId) {
                            this.studentId = studentId;
                        }

                        public void setWsId(int wsId) {
                            this.wsId = wsId;
                        }
                    }
                }
            }
        }

        /**
         * Same seventeen fields as WisdomScoreResAnswerListBean, but ws is typed WsBean. The two
         * element types share no supertype except Object, so code handling both lists must read
         * each type separately.
         */
        public static class WisdomScoreResQuestionListBean {

            private int businessId;
            private int businessType;
            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String resName;
            private int resType;
            private String resUrl;
            private int sequence;
            private String url;
            /**
             * WsBean reference, null until set, and independent of wsId below.
             */
            private WsBean ws;
            /**
             * Defaults to 0 and is not derived from ws.
             */
            private int wsId;

            public int getBusinessId() {
                return businessId;
            }

            public int getBusinessType() {
                return businessType;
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

            public String getResName() {
                return resName;
            }

            public int getResType() {
                return resType;
            }

            public String getResUrl() {
                return resUrl;
            }

            public int getSequence() {
                return sequence;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Returns the stored WsBean, which may be null when unset.
             */
            public WsBean getWs() {
                return ws;
            }

            public int getWsId() {
                return wsId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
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

            public void setResName(String resName) {
                this.resName = resName;
            }

            public void setResType(int resType) {
                this.resType = resType;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Replaces only the reference and leaves wsId unchanged.
             */
            public void setWs(WsBean ws) {
                this.ws = ws;
            }

            public void setWsId(int wsId) {
                this.wsId = wsId;
            }

            /**
             * Same twenty-two fields as WsBeanX. Here answerShow and wisdomScore_ErrStates are
             * declared near the end while their accessors come first, an order that does not
             * change behaviour.
             */
            public static class WsBean {

                private int answerType;
                private String beginDate;
                private String createTime;
                private int createUserid;
                private String createUsername;
                private String dataState;
                private String description;
                private String endDate;
                private int homeworkId;
                private int id;
                private String modifyTime;
                private int modifyUserid;
                private String modifyUsername;
                private int queCount;
                private int queMaxNum;
                private int queMinNum;
                private int teacherId;
                private String teacherName;
                private String title;
                /**
                 * Elements are WisdomScoreRelationBean, not the X variant used under the answer
                 * branch.
                 */
                private List<WisdomScoreRelationBean> wisdomScoreRelation;
                /**
                 * Defaults to false, like its counterpart in WsBeanX.
                 */
                private boolean answerShow;
                /**
                 * Elements are WisdomScoreErrStatesBean. The underscore carries into the accessor
                 * names just below.
                 */
                private List<WisdomScoreErrStatesBean> wisdomScore_ErrStates;

                public boolean isAnswerShow() {
                    return answerShow;
                }

                public void setAnswerShow(boolean answerShow) {
                    this.answerShow = answerShow;
                }

                /**
                 * Returns the live list, or null when unset.
                 */
                public List<WisdomScoreErrStatesBean> getWisdomScore_ErrStates() {
                    return wisdomScore_ErrStates;
                }

                /**
                 * Stores the caller's reference without copying it.
                 */
                public void setWisdomScore_ErrStates(List<WisdomScoreErrStatesBean> wisdomScore_ErrStates) {
                    this.wisdomScore_ErrStates = wisdomScore_ErrStates;
                }

                public int getAnswerType() {
                    return answerType;
                }

                public String getBeginDate() {
                    return beginDate;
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

                public String getDescription() {
                    return description;
                }

                public String getEndDate() {
                    return endDate;
                }

                public int getHomeworkId() {
                    return homeworkId;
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

                /**
                 * Returns the stored int; it is not computed from the size of either list.
                 */
                public int getQueCount() {
                    return queCount;
                }

                public int getQueMaxNum() {
                    return queMaxNum;
                }

                public int getQueMinNum() {
                    return queMinNum;
                }

                public int getTeacherId() {
                    return teacherId;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Returns the live relation list, or null.
                 */
                public List<WisdomScoreRelationBean> getWisdomScoreRelation() {
                    return wisdomScoreRelation;
                }

                public void setAnswerType(int answerType) {
                    this.answerType = answerType;
                }

                public void setBeginDate(String beginDate) {
                    this.beginDate = beginDate;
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

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setHomeworkId(int homeworkId) {
                    this.homeworkId = homeworkId;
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

                public void setQueCount(int queCount) {
                    this.queCount = queCount;
                }

                /**
                 * Stored without checking it against queMinNum.
                 */
                public void setQueMaxNum(int queMaxNum) {
                    this.queMaxNum = queMaxNum;
                }

                public void setQueMinNum(int queMinNum) {
                    this.queMinNum = queMinNum;
                }

                public void setTeacherId(int teacherId) {
                    this.teacherId = teacherId;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Keeps the caller's list as given, so null and empty stay distinct.
                 */
                public void setWisdomScoreRelation(List<WisdomScoreRelationBean> wisdomScoreRelation) {
                    this.wisdomScoreRelation = wisdomScoreRelation;
                }

                /**
                 * Field-for-field twin of WisdomScoreErrStatesBeanX, except that its detail list
                 * holds ErrorDetailsBean. The two classes cannot stand in for each other.
                 */
                public static class WisdomScoreErrStatesBean {
                    private int errCount;
                    private String errPic;
                    /**
                     * The list may be null or empty, and its entries are not filtered by this
                     * record's queNum or studentId.
                     */
                    private List<ErrorDetailsBean> errorDetails;
                    private String interpretationAudio;
                    private int interpretationId;
                    private String interpretationText;
                    private int queNum;
                    private int studentId;
                    /**
                     * Defaults to 0 and is not checked against errCount.
                     */
                    private int totalCount;
                    private int wsId;

                    public int getErrCount() {
                        return errCount;
                    }

                    public String getErrPic() {
                        return errPic;
                    }

                    /**
                     * Returns the live detail list, or null.
                     */
                    public List<ErrorDetailsBean> getErrorDetails() {
                        return errorDetails;
                    }

                    public String getInterpretationAudio() {
                        return interpretationAudio;
                    }

                    public int getInterpretationId() {
                        return interpretationId;
                    }

                    public String getInterpretationText() {
                        return interpretationText;
                    }

                    public int getQueNum() {
                        return queNum;
                    }

                    public int getStudentId() {
                        return studentId;
                    }

                    public int getTotalCount() {
                        return totalCount;
                    }

                    public int getWsId() {
                        return wsId;
                    }

                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrPic(String errPic) {
                        this.errPic = errPic;
                    }

                    /**
                     * Keeps the caller's list. errCount is left unchanged.
                     */
                    public void setErrorDetails(List<ErrorDetailsBean> errorDetails) {
                        this.errorDetails = errorDetails;
                    }

                    public void setInterpretationAudio(String interpretationAudio) {
                        this.interpretationAudio = interpretationAudio;
                    }

                    public void setInterpretationId(int interpretationId) {
                        this.interpretationId = interpretationId;
                    }

                    public void setInterpretationText(String interpretationText) {
                        this.interpretationText = interpretationText;
                    }

                    public void setQueNum(int queNum) {
                        this.queNum = queNum;
                    }

                    public void setStudentId(int studentId) {
                        this.studentId = studentId;
                    }

                    public void setTotalCount(int totalCount) {
                        this.totalCount = totalCount;
                    }

                    public void setWsId(int wsId) {
                        this.wsId = wsId;
                    }

                    /**
                     * Twin of ErrorDetailsBeanX with the same seven fields, used only under the
                     * question branch.
                     */
                    public static class ErrorDetailsBean {
                        private int classId;
                        /**
                         * Primitive boolean that reads false until set.
                         */
                        private boolean errorAnswer;
                        private String errorPic;
                        private int id;
                        private int queNum;
                        private int studentId;
                        private int wsId;

                        public int getClassId() {
                            return classId;
                        }

                        public boolean isErrorAnswer() {
                            return errorAnswer;
                        }

                        public String getErrorPic() {
                            return errorPic;
                        }

                        public int getId() {
                            return id;
                        }

                        public int getQueNum() {
                            return queNum;
                        }

                        public int getStudentId() {
                            return studentId;
                        }

                        public int getWsId() {
                            return wsId;
                        }

                        public void setClassId(int classId) {
                            this.classId = classId;
                        }

                        /**
                         * Sets only the flag.
                         */
                        public void setErrorAnswer(boolean errorAnswer) {
                            this.errorAnswer = errorAnswer;
                        }

                        public void setErrorPic(String errorPic) {
                            this.errorPic = errorPic;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setQueNum(int queNum) {
                            this.queNum = queNum;
                        }

                        public void setStudentId(int studentId) {
                            this.studentId = studentId;
                        }

                        public void setWsId(int wsId) {
                            this.wsId = wsId;
                        }
                    }
                }

                /**
                 * Same twenty-eight fields as WisdomScoreRelationBeanX, used in the question
                 * branch.
                 */
                public static class WisdomScoreRelationBean {

                    private int classId;
                    private String className;
                    private String createTime;
                    private int createUserid;
                    private String createUsername;
                    private String dataState;
                    private int errCount;
                    private int errSubTeaId;
                    private boolean errSubmit;
                    private int gradeId;
                    private String gradeName;
                    private int id;
                    /**
                     * As in the X variant, the accessors for this field are isIsSubmit and
                     * setIsSubmit, so the property name is isSubmit.
                     */
                    private boolean isSubmit;
                    /**
                     * An int with no defined mapping, so any value can be stored.
                     */
                    private int markRead;
                    private String modifyTime;
                    private int modifyUserid;
                    private String modifyUsername;
                    private int schoolId;
                    private String schoolName;
                    private int studentId;
                    private String studentName;
                    private String submitTime;
                    private int teacherId;
                    private String teacherName;
                    private int wsId;
                    private String wsPic;
                    private String wsTitle;
                    /**
                     * Linked to errSubmit only by name; each is set on its own.
                     */
                    private String errSubmitTime;

                    public int getClassId() {
                        return classId;
                    }

                    public String getClassName() {
                        return className;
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

                    public int getErrCount() {
                        return errCount;
                    }

                    public int getErrSubTeaId() {
                        return errSubTeaId;
                    }

                    public boolean isErrSubmit() {
                        return errSubmit;
                    }

                    public int getGradeId() {
                        return gradeId;
                    }

                    public String getGradeName() {
                        return gradeName;
                    }

                    public int getId() {
                        return id;
                    }

                    /**
                     * Returns the isSubmit field, under the is-prefixed getter that JavaBeans
                     * allows for booleans.
                     */
                    public boolean isIsSubmit() {
                        return isSubmit;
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

                    public int getSchoolId() {
                        return schoolId;
                    }

                    public String getSchoolName() {
                        return schoolName;
                    }

                    public int getStudentId() {
                        return studentId;
                    }

                    public String getStudentName() {
                        return studentName;
                    }

                    public String getSubmitTime() {
                        return submitTime;
                    }

                    public int getTeacherId() {
                        return teacherId;
                    }

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public int getWsId() {
                        return wsId;
                    }

                    public String getWsPic() {
                        return wsPic;
                    }

                    public String getWsTitle() {
                        return wsTitle;
                    }

                    public String getErrSubmitTime() {
                        return errSubmitTime;
                    }

                    public void setClassId(int classId) {
                        this.classId = classId;
                    }

                    public void setClassName(String className) {
                        this.className = className;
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

                    /**
                     * Stores the count as given; no list is consulted.
                     */
                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrSubTeaId(int errSubTeaId) {
                        this.errSubTeaId = errSubTeaId;
                    }

                    public void setErrSubmit(boolean errSubmit) {
                        this.errSubmit = errSubmit;
                    }

                    public void setGradeId(int gradeId) {
                        this.gradeId = gradeId;
                    }

                    public void setGradeName(String gradeName) {
                        this.gradeName = gradeName;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    /**
                     * Pairs with isIsSubmit so both accessors name the property isSubmit.
                     */
                    public void setIsSubmit(boolean isSubmit) {
                        this.isSubmit = isSubmit;
                    }

                    /**
                     * Accepts any int.
                     */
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

                    public void setSchoolId(int schoolId) {
                        this.schoolId = schoolId;
                    }

                    public void setSchoolName(String schoolName) {
                        this.schoolName = schoolName;
                    }

                    public void setStudentId(int studentId) {
                        this.studentId = studentId;
                    }

                    public void setStudentName(String studentName) {
                        this.studentName = studentName;
                    }

                    public void setSubmitTime(String submitTime) {
                        this.submitTime = submitTime;
                    }

                    public void setTeacherId(int teacherId) {
                        this.teacherId = teacherId;
                    }

                    public void setTeacherName(String teacherName) {
                        this.teacherName = teacherName;
                    }

                    public void setWsId(int wsId) {
                        this.wsId = wsId;
                    }

                    public void setWsPic(String wsPic) {
                        this.wsPic = wsPic;
                    }

                    public void setWsTitle(String wsTitle) {
                        this.wsTitle = wsTitle;
                    }

                    /**
                     * Sets only the time; errSubmit keeps its current value.
                     */
                    public void setErrSubmitTime(String errSubmitTime) {
                        this.errSubmitTime = errSubmitTime;
                    }
                }
            }
        }
    }
}
