/*
 * Shows one exam section's description (title, count, HTML text, image list) and plays its
 * narration with a speaker button. The narration is either the single "audio" argument or, when
 * that is empty, the PartAudio of each direction part in turn. A tap calls restartDescription,
 * which calls playAudio; each completion moves partIndex on through playNextDirection, and a
 * streaming error can instead download the file to the cache and replay it. The callbacks share
 * mIsPlaying, mLabaAnim and mMediaPlayer, and every stop path clears mIsPlaying and restores the
 * static speaker icon. onPageStart sets up the video or the speaker, and onPageEnd releases the
 * player and all videos.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ExamByIdBean
import com.ly.seventeen_shuoba.ui.activity.ExamActivity
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer

import java.io.File
import java.io.IOException

class ExamDescFragment : BaseFragment() {

    private var type: Int =0
    /**
     * Filled from the hosting ExamActivity by the "bigQuestionIndex" argument; stays null when the
     * activity is not an ExamActivity or the lookup yields nothing. It supplies both fallback text
     * and chained audio.
     */
    var directionParts: List<ExamByIdBean.DataBean.BigQuestionlistBean.DirectionPartsBean>? = null
        private set
    /**
     * Index of the part whose audio is playing; restartDescription resets it to 0, and completion
     * or an empty PartAudio moves it forward.
     */
    var partIndex = 0

    // 下载音频文件的存储路径
    var mApkDir: String = ""
    // 下载的音频最终存储路径
    var mTargetName: String = ""
    /**
     * Set from the "audio" argument with an empty default. When it is non-empty it wins over the
     * part audios, and completion stops playback instead of advancing.
     */
    var mAudio:String = ""
        private set

    /**
     * Created eagerly but set to null by onDestroy and onPageEnd; playAudio creates a new one
     * whenever it is null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
        private set
    /**
     * Replaced on every play tap with the speaker ImageView's current drawable. Every stop path
     * stops it and puts the static icon back.
     */
    var mLabaAnim: AnimationDrawable = AnimationDrawable()

    /**
     * True from a play tap until a stop tap, the end of the last part, an error or page end; the
     * download callbacks ignore their result while it is false.
     */
    var mIsPlaying = false

    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_examdesc, null, false);

    }

    override fun initView() {
    }

    override fun reLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        getStateLayout().showSuccessView()
        val arguments = arguments
        if (arguments != null) {
            val desc = arguments.getString("desc")
            val image = arguments.getString("image")
            val activity = activity as? ExamActivity
            directionParts = activity?.getBigQuestion(arguments.getInt("bigQuestionIndex", -1))?.DirectionParts
            // The "desc" argument takes precedence. Otherwise the non-empty PartText values are
            // joined with newlines, e.g. parts "A", "", "B" give "A\nB".
            if (!TextUtils.isEmpty(desc)) {
                CommonUtils.setHtmlText(desc, requireView().findViewById<TextView>(R.id.tv_desc))
            } else {
                val parts = directionParts
                if (!parts.isNullOrEmpty()) {
                    val text = StringBuilder()
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part.PartText)) {
                            if (text.isNotEmpty()) {
                                text.append("\n")
                            }
                            text.append(part.PartText)
                        }
                    }
                    CommonUtils.setHtmlText(text.toString(), requireView().findViewById<TextView>(R.id.tv_desc))
                }
            }
            requireView().findViewById<TextView>(R.id.tv_count).text = arguments.getString("count")
            CommonUtils.setHtmlText(arguments.getString("title"), requireView().findViewById<TextView>(R.id.tv_title))
            type = arguments.getInt("type")
            mAudio = arguments.getString("audio", "")
            ImageListAdapter2.bind(requireView().findViewById<RecyclerView>(R.id.rv_desc_images), image)

        }
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener(NextClickListener)
        requireView().findViewById<ImageView>(R.id.iv_laba).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A second tap stops playback; reset returns the player to idle, so the next
                // playAudio can set a new data source.
                if (mIsPlaying) {
                    mIsPlaying = false
                    mMediaPlayer?.stop()
                    mMediaPlayer?.reset()
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        requireView().findViewById<ImageView>(R.id.iv_laba)
                            .setImageResource(R.drawable.icon_remote_exam_desc_laba)
                    }
                    return
                }
                // The animated resource is set first so that the cast below finds an
                // AnimationDrawable on the view.
                requireView().findViewById<ImageView>(R.id.iv_laba)
                    .setImageResource(R.drawable.animation_bofang)
                mLabaAnim = requireView().findViewById<ImageView>(R.id.iv_laba).drawable as AnimationDrawable
                if (!mLabaAnim.isRunning) {
                    mLabaAnim.start()
                }
                mIsPlaying = true
                restartDescription()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    override fun onPageEnd() {
        super.onPageEnd()
        // Releasing and nulling the player here means a later tap relies on playAudio creating a
        // new MediaPlayer.
        mMediaPlayer?.release()
        mMediaPlayer = null
        mIsPlaying = false
        if (mLabaAnim.isRunning) {
            mLabaAnim.stop()
            requireView().findViewById<ImageView>(R.id.iv_laba).setImageResource(R.drawable.icon_remote_exam_desc_laba)
        }
        Jzvd.releaseAllVideos()
        getStateLayout().showEmptyView()
    }

    override fun onPageStart() {
        super.onPageStart()
        getStateLayout().showSuccessView()
        val arguments = arguments
        val video = arguments?.getString("video")
        // The condition equals "not (debuggable and type 12)": in a debuggable build, type 12
        // shows no video and leaves the speaker visibility as it was.
        if (!TextUtils.isEmpty(video)) {
            if ((CommonUtils.isDebuggable(activity) && type != 12) || !CommonUtils.isDebuggable(
                    activity
                )
            ) {
                requireView().findViewById<MyJZVideoPlayer>(R.id.jz_desc).visibility = View.VISIBLE
                // These are global player settings, applied before setUp so that this video
                // neither saves progress nor leaves portrait orientation.
                Jzvd.SAVE_PROGRESS = false
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                requireView().findViewById<MyJZVideoPlayer>(R.id.jz_desc)
                    .setUp(CommonUtils.encodeChineseInUrl(video), "", Jzvd.SCREEN_NORMAL)
                requireView().findViewById<MyJZVideoPlayer>(R.id.jz_desc).startVideo()
                requireView().findViewById<ImageView>(R.id.iv_laba).setVisibility(View.GONE)
            }
        }else{
            // The speaker is hidden only when there is neither a single audio nor any direction
            // part.
            if (TextUtils.isEmpty(mAudio) && (directionParts == null || directionParts!!.isEmpty())) {
                requireView().findViewById<ImageView>(R.id.iv_laba).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_laba).visibility = View.VISIBLE
            }

        }

    }

    private fun playAudio(audioPath: String) {
        // The encoded URL is also hashed further down to name the cache file, so one URL always
        // maps to the same file.
        val encodedUrl = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioPath))
        if (mMediaPlayer != null) {
            var isPlaying = false
            try {
                // isPlaying throws IllegalStateException when the player is in an invalid state; a
                // new player is made instead.
                isPlaying = mMediaPlayer!!.isPlaying
            } catch (e: IllegalStateException) {
                // MediaPlayer内部状态异常，重新初始化
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }
            if (isPlaying) {
                mMediaPlayer?.stop()
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer()
            }
            // Reset is required before setDataSource because the player may still hold the
            // previous part's source.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(encodedUrl)
            mMediaPlayer?.setVolume(1f, 1f)
            // Playback starts only in the onPrepared callback below, once asynchronous preparation
            // finishes.
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    // Returning true marks the error as handled, so onCompletion is not called for
                    // this failure. For other errors, playback then falls back to a local download.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                        && extra == -1005
                    ) {
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                        mIsPlaying = false
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            requireView().findViewById<ImageView>(R.id.iv_laba)
                                .setImageResource(R.drawable.icon_remote_exam_desc_laba)
                        }
                        return true
                    } else {
                        val context = mContext
                        mApkDir = context.externalCacheDir?.absolutePath + "/voice/download/"
                    }

                    val file = File(mApkDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }

                    // 在线播放出错时，先下载到本地再播放
                    mTargetName = mApkDir + "descaudio_" + Integer.toHexString(encodedUrl.hashCode()) + ".mp3"
                    var http = HttpUtils()
                    http.download(encodedUrl, mTargetName, true, true,
                        object : RequestCallBack<File>() {
                            override fun onFailure(error: HttpException, msg: String) {
                                println(msg)
                                // Skips the result if playback was stopped or the view is gone
                                // while downloading.
                                if (!mIsPlaying || view == null) {
                                    return
                                }
                                // This message text is matched to treat a file that is already
                                // fully downloaded as ready and play it from disk.
                                if (msg == "maybe the file has downloaded completely") {
                                    // 文件已下载完成，直接播放本地文件
                                    playAudio(mTargetName)
                                } else {
                                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT)
                                        .show()
                                    mIsPlaying = false
                                    if (mLabaAnim.isRunning()) {
                                        mLabaAnim.stop()
                                        requireView().findViewById<ImageView>(R.id.iv_laba)
                                            .setImageResource(R.drawable.icon_remote_exam_desc_laba)
                                    }
                                }
                            }

                            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                                if (!mIsPlaying || view == null) {
                                    return
                                }
                                val path = responseInfo.result.path
                                // Recurses with the local path, which passes through the same
                                // encoding and gets fresh listeners.
                                playAudio(path)
                            }
                        })
                    return true
                }
            })
            mMediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    mMediaPlayer?.start()
                }

            })
            mMediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // Parts are chained only when there is no single audio; e.g. three parts play
                    // at index 0, 1, 2, then playNextDirection stops at 3.
                    val parts = directionParts
                    if (TextUtils.isEmpty(mAudio) && parts != null && parts.isNotEmpty()) {
                        // 继续播放下一段
                        partIndex++
                        playNextDirection()
                        return
                    }
                    mIsPlaying = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        requireView().findViewById<ImageView>(R.id.iv_laba)
                            .setImageResource(R.drawable.icon_remote_exam_desc_laba)
                    }

                }

            })
        } catch (e: IOException) {
            e.printStackTrace()
            // setDataSource failed, so the player is dropped and the UI goes back to the stopped
            // state.
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mIsPlaying = false
            if (mLabaAnim.isRunning) {
                mLabaAnim.stop()
                requireView().findViewById<ImageView>(R.id.iv_laba)
                    .setImageResource(R.drawable.icon_remote_exam_desc_laba)
            }
        }
    }

    private fun playNextDirection() {
        val parts = directionParts
        // Reaching the end of the parts, or having none, ends the sequence and resets the speaker.
        if (parts == null || partIndex >= parts.size) {
            mIsPlaying = false
            if (mLabaAnim.isRunning) {
                mLabaAnim.stop()
                requireView().findViewById<ImageView>(R.id.iv_laba)
                    .setImageResource(R.drawable.icon_remote_exam_desc_laba)
            }
            return
        }
        val partAudio = parts[partIndex].PartAudio
        // Parts without audio are skipped recursively; e.g. PartAudio values "", "x" skip index 0
        // and play "x" at index 1.
        if (TextUtils.isEmpty(partAudio)) {
            partIndex++
            playNextDirection()
            return
        }
        playAudio(partAudio)
    }

    private fun restartDescription() {
        if (!TextUtils.isEmpty(mAudio)) {
            playAudio(mAudio)
            return
        }
        val parts = directionParts
        if (parts == null || parts.isEmpty()) {
            // Neither a single audio nor any part is present, so only a toast is shown.
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        partIndex = 0
        playNextDirection()
    }
}
