/*
 * Holds the pushed exam or homework details returned with a code and response time. The result
 * names the material, grade and homework. It lists question ids both as a flat list and as big
 * questions, each with its own sub-question ids, as the sample in its comment shows.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PushExamDetailBean  {

    public int code;
    public ResultBean result;
    public String responseTime;

    public static class ResultBean {
        /**
         * containerId : 0
         * resourcePackageId : 10
         * teachingMaterialName : 新版剑桥版，少儿英语 Kids Box 2
         * gradeName : 一年级（13-14岁）
         * homeworkId : 13
         * homeworkReadType : 0
         * questionIds : [118,135,105]
         * questionList : [{"bigQuestionId":135,"subQuestionList":[{"subQuestionId":456},{"subQuestionId":457},{"subQuestionId":458}]},{"bigQuestionId":136,"subQuestionList":[{"subQuestionId":459},{"subQuestionId":460},{"subQuestionId":461},{"subQuestionId":462}]}]
         */

        public int containerId;
        public int resourcePackageId;
        public String teachingMaterialName;
        public String gradeName;
        public int homeworkId;
        public int homeworkReadType;
        /**
         * Flat id list, separate from questionList; in the sample only 135 appears in both, while
         * 118 and 105 occur only here and 136 only in questionList.
         */
        public List<Integer> questionIds;
        /**
         * Groups sub-question ids under their big question; in the sample, big question 135 holds
         * 456 to 458 and 136 holds 459 to 462.
         */
        public List<QuestionListBean> questionList;

        public static class QuestionListBean {
            /**
             * bigQuestionId : 135
             * subQuestionList : [{"subQuestionId":456},{"subQuestionId":457},{"subQuestionId":458}]
             */

            public int bigQuestionId;
            public List<SubBean> subQuestionList;

            public static class SubBean {
                /**
                 * subQuestionId : 456
                 */

                public int subQuestionId;
            }
        }
    }
}
