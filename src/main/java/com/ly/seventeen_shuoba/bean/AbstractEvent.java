/*
 * Carries a list of summary items together with a position. It keeps the list reference passed to
 * its constructor rather than a copy.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AbstractEvent {
    public List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> list;
    public int position;

    public AbstractEvent(List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> list, int position) {
        this.list = list;
        this.position = position;
    }
}
