/*
 * Holds a reply with a Code, a Message and a list of DataBean entries, each exposed through plain
 * getters and setters with no validation or side effects. Each entry carries an id, image URL,
 * title, content, a NavType, a Parameters string, a position, an IsTop flag stored as an int, a
 * creation time kept as a String, and two fields typed Object.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class BannerBean {

    private String Code;
    private String Message;
    /**
     * Null until set. An empty list and a null list are different states, and callers should
     * handle both.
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

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds to or removes from
     * it changes this object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the reference it is given, so later changes the caller makes to that list show through
     * getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int Id;
        private String ImgUrl;
        private String Title;
        private String Content;
        /**
         * NavType and Parameters are stored as given, with no checks. Any meaning tied to
         * particular NavType values lives outside this class.
         */
        private int NavType;
        private String Parameters;
        private String Position;
        /**
         * An int rather than a boolean, so any value can be stored here, not just 0 and 1.
         */
        private int IsTop;
        /**
         * Source and Introduction are typed Object, so their getters give no type, and callers
         * must check with instanceof before casting.
         */
        private Object Source;
        /**
         * A creation time kept as a String, with no parsing or format check here.
         */
        private String CreateTime;
        private Object Introduction;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getNavType() {
            return NavType;
        }

        public void setNavType(int NavType) {
            this.NavType = NavType;
        }

        public String getParameters() {
            return Parameters;
        }

        public void setParameters(String Parameters) {
            this.Parameters = Parameters;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String Position) {
            this.Position = Position;
        }

        public int getIsTop() {
            return IsTop;
        }

        public void setIsTop(int IsTop) {
            this.IsTop = IsTop;
        }

        public Object getSource() {
            return Source;
        }

        public void setSource(Object Source) {
            this.Source = Source;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(Object Introduction) {
            this.Introduction = Introduction;
        }
    }
}
