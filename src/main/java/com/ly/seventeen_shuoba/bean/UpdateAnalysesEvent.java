/*
 * Wraps a list of NewHwBean.AnalysesBean items in one object, keeping the caller's list reference
 * uncopied.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * @描述 打标数据变化
 */
public class UpdateAnalysesEvent {

    public List<NewHwBean.AnalysesBean> list;

    public UpdateAnalysesEvent(List<NewHwBean.AnalysesBean> list) {
        this.list = list;
    }
}
