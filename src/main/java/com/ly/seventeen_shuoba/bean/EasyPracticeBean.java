/*
 * Models a practice exam response as a tree of public-field holders. The outer record wraps one
 * ResultBean, which lists OnlineQuestionListBean groups; each group lists
 * OnlineSubQuestionListBean items, and each item can hold OnlineChildSubQuestionListBean items.
 * Both item levels also carry fields marked as local data for the selection state, a typed answer,
 * picked images and a drawing time, kept beside the received values. Both item levels implement
 * MultiItemEntity and return questionType as their item type, so a multi-type list adapter picks
 * each row's layout from the question type constants.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only ResultBean and its nested types implement Serializable. This outer wrapper does not, so it
 * cannot itself be written with Java serialization.
 */
public class EasyPracticeBean {

    public int code;
    public String responseTime;
    public ResultBean result;


    /**
     * Serializable covers this whole tree only if every object reachable from its fields is
     * serializable too. One that isn't makes writing fail with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        public int id;
        public String examTitle;
        public String examDescription;
        public int teacherId;
        public String teacherName;
        public int studentExamCount;
        public int questionCount;
        public int examDuration;
        /**
         * Scores are float, so a value such as 0.1 is not stored exactly, and sums of scores can
         * differ slightly from the decimal total.
         */
        public float totalScore;
        public String pdfUrl;
        public String audioUrl;
        public int imageCount;
        public String imageUrl;
        public String docUrl;
        public String estimatedStartingTime;
        public String estimatedClosingTime;
        public String expireTime;
        public String publishTime;
        public int canReviewed;
        public String setReviewTime;
        public int createUserid;
        public int modifyUserid;
        public String createTime;
        public String modifyTime;
        public String dataState;
        public int publishStatus;
        public List<OnlineQuestionListBean> onlineQuestionList;



        public static class OnlineQuestionListBean implements Serializable{

            public int id;
            public int onlineExamId;
            public int questionType;
            public float fullScore;
            public int questionCount;
            public float questionScore;
            public int sequence;
            public String annotations;
            public int createUserid;
            public String createTime;
            public String dataState;
            /**
             * The element type is left open, so reading items from it needs a cast. It is a
             * separate field from onlineSubQuestionList below.
             */
            public List<?> onlineSubQuestion;
            public List<OnlineSubQuestionListBean> onlineSubQuestionList;



            public static class OnlineSubQuestionListBean implements Serializable,MultiItemEntity{

                /**
                 * These are the values getItemType can hand back, since it returns questionType
                 * unchanged.
                 */
                public final static int CHOISE = 1;//选择题
                public final static int WRITE = 2;//填空解答题
                public final static int PICTURE = 3;//拍照判题
                public final static int BOOLEAN_CHOISE = 4;//判断
                public final static int CHOISE_FISHING = 5;//选择填空
                public final static int MUTIPLE_CHOISE = 6;//多选
                public final static int MUTIPLE_WRITE = 7;//多填空
                public final static int EXPLAIN = 9;//题目说明
                public final static int COMPOSITE = 10;//复合题
                public final static int DRAW = 11;//画图题
                public final static int PROVE = 12;//证明题

                public int id;
                public int onlineQuestionId;
                public int onlineExamId;
                public int bigQuestionType;
                public String subNumText;
                public String questionNum;
                public int sequence;
                public int questionType;
                public String rightAnswer;
                public String orgRightAnswer;
                public float questionScore;
                public int createUserid;
                public String handWritingExamImage;
                public String annotations;
                public String createTime;
                public String dataState;
                public float finalScore;
                public List<RightAnswerListBean> rightAnswerList;
                //本地数据
                public boolean isSelect; //是否选择
                public boolean isWrite; //是否填写
                public String localAnswer;
                /**
                 * Starts as an empty list, so picked images can be added without a null check
                 * unless something assigns null.
                 */
                public List<com.luck.picture.lib.entity.LocalMedia> picList = new ArrayList<>(); //答案图片列表
                public List<String> causalTags = new ArrayList<>(); //缘由节点
                /**
                 * Unlike the lists around it, this one starts null until assigned.
                 */
                public List<PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean> subAnswerScores;
                /**
                 * Starts empty and holds the next level of questions under this one.
                 */
                public List<OnlineChildSubQuestionListBean> onlineChildSubQuestionList = new ArrayList<>();
                public long drawingTime;


                /**
                 * Example: questionType 6 gives item type MUTIPLE_CHOISE, so the adapter uses the
                 * layout registered for 6. An unset questionType of 0 matches none of the
                 * constants above.
                 */
                @Override
                public int getItemType() {
                    return questionType;
                }



                /**
                 * Each entry pairs one answerIndex with a list of ItemsBean parts; both lists are
                 * null until assigned.
                 */
                public static class RightAnswerListBean implements Serializable{

                    public int answerIndex;
                    public List<ItemsBean> items;


                    public static class ItemsBean implements Serializable{

                        public int answerSubIndex;
                        public String rightAnswer;
                    }
                }

                /**
                 * Its type constants repeat the parent's values one for one, so a questionType
                 * means the same at both levels. Changing one set without the other would make
                 * them disagree.
                 */
                public static class OnlineChildSubQuestionListBean implements Serializable,MultiItemEntity{

                    public final static int CHOISE = 1;//选择题
                    public final static int WRITE = 2;//填空解答题
                    public final static int PICTURE = 3;//拍照判题
                    public final static int BOOLEAN_CHOISE = 4;//判断
                    public final static int CHOISE_FISHING = 5;//选择填空
                    public final static int MUTIPLE_CHOISE = 6;//多选
                    public final static int MUTIPLE_WRITE = 7;//多填空
                    public final static int EXPLAIN = 9;//题目说明
                    public final static int COMPOSITE = 10;//复合题
                    public final static int DRAW = 11;//画图类题
                    public final static int PROVE = 12;//证明类题

                    public int id;
                    public int onlineQuestionId;
                    public int onlineExamId;
                    public String subNumText;
                    public String questionNum;
                    public int sequence;
                    public int questionType;
                    public String rightAnswer;
                    public String orgRightAnswer;
                    public float questionScore;
                    public int createUserid;
                    public String handWritingExamImage;
                    public String annotations;
                    public String createTime;
                    public String dataState;
                    public float finalScore;
                    public List<PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean> subAnswerScores;
                    /**
                     * Reuses the parent level's RightAnswerListBean type rather than declaring its
                     * own.
                     */
                    public List<RightAnswerListBean> rightAnswerList;
                    public List<String> causalTags = new ArrayList<>(); //缘由节点
                    public List<com.luck.picture.lib.entity.LocalMedia> picList = new ArrayList<>();

                    //本地数据
                    public boolean isSelect; //是否选择
                    public boolean isWrite; //是否填写
                    public String localAnswer;
                    public long drawingTime;


                    /**
                     * Same rule as the parent: the item type is questionType, or 0 if it was never
                     * set.
                     */
                    @Override
                    public int getItemType() {
                        return questionType;
                    }
                }
            }
        }
    }
}
