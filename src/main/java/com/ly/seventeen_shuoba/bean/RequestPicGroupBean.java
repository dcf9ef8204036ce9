package com.ly.seventeen_shuoba.bean;

/**
 * Describe: 图片听力的小组讨论请求bean
 */
public class RequestPicGroupBean {

    /**
     * LessonId (integer, optional): 课程id ,
     * LessonDetailId (integer, optional): 课程详情id ,
     * DeviceId (string, optional): 设备号 ,
     * StudentId (string, optional): 用户id ,
     * StudentName (string, optional): 用户昵称 ,
     * StudentNo (string, optional): 账号 ,
     * QuestionId (integer, optional): 题目id ,
     * RecordTypeId (integer, optional): 录音形式：1语音，2手写，3拍照 ,
     * Score (integer, optional): 分数 ,
     * AnswerText (string, optional): 回答内容文字 ,
     * AnswerAudio (string, optional): 回答内容录音 ,
     * Duration (integer, optional): 时长（秒） ,
     * LessonAiRoundId (integer, optional): 轮次
     */


    public int LessonId;
    public int LessonDetailId;
    public String DeviceId;
    public String StudentId;
    public String StudentName;

    public String StudentNo;
    public int QuestionId;//题目id
    public int RecordTypeId;//录音形式
    public int Score;//分数
    public String AnswerText;//回答文字

    public String AnswerAudio;//回答的语音
    public int Duration;//时长
    public int AudioDuration;//音频时长
    /**
     * A long timestamp, unlike the formatted SubmitTime string in RequestGroupBean.
     */
    public long SubmitTimestamp;//提交时间
    public int Stars;//星级
    public int LessonAiRoundId;//轮次

    /**
     * There is no parameter for StudentId, Stars or AudioDuration. StudentId copies DeviceId, and
     * Stars and AudioDuration stay 0 unless set afterwards. Argument order also differs from field
     * order, with QuestionId and RecordTypeId coming before StudentName.
     */
    public RequestPicGroupBean(int LessonId, int LessonDetailId, String DeviceId, int QuestionId, int RecordTypeId, String StudentName,
                               String StudentNo, long SubmitTimestamp, int Score, String AnswerText,
                               String AnswerAudio, int Duration, int LessonAiRoundId) {
        this.LessonId = LessonId;
        this.LessonDetailId = LessonDetailId;
        this.DeviceId = DeviceId;
        this.StudentId = DeviceId;//和设备号相同
        this.QuestionId = QuestionId;

        this.RecordTypeId = RecordTypeId;
        this.StudentName = StudentName;
        this.StudentNo = StudentNo;
        this.SubmitTimestamp = SubmitTimestamp;
        this.Score = Score;

        this.AnswerText = AnswerText;
        this.AnswerAudio = AnswerAudio;
        this.Duration = Duration;
        this.LessonAiRoundId = LessonAiRoundId;


    }
}
