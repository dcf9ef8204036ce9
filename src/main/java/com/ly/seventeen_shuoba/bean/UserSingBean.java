/*
 * Holds a response with a String Code, a String Message and a nested DataBean, each reached
 * through a getter and setter. DataBean mixes int counters, one boolean and several fields typed
 * as Object, whose runtime type is whatever was stored in them. Getters return stored references
 * unchanged, so a null Data or null Object field reaches the caller as null.
 */
package com.ly.seventeen_shuoba.bean;

public class UserSingBean {


    /**
     * Code : 0
     * Data : {"FlowerCount":0,"Id":0,"SendFlowerCount":0,"AvailableFlower":0,"FinishQuestions":0,"PracticeTime":null,"ContinueSignCount":0,"UsedDays":null,"FinishTask":null,"SignTime":"2019-11-10T15:33:18.593","SignStatus":false}
     * Message : string
     */

    private String Code;
    /**
     * Data is null until set, and getData() returns it without any null check.
     */
    private DataBean Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        /**
         * The int counters read as 0 when unset, so an absent value and a real zero look the same.
         */
        private int FlowerCount;
        private int Id;
        private int SendFlowerCount;
        private int AvailableFlower;
        private int FinishQuestions;
        /**
         * PracticeTime, UsedDays, FinishTask and SignTime are Object, so a caller must check the
         * runtime type with instanceof before casting; the sample shows the first three as null
         * and SignTime as a string.
         */
        private Object PracticeTime;
        private int ContinueSignCount;
        private Object UsedDays;
        private Object FinishTask;
        private Object SignTime;
        /**
         * SignStatus is a primitive boolean read through isSignStatus(), and it is false when
         * never set.
         */
        private boolean SignStatus;

        public int getAvailableFlower() {
            return AvailableFlower;
        }

        public int getContinueSignCount() {
            return ContinueSignCount;
        }

        public int getFinishQuestions() {
            return FinishQuestions;
        }

        public Object getFinishTask() {
            return FinishTask;
        }

        public int getFlowerCount() {
            return FlowerCount;
        }

        public int getId() {
            return Id;
        }

        public Object getPracticeTime() {
            return PracticeTime;
        }

        public int getSendFlowerCount() {
            return SendFlowerCount;
        }

        public Object getSignTime() {
            return SignTime;
        }

        public Object getUsedDays() {
            return UsedDays;
        }

        public boolean isSignStatus() {
            return SignStatus;
        }

        public void setAvailableFlower(int AvailableFlower) {
            this.AvailableFlower = AvailableFlower;
        }

        public void setContinueSignCount(int ContinueSignCount) {
            this.ContinueSignCount = ContinueSignCount;
        }

        public void setFinishQuestions(int FinishQuestions) {
            this.FinishQuestions = FinishQuestions;
        }

        public void setFinishTask(Object FinishTask) {
            this.FinishTask = FinishTask;
        }

        public void setFlowerCount(int FlowerCount) {
            this.FlowerCount = FlowerCount;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setPracticeTime(Object PracticeTime) {
            this.PracticeTime = PracticeTime;
        }

        public void setSendFlowerCount(int SendFlowerCount) {
            this.SendFlowerCount = SendFlowerCount;
        }

        public void setSignStatus(boolean SignStatus) {
            this.SignStatus = SignStatus;
        }

        public void setSignTime(Object SignTime) {
            this.SignTime = SignTime;
        }

        public void setUsedDays(Object UsedDays) {
            this.UsedDays = UsedDays;
        }
    }
}
