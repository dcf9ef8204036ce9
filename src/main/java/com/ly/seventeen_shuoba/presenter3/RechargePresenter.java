/*
 * Connects a recharge screen to a user-info repository and a gold-coin repository. Each public
 * method subscribes to one repository call and forwards what it emits to the UserInfoCallback
 * view. Price-list and user-info loads put their subscriptions into a shared CompositeDisposable,
 * so dispose() ends those requests, and their errors reach view.onFaild. Exchange results go to
 * view.onChangeGoldSuccess.
 */
package com.ly.seventeen_shuoba.presenter3;

import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.module.UserInfoModule;
import com.ly.seventeen_shuoba.module.gold.GoldCoinRepository;
import com.ly.seventeen_shuoba.view.UserInfoCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RechargePresenter {
    private final UserInfoCallback view;
    private final UserInfoModule userRepository;
    private final GoldCoinRepository goldRepository;
    /**
     * Holds the subscriptions from loadPayPrices and loadUserInfo so that one dispose() call can
     * end them together.
     */
    private  CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Both repositories are built here rather than passed in, so each presenter owns its own
     * instances.
     */
    public RechargePresenter( UserInfoCallback view) {
        this.view = view;
        this.userRepository = new UserInfoModule();
        this.goldRepository = new GoldCoinRepository();
    }

    public void dispose() {
        // clear() disposes every held subscription but leaves the container usable, so loads can
        // be started again on the same presenter afterwards.
        disposables.clear();
    }

    /**
     * Passes each emitted ChangGoldBean to the view. On error the whole call starts again with
     * identical arguments, so a failure never reaches the view's onFaild.
     */
    public void exchangeGold( String userId, String token,float money, String goldCoin, String orderId) {
        goldRepository.changeGold(userId,token,money,goldCoin,orderId).subscribe(new Observer<ChangGoldBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ChangGoldBean changGoldBean) {
                view.onChangeGoldSuccess(changGoldBean);
            }

            @Override
            public void onError(Throwable e) {
                // Retries the exchange with the same arguments
                exchangeGold(userId,token,money,goldCoin, orderId);

            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Sends each emitted price list to view.onGoldPriceListLoaded, or the error to view.onFaild.
     */
    public void loadPayPrices() {
        goldRepository.loadPayGoldPrice().subscribe(new Observer<PayGoldPriceListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PayGoldPriceListBean b) {
                view.onGoldPriceListLoaded(b);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Looks up the given user and sends each emitted result to view.onUserInfoLoaded, or the error
     * to view.onFaild.
     */
    public void loadUserInfo(String userId) {
        userRepository.getUserInfo(userId).subscribe(new Observer<NewUserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NewUserInfoBean b) {
                view.onUserInfoLoaded(b);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
