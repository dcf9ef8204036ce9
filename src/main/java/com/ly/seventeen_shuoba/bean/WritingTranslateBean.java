/*
 * Holds the modules reply with public fields: result lists modules by name, each with sub-modules
 * that have an id, a name and an isSelect flag. Both nested levels implement Serializable.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the writing-and-translation modules: code 200 on success, result the modules.
 */
public class WritingTranslateBean {
    public int code;
    public List<ResultBean> result;

    public static class ResultBean implements Serializable {
        public String name;
        public List<SubModuleListBean> subModuleList;

        public static class SubModuleListBean implements Serializable {
            public int id;
            public String name;
            /**
             * Public so app code can flip it; false unless it is set.
             */
            public boolean isSelect;
        }
    }
}
