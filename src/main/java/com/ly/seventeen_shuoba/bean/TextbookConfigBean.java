/*
 * Holds a paged textbook configuration response: a code, a response time, and a ResultBean with
 * page index, size, totals and previous and next flags around a list of DataBean entries. Each
 * entry pairs a teaching material with its grade, semester and subject by id and name, plus a
 * sequence, an alias and easyDisplay.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 教材配置数据模型。
 */
public class TextbookConfigBean {

    public int code;
    public String responseTime;
    public ResultBean result;

    public static class ResultBean {
        public int totalCount;
        public List<DataBean> data;
        public int pageIndex;
        public int pageSize;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int totalPages;

        public static class DataBean {
            public String gradeSemesterName;
            public int teachingMaterialId;
            public int subjectId;
            /** 教材名称。 */
            public String teachingMaterialName;
            public String gradeInfoName;
            public String semesterName;
            public int gradeInfoId;
            public String subject;
            public int id;
            public int sequence;
            public String aliasName;
            public int easyDisplay;
        }
    }
}
