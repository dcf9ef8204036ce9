/*
 * Holds a result with Code, Message and a Data list of book entries (title, description, image
 * URL, id and maker id), using capitalized field names behind matching getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class HotListBean {

    private String Code;
    private String Message;
    /**
     * getData returns this same list reference; it stays null until setData is called.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String BookDesc;
        private String BookTitle;
        /**
         * Id and MakerId are ints that read 0 until set, so 0 cannot mark a missing value on its
         * own.
         */
        private int Id;
        private String Imgurl;
        private int MakerId;

        public String getBookDesc() {
            return BookDesc;
        }

        public void setBookDesc(String BookDesc) {
            this.BookDesc = BookDesc;
        }

        public String getBookTitle() {
            return BookTitle;
        }

        public void setBookTitle(String BookTitle) {
            this.BookTitle = BookTitle;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImgurl() {
            return Imgurl;
        }

        public void setImgurl(String Imgurl) {
            this.Imgurl = Imgurl;
        }

        public int getMakerId() {
            return MakerId;
        }

        public void setMakerId(int MakerId) {
            this.MakerId = MakerId;
        }
    }
}
