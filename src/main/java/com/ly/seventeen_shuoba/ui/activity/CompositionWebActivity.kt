/*
 * Shows a writing-assignment web page for the stored user and a given homework id, and registers
 * itself as the page's JavaScript bridge so the page can report a finished upload. The web client
 * switches the inherited state layout to content when a page finishes loading, or to the error
 * view when the main frame fails. The error switch is posted through mHandler, whose pending
 * callbacks are dropped in onDestroy. The screen closes when the page calls uploadSuccess, which
 * first broadcasts ClickUploadSuccess, or when a ClickEndEvent is delivered.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickEndEvent
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_login_web.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CompositionWebActivity : BaseActivity() {
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity, normally the main thread; error-view updates are queued through it.
     */
    val mHandler = Handler()

    companion object {
        fun start(context: Context, homeworkId: String) {
            val intent = Intent(context, CompositionWebActivity::class.java)
            intent.putExtra("homeworkId", homeworkId)
            context.startActivity(intent)

        }

        @JvmStatic
        fun show(context: Context, homeworkId: String) {
            start(context, homeworkId)
        }
    }

    override fun getSuccView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_login_web, null, false)
    }

    override fun initView() {
        // Exposes this activity's @JavascriptInterface methods, here only uploadSuccess, to page
        // script as AndroidWebView. It is registered before loadUrl so the first page already sees
        // it.
        web_view.addJavascriptInterface(this, "AndroidWebView")
        CommonUtils.configureWebView(web_view)

        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (stateLayout != null) {
                    stateLayout?.showContentView()
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only a failure of the page itself shows the error view; failed images, scripts
                // or other subresources leave the content view as it is.
                if (request.isForMainFrame) {
                    mHandler.post {
                        if (stateLayout != null) {
                            stateLayout?.showErrorView()
                        }
                    }
                }
            }
        }
        val userId = SharedPreferencesUtil.getString2(this, "userId")
        // A missing extra makes this null, which the URL template then writes as the text null.
        val homeworkId = intent.getStringExtra("homeworkId")
        // userId is the string that LoginWebActivity stores under the same key; both values are
        // put into the fragment query unencoded.
        web_view.loadUrl("https://learning.example/edu-student/#/writing_m?userId=$userId&homeworkId=$homeworkId")
    }

    override fun getEventBusState() = true

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued error-view update so none runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onEvent(event: ClickEndEvent) {
        finish()
    }

    /**
     * Reloads whatever URL is current instead of rebuilding the start URL.
     */
    override fun reLoad() {
        if (web_view != null) {
            web_view.reload()
        }
    }

    @JavascriptInterface
    fun uploadSuccess() {
        // The event is posted before finish so that other screens learn of the upload even though
        // this one is closing.
        EventBus.getDefault().post(ClickUploadSuccess())
        finish()
    }
}
