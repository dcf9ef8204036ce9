/*
 * Holds a response made of a string Code, a Message and a nested DataBean, which in turn carries
 * flower counts, a position, a list of per-student entries and a list of integer receivers. Every
 * nested type is a static class, so each can be created without an outer instance. Objects and
 * lists start null and ints start at zero until a setter assigns them.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class FlowerBean {

    /**
     * Code is typed as a String, so any comparison with a numeric code needs a conversion first.
     */
    private String Code;
    private String Message;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int FlowerCount;
        private int AvailableFlowerCount;
        private int Position;
        /**
         * Both lists stay null until set; the getters return the stored list itself, so changes
         * made through it show up in this object.
         */
        private List<StudentFlowersBean> StudentFlowers;
        /**
         * Receiver holds boxed Integer values, so an element can be null, and unboxing such an
         * element to int throws NullPointerException.
         */
        private List<Integer> Receiver;

        public int getFlowerCount() {
            return FlowerCount;
        }

        public void setFlowerCount(int FlowerCount) {
            this.FlowerCount = FlowerCount;
        }

        public int getAvailableFlowerCount() {
            return AvailableFlowerCount;
        }

        public void setAvailableFlowerCount(int AvailableFlowerCount) {
            this.AvailableFlowerCount = AvailableFlowerCount;
        }

        public int getPosition() {
            return Position;
        }

        public void setPosition(int Position) {
            this.Position = Position;
        }

        public List<StudentFlowersBean> getStudentFlowers() {
            return StudentFlowers;
        }

        public void setStudentFlowers(List<StudentFlowersBean> StudentFlowers) {
            this.StudentFlowers = StudentFlowers;
        }

        public List<Integer> getReceiver() {
            return Receiver;
        }

        public void setReceiver(List<Integer> Receiver) {
            this.Receiver = Receiver;
        }

        /**
         * Per-student entry: LikeCount and HeadImage are public with no accessors, so they are
         * read and written directly, while the other fields go through getters and setters.
         */
        public static class StudentFlowersBean {

            private int Vip;
            public int LikeCount;
            private String Name;
            private int FlowerCount;
            /**
             * select defaults to false; its accessors use the boolean naming form isSelect and
             * setSelect.
             */
            private boolean select;
            private int StudentId;
            private int FinishQuestions;
            public int HeadImage;

            public int getVip() {
                return Vip;
            }

            public void setVip(int Vip) {
                this.Vip = Vip;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getFlowerCount() {
                return FlowerCount;
            }

            public void setFlowerCount(int FlowerCount) {
                this.FlowerCount = FlowerCount;
            }

            public int getStudentId() {
                return StudentId;
            }

            public void setStudentId(int StudentId) {
                this.StudentId = StudentId;
            }

            public int getFinishQuestions() {
                return FinishQuestions;
            }

            public void setFinishQuestions(int FinishQuestions) {
                this.FinishQuestions = FinishQuestions;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

        }
    }
}
