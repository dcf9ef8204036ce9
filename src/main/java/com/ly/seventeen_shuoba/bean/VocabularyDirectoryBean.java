/*
 * Holds a three-level response tree in public fields without accessors: a top object with Code,
 * Message and Data, a DataBean with homework totals, and a list of TaskListBean entries. Several
 * task fields are Object rather than String, so readers must check the runtime type before
 * treating them as text.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * @描述 拿到作业单词所有的训练内容
 */
public class VocabularyDirectoryBean {


    /**
     * Code : 0
     * Data : {"HomeworkTitle":"string","TotalCount":0,"Status":0,"TaskList":[{"Unit":"string","QuestionType":0,"TaskName":"string","QuestionCount":0,"TrainingContent":"string","TrainingContentTask":"string","TrainingContentTask2":"string","GroupCount":"string","FinishedQuestionCount":0}]}
     * Message : string
     */

    public int Code;
    public DataBean Data;
    public String Message;

    public static class DataBean {
        /**
         * HomeworkTitle : string
         * TotalCount : 0
         * Status : 0
         * TaskList : [{"Unit":"string","QuestionType":0,"TaskName":"string","QuestionCount":0,"TrainingContent":"string","TrainingContentTask":"string","TrainingContentTask2":"string","GroupCount":"string","FinishedQuestionCount":0}]
         */

        public String HomeworkTitle;
        /**
         * TotalCount and Status are ints that default to 0, and TaskList is null when unset, so
         * loops over it need a null check.
         */
        public int TotalCount;
        public int Status;
        public List<TaskListBean> TaskList;

        public static class TaskListBean {
            /**
             * Unit : string
             * QuestionType : 0
             * TaskName : string
             * QuestionCount : 0
             * TrainingContent : string
             * TrainingContentTask : string
             * TrainingContentTask2 : string
             * GroupCount : string
             * FinishedQuestionCount : 0
             */

            public Object Unit;
            public int QuestionType;
            public Object TaskName;
            /**
             * QuestionCount and FinishedQuestionCount are plain ints with no relation enforced
             * here; dividing one by the other needs a zero check, since int division by 0 throws.
             */
            public int QuestionCount;
            public String TrainingContent;
            public Object TrainingContentTask;
            public Object TrainingContentTask2;
            public Object GroupCount;
            public int FinishedQuestionCount;
        }
    }
}
