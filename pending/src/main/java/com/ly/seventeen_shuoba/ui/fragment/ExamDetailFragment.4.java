package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.drawable.PaintDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;
import com.ly.seventeen_shuoba.widget.DensityUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷详情Fragment
 */

public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {

    @BindView(2131297249)
    RecyclerView mRvType35Images;
    @BindView(2131298579)
    MyProgressBar mProgressReplayType36;

    @BindView(2131297201)
    NestedScrollView mNestedScrollView;
    @BindView(2131296869)
    X5WebView mWebComprehension;
    @BindView(2131296868)
    LinearLayout mLlText;
    @BindView(2131297169)
    LinearLayout mLlListener;
    @BindView(2131297167)
    NestedScrollView mScrollview;
    @BindView(2131296852)
    RecyclerView mRvPicListener;
    @BindView(2131296867)
    TextView mTvComprehension;
    @BindView(2131296866)
    TextView mTvComprehensionTitle;
    @BindView(2131297164)
    LinearLayout mLlPlay;
    @BindView(2131296857)
    LinearLayout mLlBottom;
    @BindView(2131297163)
    LinearLayout mLlOption;
    @BindView(2131297095)
    ImageView mIvClose;

    @BindView(2131297196)
    PDFView mPdfComprehension;

    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    // 是否正在录音
    public boolean mIsRecoder;
    private int mType;
    private Handler mHandler = new Handler();
    private String mUserId;
    private String mAnswerAudio;
    private File mAudioFile;
    private ValueAnimator mValueAnimator;
    private boolean mIsReplaying;
    private ValueAnimator mValueAnimator1;
    // 是否已展开
    private boolean mIsUp;

    private SoftKeyboardHelper mKeyboardUtil;
    private PopupWindow mPopupWindow;
    private int mKeyboardHeight;
    private ExamActivity mExamActivity;
    /**
     * -1 means no sub-question has been opened yet.
     */
    private int mLayoutPosition = -1;
    List<ItemViewHolder> mClickList = new ArrayList<>();
    boolean mCanClick = true;
    // 是否存在下一个未答的选项
    private boolean mIsNext;
    private boolean mCanRecorder = false;
    private Handler mHandlerClick = new Handler();
    boolean mComprehensionAnimationRunning;
    private int mBottomPosition;
    private long mRecordStartTime;
    private long mRecordEndTime;
    @BindView(2131296851)
    EditText mEtType36;
    @BindView(2131297180)
    LinearLayout mLlRecoderType36;
    @BindView(2131297179)
    LinearLayout mLlRecoderAgainType36;
    @BindView(2131297059)
    RelativeLayout mRlComprehension;
    @BindView(2131296743)
    RelativeLayout mRlBottomType36;
    @BindView(2131297177)
    LinearLayout mLlReplayType36;
    @BindView(R.id.iv_recoder_text_type36)
    ImageView mIvRecoderTextType36;
    @BindView(R.id.iv_recoder_again_type36)
    ImageView mIvRecoderAgainType36;
    @BindView(R.id.iv_replay_text_type36)
    ImageView mIvReplayTextType36;

    private boolean mIsClick;

    /**
     * 设置阅读理解部分
     */
    private void initComprehension() {
        // Without a bean nothing is bound and no listeners are set.
        if (mType12Bean == null) {
            return;
        }
        // Type 54 passes an empty string, so no direction image is bound for it.
        ImageListAdapter2.bind(mRvType35Images,mType == 54 ? "" : mType12Bean.getDirectionImage());
        // With no sub-question audio, the listening area and the text block are both hidden.
        // Otherwise the player is set up and the comprehension block is pulled up to the top.
        if (TextUtils.isEmpty(mType12Bean.getSubQuestionAudio())) {
            mNestedScrollView.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
        } else {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.VISIBLE);
            mRvPicListener.setVisibility(View.GONE);
            // 初始化音频播放
            initMusic();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mNestedScrollView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mRlComprehension.getLayoutParams();
            layoutParams2.topMargin = 0;
            mRlComprehension.setLayoutParams(layoutParams2);

        }



        String title = mType12Bean.getPartSubName();
        String comprehension = mType12Bean.getSubQuestionContent();

        // Types 134 and 129 render the content in the WebView rather than as HTML text in the
        // TextView.
        if (mType == 134 || mType == 129) {
            mTvComprehension.setVisibility(View.GONE);
            mWebComprehension.setVisibility(View.VISIBLE);
            CommonUtils.configureWebView(mWebComprehension);
            mWebComprehension.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    resizeComprehensionWebView();
                    // onPageFinished may run when there is no state layout, so the null case is
                    // skipped.
                    if (getStateLayout() != null) {
                        getStateLayout().showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only a main-frame failure switches to the error state; a failed image or
                    // other sub-resource leaves the page shown. The switch is posted to mHandler
                    // rather than made inside the callback.
                    if (request.isForMainFrame() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getStateLayout().showError();
                            }
                        });

                    }
                }
            });
            // The content is inserted as the body without change. The viewport fixes the width to
            // the device and turns off zoom, and the style keeps a margin on images floated left
            // or right.
            String htmlData = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                    "user-scalable=no\">" +
                    "<style>" +
                    "   body { font-size: 16px; line-height: 1.5; color: #333; padding: 15px; }" +
                    "   img {\n" +
                    "        margin-top: 10px !important;\n" +
                    "        margin-bottom: 10px !important;\n" +
                    "      }\n" +
                    "      img[style*='float: left'] {\n" +
                    "        float: left;\n" +
                    "        margin-right: 12px !important;\n" +
                    "      }\n" +
                    "      img[style*='float: right'] {\n" +
                    "        float: right;\n" +
                    "        margin-left: 12px !important;\n" +
                    "      }" +
                    "   p { margin-bottom: 10px; }" +
                    "</style></head><body>" + comprehension + "</body></html>";

            // With a null base URL, relative links in the content have nothing to resolve against.
            mWebComprehension.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else {
            CommonUtils.setHtmlText(comprehension, mTvComprehension);
        }

        // 判断类型
        if (!TextUtils.isEmpty(mType12Bean.ArticleHtml)) {
            mTvComprehension.setVisibility(View.GONE);
            mWebComprehension.setVisibility(View.VISIBLE);
            CommonUtils.configureWebView(mWebComprehension);
            mWebComprehension.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    resizeComprehensionWebView();
                    if (getStateLayout() != null) {
                        getStateLayout().showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getStateLayout().showError();
                            }
                        });

                    }
                }
            });

            mWebComprehension.loadUrl(mType12Bean.ArticleHtml);
        } else if (!TextUtils.isEmpty(mType12Bean.ArticlePdf)) {
            // 短文章判断类型 ArticlePdf
            mScrollview.setVisibility(View.GONE);
            mPdfComprehension.setVisibility(View.VISIBLE);
            String Url = mType12Bean.ArticlePdf;
            try {
                // URLEncoder follows form encoding and turns spaces into "+", which a URL path
                // does not read as a space, so "+" is swapped for "%20". Only the last path
                // segment is encoded, so the slashes stay: ".../a b.pdf" becomes ".../a%20b.pdf".
                // If encoding throws, Url stays unencoded.
                Url = Url.substring(0, Url.lastIndexOf("/") + 1) + URLEncoder.encode(Url.substring(Url.lastIndexOf("/") +
                        1), "UTF-8").replace("+", "%20");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // lastName keeps its leading slash, for example "/a%20b.pdf", and it is taken from the
            // encoded Url, so md5FileName is given the encoded name.
            String lastName = Url.substring(Url.lastIndexOf("/"));
            loadPdf(Url, CommonUtils.md5FileName(lastName));
        }

        if (TextUtils.isEmpty(title)) {
            mTvComprehensionTitle.setVisibility(View.GONE);
        } else {
            mTvComprehensionTitle.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(title, mTvComprehensionTitle);
        }

        // 滚动回顶部
        mScrollview.scrollTo(0, 0);

        // 添加下方的小题选项
        mLlBottom.removeAllViews();
        // The views and the holder list are cleared together, so a rebuild neither duplicates
        // items nor leaves stale positions.
        mClickList.clear();

        List<SubQuestionListBean> sonList = mType12Bean.getSubQuestionList();

        for (int i = 0; i < sonList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.option_item_data_layout, null, false);
            LinearLayout linearLayout = view.findViewById(R.id.ll_item);
            TextView textView = view.findViewById(R.id.tv_option);
            // Zero width with weight 1 gives every item an equal share of the row, with 4dp on
            // each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT);
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 4), 0,
                    DensityUtil.dp2px(mContext, 4), 0);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            mLlBottom.addView(view);
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            itemViewHolder.setView(linearLayout);
            itemViewHolder.setTextView(textView);
            // The label shows the sub-question's own questionIndex, not its position. Position i
            // is what the click handler stores in mLayoutPosition.
            itemViewHolder.index = sonList.get(i).questionIndex;
            mClickList.add(itemViewHolder);
        }

        for (int i = 0; i < mClickList.size(); i++) {
            ItemViewHolder itemViewHolder = mClickList.get(i);
            itemViewHolder.getTextView().setText(itemViewHolder.index + "");
            int finalI = i;
            itemViewHolder.getView().setOnClickListener(v -> {

                if (mComprehensionAnimationRunning) return;

                // mIsClick is shared with the close button and locks both for 1000 ms, so a fast
                // tap cannot open and then close the panel mid-change. Taps are also ignored while
                // the comprehension animation runs.
                if (mIsClick) return;
                mIsClick = true;
                mHandler.postDelayed(() -> mIsClick = false, 1000);

                // mCanClick is set false when a panel is opened and set back to true only by the
                // close paths, so other items cannot open while a panel is open.
                if (!mCanClick) {
                    return;
                }
                mLayoutPosition = finalI;
                // The tapped item toggles the panel: if it is open it is closed, otherwise it is
                // opened at this position.
                if (mIsUp) {
                    // 已展开
                    mIsUp = false;
                    // 现在就要收起来
                    downAnimation(finalI);
                } else {
                    // 未展开
                    mCanClick = false;
                    mIsUp = true;
                    // 现在就要展开
                    upAnimation(finalI);
                }
            });
        }

        initComprehensionOption();

        // 关闭选择的弹窗
        mScrollview.setOnTouchListener((view, motionEvent) -> {
            // A touch on the scroll area closes the open option panel and returns true, so that
            // touch does not also scroll. For type 54 the panel stays open while recording, but
            // the touch is still consumed.
            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 关闭弹窗
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        // 是否已展开 未展开
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    // 关闭弹窗
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    // 是否已展开 未展开
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return true;
            }
            return false;
        });

        // 关闭选择的弹窗
        mNestedScrollView.setOnTouchListener((view, motionEvent) -> {
            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 关闭弹窗
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        // 是否已展开 未展开
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    // 关闭弹窗
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    // 是否已展开 未展开
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return true;
            }
            return false;
        });

        // 部分直录， 使用该部分功能
        if (mType == 36 || mType == 129) {
            // 初始化显示
            mRlBottomType36.setOnClickListener(v -> {
                // A tap less than 500 ms after recording started counts as too short. The
                // recording is stopped, its file is deleted, and the record button comes back, so
                // the answer can be recorded again.
                mRecordEndTime = System.currentTimeMillis();
                // 录音时长超过500毫秒才算完成，否则丢弃
                if (mRecordEndTime - mRecordStartTime > 500) {
                    // 完成录音
                    finishType36Recoder();
                } else {
                    Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                    mRlBottomType36.setVisibility(View.GONE);
                    mLlRecoderType36.setVisibility(View.VISIBLE);
                    // 结束正在录音
                    mIsRecoder = false;
                    // 结束小话筒动画
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    // 结束录音
                    stopRecoder();
                    // 删除录音文件
                    FileUtil.deleteFile(mAudioFile.getAbsolutePath());
                }

            });

            mIvRecoderTextType36.setOnClickListener(v -> {
                if (mIsRecoder) {
                    showDialod("正在录音");
                } else {
                    PermissionBuilder permissions = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

                    permissions.explainReasonBeforeRequest();
                    permissions.onExplainRequestReason(new RecordPermissionRationaleFour(this));
                    permissions.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                    permissions.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    // mCanRecorder blocks a second start for 1000 ms, so a
                                    // repeated grant callback or a fast double tap does not start
                                    // two recordings.
                                    if (mCanRecorder) {
                                        return;
                                    }
                                    mCanRecorder = true;
                                    mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                    // 表示现在正在录音
                                    mIsRecoder = true;
                                    // 停止所有播放
                                    stopMedia();
                                    // 开始录音
                                    startRecoder(mType12Bean.getSubQuestionList().get(mLayoutPosition).Id);
                                    // The start time is taken after startRecoder returns, so the
                                    // 500 ms check below measures from then.
                                    mRecordStartTime = System.currentTimeMillis();
                                    // 修改部分布局显示
                                    mRlBottomType36.setVisibility(View.VISIBLE);
                                    mLlRecoderType36.setVisibility(View.GONE);
                                    startType36Countdown();
                                } else {
                                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                                }
                            }
                    );

                }
            });


            // 重新录制
            mIvRecoderAgainType36.setOnClickListener(v -> {
                // Playback stops and the re-record and replay rows are hidden before the recording
                // check, so this happens even when the "正在录音" dialog is shown.
                stopMedia();
                mLlRecoderAgainType36.setVisibility(View.GONE);
                mLlReplayType36.setVisibility(View.GONE);
                if (mIsRecoder) {
                    showDialod("正在录音");
                } else {
                    PermissionBuilder permissions = PermissionX.init(this)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO);

                    permissions.explainReasonBeforeRequest();
                    permissions.onExplainRequestReason(new RecordPermissionRationale(this));
                    permissions.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                    permissions.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    if (mCanRecorder) {
                                        return;
                                    }
                                    mCanRecorder = true;
                                    mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                    // 表示现在正在录音
                                    mIsRecoder = true;
                                    // 停止所有播放
                                    stopMedia();
                                    // 开始录音
                                    startRecoder(mType12Bean.getSubQuestionList().get(mLayoutPosition).Id);
                                    mRecordStartTime = System.currentTimeMillis();
                                    // 修改底部布局显示
                                    mRlBottomType36.setVisibility(View.VISIBLE);
                                    mLlRecoderType36.setVisibility(View.GONE);
                                    // 开始计时器
                                    startType36Countdown();
                                } else {
                                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                                }
                            }
                    );

                }
            });


            // 播放
            mIvReplayTextType36.setOnClickListener(v -> {
                // A second tap stops playback, hides the progress bar and cancels the countdown
                // animator, so a later start creates a new one.
                if (mIsReplaying) {
                    mIsReplaying = false;
                    stopMedia();
                    mProgressReplayType36.setVisibility(View.INVISIBLE);
                    mIvReplayTextType36.setImageResource(R.drawable.listener_replay);
                    // 结束计时器
                    if (mValueAnimator1 != null) {
                        mValueAnimator1.cancel();
                        mValueAnimator1 = null;
                    }
                } else {
                    SubQuestionListBean subQuestionListBean =
                            mType12Bean.getSubQuestionList().get(mLayoutPosition);
                    mIvReplayTextType36.setImageResource(R.drawable.audio_play_stop);
                    // 录音文件路径：外部缓存目录/voice/用户id+题目id.wav
                    mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + subQuestionListBean.getId() + ".wav");
                    // A local recording is played first. The uploaded answer audio is used only
                    // when no local file exists, and if both are missing nothing plays.
                    if (mAudioFile.exists()) {
                        mIsReplaying = true;
                        startPlay(0, mAudioFile.getAbsolutePath(), false);
                    } else {
                        if (!TextUtils.isEmpty(mAnswerAudio)) {
                            mIsReplaying = true;
                            startPlay(0, mAnswerAudio, false);
                        }
                    }
                }
            });

        }

    }

    /**
     * 设置关闭选项弹窗的点击事件
     */
    private void initComprehensionOption() {
        // 关闭选项弹窗
        mIvClose.setOnClickListener(v -> {
            if (mComprehensionAnimationRunning) return;

            if (mIsClick) return;
            mIsClick = true;
            mHandler.postDelayed(() -> mIsClick = false, 1000);

            // 关闭弹窗
            mLlOption.setVisibility(View.GONE);
            mCanClick = true;
            // 是否已展开 未展开的
            mIsUp = false;
            // 关闭动画
            if (mType == 129) {
                closeOption(mBottomPosition, true);
            } else {
                closeOption(mLayoutPosition, true);
            }
        });

    }

    /**
     * 弹出自定义键盘
     */
    private void initKeyboard() {
        // The popup and the keyboard helper are built once. Later calls only show the same popup
        // again at the bottom.
        if (mPopupWindow == null) {
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_layout, null);
            KeyboardView keyboardView = view2.findViewById(R.id.keyboardView2);
            mPopupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            // A focusable popup with a non-null background can be dismissed by touching outside
            // it.
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(
                    mEtType36,
                    Gravity.BOTTOM,
                    0, 0);
            mKeyboardUtil = new SoftKeyboardHelper(getActivity(), mEtType36, keyboardView);
            mKeyboardUtil.disableSystemKeyboard();
            mKeyboardUtil.showKeyboardView();
            // When another sub-question follows, mIsNext is set and the panel stays open. On the
            // last one, the panel is closed and the keyboard is hidden. closeOption runs in both
            // cases.
            mKeyboardUtil.setCallback(() -> {
                        // 跳转下一项
                        if (mLayoutPosition + 1 < mClickList.size()) {
                            mIsNext = true;
                        } else {
                            // 关闭弹窗
                            mLlOption.setVisibility(View.GONE);
                            mCanClick = true;
                            // 是否已展开 未展开
                            mIsUp = false;
                            mKeyboardUtil.hideKeyboard();
                        }
                        closeOption(mLayoutPosition, true);
                    }
            );

            // Posted so the height is read after layout. The option panel is lifted by the
            // keyboard height minus 48dp. For example, a 400px view with 48dp equal to 96px gives
            // a bottom margin of 304.
            view2.post(() -> {
                        mKeyboardHeight = view2.getHeight() - DensityUtil.dp2px(mContext, 48);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOption.getLayoutParams();
                        layoutParams.bottomMargin = mKeyboardHeight;
                        mLlOption.setLayoutParams(layoutParams);
                    }
            );

            // When the popup is dismissed, the lift is undone and focus moves to the option panel,
            // so the EditText loses focus.
            mPopupWindow.setOnDismissListener(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOption.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mLlOption.setLayoutParams(layoutParams);
                mLlOption.setFocusable(true);
                mLlOption.setFocusableInTouchMode(true);
                mEtType36.clearFocus();
            });

        } else {
            mPopupWindow.showAtLocation(
                    mEtType36,
                    Gravity.BOTTOM,
                    0, 0);
        }

    }




}
