/*
 * Shows one click-read question with the learner's result: the question text, an instruction, a
 * sequence label, an optional picture, a star rating and, for type 2, three sub-score bars, all
 * filled from the ItemDetailBean.ListBean passed in the arguments. Answers of one word go to the
 * short text view with a phonetic line. Longer answers go to the long text view with unmatched
 * words coloured red. The question audio and the learner's recording share one MediaPlayer, and
 * mIsPlaying and recordPlaying record which source owns it. startPlay prepares that player
 * asynchronously and, on error, replays or downloads a local copy under the external cache
 * directory before calling itself again.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.WordScoreBean
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity
import com.ly.seventeen_shuoba.utils.AppUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.DensityUtils

import kotlinx.android.synthetic.main.framgent_click_read.*

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException

/**
 * 点读题的题目及作答结果页面
 */
class ClickReadFragment : BaseFragment() {
    /**
     * Set true by startPlay(..., false) before the player is prepared, so it is already true while
     * the audio loads. It is cleared on completion, on a speaker tap, by stopPlayState and by
     * onPageEnd.
     */
    var mIsPlaying = false//用于标记是题目音频是否在播放 true为正在播放
    /**
     * Set true by startPlay(..., true). It is cleared on completion, on a second play tap, when
     * question audio starts, by stopPlayState and by onPageEnd.
     */
    var recordPlaying = false//用于标记是录音是否在播放 true为正在播放
    /**
     * Holds an empty bean until onViewCreated replaces it with the "data" argument. Every click
     * handler reads it at tap time.
     */
    var mData: ItemDetailBean.ListBean = ItemDetailBean.ListBean()
        private set
    /**
     * One player serves both audio sources, so starting either one resets whatever the other was
     * doing. onPageEnd and onDestroyView set it to null, and startPlay builds a new one when it
     * finds null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
        private set
    /**
     * The empty instance lets isRunning checks work before any audio has played. It is rebound to
     * iv_laba's drawable each time question audio starts.
     */
    var mLabaAnim = AnimationDrawable()

    /**
     * Directory for downloaded fallback copies; the error listener sets it.
     */
    var mApkDir = ""
    /**
     * Full local path of the fallback copy for the current source. The error listener builds it
     * from the stored userId, the question id and a suffix for the source.
     */
    var mTargetName = ""
    /**
     * Cleaned and encoded form of the last path given to startPlay.
     */
    private var mUrl = ""
    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.framgent_click_read, null, false)
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        val currentActivity = activity
        if (currentActivity is ClickQuestionDetailActivity) {
            val detailActivity: ClickQuestionDetailActivity = currentActivity
        }
    }

    /**
     * Beyond freeing the player, this clears both play flags and puts the speaker and play icons
     * back to idle, so the page shows nothing playing when it is next seen.
     */
    override fun onPageEnd() {
        try {
            // The player is stopped when it is playing and then released, so one still preparing
            // does not start later. startPlay creates a new one when this is null.
            if (null != mMediaPlayer) {
                if (mMediaPlayer!!.isPlaying) {
                    mMediaPlayer!!.stop()
                }
                mMediaPlayer!!.release()
                mMediaPlayer = null
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // The animation is stopped only when running, and iv_laba gets its first frame back as a
        // still image.
        if (mLabaAnim.isRunning) {
            mLabaAnim.stop()
            iv_laba.setImageResource(R.mipmap.frame_laba1)
        }
        if (null != iv_play) {
            iv_play.setImageResource(R.mipmap.animation_start_normal)
        }
        mIsPlaying = false
        recordPlaying = false

    }

    /**
     * Binds all views from the arguments and installs the click listeners. Nothing here loads data
     * from the network.
     */
    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showSuccessView()
        val arguments = arguments
        // With no arguments nothing is bound and no listeners are set, so taps on the page do
        // nothing.
        if (null == arguments) {
            return
        }
        // INVISIBLE hides the next button on the last question but keeps its space in the layout.
        if (arguments.getBoolean("last", false)) {
            tv_next.visibility = View.INVISIBLE
        } else {
            tv_next.visibility = View.VISIBLE
        }
        mData = arguments.getSerializable("data") as ItemDetailBean.ListBean

        //区分朗读句子和段落
        if (!TextUtils.isEmpty(mData.answerWordsJson)) {
            val wordList = Gson().fromJson<List<WordScoreBean.DataBean.WordListBean>>(mData.answerWordsJson, object : TypeToken<List<WordScoreBean.DataBean.WordListBean>>() {}.type)
            if (null != wordList && wordList.size == 1) {
                AppUtils.setHtmlText(mData.questionContent, tv_short_content)
                /**
                 * 初始化音标
                 */
                wordWriteRed()
            } else {
                AppUtils.setHtmlText(mData.questionContent, tv_long_content)
                sentenceWriteRed()
            }

        }
        //6不管任何情况，走短文本逻辑
        else if (mData.type == 6) {
            AppUtils.setHtmlText(mData.questionContent, tv_short_content)
        } else {
            AppUtils.setHtmlText(mData.questionContent, tv_long_content)
        }
        // With an empty instruction, tv_desc keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mData.instruction)) {
            tv_desc.visibility = View.VISIBLE
            tv_desc.text = mData.instruction
        }
//        初始化题目顺序
        val sequence = mData.desc
        tv_num.setText(sequence)
        //题目音频
        if (!TextUtils.isEmpty(mData.questionAudio)) {
            iv_laba.visibility = View.VISIBLE
        } else {
            iv_laba.visibility = View.GONE
        }
        //配图
        if (!TextUtils.isEmpty(mData.questionImage)) {
            iv_img.visibility = View.VISIBLE
            // The image size is worked out on a background thread. Height is fixed at 360dp on
            // large screens and 150dp otherwise. Width is the first value from getImgWH scaled by
            // the target height over the second value. Example: values [800, 600] at 150dp on a
            // density-2 screen give a height of 300px and a width of 800 × 300 / 600 = 400px.
            Thread(object : Runnable {
                override fun run() {
                    try {
                        val size: Float
                        size = if (AppUtils.isLargeScreen(mContext)) 360f else 150f
                        // With a picture present, rl_long is pinned to the top of its FrameLayout.
                        val cardViewRootLayoutParams = rl_long.layoutParams as FrameLayout.LayoutParams
                        cardViewRootLayoutParams.gravity = Gravity.TOP
                        val `val` = AppUtils.getImgWH(mData.questionImage)
                        val lp = iv_img.layoutParams
                        lp.height = DensityUtils.dpToPx(mContext, size)
                        lp.width = (`val`[0] * (DensityUtils.dpToPx(mContext, size).toFloat() / `val`[1])).toInt()
                        // Glide must run on the UI thread, so the load is posted there. iv_img is
                        // checked again because the view may be gone by the time the post runs.
                        activity?.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (null != iv_img) {
                                    Glide.with(mContext)
                                        .load(mData.questionImage)
                                        .into(iv_img)
                                }
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }).start()
        } else {
            iv_img.visibility = View.GONE
        }

        //学员录音
        if (TextUtils.isEmpty(mData.audioPath)) {
            tv_unscore.visibility = View.VISIBLE
            tv_unscore.text = "未做答"
            iv_star1.visibility = View.GONE
            iv_star2.visibility = View.GONE
            iv_star3.visibility = View.GONE
            iv_play.visibility = View.GONE
        } else {
            // A score of -1 marks a recording with no score. The unscored label shows its layout
            // text, stars are hidden, and the play button stays available.
            if (mData.score == -1.0f) {
                tv_unscore.visibility = View.VISIBLE
                iv_star1.visibility = View.GONE
                iv_star2.visibility = View.GONE
                iv_star3.visibility = View.GONE
            } else {
                iv_star1.visibility = View.VISIBLE
                iv_star2.visibility = View.VISIBLE
                iv_star3.visibility = View.VISIBLE
                val totalScore = mData.score
                // Scores map to stars as follows: below 0.6 gives none, 0.6 up to but not
                // including 0.8 gives one, 0.8 through 0.95 gives two, and anything higher gives
                // three. Example: 0.95 gives two stars and 0.96 gives three.
                if (totalScore < 0.6) {
                    iv_star1.setImageResource(R.mipmap.img_star_big_hui)
                    iv_star2.setImageResource(R.mipmap.img_star_big_hui)
                    iv_star3.setImageResource(R.mipmap.img_star_big_hui)
                } else if (totalScore >= 0.6 && totalScore < 0.8) {
                    iv_star1.setImageResource(R.mipmap.img_star_big)
                    iv_star2.setImageResource(R.mipmap.img_star_big_hui)
                    iv_star3.setImageResource(R.mipmap.img_star_big_hui)
                } else if (totalScore >= 0.8 && totalScore <= 0.95) {
                    iv_star1.setImageResource(R.mipmap.img_star_big)
                    iv_star2.setImageResource(R.mipmap.img_star_big)
                    iv_star3.setImageResource(R.mipmap.img_star_big_hui)
                } else {
                    iv_star1.setImageResource(R.mipmap.img_star_big)
                    iv_star2.setImageResource(R.mipmap.img_star_big)
                    iv_star3.setImageResource(R.mipmap.img_star_big)
                }
                //显示完整度、流利度、准确度
                if (mData.type == 2 && (0f != mData.accuracyScore || 0f != mData.fluencyScore || 0f != mData.integrityScore)) {
                    ll_paragraph.visibility = View.VISIBLE
                    val accuracyScore = mData.accuracyScore
                    val fluencyScore = mData.fluencyScore
                    val integrityScore = mData.integrityScore
                    tv_left.text = (integrityScore * 100).toInt().toString()
                    progress_left.progress = (integrityScore * 100).toInt()
                    tv_middle.text = (fluencyScore * 100).toInt().toString()
                    progress_middle.progress = (fluencyScore * 100).toInt()
                    tv_right.text = (accuracyScore * 100).toInt().toString()
                    progress_right.progress = (accuracyScore * 100).toInt()
                }
            }

        }
        //点击收听laba
        rl_long.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (TextUtils.isEmpty(mData.questionAudio)) {
                    return
                }
                if (mIsPlaying) {
                    mIsPlaying = false
                    try {
                        if (null != mMediaPlayer) {
                            if (mMediaPlayer!!.isPlaying) {
                                mMediaPlayer!!.stop()
                                mMediaPlayer!!.reset()
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.frame_laba1)
                    }
                } else {
                    iv_play.setImageResource(R.mipmap.animation_start_normal)
                    recordPlaying = false
                    // startPlay resets the shared player first, which also stops a recording that
                    // is playing.
                    startPlay(mData.questionAudio, false)
                    iv_laba.setImageResource(R.drawable.ic_animationlist)
                    // The AnimationDrawable now shown on iv_laba is kept, so later stop calls act
                    // on the animation that is actually running.
                    mLabaAnim = iv_laba.drawable as AnimationDrawable
                    if (!mLabaAnim.isRunning) {
                        mLabaAnim.start() //开始播放动画
                    }
                }
            }
        })
        // The play button has three cases. If question audio is playing, the speaker animation
        // stops and the recording starts in its place. If the recording is playing, it stops and
        // the icon returns to normal. If nothing is playing, the recording starts.
        iv_play.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mIsPlaying) {
                    mIsPlaying = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.frame_laba1)
                    }
                    iv_play.setImageResource(R.mipmap.animation_start_record)
                    // Switching to the recording needs no explicit stop, because startPlay resets
                    // the shared player.
                    startPlay(mData.audioPath, true)
                } else if (recordPlaying) {
                    try {
                        if (null != mMediaPlayer) {
                            if (mMediaPlayer!!.isPlaying) {
                                mMediaPlayer!!.stop()
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    iv_play.setImageResource(R.mipmap.animation_start_normal)
                    recordPlaying = false
                } else {
                    iv_play.setImageResource(R.mipmap.animation_start_record)
                    startPlay(mData.audioPath, true)
                }
            }
        })
        //点击放大图片
        iv_img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the picture in the full-size viewer.
                BigPicActivity.show(context, mData.questionImage)
            }
        })
        // Posts ClickNextEvent on the default EventBus for any subscriber to act on.
        tv_next.setOnClickListener { EventBus.getDefault().post(ClickNextEvent()) }
    }

    override fun initView() {
    }

    /**
     * A null path only shows the expired toast and sets no flag. Otherwise the flag for the chosen
     * source is set, the URL is cleaned and encoded, the player is reset and prepared
     * asynchronously, and onPrepared starts playback. isRecord is captured by every listener, so
     * each callback resets the state of the source that started it.
     */
    private fun startPlay(audioPath: String?, isRecord: Boolean) {
        if (null == audioPath) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        if (isRecord) {
            recordPlaying = true
        } else {
            mIsPlaying = true
        }
        /**
         * 处理url中的非法字符并编码
         */
        mUrl = AppUtils.changeIllegalUrl(audioPath)
        mUrl = AppUtils.ecoderUrl(mUrl)
        if (null != mMediaPlayer) {
            // If the isPlaying probe throws IllegalStateException, the player is in an unusable
            // state and is replaced with a new one.
            var isPlaying: Boolean? = false
            try {
                isPlaying = mMediaPlayer?.isPlaying
            } catch (e: IllegalStateException) {
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }

            if (isPlaying == true) {
                mMediaPlayer?.stop()
            }
        }
        try {
            if (null == mMediaPlayer) {
                mMediaPlayer = MediaPlayer()
            }
            // reset returns the player to its idle state, which setDataSource needs whatever state
            // the player was in before.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(mUrl)
            mMediaPlayer?.setVolume(1f, 1f)
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    // This what/extra pair is treated as an expired file. The play state and icons
                    // are reset here, and the local-copy fallback below is not tried.
                    if (what == 1 && extra == -1005) {
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                        stopPlayState(isRecord)
                        return true
                    } else {
                        mApkDir = mContext.externalCacheDir?.absolutePath + "/voice/download/"
                    }


                    val file = File(mApkDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // Example: userId "u1", id 42 and a recording give "<dir>u142record.mp3".
                    // Question audio uses the suffix "subQuestion.mp3" instead.
                    if (isRecord) {
                        mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + mData.id.toString() + "record.mp3"

                    } else {
                        mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + mData.id.toString() + "subQuestion.mp3"
                    }
                    // When the path that failed is already the local copy, playback state is reset
                    // instead of retrying, which ends the recursion. An existing copy is played
                    // directly, and a missing one is downloaded first.
                    if (audioPath == mTargetName) {
                        stopPlayState(isRecord)
                    } else if (File(mTargetName).exists()) {
                        startPlay(mTargetName, isRecord)
                    } else {
                        val http = HttpUtils()
                        http.download(audioPath, mTargetName, true, true,object : RequestCallBack<File>(){

                            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                                val apkFilePath= responseInfo.result.path
                                startPlay(apkFilePath, isRecord)
                            }

                            override fun onFailure(error: HttpException, msg: String) {
                                println(msg)
                                // This failure message is taken to mean the file is already fully
                                // downloaded, so the local copy is played.
                                if(msg== "maybe the file has downloaded completely"){
                                    startPlay(mTargetName, isRecord)
                                } else {
                                    stopPlayState(isRecord)
                                }
                            }
                        })

                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true
                }
            })
            mMediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    // Playback starts only once the asynchronous prepare has finished.
                    mMediaPlayer?.start()
                }
            })

            // Only the source given to this startPlay call has its flag and icon reset.
            mMediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    if (isRecord) {
                        iv_play.setImageResource(R.mipmap.animation_start_normal)
                        recordPlaying = false
                    } else {
                        mIsPlaying = false
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            iv_laba.setImageResource(R.mipmap.frame_laba1)
                        }
                    }
                }

            })
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                mMediaPlayer?.stop()
            } catch (ise: IllegalStateException) {
                ise.printStackTrace()
            }
            mMediaPlayer?.release()
        }

    }


    /**
     * Used by the error paths to put one source back to idle: for the recording the play icon and
     * flag, for the question audio the speaker animation and flag.
     */
    private fun stopPlayState(isRecord: Boolean) {
        if (isRecord) {
            iv_play.setImageResource(R.mipmap.animation_start_normal)
            recordPlaying = false
        } else {
            if (mLabaAnim.isRunning) {
                mLabaAnim.stop()
                iv_laba.setImageResource(R.mipmap.frame_laba1)
            }
            mIsPlaying = false
        }
    }

    /**
     * 高亮显示句子内容
     */
    private fun sentenceWriteRed() {
        try {
            val content = mData.answerContent
            if (!TextUtils.isEmpty(content)) {
                val sd = mData.answerContent.toLowerCase()
                //wordList只用于拿取单词后去本文找有没有
                val wordList = Gson().fromJson<List<WordScoreBean.DataBean.WordListBean>>(mData.answerWordsJson, object : TypeToken<List<WordScoreBean.DataBean.WordListBean>>() {}.type)
                if (null == wordList || wordList.isEmpty()) {
                    return
                }
                val builder = SpannableString(content)
                var index = 0
                for(item in wordList){
                    val value = item.word
                    val wordQuestix = value.toLowerCase()
                    if (!item.flag && sd.contains(wordQuestix) && sd.indexOf(wordQuestix, index) != -1) {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#E2000E")), sd.indexOf(wordQuestix, index), sd.indexOf(wordQuestix, index) + wordQuestix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    //search_index 用于标记查找单词后的位置
                    val search_index = sd.indexOf(wordQuestix, index)
                    if (search_index != -1) {
                        index = search_index + wordQuestix.length
                    }
                }

                //高亮显示
                if (!TextUtils.isEmpty(tv_long_content.text.toString())) {
                    tv_long_content.text = builder
                } else if (!TextUtils.isEmpty(tv_short_content.text.toString())) {
                    tv_short_content.text = builder
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * 高亮显示音标
     */
    private fun wordWriteRed() {
        try {
            val phonogramArray = Gson().fromJson<List<WordScoreBean.DataBean.WordListBean>>(mData.answerWordsJson, object : TypeToken<List<WordScoreBean.DataBean.WordListBean>>() {}.type)
            if (null == phonogramArray || phonogramArray.isEmpty()) {
                // An empty or unparsable list shows only "[" with a zero-length span.
                val builder = SpannableString("[")
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#E2000E")), 1, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_phonogram.text = builder
                return
            }
            var phonograms = "["
            for (answerIndex in phonogramArray.indices) {
                val syllables = phonogramArray[answerIndex].syllables
                for (syllablesIndex in syllables.indices) {
                    val value = syllables[syllablesIndex].syllable
                    phonograms += value
                }
                // "]" is added only after the last word's syllables, so words run together with no
                // separator.
                if (answerIndex == phonogramArray.size - 1) {
                    phonograms += "]"
                }
            }

            val builder = SpannableString(phonograms)

            //高亮,不进行全部匹配，首个匹配即标红
            //遍历音节，未匹配的标红
            val phonogramsSb = phonograms.toLowerCase()
            var index = 1
            var i = 0
            while (i < phonogramArray.size) {
                val syllables = phonogramArray[i].syllables
                for (syllablesIndex in syllables.indices) {
                    val sd = syllables[syllablesIndex].syllable.toLowerCase()
                    //用于判断answer_request中单词的音标在data中是否匹配
                    val isMatched = syllables[syllablesIndex].isIsMatched
                    val retvalue = phonogramsSb.indexOf(sd, index)
                    if (!isMatched && phonogramsSb.contains(sd) && retvalue != -1) {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#E2000E")), retvalue, retvalue + sd.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    //index 用于标记查找音节后的位置
                    if (retvalue != -1) {
                        index = retvalue + sd.length
                    }
                }
                i++
            }
            //高亮显示
            tv_phonogram.text = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    override fun onDestroyView() {
        // Frees the player together with the view. If a new view is created later, startPlay
        // builds a fresh player when it is next called.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroyView()
    }

    /**
     * Left empty because all content comes from the arguments.
     */
    override fun reLoad() {

    }


}
