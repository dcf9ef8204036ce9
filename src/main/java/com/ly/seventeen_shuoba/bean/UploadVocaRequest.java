/*
 * Collects one practice record into public fields through a single constructor that assigns each
 * argument to its matching field. Apart from the duration, the argument types match same-named
 * fields of VocabularyListBean.DataBean.QuestionListBean, so an entry from that list can be passed
 * field for field.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * @描述 上传进度记录到服务器
 */
public class UploadVocaRequest {

    public String UserId;//用户Id
    public int HomeworkId;//作业Id
    public int QuestionId;//题目ID
    public int DisplayMode;//显示模式1:单词拼写,2:单词释义,3:单词选义,4:单词听义
    public int PracticeMode;//1：背单词模式，2：记单词模式，3：写单词模式，4：单词听义
    public int Master;//1熟悉，2认识，3模糊，4不认识
    public String SubId ;//所属大题ID
    public String WordHomeworkQuestionId;//作业题目的唯一标识，如果是系统作业传作业题目ID，如果是用户自选，则为题库ID
    public long Duration;//答题时长

    /**
     * Arguments are positional: displayMode, practiceMode and master are three adjacent ints, so
     * swapping them still compiles but stores the values in the wrong fields.
     */
    public UploadVocaRequest(String userId, int homeworkId, int questionId,int displayMode,int practiceMode,int master,
                             String subId,String wordHomeworkQuestionId,long duration) {
        UserId = userId;
        HomeworkId = homeworkId;
        QuestionId = questionId;
        DisplayMode = displayMode;
        PracticeMode = practiceMode;
        Master = master;
        SubId = subId;
        WordHomeworkQuestionId = wordHomeworkQuestionId;
        Duration = duration;
    }

}
