/*
 * Holds a resource listing response: a code, a message and a list of discourse items. Each item
 * carries ids and names for its unit, train, stage and task, plus difficulty, grade, duration,
 * question count, sort order and image paths.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDiscourseBean {


    /**
     * Code : 1
     * Data : [{"DiscourseId":452,"UnitId":274,"DiscourseName":"单元一 第二讲","Type":23,"Duration":640,"TrainId":13,"TrainName":"词汇讲解","StageId":1,"StageName":"预热","Difficulty":"A","Grade":"5","TaskId":11,"TaskName":"初见","ArticleId":0,"DetailImageUrl":"/image/catname1.png","UnitName":"Video 1","Id":1,"QuestionCount":2,"Sort":1,"ImageUrl":"/image/catname1.png!"}]
     * Message :
     */

    public int Code;
    public String Message;
    public List<ResourceData> Data;

    /**
     * Items implement Serializable, so a single item can be put into an Android Bundle or Intent
     * extra; the outer response class does not.
     */
    public static class ResourceData implements Serializable{

   
        public int DiscourseId;
        public int UnitId;
        public String DiscourseName;
 
        public int Duration;
        public int TrainId;
        public String TrainName;
        public int StageId;
        public String StageName;
        public String Difficulty;
        public String Grade;
        public int TaskId;
        public String TaskName;
        public int ArticleId;
        public String DetailImageUrl;
        public String UnitName;
        public int Id;
        /**
         * Type is an int code, 23 in the sample; the shown code defines no named values for it.
         */
        public int  Type;
        public int QuestionCount;
        public int Sort;
        /**
         * Image paths are relative, starting with "/" in the sample, so a base address has to be
         * joined before loading.
         */
        public String ImageUrl;

    }
}
