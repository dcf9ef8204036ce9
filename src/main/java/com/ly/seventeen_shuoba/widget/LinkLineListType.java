/*
 * Captures the generic type ArrayList<LinkLineBean> as a Gson type token, so the element type is
 * not lost to erasure.
 */
package com.ly.seventeen_shuoba.widget;

import com.ly.seventeen_shuoba.bean.LinkLineBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LinkLineListType extends TypeToken<ArrayList<LinkLineBean>> {
}
