/*
 * Holds a reply whose result is a list of unit groups, each giving grade, teaching material, unit
 * and semester plus the questions for that unit. Each question repeats those grouping ids next to
 * its own role-play fields, media fields, prompt template and a list of scales. The ids therefore
 * appear at two levels and nothing here keeps them equal. A reader grouping questions should take
 * the ids from the level it is iterating over.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiQuestionListBean {

    public int code;
    public String responseTime;
    public List<ResultBean> result;

    public static class ResultBean {

        public int gradeId;
        public int teachMaterialId;
        public int unitId;
        public String semester;
        /**
         * Null until set; code iterating a group's questions should check for null before the
         * loop.
         */
        public List<QuestionsBean> questions;
        public String unitName;

        public static class QuestionsBean {

            public int id;
            public int rolePlayQuestionMappingId;
            public int prepareId;
            public String title;
            public int mappingSequence;
            public int gradeId;
            public int teachMaterialId;
            public int unitId;
            /**
             * gradeName and teachMaterialName are typed Object while unitName is a String, so only
             * unitName can be used as text without a cast.
             */
            public Object gradeName;
            public Object teachMaterialName;
            public String unitName;
            public String semester;
            public int groupId;
            public int aiSpeakRoleId;
            public String teacherContent;
            public String studentContent;
            public int maxWheel;
            public int nodeLevel;
            public int layerTag;
            public String previewImage;
            public String backgroundImage;
            public String voiceParameter;
            public int rolePlayMode;
            public String digitalHumanImage;
            public int sequence;
            public String contentType;
            public int userId;
            public String userName;
            public String promptTemplate;
            public List<ScalesBean> scales;

            /**
             * Has the same four fields as AiPrepareQuestionBean.ResultBean.ScaleBean but is a
             * separate class, so an instance of one cannot be assigned to or passed as the other
             * without copying field by field.
             */
            public static class ScalesBean {

                public int id;
                public int rolePlayQuestionId;
                public String dimensionPrompt;
                public int sequence;
            }
        }
    }
}
