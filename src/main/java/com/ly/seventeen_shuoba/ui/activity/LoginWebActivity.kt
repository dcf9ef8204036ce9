/*
 * Runs a web login page. When the page passes a JSON user record to getUserInfo, the activity
 * saves the record's fields to shared preferences, opens NewMainActivity and closes itself. Before
 * loading, initView checks whether a student name is stored. With none it disables the cache and
 * wipes cookies; otherwise it prefers cached content. As in the other web screens, the client
 * switches the state layout between content and error, posting error updates through mHandler,
 * whose pending callbacks are cleared on destroy.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.NewLoginBean
import com.ly.seventeen_shuoba.bean.WebLoginSuccessEvent
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_login_web.*
import org.greenrobot.eventbus.EventBus

class LoginWebActivity : BaseActivity() {
    val mHandler = Handler()

    @JavascriptInterface
    fun getUserInfo(data: String) {
        // Called from page script as AndroidWebView.getUserInfo; Gson maps the JSON onto
        // NewLoginBean, and every value stored below comes from that bean.
        val bean = Gson().fromJson(data, NewLoginBean::class.java)
        val oldVip = bean.getOldVip()
        val remainDay = bean.getRemainDay()
        val userId = bean.getUserId()
        val loginDays = bean.getLoginDays()
        val userClassList = bean.getUserClassList()
        // Only the first class entry is used. With an empty list, clazz and school are blanked and
        // classId and schoolId become -1, but gradeId, classname, gradeName and StudentLevel keep
        // whatever values were stored before.
        if (userClassList.size > 0) {
            SharedPreferencesUtil.putInt(this@LoginWebActivity, "classId", userClassList[0].getClassId())
            SharedPreferencesUtil.putInt(this@LoginWebActivity, "schoolId", userClassList[0].getSchoolId())
            SharedPreferencesUtil.putInt(this@LoginWebActivity, "gradeId", userClassList[0].getGradeId())
            val gradeName = bean.getUserClassList()[0].getGradeName()
            val className = bean.getUserClassList()[0].getClassName()
            // Grade and class names are joined with no separator; for example "一年级" and "2班" give
            // "一年级2班".
            SharedPreferencesUtil.putString(this@LoginWebActivity, "clazz", gradeName + className)
            SharedPreferencesUtil.putString(this@LoginWebActivity, "classname", "$gradeName")
            SharedPreferencesUtil.putString(this@LoginWebActivity, "gradeName", className)
            // The six primary-school grade names give StudentLevel 0. Any other name gives 1, and
            // so does a null name, since TextUtils.equals accepts null.
            if (TextUtils.equals(
                    "一年级",
                    gradeName
                ) || TextUtils.equals("二年级", gradeName) || TextUtils.equals("三年级", gradeName)
                || TextUtils.equals("四年级", gradeName) || TextUtils.equals("五年级", gradeName)
                || TextUtils.equals("六年级", gradeName)
            ) {
                SharedPreferencesUtil.putInt(this@LoginWebActivity, "StudentLevel", 0)
            } else {
                //初高中
                SharedPreferencesUtil.putInt(this@LoginWebActivity, "StudentLevel", 1)
            }
            SharedPreferencesUtil.putString(
                this@LoginWebActivity,
                "school",
                bean.getUserClassList()[0].getSchoolName()
            )
        } else {
            SharedPreferencesUtil.putString(this@LoginWebActivity, "clazz", "")
            SharedPreferencesUtil.putString(this@LoginWebActivity, "school", "")
            SharedPreferencesUtil.putInt(this@LoginWebActivity, "classId", -1)
            SharedPreferencesUtil.putInt(this@LoginWebActivity, "schoolId", -1)
        }
        SharedPreferencesUtil.putString(this@LoginWebActivity, "student", bean.getUserRealName())
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "LimitServiceTime", bean.LimitServiceTime)
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "vip", bean.getVip())
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "oldVip", oldVip)
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "remainDay", remainDay)
        // Stored as a string through the template; CompositionWebActivity reads this key to build
        // its URL.
        SharedPreferencesUtil.putString(this@LoginWebActivity, "userId", "$userId")
        SharedPreferencesUtil.putString(this@LoginWebActivity, "kfUserName", bean.getUserName())
        SharedPreferencesUtil.putString(this@LoginWebActivity, "gender", bean.HeadImage)
        SharedPreferencesUtil.putString(this@LoginWebActivity, "phone", bean.Phone)
        SharedPreferencesUtil.putString(this@LoginWebActivity, "token", bean.Token)
        // Fixed at 2 for logins made through this web page.
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "loginType", 2)
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "isBindPhone", bean.getIsBindPhone())
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "vipCount", bean.getVipCount())
        SharedPreferencesUtil.putBoolean(this@LoginWebActivity, "threeType", bean.IsBindThreeAssistants)
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "loginDays", loginDays)
        SharedPreferencesUtil.putInt(this@LoginWebActivity, "isBindTeacher", bean.getIsBind())
        SharedPreferencesUtil.putString(this@LoginWebActivity, "TeachingMaterialName", bean.getTeachingMaterialName())
        val intent = Intent(this@LoginWebActivity, NewMainActivity::class.java)
        // The main screen receives IsBindThreeAssistants under the extra name type, the same value
        // that is stored as threeType above.
        intent.putExtra("type", bean.IsBindThreeAssistants)
        startActivity(intent)
        // The event is posted after the main screen has been started and before this screen
        // finishes.
        EventBus.getDefault().post(WebLoginSuccessEvent())
        finish()
    }

    companion object {
        @JvmStatic
        fun show(context: Context) {
            start(context)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, LoginWebActivity::class.java))
        }
    }

    override fun getSuccView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_login_web, null, false)
    }

    override fun initView() {
        web_view.addJavascriptInterface(this, "AndroidWebView")
        CommonUtils.configureWebView(web_view)
        val student = SharedPreferencesUtil.getString2(this, "student")
        // An empty student name means no earlier login data is kept. The page then loads fresh,
        // without cache or cookies, so no previous session can be reused.
        if (TextUtils.isEmpty(student)) {
            web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // The sync manager instance is created first because the pre-21 branch later calls
            // CookieSyncManager.getInstance to sync.
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            // Both branches remove session cookies and all other cookies. API 21 and newer persist
            // the removal with flush; older versions use the sync manager.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null)
                cookieManager.removeAllCookie()
                cookieManager.flush()
            } else {
                cookieManager.removeSessionCookies(null)
                cookieManager.removeAllCookie()
                CookieSyncManager.getInstance().sync()
            }
        } else {
            // With a stored student name, cached copies are used even when stale, and the network
            // is used only for pages not in the cache.
            web_view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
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
                if (request.isForMainFrame) {
                    mHandler.post {
                        if (stateLayout != null) {
                            stateLayout?.showErrorView()
                        }
                    }
                }
            }
        }
        // The login flow finishes only if the loaded page calls back into getUserInfo; nothing
        // else on this screen saves the user or leaves it.
        web_view.loadUrl("https://auth.provider.example/auth/proxy?clientId=YOUR_CLIENT_ID&serviceUrl=https://web.learning.example/dataVerification/dataVerification.html?pageType=app")
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun reLoad() {
        // Reloads the current page, which after redirects can differ from the start URL.
        if (web_view != null) {
            web_view.reload()
        }
    }
}
