/*
 * Hosts a web-page formula editor in an X5WebView. The fragment registers itself as the page's
 * AndroidWebView object and loads the editor. When the page finishes loading, it passes the
 * content and index arguments to window.initInputData. The page returns its result through
 * saveMathFormula, which posts a LatexEvent with the stored position and closes the dialog. The
 * back icon closes the dialog without sending an event.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.LatexEvent;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class KeyboardDialogFragment extends BaseDialogFragment {
  @BindView(R.id.webview)
  X5WebView mWebview;
  @BindView(R.id.iv_back)
  ImageView mIvBack;


  /**
   * This is -1 when the arguments carry no position.
   */
  private int mPosition;
  private String mContent;
  /**
   * The Handler is created when the fragment is constructed, so posted work runs on the looper of
   * the thread that built the fragment.
   */
  private Handler mHandlerChangeUI = new Handler();

  @Override
  protected void initViews() {
    Bundle arguments = getArguments();
    // getArguments() must not be null here, because the dereference has no guard.
    mContent = arguments.getString("content");
    // Every backslash is doubled, so a value containing \frac is stored as \\frac before it is put
    // into the JSON.
    if (!TextUtils.isEmpty(mContent)) mContent = mContent.replace("\\", "\\\\");
    String index = arguments.getString("index");
    mPosition = arguments.getInt("position", -1);
    // The object is registered before loadUrl so that the page's scripts can reach saveMathFormula
    // on that load.
    mWebview.addJavascriptInterface(this, "AndroidWebView");
    CommonUtils.configureWebView(mWebview);
    mWebview.loadUrl("https://app.example/#/mathFormula");
    mWebview.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // unbind sets mWebview to null, so a page that finishes loading after the dialog has
        // closed is left alone.
        if (mWebview != null) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("content", mContent);
          jsonObject.put("index", index);
          // escape single quotes so the JSON stays inside the JS string literal
          String oh = "javascript:window.initInputData(" + "'" + jsonObject.toString().replace("'", "\\'") + "'" + ")";
          mWebview.evaluateJavascript(oh, null);
        }
      }
    });
    mIvBack
      .setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dismiss();
        }
      });
  }

  @JavascriptInterface
  public void saveMathFormula(String mathML) {
    // Page script calls this method through the bridge, and the post moves the event and the
    // dismiss onto the Handler's thread.
    mHandlerChangeUI.post(() -> {
      EventBus.getDefault().post(new LatexEvent(mathML, mPosition));
      dismiss();
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_katex;
  }
}
