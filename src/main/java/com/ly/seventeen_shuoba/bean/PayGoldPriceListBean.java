/*
 * Holds a price list as a code string plus a list of entries, each pairing a gold-coin amount, a
 * text description and an rmb amount. Values go in and come out unchanged through the setters and
 * getters, and nothing here checks, sorts or converts them.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PayGoldPriceListBean {

    private String code;
    /**
     * Stays null until setPrices runs, so callers that iterate it must handle null.
     */
    private List<PricesBean> prices;

    public String getCode() {
        return code;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    public static class PricesBean {

        /**
         * Both amounts are float, so values such as 0.1 are stored approximately; compare or sum
         * them with a tolerance, or convert them first, before doing money arithmetic.
         */
        private float goldCoin;
        private String productInfo;
        private float rmb;

        public float getGoldCoin() {
            return goldCoin;
        }

        public String getProductInfo() {
            return productInfo;
        }

        public float getRmb() {
            return rmb;
        }

        public void setGoldCoin(float goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        public void setRmb(float rmb) {
            this.rmb = rmb;
        }
    }
}
