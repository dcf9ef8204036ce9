/*
 * Shows one click-type question taken from the "data" argument: its readContent JSON is parsed
 * into a TypeListBean whose subject fills the instruction, title, underlined answer text and
 * image, and whose list fills a five-column grid that opens Type32DialogFragment per item. A
 * speaker icon toggles the question audio through one MediaPlayer field shared by startPlay,
 * stopAll, the StopLabaEvent handler and onDestroy, with mIsPlaying and mLabaAnim tracking the
 * playing state and icon animation. When the player reports an error other than the expired case,
 * startPlay falls back to a cached local copy or downloads one and then calls itself with that
 * path.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.NewHwBean
import com.ly.seventeen_shuoba.bean.StopLabaEvent
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity
import com.ly.seventeen_shuoba.ui.adapter.AudioItemAdapter
import com.ly.seventeen_shuoba.ui.dialogfragment.Type32DialogFragment
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.DensityUtils
import kotlinx.android.synthetic.main.fragment_click_reply.*
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException
import java.io.Serializable

class ClickReplyFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host is a ClickQuestionDetailActivity, and used as the context
     * for the grid height conversion; null for any other host.
     */
    private var questionActivity: ClickQuestionDetailActivity? = null

    /**
     * Assigned inside onViewCreated only when arguments exist, so reading it earlier or without
     * arguments throws.
     */
    lateinit var mTypeListBean: NewHwBean.TypeListBean

    /**
     * May become null after stopAll, onDestroy or a failed setup in startPlay; startPlay creates a
     * new instance whenever it finds null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
        private set
    /**
     * 音频播放器动画
     */
    var mLabaAnim: AnimationDrawable = AnimationDrawable()
    /**
     * 保存下载音频的文件夹
     */
    var mApkDir: String = ""
    /**
     * Local cache path for the question audio, built in the player's error handler and compared
     * against the source URL to end the retry chain.
     */
    var mTargetName: String = ""
    /**
     * The source after space and special-character encoding; this is what setDataSource receives.
     */
    private var audioUrl: String = ""

    /**
     * Becomes the same list object as mTypeListBean.list and backs the grid adapter.
     */
    private var itemList: MutableList<ItemDetailBean.ListBean> = ArrayList()

    /**
     * Starts as an empty bean and is replaced by the "data" argument; its id is part of the cached
     * audio file name.
     */
    var mData = ItemDetailBean.ListBean()
        private set



    override fun reLoad() {

    }

    override fun initView() {
    }

    /**
     * All binding happens inside arguments?.let, so without arguments no text is filled and no
     * listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showSuccessView()
        arguments?.let {
            // The cast throws if "data" is missing or is not an ItemDetailBean.ListBean.
            mData = it.getSerializable("data") as ItemDetailBean.ListBean
            rl_unfinish.visibility = View.VISIBLE
            // The "last" flag hides the next button; when it is absent it counts as false, so the
            // button shows.
            if (arguments?.getBoolean("last", false)!!) {
                tv_next.visibility = View.GONE
            } else {
                tv_next.visibility = View.VISIBLE
            }

            val bgView = rl_bottom
            bgView.setBackgroundResource(R.drawable.selector_homework_type11)
            val viewsLayoutParams = views.layoutParams
            // More than five items need a second row of the five-column grid, so 7 items give
            // 150dp while 5 items give 75dp.
            if (Gson().fromJson<NewHwBean.TypeListBean>(mData.readContent, NewHwBean.TypeListBean::class.java).list.size > 5) {
                viewsLayoutParams.height = DensityUtils.dip2px(questionActivity, 150f)
            } else {
                viewsLayoutParams.height = DensityUtils.dip2px(questionActivity, 75f)
            }
            views.layoutParams = viewsLayoutParams
            arguments?.getInt("position")
            tv_num.text = mData.desc
            val gson = Gson()
            mTypeListBean = gson.fromJson<NewHwBean.TypeListBean>(mData.readContent, NewHwBean.TypeListBean::class.java)
            val bean = mTypeListBean.subject
            // When the instruction is empty, tv_desc keeps whatever visibility the layout gives
            // it.
            if (!TextUtils.isEmpty(bean.instruction)) {
                tv_desc.visibility = View.VISIBLE
                tv_desc.text = bean.instruction
            }
            // The speaker icon only appears when the subject has question audio.
            if (TextUtils.isEmpty(bean.questionAudio)) {
                iv_laba.visibility = View.GONE
            } else {
                iv_laba.visibility = View.VISIBLE
            }

            CommonUtils.setHtmlText(bean.questionContent, tv_title)
            // A null answer becomes "", so nothing below runs and tv_content keeps its layout
            // text.
            var answerContent: String? = bean.answerContent
            answerContent = answerContent ?: ""
            if (!TextUtils.isEmpty(answerContent)) {
                // "##" is turned into a line break before the split, so double hashes are never
                // read as marker delimiters.
                answerContent = if (answerContent.contains("##")) answerContent.replace("##", "\n") else answerContent
                val split = answerContent.split("#").toTypedArray()
                if (split.size > 1) {
                    val mark = split[1]
                    answerContent = answerContent.replace("#".toRegex(), "")
                    val style = SpannableString(answerContent)
                    // indexOf finds the first occurrence of the mark text in the stripped string,
                    // so that occurrence is the one underlined.
                    style.setSpan(UnderlineSpan(), answerContent.indexOf(mark), answerContent.indexOf(mark) + mark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv_content.text = style
                } else {
                    tv_content.text = answerContent
                }
            }
            if (!TextUtils.isEmpty(bean.questionImage)) {
                iv_img.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(bean.questionImage)
                        .apply(RequestOptions().placeholder(R.mipmap.icon_deful).error(R.mipmap.icon_deful))
                        .into(iv_img)
            } else {
                iv_img.visibility = View.GONE
            }
            // The grid shows exactly the parsed list, so item positions match mTypeListBean.list
            // positions used in the click handler.
            itemList = mTypeListBean.list
            val audioAdapter = AudioItemAdapter(R.layout.select_word_childitem_layout, itemList)
            rv_bottom.layoutManager = GridLayoutManager(activity, 5)
            rv_bottom.adapter = audioAdapter
            // Each tap calls onItemClicked first, then opens the dialog with the item, its
            // position, the list size, homeworkId 0, and isFinish and isClick both true.
            audioAdapter.setOnItemClickListener { _, _, position ->
                onItemClicked(position)
                val addVideos = Type32DialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("data", mTypeListBean.list[position] as Serializable)
                bundle.putInt("position", position)
                bundle.putInt("size", mTypeListBean.list.size)
                bundle.putInt("homeworkId", 0)
                bundle.putBoolean("isFinish", true)
                bundle.putBoolean("isClick", true)
                addVideos.arguments = bundle
                addVideos.show(childFragmentManager, null)
            }

            // Toggles playback: while playing it stops and resets the player and restores the
            // static icon; otherwise it starts the question audio and runs the animated icon.
            iv_laba.setOnClickListener {
                if (mIsPlaying) {
                    mIsPlaying = false
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.stop()
                        mMediaPlayer!!.reset()
                    }
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.laba01)

                    }
                } else {
                    if (!TextUtils.isEmpty(bean.questionAudio)) {
                        startPlay(bean.questionAudio)
                        iv_laba.setImageResource(R.drawable.demo_anim)
                        // Keeping the drawable in mLabaAnim lets stopAll, the event handler and
                        // the player callbacks stop this same animation later.
                        mLabaAnim = iv_laba.drawable as AnimationDrawable
                        if (!mLabaAnim.isRunning) {
                            mLabaAnim.start()
                        }
                    }
                }

            }
            iv_img.setOnClickListener { BigPicActivity.show(context, bean.questionImage) }
            // The next button posts a ClickNextEvent through the shared listener instead of
            // navigating from here.
            tv_next.setOnClickListener(ClickNextListener.instance)
        }


    }

    override fun getSuccView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_click_reply, null, false)
        return view
    }

    override fun getEventBusState(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ClickQuestionDetailActivity) {
            questionActivity = activity as ClickQuestionDetailActivity
        }
    }


    /**
     * Releasing and nulling the player here means any later stopAll or startPlay sees null instead
     * of a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mMediaPlayer != null) {
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    /**
     * Runs on each StopLabaEvent and silences this page's audio and icon through stopAll.
     */
    @Subscribe
    fun onEvent(event: StopLabaEvent) {
        if (mLabaAnim.isRunning) {
            mLabaAnim.stop()
            iv_laba.setImageResource(R.mipmap.laba01)
        }
        stopAll()
    }

    override fun onPageEnd() {
        stopAll()
    }

    /**
     * Clears mIsPlaying first, so a player still preparing will not start in onPrepared; the
     * player is stopped, released and nulled only if it is currently playing, and an
     * IllegalStateException from isPlaying is caught and printed.
     */
    fun stopAll() {
        mIsPlaying = false
        try {
            if (mMediaPlayer != null) {
                val playing = mMediaPlayer!!.isPlaying
                if (playing) {
                    mMediaPlayer!!.stop()
                    mMediaPlayer!!.release()
                    mMediaPlayer = null
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (mLabaAnim.isRunning) {
            mLabaAnim.stop()
            iv_laba.setImageResource(R.mipmap.laba01)
        }
    }

    fun onItemClicked(position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set true before preparation finishes; onPrepared starts playback only while it is still
     * true, so a stop during preparation cancels the pending start.
     */
    var mIsPlaying = false
    /**
     * Called with the remote question URL first and, on the error fallback, again with a local
     * file path; a null URL shows the expired-file toast and plays nothing.
     */
    private fun startPlay(url: String?) {
        if (url == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        mIsPlaying = true
        audioUrl = CommonUtils.encodeUrlSpaces(url)
        audioUrl = CommonUtils.encodeSpecialChars(audioUrl)
        if (mMediaPlayer != null) {
            var playing = false
            // If isPlaying throws IllegalStateException, the old instance is replaced by a fresh
            // player instead of being queried again.
            try {
                playing = mMediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }

            if (playing) {
                mMediaPlayer!!.stop()
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer()

            }
            // Reset returns the player to the idle state so setDataSource is accepted whatever
            // state it was in before.
            mMediaPlayer!!.reset()
            mMediaPlayer!!.setDataSource(audioUrl)
            mMediaPlayer!!.setVolume(1f, 1f)
            // 准备播放路径，使用异步准备，防止阻塞主线程
            mMediaPlayer!!.prepareAsync()
            // Every branch returns true, which under MediaPlayer's contract marks the error as
            // handled so the completion listener is not called for it.
            mMediaPlayer!!.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                        // 音频文件过期
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                        if (mLabaAnim.isRunning()) {
                            mLabaAnim.stop()
                            iv_laba.setImageResource(R.mipmap.laba01)
                        }
                        mIsPlaying = false
                        return true
                    } else {
                        // Cached downloads live under the app's external cache directory in
                        // voice/download/.
                        mApkDir = mContext!!.externalCacheDir?.absolutePath + "/voice/download/"
                    }
                    val file = File(mApkDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // For example, userId "u1" and id 7 give
                    // ".../voice/download/u17subQuestion.mp3".
                    mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + mData.id + "subQuestion.mp3"

                    // If the source that failed was already the local file, the chain ends here:
                    // the icon is reset and playback is marked stopped, so startPlay is not called
                    // again.
                    if (url == mTargetName) {
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            iv_laba.setImageResource(R.mipmap.laba01)
                        }
                        mIsPlaying = false
                    } else if (File(mTargetName).exists()) {
                        startPlay(mTargetName)
                    } else {
                        HttpUtils()
                                .download(url, mTargetName, true, true, object : RequestCallBack<File>() {
                                    override fun onFailure(error: HttpException, msg: String) {
                                        println(msg)
                                        // A failure whose message says the file may already be
                                        // fully downloaded is treated as success, and the local
                                        // copy is played.
                                        if (msg == "maybe the file has downloaded completely") {
                                            startPlay(mTargetName)
                                        } else {
                                            mIsPlaying = false
                                            if (mLabaAnim.isRunning) {
                                                mLabaAnim.stop()
                                                iv_laba.setImageResource(R.mipmap.laba01)
                                            }
                                        }
                                    }

                                    // Plays from the path of the downloaded file, which goes
                                    // through the same encoding and error handling as the remote
                                    // URL.
                                    override fun onSuccess(responseInfo: ResponseInfo<File>) {
                                        val name = responseInfo.result.path
                                        startPlay(name)
                                    }
                                })
                    }
                    return true
                }

            })
            mMediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    // 音频文件准备就绪，开始播放
                    if (mIsPlaying) {
                        // The field is used rather than mp, so nothing starts if stopAll or
                        // onDestroy has already nulled it.
                        mMediaPlayer?.start()
                    }
                }
            })
            // Natural end of the audio clears the flag and restores the static speaker icon.
            mMediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    mIsPlaying = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.laba01)
                    }
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }
}
