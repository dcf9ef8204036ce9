/*
 * Nests a reply four levels deep: data, a dialogue detail, answer groups each keyed by a match id,
 * and each group's matched students by id and name. An unset level is null, so a reader must check
 * each step down.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class OverallStudentSummaryBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {

        public RoleDialogueDetailBean RoleDialogueDetail;

        public static class RoleDialogueDetailBean {
            public List<AnswerGroupsBean> AnswerGroups;

            public static class AnswerGroupsBean {

                public int LessonDialogueMatchId;
                public List<MatchUsersBean> MatchUsers;

                public static class MatchUsersBean {
                    public int StudentId;
                    public String StudentName;

                }
            }
        }
    }
}
