/*
 * Gson fills this poll reply by field name: Status and MatchResult describe the match, and
 * AudioList carries the messages received.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of a conversation poll: Code 0 on success.
 */
public class ConversationConnBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public int Status;
        public MatchResultBean MatchResult;
        public List<AudioListBean> AudioList;

        public static class MatchResultBean {
            /**
             * MatchId is boxed, so it is null when the JSON omits it or sends null. Unbox it only
             * after a null check.
             */
            public Integer MatchId;
            public String SelfRole;
        }

        public static class AudioListBean {
            public int MessageId;
            public String UserId;
            public String RealName;
            public String Message;
            public int AudioDuration;
            public int Action;
            public String Time;
            public int RoleId;
            public int RoleSequence;
            public String RoleName;
            public int RecordType;
        }
    }
}
