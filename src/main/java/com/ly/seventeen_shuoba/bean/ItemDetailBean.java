/*
 * Holds a result of code, message, a SubjectBean and a list of question items, where each ListBean
 * item carries both data (scores, answers, question media, times, ids) and view state (item type,
 * play flags, playing position, wait and selection flags). ListBean implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter calls getItemType to pick its layout,
 * and Serializable so an item can be passed whole. Public fields and private fields with accessors
 * are mixed; the public ones have no getters.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable; only ListBean items are.
 */
public class ItemDetailBean {

    private String code;
    private String message;
    private SubjectBean subject;
    /**
     * setList's parameter is lower-case list, so List = list assigns this field without needing
     * this.
     */
    private List<ListBean> List;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SubjectBean getSubject() {
        return subject;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }

    /**
     * Returns the stored list reference itself; null until setList is called.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> list) {
        List = list;
    }

    /**
     * Serializable writes every non-transient field, including the view state (mIsPlaying,
     * mSelect, mPlayingPosition), so a deserialized copy keeps the state it had when written; the
     * Object-typed fields must hold serializable values or NotSerializableException is thrown.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        public int IsPublishAnswer;
        /**
         * accuracyScore, fluencyScore and integrityScore are floats here, while HomeworkInfoBean
         * records hold them as ints.
         */
        private float accuracyScore;
        private String answer;
        private String answerContent;
        public String answerWordsJson;
        private String articleId;
        private String audioPath;
        public String checkDesc;
        public String comment;
        /**
         * createTime and updateTime are longs that read 0 when unset.
         */
        private long createTime;
        public String desc;
        private String direction;
        public String directionId;
        public String errorAnalysis;
        public int examNumber;
        private float fluencyScore;
        public String hint;
        private Object homeworkAudioPath;
        private int homeworkId;
        private Object homeworkScore;
        private int id;
        public String instruction;
        private float integrityScore;
        private int isCheck;
        /**
         * isPlay is a public field separate from mIsPlaying; isPlaying and setIsPlaying touch only
         * mIsPlaying, so the two flags can hold different values.
         */
        public boolean isPlay;
        public String jsonObject;
        private Object keywords;
        public String localAnswer;
        /**
         * maxScore is an int while score is a float, so a ratio of the two needs float division to
         * keep fractions.
         */
        private int maxScore;
        public int paragraphPosition;
        private int phonetic;
        public int position;
        private String questionAudio;
        private String questionContent;
        private String questionImage;
        private String questionImageTypefour;
        private String questionVideo;
        public String readContent;
        private int recordTime;
        public String role;
        public int roleAvatar;
        private Object sQuestions;
        private float score;
        private int scoreInterType;
        public int starCount;
        private int status;
        public String trainingContent;
        private int type;
        private String typeName;
        private Object types;
        private String unit;
        private int unitNum;
        private long updateTime;
        private Object userId;
        /**
         * itemType starts at MSG_LEFT (1), so an item whose type is never set reports 1 from
         * getItemType.
         */
        private int itemType = MSG_LEFT;
        /**
         * Private playback state reached only through accessors; defaults are false, 0 and false.
         */
        private boolean mIsPlaying;
        private int mPlayingPosition;
        private boolean mNeedWait;

        /**
         * mSelect is a boolean that defaults to false; it is independent of the SELECT and
         * NOSELECT item-type values.
         */
        private boolean mSelect;
        /**
         * MSG_LEFT and NOSELECT share the value 1 and MSG_RIGHT and SELECT share 2, so a stored
         * item type of 2 reads the same whether it was set as MSG_RIGHT or SELECT; which meaning
         * applies depends on the set the reader compares against. LISTENER (3) is distinct from
         * all of them.
         */
        public static final int MSG_LEFT = 1;
        public static final int MSG_RIGHT = 2;
        public static final int LISTENER = 3;
        public static final int SELECT = 2;
        public static final int NOSELECT = 1;

        public float getAccuracyScore() {
            return accuracyScore;
        }

        public void setAccuracyScore(float accuracyScore) {
            this.accuracyScore = accuracyScore;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public float getFluencyScore() {
            return fluencyScore;
        }

        public void setFluencyScore(float fluencyScore) {
            this.fluencyScore = fluencyScore;
        }

        public Object getHomeworkAudioPath() {
            return homeworkAudioPath;
        }

        public void setHomeworkAudioPath(Object homeworkAudioPath) {
            this.homeworkAudioPath = homeworkAudioPath;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public Object getHomeworkScore() {
            return homeworkScore;
        }

        public void setHomeworkScore(Object homeworkScore) {
            this.homeworkScore = homeworkScore;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getIntegrityScore() {
            return integrityScore;
        }

        public void setIntegrityScore(float integrityScore) {
            this.integrityScore = integrityScore;
        }

        /**
         * isCheck is an int, not a boolean; it reads 0 until set.
         */
        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        /**
         * Returns the stored itemType unchanged; nothing limits it to the constants below.
         */
        @Override
        public int getItemType() {
            return itemType;    //判断是选项还是左右
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        /**
         * phonetic is an int that reads 0 until set.
         */
        public int getPhonetic() {
            return phonetic;
        }

        public void setPhonetic(int phonetic) {
            this.phonetic = phonetic;
        }

        public String getQuestionAudio() {
            return questionAudio;
        }

        public void setQuestionAudio(String questionAudio) {
            this.questionAudio = questionAudio;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        public void setQuestionImage(String questionImage) {
            this.questionImage = questionImage;
        }

        public String getQuestionImageTypefour() {
            return questionImageTypefour;
        }

        public void setQuestionImageTypefour(String questionImageTypefour) {
            this.questionImageTypefour = questionImageTypefour;
        }

        public String getQuestionVideo() {
            return questionVideo;
        }

        public void setQuestionVideo(String questionVideo) {
            this.questionVideo = questionVideo;
        }

        public int getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(int recordTime) {
            this.recordTime = recordTime;
        }

        public Object getSQuestions() {
            return sQuestions;
        }

        public void setSQuestions(Object sQuestions) {
            this.sQuestions = sQuestions;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        /**
         * scoreInterType is an int with no named constants here; it reads 0 until set.
         */
        public int getScoreInterType() {
            return scoreInterType;
        }

        public void setScoreInterType(int scoreInterType) {
            this.scoreInterType = scoreInterType;
        }

        public boolean isPlaying() {
            return mIsPlaying;
        }

        /**
         * The setter is named setIsPlaying while the getter is isPlaying; both act on mIsPlaying
         * only.
         */
        public void setIsPlaying(boolean isPlaying) {
            this.mIsPlaying = isPlaying;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getTypes() {
            return types;
        }

        public void setTypes(Object types) {
            this.types = types;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * mPlayingPosition reads 0 until set, and 0 is also a valid position, so an unset value
         * cannot be told apart from the first one.
         */
        public int getPlayingPosition() {
            return mPlayingPosition;
        }

        public void setPlayingPosition(int playingPosition) {
            mPlayingPosition = playingPosition;
        }

        public boolean isNeedWait() {
            return mNeedWait;
        }

        public void setNeedWait(boolean needWait) {
            mNeedWait = needWait;
        }

        /**
         * Sets mSelect only; it does not change itemType.
         */
        public void setSelect(boolean mSelect) {
            this.mSelect = mSelect;
        }

        public boolean isSelect() {
            return this.mSelect;
        }
    }
}
