/*
 * Models the reply for fetching a scale through public fields that are read and written directly,
 * with Code, Message and the Data payload at the top. Data is typed as EvaluateBean. The nested
 * DataBean mirrors the keys of the sample Data object one for one and holds its Details as
 * EvaluateBean.DetailsBean entries. There are no methods, so nothing checks or converts values.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 获取量表
 */
public class ScaleBean {


    /**
     * Code : 0
     * Message : string
     * Data : {"Id":11,"ParentId":0,"ScaleType":1,"ScoreType":1,"LessonId":12,"UnitId":12,"UnitName":"人教版","GradeId":31,"GradeName":"幼儿园大班","LevelType":0,"Title":"中班量表","TeachMaterialId":"0","TeachMaterialName":"8其","IsGeneral":true,"IsDefault":true,"Remark":"string","Sequence":0,"ShareCode":null,"CreateTime":"2010-01-01 00:00:00","CreateBy":0,"UpdateTime":"2010-01-01 00:00:00","UpdateBy":0,"DeleteTime":"2010-01-01 00:00:00","DeleteBy":0,"QuestionNumber":null,"IsCopy":false,"IsDelete":0,"Dimension":null,"CategoryId":null,"CategoryName":null,"TeacherId":22,"SemesterName":"2018","Details":[{"Id":2,"ScaleId":12,"Dimension":"等级1","AnswerCount":"0,1,2,3","Status":null,"Remark":null,"Sequence":0,"CreateTime":"2010-01-01 00:00:00","CreateBy":0,"UpdateTime":"2010-01-01 00:00:00","UpdateBy":0,"DeleteTime":"2010-01-01 00:00:00","DeleteBy":0,"TimeLenth":0,"SecondLevel":1,"ScoreTypeDefId":"0","ScoreTypeDefName":"string","Description":"string","IsWeakAspect":false,"IsDelete":0}]}
     */

    public int Code;
    public String Message;
    /**
     * Declared as EvaluateBean rather than the nested DataBean, so code reading Data works with
     * EvaluateBean's members.
     */
    public EvaluateBean Data;


    ///////////////////////内部类/////////////////////////////

    public static class DataBean {
        /**
         * Id : 1
         * ParentId : 1
         * ScaleType : 1
         * ScoreType : 0
         * LessonId : 0
         * UnitId : 0
         * UnitName : string
         * GradeId : 0
         * GradeName : string
         * LevelType : 0
         * Title : string
         * TeachMaterialId : 0
         * TeachMaterialName : string
         * IsGeneral : true
         * IsDefault : true
         * Remark : string
         * Sequence : 0
         * ShareCode : null
         * CreateTime : 2010-01-01 00:00:00
         * CreateBy : 1
         * UpdateTime : 2010-01-01 00:00:00
         * UpdateBy : null
         * DeleteTime : null
         * DeleteBy : null
         * QuestionNumber : null
         * IsCopy : true
         * IsDelete : 0
         * Dimension : null
         * CategoryId : null
         * CategoryName : null
         * TeacherId : 1
         * SemesterName : string
         * Details : [{"Id":1,"ScaleId":1,"Dimension":"string","AnswerCount":"string","Status":null,"Remark":null,"Sequence":0,"CreateTime":"2010-01-01 00:00:00","CreateBy":1,"UpdateTime":"2010-01-01 00:00:00","UpdateBy":null,"DeleteTime":null,"DeleteBy":null,"TimeLenth":0,"SecondLevel":1,"ScoreTypeDefId":"0","ScoreTypeDefName":"string","Description":"string","IsWeakAspect":true,"IsDelete":0}]
         */

        public int Id;
        /**
         * A plain int; nothing here resolves it to another scale.
         */
        public int ParentId;
        public int ScaleType;
        public int ScoreType;
        public int LessonId;
        public int UnitId;
        public String UnitName;
        public int GradeId;
        public String GradeName;
        public int LevelType;
        public String Title;
        public int TeachMaterialId;
        public String TeachMaterialName;
        public boolean IsGeneral;
        public boolean IsDefault;
        public String Remark;
        public int Sequence;
        /**
         * Fields typed Object, such as ShareCode, UpdateBy, DeleteTime and CategoryName, appear as
         * null in the sample, so their real type is unknown here; callers must check for null and
         * test the runtime type before casting.
         */
        public Object ShareCode;
        public String CreateTime;
        /**
         * CreateBy is Object even though the samples give it numbers, so reading it as a number
         * needs a cast after a type check.
         */
        public Object CreateBy;
        public String UpdateTime;
        public Object UpdateBy;
        public Object DeleteTime;
        public Object DeleteBy;
        public Object QuestionNumber;
        /**
         * IsCopy and IsGeneral are booleans, while IsDelete is an int flag, so deletion is tested
         * against a number.
         */
        public boolean IsCopy;
        public int IsDelete;
        public Object Dimension;
        public Object CategoryId;
        public Object CategoryName;
        public int TeacherId;
        public String SemesterName;
        /**
         * Null when never assigned; otherwise it holds one entry per row of the sample's Details
         * array.
         */
        public List<EvaluateBean.DetailsBean> Details;




    }
}
