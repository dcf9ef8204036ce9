/*
 * Gson fills this reply tree by field name. The Records entries implement MultiItemEntity, so a
 * multi-type BaseQuickAdapter list can choose each row's layout from getItemType().
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Reply of a conversation's detail: Code 0 on success.
 */
public class ConversationBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public int DialogueMatchId;
        public List<MatchUsersBean> MatchUsers;
        public List<QuestionsBean> Questions;
        public List<RecordsBean> Records;

        public static class MatchUsersBean {
            public int UserId;
            public String RealName;
            public String RoleName;
            public String SubmitTime;
            public int MsgCount;
        }

        public static class QuestionsBean {
            public int id;
            public String questionContent;
        }

        /**
         * One line of the conversation; itemType (1 the partner, 2 the user, 3 a notice) tells
         * the list which layout it takes.
         */
        public static class RecordsBean implements MultiItemEntity  {
            public int Id;
            /**
             * UserId is a String here but an int in MatchUsersBean and QuestionsBean ids, so
             * matching a record to its user needs a conversion.
             */
            public String UserId;
            public String RealName;
            public String RoleName;
            public int RoleId;
            public int RoleSequence;
            public String AnswerAudio;
            public int AudioDuration;
            public int RecordType;
            public int Status;
            public String CreateTime;
            /**
             * Gson sets itemType only when the JSON carries an itemType key. Otherwise it stays 0,
             * which is none of the three layout values, until code assigns it.
             */
            public int itemType;

            @Override
            public int getItemType() {
                // Returns the stored field unchanged, so the chosen layout depends entirely on
                // what was assigned to itemType.
                return itemType;
            }
        }
    }
}
