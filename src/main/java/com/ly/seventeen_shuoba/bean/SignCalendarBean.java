/*
 * Holds a reply whose Data is a list of day entries. Each entry has a String Date, a String
 * WeekOfDay, and int DateType, Day and IsToday. The list is null until setData is called.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SignCalendarBean {

    private String Code;
    private List<DataBean> Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Keeps the given list itself, so later edits made through the caller's reference show up here
     * too.
     */
    public void setData(List<DataBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public static class DataBean {

        private String Date;
        private int DateType;
        private int Day;
        /**
         * IsToday is an int rather than a boolean, so a test must compare it to a number; an unset
         * entry reads 0.
         */
        private int IsToday;
        private String WeekOfDay;

        public String getDate() {
            return Date;
        }

        public int getDateType() {
            return DateType;
        }

        public int getDay() {
            return Day;
        }

        public int getIsToday() {
            return IsToday;
        }

        public String getWeekOfDay() {
            return WeekOfDay;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setDateType(int dateType) {
            DateType = dateType;
        }

        public void setDay(int day) {
            Day = day;
        }

        public void setIsToday(int isToday) {
            IsToday = isToday;
        }

        public void setWeekOfDay(String weekOfDay) {
            WeekOfDay = weekOfDay;
        }
    }
}
