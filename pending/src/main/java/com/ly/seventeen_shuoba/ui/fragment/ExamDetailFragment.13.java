package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PaintDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one exam question in a WebView and collects typed answers through a popup with its own
 * keyboard. Answers are stored on mSubQuestionList entries, and type 129 uses mMixWebView where
 * other input types use mClozeWebView.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {

    @BindView(R.id.webView)
    X5WebView mClozeWebView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_have_audio_haspic)
    ImageView mIvHaveAudioHaspic;
    private AnimationDrawable mPlayDrawableAnimation;
    @BindView(R.id.tv_close_audio)
    TextView mTvCloseAudio;
    @BindView(R.id.web_comprehension)
    X5WebView mWebComprehension;
    @BindView(R.id.mix_webView)
    X5WebView mMixWebView;

    //考试
    public EditText mEtInput;
    private PopupWindow mPopupWindow;
    private SoftKeyboardHelper mKeyboardUtil;
    public boolean mIsRecoder;
    private Handler mHandlerChangeUI = new Handler();
    private ExamActivity mExamActivity;
    private int mType;                                 // 大题类型
    /**
     * Stays -1 until set, and is used as an index into mSubQuestionList.
     */
    private int mLayoutPosition = -1;                  // item的索引
    /**
     * Index of the '#'-separated blank within the stored answer string.
     */
    private int mLayoutChildPosition = -1;             // item中可编辑的位置
    private int mBottomPosition;                       // 混合题 选中的底部item
    private String mSubQuestionAudio;
    private boolean mIsNext;                           // 是否点击了下一个按钮
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private SubQuestionListBean mQuestionListBean;

    @Override
    protected void reLoad() {
        // Each WebView is checked because any of them may be null when this runs.
        if (mClozeWebView != null) {
            mClozeWebView.reload();
        }
        if (mWebComprehension != null) {
            mWebComprehension.reload();
        }
        if (mMixWebView != null) {
            mMixWebView.reload();
        }
    }

    /**
     * Starts the prompt audio with a playing animation. It does nothing for the types listed
     * below, or when there is no bean or no audio.
     */
    public void playSentence() {
        // 这些题型不朗读
        if (mType == 12 ||
                mType == 16 ||
                mType == 18 ||
                mType == 20 ||
                mType == 21 ||
                mType == 97 ||
                mType == 125 ||
                mType == 127 ||
                mQuestionListBean == null ||
                TextUtils.isEmpty(mSubQuestionAudio)) {
            return;
        }
        // When homeworkReadType is 1 and the title contains any of these phrases, only the
        // close-audio label is shown and nothing plays.
        if (mExamActivity.homeworkReadType == 1 && !TextUtils.isEmpty(mQuestionListBean.bigQuestionTitle) && (
                mQuestionListBean.bigQuestionTitle.contains("\u8bcd\u6c47\u8ddf\u8bfb")
                        || mQuestionListBean.bigQuestionTitle.contains("\u5355\u8bcd\u8ddf\u8bfb")
                        || mQuestionListBean.bigQuestionTitle.contains("\u8bfe\u6587\u8ddf\u8bfb"))) {
            mIvHaveAudioHaspic.setVisibility(View.GONE);
            mTvCloseAudio.setVisibility(View.VISIBLE);
        } else {
            mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
            mTvContent.setTextColor(getResources().getColor(R.color.play_text_color));
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.play_sentence);
            // The cast requires play_sentence to be an animation drawable; the animation is
            // started only if it is not already running.
            mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
            if (mPlayDrawableAnimation != null && !mPlayDrawableAnimation.isRunning()) {
                mPlayDrawableAnimation.start();
            }
            // Type 41 plays the bean's own audio instead of mSubQuestionAudio.
            if (mType == 41) {
                startPlay(0, mQuestionListBean.getSubQuestionAudio(), false);
            } else {
                startPlay(0, mSubQuestionAudio, false);
            }
        }
    }

    /**
     * Sends message 0 to mVoiceHandler about once per millisecond while mIsRecoder is true. The
     * loop ends only when the flag is cleared or the thread is interrupted.
     */
    @Override
    public void run() {
        try {
            while (mIsRecoder) {
                mVoiceHandler.sendEmptyMessage(0);
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from page script; only methods with this annotation are exposed to JavaScript.
     */
    @JavascriptInterface
    public void showBigPicture(String url) {
        BigPicActivity.show(mContext, url);
    }

    /**
     * 显示看内容结束后显示键盘
     */
    public void showKeyboard() {
        // The popup, keyboard helper and listeners are built only once, and later calls just show
        // the popup again. The listeners read mType and the positions when they fire, not when
        // they were created.
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_input_edittext, null);
            mEtInput = view.findViewById(R.id.et_input);
            KeyboardView keyBoardView = view.findViewById(R.id.keyBoardView);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the EditText inside the popup can take input.
            mPopupWindow.setFocusable(true);
            // A non-null background lets the focusable popup close on an outside touch or the back
            // key.
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(mClozeWebView, Gravity.BOTTOM, 0, 0);
            // This runs on every dismissal, so closing the popup by any route stores the current
            // input before the page is told the keyboard closed.
            mPopupWindow.setOnDismissListener(() -> {
                String inputContent = mEtInput.getText().toString();
                //缓存 填空题 上一次的输入内容
                String s1;
                // Type 129 keys the answer by mBottomPosition and every other type by
                // mLayoutPosition. That index must already be valid, since its initial -1 is not.
                if (mType == 129) {
                    s1 = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                } else {
                    s1 = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (mType == 37 ||
                        mType == 22 ||
                        mType == 129) {
                    if (!TextUtils.isEmpty(s1)) {
                        // The limit of -1 keeps trailing empty pieces, so "a##" splits into three
                        // slots rather than one. mLayoutChildPosition must be below the piece
                        // count or the assignment throws.
                        String[] split = s1.split("#", -1);
                        split[mLayoutChildPosition] = inputContent;
                        // This rebuilds the answer with '#' between slots and none after the last,
                        // trimming the other slots. For example "a# b #c" with child 1 and input
                        // "x" gives "a#x#c".
                        for (int i = 0; i < split.length; i++) {
                            if (i == (split.length - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                } else {
                                    stringBuilder.append(split[i].trim());
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append(split[i].trim()).append("#");
                                }
                            }
                        }
                    } else {
                        // With no stored answer yet, the slot count is one more than the '#'
                        // matches found in the right answer. Two matches give three slots, so
                        // child 1 with input "x" yields "#x#".
                        List<String> tempList = new ArrayList<>();
                        int size;
                        if (mType == 129) {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        } else {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        }
                        for (int i = 0; i < size; i++) {
                            if (i == (size - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append("#");
                                }
                            }
                        }
                    }
                    if (mType == 129) {
                        mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                    } else {
                        mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                    }
                } else {
                    mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                }
                upListenerAnswer();

                // Posted so the page call and bottom line refresh run after the dismissal
                // completes.
                mHandlerChangeUI.post(() -> {
                    if (mType == 129) {
                        if (mMixWebView != null) {
                            mMixWebView.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                            initBottomLine();
                        }
                    } else {
                        if (mClozeWebView != null) {
                            mClozeWebView.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                            initBottomLine();
                        }
                    }
                });
            });

            mKeyboardUtil = new SoftKeyboardHelper(getActivity(), mEtInput, keyBoardView);
            mKeyboardUtil.showKeyboardView();

            // This uses the same storage rule as the dismiss listener, then sets mIsNext and asks
            // the cloze page to go to the next sub-question.
            mKeyboardUtil.setCallback(() -> {
                String inputContent = mEtInput.getText().toString();
                //缓存 填空题 上一次的输入内容
                String s1;
                if (mType == 129) {
                    s1 = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                } else {
                    s1 = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (mType == 37 ||
                        mType == 22 ||
                        mType == 129) {
                    if (!TextUtils.isEmpty(s1)) {
                        // The limit of -1 keeps empty trailing slots so the '#' count is
                        // preserved; mLayoutChildPosition must be below the piece count.
                        String[] split = s1.split("#", -1);
                        split[mLayoutChildPosition] = inputContent;
                        for (int i = 0; i < split.length; i++) {
                            if (i == (split.length - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                } else {
                                    stringBuilder.append(split[i].trim());
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append(split[i].trim()).append("#");
                                }
                            }
                        }
                    } else {
                        List<String> tempList = new ArrayList<>();
                        int size;
                        if (mType == 129) {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        } else {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        }
                        for (int i = 0; i < size; i++) {
                            if (i == (size - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append("#");
                                }
                            }
                        }
                    }
                    if (mType == 129) {
                        mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                    } else {
                        mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                    }
                } else {
                    mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                }
                upListenerAnswer();
                initBottomLine();
                mIsNext = true;
                mClozeWebView.evaluateJavascript("javascript:window.nextSubQuestion()", null);
            });
            // Height is read in a post because the popup view has no measured height until it has
            // been laid out after showAtLocation.
            view.post(() -> {
                int bottomKeyboardHeight = view.getHeight();
                float percent = 0.0f;
                if (mType == 129) {
                    // kbHeight is a fraction of the WebView height. A 400 px popup, a dp2px result
                    // of 106 and a 1200 px WebView give (400 - 106) / 1200, about 0.245.
                    float keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 53.0f);
                    float webViewHeight = mMixWebView.getHeight();
                    percent = keyboardHeight / webViewHeight;
                } else {
                    float keyboardHeight;
                    // Only examType 1 subtracts 53 dp; other exam types subtract 5 dp.
                    if (mExamActivity.examType == 1) {
                        keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 53.0f);
                    } else {
                        keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 5.0f);
                    }
                    float webViewHeight = mClozeWebView.getHeight();
                    percent = keyboardHeight / webViewHeight;
                }
                float finalPercent = percent;
                // Posted again so both WebViews have their current heights before the page
                // receives the value.
                mHandlerChangeUI.post(() -> {
                    if (mType == 129) {
                        if (mMixWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "open");
                            jsonObject.put("kbHeight", finalPercent);
                            Log.e("ExamDetailFragment", "run: percent=" + finalPercent);
                            mMixWebView.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                        }
                    } else {
                        if (mClozeWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "open");
                            jsonObject.put("kbHeight", finalPercent);
                            Log.e("ExamDetailFragment", "run: percent=" + finalPercent);
                            mClozeWebView.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                        }
                    }
                });
            });
        } else {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(mClozeWebView, Gravity.BOTTOM, 0, 0);
            }
        }

        //缓存 填空题 上一次的输入内容
        if (mType == 22 || mType == 37) {
            if (!TextUtils.isEmpty(mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer())) {
                String s = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                String[] split = s.split("#", -1);
                mEtInput.setText(split[mLayoutChildPosition].trim());
            } else {
                mEtInput.setText("");
            }
        } else if (mType == 129) {
            if (!TextUtils.isEmpty(mSubQuestionList.get(mBottomPosition).getMyOptionAnswer())) {
                String s = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                String[] split = s.split("#", -1);
                mEtInput.setText(split[mLayoutChildPosition].trim());
            } else {
                mEtInput.setText("");
            }
        } else {
            mEtInput.setText(mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer());
        }
        // Puts the caret after any restored text.
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted so the read sees the finished edit. The stored answer is rebuilt as in
                // the dismiss listener, except that the other slots are kept untrimmed.
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebView != null) {
                        String inputContent = mEtInput.getText().toString();
                        //缓存 填空题 上一次的输入内容
                        String s1;
                        if (mType == 129) {
                            s1 = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                        } else {
                            s1 = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        if (mType == 22 ||
                                mType == 37 ||
                                mType == 129) {
                            if (!TextUtils.isEmpty(s1)) {
                                String[] split = s1.split("#", -1);
                                split[mLayoutChildPosition] = inputContent;
                                for (int i = 0; i < split.length; i++) {
                                    if (i == (split.length - 1)) {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent);
                                        } else {
                                            stringBuilder.append(split[i]);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent).append("#");
                                        } else {
                                            stringBuilder.append(split[i]).append("#");
                                        }
                                    }
                                }
                            } else {
                                List<String> tempList = new ArrayList<>();
                                int size;
                                if (mType == 129) {
                                    tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                                    size = tempList.size() + 1;
                                } else {
                                    tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                                    size = tempList.size() + 1;
                                }
                                for (int i = 0; i < size; i++) {
                                    if (i == (size - 1)) {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent).append("#");
                                        } else {
                                            stringBuilder.append("#");
                                        }
                                    }
                                }
                            }
                            if (mType == 129) {
                                mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                            } else {
                                mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                            }
                            // For the slotted types the page receives the whole '#'-joined answer,
                            // not only this blank.
                            inputContent = stringBuilder.toString();
                        } else {
                            mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                        }
                        JSONObject jsonObject = new JSONObject();
                        // Spaces become &nbsp; so the page's HTML keeps them instead of collapsing
                        // runs of spaces.
                        jsonObject.put("content", inputContent.replace(" ", "&nbsp;"));
                        if (mType == 129) {
                            mMixWebView.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                        } else {
                            mClozeWebView.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                        }
                    }
                });
            }
        });
    }
}
