/*
 * Shows a hint dialog for one home exam, filled from the fragment arguments. If the exam cannot
 * start yet, it shows wait and back buttons and runs a countdown to the begin time. Otherwise it
 * shows the start button. On start, a per-exam preference flag decides between entering the exam
 * directly and first downloading the paper and extracting it in two stages. The countdown timer
 * lives in a field and is cancelled in onDestroyView. The progress dialog is created only inside
 * downloadPaper, before any download callback can use it.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lidroid.xutils.HttpUtils
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.bean.HomeExamRefreshEvent
import com.ly.seventeen_shuoba.ui.activity.ExamAutoPreActivity
import com.ly.seventeen_shuoba.utils.FileUtil
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.utils.MsgTimeUtils
import com.ly.seventeen_shuoba.utils.ZipExtractor
import com.ly.seventeen_shuoba.widget.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.io.File

class HomeExamHintDialogFragment : BaseKtDialogFragment() {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Only read in enterExam, where a value of 0 adds the deleteExam extra.
     */
    private var examState = 0
    /**
     * Set in downloadPaper and read later by the nested extraction callbacks, so it must stay
     * assigned until both extractions finish.
     */
    var downloadDir = "";
    var examinationId = 0//试卷id
    private var studentExamId = 0//学生考试id
    private var studentId = 0
    private var examClassInfoId = 0//考试考场index
    private var schoolId = 0
    private var url = ""
    private var title = ""
    /**
     * Assigned in downloadPaper before the download starts. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDialog: MessageDialog

    override fun getLayoutId(): Int {
        return R.layout.home_exam_hint_dialog_layout
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // A state of 0 means the exam has not opened yet: wait and back are shown and the
            // countdown runs. Any other value shows the start button at once.
            val state = arguments.getInt("state", 0)
            val beginTime = arguments.getString("beginTime")
            title = arguments.getString("title", "")
            url = arguments.getString("url", "")
            requireView().findViewById<TextView>(R.id.tv_title).setText(title)
            // Keeps only the first 16 characters of beginTime. A shorter non-null string makes
            // substring throw.
            requireView().findViewById<TextView>(R.id.tv_time).setText(beginTime?.substring(0, 16))
            studentExamId = arguments.getInt("studentExamId")
            examinationId = arguments.getInt("examinationId")
            examClassInfoId = arguments.getInt("examClassInfoId")
            studentId = arguments.getInt("studentId")
            schoolId = arguments.getInt("schoolId")
            examState = arguments.getInt("examState", 0)
            if (state == 0) {
                requireView().findViewById<TextView>(R.id.tv_wait).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_back).visibility = View.VISIBLE
                val startTime = MsgTimeUtils.getTime(beginTime)
                // The result of getTime is treated as seconds and converted to milliseconds. For
                // example, a start 90 seconds away gives an interval of about 90000. A past begin
                // time gives a negative interval, and CountDownTimer then calls onFinish as soon
                // as it starts.
                val interval = startTime.toLong() * 1000 - System.currentTimeMillis()
                startCountdown(interval)
            } else {
                requireView().findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.tv_start).setOnClickListener {
            // The key is the exam id as a string. It becomes true only after both extraction
            // stages complete, so an interrupted download or extraction leads to downloading
            // again.
            if (SharedPreferencesUtil.getBoolean2(context, examinationId.toString(), false)) {
                //已经下载
                enterExam()
            } else {
                //未下载
                downloadPaper()
            }

        }
        requireView().findViewById<TextView>(R.id.tv_back).setOnClickListener {
            dismiss()
        }
    }

    /**
     * 下载试卷
     */
    private fun downloadPaper() {
        // Downloads go under the app's internal files directory.
        downloadDir = context?.filesDir.toString() + "/exam/download/"
        val wwwFile = File(downloadDir)
        if (!wwwFile.exists()) {
            wwwFile.mkdirs()
        }
        // Takes everything after the first slash as the local file name, so "a/b.zip" becomes
        // "b.zip". With no slash, indexOf returns -1 and the whole url is used.
        val subIndex = url.indexOf("/")
        val subName = url.substring(subIndex + 1)
        val saveFile: String = downloadDir + subName
        val file = File(saveFile)
        //下载前先清除本地已下载的文件
        FileUtil.deleteDirectory(downloadDir + "/" + examinationId)
        file.delete()
        mDialog = MessageDialog(context)
        mDialog.setMessage("下载试卷中")
        mDialog.show()
        val httpUtils = HttpUtils()
        httpUtils.download(
            url,
            saveFile,
            true,
            true,
            object : RequestCallBack<File?>() {
                override fun onCancelled() {
                    super.onCancelled()
                    Toast.makeText(context, "试卷下载失败,请重新下载", Toast.LENGTH_SHORT).show()
                    if (mDialog.isShowing) mDialog.dismissSafely()
                }

                override fun onFailure(e: HttpException, s: String) {
                    Toast.makeText(context, "试卷下载失败,请重新下载", Toast.LENGTH_SHORT).show()
                    if (mDialog.isShowing) mDialog.dismissSafely()
                }

                // The downloaded archive is extracted into downloadDir and is expected to contain
                // "<examinationId>.zip". That inner archive is then extracted into
                // downloadDir/<examinationId>.
                override fun onSuccess(responseInfo: ResponseInfo<File?>) {
                    try {
                        val extractor = ZipExtractor()
                        extractor.setListener(object : ZipExtractor.ExtractListener {
                            override fun onExtracted() {
                                val secExtractor = ZipExtractor()
                                secExtractor.setListener(object : ZipExtractor.ExtractListener {
                                    override fun onExtracted() {
                                        Toast.makeText(
                                            context, "试卷资源解压完成,开始考试", Toast.LENGTH_SHORT
                                        ).show()
                                        // The downloaded flag is written only here, after the
                                        // inner extraction, and just before the exam is entered.
                                        SharedPreferencesUtil.putBoolean(
                                            context,
                                            examinationId.toString(),
                                            true
                                        )
                                        if (mDialog.isShowing) mDialog.dismissSafely()

                                        //开考
                                        enterExam()
                                    }
                                })
                                secExtractor.extractTo(
                                    File("$downloadDir/${examinationId}.zip"),
                                    downloadDir + "/" + examinationId
                                )
                            }
                        })
                        extractor.extractTo(file, downloadDir)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (mDialog.isShowing) mDialog.dismissSafely()
                        Toast.makeText(
                            context, "试卷解压失败,请重新下载", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Passes the exam identifiers to ExamAutoPreActivity, stores the current examinationId in
     * preferences, and then closes this dialog.
     */
    private fun enterExam() {
        val intent = Intent(activity, ExamAutoPreActivity::class.java).apply {
            putExtra("examinationId", examinationId)
            putExtra("examClassInfoId", examClassInfoId)
            putExtra("studentId", studentId)
            putExtra("isHomeExam", true)
            putExtra("schoolId", schoolId)
            putExtra("studentExamId", studentExamId)
            // When examState is not 0, the deleteExam extra is left out entirely.
            if (examState == 0) {
                putExtra("deleteExam", 0)
            }
        }
        SharedPreferencesUtil.putInt(context, "examinationId", examinationId)
        startActivity(intent)
        dismiss()

    }


    private fun startCountdown(interval: Long) {
        // Ticks every second, but onTick does nothing; only onFinish changes the UI.
        countDownTimer = object : CountDownTimer(interval, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // 倒计时结束时触发的操作
                try {
                    // The view can be null if the dialog's view has already been destroyed; the
                    // NullPointerException is caught and printed.
                    view!!.findViewById<TextView>(R.id.tv_wait).visibility = View.INVISIBLE
                    view!!.findViewById<TextView>(R.id.tv_back).visibility = View.INVISIBLE
                    view!!.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    // Tells subscribers that the exam state may have changed so they can refresh.
                    EventBus.getDefault().post(HomeExamRefreshEvent())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }.apply { start() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理倒计时实例
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
