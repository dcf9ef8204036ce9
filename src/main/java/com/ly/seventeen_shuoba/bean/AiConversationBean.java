/*
 * Holds string ids, int types, a hideSteam flag and a URL, plus a list of student sign-in entries;
 * every field is public, with no defaults beyond zero, false and null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiConversationBean {

    public String lessonId;
    public String lessonDetailId;
    public String rolePlayQuestionId;
    public String rolePlayQuestionMappingId;
    public String Id;
    public String backgroundImage;
    public int type;
    public int webAnswerType;
    public String prepareKitId;
    public int questionType;
    public boolean hideSteam;
    public String iframeItemUrl;

    public List<SignInListBean> signInList;//签到数据

    public static class SignInListBean {

        /**
         * A String here, while the StudentsBean in AiGroupFeedbackBean holds StudentId as an int.
         */
        public String StudentId;
        public int DeviceId;
        public String StudentName;
        public String StudentNo;
        public String RecordState;
    }
}
