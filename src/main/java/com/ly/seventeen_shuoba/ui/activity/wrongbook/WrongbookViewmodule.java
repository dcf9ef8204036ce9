/*
 * View model for the wrongbook screen, exposing a bindable SpannableString field and a click
 * command that calls the base class finish(). The static block calls StaticInit.init() once, when
 * the class is loaded and before any instance is built.
 */
package com.ly.seventeen_shuoba.ui.activity.wrongbook;

import android.app.Application;
import android.text.SpannableString;

import androidx.databinding.ObservableField;

import com.ly.seventeen_shuoba.core.StaticInit;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class WrongbookViewmodule extends BaseViewModel {

    /**
     * Nothing in this class writes this field, so its value has to be set from outside and
     * observed through data binding.
     */
    public ObservableField<SpannableString> spannableText = new ObservableField<>();

    //类加载时执行初始化
    static {
        StaticInit.init();
    }

    public WrongbookViewmodule(Application app) {
        super(app);
    }


    /**
     * Each click delegates to finish() on this view model.
     */
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            WrongbookViewmodule.this.finish();
        }
    });


}
