/*
 * Holds one page of entries with its paging data, where each entry gives a page number, a sentence
 * index, the sentence text and an audio path. An entry can also carry two result objects with the
 * same shape and a local hasSelect flag. There are only public fields and no logic.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class BookBean {

    public int code;
    public String responseTime;
    public ResultBean result;

    public static class ResultBean {

        /**
         * The paging numbers are stored independently. Nothing here keeps totalPages,
         * hasPreviousPage or hasNextPage consistent with pageIndex, pageSize and totalCount, so
         * callers get whatever values were set.
         */
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public List<DataBean> data;

        public static class DataBean {

            public int id;
            public int pictureBookId;
            public int pageNum;
            public int sentenceIndex;
            public String contentText;
            public String audioPath;
            /**
             * The follow and repeat results have the same six fields but are distinct nested
             * classes, so one cannot be assigned to the other. Either can be null, and each needs
             * its own null check.
             */
            public PictureBookExamFollow pictureBookExamFollow;
            public PictureBookExamRepeat pictureBookExamRepeat;
            /**
             * Defaults to false and sits beside the data fields as per-entry state that nothing
             * else in this class reads or changes.
             */
            public boolean hasSelect;

            public static class PictureBookExamFollow {

                public String systemScore;
                public int stars;
                public String answerAudioPath;
                public String errorContent;
                public String userName;
                public int examMode;
            }

            public static class PictureBookExamRepeat {

                public String systemScore;
                public int stars;
                public String answerAudioPath;
                public String errorContent;
                public String userName;
                public int examMode;
            }
        }
    }
}
