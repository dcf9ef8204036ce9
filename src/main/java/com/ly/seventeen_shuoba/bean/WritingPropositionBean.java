/*
 * Nests DataBean inside ResultBean, where DataBean holds one topic: its subject, literary form,
 * grade, requirement text and an imageList of pictures with captions.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the composition topics.
 */
public class WritingPropositionBean {

    public static class ResultBean {

        public static class DataBean {
            public String subject;
            public String literaryForm;
            public String gradeName;
            public String requirement;
            public List<ImageListBean> imageList;

            /**
             * One picture's URL and the text shown with it.
             */
            public static class ImageListBean {
                public String imageUrl;
                public String text;
            }
        }
    }
}
