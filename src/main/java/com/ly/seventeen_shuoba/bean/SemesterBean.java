/*
 * Holds the reply listing semesters, each with an id, a name, and begin and end times kept as text
 * in the sample's year-month-day hour:minute:second form. The public fields are read directly; the
 * only method, toString, returns the name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SemesterBean {


    /**
     * Code : 2000
     * Message : null
     * Data : [{"SemesterId":11,"SemesterName":"2018","BeginTime":"2018-05-29 00:00:00","EndTime":"2018-05-29 00:00:00"},{"SemesterId":8,"SemesterName":"2018","BeginTime":"2018-11-01 00:00:00","EndTime":"2018-11-01 00:00:00"},{"SemesterId":9,"SemesterName":"2018","BeginTime":"2018-11-21 00:00:00","EndTime":"2018-11-21 00:00:00"},{"SemesterId":7,"SemesterName":"2018.年下半年","BeginTime":"2018-10-08 00:00:00","EndTime":"2018-10-08 00:00:00"},{"SemesterId":4,"SemesterName":"2018下半年","BeginTime":"2018-09-01 00:00:00","EndTime":"2019-02-01 00:00:00"},{"SemesterId":1,"SemesterName":"2017-2018 第二学期","BeginTime":"2018-02-27 00:00:00","EndTime":"2018-07-01 00:00:00"},{"SemesterId":2,"SemesterName":"2018-2019 第七学期","BeginTime":"2018-09-02 00:00:00","EndTime":"2019-01-31 00:00:00"},{"SemesterId":3,"SemesterName":"2017下半年","BeginTime":"2017-09-01 00:00:00","EndTime":"2017-01-31 00:00:00"},{"SemesterId":5,"SemesterName":"2018下半年1","BeginTime":"2018-09-01 00:00:00","EndTime":"2019-02-01 00:00:00"},{"SemesterId":6,"SemesterName":"2018.年下半年","BeginTime":"2018-10-08 00:00:00","EndTime":"2018-10-08 00:00:00"},{"SemesterId":12,"SemesterName":"22","BeginTime":"2018-05-29 00:00:00","EndTime":"2018-05-29 00:00:00"},{"SemesterId":13,"SemesterName":"123","BeginTime":"2018-06-19 00:00:00","EndTime":"2018-06-26 00:00:00"},{"SemesterId":14,"SemesterName":"45","BeginTime":"2018-05-29 00:00:00","EndTime":"2018-05-29 00:00:00"}]
     */

    public int Code;
    public String Message;
    /**
     * Null until assigned. The sample has several entries with the same name, so a name alone does
     * not identify a semester; use SemesterId.
     */
    public List<DataBean> Data;

    public static class DataBean {
        /**
         * SemesterId : 11
         * SemesterName : 2018
         * BeginTime : 2018-05-29 00:00:00
         * EndTime : 2018-05-29 00:00:00
         */

        public int SemesterId;
        public String SemesterName;
        /**
         * Not parsed here. Comparing these strings as text orders them by time only while every
         * value keeps the same fixed-width form.
         */
        public String BeginTime;
        public String EndTime;

        /**
         * Returns just SemesterName, so anything that shows an entry through toString, such as
         * String.valueOf, shows its name; a null name makes toString return null.
         */
        @Override
        public String toString() {
            return SemesterName;
        }
    }
}
