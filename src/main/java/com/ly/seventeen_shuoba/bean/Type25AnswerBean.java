/*
 * Holds a nested, mutable data tree with no logic of its own: an outer envelope with a status
 * code, message, response time and sign, plus one result object. The result carries two lists: one
 * of WisdomScoreResAnswerListBean items and one of WisdomScoreStuQueListBean items. Each answer
 * item can hold one WsBean, which in turn holds lists of WisdomScoreRelationBean and
 * WisdomScoreErrStatesBean, and each of the latter holds a list of ErrorDetailsBean. No
 * constructor fills any level, so each level stays null until its setter runs, and code that walks
 * the tree must null-check each step.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Top-level envelope; with no declared constructor, a new instance starts with code at 0 and every
 * reference field null.
 */
public class Type25AnswerBean {

    /**
     * Plain int, so an absent value and a real 0 read the same; getCode alone cannot show whether
     * the code was ever set.
     */
    private int code;
    private String message;
    /**
     * Kept as raw text; nothing here parses or checks its format, so any date or time arithmetic
     * has to parse it first.
     */
    private String responseTime;
    /**
     * Sole way into the nested data; it is null until setResult runs, so
     * getResult().getWisdomScoreResAnswerList() throws NullPointerException on an unfilled
     * envelope.
     */
    private ResultBean result;
    /**
     * Stored and returned exactly as given; nothing in this class computes or checks it.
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
     * Stores the reference itself, so later changes to the passed ResultBean show through
     * getResult.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Declared static, so a ResultBean can be created on its own with new
     * Type25AnswerBean.ResultBean(), without an outer instance.
     */
    public static class ResultBean {
        /**
         * Both lists are null until set, and a null list is kept apart from an empty one; a loop
         * over either needs a null check first.
         */
        private List<WisdomScoreResAnswerListBean> wisdomScoreResAnswerList;
        /**
         * Its items repeat the per-question fields of ErrorDetailsBean and add create/modify
         * fields, but they are a separate type, so an item of one cannot stand in for the other.
         */
        private List<WisdomScoreStuQueListBean> wisdomScoreStuQueList;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the returned list changes what this bean holds.
         */
        public List<WisdomScoreResAnswerListBean> getWisdomScoreResAnswerList() {
            return wisdomScoreResAnswerList;
        }

        public List<WisdomScoreStuQueListBean> getWisdomScoreStuQueList() {
            return wisdomScoreStuQueList;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean then share one list.
         */
        public void setWisdomScoreResAnswerList(List<WisdomScoreResAnswerListBean> wisdomScoreResAnswerList) {
            this.wisdomScoreResAnswerList = wisdomScoreResAnswerList;
        }

        public void setWisdomScoreStuQueList(List<WisdomScoreStuQueListBean> wisdomScoreStuQueList) {
            this.wisdomScoreStuQueList = wisdomScoreStuQueList;
        }

        /**
         * One item of the answer list; it holds both a nested WsBean in ws and a separate wsId,
         * and nothing here keeps ws.getId() and wsId equal when they are set apart.
         */
        public static class WisdomScoreResAnswerListBean {

            /**
             * businessId and businessType are plain ints with no range check, and 0 doubles as the
             * unset value.
             */
            private int businessId;
            private int businessType;
            /**
             * createTime and modifyTime are text as given, like the envelope's responseTime, with
             * no parsing here.
             */
            private String createTime;
            /**
             * Each create/modify user id and name pair is made of independent fields, so setting
             * the id never fills the name, and setting the name never fills the id.
             */
            private int createUserid;
            private String createUsername;
            private String dataState;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            private String resName;
            private int resType;
            /**
             * resUrl and url are two separate strings, and no relation between them is enforced.
             */
            private String resUrl;
            /**
             * sequence is only stored; nothing here sorts by it, so the answer list keeps whatever
             * order it was built in unless a caller sorts by this value.
             */
            private int sequence;
            private String url;
            /**
             * Null until setWs is called, so getWs().getTitle() on a fresh item throws
             * NullPointerException.
             */
            private WsBean ws;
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
             * Returns the nested bean itself, so changes made through it alter this item.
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

            public void setWs(WsBean ws) {
                this.ws = ws;
            }

            public void setWsId(int wsId) {
                this.wsId = wsId;
            }

            /**
             * Nested object reached through an answer item's ws field; it holds its own scalar
             * fields plus two lists, each null until set.
             */
            public static class WsBean {

                /**
                 * Read through isAnswerShow, the boolean form of a JavaBeans getter; it reads
                 * false both when unset and when set to false.
                 */
                private boolean answerShow;
                private int answerType;
                /**
                 * beginDate and endDate are raw text, and no rule here checks that the begin value
                 * comes before the end value.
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
                 * queCount, queMaxNum and queMinNum are independent ints with no cross-check, so
                 * for example queCount 5, queMaxNum 3 and queMinNum 8 are kept exactly as set.
                 */
                private int queCount;
                private int queMaxNum;
                private int queMinNum;
                private int teacherId;
                private String teacherName;
                private String title;
                /**
                 * Null until set; each element is a full row that carries its own wsId, which
                 * nothing compares with this bean's id.
                 */
                private List<WisdomScoreRelationBean> wisdomScoreRelation;
                /**
                 * The underscore is part of the field and accessor names, so the bean property is
                 * wisdomScore_ErrStates; renaming the field or
                 * getWisdomScore_ErrStates/setWisdomScore_ErrStates changes the name that any
                 * field- or property-based mapper looks for.
                 */
                private List<WisdomScoreErrStatesBean> wisdomScore_ErrStates;

                public boolean isAnswerShow() {
                    return answerShow;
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

                public List<WisdomScoreRelationBean> getWisdomScoreRelation() {
                    return wisdomScoreRelation;
                }

                public List<WisdomScoreErrStatesBean> getWisdomScore_ErrStates() {
                    return wisdomScore_ErrStates;
                }

                public void setAnswerShow(boolean answerShow) {
                    this.answerShow = answerShow;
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

                public void setWisdomScoreRelation(List<WisdomScoreRelationBean> wisdomScoreRelation) {
                    this.wisdomScoreRelation = wisdomScoreRelation;
                }

                public void setWisdomScore_ErrStates(List<WisdomScoreErrStatesBean> wisdomScore_ErrStates) {
                    this.wisdomScore_ErrStates = wisdomScore_ErrStates;
                }

                /**
                 * Per-student row inside WsBean; its fields are those of Type25BuffBean.ResultBean
                 * except answerShow and studentCompleted, plus create/modify fields and dataState.
                 */
                public static class WisdomScoreRelationBean {

                    private int classId;
                    private String className;
                    private String createTime;
                    private int createUserid;
                    private String createUsername;
                    private String dataState;
                    /**
                     * errCount is set from outside rather than derived from any list, so it can
                     * differ from the number of entries in a WisdomScoreErrStatesBean's
                     * errorDetails.
                     */
                    private int errCount;
                    private int errSubTeaId;
                    /**
                     * errSubmit and errSubmitTime are separate fields; setting one leaves the
                     * other unchanged, so a true flag can sit beside a null time.
                     */
                    private boolean errSubmit;
                    private String errSubmitTime;
                    private int gradeId;
                    private String gradeName;
                    private int id;
                    /**
                     * Its accessors isIsSubmit and setIsSubmit give it the JavaBeans property name
                     * isSubmit, so renaming the field or either accessor changes what a name-based
                     * mapper binds to.
                     */
                    private boolean isSubmit;
                    /**
                     * markRead is an int rather than a boolean, so it can hold any int value, not
                     * just 0 and 1.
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
                    /**
                     * wsId, wsPic and wsTitle are plain fields on the row, and nothing links them
                     * to the id or title of the WsBean that holds this row.
                     */
                    private int wsId;
                    private String wsPic;
                    private String wsTitle;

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

                    public String getErrSubmitTime() {
                        return errSubmitTime;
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

                    public boolean isErrSubmit() {
                        return errSubmit;
                    }

                    public boolean isIsSubmit() {
                        return isSubmit;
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

                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrSubTeaId(int errSubTeaId) {
                        this.errSubTeaId = errSubTeaId;
                    }

                    public void setErrSubmit(boolean errSubmit) {
                        this.errSubmit = errSubmit;
                    }

                    public void setErrSubmitTime(String errSubmitTime) {
                        this.errSubmitTime = errSubmitTime;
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

                    public void setIsSubmit(boolean isSubmit) {
                        this.isSubmit = isSubmit;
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
                }

                /**
                 * Per-question error summary inside WsBean; each summary carries its own list of
                 * ErrorDetailsBean entries.
                 */
                public static class WisdomScoreErrStatesBean {

                    /**
                     * errCount and totalCount are set independently; the class neither computes
                     * them from errorDetails nor checks errCount against totalCount, so for
                     * example 4 and 3 are kept exactly as set.
                     */
                    private int errCount;
                    private String errPic;
                    /**
                     * interpretationAudio and interpretationText are independent strings, so
                     * either can be null while the other is set.
                     */
                    private String interpretationAudio;
                    private int interpretationId;
                    private String interpretationText;
                    private int queNum;
                    private int studentId;
                    private int totalCount;
                    private int wsId;
                    /**
                     * Null until setErrorDetails runs; the list is the one passed in, shared with
                     * its caller.
                     */
                    private List<ErrorDetailsBean> errorDetails;

                    public int getErrCount() {
                        return errCount;
                    }

                    public String getErrPic() {
                        return errPic;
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

                    public List<ErrorDetailsBean> getErrorDetails() {
                        return errorDetails;
                    }

                    public void setErrCount(int errCount) {
                        this.errCount = errCount;
                    }

                    public void setErrPic(String errPic) {
                        this.errPic = errPic;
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

                    public void setErrorDetails(List<ErrorDetailsBean> errorDetails) {
                        this.errorDetails = errorDetails;
                    }

                    /**
                     * Leaf of the tree; its seven fields match, name for name, part of
                     * WisdomScoreStuQueListBean, but the two types are unrelated, so moving data
                     * between them needs a field-by-field copy.
                     */
                    public static class ErrorDetailsBean {

                        private int classId;
                        /**
                         * Read through isErrorAnswer; an unset value reads as false.
                         */
                        private boolean errorAnswer;
                        private String errorPic;
                        private int id;
                        /**
                         * queNum, studentId and wsId repeat fields of the enclosing summary, but
                         * nothing compares them, so an entry can disagree with the
                         * WisdomScoreErrStatesBean that holds it.
                         */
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
         * Flat per-question record in the result's second list; unlike the answer items, it holds
         * only scalar fields and no nested beans.
         */
        public static class WisdomScoreStuQueListBean {

            private int classId;
            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataState;
            /**
             * Reads false both when the record says false and when it was never set.
             */
            private boolean errorAnswer;
            private String errorPic;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            /**
             * queNum is a plain int with no range check, and 0 is also its unset value.
             */
            private int queNum;
            private int studentId;
            private int wsId;

            public int getClassId() {
                return classId;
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

            public boolean isErrorAnswer() {
                return errorAnswer;
            }

            public String getErrorPic() {
                return errorPic;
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

            public void setErrorAnswer(boolean errorAnswer) {
                this.errorAnswer = errorAnswer;
            }

            public void setErrorPic(String errorPic) {
                this.errorPic = errorPic;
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
