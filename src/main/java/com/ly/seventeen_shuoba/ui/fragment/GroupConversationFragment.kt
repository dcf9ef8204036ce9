/*
 * Shows one group-dialogue exercise taken from the fragment arguments: its prompt, an optional
 * image, a star rating from the score, and a list of recorded answers parsed from JSON, which play
 * one at a time through a single shared MediaPlayer. Tapping a row toggles its isPlay flag and
 * calls playAnswer, which streams the audio URL. On a playback error, AnswerErrorListener
 * downloads the file into the external cache, and DownloadCallback points the record at the local
 * copy and calls playAnswer again. stopAll releases the player and clears every flag when the view
 * is destroyed or the page ends.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickAnswerRecord
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import com.ly.seventeen_shuoba.bean.GroupDialogueRecord
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.adapter.ChatVoiceAdapter
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.makeramen.roundedimageview.RoundedImageView
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

class GroupConversationFragment : BaseFragment() {

    /**
     * Starts as an empty bean and is replaced in onViewCreated by the serializable "data"
     * argument, before any view is filled from it.
     */
    var mData: ItemDetailBean.ListBean = ItemDetailBean.ListBean()

    /**
     * The same list instance is handed to ChatVoiceAdapter, so changes to isPlay followed by
     * notifyDataSetChanged redraw the rows directly.
     */
    val answerRecords = mutableListOf<ClickAnswerRecord>()

    /**
     * Written only by AnswerErrorListener and read back by DownloadCallback; this is the state the
     * error path shares with the download path.
     */
    var downloadDir = ""
    var audioPath = ""

    /**
     * Created eagerly, set to null by stopAll, and created again lazily in playAnswer.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * A stateless singleton, so every fragment's next button shares one listener; whoever
     * subscribes to ClickNextEvent decides what happens next.
     */
    object ClickNextListener:View.OnClickListener{
        override fun onClick(v: View?) {
            EventBus.getDefault().post(ClickNextEvent())
        }

    }



    override fun getSuccView(): View {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_group_conversation, null, false)

        return inflate

    }

    /**
     * reset returns the player to its idle state but keeps the instance for the next playAnswer;
     * requireView throws if the view is already gone.
     */
    private fun stopRecordPlayback(clickAnswerRecord: ClickAnswerRecord) {
        if (mMediaPlayer!= null) {
            mMediaPlayer?.reset()
        }
        clickAnswerRecord.isPlay = false

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
        recyclerView.adapter?.notifyDataSetChanged()
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getStateLayout().showSuccessView()
        arguments?.apply {
            mData = getSerializable("data") as ItemDetailBean.ListBean
            requireView().findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
            // The "last" flag hides the button with INVISIBLE rather than GONE, so it keeps its
            // layout space.
            if (!getBoolean("last", false)) {
                requireView().findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_next).visibility = View.INVISIBLE
            }

            requireView().findViewById<TextView>(R.id.tv_num).text = mData.desc
            if (!TextUtils.isEmpty(mData.instruction)) {
                requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_desc).text = mData.instruction
            }
            if (!TextUtils.isEmpty(mData.getQuestionImage())) {
                requireView().findViewById<RoundedImageView>(R.id.iv_img).visibility = View.VISIBLE
                Glide.with(mContext)
                    .load(mData.getQuestionImage())
                    .apply(RequestOptions().placeholder(R.mipmap.icon_deful).error(R.mipmap.icon_deful))
                    .into(requireView().findViewById<RoundedImageView>(R.id.iv_img))
            } else {
                requireView().findViewById<RoundedImageView>(R.id.iv_img).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mData.readContent)) {
                // readContent holds JSON for GroupDialogueRecord; the list is cleared first so a
                // recreated view does not append the records twice.
                val saveLessonContent = Gson().fromJson(mData.readContent, GroupDialogueRecord::class.java)
                // The stored "userId" is compared with each record's StudentId below to pick the
                // row type.
                val stuentId = SharedPreferencesUtil.getString2(context, "userId")
                answerRecords.clear()
                answerRecords.addAll(saveLessonContent.AnswerRecords)
                // Own answers get type 2, everyone else's type 1
                answerRecords.forEach {
                    if(it.StudentId == stuentId){
                        it.type = 2
                    }else{
                        it.type = 1
                    }
                }

                val adapter = ChatVoiceAdapter(answerRecords)
                requireView().findViewById<RecyclerView>(R.id.rv_layout).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.rv_layout).isNestedScrollingEnabled = false
                // The rows act as a toggle: tapping the playing row stops it, and tapping any
                // other row first clears every flag, so at most one record is marked as playing.
                adapter.setOnItemChildClickListener { adapter, view1, position ->
                    val record = answerRecords[position]
                    if(record.isPlay){
                        record.isPlay = false
                        stopRecordPlayback(record)

                    }else{
                        answerRecords.forEach{
                            it.isPlay = false
                        }
                        record.isPlay = true
                        playAnswer(record)
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
                }
            }


            // R.mipmap.star_normal is the empty star, R.mipmap.star_select the filled one
            if (mData.getScore() == -1f) {
                // A score of exactly -1 means unanswered, and no stars are shown.
                requireView().findViewById<TextView>(R.id.tv_un_answer).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_star).visibility = View.VISIBLE
                // Stars by score: 0.5 gives none, 0.7 gives one, 0.9 or exactly 0.95 gives two,
                // and 0.96 or more gives three.
                if (mData.getScore() < 0.6f) {
                    requireView().findViewById<ImageView>(R.id.iv_star_one).setImageResource(R.mipmap.star_normal)
                    requireView().findViewById<ImageView>(R.id.iv_star_two).setImageResource(R.mipmap.star_normal)
                    requireView().findViewById<ImageView>(R.id.iv_star_three).setImageResource(R.mipmap.star_normal)
                } else if (mData.getScore() >= 0.6f && mData.getScore() < 0.8f) {
                    requireView().findViewById<ImageView>(R.id.iv_star_one).setImageResource(R.mipmap.star_select)
                    requireView().findViewById<ImageView>(R.id.iv_star_two).setImageResource(R.mipmap.star_normal)
                    requireView().findViewById<ImageView>(R.id.iv_star_three).setImageResource(R.mipmap.star_normal)
                } else if (mData.getScore() >= 0.8f && mData.getScore() <= 0.95f) {
                    requireView().findViewById<ImageView>(R.id.iv_star_one).setImageResource(R.mipmap.star_select)
                    requireView().findViewById<ImageView>(R.id.iv_star_two).setImageResource(R.mipmap.star_select)
                    requireView().findViewById<ImageView>(R.id.iv_star_three).setImageResource(R.mipmap.star_normal)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_star_one).setImageResource(R.mipmap.star_select)
                    requireView().findViewById<ImageView>(R.id.iv_star_two).setImageResource(R.mipmap.star_select)
                    requireView().findViewById<ImageView>(R.id.iv_star_three).setImageResource(R.mipmap.star_select)
                }
            }

            requireView().findViewById<RoundedImageView>(R.id.iv_img).setOnClickListener {
                BigPicActivity.show(context, mData.getQuestionImage())
            }

            requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener(ClickNextListener)
        }



    }

    fun playAnswer(clickAnswerRecord: ClickAnswerRecord){
        // A record with no audio shows a short toast and starts nothing, but its isPlay flag set
        // by the caller is not cleared here.
        if(TextUtils.isEmpty(clickAnswerRecord.AnswerAudio)){
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }
        // The URL is rewritten in place on the record, so the encoded form is what the later
        // download uses as well.
        clickAnswerRecord.AnswerAudio = CommonUtils.encodeUrlSpaces(clickAnswerRecord.AnswerAudio)
        clickAnswerRecord.AnswerAudio = CommonUtils.encodeSpecialChars(clickAnswerRecord.AnswerAudio)
        // Reading isPlaying can throw IllegalStateException in some player states; in that case
        // the instance is replaced with a fresh one. If stopAll has already nulled the player,
        // this block is skipped and the null check below creates one.
        mMediaPlayer?.apply {
            var isPlaying = false
            try{
                isPlaying = this.isPlaying
            }catch (e:IllegalStateException){
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }
            if(isPlaying){
                stop()
            }
        }

        try {
            if(mMediaPlayer == null){
                mMediaPlayer = MediaPlayer()
            }
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(clickAnswerRecord.AnswerAudio)
            mMediaPlayer?.setVolume(1f, 1f)
            // Preparation runs asynchronously, so start is deferred to the prepared listener
            // instead of being called right after this line.
            mMediaPlayer?.prepareAsync()
            mMediaPlayer?.setOnErrorListener(AnswerErrorListener(this,clickAnswerRecord))
            mMediaPlayer?.setOnPreparedListener {
                mMediaPlayer?.start()
            }

            // On natural completion the row's flag is cleared; the view is null-checked because
            // playback can finish after the view is gone.
            mMediaPlayer?.setOnCompletionListener {
                setMIsPlaying(false)
                clickAnswerRecord.isPlay = false
                if (view?.findViewById<RecyclerView>(R.id.rv_layout) != null) {
                    view?.findViewById<RecyclerView>(R.id.rv_layout)?.adapter?.notifyDataSetChanged()
                }
            }


        } catch (e: IOException) {
            e.printStackTrace()
            clickAnswerRecord.isPlay = false
            mMediaPlayer?.reset();
            mMediaPlayer?.release();
        }
    }

    fun setMIsPlaying(boolean: Boolean) {

    }

    override fun onDestroyView() {
        // stopAll runs before super so that requireView still returns the view whose adapter it
        // refreshes.
        stopAll()
        super.onDestroyView()
    }
    //关闭正在播放得音频
    private fun stopAll() {
        mMediaPlayer?.run {
            release()
            mMediaPlayer = null
        }
        answerRecords.forEach {
            it.isPlay = false
        }
        requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
    }

    /**
     * Leaving the page stops playback the same way as destroying the view.
     */
    override fun onPageEnd() {
        stopAll()
    }

    override fun initView() {

    }

    override fun reLoad() {

    }



    // On a playback error the audio is downloaded into the cache and the local copy is played
    private class AnswerErrorListener(val fragment: GroupConversationFragment, private val record: ClickAnswerRecord):
        MediaPlayer.OnErrorListener {
        override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
            // For the what/extra pair 1 and -1005 the file is treated as gone: a toast is shown,
            // the row is un-flagged, and the error is consumed. Any other error falls through to
            // the download.
            if (p1 == 1 && p2 == -1005) {
                Toast.makeText(fragment.context, "音频文件已过期", Toast.LENGTH_SHORT).show()
                record.isPlay = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter?.notifyDataSetChanged()
                fragment.setMIsPlaying(false)
                return true
            } else {
                val rootDirPath = fragment.activity?.externalCacheDir?.absolutePath
                fragment.downloadDir = "$rootDirPath/voice/download/"
            }
            // mkdirs creates the whole voice/download chain under the cache directory when it is
            // missing.
            val directory = File(fragment.downloadDir)
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // The file name is the record's SubmitTime plus ".mp3"; for a SubmitTime of X this
            // gives cacheDir/voice/download/X.mp3.
            fragment.audioPath = fragment.downloadDir.toString() + "${record.SubmitTime}" + ".mp3"
            val httpUtils = HttpUtils()
            httpUtils.download(record.AnswerAudio, fragment.audioPath, true, true, AnswerErrorListener.DownloadCallback(this))
            // Returning true marks the error as handled, so the player does not also fire its
            // completion listener for this failure.
            return true
        }

        /**
         * Holds the error listener to reach both the record and the fragment once the download
         * ends.
         */
        class DownloadCallback(private val listener: AnswerErrorListener) : RequestCallBack<File>(){
            override fun onFailure(e: HttpException, s: String) {
                println(s)
                // A failure carrying exactly this message is treated as the file already being on
                // disk, so the local path is played instead of marking a failure.
                if(s == "maybe the file has downloaded completely"){
                    listener.record.AnswerAudio = listener.fragment.audioPath
                    // No playback is started once the fragment's view has been destroyed.
                    if (listener.fragment.view == null) return
                    listener.fragment.playAnswer(listener.record)
                } else {
                    // Any other download failure only clears the row's playing state.
                    listener.record.isPlay = false
                    listener.fragment.view?.findViewById<RecyclerView>(R.id.rv_layout)?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                val filePath = responseInfo.result.path
                // playAnswer runs again with the local path, so a second error on this record
                // starts another download into the same file.
                listener.record.AnswerAudio = filePath
                if (listener.fragment.view == null) return
                listener.fragment.playAnswer(listener.record)
            }

        }
    }


}
