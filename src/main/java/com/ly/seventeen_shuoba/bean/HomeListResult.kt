package com.ly.seventeen_shuoba.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeListResult(
    val arrangeTime: String?,
    val container: HomeListContainer,
    val homework: Homework,
    val source: Int//also serves as the list item type
) : MultiItemEntity {
    /**
     * Item type is source itself, so each new source value is a new item type.
     */
    override fun getItemType(): Int {
        return source
    }
}
