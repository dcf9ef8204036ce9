/*
 * Request body for a group discussion answer, with lesson, device, student and question ids plus
 * the recording type, stars, score, durations, answer text or audio and submit time.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Describe: 小组讨论请求的Bean
 */
public class RequestGroupBean {

    public int LessonId;//课程id
    public int LessonDetailId;//课程详情id
    public String DeviceId;//设备号
    public String StudentId;//用户id
    public String StudentName;//用户昵称

    public String StudentNo;//账号
    public int QuestionId;//题目id
    public int RecordTypeId;//录音形式
    public int Stars;//星星数
    public int Score;//分数

    /**
     * Duration is in seconds, as marked, and AudioDuration is kept separately as the length of the
     * recognized audio.
     */
    public int Duration;//时长（秒）
    public int AudioDuration;//识别音频时长
    public String AnswerText;//回答内容文字
    public String AnswerAudio;//回答内容录音
    /**
     * Time is a formatted string, not a timestamp, so callers must format it as yyyy-MM-dd
     * HH:mm:ss before building the request.
     */
    public String SubmitTime;//提交时间（yyyy-MM-dd HH:mm:ss）

    /**
     * Argument order differs from field order: QuestionId comes second, before LessonDetailId, so
     * both are ints and swapping them compiles but sends wrong ids.
     */
    public RequestGroupBean(int LessonId, int QuestionId, int LessonDetailId, String DeviceId, String StudentId,
                            String StudentName, String StudentNo, int RecordTypeId, int Stars, int Score, int Duration,
                            int AudioDuration, String AnswerText, String AnswerAudio,
                            String SubmitTime) {

        this.LessonId = LessonId;
        this.QuestionId = QuestionId;
        this.LessonDetailId = LessonDetailId;
        this.DeviceId = DeviceId;
        this.StudentId = StudentId;
        this.StudentName = StudentName;
        this.StudentNo = StudentNo;
        this.RecordTypeId = RecordTypeId;

        this.Stars = Stars;
        this.Score = Score;
        this.Duration = Duration;
        this.AudioDuration = AudioDuration;
        this.AnswerText = AnswerText;
        this.AnswerAudio = AnswerAudio;
        this.SubmitTime = SubmitTime;

    }
}
