/*
 * Binds voice-message rows in a left or right layout, chosen by each ClickAnswerRecord's item
 * type. Each row shows the student name and number, a bubble whose width grows with AudioDuration,
 * and a play icon that animates while isPlay is true. Taps on the bubble reach the adapter's
 * child-click listener.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickAnswerRecord
import com.ly.seventeen_shuoba.widget.DensityUtils

/**
 * 语音adapter
 */
class ChatVoiceAdapter(data: MutableList<ClickAnswerRecord>) :
    BaseMultiItemQuickAdapter<ClickAnswerRecord, BaseViewHolder>(data) {

    /**
     * Maps each item type to its layout; no layout is registered here for a type that is neither
     * constant.
     */
    init {
        //设置多种消息类型 消息类型是ClickAnswerRecord.MSG_LEFT和ClickAnswerRecord.MSG_RIGHT
        // 第一种，左侧
        addItemType(ClickAnswerRecord.MSG_LEFT, R.layout.item_chat_grid)
        // 第二种，右侧
        addItemType(ClickAnswerRecord.MSG_RIGHT, R.layout.item_chat_grid2)
    }

    override fun convert(helper: BaseViewHolder, item: ClickAnswerRecord) {
        helper.setText(R.id.tv_student_name, item.StudentName)
            .setText(R.id.tv_student_no, item.StudentNo)
            .setText(R.id.tv_content, "${item.AudioDuration}‘")
            .addOnClickListener(R.id.tv_content)

        val mTextView = helper.getView<View>(R.id.tv_content) as TextView
        // Bubble width steps with duration: 20 or less gives 80dp, 21–40 gives 100dp and above 40
        // gives 130dp, so 35 gives 100dp.
        if (item.AudioDuration <= 20) {
            mTextView.layoutParams.width = DensityUtils.dp2px(mContext, 80.0f)
        } else if (21 <= item.AudioDuration && 40 >= item.AudioDuration) {
            mTextView.layoutParams.width = DensityUtils.dp2px(mContext, 100.0f)
        } else if (item.AudioDuration > 40) {
            mTextView.layoutParams.width = DensityUtils.dp2px(mContext, 130.0f)
        }

        val imageView = helper.getView<View>(R.id.iv_student_voice_image) as ImageView
        // Type 1 uses the "me" icon and bubble, and any other type uses the classmate ones. Both
        // image resources are cast to AnimationDrawable, and start is skipped when already
        // running, so a rebind does not restart playback.
        if (item.isPlay) {
            if(item.type==1){
                imageView.setImageResource(R.drawable.wechat_listen_voice_me_icon)
                mTextView.setBackgroundResource(R.drawable.wechat_listen_voice_me_bg)
            }else{
                imageView.setImageResource(R.drawable.oral_record_animation3)
                mTextView.setBackgroundResource(R.drawable.wechat_listen_voice_bg3)
            }
            val animationDrawable = imageView?.drawable as AnimationDrawable
            if (!animationDrawable.isRunning)
                animationDrawable.start()
        } else {
            // The stop runs only while the image still holds an AnimationDrawable, that is, when
            // it was last bound as playing. It then switches to the static icon and stopped bubble
            // for the same type; otherwise the current image stays.
            if (imageView?.drawable is AnimationDrawable) {
                val animationDrawable = imageView?.drawable as AnimationDrawable
                if (animationDrawable.isRunning)
                    animationDrawable.stop()
                //我的语音状态停止播放
                if(item.type==1){
                    imageView.setImageResource(R.mipmap.wechat_listen_voice_me_icon3)
                    mTextView.setBackgroundResource(R.drawable.wechat_listen_voice_me_bg2)
                }else{//同学的语音状态停止播放
                    imageView.setImageResource(R.mipmap.icon_oral_amr3)
                    mTextView.setBackgroundResource(R.drawable.wechat_listen_voice_bg4)
                }

            }
        }
    }
}
