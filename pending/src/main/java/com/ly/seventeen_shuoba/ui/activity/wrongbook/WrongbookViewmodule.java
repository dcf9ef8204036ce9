package com.ly.seventeen_shuoba.ui.activity.wrongbook;

import android.app.Application;
import android.text.SpannableString;

import androidx.databinding.l_2;

import com.ly.seventeen_shuoba.core.StaticInit;

import me.goldze.mvvmhabit.b.a.a_2;
import me.goldze.mvvmhabit.b.a.b_2;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class WrongbookViewmodule extends BaseViewModel {

    public l_2<SpannableString> spannableText = new l_2<>();

    //类加载时执行初始化
    static {
        // Runs once when this class is loaded, before any view model instance exists.
        StaticInit.init();
    }

    public WrongbookViewmodule(Application app) {
        super(app);
    }


    /**
     * Each click delegates to l() on this view model.
     */
    public b_2 clickCommand = new b_2(new a_2() {
        @Override
        public void call() {
            WrongbookViewmodule.this.l();
        }
    });


}
