/*
 * Holds a reply with a string code and message plus a list of unit entries. Each entry has a unit
 * name, a book title and three int counts. Values are stored exactly as given.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PayBookDetailBean {

    /**
     * A String, so comparing it against an expected code needs equals, not ==.
     */
    private String code;
    private String message;
    private List<UnitsBean> units;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<UnitsBean> getUnits() {
        return units;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUnits(List<UnitsBean> units) {
        this.units = units;
    }

    public static class UnitsBean {

        private String unit;
        private String booktitle;
        /**
         * unitNum, freeNum and rate are ints and default to zero when unset.
         */
        private int unitNum;
        private int freeNum;
        private int rate;

        public String getUnit() {
            return unit;
        }

        public String getBooktitle() {
            return booktitle;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public int getFreeNum() {
            return freeNum;
        }

        public int getRate() {
            return rate;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setBooktitle(String booktitle) {
            this.booktitle = booktitle;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }
}
