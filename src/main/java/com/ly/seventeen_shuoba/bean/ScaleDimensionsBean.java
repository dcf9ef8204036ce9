/*
 * Models a scale's dimensions as a two-level tree. DataBean names the scale and the lesson detail
 * and lists top-level ScaleDetailsBean entries, each with its own ChildrenBean list. All fields
 * are public and there are no methods, so nothing checks that the ScaleId values agree.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 获取量表的维度内容
 */
public class ScaleDimensionsBean {


    /**
     * Code : 0
     * Message : string
     * Data : {"ScaleId":11,"LessonDetailId":12,"ScaleDetails":[{"Id":1,"ScaleId":11,"Dimension":"口语能力","AnswerCount":0,"Children":[{"Id":11,"ScaleId":11,"Dimension":"跟读能力","AnswerCount":21,"Children":[]}]},{"Id":22,"ScaleId":22,"Dimension":"口语能力","AnswerCount":12,"Children":[]}]}
     */

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        /**
         * ScaleId : 11
         * LessonDetailId : 12
         * ScaleDetails : [{"Id":1,"ScaleId":11,"Dimension":"口语能力","AnswerCount":0,"Children":[{"Id":11,"ScaleId":11,"Dimension":"跟读能力","AnswerCount":21,"Children":[]}]},{"Id":22,"ScaleId":22,"Dimension":"口语能力","AnswerCount":12,"Children":[]}]
         */

        public int ScaleId;
        public int LessonDetailId;
        public List<ScaleDetailsBean> ScaleDetails;

        public static class ScaleDetailsBean {
            /**
             * Id : 1
             * ScaleId : 11
             * Dimension : 口语能力
             * AnswerCount : 0
             * Children : [{"Id":11,"ScaleId":11,"Dimension":"跟读能力","AnswerCount":21,"Children":[]}]
             */

            public int Id;
            public int ScaleId;
            public String Dimension;
            /**
             * Stored as given; nothing here adds the children's counts into the parent.
             */
            public int AnswerCount;
            /**
             * Only two levels are modelled: ChildrenBean has no Children or ScaleId field, so
             * those keys of a child in the sample have nowhere to go.
             */
            public List<ChildrenBean> Children;

            public static class ChildrenBean {
                /**
                 * Id : 11
                 * Dimension : 跟读能力
                 * AnswerCount : 21
                 */

                public int Id;
                public String Dimension;
                public int AnswerCount;
            }
        }
    }
}
