/*
 * Builds request Observables for two gold-coin endpoints: loading the price list and changing gold
 * after an order. Each method asks ApiClient for a Retrofit instance at the same base URL, creates
 * ApiService from it, and makes the call. The response then goes through a map stage whose
 * handleBean returns it as received, and finally through the shared ApiClient.mainThread
 * transformer. Callers subscribe to the returned Observable; this class keeps no state between
 * calls.
 */
package com.ly.seventeen_shuoba.module.gold;

import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 金币相关数据仓库
 */
public class GoldCoinRepository {

    public GoldCoinRepository() {
    }

    /**
     * 获取金币价格
     */
    public Observable<PayGoldPriceListBean> loadPayGoldPrice() {
        return ApiClient.getRetrofit("https://api.learning-app.example/").create(ApiService.class).getPayGoldPrice()
                .map(new Function<PayGoldPriceListBean, PayGoldPriceListBean>() {
                    @Override
                    public PayGoldPriceListBean apply(PayGoldPriceListBean bean) throws Exception {
                        return handleBean(bean);
                    }

                    // Returns the bean as is, so the map stage passes each price-list response
                    // through unchanged.
                    public PayGoldPriceListBean handleBean(PayGoldPriceListBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(ApiClient.mainThread);
    }

    /**
     * 修改金币
     */
    public Observable<ChangGoldBean> changeGold(String userName, String sessionId, float orderAmount, String orderId, String ProductDescription) {
        // All five arguments go to ApiService.changeGoldCoin in the order received, with
        // orderAmount kept as a float.
        return ApiClient.getRetrofit("https://api.learning-app.example/").create(ApiService.class).changeGoldCoin(userName, sessionId, orderAmount, orderId, ProductDescription)
                .map(new Function<ChangGoldBean, ChangGoldBean>() {
                    @Override
                    public ChangGoldBean apply(ChangGoldBean data) throws Exception {
                        return handleBean(data);
                    }

                    // Identity step, like the one in loadPayGoldPrice: the ChangGoldBean reaches
                    // the subscriber as the server sent it.
                    public ChangGoldBean handleBean(ChangGoldBean bean) throws Exception {
                        return bean;
                    }
                }).compose(ApiClient.mainThread);
    }

}
