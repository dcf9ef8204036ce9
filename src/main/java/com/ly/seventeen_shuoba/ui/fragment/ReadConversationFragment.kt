/*
 * Shows one reading-conversation exercise from the serialized item passed in the fragment
 * arguments: its description, optional instruction and image, and a list of dialogue lines parsed
 * from JSON, each of which can be played. Tapping a line toggles playback through one shared
 * MediaPlayer, and every change to an item's isPlay flag is followed by an adapter refresh. When
 * streaming fails with an error other than the one handled first, AudioErrorListener downloads the
 * audio into the external cache, and its DownloadCallback calls playAudio again with the local
 * path. stopAll releases the player and clears all flags when the page ends or the view is
 * destroyed.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.ItemDetailBean.ListBean
import com.ly.seventeen_shuoba.bean.NewHwBean.TypeListBean
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.adapter.VoicePlayAdapter
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil

import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack

import kotlinx.android.synthetic.main.frag_read_conversation.*

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException

class ReadConversationFragment : BaseFragment() {

    /**
     * Replaced in onViewCreated by the "data" argument; the default instance is only what exists
     * before that.
     */
    var mData: ListBean = ItemDetailBean.ListBean()
    /**
     * The same list instance is handed to VoicePlayAdapter, so flag changes on its items appear on
     * screen only after notifyDataSetChanged.
     */
    val conversationList: MutableList<ListBean> = arrayListOf()

    /**
     * Nullable because stopAll releases the player and drops it; playAudio creates a new one when
     * it finds null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Written by AudioErrorListener when it starts a download and read back by DownloadCallback,
     * so both hold the path of the most recent download.
     */
    var cacheDir = ""
    var audioFilePath = ""

    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.frag_read_conversation, null, false)
    }

    override fun initView() {

    }

    override fun reLoad() {

    }

    fun setMIsPlaying(mIsPlaying: Boolean) {

    }


    /**
     * An empty path shows a toast and returns before the player is touched. The encoded path is
     * written back into the bean, so every later call for this bean, including a retry after
     * download, starts from the already encoded value.
     */
    fun playAudio(bean: ListBean) {
        if (TextUtils.isEmpty(bean.audioPath)) {
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        bean.audioPath = CommonUtils.encodeUrlSpaces(bean.audioPath)
        bean.audioPath = CommonUtils.encodeSpecialChars(bean.audioPath)

        if (mMediaPlayer != null) {
            var isPlay: Boolean? = false
            try {
                isPlay = mMediaPlayer?.isPlaying
            } catch (e: IllegalStateException) {
                // player is in an invalid state, replace it
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }
            if (isPlay == true) { // 正在播放--先停止再继续
                mMediaPlayer?.stop()
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer()
            }
            // reset returns the player to the idle state so setDataSource is allowed whatever
            // state it was left in. prepareAsync does not block, and playback begins only in the
            // prepared listener.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(bean.audioPath)
            mMediaPlayer?.setVolume(1f, 1f)
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener(AudioErrorListener(this, bean))
            mMediaPlayer?.setOnPreparedListener {
                mMediaPlayer?.start()
            }

            // On completion only this bean's flag is cleared; rv_layout is checked because the
            // view may already be gone when playback ends.
            mMediaPlayer?.setOnCompletionListener {
                setMIsPlaying(false)
                bean.isPlay = false
                if (rv_layout != null) {
                    rv_layout.adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
        }
    }


    /**
     * Called when the tapped item is already playing. It stops the player but keeps it, so the
     * next playAudio can reset and reuse it.
     */
    private fun resetBeanState(bean: ListBean) {
        mMediaPlayer?.stop()
        bean.isPlay = false
        rv_layout.adapter?.notifyDataSetChanged()
    }

    /**
     * Releasing and nulling the player means the next playAudio builds a fresh one. Clearing every
     * flag resets all play icons in the list.
     */
    private fun stopAll() {
        if (mMediaPlayer != null) {
            mMediaPlayer?.release()
            mMediaPlayer = null
        }

        conversationList.forEach {
            it.isPlay = false
        }
        rv_layout.adapter?.notifyDataSetChanged()
    }

    /**
     * Stops and releases audio whenever BaseFragment signals the end of this page.
     */
    override fun onPageEnd() {
        stopAll()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the list and its adapter are still in place when
        // stopAll refreshes them.
        stopAll()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showContent()
        // Without arguments nothing is bound, and no listeners are set.
        arguments?.let {
            mData = it.getSerializable("data") as ListBean
            tv_next.visibility = View.VISIBLE
            // INVISIBLE on the last item hides the next button but keeps its space in the layout.
            if (it.getBoolean("last", false)) {
                tv_next.visibility = View.INVISIBLE
            } else {
                tv_next.visibility = View.VISIBLE
            }

            tv_num.text = mData.desc
            if (!TextUtils.isEmpty(mData.instruction)) {
                tv_desc.visibility = View.VISIBLE
                tv_desc.text = mData.instruction
            }
            if (!TextUtils.isEmpty(mData.questionImage)) {
                iv_img.visibility = View.VISIBLE
                Glide.with(mContext).load(mData.questionImage)
                    .apply(RequestOptions().placeholder(R.mipmap.icon_deful).error(R.mipmap.icon_deful))
                    .into(iv_img)
            } else {
                iv_img.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(mData.readContent)) {
                // readContent holds JSON for a TypeListBean, and its list becomes the conversation
                // items.
                val convertBean = Gson().fromJson(mData.readContent, TypeListBean::class.java)
                SharedPreferencesUtil.getString2(context, "userId")

                // 角色
                val roleList = mutableListOf<String>()
                conversationList.clear()
                conversationList.addAll(convertBean.list)

                // An avatar is set only on the first line of each new role, chosen by the count of
                // distinct roles so far modulo 4. The first role gives size 1 and bottom_answer,
                // the second bottom_practice, the third bottom_vocab, the fourth
                // bottom_conversation, and a fifth wraps back to bottom_answer.
                conversationList.forEach { bean ->
                    if (!roleList.contains(bean.role)) {
                        roleList.add(bean.role)
                        when (roleList.size % 4) {
                            0 -> {
                                bean.roleAvatar = R.mipmap.bottom_conversation
                            }
                            1 -> {
                                bean.roleAvatar = R.mipmap.bottom_answer
                            }
                            2 -> {
                                bean.roleAvatar = R.mipmap.bottom_practice
                            }
                            3 -> {
                                bean.roleAvatar = R.mipmap.bottom_vocab
                            }
                        }
                    }

                    // Only lines of the second distinct role get itemType 2; all others, including
                    // a third or later role, get 1. Roles A, B, A, C give 1, 2, 1, 1.
                    if (roleList.size >= 2 && TextUtils.equals(bean.role, roleList[1])) {
                        bean.itemType = 2
                    } else {
                        bean.itemType = 1
                    }
                }
                val voiceAdapter = VoicePlayAdapter(conversationList)
                rv_layout.layoutManager = LinearLayoutManager(context)
                rv_layout.adapter = voiceAdapter
                rv_layout.isNestedScrollingEnabled = false

                // Toggles the tapped line: a playing line is stopped, otherwise all flags are
                // cleared before this one is set and played, so at most one item is flagged as
                // playing at a time.
                voiceAdapter.setOnItemClickListener { _, _, position ->
                    val convertBean = conversationList[position]
                    if (convertBean.isPlay) {
                        convertBean.isPlay = false
                        resetBeanState(convertBean)
                    } else {
                        conversationList.forEach { b ->
                            b.isPlay = false
                        }
                        convertBean.isPlay = true
                        playAudio(convertBean)
                    }
                    rv_layout.adapter?.notifyDataSetChanged()
                }
            }
            iv_img.setOnClickListener {
                BigPicActivity.show(context, mData.questionImage)
            }
            tv_next.setOnClickListener(ClickNextListener)
        }
    }

    /**
     * Stateless, so one shared instance serves every fragment; it only posts the event, and
     * whatever subscribes to ClickNextEvent moves on.
     */
    private object ClickNextListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(ClickNextEvent())
        }
    }

    /**
     * A new listener is made on each playAudio call and holds the fragment and the bean that was
     * being played.
     */
    private class AudioErrorListener(fragment: ReadConversationFragment, bean: ListBean) :
        MediaPlayer.OnErrorListener {

        private val fragment: ReadConversationFragment = fragment
        private val bean: ListBean = bean

        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            // On -1005 the item is reset and nothing is downloaded.
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                Toast.makeText(fragment.context, "音频文件已过期", Toast.LENGTH_SHORT).show()
                bean.isPlay = false
                fragment.rv_layout.adapter?.notifyDataSetChanged()
                fragment.setMIsPlaying(false)
                return true
            } else {
                // Downloads go under the activity's external cache in voice/download/.
                fragment.cacheDir = "${fragment.activity?.externalCacheDir?.absolutePath}/voice/download/"
            }

            val file = File(fragment.cacheDir)
            if (!file.exists()) {
                file.mkdirs()
            }

            // download the audio locally and play it from the cache
            fragment.audioFilePath = "${fragment.cacheDir}${bean.id}" + ".mp3"
            // The file is named after the bean id plus ".mp3", so the same item always maps to the
            // same local file.
            HttpUtils().download(
                bean.audioPath,
                fragment.audioFilePath,
                true,
                true,
                DownloadCallback(this)
            )
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener for this failure.
            return true
        }

        /**
         * Replays through playAudio, so a downloaded file goes through the same path encoding and
         * player reset as a remote one.
         */
        private class DownloadCallback(le: AudioErrorListener) : RequestCallBack<File>() {

            private val listener: AudioErrorListener = le

            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                // The bean keeps the local path from now on, so later taps play the cached file.
                this.listener.bean.audioPath = responseInfo.result.path
                this.listener.fragment.playAudio(this.listener.bean)
            }

            override fun onFailure(error: HttpException, msg: String) {
                println(msg)
                // Only this message is taken to mean the file is already complete at
                // audioFilePath, and it is played from there. Any other failure clears the
                // playing flag and shows a message.
                if (msg == "maybe the file has downloaded completely") {
                    // Uses the fragment's shared audioFilePath, which is the path set by the most
                    // recent download.
                    this.listener.bean.audioPath = this.listener.fragment.audioFilePath
                    this.listener.fragment.playAudio(this.listener.bean)
                } else {
                    this.listener.bean.isPlay = false
                    this.listener.fragment.setMIsPlaying(false)
                    this.listener.fragment.rv_layout?.adapter?.notifyDataSetChanged()
                    this.listener.fragment.context?.let {
                        Toast.makeText(it, "音频下载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

}
