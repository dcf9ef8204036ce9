/*
 * Holds a reply wrapper (code, message, response time, sign) around one ResultBean that describes
 * a single prepared question. The ResultBean carries ids, teacher and student texts, media fields,
 * role-play settings, a prompt template and two lists of dimension entries. There is no logic;
 * unset ints read 0 and unset references read null.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AiPrepareQuestionBean {

    public int code;
    public String message;
    public ResultBean result;
    public String responseTime;
    public String sign;

    public static class ResultBean {

        public int id;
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
        /**
         * Both lists share the ScaleBean type, so the same code can read either list, but each
         * list is a separate reference and either can be null on its own.
         */
        public List<ScaleBean> prepareScales;
        public List<ScaleBean> scales;

        public static class ScaleBean {

            public int id;
            public int rolePlayQuestionId;
            public String dimensionPrompt;
            public int sequence;
        }
    }
}
