package com.ly.seventeen_shuoba.presenter;

import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.module.LoginModule;
import com.ly.seventeen_shuoba.view.LoginCallback;

import e.a.k_2;
import e.a.o.a_2;
import e.a.o.b_2;

import i.b0;

/**
 * Connects LoginModule to one LoginCallback; detach() covers only the requests that login() added
 * to compositeDisposable.
 */
public class LoginPresenter {
    private final LoginModule model;
    private final LoginCallback view;
    private a_2 compositeDisposable = new a_2();

    public LoginPresenter(LoginCallback view) {
        this.view = view;
        this.model = new LoginModule();
    }

    public void detach() {
        // compositeDisposable is set when the field is initialised and never reassigned, so this
        // check only guards against null.
        if (compositeDisposable != null) {
            compositeDisposable.d();
        }
    }

    public void login(b0 requestBody) {
        model.login(requestBody).c(new k_2<NewLoginBean>() {
            @Override
            public void d(b_2 d) {
                //添加订阅关系，detach 时可统一取消
                compositeDisposable.b(d);
                
            }

            @Override
            public void b(NewLoginBean newLoginBean) {
                // The result and any error are passed to the view unchanged, with no mapping.
                view.onLoginSuccess(newLoginBean);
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
