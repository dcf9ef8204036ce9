/*
 * Event object that carries one PkResultDetailBean.DataBean in its public data field.
 */
package com.ly.seventeen_shuoba.ui.bean;

public class PkResultSuccessEvent {

    public PkResultDetailBean.DataBean data;
    public PkResultSuccessEvent(PkResultDetailBean.DataBean data) {
        this.data = data;
    }
}
