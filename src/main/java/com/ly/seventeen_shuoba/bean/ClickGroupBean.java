/*
 * Models a group-answer response: an int Code and a Message with a DataBean holding the team name,
 * start time, the students and their answer records. Each AnswerRecordsBean implements
 * MultiItemEntity, so a multi-type adapter from that library picks each row's layout from
 * itemType, and it can carry the full question as a nested QuestionBean. Records keep both the
 * answering student and the evaluated student, scores as floats and counts as ints, plus isPlaying
 * and TeacherStar fields.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ClickGroupBean {


    /**
     * Code is an int here, unlike ClassListBean where Code is a String, so the two cannot be
     * compared directly.
     */
    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public String TeamName;
        public String StartTime;

        public List<StudentsBean> Students;

        public static class StudentsBean {
            public int StudentId;
            public String StudentName;
            public String StudentNo;
            /**
             * DeviceId is an int here while the commit beans carry deviceId as a String, so a
             * value copied into them must be converted, for example with String.valueOf.
             */
            public int DeviceId;
        }

        public List<AnswerRecordsBean> AnswerRecords;

        /**
         * MSG_LEFT (1) and MSG_RIGHT (2) are the declared item type constants; itemType starts at
         * 0, matching neither, until set.
         */
        public static class AnswerRecordsBean implements MultiItemEntity{
            public static final int MSG_LEFT = 1;
            public static final int MSG_RIGHT = 2;
            public int itemType;
            public int ClassId;
            public int HomeworkId;
            public int QuestionId;
            public int DeviceId;
            public int StudentId;
            public String StudentName;
            public String StudentNo;
            public int RecordTypeId;
            public int QuestionTypeId;
            public int EvaluatedStudentId;
            public String EvaluatedStudentName;
            public String EvaluatedStudentNo;
            public int IsAnswer;
            public int Stars;//反馈图标
            public int Duration;//时长
            public int Integrity;//完整度
            public int Fluency;//流利度
            public int Accuracy;//准确度
            public String EvaluatedAnswerText;
            public String EvaluatedAnswerAudio;
            public String OptionAnswer;
            /**
             * Score and QuestionScore are floats, so a mark such as 7.5 out of 10 keeps its
             * fraction.
             */
            public float Score;//分数
            public int AudioDuration;
            public int ScoreLevel;
            public String ScoreLevelName;
            public String TeacherScore;
            public String TeacherComment;
            public int Source;
            public String CreateTime;
            public String SubmitTime;
            public String CostTimeText;
            public int Complex;//复杂度
            public float QuestionScore;//最大分值
            public int FlowerCount;//小红花
            public int LessonAiRoundId;
            public int LessonDialogueMatchId;
            public int LikeState;
            public QuestionBean Question;

            /**
             * isPlaying is stored on each record and starts false, so playback state travels with
             * the record object.
             */
            public boolean isPlaying;//控制录音播放状态
            public int TeacherStar;//老师反馈那里的星


            public String AnswerAudio;
            public String AnswerText;
            /**
             * AnswerTexts holds several answers beside the single AnswerText; either stays null
             * until assigned.
             */
            public List<String> AnswerTexts;//分类多个答案
            public int AssignmentId;//分类答案的作业组id
            public String AnswerWordsJson;

            public int Id;

            /**
             * Returns itemType as stored; the library's multi-type adapters call it to pick each
             * row's view type.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * QuestionBean types most fields concretely, with float scores and int createTime and
             * updateTime, where the other question beans use Object or long for these.
             */
            public static class QuestionBean{
                public int id;
                public int homeworkId;
                public int paragraphPosition;
                public int type;
                public int scoreInterType;
                public String unit;
                public int unitNum;
                public String types;
                public String keywords;
                public int createTime;
                public int updateTime;
                public int userId;
                public int starCount;
                public String instruction;
                public String direction;
                public String directionId;
                public String articleId;
                public float maxScore;
                public String audioPath;
                public int phonetic;
                public int displayType;
                public String questionContent;
                public String questionImage;
                public String questionAudio;
                public String questionImageTypefour;
                public String typeName;
                public int recordTime;
                public String answerContent;
                public String answer;
                public float score;
                public int status;
                public float homeworkScore;
                public float integrityScore;
                public float fluencyScore;
                public float accuracyScore;
                public int sortCode;
                public String questionVideo;
                public int fromId;
                public String role;
                public String roleAvatar;
                public String homeworkAudioPath;
                public int isCheck;
                public String checkDesc;
                public int examNumber;
                public String script;
                public String answerWordsJson;
                public int MaxAnswerCount;
                public String trainingContent;

                public String errorAnalysis;//根据选项按钮文字展示
                public String hint;//根据选项--问答特殊

                public List<SQuestionsBean> sQuestions;

                /**
                 * SQuestionsBean declares no fields, so its instances carry no data beyond their
                 * type.
                 */
                public static class SQuestionsBean{

                }
            }

        }
    }
}
