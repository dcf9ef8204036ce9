/*
 * Displays one file named by a path extra, either as video in a Jzvd-based player or as a page in
 * an X5 web view, and holds audio focus while open. start puts the path and a video flag into the
 * intent, and initView reads them back to choose which view to show. A web load switches the
 * inherited state layout to success when the page finishes, or to error on a main-frame failure
 * through the Handler. Audio focus is re-requested if lost for good while paused. onDestroy
 * releases the focus, web view, players and pending callbacks.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class FileShowActivity extends BaseActivity {


    @BindView(R.id.web_view)
    X5WebView mWebView;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    private Handler mHandler = new Handler();
    private AudioManager mAudioManager;
    // 获取焦点监听器，用于监听焦点状态并重新请求
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
    // 标记 Activity 是否处于暂停状态
    private boolean isPaused = false;


    /**
     * Both extras are always set here, so the false default in initView applies only when the
     * activity is started some other way.
     */
    public static void start(Context context, String path, boolean isVideo) {
        Intent intent = new Intent(context, FileShowActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_file_show, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        // 调用通用配置方法
        CommonUtils.configureWebView(mWebView);

        String url = getIntent().getStringExtra("path");
        boolean isVideo = getIntent().getBooleanExtra("isVideo", false);
        // Video needs no page load, so the success view is shown at once instead of waiting for a
        // callback.
        if (isVideo) {
            mStateLayout.showSuccessView();
            mJzPlayer.setVisibility(View.VISIBLE);
            // These are static player settings, so they apply to every Jzvd player in the process:
            // playback position is not saved, and the normal orientation is portrait.
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // The path goes through encodeChineseInUrl before the player gets it, while the web
            // branch loads it unchanged.
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(url), "");
            mJzPlayer.startVideo();
        } else {
            // 显示 WebView
            mWebView.setVisibility(View.VISIBLE);

            mWebView.loadUrl(url);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 隐藏加载状态
                    if (mStateLayout != null) {
                        mStateLayout.showSuccessView();
                    }
                }

                // 错误处理
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    if (request.isForMainFrame()) { // 确保是主框架的错误
                        // 切换到主线程执行 UI 更新，防止异步回调线程不匹配
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mStateLayout != null) {
                                        mStateLayout.showErrorView(); // 显示加载失败状态的 StateLayout
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 定义焦点监听器
        mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // 处于暂停状态时焦点丢失，重新请求
                if (isPaused && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    requestAudioFocus();
                }
            }
        };
        // This must come after mAudioManager is assigned above, because requestAudioFocus calls
        // through it.
        requestAudioFocus();
    }

    // 请求音频焦点
    private void requestAudioFocus() {
        // 使用 STREAM_MUSIC 流类型
        mAudioManager.requestAudioFocus(mAudioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 使用瞬态焦点
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        // Releases every Jzvd player, not only mJzPlayer.
        Jzvd.releaseAllVideos();
        super.onDestroy();
        // 退出 Activity 时释放焦点
        mAudioManager.abandonAudioFocus(mAudioFocusListener);

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The focus listener reads this flag, which stays true until onResume clears it.
        isPaused = true;
        // Hands the pause to the Jzvd library so the current playback stops while the activity is
        // in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }


    /**
     * The view binding wires this to clicks on the back icon.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
