package com.ly.seventeen_shuoba.ui.fragment.wrongbook;

import androidx.databinding.ObservableField;

import com.ly.seventeen_shuoba.bean.ErrorBookListBean;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * One row of the wrong-answer book for the data-bound item layouts: the entry it shows and the
 * commands its tap and long press run.
 */
public class WrongBookItemViewModel {

    public final ObservableField<ErrorBookListBean.DataBean.ResultDataBean> resultData = new ObservableField<>();
    public BindingCommand clickCommand;
    public BindingCommand longClickCommand;

    public WrongBookItemViewModel(ErrorBookListBean.DataBean.ResultDataBean data,
                                  BindingCommand clickCommand, BindingCommand longClickCommand) {
        resultData.set(data);
        this.clickCommand = clickCommand;
        this.longClickCommand = longClickCommand;
    }
}
