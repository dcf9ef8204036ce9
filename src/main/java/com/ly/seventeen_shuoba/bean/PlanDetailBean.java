/*
 * Models a plan-detail response as private fields behind plain getters and setters, nested four
 * levels deep: the envelope holds one ResultBean, which holds a list of ExtendPropertiesBean, each
 * holding a list of ExtendPropertyModulesBean. No accessor checks, converts or copies anything:
 * each getter returns the field as stored and each setter overwrites it. Unset String and List
 * fields therefore read as null and unset int fields read as 0. Lists are shared by reference, so
 * changes a caller makes to a returned list show up in the bean.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PlanDetailBean {

    /**
     * Reachable only through getCode and setCode; reads 0 until set.
     */
    private int code;
    private String message;
    /**
     * Null until setResult runs, so a chained call such as getResult().getName() throws
     * NullPointerException when no result was ever stored.
     */
    private ResultBean result;
    private String responseTime;
    private String sign;

    /**
     * Returns the stored code unchanged; nothing here maps it to success or failure.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same ResultBean instance that was stored, not a copy, so edits made through it
     * change this bean.
     */
    public ResultBean getResult() {
        return result;
    }

    public String getResponseTime() {
        return responseTime;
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

    /**
     * Accepts null, which clears any result stored before.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Holds the detail record's fields. Many text fields come in pairs such as bookName and
     * bookNameValue; each pair is two independent fields, and no code here keeps them in step.
     */
    public static class ResultBean {

        private int articleId;
        private String bookName;
        private String bookNameValue;
        private String bookUnitName;
        private String bookUnitNameValue;
        private String breadcrumbs;
        /**
         * Stored apart from categoryName; setting one never updates the other. The same holds for
         * the gradeId, semesterId, unitId and videoTeachMaterialId pairs.
         */
        private int categoryId;
        private String categoryName;
        private int copyRight;
        private String cover;
        /**
         * Kept as a raw String; no date parsing or format check happens here, and the same goes
         * for modifyTime.
         */
        private String createTime;
        private int createUserid;
        private String createUsername;
        private String dataState;
        /**
         * Plain int with no unit conversion; reads 0 when never set.
         */
        private int duration;
        private String easyMix;
        private String easyMixValue;
        private String englishGrade;
        private String englishGradeValue;
        private String functions;
        private String functionsValue;
        private int gradeId;
        private String gradeName;
        private String grammarSentence;
        private String grammarSentenceValue;
        private String grammarWord;
        private String grammarWordValue;
        private int id;
        private String keyinfo;
        private String keyinfoValue;
        private String knowledgePoint;
        private String modifyTime;
        private int modifyUserid;
        private String modifyUsername;
        private String name;
        private String passageName;
        private String pronunciation;
        private String pronunciationRule;
        private String pronunciationRuleValue;
        private String pronunciationValue;
        private String remark;
        private String scriptFilePath;
        private int semesterId;
        private String semesterName;
        /**
         * Only stored here. Nothing in this class sorts by it.
         */
        private int sequence;
        private String skill;
        private String skillValue;
        private String studentNoteFilePath;
        private String subFunctions;
        private String subFunctionsValue;
        private String subKeyinfo;
        private String subKeyinfoValue;
        private String subTopic;
        private String subTopicValue;
        private String teachContent;
        private String teachContentValue;
        private String teachUnit;
        private String teacherPlanFilePath;
        private String topic;
        private String topicValue;
        private int unitId;
        private String unitName;
        private String videoFilePath;
        private int videoTeachMaterialId;
        private String videoTeachMaterialName;
        /**
         * Null until setExtendProperties runs, because it is not initialised to an empty list;
         * callers must check before iterating.
         */
        private List<ExtendPropertiesBean> extendProperties;

        public int getArticleId() {
            return articleId;
        }

        public String getBookName() {
            return bookName;
        }

        /**
         * Reads only bookNameValue and does not fall back to bookName when it is null. The other
         * ...Value getters behave the same way.
         */
        public String getBookNameValue() {
            return bookNameValue;
        }

        public String getBookUnitName() {
            return bookUnitName;
        }

        public String getBookUnitNameValue() {
            return bookUnitNameValue;
        }

        /**
         * Returns the single stored string; nothing here splits it into parts.
         */
        public String getBreadcrumbs() {
            return breadcrumbs;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCopyRight() {
            return copyRight;
        }

        public String getCover() {
            return cover;
        }

        /**
         * Returns the timestamp text exactly as stored; callers must parse it themselves if they
         * need a date.
         */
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

        public int getDuration() {
            return duration;
        }

        public String getEasyMix() {
            return easyMix;
        }

        public String getEasyMixValue() {
            return easyMixValue;
        }

        public String getEnglishGrade() {
            return englishGrade;
        }

        public String getEnglishGradeValue() {
            return englishGradeValue;
        }

        public String getFunctions() {
            return functions;
        }

        public String getFunctionsValue() {
            return functionsValue;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getGrammarSentence() {
            return grammarSentence;
        }

        public String getGrammarSentenceValue() {
            return grammarSentenceValue;
        }

        public String getGrammarWord() {
            return grammarWord;
        }

        public String getGrammarWordValue() {
            return grammarWordValue;
        }

        /**
         * Returns 0 when no id was ever set, so 0 cannot be told apart from a missing id here.
         */
        public int getId() {
            return id;
        }

        public String getKeyinfo() {
            return keyinfo;
        }

        public String getKeyinfoValue() {
            return keyinfoValue;
        }

        public String getKnowledgePoint() {
            return knowledgePoint;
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

        public String getName() {
            return name;
        }

        public String getPassageName() {
            return passageName;
        }

        public String getPronunciation() {
            return pronunciation;
        }

        public String getPronunciationRule() {
            return pronunciationRule;
        }

        public String getPronunciationRuleValue() {
            return pronunciationRuleValue;
        }

        public String getPronunciationValue() {
            return pronunciationValue;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Returns the path as stored. Nothing here resolves it or checks that the file exists, and
         * the same holds for the other ...FilePath getters.
         */
        public String getScriptFilePath() {
            return scriptFilePath;
        }

        public int getSemesterId() {
            return semesterId;
        }

        public String getSemesterName() {
            return semesterName;
        }

        public int getSequence() {
            return sequence;
        }

        public String getSkill() {
            return skill;
        }

        public String getSkillValue() {
            return skillValue;
        }

        /**
         * Null when never set; callers must check before using it as a path.
         */
        public String getStudentNoteFilePath() {
            return studentNoteFilePath;
        }

        public String getSubFunctions() {
            return subFunctions;
        }

        public String getSubFunctionsValue() {
            return subFunctionsValue;
        }

        public String getSubKeyinfo() {
            return subKeyinfo;
        }

        public String getSubKeyinfoValue() {
            return subKeyinfoValue;
        }

        public String getSubTopic() {
            return subTopic;
        }

        public String getSubTopicValue() {
            return subTopicValue;
        }

        public String getTeachContent() {
            return teachContent;
        }

        public String getTeachContentValue() {
            return teachContentValue;
        }

        public String getTeachUnit() {
            return teachUnit;
        }

        /**
         * Independent of studentNoteFilePath; the two paths are not checked against each other.
         */
        public String getTeacherPlanFilePath() {
            return teacherPlanFilePath;
        }

        public String getTopic() {
            return topic;
        }

        public String getTopicValue() {
            return topicValue;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * Returns the stored string without validating it as a path or URL.
         */
        public String getVideoFilePath() {
            return videoFilePath;
        }

        public int getVideoTeachMaterialId() {
            return videoTeachMaterialId;
        }

        public String getVideoTeachMaterialName() {
            return videoTeachMaterialName;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries through it changes this
         * bean's contents.
         */
        public List<ExtendPropertiesBean> getExtendProperties() {
            return extendProperties;
        }

        /**
         * Overwrites the value with no range check, so zero and negative ids are kept as given.
         */
        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setBookNameValue(String bookNameValue) {
            this.bookNameValue = bookNameValue;
        }

        public void setBookUnitName(String bookUnitName) {
            this.bookUnitName = bookUnitName;
        }

        public void setBookUnitNameValue(String bookUnitNameValue) {
            this.bookUnitNameValue = bookUnitNameValue;
        }

        /**
         * Stores the string whole; no splitting or trimming is applied.
         */
        public void setBreadcrumbs(String breadcrumbs) {
            this.breadcrumbs = breadcrumbs;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCopyRight(int copyRight) {
            this.copyRight = copyRight;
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

        /**
         * Zero or negative durations are stored as given.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEasyMix(String easyMix) {
            this.easyMix = easyMix;
        }

        public void setEasyMixValue(String easyMixValue) {
            this.easyMixValue = easyMixValue;
        }

        public void setEnglishGrade(String englishGrade) {
            this.englishGrade = englishGrade;
        }

        public void setEnglishGradeValue(String englishGradeValue) {
            this.englishGradeValue = englishGradeValue;
        }

        public void setFunctions(String functions) {
            this.functions = functions;
        }

        public void setFunctionsValue(String functionsValue) {
            this.functionsValue = functionsValue;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setGrammarSentence(String grammarSentence) {
            this.grammarSentence = grammarSentence;
        }

        public void setGrammarSentenceValue(String grammarSentenceValue) {
            this.grammarSentenceValue = grammarSentenceValue;
        }

        public void setGrammarWord(String grammarWord) {
            this.grammarWord = grammarWord;
        }

        public void setGrammarWordValue(String grammarWordValue) {
            this.grammarWordValue = grammarWordValue;
        }

        /**
         * Replaces the id with no uniqueness or range check.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setKeyinfo(String keyinfo) {
            this.keyinfo = keyinfo;
        }

        public void setKeyinfoValue(String keyinfoValue) {
            this.keyinfoValue = keyinfoValue;
        }

        public void setKnowledgePoint(String knowledgePoint) {
            this.knowledgePoint = knowledgePoint;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setPassageName(String passageName) {
            this.passageName = passageName;
        }

        public void setPronunciation(String pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setPronunciationRule(String pronunciationRule) {
            this.pronunciationRule = pronunciationRule;
        }

        public void setPronunciationRuleValue(String pronunciationRuleValue) {
            this.pronunciationRuleValue = pronunciationRuleValue;
        }

        public void setPronunciationValue(String pronunciationValue) {
            this.pronunciationValue = pronunciationValue;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScriptFilePath(String scriptFilePath) {
            this.scriptFilePath = scriptFilePath;
        }

        public void setSemesterId(int semesterId) {
            this.semesterId = semesterId;
        }

        public void setSemesterName(String semesterName) {
            this.semesterName = semesterName;
        }

        /**
         * Only updates the number. Nothing is reordered as a result.
         */
        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setSkillValue(String skillValue) {
            this.skillValue = skillValue;
        }

        public void setStudentNoteFilePath(String studentNoteFilePath) {
            this.studentNoteFilePath = studentNoteFilePath;
        }

        public void setSubFunctions(String subFunctions) {
            this.subFunctions = subFunctions;
        }

        public void setSubFunctionsValue(String subFunctionsValue) {
            this.subFunctionsValue = subFunctionsValue;
        }

        public void setSubKeyinfo(String subKeyinfo) {
            this.subKeyinfo = subKeyinfo;
        }

        public void setSubKeyinfoValue(String subKeyinfoValue) {
            this.subKeyinfoValue = subKeyinfoValue;
        }

        public void setSubTopic(String subTopic) {
            this.subTopic = subTopic;
        }

        public void setSubTopicValue(String subTopicValue) {
            this.subTopicValue = subTopicValue;
        }

        public void setTeachContent(String teachContent) {
            this.teachContent = teachContent;
        }

        public void setTeachContentValue(String teachContentValue) {
            this.teachContentValue = teachContentValue;
        }

        public void setTeachUnit(String teachUnit) {
            this.teachUnit = teachUnit;
        }

        public void setTeacherPlanFilePath(String teacherPlanFilePath) {
            this.teacherPlanFilePath = teacherPlanFilePath;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTopicValue(String topicValue) {
            this.topicValue = topicValue;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public void setVideoTeachMaterialId(int videoTeachMaterialId) {
            this.videoTeachMaterialId = videoTeachMaterialId;
        }

        public void setVideoTeachMaterialName(String videoTeachMaterialName) {
            this.videoTeachMaterialName = videoTeachMaterialName;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list are visible through this bean; null is accepted and clears it.
         */
        public void setExtendProperties(List<ExtendPropertiesBean> extendProperties) {
            this.extendProperties = extendProperties;
        }

        /**
         * One extended-property entry holding its own list of ExtendPropertyModulesBean. Its
         * accessors pass values through unchanged, like the parent's.
         */
        public static class ExtendPropertiesBean {

            private String createTime;
            private int createUserid;
            private String createUsername;
            private String dataSourceType;
            private String dataState;
            /**
             * Kept as a String whatever propertyType holds; nothing here converts it according to
             * the type.
             */
            private String defaultValue;
            private int id;
            private String modifyTime;
            private int modifyUserid;
            private String modifyUsername;
            /**
             * ExtendPropertyModulesBean has its own moduleKey field; the two are separate, and
             * nothing here checks that they match.
             */
            private String moduleKey;
            private String propertyName;
            /**
             * Stored as a bare int whose codes this class never interprets.
             */
            private int propertyType;
            private String remark;
            private int sequence;
            /**
             * Null until setExtendPropertyModules runs; it is not initialised to an empty list.
             */
            private List<ExtendPropertyModulesBean> extendPropertyModules;

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUserid() {
                return createUserid;
            }

            public String getCreateUsername() {
                return createUsername;
            }

            public String getDataSourceType() {
                return dataSourceType;
            }

            public String getDataState() {
                return dataState;
            }

            /**
             * Returns the stored text, or null when unset, with no fallback value applied.
             */
            public String getDefaultValue() {
                return defaultValue;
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

            public String getModuleKey() {
                return moduleKey;
            }

            public String getPropertyName() {
                return propertyName;
            }

            /**
             * Returns the raw int; callers decide what each value means.
             */
            public int getPropertyType() {
                return propertyType;
            }

            public String getRemark() {
                return remark;
            }

            public int getSequence() {
                return sequence;
            }

            /**
             * Returns the live list, so changes made through it alter this entry.
             */
            public List<ExtendPropertyModulesBean> getExtendPropertyModules() {
                return extendPropertyModules;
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

            public void setDataSourceType(String dataSourceType) {
                this.dataSourceType = dataSourceType;
            }

            public void setDataState(String dataState) {
                this.dataState = dataState;
            }

            /**
             * Accepts any string, including null, without checking it against propertyType.
             */
            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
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

            public void setModuleKey(String moduleKey) {
                this.moduleKey = moduleKey;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public void setPropertyType(int propertyType) {
                this.propertyType = propertyType;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            /**
             * Keeps the caller's list reference rather than a copy.
             */
            public void setExtendPropertyModules(List<ExtendPropertyModulesBean> extendPropertyModules) {
                this.extendPropertyModules = extendPropertyModules;
            }

            /**
             * Innermost level of the nesting; it declares no list fields, so the tree ends here.
             */
            public static class ExtendPropertyModulesBean {

                private String createTime;
                private int createUserid;
                private String createUsername;
                private String dataState;
                /**
                 * Plain int. This class never looks it up or checks it against the id of any
                 * ExtendPropertiesBean.
                 */
                private int expandPropertyId;
                private int id;
                private String modifyTime;
                private int modifyUserid;
                private String modifyUsername;
                private int moduleId;
                private String moduleKey;
                private String propertyName;
                /**
                 * Held as a String with no parsing or type conversion.
                 */
                private String propertyValue;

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

                public int getExpandPropertyId() {
                    return expandPropertyId;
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
                 * Returns 0 when the module id was never set.
                 */
                public int getModuleId() {
                    return moduleId;
                }

                public String getModuleKey() {
                    return moduleKey;
                }

                public String getPropertyName() {
                    return propertyName;
                }

                /**
                 * Returns the value as stored, or null when it was never set.
                 */
                public String getPropertyValue() {
                    return propertyValue;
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
                 * Stores the id without checking that a matching property exists.
                 */
                public void setExpandPropertyId(int expandPropertyId) {
                    this.expandPropertyId = expandPropertyId;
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

                public void setModuleId(int moduleId) {
                    this.moduleId = moduleId;
                }

                public void setModuleKey(String moduleKey) {
                    this.moduleKey = moduleKey;
                }

                public void setPropertyName(String propertyName) {
                    this.propertyName = propertyName;
                }

                /**
                 * Accepts null, which clears the stored value.
                 */
                public void setPropertyValue(String propertyValue) {
                    this.propertyValue = propertyValue;
                }
            }
        }
    }
}
