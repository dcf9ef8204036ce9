/*
 * Runs the settings screen: three on/off switches whose states are kept in shared preferences, an
 * app version check, copying a contact email address, and a guided account deletion. The version
 * check is two requests in a row: checkAppVersion asks which entry of the update config applies to
 * this user, then checkUpdate reads that entry into the newVersion, downloadUrl and updateContent
 * fields, which showUpdateDialog and onRequestPermissionsResult read later. Account deletion is a
 * chain of dialogs (notice, SMS code request, code entry, final confirmation) that ends in
 * requestLogout. The userId read in initView is sent by both the version check and the deletion
 * request.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.AuthCodeBean
import com.ly.seventeen_shuoba.bean.DownLoadBean
import com.ly.seventeen_shuoba.bean.GrayVersionBean
import com.ly.seventeen_shuoba.bean.UpdateApkBean
import com.ly.seventeen_shuoba.bean.VersionBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.service.DownAPKService
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.permissionx.guolindev.PermissionX
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.RequestBody
import okhttp3.MediaType
import kotlinx.android.synthetic.main.activity_set.*
import qiu.niorgai.StatusBarCompat

class SetActivity : BaseActivity() {

    /**
     * Bound to the main looper, so runnables posted from the push SDK callbacks below run on the
     * UI thread, where Toasts can be shown.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by checkUpdate from the chosen config entry and read when the update dialog is shown,
     * possibly later from onRequestPermissionsResult; each stays empty until a check has returned
     * that entry.
     */
    var newVersion: String = ""
    /**
     * Filled by checkUpdate from the installed package's versionName just before the versions are
     * compared.
     */
    var currentVersion: String = ""
    var downloadUrl: String = ""
    var updateContent: String = ""
    /**
     * Read from preferences in initView; sent as text in the version request and converted to an
     * int for the deletion request.
     */
    private var userId: String = ""

    override fun reLoad() {
    }

    override fun getSuccView(): View {
        // Inflated without a parent, so layout parameters set on the root element of activity_set
        // are not applied at this point.
        return LayoutInflater.from(this)
            .inflate(R.layout.activity_set, null, false)
    }

    override fun initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite))
        mStateLayout.showSuccessView()
        // Must be loaded before any click can reach checkAppVersion or requestLogout, since both
        // send it.
        userId = SharedPreferencesUtil.getString2(this, "userId")
        // True is passed as the default for a flag never saved. The local var is captured by the
        // click lambda below and holds the current state between clicks, so each click flips it,
        // redraws the icon and writes it back.
        var voiceSwitch = SharedPreferencesUtil.getBoolean2(this,"voiceSwitch", true)
        if (voiceSwitch) {
            iv_click_switch.setImageResource(R.mipmap.voice_button_open)
        } else {
            iv_click_switch.setImageResource(R.mipmap.voice_button_close)
        }
        iv_click_switch.setOnClickListener {
            //声音开关状态
            voiceSwitch = !voiceSwitch
            if (voiceSwitch) {
                iv_click_switch.setImageResource(R.mipmap.voice_button_open)
            } else {
                iv_click_switch.setImageResource(R.mipmap.voice_button_close)
            }
            SharedPreferencesUtil.putBoolean(this,"voiceSwitch", voiceSwitch)
        }
        // Same pattern as the voice switch, kept under its own preference key.
        var scoreVoiceSwitch = SharedPreferencesUtil.getBoolean2(this,"scoreVoiceSwitch", true)
        if (scoreVoiceSwitch) {
            iv_score_switch.setImageResource(R.mipmap.voice_button_open)
        } else {
            iv_score_switch.setImageResource(R.mipmap.voice_button_close)
        }
        iv_score_switch.setOnClickListener {
            //声音开关状态
            scoreVoiceSwitch = !scoreVoiceSwitch
            if (scoreVoiceSwitch) {
                iv_score_switch.setImageResource(R.mipmap.voice_button_open)
            } else {
                iv_score_switch.setImageResource(R.mipmap.voice_button_close)
            }
            SharedPreferencesUtil.putBoolean(this,"scoreVoiceSwitch", scoreVoiceSwitch)
        }
        // Same local-state pattern, but each click also calls the push SDK to enable or disable
        // pushes.
        var pushSwitch = SharedPreferencesUtil.getBoolean2(this,"pushSwitch", true)
        if (pushSwitch) {
            iv_push_switch.setImageResource(R.mipmap.voice_button_open)
        } else {
            iv_push_switch.setImageResource(R.mipmap.voice_button_close)
        }
        iv_push_switch.setOnClickListener {
            //推送开关状态
            val mPushAgent = PushAgent.getInstance(this)
            // The icon and the stored flag change at once, before the SDK answers; the callbacks
            // only report a failure with a Toast.
            if (pushSwitch) {
                iv_push_switch.setImageResource(R.mipmap.voice_button_close)
                pushSwitch =false
                SharedPreferencesUtil.putBoolean(this,"pushSwitch", false)
                //关闭推送
                mPushAgent.disable(object : IUmengCallback {
                    override fun onSuccess() {
                        //调用成功
                        mainHandler.post {
                        }
                    }

                    override fun onFailure(s: String?, s1: String?) {
                        //调用失败
                        mainHandler.post {
                            Toast.makeText(this@SetActivity, "关闭推送失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                iv_push_switch.setImageResource(R.mipmap.voice_button_open)
                pushSwitch = true
                SharedPreferencesUtil.putBoolean(this,"pushSwitch", true)
                //开启推送
                mPushAgent.enable(object : IUmengCallback {
                    override fun onSuccess() {
                        //调用成功
                        mainHandler.post {
                        }
                    }

                    override fun onFailure(s: String?, s1: String?) {
                        //调用失败
                        mainHandler.post {
                            Toast.makeText(this@SetActivity, "开启推送失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
        }
        tv_version.text = "当前版本" +CommonUtils.getAppVersionName(this)
        rl_version.setOnClickListener {
            //请求服务器检查新版本
            checkAppVersion()
        }
        tv_back.setOnClickListener {
            finish()
        }


        rl_report.setOnClickListener {
            // Copies a fixed contact email address as plain text and confirms with a Toast;
            // nothing is sent from the app.
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("userName", "info@mail.example")
            cm.setPrimaryClip(myClip)
            Toast.makeText(this, "邮箱已复制", Toast.LENGTH_SHORT).show()
        }
        rl_delete_account.setOnClickListener {
            showCancelAccountDialog()
        }
    }

    /**
     * Blanks six login-related keys by writing empty strings; other keys, such as the switch flags
     * and schoolId, gradeId and classId, keep their values.
     */
    private fun clearLoginInfo() {
        SharedPreferencesUtil.putString(this, "auth", "")
        SharedPreferencesUtil.putString(this, "userId", "")
        SharedPreferencesUtil.putString(this, "username", "")
        SharedPreferencesUtil.putString(this, "password", "")
        SharedPreferencesUtil.putString(this, "phone", "")
        SharedPreferencesUtil.putString(this, "student", "")
    }

    /**
     * Sends the school, grade and class ids (0 when never saved), userId and installed version as
     * JSON. If the reply's Code is 0, its Data string is the key checkUpdate looks up; any other
     * Code, or a failed request, falls back to the "android" key, so the update check still runs.
     */
    private fun checkAppVersion() {
        // Only exceptions thrown while building the request, such as NameNotFoundException from
        // getPackageInfo, are caught here; network errors arrive in onFailure.
        try {
            val version = getAppVersionName()
            val gson = Gson()
            val json = GrayVersionBean(
                SharedPreferencesUtil.getInt2(this, "schoolId", 0),
                SharedPreferencesUtil.getInt2(this, "gradeId", 0),
                SharedPreferencesUtil.getInt2(this, "classId", 0),
                userId,
                version,
                2
            )
            val data = gson.toJson(json)
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data)
            sSharedApi.getClientVersion(body).compose(RxSchedulers.applySchedulers<UpdateApkBean>(null))
                .subscribe(object : ActivitySubscriber<UpdateApkBean>(null) {
                    override fun onResult(bean: UpdateApkBean) {
                        if (bean.Code == 0) {
                            checkUpdate(bean.Data)
                        } else {
                            checkUpdate("android")
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        checkUpdate("android")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * versionName can be null when the package declares none, hence the nullable return.
     */
    private fun getAppVersionName(): String? {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is handled. A grant shows the update dialog again only when an
        // earlier check left a downloadUrl and the stored versions differ as plain strings; a
        // denial shows a warning Toast.
        if (requestCode == 101) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(downloadUrl)) {
                    if (newVersion != currentVersion) {
                        showUpdateDialog(updateContent, downloadUrl)
                    }
                }
            } else {
                Toast.makeText(this, "权限被拒绝了,可能无法进行app更新", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 请求注销账号（需传入短信验证码）
     */
    private fun requestLogout(verifyCode: String) {
        // UserId is sent as a number; a userId that is empty or not numeric becomes 0.
        val body = JsonObject()
        body.addProperty("UserId", userId.toIntOrNull() ?: 0)
        body.addProperty("Verify", verifyCode)
        val formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
        sSharedApi.logout(formBody)
            .compose(RxSchedulers.applySchedulers<JsonObject>(this))
            .subscribe(object : ActivitySubscriber<JsonObject>(this) {
                override fun onResult(result: JsonObject) {
                    // Reads the code under "Code" or else "code"; when both are absent it becomes
                    // -1 and takes the failure branch. Both 0 and 200 count as success.
                    val code = (result.get("Code") ?: result.get("code"))?.asInt ?: -1
                    if (code == 0 || code == 200) {
                        // Login data is cleared before LoginActivity starts; NEW_TASK with
                        // CLEAR_TASK replaces the whole task, so this screen and everything
                        // beneath it are removed and Back cannot return to them.
                        clearLoginInfo()
                        Toast.makeText(this@SetActivity, "注销申请已生效，账号已进入30天注销冷静期", Toast.LENGTH_LONG).show()
                        startActivity(
                            Intent(this@SetActivity, LoginActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    } else {
                        // Shows the server's text, trying "Message" then "message", with a fixed
                        // text when neither is present.
                        val msg = result.get("Message")?.asString ?: result.get("message")?.asString ?: "注销失败，请稍后重试"
                        Toast.makeText(this@SetActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * 检查更新接口
     */
    private fun checkUpdate(key: String) {
        // Fetches one JSON object holding both a waitTime block and per-key version entries, and
        // handles the two parts independently.
        sSharedApi.requestDownLoadApk()
            .compose(RxSchedulers.applySchedulers<JsonObject>(this))
            .subscribe(object : ActivitySubscriber<JsonObject>(this) {
                override fun onResult(t: JsonObject) {
                    val tGson = Gson()
                    // toString turns the element back into JSON text so Gson can parse it into
                    // WaitTimeBean.
                    val result = t.get("waitTime").toString()
                    if (!TextUtils.isEmpty(result)) {
                        val waiTimeBean = tGson.fromJson(result, DownLoadBean.WaitTimeBean::class.java)
                        val lddc = waiTimeBean.lddc
                        val ldjz = waiTimeBean.ldjz
                        val ksyd = waiTimeBean.ksyd
                        val lddl = waiTimeBean.lddl
                        val la = waiTimeBean.la
                        // The six waitTime values are stored as ints under keys equal to their
                        // field names, overwriting the previous values on every check.
                        SharedPreferencesUtil.putInt(this@SetActivity, "lddc", lddc)
                        SharedPreferencesUtil.putInt(this@SetActivity, "ldjz", ldjz)
                        SharedPreferencesUtil.putInt(this@SetActivity, "ksyd", ksyd)
                        SharedPreferencesUtil.putInt(this@SetActivity, "lddl", lddl)
                        SharedPreferencesUtil.putInt(this@SetActivity, "la", la)
                        SharedPreferencesUtil.putInt(this@SetActivity, "fs", waiTimeBean.fs)
                    }

                    // Runs only when the reply has an entry for key, for example "android" after a
                    // failed first request; with no entry nothing is shown, not even the
                    // up-to-date Toast.
                    if (t.get(key) != null) {
                        val obString = t.get(key).toString()
                        val appVersionBean = tGson.fromJson(obString, VersionBean::class.java)
                        // The entry's values are kept in fields so the permission result path can
                        // show the same dialog later.
                        newVersion = appVersionBean.newVersion
                        downloadUrl = appVersionBean.downloadUrl
                        updateContent = appVersionBean.updateContent
                        try {
                            currentVersion = getAppVersionName()!!
                            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersion)) {
                                // Each dot-separated part is compared as an integer in turn, e.g.
                                // "2.3.1" is newer than "2.3.0", so the update is offered. A part
                                // that is not a digit makes it throw, the catch below takes it,
                                // and nothing is shown.
                                if (CommonUtils.compareVersion(newVersion, currentVersion) > 0) {
                                    // Storage permission is requested before the download is
                                    // offered. PermissionX explains the reason first and, for a
                                    // permanently denied permission, offers to open the system
                                    // settings; the update dialog appears only if all were
                                    // granted.
                                    val request = PermissionX.init(this@SetActivity)
                                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    request.explainReasonBeforeRequest()
                                    request.onExplainRequestReason { scope, deniedList ->
                                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便获取作答内容的截图。","去开启","取消")
                                    }
                                    request.onForwardToSettings { scope, deniedList ->
                                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限","去开启","取消")
                                    }
                                    request.request { allGranted, _, _ ->
                                        if (allGranted){
                                            showUpdateDialog(updateContent,downloadUrl)
                                        }else{
                                            Toast.makeText(this@SetActivity,"您未给予存储权限无法自动更新",Toast.LENGTH_LONG).show()
                                        }
                                    }
                                } else {
                                    Toast.makeText(this@SetActivity, "已经是最新版本了", Toast.LENGTH_SHORT).show()
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }


            })
    }

    /**
     * Not cancelable, so Back and outside taps do nothing and the user must pick a button.
     * Confirming hands the URL to DownAPKService in the "apk" extra and dismisses the dialog.
     */
    private fun showUpdateDialog(updateContent: String, downloadUrl: String) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.run {
            setTitle("版本更新")
            setMessage(updateContent)
            setCancelable(false)
            setPositiveButton("立即更新") { dialog: DialogInterface, _: Int ->
                val intentService = Intent(this@SetActivity, DownAPKService::class.java)
                intentService.putExtra("apk", downloadUrl)
                startService(intentService)
                dialog.dismiss()
            }
            setNegativeButton("取消") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            create().run {
                show()
            }
        }
    }

    /**
     * First step of account deletion. The message and checkbox are built in code and stacked
     * vertically; the padding values are in pixels.
     */
    private fun showCancelAccountDialog() {
        val checkBox = CheckBox(this).apply { text = "我已阅读并了解以上后果" }
        val msgText = TextView(this).apply {
            text = "注销后立即退出登录，暂时无法再次登录。\n\n已购买的会员、套餐、优惠券等服务立即失效，自动续费服务需同步取消。\n\n账号进入30天注销冷静期，期间可联系客服申请恢复。冷静期结束后，账号及个人信息将删除或匿名化，无法恢复。"
            // 0xFF333333 is a Long literal in Kotlin, so toInt() is needed to get the ARGB Int
            // that setTextColor takes.
            setTextColor(0xFF333333.toInt())
            setPadding(48, 16, 48, 0)
        }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(msgText)
            addView(checkBox)
        }
        // The positive button closes the dialog even when the box is unchecked, so after the
        // warning Toast the user has to open the notice again.
        AlertDialog.Builder(this)
            .setTitle("注销须知")
            .setView(layout)
            .setNegativeButton("再想想", null)
            .setPositiveButton("验证手机号") { _, _ ->
                if (checkBox.isChecked) {
                    requestAuthCode()
                } else {
                    Toast.makeText(this, "请先勾选确认已阅读注销须知", Toast.LENGTH_SHORT).show()
                }
            }
            .show()
    }

    /**
     * Uses the saved phone number; an empty one ends the flow with a Toast and no request. Only a
     * reply Code of 0 moves on to code entry, otherwise the server's message is shown.
     */
    private fun requestAuthCode() {
        val phone = SharedPreferencesUtil.getString2(this, "phone")
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "未找到当前绑定手机号，请联系客服处理", Toast.LENGTH_SHORT).show()
            return
        }
        sSharedApi.getAuthCode(phone, 15)
            .compose(RxSchedulers.applySchedulers<AuthCodeBean>(this))
            .subscribe(object : ActivitySubscriber<AuthCodeBean>(this) {
                override fun onResult(bean: AuthCodeBean) {
                    if (bean.getCode() == 0) {
                        showVerifyCodeDialog(phone)
                    } else {
                        Toast.makeText(this@SetActivity, bean.getMessage(), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * The entered code is trimmed; an empty code shows a Toast and, since the dialog closes on
     * click, the user must start again from the notice. A non-empty code is not checked here, only
     * passed on and sent with the deletion request.
     */
    private fun showVerifyCodeDialog(phone: String) {
        val etCode = EditText(this).apply {
            id = R.id.et_auth_code
            hint = "请输入短信验证码"
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            setSingleLine(true)
        }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 0, 48, 0)
            addView(etCode)
        }
        AlertDialog.Builder(this)
            .setTitle("验证手机号")
            .setMessage("验证码已发送至 $phone")
            .setView(layout)
            .setNegativeButton("取消", null)
            .setPositiveButton("下一步") { _, _ ->
                val code = etCode.text.toString().trim()
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                } else {
                    showLogoutDialog(code)
                }
            }
            .show()
    }

    /**
     * Last confirmation; only its positive button sends the deletion request, carrying the code
     * typed in the previous dialog.
     */
    private fun showLogoutDialog(verifyCode: String) {
        AlertDialog.Builder(this)
            .setTitle("确认注销账号？")
            .setMessage("注销后你将立即退出登录，已购买的会员、套餐及其他服务权益将失效。账号将进入30天注销冷静期，期满后将无法恢复。\n\n此操作请谨慎确认。")
            .setNegativeButton("再想想", null)
            .setPositiveButton("确认注销") { _, _ ->
                requestLogout(verifyCode)
            }
            .show()
    }

}
