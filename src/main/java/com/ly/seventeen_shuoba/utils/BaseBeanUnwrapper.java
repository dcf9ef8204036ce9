/*
 * Casts each upstream item to BaseBean, passes it to WritingRepository.requireSaved, then emits
 * that same object; the single shared INSTANCE holds no state.
 */
package com.ly.seventeen_shuoba.utils;

import com.ly.seventeen_shuoba.bean.BaseBean;

import io.reactivex.functions.Function;

public final class BaseBeanUnwrapper implements Function {
    public static final BaseBeanUnwrapper INSTANCE = new BaseBeanUnwrapper();

    private BaseBeanUnwrapper() {
    }

    @Override
    public final Object apply(Object object) throws Exception {
        BaseBean baseBean = (BaseBean) object;
        WritingRepository.requireSaved(baseBean);
        return baseBean;
    }
}
