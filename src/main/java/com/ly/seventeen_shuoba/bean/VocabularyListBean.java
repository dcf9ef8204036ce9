/*
 * Holds a response tree: Code, Message and a DataBean with a title and three lists, two of
 * QuestionListBean and one of QuestionBasicListBean. Every question-level class shares one
 * FactorInfoBean type, nested inside QuestionBasicListBean, whose six lists all use the same
 * ExplanationsBean element. All fields are public with no methods, so readers take values straight
 * from the fields and handle nulls and Object-typed values themselves. QuestionListBean,
 * FactorInfoBean and ExplanationsBean implement Serializable; the outer classes and
 * QuestionBasicListBean do not.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class VocabularyListBean {

    /**
     * Code : 0
     * Data : {"HomeworkTitle":"string","QuestionList":[{"UserId":"string","DisplayMode":0,"PracticeMode":0,"HomeworkId":0,"QuestionId":0,"WordHomeworkQuestionId":"string","SubId":"string","AccuracyScore":0,"IntegrityScore":0,"FluencyScore":0,"StarLevel":0,"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]},"Progress":"string","OptionalAnswer":"string","RightAnswer":"string","Validity":0,"Explanation":"string","Score":0,"Sort":0,"QuestionType":0,"QuestionContent":"string","RealQuestionContent":"string","Example":"string","Tip":"string","AnswerContent":"string","AnswerState":0,"Master":1,"QuestionAudio":"string","AnswerAudio":"string","QuestionImage":"string","TypeName":"string","EnglishExplanation":"string","EnglishPhonetic":"string","EnglishPhoneticAudio":"string","AmericanPhonetic":"string","AmericanPhoneticAudio":"string","canVoice":false,"isPlan":false,"ScoreMode":0,"RealRightAnswer":"string"}],"StudyQuestionList":[{"UserId":"string","DisplayMode":0,"PracticeMode":0,"HomeworkId":0,"QuestionId":0,"WordHomeworkQuestionId":"string","SubId":"string","AccuracyScore":0,"IntegrityScore":0,"FluencyScore":0,"StarLevel":0,"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]},"Progress":"string","OptionalAnswer":"string","RightAnswer":"string","Validity":0,"Explanation":"string","Score":0,"Sort":0,"QuestionType":0,"QuestionContent":"string","RealQuestionContent":"string","Example":"string","Tip":"string","AnswerContent":"string","AnswerState":0,"Master":0,"QuestionAudio":"string","AnswerAudio":"string","QuestionImage":"string","TypeName":"string","EnglishExplanation":"string","EnglishPhonetic":"string","EnglishPhoneticAudio":"string","AmericanPhonetic":"string","AmericanPhoneticAudio":"string","canVoice":false,"isPlan":false,"ScoreMode":0,"RealRightAnswer":"string"}],"QuestionBasicList":[{"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]}}]}
     * Message : string
     */

    public int Code;
    /**
     * Data is null when unset, so callers check it before reaching any list.
     */
    public DataBean Data;
    public String Message;

    /**
     * DataBean does not implement Serializable, so only its QuestionListBean elements, not the
     * DataBean itself, can go through Java serialization.
     */
    public static class DataBean {
        /**
         * HomeworkTitle : string
         * QuestionList : [{"UserId":"string","DisplayMode":0,"PracticeMode":0,"HomeworkId":0,"QuestionId":0,"WordHomeworkQuestionId":"string","SubId":"string","AccuracyScore":0,"IntegrityScore":0,"FluencyScore":0,"StarLevel":0,"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]},"Progress":"string","OptionalAnswer":"string","RightAnswer":"string","Validity":0,"Explanation":"string","Score":0,"Sort":0,"QuestionType":0,"QuestionContent":"string","RealQuestionContent":"string","Example":"string","Tip":"string","AnswerContent":"string","AnswerState":0,"Master":1,"QuestionAudio":"string","AnswerAudio":"string","QuestionImage":"string","TypeName":"string","EnglishExplanation":"string","EnglishPhonetic":"string","EnglishPhoneticAudio":"string","AmericanPhonetic":"string","AmericanPhoneticAudio":"string","canVoice":false,"isPlan":false,"ScoreMode":0,"RealRightAnswer":"string"}]
         * StudyQuestionList : [{"UserId":"string","DisplayMode":0,"PracticeMode":0,"HomeworkId":0,"QuestionId":0,"WordHomeworkQuestionId":"string","SubId":"string","AccuracyScore":0,"IntegrityScore":0,"FluencyScore":0,"StarLevel":0,"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]},"Progress":"string","OptionalAnswer":"string","RightAnswer":"string","Validity":0,"Explanation":"string","Score":0,"Sort":0,"QuestionType":0,"QuestionContent":"string","RealQuestionContent":"string","Example":"string","Tip":"string","AnswerContent":"string","AnswerState":0,"Master":0,"QuestionAudio":"string","AnswerAudio":"string","QuestionImage":"string","TypeName":"string","EnglishExplanation":"string","EnglishPhonetic":"string","EnglishPhoneticAudio":"string","AmericanPhonetic":"string","AmericanPhoneticAudio":"string","canVoice":false,"isPlan":false,"ScoreMode":0,"RealRightAnswer":"string"}]
         * QuestionBasicList : [{"FactorInfo":{"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]}}]
         */

        public String HomeworkTitle;
        /**
         * QuestionBasicList holds FactorInfo per question id, apart from the question lists;
         * nothing here links its entries to QuestionList by index or id, so any matching on
         * QuestionId is left to callers.
         */
        public List<QuestionBasicListBean> QuestionBasicList;
        /**
         * QuestionList and StudyQuestionList share the QuestionListBean type, so code that handles
         * one can take the other; each is null if unset and may be empty.
         */
        public List<QuestionListBean> QuestionList;
        public List<QuestionListBean> StudyQuestionList;

        /**
         * QuestionBasicListBean is not Serializable although its FactorInfoBean is, so writing an
         * instance with ObjectOutputStream throws NotSerializableException.
         */
        public static class QuestionBasicListBean {
            /**
             * FactorInfo : {"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]}
             */

            public FactorInfoBean FactorInfo;
            /**
             * QuestionId is an int that reads as 0 when absent, so a missing id cannot be told
             * apart from a real id of 0.
             */
            public int QuestionId;

            /**
             * FactorInfoBean is nested here but is also the type of QuestionListBean.FactorInfo,
             * so adding or renaming its fields changes the shape of both.
             */
            public static class FactorInfoBean implements Serializable {
                /**
                 * All six lists take ExplanationsBean elements, so a collocation, image or example
                 * entry is read through the same Value, Pos, Key and SubFactor fields.
                 */
                public List<ExplanationsBean> Collocations;
                public List<ExplanationsBean> Deformations;
                public List<ExplanationsBean> Explanations;

                public List<ExplanationsBean> SynAndAntonyms;
                public List<ExplanationsBean> Images;
                /**
                 * Any of these lists can be null on its own, so each needs its own null check
                 * before iteration.
                 */
                public List<ExplanationsBean> Examples;

                /**
                 * ExplanationsBean implements Serializable, which a serialized FactorInfoBean
                 * needs because its lists hold these elements; the lists themselves must also be
                 * serializable implementations.
                 */
                public static class ExplanationsBean implements Serializable {

                    public String Value;
                    public String Pos;
                    public String Key;
                    /**
                     * SubFactor is Object, so callers check its runtime type with instanceof
                     * before casting, and a non-Serializable value stored here would stop the
                     * enclosing FactorInfoBean from being serialized.
                     */
                    public Object SubFactor;
                    /**
                     * Value : string
                     * Pos : string
                     * Key : string
                     * SubFactor : true
                     */
                }
            }
        }

        /**
         * Serializing a QuestionListBean works only if every Object-typed field holds null or a
         * Serializable value and the FactorInfo lists are serializable.
         */
        public static class QuestionListBean implements Serializable {
            /**
             * UserId : string
             * DisplayMode : 0
             * PracticeMode : 0
             * HomeworkId : 0
             * QuestionId : 0
             * WordHomeworkQuestionId : string
             * SubId : string
             * AccuracyScore : 0
             * IntegrityScore : 0
             * FluencyScore : 0
             * StarLevel : 0
             * FactorInfo : {"Collocations":[{"Explanations":"string"}],"Deformations":[{"Explanations":"string"}],"Explanations":[{"TypeInfo":0,"Explanations":"string"}],"SynAndAntonyms":[{"TypeInfo":0,"Explanations":"string"}],"Images":[{"Url":"string","Description":"string"}],"Order":[{"Orderby":0,"Explanations":"string"}],"Examples":[{"EngExplanations":"string","ChiExplanations":"string"}],"Tips":[{"SubFactor":"string","TipInfo":"string"}]}
             * Progress : string
             * OptionalAnswer : string
             * RightAnswer : string
             * Validity : 0
             * Explanation : string
             * Score : 0
             * Sort : 0
             * QuestionType : 0
             * QuestionContent : string
             * RealQuestionContent : string
             * Example : string               :"EngExplanations":"string","ChiExplanations":"string"
             * Tip : string;                   "Value": "string","Pos": "string","Key": "string","SubFactor": "
             * AnswerContent : string
             * AnswerState : 0
             * Master : 1
             * QuestionAudio : string
             * AnswerAudio : string
             * QuestionImage : string
             * TypeName : string
             * EnglishExplanation : string
             * EnglishPhonetic : string
             * EnglishPhoneticAudio : string
             * AmericanPhonetic : string
             * AmericanPhoneticAudio : string
             * canVoice : false
             * isPlan : false
             * ScoreMode : 0
             * RealRightAnswer : string
             */

            public String UserId;
            /**
             * DisplayMode and PracticeMode are int codes; UploadVocaRequest declares fields of the
             * same names and types, so they pass to its constructor without conversion.
             */
            public int DisplayMode;
            public int PracticeMode;
            /**
             * HomeworkId and QuestionId are ints, matching the int HomeworkId and QuestionId of
             * UploadVocaRequest and UpTagBean.
             */
            public int HomeworkId;
            public int QuestionId;
            /**
             * WordHomeworkQuestionId and SubId are Strings here and in UploadVocaRequest, so they
             * pass through as text without parsing.
             */
            public String WordHomeworkQuestionId;
            public String SubId;
            /**
             * The four score fields are Object, so code that needs a number must check for a
             * Number and convert, for example ((Number) AccuracyScore).doubleValue(), and must
             * also handle null.
             */
            public Object AccuracyScore;
            public Object IntegrityScore;
            public Object FluencyScore;
            public Object StarLevel;
            /**
             * FactorInfo reuses QuestionBasicListBean.FactorInfoBean, so the same shape is read
             * from a question entry and from the basic list.
             */
            public QuestionBasicListBean.FactorInfoBean FactorInfo;
            public String OptionalAnswer;
            public String RightAnswer;
            public String Explanation;
            /**
             * Score is a float and ScoreMode an int; nothing here ties Score to the Object score
             * fields above.
             */
            public float Score;
            /**
             * QuestionType is an int here as in UpTagBean, so its value can go straight into that
             * constructor's QuestionType argument.
             */
            public int QuestionType;
            public String QuestionContent;
            /**
             * RealQuestionContent and RealRightAnswer sit beside QuestionContent and RightAnswer
             * as separate Strings; none is derived from another here, so each must be read on its
             * own.
             */
            public String RealQuestionContent;
            public String Example;
            public String Tip;
            public String AnswerContent;
            /**
             * AnswerState is a primitive boolean, so an unset value and an explicit false look the
             * same.
             */
            public boolean AnswerState;
            /**
             * Master has the same name and int type as UploadVocaRequest's Master field and reads
             * as 0 when unset.
             */
            public int Master;
            public String QuestionAudio;
            /**
             * AnswerAudio and EnglishExplanation are Object while the neighbouring audio and text
             * fields are String, so only these two need a type check before use.
             */
            public Object AnswerAudio;
            public String QuestionImage;
            public String TypeName;
            public Object EnglishExplanation;
            public String EnglishPhonetic;
            public String EnglishPhoneticAudio;
            public String AmericanPhonetic;
            public String AmericanPhoneticAudio;
            /**
             * canVoice and isPlan are primitive booleans that default to false, and they are the
             * only lowercase-initial fields in this class.
             */
            public boolean canVoice;
            public boolean isPlan;
            /**
             * Progress is a String, so any count or fraction in it must be parsed by the caller.
             */
            public String Progress;
            public int ScoreMode;
            public String RealRightAnswer;



        }


    }
}
