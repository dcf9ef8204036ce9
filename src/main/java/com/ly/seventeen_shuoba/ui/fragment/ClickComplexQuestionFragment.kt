/*
 * Shows one composite question item that arrives as a serialized "data" argument, parses its
 * readContent JSON into a Question, and fills the text, image and speaker views from its subject.
 * When the item's type is 101 it lists the answer results and a score summary; any other type
 * shows a five-column grid of sub-questions, each opening a ComplexDialogFragment. Audio state
 * lives in mMediaPlayer, mLabaAnim and playing, which are shared by the speaker click handler,
 * startPlay and stopLaba. If streaming fails, startPlay downloads the audio to a local file and
 * calls itself again with that path. The player is released on destroy, on page end and on a
 * StopLabaEvent.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.Question
import com.ly.seventeen_shuoba.bean.StopLabaEvent
import com.ly.seventeen_shuoba.ui.adapter.StarRatingAdapter
import com.ly.seventeen_shuoba.ui.adapter.AnswerResultAdapter
import com.ly.seventeen_shuoba.ui.dialogfragment.ComplexDialogFragment
import com.ly.seventeen_shuoba.utils.AppUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.DensityUtils

import kotlinx.android.synthetic.main.fragment_click_complex_question.*

import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.IOException

class ClickComplexQuestionFragment :BaseFragment(){
    /**
     * True from the moment startPlay accepts a non-null URL until completion, a stop or a handled
     * error; the speaker click handler toggles on it.
     */
    private var playing = false
    /**
     * Starts as an empty AnimationDrawable, so isRunning checks are false before the first play.
     * Each play replaces it with iv_laba's current drawable.
     */
    var mLabaAnim = AnimationDrawable()
    lateinit var mComplexData: Question
    private val items = mutableListOf<ItemDetailBean.ListBean>()
    var mData = ItemDetailBean.ListBean()
    /**
     * Created eagerly, but stopLaba and the IOException path set it to null; startPlay creates a
     * new one whenever it is null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Set only inside the error listener; the cached audio path is built from this directory.
     */
    var mApkDir=""
    var mTargetName=""
    /**
     * Holds the URL after changeIllegalUrl and then ecoderUrl. The download uses this value, not
     * the raw argument.
     */
    private var mAudio = ""
    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_click_complex_question, null, false)
    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player rather than just stopping it, so no MediaPlayer outlives the
        // fragment.
        stopLaba()
    }

    //收到StopLabaEvent时停止播放
    @Subscribe
    fun onEvent(it:StopLabaEvent){
        // Lets other screens silence this page's audio by posting StopLabaEvent.
        stopLaba()
    }


    override fun getEventBusState(): Boolean {
        return true
    }

    /**
     * Stops audio when the user pages away from this question.
     */
    override fun onPageEnd() {
        stopLaba()
    }

    override fun reLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No loading phase: all data comes from the arguments, so content is shown at once.
        stateLayout.showContent()
        arguments?.let {
            mData = it.getSerializable("data") as ItemDetailBean.ListBean
            mComplexData = Gson().fromJson(mData.readContent,Question::class.java)
            // The speaker is hidden when the subject has no audio; an absent subject also counts
            // as empty.
            if (TextUtils.isEmpty(mComplexData.subject?.questionAudio)){
                iv_laba.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mComplexData.subject?.questionContent)){
                AppUtils.setHtmlText(mComplexData.subject?.questionContent,tv_content)
            }else{
                tv_content.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mComplexData.subject?.questionImage)){
                iv_img.visibility = View.VISIBLE
                // subject is non-null here because TextUtils.isEmpty treats null as empty.
                val imgUrl: String = mComplexData.subject!!.questionImage
                loadImage(imgUrl)
            }else{
                iv_img.visibility = View.GONE
            }

        }
        iv_laba.setOnClickListener {
            if (playing){
                playing = false
                if (mMediaPlayer!=null){
                    // stop then reset returns the player to the idle state. It is kept, so the
                    // next startPlay can call setDataSource on it.
                    mMediaPlayer!!.stop()
                    mMediaPlayer!!.reset()
                }
                if (mLabaAnim.isRunning) {
                    mLabaAnim.stop()
                    val ivLaba = iv_laba
                    ivLaba.setImageResource(R.mipmap.bofang)
                }

            }else{
                startPlay(mComplexData.subject?.questionAudio)
                // The R.drawable.bofang resource must be an animation so the cast below works. The
                // stopped state uses R.mipmap.bofang, a separate static image.
                iv_laba.setImageResource(R.drawable.bofang)
                mLabaAnim = iv_laba.drawable as AnimationDrawable
                if (!mLabaAnim.isRunning)
                    mLabaAnim.start()
            }
        }
        //type==101 直接展示列表和成绩
        if (mData.type==101){
            // Type 101 shows every result in a vertical list together with the score row.
            rl_bottom.visibility= View.VISIBLE
            val dataList =mComplexData.List
            val answerAdapter = AnswerResultAdapter(R.layout.item_answer_result, dataList)
            val linearLayoutManager = LinearLayoutManager(mContext)
            rv_layout.layoutManager = linearLayoutManager
            rv_layout.adapter =answerAdapter
            bindScoreViews()
        }else{
            rv_bottom.visibility = View.VISIBLE
            rv_layout.visibility = View.GONE
            val mAdapter = StarRatingAdapter(R.layout.item_star_rating, mComplexData.List)
            rv_bottom.layoutManager = GridLayoutManager(activity, 5)
            rv_bottom.adapter =mAdapter
            // Each tap passes the tapped sub-question, its index and the total count, so the
            // dialog knows where it is in the set.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                var fragment = ComplexDialogFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("data",mComplexData.List[position])
                    putInt("position",position)
                    putInt("size",mComplexData.List.size)
                }
                fragment.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Relabels the bottom row: view1/tv_stu_answer shows the wrong count in red, view3/tv_score
     * shows the total, and view2/tv_right_answer shows the grade.
     */
    private fun bindScoreViews() {
        view2.text = "成绩"
        view1.text = "错题数"
        view3.text = "总题数"
        tv_stu_answer.setTextColor(Color.parseColor("#FF2E2E"))
        tv_stu_answer.text = mComplexData.WrongCount.toString()
        tv_score.setTextColor(Color.parseColor("#333333"))
        tv_score.text = mComplexData.QuestionCount.toString()
        // ScoreLevel 1 to 4 each map to a label and colour; for example, 2 shows the second label
        // in #6cd7ff.
        when (mComplexData.ScoreLevel){
            1 ->{
                tv_right_answer.text = "优秀"
                tv_right_answer.setTextColor(Color.parseColor("#48e9c8"))
            }
            2 ->{
                tv_right_answer.text = "良好"
                tv_right_answer.setTextColor(Color.parseColor("#6cd7ff"))
            }
            3 ->{
                tv_right_answer.text = "一般"
                tv_right_answer.setTextColor(Color.parseColor("#fddc9c"))
            }
            4 ->{
                tv_right_answer.text = "需努力"
                tv_right_answer.setTextColor(Color.parseColor("#FF2E2E"))
            }
            else ->{
                tv_right_answer.text = "-"
                tv_right_answer.setTextColor(Color.parseColor("#999999"))
            }
        }
    }


    private fun stopLaba(){
        if (mMediaPlayer!=null){
            // Release frees native resources, and null makes the next startPlay build a fresh
            // player.
            mMediaPlayer?.release()
            mMediaPlayer=null
        }
        // The static image is restored only when the animation was actually running.
        if (mLabaAnim.isRunning ) {
            mLabaAnim.stop()
            val ivLaba = iv_laba
            ivLaba.setImageResource(R.mipmap.bofang)
        }
        playing = false

    }
    /**
     * Runs AppUtils.getImageSize off the main thread and only hands the Glide load back to the UI
     * thread. The height is fixed at 150dp and the width keeps the aspect ratio: an 800x400 image
     * with 150dp = 450px gives 800 * (450/400) = 900px.
     */
    private fun loadImage(imgUrl:String){
        Thread(Runnable {
            try {
                val imageSize = AppUtils.getImageSize(imgUrl)
                val layoutParams = iv_img.layoutParams
                layoutParams.height = DensityUtils.dp2px(mContext,150f)
                layoutParams.width = (imageSize[0] * (DensityUtils.dp2px(mContext,150f).toFloat() / imageSize[1])).toInt()
                activity?.runOnUiThread {
                    // Synthetic view lookups return null once the fragment's view is gone, so a
                    // late callback skips the load.
                    if (iv_img != null) {
                        Glide.with(mContext)
                                .load(imgUrl)
                                .apply(RequestOptions().placeholder(R.mipmap.icon_default_image)
                                        .error(R.mipmap.icon_default_image)) //加载失败显示的图片
                                .into(iv_img)
                    }
                }
            } catch (e: Exception) {
                // Any failure, including the size lookup, is only printed, and the image stays
                // unloaded.
                e.printStackTrace()
            }
        }).start()

    }

    private fun startPlay(url: String?) {
        // Only null is rejected here; an empty string goes on to setDataSource.
        if (url == null){
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
            return
        }

        playing = true
        mAudio = AppUtils.changeIllegalUrl(url)
        mAudio = AppUtils.ecoderUrl(mAudio)
        if (mMediaPlayer != null) {
            // This local shadows the field; it only records whether the old player was
            // mid-playback.
            var playing: Boolean? = false
            try {
                playing = mMediaPlayer?.isPlaying
            } catch (e: IllegalStateException) {
                // isPlaying threw IllegalStateException, so the old instance is dropped and
                // replaced.
                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()
            }
            if (playing == true) {
                //先停止正在播放的语音
                mMediaPlayer?.stop()
            }
        }
        try {
            if (mMediaPlayer==null){
                mMediaPlayer = MediaPlayer()
            }
            // Returns the player to idle; setDataSource is not allowed in any other state.
            mMediaPlayer?.reset()
            mMediaPlayer?.setDataSource(mAudio)
            mMediaPlayer?.setVolume(1f, 1f)
            // Playback starts in onPrepared, not here.
            mMediaPlayer?.prepareAsync()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mMediaPlayer?.setOnErrorListener(object :MediaPlayer.OnErrorListener{
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    // For this exact what/extra pair, a toast is shown and playback is abandoned
                    // without trying a download.
                    if (what == 1 && extra == -1005) {
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            val ivLaba = iv_laba
                            ivLaba.setImageResource(R.mipmap.bofang)
                        }
                        playing = false
                        return true
                    }else{
                        mApkDir = mContext.filesDir.absolutePath + "/voice/download/"
                    }
                    val parentFile = File(mApkDir)
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // The local file name combines the stored userId, mData.id and a fixed suffix,
                    // giving one cached file per user and item.
                    mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + mData.id.toString() + "subQuestion.mp3"
                    val file = File(mTargetName)
                    if (file.exists()) {
                        // If streaming the remote URL failed but a local copy exists, play that
                        // copy. If the local copy itself failed, it is deleted and play stops,
                        // which ends the recursion and lets the next tap download it again.
                        if (url != mTargetName) {
                            startPlay(mTargetName)
                        } else {
                            file.delete()
                            if (mLabaAnim.isRunning) {
                                mLabaAnim.stop()
                                iv_laba.setImageResource(R.mipmap.bofang)
                            }
                            playing = false
                        }
                    } else {
                        // Both success and the one recognised failure message call startPlay with
                        // the local path. A second error on that file then reaches the delete
                        // branch above.
                        HttpUtils().download(mAudio, mTargetName, true, true, object : RequestCallBack<File>() {
                            override fun onFailure(e: HttpException, s: String) {
                                println(s)

                                // Only this exact failure message is taken to mean the file is
                                // already on disk. Any other download failure prints the message,
                                // plays nothing and stops the speaker.
                                if (s == "maybe the file has downloaded completely") {
                                    startPlay(mTargetName)
                                } else {
                                    if (mLabaAnim.isRunning) {
                                        mLabaAnim.stop()
                                        iv_laba.setImageResource(R.mipmap.bofang)
                                    }
                                    playing = false
                                }
                            }

                            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                                val path = responseInfo.result.path
                                startPlay(path)
                            }
                        })
                    }
                    return true
                }
            })
            mMediaPlayer?.setOnPreparedListener(object :MediaPlayer.OnPreparedListener{
                override fun onPrepared(mp: MediaPlayer?) {
                    // The instance is started after asynchronous preparation completes.
                    mMediaPlayer?.start()
                }
            })
            mMediaPlayer?.setOnCompletionListener(object :MediaPlayer.OnCompletionListener{
                override fun onCompletion(mp: MediaPlayer?) {
                    // Natural end of the audio returns the speaker to its idle image.
                    playing = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        val ivLaba = iv_laba
                        ivLaba.setImageResource(R.mipmap.bofang)
                    }
                }
            })

        } catch (e: IOException) {
            // setDataSource can throw IOException; the player is discarded so the next call starts
            // with a new one.
            e.printStackTrace()
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }
}
