package com.ly.seventeen_shuoba.presenter3;

import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.module.UserInfoModule;
import com.ly.seventeen_shuoba.module.gold.GoldCoinRepository;
import com.ly.seventeen_shuoba.view.UserInfoCallback;

import e.a.k_2;
import e.a.o.a_2;
import e.a.o.b_2;

/**
 * Presenter that passes gold-exchange, price-list and user-info results to the UserInfoCallback
 * view. It builds its own repositories.
 */
public class RechargePresenter {
    private final UserInfoCallback view;
    private final UserInfoModule userRepository;
    private final GoldCoinRepository goldRepository;
    private  a_2 disposables = new a_2();


    public RechargePresenter( UserInfoCallback view) {
        this.view = view;
        this.userRepository = new UserInfoModule();
        this.goldRepository = new GoldCoinRepository();
    }

    /**
     * Only loadPayPrices and loadUserInfo pass their handle to disposables.b. The handle in
     * exchangeGold is never stored.
     */
    public void dispose() {
        disposables.d();
    }

    /**
     * The arguments go to changeGold unchanged. On error the call repeats with these same values.
     */
    public void exchangeGold( String userId, String token,float money, String goldCoin, String orderId) {
        goldRepository.changeGold(userId,token,money,goldCoin,orderId).c(new k_2<ChangGoldBean>() {
            @Override
            public void d(b_2 d) {
            }

            @Override
            public void b(ChangGoldBean changGoldBean) {
                view.onChangeGoldSuccess(changGoldBean);
            }

            @Override
            public void onError(Throwable e) {
                // Retries the exchange with the same arguments
                exchangeGold(userId,token,money,goldCoin, orderId);

            }

            @Override
            public void a() {

            }

        });
    }


    /**
     * Both loaders send failures to view.onFaild and successes to their own view callback.
     */
    public void loadPayPrices() {
        goldRepository.loadPayGoldPrice().c(new k_2<PayGoldPriceListBean>() {
            @Override
            public void d(b_2 d) {
                disposables.b(d);
            }

            @Override
            public void b(PayGoldPriceListBean b) {
                view.onGoldPriceListLoaded(b);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void a() {

            }

        });
    }

    /**
     * userId goes to getUserInfo as given. No null or empty check is made here.
     */
    public void loadUserInfo(String userId) {
        userRepository.getUserInfo(userId).c(new k_2<NewUserInfoBean>() {
            @Override
            public void d(b_2 d) {
                disposables.b(d);
            }

            @Override
            public void b(NewUserInfoBean b) {
                view.onUserInfoLoaded(b);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void a() {

            }

        });
    }
}
