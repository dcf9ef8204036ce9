/*
 * Binds comment rows showing content, a comment text and a three-star rating whose icons follow
 * starCount. The three star views are registered as child click targets, so taps on them reach
 * whatever child-click listener the hosting code sets on this adapter. Nothing in the adapter
 * changes the data itself.
 */
package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ConversationCommitBean

class ConversationCommitAdapter : BaseQuickAdapter<ConversationCommitBean, BaseViewHolder> {

    constructor(layoutResId: Int, list: MutableList<ConversationCommitBean>?) : super(layoutResId, list)

    /**
     * helper and item are nullable here: a null helper skips every call, and a null item passes
     * null text, which a TextView shows as empty.
     */
    override fun convert(helper: BaseViewHolder?, item: ConversationCommitBean?) {

        helper?.setText(R.id.tv_content, item?.content)
        helper?.setText(R.id.item_conversation_commit_answer_tv, item?.comment)

        helper?.addOnClickListener(R.id.item_conversation_commit_star_one)
        helper?.addOnClickListener(R.id.item_conversation_commit_star_two)
        helper?.addOnClickListener(R.id.item_conversation_commit_star_three)


        // A starCount of n lights the first n stars and leaves the rest at ic_star_nor, e.g. 2
        // gives select, select, nor. A value outside 0 to 3, or null, sets no icon, so the stars
        // keep whatever the holder showed before.
        val stars = item?.starCount
        if (stars == 0) {
            helper?.setImageResource(R.id.item_conversation_commit_star_one, R.mipmap.ic_star_nor)
            helper?.setImageResource(R.id.item_conversation_commit_star_two, R.mipmap.ic_star_nor)
            helper?.setImageResource(R.id.item_conversation_commit_star_three, R.mipmap.ic_star_nor)
        } else if (stars == 1) {
            helper?.setImageResource(R.id.item_conversation_commit_star_one, R.mipmap.ic_star_select)
            helper?.setImageResource(R.id.item_conversation_commit_star_two, R.mipmap.ic_star_nor)
            helper?.setImageResource(R.id.item_conversation_commit_star_three, R.mipmap.ic_star_nor)
        } else if (stars == 2) {
            helper?.setImageResource(R.id.item_conversation_commit_star_one, R.mipmap.ic_star_select)
            helper?.setImageResource(R.id.item_conversation_commit_star_two, R.mipmap.ic_star_select)
            helper?.setImageResource(R.id.item_conversation_commit_star_three, R.mipmap.ic_star_nor)
        } else if (stars == 3) {
            helper?.setImageResource(R.id.item_conversation_commit_star_one, R.mipmap.ic_star_select)
            helper?.setImageResource(R.id.item_conversation_commit_star_two, R.mipmap.ic_star_select)
            helper?.setImageResource(R.id.item_conversation_commit_star_three, R.mipmap.ic_star_select)
        }

    }
}
