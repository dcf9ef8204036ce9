/*
 * Holds one teaching question as mutable public fields: ids, scores, unit, timing, media paths and
 * text, flags for the start button and re-marking, the big question's data and a sign-in list.
 * Fields typed Object accept any kind of value, so a reader must check the runtime type before
 * casting.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClassTeachBean {
    public int id;
    public int paragraphPosition;
    public int type;
    public String typeName;
    public int scoreInterType;
    public Object score;
    public Object homeworkScore;
    public Object integrityScore;
    public Object fluencyScore;
    public Object accuracyScore;
    public Object status;
    public int unitNum;
    public String unit;
    public Object types;
    public long createTime;
    public long updateTime;
    public Object userId;
    public Object starCount;
    public Object instruction;
    public String direction;
    public String articleId;
    public Object answer;
    public String answerContent;
    public int maxScore;
    public int recordTime;
    public Object audioPath;
    public int homeworkId;
    public Object homeworkAudioPath;
    public int phonetic;
    public Object questionVideo;
    public Object questionAudio;
    public String questionContent;
    public String Evaluate;
    public String OptionalAnswer;//图四所有选项内容ab
    public String questionImage;
    public boolean hideSteam;//隐藏开始按钮
    public boolean againAmendWriting;//重新批改button
    public ClickConversationBean.BigQuestionInfoDataBean BigQuestionInfoData;
    /**
     * Only 0 and 1 are documented here; any other int is stored as given.
     */
    public int answerMode; //0.直接回答   1.组合语句
    public List<AiConversationBean.SignInListBean> signInList;


}
