/*
 * Holds a reply listing per-day entries, each with Day, FlowerCount and Status stored as ints.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SignGiftListBean {

    private String Code;
    private List<DataBean> Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    /**
     * Returns the stored list, or null when none was set, so iterate only after a null check.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * All three fields are primitives, so an entry never holds null, and an unset Status or
     * FlowerCount reads 0.
     */
    public static class DataBean {

        private int Day;
        private int FlowerCount;
        private int Status;

        public int getDay() {
            return Day;
        }

        public int getFlowerCount() {
            return FlowerCount;
        }

        public int getStatus() {
            return Status;
        }

        public void setDay(int day) {
            Day = day;
        }

        public void setFlowerCount(int flowerCount) {
            FlowerCount = flowerCount;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
