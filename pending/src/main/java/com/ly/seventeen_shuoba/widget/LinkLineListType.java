package com.ly.seventeen_shuoba.widget;

import com.ly.seventeen_shuoba.bean.LinkLineBean;

import d.d.b.a0.a_2;

import java.util.ArrayList;

/**
 * Empty subclass that records ArrayList<LinkLineBean> in its generic superclass, where reflection
 * can read it.
 */
class LinkLineListType extends a_2<ArrayList<LinkLineBean>> {
}
