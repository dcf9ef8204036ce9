/*
 * Binds one row per classmate recording: the name, a three-star StarLevel, an avatar picked by
 * HeadImage, a like label styled by IsLiked, and a play icon that animates while isPlay is true.
 * Taps on tv_praise and ll_praise go to the adapter's child-click listener. A null IsLiked or
 * isPlay, or a StarLevel outside 0–3, leaves those views as they were, while HeadImage always sets
 * an avatar.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ListenClassmateBean

/**
 * 同学语音adapter
 */
class ListenClassmateAdapter(layoutResId: Int, data: MutableList<ListenClassmateBean.DataBean>?) :
    BaseQuickAdapter<ListenClassmateBean.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: ListenClassmateBean.DataBean?) {
        holder?.setText(R.id.tv_student_name, item?.RealName)?.addOnClickListener(R.id.tv_praise)
            ?.addOnClickListener(R.id.ll_praise)

        // StarLevel fills that many stars from the left, so 1 gives filled, empty, empty, and 0
        // empties all three.
        when (item?.StarLevel) {
            1 -> {
                holder?.setImageResource(
                    R.id.iv_student_star_1,
                    R.mipmap.icon_oral_test_four_star
                )
                    ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_not_star)
                    ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
            }
            2 -> {
                holder?.setImageResource(R.id.iv_student_star_1, R.mipmap.icon_oral_test_four_star)
                    ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_star)
                    ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
            }
            3 -> {
                holder?.setImageResource(
                    R.id.iv_student_star_1,
                    R.mipmap.icon_oral_test_four_star
                )
                    ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_star)
                    ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_star)
            }0 -> {
            holder?.setImageResource(
                R.id.iv_student_star_1,
                R.mipmap.icon_oral_test_four_not_star
            )
                ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_not_star)
                ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
        }
        }

        // HeadImage 1 and 2 pick the two avatar images; any other value, null included, uses
        // oral_non.
        when (item?.HeadImage) {
            1 -> {
                //男
                holder?.setImageResource(R.id.iv_head_image, R.mipmap.oral_boy)
            }
            2 -> {
                //女
                holder?.setImageResource(R.id.iv_head_image, R.mipmap.oral_girl)
            }
            else -> {//未设置状态
                holder?.setImageResource(R.id.iv_head_image, R.mipmap.oral_non)
            }
        }

        // A liked row gets orange text and the icon_parseized icon, and an unliked row gets grey
        // text and icon_parisze. A null IsLiked changes neither.
        if (item?.IsLiked == true) {
            holder?.setTextColor(R.id.tv_praise,Color.parseColor("#FF7C00"))
            // setCompoundDrawables draws a drawable at its current bounds, unlike
            // setCompoundDrawablesWithIntrinsicBounds, so the bounds are first set from the
            // drawable's minimum size.
            val drawable = mContext.resources.getDrawable(R.mipmap.icon_parseized)
            /// 这一步必须要做,否则不会显示.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val mTextView = holder?.getView(R.id.tv_praise) as TextView?
            mTextView?.setCompoundDrawables(drawable, null, null, null)
        }else if(item?.IsLiked == false){
            holder?.setTextColor(R.id.tv_praise,Color.parseColor("#333333"))
            val drawable = mContext.resources.getDrawable(R.mipmap.icon_parisze)
            /// 这一步必须要做,否则不会显示.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val mTextView = holder?.getView(R.id.tv_praise) as TextView?
            mTextView?.setCompoundDrawables(drawable, null, null, null)
        }

        var view = holder?.getView(R.id.iv_is_play_state) as ImageView?
        var animationDrawable: AnimationDrawable? = null
        // The playing image is cast to AnimationDrawable and started only when it is not already
        // running, so a rebind during playback does not restart it.
        if (item?.isPlay==true){
            view?.setImageResource(R.drawable.oral_record_animation)
            animationDrawable = view?.drawable as AnimationDrawable
            if (!animationDrawable.isRunning)
                animationDrawable.start()
        }else if(item?.isPlay==false){
            // The stop runs only when the view still holds an AnimationDrawable, so a row already
            // showing the static icon_tingyitingtemself2 image is left unchanged.
            if (view?.drawable is AnimationDrawable) {
                animationDrawable = view.drawable as AnimationDrawable
                if (animationDrawable.isRunning)
                    animationDrawable.stop()
                view.setImageResource(R.mipmap.icon_tingyitingtemself2)
            }
        }
    }
}
