/*
 * Shows one question page built from an ItemDetailBean.ListBean passed in the arguments, and plays
 * that page's question audio. onViewCreated reads the bean and fills items, depending on its type,
 * either with the bean itself or with sub-items parsed from its readContent JSON. It then binds
 * items to a QuestionAdapter2 list and wires the speaker, picture and next buttons. The speaker
 * toggles between startPlay and stopping. startPlay streams the audio and, on errors other than
 * one expiry code, falls back to a locally cached copy, downloading it first if it is absent.
 * mIsPlaying, mMediaPlayer and mLabaAnim are shared by these paths and are reset by onPageEnd.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.NewHwBean
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.adapter.QuestionAdapter2
import com.ly.seventeen_shuoba.utils.AppUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

class ClickChooseFragment : BaseFragment() {

    /**
     * Set to true when startPlay begins and to false when playback completes, fails or is stopped;
     * the speaker click reads it to choose between stop and play.
     */
    var mIsPlaying = false
    var mData: ItemDetailBean.ListBean = ItemDetailBean.ListBean()
        private set
    private val items = ArrayList<ItemDetailBean.ListBean>()
    /**
     * Starts as a fresh player and becomes null after onPageEnd or an IOException in startPlay;
     * startPlay recreates it when it is null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
        private set
    /**
     * Holds an empty placeholder until the speaker's animated drawable is taken from the
     * ImageView, so isRunning checks return false before the first play.
     */
    var mLabaAnim: AnimationDrawable = AnimationDrawable()
    /**
     * Download directory for cached audio, set only inside the player error listener.
     */
    var mApkDir: String = ""
    /**
     * Local file path built from the user id and the question id; it is also used to tell that the
     * failing source was already the local copy.
     */
    var mTargetName: String = ""
    private var mAudio: String = ""

    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_click_choose, null, false)
    }

    override fun reLoad() {
    }

    fun getItems(): MutableList<ItemDetailBean.ListBean> {
        return items
    }

    /**
     * The player is stopped when it is playing and then released; startPlay creates a new one
     * when needed.
     */
    override fun onPageEnd() {
        mIsPlaying = false
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer!!.isPlaying) {
                    mMediaPlayer!!.stop()
                }
                mMediaPlayer!!.release()
                mMediaPlayer = null
            }
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
        // The static image is restored because stopping the animation alone leaves its current
        // frame showing.
        if (mLabaAnim.isRunning) {
            mLabaAnim.stop()
            requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
        }
    }

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content comes from the arguments, so the success view is shown without any loading
        // step.
        stateLayout.showSuccessView()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
        recyclerView.setNestedScrollingEnabled(false)
        arguments?.let {
            // 安全调用
            mData = it.getSerializable("data") as ItemDetailBean.ListBean
            if (it.getBoolean("last", false)) {
                // INVISIBLE rather than GONE keeps the button's space on the last page, so the
                // layout does not shift.
                requireView().findViewById<TextView>(R.id.tv_next).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
            }
            // The list is cleared first so it is not filled twice if the view is created again for
            // the same fragment instance.
            items.clear()
            // Types outside both groups leave items empty, so the list shows no rows, but the
            // header fields below are still set.
            when (mData.type) {
                16,35,69,100,104,105,106,109 -> {
                    // In this group the bean itself is the single row, and the separate content
                    // text is hidden.
                    items.add(mData)
                    requireView().findViewById<TextView>(R.id.content).visibility = View.GONE
                    if(!TextUtils.isEmpty(mData?.instruction)) {
                        requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_desc).text = mData?.instruction
                    }

                    // For these three types an empty answerContent shows the unanswered marker.
                    if ((mData.type==100 ||mData.type==104 ||mData.type==106)){
                        if (TextUtils.isEmpty(mData.answerContent) ){
                            requireView().findViewById<TextView>(R.id.tv_un_answer).visibility = View.VISIBLE

                        }

                    }
                }
                12, 34, 102 -> {
                    requireView().findViewById<TextView>(R.id.content).visibility = View.VISIBLE
                    // Here readContent holds a JSON object whose list supplies the rows, so a list
                    // of three sub-items yields three rows; its subject supplies the HTML question
                    // text and the instruction.
                    val bean: NewHwBean.TypeListBean = Gson().fromJson(
                        mData.readContent,
                        NewHwBean.TypeListBean::class.java
                    )
                    items.addAll(bean.list)
                    if (!TextUtils.isEmpty(bean.subject.questionContent)) {
                        AppUtils.setHtmlText(bean.subject.questionContent, requireView().findViewById<TextView>(R.id.content))
                    }
                    if (!TextUtils.isEmpty(bean.subject?.instruction)) {
                        requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_desc).text = bean.subject.instruction
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tv_num).text = mData.desc
            if (TextUtils.isEmpty(mData.questionAudio)) {
                requireView().findViewById<ImageView>(R.id.iv_laba).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_laba).visibility = View.VISIBLE
            }
            var adapter = QuestionAdapter2(R.layout.item_question_content2, items, true)
            recyclerView.setLayoutManager(LinearLayoutManager(mContext))
            recyclerView.setAdapter(adapter)
            adapter.setOnItemChildClickListener { _, clickedView, position ->
                if (clickedView.id == R.id.big_pic) { //放大图片
                    // position is the adapter position, so it indexes items directly.
                    BigPicActivity.show(mContext, getItems().get(position).getQuestionImage())
                }
            }
            requireView().findViewById<ImageView>(R.id.iv_laba).setOnClickListener {
                // A tap during playback stops and resets the player but keeps it for reuse,
                // whereas onPageEnd releases it.
                if (mIsPlaying) {
                    mIsPlaying = false
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.stop()
                        mMediaPlayer!!.reset()
                    }
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
                    }
                } else {
                    if (!TextUtils.isEmpty(mData.questionAudio)) {
                        requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.drawable.laba_anim)
                        // The drawable is read back from the view after the resource is set,
                        // because that displayed instance is the one that must be started and
                        // later stopped.
                        mLabaAnim = requireView().findViewById<ImageView>(R.id.iv_laba).getDrawable() as AnimationDrawable
                        if (!mLabaAnim.isRunning) {
                            mLabaAnim.start()
                        }
                        startPlay(mData.questionAudio)
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
                // Moving to the next page is left to whatever subscribes to ClickNextEvent.
                EventBus.getDefault().post(ClickNextEvent())
            }
        }
    }

    /**
     * Streams url through mMediaPlayer, reusing the player or recreating it. It registers
     * listeners that start playback once the player is prepared, reset the speaker on completion,
     * and recover from errors by switching to a cached local file. A null url only shows the
     * expired toast.
     */
    private fun startPlay(url: String?) {
        if (url == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        mIsPlaying = true
        mAudio = AppUtils.changeIllegalUrl(url)
        mAudio = AppUtils.ecoderUrl(mAudio)

        // The value is nullable because the safe call yields Boolean?. isPlaying throws
        // IllegalStateException when the player is in a bad state, and the code answers that by
        // replacing the player.
        var playing: Boolean? = false
        if (mMediaPlayer != null) {
            try {
                playing = mMediaPlayer?.isPlaying
            } catch (e: IllegalStateException) {
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }
            if (playing == true) {
                mMediaPlayer?.stop()
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer()
            }
            // reset returns the player to idle, so setDataSource can be called whether the player
            // is new or has played before.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(mAudio)
            mMediaPlayer?.setVolume(1f, 1f)
            // Preparation runs asynchronously, so playback starts in the prepared listener rather
            // than here.
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener { player, what, extra ->
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                    if (mLabaAnim.isRunning()) {
                        mLabaAnim.stop()
                        requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
                    }
                    mIsPlaying = false
                    return@setOnErrorListener true
                } else {
                    // Any other error falls through to the local cache fallback below.
                    mApkDir = mContext.externalCacheDir?.getAbsolutePath() + "/voice/download/"
                }
                val f = File(mApkDir)
                if (!f.exists()) {
                    f.mkdirs()
                }
                // Directory D, user id 7 and question id 12 give D followed by 712subQuestion.mp3,
                // since the parts are joined without separators.
                mTargetName =
                    mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + mData.id + "subQuestion.mp3"
                // If the failing source was already this local file, the error is final, and
                // returning here keeps startPlay from retrying the same file endlessly.
                if (url == mTargetName) {
                    mIsPlaying = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
                    }
                    return@setOnErrorListener true
                }
                // An existing cached file is played directly; otherwise the original url is first
                // downloaded to that path.
                if (File(mTargetName).exists()) {
                    startPlay(mTargetName)
                } else {
                    val httpUtils = HttpUtils()
                    httpUtils.download(
                        url,
                        mTargetName,
                        true,
                        true,
                        object : RequestCallBack<File?>() {

                            override fun onFailure(e: HttpException, s: String) {
                                println("$s")
                                // This failure message is taken to mean the file is already
                                // complete, so the local copy is played.
                                if (s == "maybe the file has downloaded completely") {
                                    startPlay(mTargetName)
                                } else {
                                    mIsPlaying = false
                                    if (mLabaAnim.isRunning) {
                                        mLabaAnim.stop()
                                        requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
                                    }
                                }
                            }

                            override fun onSuccess(responseInfo: ResponseInfo<File?>) {
                                val path = responseInfo.result!!.path
                                // The downloaded file goes back through startPlay, which now plays
                                // from the local path.
                                startPlay(path)
                            }
                        })
                }
                // Returning true marks the error as handled, so the player does not also call the
                // completion listener.
                true
            }
            mMediaPlayer?.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                mMediaPlayer?.start()
            })
            mMediaPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                // When playback ends normally, the flag and the speaker icon are reset, so the
                // next tap plays again.
                mIsPlaying = false
                if (mLabaAnim.isRunning) {
                    mLabaAnim.stop()
                    requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
                }
            })
        } catch (e: IOException) {
            // An IOException, for example from setDataSource, releases the player and clears all
            // playing state, and the next startPlay creates a fresh player.
            e.printStackTrace()
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mIsPlaying = false
            if (mLabaAnim.isRunning) {
                mLabaAnim.stop()
                requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.mipmap.laba)
            }
        }
    }
}
