/*
 * Hosts a landscape web chat for one role-play question: initView turns the launch JSON and stored
 * credentials into a login payload, loads it into an X5 web view, and exposes this activity to
 * page scripts as AndroidWebView. The page calls back to ask for recording permission, to pick an
 * image and to end the question, and gets its answers through window.* script calls. Picked images
 * go from openCamera through PictureFragment to onActivityResult and upOssFile, which hands the
 * OSS URL to the page. mHandler moves bridge and upload callbacks onto the main thread, and
 * mIsError ties the web client's error and finish callbacks to reLoad.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiConversationBean;
import com.ly.seventeen_shuoba.bean.AiConversationWebBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess;
import com.ly.seventeen_shuoba.bean.PostAudioUrlEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AiConversationHorizontalActivity extends BaseActivity {
   /**
    * Request codes handed to PictureFragment in openCamera and matched again in onActivityResult,
    * so the two places must use the same values.
    */
   public static final int CAMERA_QUEST = 903;
   public static final int CHOOSE_QUEST = 902;
   /**
    * Login entry page: initView appends the web bean JSON as is after t=, and isChatOrigin
    * compares page origins against its scheme, host and port.
    */
   private static final String CHAT_URL = "https://chat.example/aichat/#/jumpLogin?t=";
   /**
    * Created along with the activity, so it posts onto the main thread; bridge methods and upload
    * callbacks use it for UI and web view work, and onDestroy empties its queue.
    */
   private Handler mHandler = new Handler();
   /**
    * Set once a main-frame load fails, so a later onPageFinished does not replace the error screen
    * with content; reLoad clears it before reloading.
    */
   private boolean mIsError;
   @BindView(R.id.video_view)
   FrameLayout mVideoView;
   @BindView(R.id.web_view)
   X5WebView mWebView;
   private PictureFragment mPictureFragment;
   private String mUserId;
   /**
    * Full-screen view the page asked to show, hosted inside mVideoView, together with its
    * callback; xCustomView is non-null only while such a view is attached.
    */
   private View xCustomView;
   private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;

   /**
    * Returns the text after the last dot, so "/sdcard/a.jpg" gives "jpg"; with no dot lastIndexOf
    * is -1, so the whole path comes back.
    */
   private String getFileType(String path) {
      return path.substring(path.lastIndexOf(".") + 1);
   }

   /**
    * Matches an origin against CHAT_URL by scheme, by host ignoring case, and by port. CHAT_URL
    * has no explicit port, so its getPort() is -1, and an origin written with ":443" gives 443 and
    * does not match.
    */
   private boolean isChatOrigin(Uri origin) {
      if (origin == null) {
         return false;
      }
      Uri chat = Uri.parse(CHAT_URL);
      return TextUtils.equals(chat.getScheme(), origin.getScheme()) && chat.getHost() != null && chat.getHost().equalsIgnoreCase(origin.getHost()) && chat.getPort() == origin.getPort();
   }

   public static void show(Context context, String json) {
      Intent intent = new Intent(context, AiConversationHorizontalActivity.class);
      intent.putExtra("json", json);
      context.startActivity(intent);
   }

   private void upOssFile(final String path) {
      // The key has the shape external/<yyyyMMdd>/<userId>/<millis>.<ext>; the date part and the
      // millis part come from two separate clock reads.
      final String objectKey = "external/" + (new SimpleDateFormat("yyyyMMdd", Locale.CHINA)).format(new Date(System.currentTimeMillis())) + "/" + this.mUserId + "/" + System.currentTimeMillis() + "." + this.getFileType(path);
      OssUploader.getInstance(this).uploadToOss(this, path, objectKey, new StatusCallback() {
         // onFinish shows the upload-failed toast, posted through mHandler so it appears on the
         // main thread whatever thread runs this callback.
         @Override
         public void onFinish() {
            AiConversationHorizontalActivity.this.mHandler.post(new Runnable() {
               @Override
               public void run() {
                  Toast.makeText(AiConversationHorizontalActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
               }
            });
         }

         @Override
         public void onProgress(int progress) {
         }

         // onStart passes the object's public URL to the page's window.saveImage; JSONObject.quote
         // turns it into a quoted, escaped JavaScript string literal, and the post keeps
         // evaluateJavascript on the main thread.
         @Override
         public void onStart() {
            AiConversationHorizontalActivity.this.mHandler.post(new Runnable() {
               @Override
               public void run() {
                  try {
                     StringBuilder script = new StringBuilder();
                     script.append("javascript:window.saveImage(");
                     script.append(JSONObject.quote("https://oss.files.example/" + objectKey));
                     script.append(")");
                     AiConversationHorizontalActivity.this.mWebView.evaluateJavascript(script.toString(), null);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            });
         }
      });
   }

   /**
    * Called from page script; posts ClickUploadSuccess on the default EventBus straight from the
    * calling thread, without going through mHandler.
    */
   @JavascriptInterface
   public void endQuestion() {
      EventBus.getDefault().post(new ClickUploadSuccess());
   }

   /**
    * Called from page script. Requests storage and microphone permissions on the main thread,
    * showing the reason dialog first and offering the settings page for permissions that can no
    * longer be requested; the page gets window.canRecord(true) only when all three are granted,
    * otherwise window.canRecord(false).
    */
   @JavascriptInterface
   public void getRecordPermission() {
      this.mHandler.post(new Runnable() {
         @Override
         public void run() {
            PermissionBuilder builder = PermissionX.init(AiConversationHorizontalActivity.this).permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
            builder.explainReasonBeforeRequest();
            builder.onExplainRequestReason(new ExplainReasonCallback() {
               @Override
               public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                  scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
               }
            });
            builder.onForwardToSettings((scope, deniedList) -> {
               scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
            });
            builder.request((allGranted, grantedList, deniedList) -> {
               if (allGranted) {
                  AiConversationHorizontalActivity.this.mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
               } else {
                  AiConversationHorizontalActivity.this.mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
               }
            });
         }
      });
   }

   @Override
   protected View getSuccView() {
      return LayoutInflater.from(this).inflate(R.layout.activity_ai_conversation_horizontal, null, false);
   }

   @Override
   protected void initView() {
      String json = this.getIntent().getStringExtra("json");
      this.mUserId = SharedPreferencesUtil.getString(this, "userId");
      String token = SharedPreferencesUtil.getString(this, "token");
      String auth = SharedPreferencesUtil.getString(this, "auth");
      Gson gson = new Gson();
      AiConversationBean bean = gson.fromJson(json, AiConversationBean.class);

      // Find the current user in the sign-in list
      AiConversationBean.SignInListBean signIn = null;
      // Takes the first entry whose StudentId equals mUserId from SharedPreferences; if none
      // matches, signIn stays null and the page is never loaded.
      for (int i = 0; i < bean.signInList.size(); ++i) {
         AiConversationBean.SignInListBean candidate = bean.signInList.get(i);
         if (TextUtils.equals(this.mUserId, candidate.StudentId)) {
            signIn = candidate;
            break;
         }
      }

      if (signIn != null) {
         // The payload combines the matched student's id, number and name, the stored token and
         // auth, and the lesson fields from the launch JSON, with a rolePlay route that carries
         // rolePlayQuestionId.
         AiConversationWebBean.ToBean.QueryBean queryBean = new AiConversationWebBean.ToBean.QueryBean(bean.rolePlayQuestionId);
         AiConversationWebBean.ToBean toBean = new AiConversationWebBean.ToBean("rolePlay", queryBean);
         AiConversationWebBean webBean = new AiConversationWebBean(signIn.StudentId, bean.rolePlayQuestionMappingId, signIn.StudentNo, token, "student", signIn.StudentName, bean.lessonId, bean.lessonDetailId, auth, bean.prepareKitId, toBean);
         json = gson.toJson(webBean);
         // Makes this activity's @JavascriptInterface methods callable from page script under the
         // name AndroidWebView.
         this.mWebView.addJavascriptInterface(this, "AndroidWebView");
         CommonUtils.configureWebView(this.mWebView);
         StringBuilder url = new StringBuilder();
         url.append(CHAT_URL);
         url.append(json);
         this.mWebView.loadUrl(url.toString());
         this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
               // Shows the page content only while no main-frame error is recorded, so a failed
               // load keeps the error screen up.
               if (!AiConversationHorizontalActivity.this.mIsError) {
                  StateLayout stateLayout = AiConversationHorizontalActivity.this.mStateLayout;
                  if (stateLayout != null) {
                     stateLayout.showCustom();
                  }
               }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
               super.onReceivedError(view, request, error);
               // Failures of sub-resources such as images are ignored; only a failure of the main
               // document switches to the error screen and sets mIsError.
               if (request.isForMainFrame()) {
                  AiConversationHorizontalActivity.this.mHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        StateLayout stateLayout = AiConversationHorizontalActivity.this.mStateLayout;
                        if (stateLayout != null) {
                           stateLayout.showError();
                        }

                        AiConversationHorizontalActivity.this.mIsError = true;
                     }
                  });
               }

            }
         });
         this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
               return super.onConsoleMessage(message);
            }

            // Undoes onShowCustomView: detaches and clears xCustomView, hides mVideoView, tells
            // the stored callback, and shows the web view again; it does nothing when no custom
            // view is attached.
            @Override
            public void onHideCustomView() {
               super.onHideCustomView();
               if (AiConversationHorizontalActivity.this.xCustomView == null) {
                  return;
               }

               AiConversationHorizontalActivity.this.xCustomView.setVisibility(View.GONE);
               AiConversationHorizontalActivity.this.mVideoView.removeView(AiConversationHorizontalActivity.this.xCustomView);
               AiConversationHorizontalActivity.this.xCustomView = null;
               AiConversationHorizontalActivity.this.mVideoView.setVisibility(View.GONE);
               AiConversationHorizontalActivity.this.xCustomViewCallback.onCustomViewHidden();
               AiConversationHorizontalActivity.this.mWebView.setVisibility(View.VISIBLE);
            }

            // Confirms every alert at once and returns true, so no dialog appears and the page
            // script carries on.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
               result.confirm();
               return true;
            }

            // On API 21 and up, requests from the CHAT_URL origin are granted every resource they
            // ask for and all others are denied; below 21 the request gets no answer.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
               if (Build.VERSION.SDK_INT >= 21) {
                  if (AiConversationHorizontalActivity.this.isChatOrigin(request.getOrigin())) {
                     request.grant(request.getResources());
                  } else {
                     request.deny();
                  }
               }

            }

            // Hides the web view and hosts the page's full-screen view in mVideoView; if one is
            // already attached, the new one is refused at once through its callback.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
               super.onShowCustomView(view, callback);
               AiConversationHorizontalActivity.this.mWebView.setVisibility(View.GONE);
               if (AiConversationHorizontalActivity.this.xCustomView != null) {
                  callback.onCustomViewHidden();
               } else {
                  AiConversationHorizontalActivity.this.mVideoView.addView(view);
                  AiConversationHorizontalActivity.this.xCustomView = view;
                  AiConversationHorizontalActivity.this.xCustomViewCallback = callback;
                  AiConversationHorizontalActivity.this.mVideoView.setVisibility(View.VISIBLE);
               }
            }
         });
      } else {
         // Reached when no sign-in entry matches the stored userId, so the page stays unloaded.
         Toast.makeText(this, "该学生未在签到名单内", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // CHOOSE_QUEST and CAMERA_QUEST are passed to the picture fragment. Only the first selected
      // item is uploaded.
      if ((requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST) && resultCode == RESULT_OK) {
         String path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
         this.upOssFile(path);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Drops every pending runnable, so queued toasts, scripts and permission requests do not run
      // after the activity is destroyed.
      this.mHandler.removeCallbacksAndMessages(null);
   }

   /**
    * Closes the screen whenever a ClickEndEvent is posted on the default bus.
    */
   @Subscribe
   public void onEvent(ClickEndEvent event) {
      this.finish();
   }

   /**
    * Called from page script. Reuses a single PictureFragment, set up for one picture and given
    * the same request codes that onActivityResult checks.
    */
   @JavascriptInterface
   public void openCamera() {
      this.mHandler.post(new Runnable() {
         @Override
         public void run() {
            if (AiConversationHorizontalActivity.this.mPictureFragment == null) {
               AiConversationHorizontalActivity.this.mPictureFragment = new PictureFragment();
            }

            Bundle bundle = new Bundle();
            bundle.putInt("choose", CHOOSE_QUEST);
            bundle.putInt("camera", CAMERA_QUEST);
            bundle.putInt("number", 1);
            AiConversationHorizontalActivity.this.mPictureFragment.setArguments(bundle);
            AiConversationHorizontalActivity.this.mPictureFragment.show(AiConversationHorizontalActivity.this.getSupportFragmentManager(), null);
         }
      });
   }

   /**
    * Clears mIsError before reloading, so the next successful onPageFinished shows the content
    * again.
    */
   @Override
   protected void reLoad() {
      this.mIsError = false;
      this.mWebView.reload();
   }

   @Override
   public boolean getEventBusState() {
      return true;
   }

   @Override
   public boolean getOrientationPortrait() {
      return false;
   }

   /**
    * Forwards an audio URL to window.getAndroidAudio as a quoted JavaScript string. With
    * EventBus's default thread mode this runs on the posting thread, not through mHandler.
    */
   @Subscribe
   public void onEvent(PostAudioUrlEvent event) {
      WebView webView = this.mWebView;
      StringBuilder script = new StringBuilder();
      script.append("javascript:window.getAndroidAudio(");
      script.append(JSONObject.quote(event.url));
      script.append(")");
      webView.evaluateJavascript(script.toString(), null);
   }
}
