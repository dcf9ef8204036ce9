/*
 * Holds a three-level tree of dictionary entries under a status envelope: each ResultBean has
 * child ExistsTypesBeanX entries, which in turn have child ExistsTypesBean leaves. Every level
 * carries dictId, dictKey and dictValue plus a selection flag that no sample key lists. Selection
 * flags are independent per node: setting one never touches its parent or children, so any
 * cascading must be done by the caller.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamTypeBean {

    private int code;
    private String responseTime;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Top level of the tree; its flag field is named mSelect but is exposed through isSelect and
     * setSelect, like the other levels.
     */
    public static class ResultBean {
        /**
         * A new node starts unselected, since a boolean field defaults to false.
         */
        public boolean isSelect() {
            return mSelect;
        }

        public void setSelect(boolean select) {
            mSelect = select;
        }

        /**
         * dictId : 0
         * dictKey : consumeTime
         * dictValue : consumeTime
         * existsTypes : [{"dictId":0,"dictKey":"consumeTime","dictValue":"consumeTime","existsTypes":[{"dictId":0,"dictKey":"consumeTime","dictValue":"consumeTime"}]}]
         */

        private boolean mSelect;//是否被选中
        private int dictId;
        /**
         * dictKey and dictValue are free strings; nothing here checks that keys are unique among
         * siblings, so duplicates are kept as given.
         */
        private String dictKey;
        private String dictValue;
        /**
         * Null until setExistsTypes is called, so code walking the tree must check for null as
         * well as for an empty list.
         */
        private List<ExistsTypesBeanX> existsTypes;

        public int getDictId() {
            return dictId;
        }

        public String getDictKey() {
            return dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }

        public List<ExistsTypesBeanX> getExistsTypes() {
            return existsTypes;
        }

        public void setDictId(int dictId) {
            this.dictId = dictId;
        }

        public void setDictKey(String dictKey) {
            this.dictKey = dictKey;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setExistsTypes(List<ExistsTypesBeanX> existsTypes) {
            this.existsTypes = existsTypes;
        }

        /**
         * Middle level with the same three dictionary fields; here the flag field is itself named
         * isSelect, yet its accessor names match the other levels.
         */
        public static class ExistsTypesBeanX {
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * dictId : 0
             * dictKey : consumeTime
             * dictValue : consumeTime
             * existsTypes : [{"dictId":0,"dictKey":"consumeTime","dictValue":"consumeTime"}]
             */
            private boolean isSelect;//是否被选中
            private int dictId;
            private String dictKey;
            private String dictValue;
            /**
             * Leaf list of this middle node; the same null rule as the top-level list applies.
             */
            private List<ExistsTypesBean> existsTypes;

            public int getDictId() {
                return dictId;
            }

            public String getDictKey() {
                return dictKey;
            }

            public String getDictValue() {
                return dictValue;
            }

            public List<ExistsTypesBean> getExistsTypes() {
                return existsTypes;
            }

            public void setDictId(int dictId) {
                this.dictId = dictId;
            }

            public void setDictKey(String dictKey) {
                this.dictKey = dictKey;
            }

            public void setDictValue(String dictValue) {
                this.dictValue = dictValue;
            }

            public void setExistsTypes(List<ExistsTypesBean> existsTypes) {
                this.existsTypes = existsTypes;
            }

            /**
             * Bottom level with no child list, so the tree is at most three levels deep.
             */
            public static class ExistsTypesBean {
                public boolean isSelect() {
                    return mSelect;
                }

                public void setSelect(boolean select) {
                    mSelect = select;
                }
                /**
                 * dictId : 0
                 * dictKey : consumeTime
                 * dictValue : consumeTime
                 */
                private boolean mSelect;//是否被选中
                private int dictId;
                private String dictKey;
                private String dictValue;

                public int getDictId() {
                    return dictId;
                }

                public String getDictKey() {
                    return dictKey;
                }

                public String getDictValue() {
                    return dictValue;
                }

                public void setDictId(int dictId) {
                    this.dictId = dictId;
                }

                public void setDictKey(String dictKey) {
                    this.dictKey = dictKey;
                }

                public void setDictValue(String dictValue) {
                    this.dictValue = dictValue;
                }
            }
        }
    }
}
