/*
 * Shows one group of fill-in blanks inside a WebView page and keeps the group's answers, audio and
 * tags in step with the hosting homework activity. onViewCreated reads the "data" argument and
 * parses its readContent JSON into mTypeListBean and mList, fills the header, analysis and tag
 * views, then loads question56.html with this fragment registered as the "AndroidWebView" bridge.
 * The page pulls mType56WebBean through getData and pushes each typed answer through dataChange,
 * which stores it in mList and uploads it through updateIseScore. Question audio runs on one
 * shared MediaPlayer with a speaker animation, and falls back to a copy in the cache dir when
 * playback fails. checkUpdate, upLoadAnswer2 and updateIseScore step through the items with
 * mCheckPosition as a cursor, re-sending those that failed, and post NextCheckEvent when the
 * cursor passes the end.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.BaseBean
import com.ly.seventeen_shuoba.bean.ClozeOptionBean
import com.ly.seventeen_shuoba.bean.ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean
import com.ly.seventeen_shuoba.bean.ItemDetailBean.ListBean
import com.ly.seventeen_shuoba.bean.NewHwBean
import com.ly.seventeen_shuoba.bean.NewHwBean.QuestionTypeAnalysesBean
import com.ly.seventeen_shuoba.bean.NextCheckEvent
import com.ly.seventeen_shuoba.bean.NextEvent
import com.ly.seventeen_shuoba.bean.Type56WebBean
import com.ly.seventeen_shuoba.bean.Type56WebBean.SubQuestionListBean
import com.ly.seventeen_shuoba.bean.UpTagBean
import com.ly.seventeen_shuoba.bean.UpTagBean.CausalAnalysesBean
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity
import com.ly.seventeen_shuoba.utils.AppUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.fragment_type56.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

/**
 * @description 56型
 */
class Type56Fragment : BaseFragment() {

    /**
     * Set in onAttach only when the host is a NewHomeworkActivity. Nearly every method reads
     * wrongBookId, isFinished, homeworkId or userId from it, so any other host leaves it
     * uninitialized and the first read throws.
     */
    lateinit var mActivity: NewHomeworkActivity

    /**
     * True from startPlay until playback completes, fails, or the speaker is tapped again. The
     * speaker click uses it to choose between stop and play.
     */
    var mIsPlaying = false

    /**
     * Index of the blank last reported by the page in dataChange, used directly as an index into
     * mList.
     */
    var mLayoutPosition: Int = 0
    //数据
    var mData: ListBean = ListBean()
    /**
     * Starts as an empty list, so setUserVisibleHint does nothing before onViewCreated runs. After
     * parsing it is the same list object as mTypeListBean.list, so answers written here are what
     * grading and uploads read.
     */
    private var mList: List< ListBean> = ArrayList()
    /**
     * Parsed from the argument's readContent in onViewCreated and again in
     * onFragmentVisibleChange. Any method that reads it before then throws.
     */
    lateinit var mTypeListBean: NewHwBean.TypeListBean

    /**
     * The analyses entry picked in initTag. upTag reads Analyses[0..2] from it, and it stays null
     * when initTag finds no matching entry.
     */
    private var  mQuestionTypeAnalysesBean: QuestionTypeAnalysesBean? = null

    /**
     * Pager position taken from the "position" argument.
     */
    var mVpPosition: Int = 0
    //webView数据
    var mType56WebBean: Type56WebBean = Type56WebBean()
    val mHandlerChangeUI: Handler = Handler()
    /**
     * No setup here; all view work happens in onViewCreated once the arguments are read.
     */
    override fun initView() {

    }


    override fun reLoad() {
    }


    /**
     * Inflated with no parent and attachToRoot false, so the caller decides where the view is
     * added.
     */
    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type56, null, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is kept only for NewHomeworkActivity hosts; otherwise mActivity stays unset.
        if (activity is NewHomeworkActivity ) {
            mActivity = activity as NewHomeworkActivity
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the field, so a later startPlay would build a new one.
        mMediaPlayer?.let {
            it.release()
            mMediaPlayer = null
        }
        // Drops queued bridge callbacks so they don't touch cloze_webview or other views after
        // destruction.
        mHandlerChangeUI.removeCallbacksAndMessages(null)

    }

    override fun onFragmentVisibleChange(isVisibleToUser: Boolean) {
        super.onFragmentVisibleChange(isVisibleToUser)
        // Autoplay happens only when no item has an answer or a localAnswer. The loop breaks at
        // the first answered item and plays only on reaching the last index. Example: with three
        // items where item 1 has an answer, it stops at i=1 and nothing plays. With all three
        // empty, it plays at i=2. An empty list plays nothing.
        if (isVisibleToUser) {
            isFirst = true
            if (arguments != null) {
                // "data" must be present. getSerializable returns null when the key is absent, and
                // the non-null cast would then throw.
                mData = arguments!!.getSerializable("data") as ListBean
                mVpPosition = arguments!!.getInt("position")

                // readContent must hold the JSON of a TypeListBean; its list becomes mList just
                // below.
                mTypeListBean = Gson().fromJson(mData.readContent, NewHwBean.TypeListBean::class.java)
                mList = mTypeListBean.list
                //播放音频
                var i = 0
                val size = mList.size
                while (i < size) {
                    if (TextUtils.isEmpty(mList[i].answer) && TextUtils.isEmpty(mList[i].localAnswer)) {
                        if (i == mList.size - 1) {
                            val questionAudio = mTypeListBean.subject.questionAudio
                            if (!TextUtils.isEmpty(questionAudio)) {
                                // Skipped when the view isn't available yet, so autoplay can't
                                // touch an uncreated layout.
                                iv_laba?.let {
                                    it.setImageResource(R.drawable.anim_playing)
                                    // setImageResource installs a new drawable, so the
                                    // AnimationDrawable is fetched again; otherwise start and stop
                                    // would act on a stale instance.
                                    mLabaAnim = it.drawable as AnimationDrawable
                                    if (!mLabaAnim.isRunning) {
                                        mLabaAnim.start()
                                    }
                                    startPlay(questionAudio!!)
                                }
                            }
                        }
                    } else {
                        break
                    }
                    i++
                }
            }
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        // Tells the activity which question is now shown, falling back to 0 when there are no
        // arguments.
        mActivity.jumpToQuestion(if (arguments != null) arguments!!.getInt("position", 0) else 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showSuccessView()
        if (arguments != null) {
            // "last" marks the final page. Only there, and only while the homework isn't finished,
            // does the button become "提交" (submit) for wrongBookId 1 or "check" otherwise. Any
            // other label makes the click post NextEvent.
            val isLast = arguments!!.getBoolean("last", false)
            mData = arguments!!.getSerializable("data") as ListBean
            mVpPosition = arguments!!.getInt("position")

            mTypeListBean = Gson().fromJson(mData.readContent, NewHwBean.TypeListBean::class.java)
            // initTag runs before mList is assigned, but it reads only mTypeListBean, mData and
            // the activity.
            initTag()
            mList = mTypeListBean.list


            if (isLast && !mActivity.isFinished) {
                if (mActivity.wrongBookId == 1) {
                    tv_start.text = "提交"
                } else {
                    tv_start.text = "check"
                }

            }

            val subjectDirection = mTypeListBean.subject.directionId
            // The description line shows only when directionId is non-empty; otherwise it keeps
            // the layout's own visibility.
            if (!TextUtils.isEmpty(subjectDirection)) {
                tv_desc.visibility = View.VISIBLE
                tv_desc.text = mTypeListBean.subject.directionId
            }

            tv_num.text = mData.desc

            // The analysis block shows outside wrong-book mode 1, or in any mode once the homework
            // is finished. Answers are numbered with no trailing newline. Example: answerContent
            // "a" and "b" give "1.a\n2.b".
            if (mActivity.wrongBookId != 1 || mActivity.isFinished) {
                ll_analysis.visibility = View.VISIBLE//解析
                val answerContents = StringBuilder()
                var i = 0
                val count = mList.size
                while (i < count) {
                    if (i == mList.size - 1) {
                        answerContents.append(i + 1).append(".").append(mList[i].answerContent)
                    } else {
                        answerContents.append(i + 1).append(".").append(mList[i].answerContent).append("\n")
                    }
                    i++
                }
                tv_analysis_answer.text = answerContents.toString()

                // Wrong causes are listed only when wrongBookId isn't 1, joined with "、". Example:
                // names X and Y give "X、Y". A null or empty list hides the text and its divider.
                if (mActivity.wrongBookId != 1) {
                    val sb = StringBuilder()
                    val analyses: List<AnalysesBean>? = mActivity.wrongBookData
                        .Analyses

                    if (analyses!= null && !analyses!!.isEmpty()) {
                        for (i1 in analyses!!.indices) {
                            if (i1 == analyses.size - 1) {
                                sb.append(analyses!![i1].CausalAnalysisName)
                            } else {
                                sb.append(analyses!![i1].CausalAnalysisName)
                                        .append("、")
                            }
                        }
                        tv_wrong.text = sb.toString()
                    } else {
                        view2.visibility = View.GONE
                        tv_wrong.visibility = View.GONE
                    }
                } else {
                    view2.visibility = View.GONE
                    tv_wrong.visibility = View.GONE
                }

                // Only the first item's errorAnalysis decides whether the block shows, so mList
                // needs at least one item here. Lines are numbered the same way as the answers.
                if (!TextUtils.isEmpty(mList[0].errorAnalysis)) {
                    val errorAnalyses = StringBuilder()
                    var i = 0
                    val size = mList.size
                    while (i < size) {
                        if (i == mList.size - 1) {
                            errorAnalyses.append(i + 1).append(".").append(mList[i].errorAnalysis)
                        } else {
                            errorAnalyses.append(i + 1).append(".").append(mList[i].errorAnalysis).append("\n")
                        }
                        i++
                    }
                    tv_analysis.text = errorAnalyses.toString()
                } else {
                    view1.visibility = View.GONE
                    tv_analysis.visibility = View.GONE
                }
            }
            // Needs mTypeListBean and mList, so it must stay after both are assigned.
            initType56()
            // The speaker shows only when the subject has question audio.
            if (TextUtils.isEmpty(mTypeListBean.subject.questionAudio)) {
                iv_laba.visibility = View.GONE
            } else {
                iv_laba.visibility = View.VISIBLE
            }
            if (!mActivity.isFinished) {
                rl_unfinish.visibility = View.VISIBLE
            } else {
                rl_unfinish.visibility = View.INVISIBLE
            }
            // Marks the group done only when every item already has an answer. The loop breaks at
            // the first empty one. Example: answers "x", "", "y" stop at i=1, leaving status and
            // the button unchanged. When all are filled, it sets status 1 on the last index and,
            // for unfinished homework, shows the button.
            var i = 0
            val size = mList.size
            while (i < size) {
                if (!TextUtils.isEmpty(mList[i].answer)) {
                    if (i == mList.size - 1) {
                        rl_unfinish?.let {
                            if (mActivity.isFinished) {
                                it.visibility = View.INVISIBLE
                            } else {
                                it.visibility = View.VISIBLE
                                tv_start.visibility = View.VISIBLE
                            }
                            // Writes into the ListBean taken from the arguments. dataChange later
                            // recomputes this flag as blanks are filled.
                            mData.status = 1
                        }
                    }
                } else {
                    break
                }
                i++
            }

            iv_laba.setOnClickListener {
                // While playing, a tap stops and resets the player and swaps the icon back only if
                // the animation is running. Otherwise it starts the audio first and then the
                // speaker animation.
                if (mIsPlaying) {
                    mIsPlaying = false
                    mMediaPlayer?.let {
                        it.stop()
                        it.reset()
                    }
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.icon3_btn_playsentence)
                    }
                } else {
                    if (!TextUtils.isEmpty(mTypeListBean.subject.questionAudio)) {
                        //判断音频是否存在
                        mTypeListBean.subject.questionAudio?.let { audio -> startPlay(audio) }
                        iv_laba.setImageResource(R.drawable.anim_playing)
                        mLabaAnim = iv_laba.drawable as AnimationDrawable
                        if (!mLabaAnim.isRunning) {
                            mLabaAnim.start()
                        }
                    }
                }
            }

            // The button works from its own label. "提交" submits the homework. "check" requires
            // every item to have an answer, pushes a graded payload to the page and relabels the
            // button "下一题". Any other label posts NextEvent, so the second tap after check moves
            // on.
            tv_start.setOnClickListener {
                if (TextUtils.equals("提交", tv_start.text)) {
                    mActivity.submitHomework()
                } else if (TextUtils.equals("check", tv_start.text)) {
                    // The first empty answer shows a toast and leaves the click without grading.
                    for (i in mList.indices) {
                        if (TextUtils.isEmpty(mList[i].answer)) {
                            Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }

                    // Rebuilds mType56WebBean with check marks before it is serialized, so a later
                    // getData from the page also gets the graded form.
                    initCheckTestData()
                    cloze_webview?.let {
                        val data = Gson().toJson(mType56WebBean)
                        cloze_webview.evaluateJavascript("javascript:window.initData($data)", null)
                    }

                    tv_start.text = "下一题"
                } else {
                    EventBus.getDefault().post(NextEvent())
                }
            }

            //查看解析
            tv_open.setOnClickListener {
                // Toggles the detail panel, with the label text itself holding the open or closed
                // state.
                if (TextUtils.equals("查看答案解析", tv_open.text.toString())) {
                    tv_open.text = "收起答案解析"
                    ll_analysis_detail.visibility = View.VISIBLE
                } else {
                    tv_open.text = "查看答案解析"
                    ll_analysis_detail.visibility = View.GONE
                }
            }
            // Summaries show only outside wrong-book mode 1 and only when the activity has any,
            // numbered as "摘要1：…" lines joined by newlines.
            if (mActivity.wrongBookId != 1) {
                //摘要
                if (!mActivity.errorBookSummaries.isEmpty()) {
                    sv_zy.visibility = View.VISIBLE
                    val summaries = StringBuilder()
                    for (i in mActivity.errorBookSummaries.indices) {
                        if (i == mActivity.errorBookSummaries.size - 1) {
                            summaries.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries[i].ContentText)
                        } else {
                            summaries.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries[i].ContentText).append("\n")
                        }
                    }
                    tv_zy.text = summaries.toString()
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Same autoplay rule as onFragmentVisibleChange: it plays only when no item has an answer
        // or a localAnswer. Here the animation starts before the audio check, and mTypeListBean is
        // read only inside the loop, so an empty mList skips everything.
        if (isVisibleToUser) { //当前可见
            //播放音频
            var i = 0
            val size = mList.size
            while (i < size) {
                if (TextUtils.isEmpty(mList[i].answer) && TextUtils.isEmpty(mList[i].localAnswer)) {
                    if (i == mList.size - 1) {
                        iv_laba.setImageResource(R.drawable.anim_playing)
                        mLabaAnim = iv_laba.drawable as AnimationDrawable
                        if (!mLabaAnim.isRunning) {
                            mLabaAnim.start()
                        }
                        val questionAudio = mTypeListBean.subject.questionAudio
                        if (!TextUtils.isEmpty(questionAudio)) {
                            startPlay(questionAudio!!)
                        }
                    }
                } else {
                    break
                }
                i++
            }
        }
    }

    //播放音频方法
    var mLabaAnim: AnimationDrawable = AnimationDrawable()
    /**
     * Cache directory for downloaded audio, set only inside the error listener.
     */
    var mApkDir = ""
    /**
     * Full local path of this question's audio copy. It is compared with the incoming url to
     * detect that the local copy itself failed.
     */
    var mTargetName = ""
    /**
     * The url after both AppUtils calls; this, not the raw url, goes to setDataSource.
     */
    var mAudio: String = ""
    /**
     * One player is reused across plays. It is nulled by onDestroy, by stopAll while playing, and
     * by an IOException, and startPlay creates a new one when it finds null.
     */
    var mMediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * A null source shows the expired-file toast. The raw url is kept for the download
     * fallback, while the player gets the normalized mAudio.
     */
    private fun startPlay(url: String?) {
        // A null url only shows a toast; the animation and mIsPlaying are left untouched.
        if (url == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
        } else {
            mIsPlaying = true

            mAudio = url
            // Normalized in a fixed order, changeIllegalUrl then ecoderUrl, before the player sees
            // it.
            mAudio = AppUtils.changeIllegalUrl(mAudio)
            mAudio = AppUtils.ecoderUrl(mAudio)
            if (mMediaPlayer != null) {
                var isplaying: Boolean? = null
                // isPlaying throws IllegalStateException in the player's error or released states,
                // so a player in that state is replaced with a new one.
                try {
                    isplaying = mMediaPlayer?.isPlaying
                } catch (e: IllegalStateException) {
                    mMediaPlayer = null
                    mMediaPlayer = MediaPlayer()
                }

                // A null result, from the replaced-player path, counts as not playing.
                if (isplaying ?: false) {
                    mMediaPlayer?.stop()
                }
            }
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer()
                }
                // reset puts the player back in the idle state, which setDataSource requires.
                // prepareAsync then returns at once, and the prepared listener below starts
                // playback.
                mMediaPlayer?.reset()//重置为初始状态

                mMediaPlayer?.setDataSource(mAudio) //设置数据源
                mMediaPlayer?.setVolume(1f, 1f)
                mMediaPlayer?.prepareAsync()//准备播放
                // The one what/extra pair checked here is treated as an expired file. Every other
                // error falls back to a local copy in the cache dir, named from userId, question id
                // and homework id. Example: userId "u1", id 12, homeworkId 34 gives
                // ".../voice/download/u11234.mp3". If that file exists it is played, otherwise the
                // raw url is downloaded there first.
                mMediaPlayer?.setOnErrorListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show()
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            iv_laba.setImageResource(R.mipmap.icon3_btn_playsentence)
                        }
                        mIsPlaying = false
                        return@setOnErrorListener true
                    } else {
                        mApkDir = mContext.externalCacheDir?.absolutePath + "/voice/download/"
                    }
                    val file = File(mApkDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }

                    val nameurl = mData.id.toString() + mActivity.homeworkId
                    mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext!!, "userId") + nameurl + ".mp3"
                    val targetFile = File(mTargetName)
                    // The local copy itself failed to play, so playback stops here. Without this
                    // check, startPlay would retry the same file again and again.
                    if (url == mTargetName) {
                        // 本地文件无法播放
                        mIsPlaying = false
                        if (mLabaAnim.isRunning) {
                            mLabaAnim.stop()
                            iv_laba.setImageResource(R.mipmap.icon3_btn_playsentence)
                        }
                    } else if (targetFile.exists()) {
                        // 本地文件存在
                        startPlay(mTargetName)
                    } else {
                        //继续下载网络文件
                        val httpUtils = HttpUtils()
                        // 下载网络文件
                        httpUtils.download(url, mTargetName, true, true, object : RequestCallBack<File>() {
                            // The downloaded file goes back through startPlay. If it also fails,
                            // the error listener reaches the local-copy branch above and stops.
                            override fun onSuccess(responseInfo: ResponseInfo<File>) {
                                val loalPath = responseInfo.result.path
                                // 播放录音
                                startPlay(loalPath)
                            }

                            // Only the message saying the file is already fully downloaded replays
                            // the local copy; any other failure is only printed.
                            override fun onFailure(error: HttpException, msg: String) {
                                // 播放本地录音
                                println(msg)
                                if (msg.equals("maybe the file has downloaded completely")) {
                                    startPlay(mTargetName)
                                }
                            }
                        })
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }

                //当你prapare完成后，执行play()
                mMediaPlayer?.let {
                    // Playback starts only once async preparation ends.
                    mMediaPlayer!!.setOnPreparedListener { mMediaPlayer?.start() }
                }


                // On completion, clears the playing flag and restores the static speaker icon if
                // the animation was running.
                mMediaPlayer?.setOnCompletionListener {
                    mIsPlaying = false
                    if (mLabaAnim.isRunning) {
                        mLabaAnim.stop()
                        iv_laba.setImageResource(R.mipmap.icon3_btn_playsentence)
                    }
                }

            } catch (e: IOException) {
                // The player is released and the field cleared, so the next startPlay builds a
                // new player.
                e.printStackTrace()
                mMediaPlayer?.reset();//停止音频的播放
                mMediaPlayer?.release();//释放资源
                mMediaPlayer = null
                mIsPlaying = false
            }

        }
    }


    /**
     * Tags are used only in wrong-book mode 1 on unfinished homework. When the subject has a
     * questionVideo, the entry with QuestionTypeId 0 is chosen; otherwise the entry whose
     * QuestionTypeId equals mData.type. The first match wins, and the tag row shows only when that
     * entry has exactly three causes.
     */
    private fun initTag() {
        if (mActivity.wrongBookId == 1) {
            if (!mActivity.isFinished) {
                val subjectId = mData.type
                val questionTypeAnalyses = mActivity.questionTypeAnalyses
                if (questionTypeAnalyses != null) {
                    var
                            i = 0
                    val size = questionTypeAnalyses.size
                    while (i < size) {
                        val analyses = questionTypeAnalyses[i]
                        if (!TextUtils.isEmpty(mTypeListBean.subject.questionVideo)) { //如果有视频解析
                            if (analyses.QuestionTypeId == 0) {
                                mQuestionTypeAnalysesBean = analyses
                                val causalAnalysesBeans = analyses.Analyses
                                // Exactly three causes map one to one onto tv_one, tv_two and
                                // tv_three, by index 0, 1 and 2.
                                if (causalAnalysesBeans.size == 3) {
                                    ll_tag.visibility = View.VISIBLE
                                    tv_one.text = causalAnalysesBeans[0].Name
                                    tv_two.text = causalAnalysesBeans[1].Name
                                    tv_three.text = causalAnalysesBeans[2].Name
                                    val homeworkAnalyses = mActivity.homeworkAnalyses
                                    if (homeworkAnalyses != null) {
                                        var j = 0
                                        val size = homeworkAnalyses.size
                                        while (j < size) {
                                            // Earlier choices for this subject id are lit again by
                                            // matching each record's CausalAnalysisId against the
                                            // three cause ids.
                                            if (homeworkAnalyses[j].QuestionId == mTypeListBean.subject.id) {
                                                for (k in causalAnalysesBeans.indices) {
                                                    if (causalAnalysesBeans[k].Id == homeworkAnalyses[j].CausalAnalysisId) {
                                                        if (k == 0) {
                                                            tv_one.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_one.isSelected = true

                                                        } else if (k == 1) {
                                                            tv_two.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_two.isSelected = true
                                                        } else if (k == 2) {
                                                            tv_three.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_three.isSelected = true
                                                        }
                                                    }
                                                }
                                            }
                                            j++
                                        }
                                    }
                                }
                                break
                            }
                        } else {//如果没有视频解析
                            if (analyses.QuestionTypeId == subjectId) {
                                mQuestionTypeAnalysesBean = analyses
                                val causalAnalysesBeans = analyses.Analyses
                                if (causalAnalysesBeans.size == 3) {
                                    ll_tag.visibility = View.VISIBLE
                                    tv_one.text = causalAnalysesBeans[0].Name
                                    tv_two.text = causalAnalysesBeans[1].Name
                                    tv_three.text = causalAnalysesBeans[2].Name

                                    //初始化标签点亮
                                    val homeworkAnalyses = mActivity.homeworkAnalyses
                                    if (homeworkAnalyses != null) {
                                        var j = 0
                                        val size = homeworkAnalyses.size
                                        while (j < size) {
                                            // Same lighting as the video branch, except that here
                                            // the inner loop stops after the first cause matching
                                            // each homework record.
                                            if (homeworkAnalyses[j].QuestionId == mTypeListBean.subject.id) {
                                                for (k in causalAnalysesBeans.indices) {
                                                    if (causalAnalysesBeans[k].Id == homeworkAnalyses[j].CausalAnalysisId) {
                                                        if (k == 0) {
                                                            tv_one.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_one.isSelected = true

                                                            break
                                                        } else if (k == 1) {
                                                            tv_two.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_two.isSelected = true
                                                            break
                                                        } else if (k == 2) {
                                                            tv_three.setTextColor(Color.parseColor("#FF4BABF8"))
                                                            tv_three.isSelected = true
                                                        }
                                                        break
                                                    }
                                                }
                                            }
                                            j++
                                        }
                                    }
                                }
                                break
                            }
                        }
                        i++
                    }

                }

                // Each tap flips one tag's selected state and colour, then upTag sends the whole
                // current selection, not only the change.
                tv_one.setOnClickListener {
                    if (!tv_one.isSelected) {
                        tv_one.setTextColor(Color.parseColor("#FF4BABF8"))
                        tv_one.isSelected = true
                    } else {//取消
                        tv_one.setTextColor(Color.WHITE)
                        tv_one.isSelected = false
                    }
                    upTag()
                }

                tv_two.setOnClickListener {
                    if (!tv_two.isSelected) {
                        tv_two.setTextColor(Color.parseColor("#FF4BABF8"))
                        tv_two.isSelected = true
                    } else {//取消
                        tv_two.setTextColor(Color.WHITE)
                        tv_two.isSelected = false
                    }
                    upTag()
                }

                tv_three.setOnClickListener {
                    if (!tv_three.isSelected) {
                        tv_three.setTextColor(Color.parseColor("#FF4BABF8"))
                        tv_three.isSelected = true
                    } else {//取消
                        tv_three.setTextColor(Color.WHITE)
                        tv_three.isSelected = false

                    }
                    upTag()
                }
            }
        }
    }

    /**
     * Sends the currently selected causes in the fixed order one, two, three. Example: with one
     * and three selected, the list holds Analyses[0] and Analyses[2]. The reply body is ignored.
     */
    private fun upTag() {
        val gson = Gson()
        val list: MutableList<CausalAnalysesBean> = ArrayList()

        if (tv_one.isSelected) {
            val name = mQuestionTypeAnalysesBean!!.Analyses[0].Name
            val id = mQuestionTypeAnalysesBean!!.Analyses[0].Id
            list.add(CausalAnalysesBean(name, id))
        }

        if (tv_two.isSelected) {
            val name = mQuestionTypeAnalysesBean!!.Analyses[1].Name
            val id = mQuestionTypeAnalysesBean!!.Analyses[1].Id
            list.add(CausalAnalysesBean(name, id))
        }

        if (tv_three.isSelected) {
            val name = mQuestionTypeAnalysesBean!!.Analyses[2].Name
            val id = mQuestionTypeAnalysesBean!!.Analyses[2].Id
            list.add(CausalAnalysesBean(name, id))
        }

        val json = gson.toJson(UpTagBean(mTypeListBean.id,
                mData.type,
                1,
                mData.trainingContent,
                0,
                mActivity.userId,
                mActivity.homeworkId,
                list))
        // The JSON goes as a UTF-8 application/json request body.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val observable = sSharedApi.upTag(body)
        observable.compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : ActivitySubscriber<BaseBean>(mActivity) {
                    override fun onResult(result: BaseBean) {}
                })
    }


    private fun initType56() {
        // The bridge is added before loadUrl so the page's script can call getData and dataChange
        // as soon as it runs.
        cloze_webview.addJavascriptInterface(this, "AndroidWebView")
        AppUtils.configureWebView(cloze_webview)
        // A graded payload is used once the homework is finished or the first item is flagged
        // isCheck 1; otherwise all check values are -1.
        if (mActivity.isFinished || mList[0].isCheck == 1) {
            initCheckTestData()
        } else {
            initTestData()
        }
        // Text is scaled to 120 percent inside the page.
        cloze_webview.settings.textZoom = 120
        cloze_webview.loadUrl("file:///android_asset/examQuestionModel/question56.html")
    }

    /**
     * Graded payload: check is -1 when the answer is empty, 1 when the answer and answerContent
     * are equal after trimming, otherwise 0. Example: " cat " against "cat" gives 1. The sent answer has spaces turned into
     * &nbsp; so the page keeps them, but the comparison uses the raw text.
     */
    private fun initCheckTestData() {
        // A new bean is built on each call, so the page always gets the current answers.
        mType56WebBean = Type56WebBean()
        mType56WebBean.SubQuestionContent = mTypeListBean.subject.questionContent
        mType56WebBean.QuestionImage = mTypeListBean.subject.questionImage
        mType56WebBean.Title = mTypeListBean.subject.direction
        val list: MutableList<SubQuestionListBean> = ArrayList()
        var i = 0
        val size = mList.size
        while (i < size) {
            val answer = mList[i].answer
            val answerContent = mList[i].answerContent
            val direction = mList[i].direction
            //1正确，0错误，-1未作答
            val check = if (TextUtils.isEmpty(answer)) -1 else if (TextUtils.equals(answer.trim(), answerContent.trim())) 1 else 0
            val htmlAnswer = if (TextUtils.isEmpty(mList[i].answer)) {
                ""
            } else {
                mList[i].answer.replace(" ", "&nbsp;")
            }
            list.add(SubQuestionListBean(htmlAnswer, answerContent, direction, check))
            i++
        }
        mType56WebBean.SubQuestionList = list
    }

    /**
     * Ungraded payload. It walks mTypeListBean.list, the same list as mList, and sets check to -1
     * on every item so the page shows no result.
     */
    private fun initTestData() {
        mType56WebBean = Type56WebBean()
        mType56WebBean.SubQuestionContent = mTypeListBean.subject.questionContent
        mType56WebBean.QuestionImage = mTypeListBean.subject.questionImage
        mType56WebBean.Title = mTypeListBean.subject.direction
        val list: MutableList<SubQuestionListBean> = ArrayList()
        var i = 0
        val size = mTypeListBean.list.size
        while (i < size) {
            val bean: ListBean = mTypeListBean.list[i]
            val htmlAnswer = if (TextUtils.isEmpty(bean.answer)) {
                ""
            } else {
                bean.answer.replace(" ", "&nbsp;")
            }
            list.add(SubQuestionListBean(htmlAnswer, bean.answerContent, bean.direction, -1))
            i++
        }
        mType56WebBean.SubQuestionList = list
    }


    //设置一个停止播放的方法
    fun stopAll() {
        // Releases the player only if it is playing, and nulls it; a prepared or idle player is
        // kept. An IllegalStateException from isPlaying is printed, and the icon is still reset
        // below.
        mIsPlaying = false
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer!!.isPlaying) {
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
            iv_laba!!.setImageResource(R.mipmap.icon3_btn_playsentence)
        }
    }


    /**
     * Called by the page's script on a WebView thread. The WebView is touched only through the
     * main-thread handler, and the bean is serialized when the post runs.
     */
    @JavascriptInterface
    fun getData() {
        mHandlerChangeUI.post {
            if (cloze_webview != null) {
                val data =  Gson().toJson(mType56WebBean);
                cloze_webview.evaluateJavascript("javascript:window.initData($data)", null)
            }
        }
    }

    /**
     * 设置填空位置信息
     */
    @JavascriptInterface
    fun dataChange(jsonDa: String) {
        // jsonDa must parse to a ClozeOptionBean with a non-null index inside mList's range. The
        // answer is stored and uploaded at once, then completion is recomputed on the UI thread.
        if (!TextUtils.isEmpty(jsonDa)) {
            val gson = Gson()
            val clozeOptionBean: ClozeOptionBean = gson.fromJson(jsonDa, ClozeOptionBean::class.java)

            mLayoutPosition = clozeOptionBean.index!!
            mList[mLayoutPosition].answer = clozeOptionBean.answer
            upLoadAnswer(mList[mLayoutPosition])

            // Status is 0 at the first empty answer and 1 only when all are filled, which also
            // shows the button. Example: with three blanks and answers in 0 and 1 only, status is
            // 0; filling blank 2 sets it to 1.
            mHandlerChangeUI.post {
                var i = 0
                val size = mList.size
                while (i < size) {
                    if (TextUtils.isEmpty(mList[i].answer)) {
                        mData.status = 0
                        break
                    } else {
                        if (i == mList.size - 1) {
                            mData.status = 1
                            rl_unfinish.visibility = View.VISIBLE
                            tv_start.visibility = View.VISIBLE
                        }
                    }
                    i++
                }
            }

        }
    }

    @JavascriptInterface
    fun showBigPicture(url: String?) {
        // Opens the full-screen picture view for an image the page taps.
        BigPicActivity.show(mContext, url)
    }


    @SuppressLint("CheckResult")
    fun upLoadAnswer(bean: ListBean) {
        // For vipFlag 1, an exact match with answerContent scores 1 with status 3, and anything
        // else scores 0 with status 0. There is no trimming, so " cat " against "cat" scores 0
        // here though the check display marks it right. Other users send -10 with status 0, and
        // mData.score is set to -10.
        if (mActivity.vipFlag == 1) {
            val answerContent = bean.answerContent
            var score = 0f
            var status = 0
            if (TextUtils.equals(bean.answer, answerContent)) { //答案正确
                score = 1f
                status = 3
            }
            updateIseScore(mActivity.homeworkId,
                    mActivity.userId,
                    bean.id,
                    score,
                    bean.maxScore,
                    null,
                    bean.answer,
                    null,
                    status,
                    bean)
        } else {
            mData.score = -10f
            updateIseScore(mActivity.homeworkId,
                    mActivity.userId,
                    bean.id,
                    -10f,
                    bean.maxScore,
                    null,
                    bean.answer,
                    null,
                    0,
                    bean)
        }
    }

    /**
     * Cursor for the re-upload pass; -1 means idle, and updateIseScore resets it there on any
     * failure.
     */
    var mCheckPosition: Int = -1

    @SuppressLint("CheckResult")
    fun upLoadAnswer2(bean: ListBean) {
        // Only items flagged isNeedWait by an earlier failed upload are sent again. Other items
        // just move the cursor on and return to checkUpdate.
        if (bean.isNeedWait) {
            if (mActivity.vipFlag == 1) {
                val answerContent = bean.answerContent
                var score = 0f
                var status = 0
                if (TextUtils.equals(bean.answer, answerContent)) { //答案正确
                    score = 1f
                    status = 3
                }
                updateIseScore(mActivity.homeworkId,
                        mActivity.userId,
                        bean.id,
                        score,
                        bean.maxScore,
                        null,
                        bean.answer,
                        null,
                        status,
                        bean)
            } else {
                mData.score = -10f
                updateIseScore(mActivity.homeworkId,
                        mActivity.userId,
                        bean.id,
                        -10f,
                        bean.maxScore,
                        null,
                        bean.answer,
                        null,
                        0,
                        bean)
            }
        } else {
            mCheckPosition++
            checkUpdate()
        }

    }


    /**
     * Drives the pass one item at a time. Example with two items where only the first needs a
     * resend: position 0 is uploaded, success moves the cursor to 1, item 1 is skipped to 2, and 2
     * is past the end, so the cursor returns to -1 and NextCheckEvent is posted.
     */
    fun checkUpdate() {
        val listBeans: List<ListBean> = mTypeListBean.list
        if (mCheckPosition == -1) {
            mCheckPosition = 0
        }
        if (mCheckPosition < listBeans.size) {
            val bean = listBeans[mCheckPosition]
            upLoadAnswer2(bean)
        } else {
            mCheckPosition = -1
            EventBus.getDefault().post(NextCheckEvent())
        }
    }

    @SuppressLint("CheckResult")
    fun updateIseScore(homeworkId: Int,
                               userId: String?,
                               questionId: Int,
                               score: Float,
                               scoreTotal: Int,
                               answerAudio: String?,
                               answerText: String?,
                               reserved1: String?,
                               status: Int,
                               listBean: ListBean) {
        // Every upload carries the activity's wrongBookId along with the item's score, total and
        // answer text.
        val observable = sSharedApi.UpDateIseScore(homeworkId,
                userId,
                questionId,
                score,
                scoreTotal,
                answerAudio,
                answerText,
                reserved1,
                status,
                mActivity.wrongBookId)
        observable.compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : ActivitySubscriber<UpdateSentenceBean?>(mActivity) {
                    override fun onResult(result: UpdateSentenceBean?) {
                        // Any code other than "0000" counts as failure: toast, close the loading
                        // dialog, flag the item and mData isNeedWait, and reset the cursor. This
                        // halts a running pass before NextCheckEvent is posted.
                        if (!TextUtils.equals("0000", result?.code)) {
                            Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                            if (mActivity.loadingDialog != null) {
                                if (mActivity.loadingDialog.isShowing) {
                                    mActivity.loadingDialog.dismissDialog()
                                }
                            }
                            mData.isNeedWait = true
                            listBean.isNeedWait = true
                            mCheckPosition = -1
                        } else {
                            // Success clears the item's flag and continues the pass only when one
                            // is running; uploads from dataChange leave the cursor at -1.
                            listBean.isNeedWait = false
                            if (mCheckPosition != -1) {
                                mCheckPosition += 1
                                checkUpdate()
                            }
                        }
                    }

                    // A network error is handled like a failure code: the item is flagged for a
                    // resend and the pass stops.
                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show()
                        if (mActivity.loadingDialog != null) {
                            if (mActivity.loadingDialog.isShowing) {
                                mActivity.loadingDialog.dismissDialog()
                            }
                        }

                        mCheckPosition = -1
                        mData.isNeedWait = true
                        listBean.isNeedWait = true
                    }
                })
    }

}
