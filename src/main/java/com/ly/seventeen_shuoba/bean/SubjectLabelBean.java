/*
 * Wraps a code and a response time around a list of labels, each pairing an id and a name with the
 * subject id it belongs to.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SubjectLabelBean {

    /**
     * code : 0
     * result : [{"subjectId":4,"name":"小学英语","id":61},{"subjectId":4,"name":"词句段运用","id":62},{"subjectId":4,"name":"口语表达","id":63}]
     */

    public String responseTime;
    public int code;
    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * subjectId : 4
         * name : 小学英语
         * id : 61
         */

        public int subjectId;
        public String name;
        public int id;
    }
}
