/*
 * Holds a list response: a String Code, a String Message and a list of DataBean entries, each
 * field with a getter and setter. DataBean adds an isSelect flag that has no key in the sample, so
 * it starts false and changes only through setSelect. Getters hand back stored references, so
 * getData() can return null, and edits to the returned list alter this bean.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class VipListBean {
    /**
     * Code : 0
     * Data : [{"Id":0,"Name":"string","Price":0,"OriginalPrice":0,"Recommend":0,"Month":0,"Remark":"string","ProductInfo":"string"}]
     * Message : string
     */
    private String Code;
    private String Message;
    /**
     * Data is null until set, and the getter returns this same list, not a copy.
     */
    private List<DataBean> Data;

    public String getCode() {
        return Code;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {
        /**
         * Id : 0
         * Name : string
         * Price : 0
         * OriginalPrice : 0
         * Recommend : 0
         * Month : 0
         * Remark : string
         * ProductInfo : string
         */
        private boolean isSelect;
        private int Id;
        private String Name;
        /**
         * Price is a float while OriginalPrice is an int, so comparing them promotes OriginalPrice
         * to float; for example 99 becomes 99.0f.
         */
        private float Price;
        private int OriginalPrice;
        private int Recommend;
        /**
         * Month and Recommend are ints that read as 0 when absent.
         */
        private int Month;
        private String Remark;
        private String ProductInfo;

        public int getId() {
            return Id;
        }

        public int getMonth() {
            return Month;
        }

        public String getName() {
            return Name;
        }

        public int getOriginalPrice() {
            return OriginalPrice;
        }

        public float getPrice() {
            return Price;
        }

        public String getProductInfo() {
            return ProductInfo;
        }

        public int getRecommend() {
            return Recommend;
        }

        public String getRemark() {
            return Remark;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setMonth(int Month) {
            this.Month = Month;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setOriginalPrice(int OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public void setProductInfo(String ProductInfo) {
            this.ProductInfo = ProductInfo;
        }

        public void setRecommend(int Recommend) {
            this.Recommend = Recommend;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }


}
