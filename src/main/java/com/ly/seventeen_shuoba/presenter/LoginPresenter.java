/*
 * Connects a login view to LoginModule: login() subscribes to the module's Observable and routes
 * the result to the LoginCallback success or failure method. Each subscription's Disposable goes
 * into a CompositeDisposable, so detach() can cancel in-flight logins when the view goes away. The
 * presenter never unsubscribes on its own, so the view has to call detach.
 */
package com.ly.seventeen_shuoba.presenter;

import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.module.LoginModule;
import com.ly.seventeen_shuoba.view.LoginCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class LoginPresenter {
    private final LoginModule model;
    private final LoginCallback view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LoginPresenter(LoginCallback view) {
        this.view = view;
        this.model = new LoginModule();
    }

    public void detach() {
        if (compositeDisposable != null) {
            // clear() disposes the held subscriptions but leaves the container usable, so login()
            // still works after detach.
            compositeDisposable.clear();
        }
    }

    public void login(RequestBody requestBody) {
        model.login(requestBody).subscribe(new Observer<NewLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                //添加订阅关系，detach 时可统一取消
                compositeDisposable.add(d);
                
            }

            @Override
            public void onNext(NewLoginBean newLoginBean) {
                view.onLoginSuccess(newLoginBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            // Nothing happens on completion; the view learns the outcome only through onNext or
            // onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
