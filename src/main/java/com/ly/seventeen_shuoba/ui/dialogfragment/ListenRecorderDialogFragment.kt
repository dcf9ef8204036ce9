/*
 * Shows a dialog listing classmates' recorded answers to one homework question, fetched from
 * sSharedApi with the stored user and class ids, and lets the user like an answer or play it.
 * Network calls go through RxSchedulers and ActivitySubscriber. Each subscription is collected in
 * compositeDisposable so onDestroyView can dispose it. Playback shares one MediaPlayer and the
 * beans' isPlay flags, which drive the list display after every notifyDataSetChanged. When
 * streaming fails, AudioErrorListener downloads the file into the external cache and calls
 * playAnswerAudio again with the local path, so one entry point serves both remote and local
 * audio.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.bean.BaseBean
import com.ly.seventeen_shuoba.bean.ListenClassmateBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.adapter.ListenClassmateAdapter
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException

class ListenRecorderDialogFragment : BaseKtDialogFragment() {

    /**
     * The adapter is built on this list, which is cleared and refilled in place, so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    val beanList: MutableList<ListenClassmateBean.DataBean> = mutableListOf()
    var homeworkId: Int? = 0
    private var questionId: Int? = 0

    var audioDir = ""
    var audioFilePath: String = ""
    /**
     * Created eagerly, set to null in onDestroyView, and recreated by playAnswerAudio whenever it
     * is null or found released.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
    val compositeDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.fragment_listen_recorder
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt yields 0 for a missing key, so these become null only when the fragment
        // has no arguments at all.
        homeworkId = arguments?.getInt("homeworkId")
        questionId = arguments?.getInt("questionId")
        val adapter01 = ListenClassmateAdapter(R.layout.item_listen_classmate, this.beanList)

        requireView().findViewById<RecyclerView>(R.id.rv_layout).apply {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = adapter01
        }

        // 网络请求获取同学的回答数据
        if (homeworkId != null && questionId != null) {
            // The request is skipped only when arguments are absent; a missing id is still sent as
            // 0.
            sSharedApi.getOtherStudentRecorder(
                SharedPreferencesUtil.getString2(mActivity, "userId"),
                SharedPreferencesUtil.getInt2(mActivity, "classId", 0),
                homeworkId,
                questionId
            )
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(
                    object : ActivitySubscriber<ListenClassmateBean>(null) {
                        // Registering the disposable here lets compositeDisposable.clear() in
                        // onDestroyView cancel a request still in flight.
                        override fun addSubscription(disposable: Disposable) {
                            super.addSubscription(disposable)
                            compositeDisposable.add(disposable)
                        }

                        override fun onFailure(e: Throwable?) {
                            super.onFailure(e)
                            Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                        }

                        override fun onResult(bean: ListenClassmateBean?) {
                            if (bean != null) {
                                // Only Code 0 replaces the list; any other code, like a null bean,
                                // just shows the network toast and leaves the current list
                                // untouched.
                                if (bean.Code == 0) {
                                    beanList.clear()
                                    beanList.addAll(bean.Data)
                                    // An empty result shows the iv_null placeholder and hides
                                    // view1; one or more entries reverse both.
                                    if (beanList.size == 0) {
                                        requireView().findViewById<ImageView>(R.id.iv_null).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.view1).visibility = View.GONE
                                    } else {
                                        requireView().findViewById<ImageView>(R.id.iv_null).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.view1).visibility = View.VISIBLE
                                    }
                                    requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
                                } else {
                                    Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                )
        }

        // Positions index straight into beanList because the adapter was built on that same list.
        adapter01.setOnItemChildClickListener { adapter, view, position ->
            val bean: ListenClassmateBean.DataBean = beanList[position]
            when (view?.id) {
                R.id.tv_praise -> {
                    // 赞
                    sendLikeRequest(bean)
                }

                R.id.ll_praise -> {
                    // 播放/停止录音
                    if (bean.isPlay) {
                        bean.isPlay = false
                        stopPlaying(bean)
                    } else {
                        // Clearing every flag first keeps at most one row marked as playing, and
                        // the shared player is then reused for the new bean.
                        beanList.forEach { it.isPlay = false }
                        bean.isPlay = true
                        playAnswerAudio(bean)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(View.OnClickListener { dismiss() })
    }

    /**
     * Sends a like for the answer's author within this homework; the reply is used only to flip
     * the local flag.
     */
    private fun sendLikeRequest(bean: ListenClassmateBean.DataBean) {
        sSharedApi.updateZanDiy(
            SharedPreferencesUtil.getString2(mActivity, "userId"),
            SharedPreferencesUtil.getString2(mActivity, "student"),
            bean.UserId,
            bean.RealName,
            homeworkId
        ).compose(RxSchedulers.applySchedulers(null))
            .subscribe(object : ActivitySubscriber<BaseBean>(null) {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                }

                override fun addSubscription(disposable: Disposable) {
                    super.addSubscription(disposable)
                    compositeDisposable.add(disposable)
                }

                override fun onResult(result: BaseBean?) {
                    if (result != null) {
                        if (result.Code == 0) {
                            // The flag is toggled only on Code 0, so a second success turns a
                            // liked answer back to unliked in the list; other codes change nothing
                            // and show no message.
                            bean.IsLiked = !bean.IsLiked
                            requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()

                        }
                    }

                }
            })
    }

    //回答语音播放
    fun playAnswerAudio(bean: ListenClassmateBean.DataBean) {
        // An empty AnswerAudio is treated as expired, and the player state is not touched.
        if (TextUtils.isEmpty(bean.AnswerAudio)) {
            Toast.makeText(mActivity, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        // Both rewrites are stored back on the bean, so the encoded string is also what the error
        // listener later downloads.
        bean.AnswerAudio = CommonUtils.encodeUrlSpaces(bean.AnswerAudio)
        bean.AnswerAudio = CommonUtils.encodeSpecialChars(bean.AnswerAudio)

        if (mMediaPlayer != null) {
            // A player released by the IOException branch below keeps its reference, so isPlaying
            // throws IllegalStateException; a fresh player is then created and treated as idle.
            val isPlaying = try {
                mMediaPlayer?.isPlaying
            } catch (e: IllegalStateException) {
                // 播放器已被释放时重新创建
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
                false
            }
            if (isPlaying == true) {
                mMediaPlayer?.stop()
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer()
            }
            // reset returns the player to the idle state from stopped, completed or error, which
            // setDataSource requires.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(bean.AnswerAudio)
            mMediaPlayer?.setVolume(1f, 1f)
            // Preparation is asynchronous, so start happens only in the prepared listener, and a
            // failure to load is reported to AudioErrorListener instead.
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener(AudioErrorListener(this, bean))
            mMediaPlayer?.setOnPreparedListener { mMediaPlayer?.start() }
            // The view check keeps requireView from throwing when playback ends after the dialog's
            // view is gone.
            mMediaPlayer?.setOnCompletionListener {
                setMIsPlaying(false)
                bean.isPlay = false
                if (null != view?.findViewById<RecyclerView>(R.id.rv_layout)) {
                    (requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter)?.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            // Only IOException from setDataSource is caught; the player is stopped and released
            // but its reference is kept, which the IllegalStateException catch above recovers from
            // on the next play.
            e.printStackTrace()
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
        }
        return
    }

    // 播放出错时把音频下载到本地再播放
    private class AudioErrorListener(private val fragment: ListenRecorderDialogFragment, private val bean: ListenClassmateBean.DataBean) :
        MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            // Only the exact pair what 1 and extra -1005 ends playback with the expired toast;
            // every other error falls through to a download attempt.
            if (what == 1 && extra == -1005) {
                Toast.makeText(fragment.mActivity, "音频文件已过期", Toast.LENGTH_SHORT).show()
                bean.isPlay = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
                fragment.setMIsPlaying(false)
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true
            } else {
                fragment.audioDir = fragment.mActivity.externalCacheDir?.absolutePath + "/voice/download/"
            }
            // mkdirs creates the whole voice/download chain on first use.
            val diapath = File(fragment.audioDir)
            if (!diapath.exists()) {
                diapath.mkdirs()
            }
            // For example, homeworkId 12, questionId 3 and UserId 7 give "<audioDir>12_3_7.mp3". The
            // name depends on the homework, the question and the answering user.
            fragment.audioFilePath = fragment.audioDir + fragment.homeworkId.toString() + "_" + fragment.questionId.toString() + "_" + bean.UserId.toString() + ".mp3"
            val utils = HttpUtils()
            // Each download gets a new HttpUtils, and AudioDownloadCallback restarts playback once
            // the file is in place.
            utils.download(bean.AnswerAudio, fragment.audioFilePath, true, true, AudioDownloadCallback(this))
            return true
        }

        /**
         * Holds the error listener to reach both the bean and the fragment that started the
         * download.
         */
        private class AudioDownloadCallback(private val errorListener: AudioErrorListener) : RequestCallBack<File>() {
            override fun onFailure(error: HttpException, msg: String) {
                println(msg)
                // This exact message is handled as the file already being on disk, so the expected
                // path is played; every other failure is only printed and the row stays marked as
                // playing.
                if ("maybe the file has downloaded completely" == msg) {
                    errorListener.bean.AnswerAudio = errorListener.fragment.audioFilePath
                    // The view check keeps a late callback from starting playback after the
                    // dialog's view is gone, though the bean still keeps the local path.
                    if (errorListener.fragment.view == null) return
                    errorListener.fragment.playAnswerAudio(errorListener.bean)
                }
            }

            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                // The path from the download result replaces the remote URL, so later plays of
                // this bean read the local file.
                val filePath = responseInfo.result.path
                errorListener.bean.AnswerAudio = filePath
                if (errorListener.fragment.view == null) return
                errorListener.fragment.playAnswerAudio(errorListener.bean)
            }
        }
    }

    //停止播放
    fun stopPlaying(bean: ListenClassmateBean.DataBean) {
        // stop leaves the player in the stopped state, and the next playAnswerAudio call resets it
        // for reuse.
        mMediaPlayer?.stop()
        bean.isPlay = false
        requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
    }

    fun setMIsPlaying(data: Boolean) {
    }

    /**
     * The player is released before the list is refreshed, so no playback callback touches it
     * afterwards; clearing the flags means a reopened list starts with no row playing.
     */
    override fun onDestroyView() {
        if (null != mMediaPlayer) {
            mMediaPlayer?.let { it.release() }
            mMediaPlayer = null
        }
        beanList.forEach { it.isPlay = false }
        // Disposes every pending fetch or like request registered through addSubscription.
        compositeDisposable.clear()
        requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
        super.onDestroyView()
    }

}
