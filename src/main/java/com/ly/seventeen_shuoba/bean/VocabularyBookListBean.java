package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * @描述 生词表
 */
public class VocabularyBookListBean {
    /**
     * Code : 0
     * Data : [{"WordBookTypeId":0,"BookName":"string","WordCount":0,"Active":0,"Title":"string"}]
     * Message : string
     */

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {
        /**
         * WordBookTypeId : 0
         * BookName : string
         * WordCount : 0
         * Active : 0
         * Title : string
         */

        public int WordBookTypeId;
        public String BookName;
        public int WordCount;
        public int Active;
        /**
         * Title is Object though the sample shows a string, so check its runtime type before use.
         */
        public Object Title;
    }
}
