/*
 * Shows one error-book question fetched by id, lets the user answer it, checks the answer and
 * records the attempt on the server. bindQuestion stores the question as the single entry of
 * questionList and picks the answer area from questionType: option buttons for types 1, 4, 5 and
 * 6, a text field for type 2, an answer image for type 3, and a QuestionAdapter list for types 7,
 * 9, 10, 11 and 12. The tv_check button toggles between "check" and "reset". Checking grades the
 * answer locally, or through the server for type 7, and sends it through uploadAnswer, which first
 * obtains a batch guid that summary-tip reports share. Handwriting palettes are saved as JPEG
 * crops of the screen and appended to the tapped question's picList, and EventBus events supply
 * LaTeX answers or close the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.king.signature.view.PaintView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AddWrongRequestBean;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.DeleteWrongEvent;
import com.ly.seventeen_shuoba.bean.EasyRightWrongBean;
import com.ly.seventeen_shuoba.bean.EasyWrongDetailBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.LatexEvent;
import com.ly.seventeen_shuoba.bean.LatexReturnBean;
import com.ly.seventeen_shuoba.bean.RefreshWrongEvent;
import com.ly.seventeen_shuoba.bean.RequestEasyScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.QuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ErrorHintAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WrongDetailAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.AbstractDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.DeleteWrongDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

/**
 * Screen for one error-book question; BaseActivity calls the overridden hooks for setup
 * (initView), the content layout (getSuccView), EventBus opt-in and orientation.
 */
public class EasyWrongBookActivity extends BaseActivity {

    /**
     * ButterKnife fills these views by id once the layout from getSuccView is inflated, so none of
     * them may be touched before initView runs.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_exam)
    ImageView mIvExam;
    @BindView(R.id.rv_abstract)
    RecyclerView mRvAbstract;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_choose)
    RelativeLayout mRlChoose;
    @BindView(R.id.rl_hand)
    RelativeLayout mRlHand;
    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.tv_b)
    TextView mTvB;
    @BindView(R.id.tv_c)
    TextView mTvC;
    @BindView(R.id.tv_d)
    TextView mTvD;
    @BindView(R.id.et_write)
    EditText mEtWrite;
    @BindView(R.id.rl_write)
    RelativeLayout mRlWrite;
    @BindView(R.id.view_4)
    TextView mView4;
    @BindView(R.id.tv_answercontent)
    TextView mTvAnswercontent;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view_1)
    LinearLayout mView1;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.view5)
    TextView mView5;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.ll_pic)
    LinearLayout mLlPic;
    @BindView(R.id.rl_boolean)
    RelativeLayout mRlBoolean;
    @BindView(R.id.tv_false)
    TextView mTvFalse;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    /**
     * The eleven "fish" option views A to K are the answer buttons for type 5; its A to D share
     * letter keys with mTvA to mTvD, and questionType decides which row is painted.
     */
    @BindView(R.id.tv_fish_a)
    TextView mTvFishA;
    @BindView(R.id.tv_fish_b)
    TextView mTvFishB;
    @BindView(R.id.tv_fish_c)
    TextView mTvFishC;
    @BindView(R.id.tv_fish_d)
    TextView mTvFishD;
    @BindView(R.id.tv_fish_e)
    TextView mTvFishE;
    @BindView(R.id.tv_fish_f)
    TextView mTvFishF;
    @BindView(R.id.tv_fish_g)
    TextView mTvFishG;
    @BindView(R.id.tv_fish_h)
    TextView mTvFishH;
    @BindView(R.id.tv_fish_i)
    TextView mTvFishI;
    @BindView(R.id.tv_fish_j)
    TextView mTvFishJ;
    @BindView(R.id.tv_fish_k)
    TextView mTvFishK;
    @BindView(R.id.rl_fishing)
    RelativeLayout mRlFishing;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_grasp)
    TextView mTvGrasp;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    /**
     * Tick shown next to the text field when a type 2 answer matches exactly.
     */
    @BindView(R.id.iv_gou)
    ImageView mIvGou;
    /**
     * The four colour ticks mark the chosen pen colour; hideColorButtons clears them all before
     * one is shown again.
     */
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    @BindView(R.id.iv_blue)
    ImageView mIvBlue;
    @BindView(R.id.iv_green)
    ImageView mIvGreen;
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.ll_black)
    LinearLayout mLlBlack;
    @BindView(R.id.ll_blue)
    LinearLayout mLlBlue;
    @BindView(R.id.ll_color)
    LinearLayout mLlColor;
    @BindView(R.id.ll_green)
    LinearLayout mLlGreen;
    @BindView(R.id.ll_red)
    LinearLayout mLlRed;
    /**
     * Drawing pad used for type 11 answers; its crop is taken from the left panel in getBitmap,
     * and only this pad receives colour, undo and clear.
     */
    @BindView(R.id.palette)
    PaintView mPalette;
    /**
     * Second drawing pad, shown in mRlHand for the other list types; getBitmap crops it by its own
     * position and size.
     */
    @BindView(R.id.palette_hand)
    PaintView mPaletteHand;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTool;

    /**
     * Question item last tapped in the QuestionAdapter list; picture results, LaTeX events and
     * saved drawings are written into it, and it stays null until a list child is clicked.
     */
    public EasyWrongDetailBean.DataBean currentQuestion;//当前数据
    /**
     * Consulted only when currentQuestion is null; the list click listener sets it back to null on
     * every tap.
     */
    public EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean currentSubQuestion;//子类数据
    /**
     * Error-book entry being shown; it defaults to 1 from the intent and is replaced by the id of
     * each question loaded through "next", so grasp, delete and upload calls follow the new
     * question.
     */
    private int wrongBookId;
    /**
     * Type code of the bound question; every branch of check, reset and option selection switches
     * on it.
     */
    private int questionType;
    /**
     * Correct answer from the server: compared as a string for option and fill-in types, and
     * loaded as an image source for type 3.
     */
    private String answer;
    /**
     * Current option selection for types 1, 4, 5 and 6; it holds one key such as "B" or "True", or
     * for type 6 the picked letters in click order, such as "CA".
     */
    private String selectedChoice = "";
    /**
     * Backing list for the summary hint row; it is refilled in place so the adapter keeps the same
     * list instance.
     */
    private ArrayList<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> summaryList = new ArrayList<>();
    /**
     * Holds exactly one question after each bindQuestion, because it is cleared and then added to;
     * adapters, validation and uploads read index 0.
     */
    private ArrayList<EasyWrongDetailBean.DataBean> questionList = new ArrayList<>();
    /**
     * Flipped only after the server accepts the change in toggleGrasp.
     */
    private int master;//能不能掌握 0：不能 1：能
    private String userId;
    /**
     * Batch id shared by answer uploads and summary-tip reports for the current attempt; emptied
     * on bind and on reset so the next attempt fetches a new one.
     */
    private String guid;
    /**
     * Set once a mastery toggle succeeds; onDestroy then posts RefreshWrongEvent.
     */
    private boolean changed;
    /**
     * Subject id from the intent, sent with next-question requests, type 7 scoring and
     * QuestionAdapter.
     */
    private int subjectId;
    private QuestionAdapter adapter;
    /**
     * Original text colours of mEtWrite, captured before any right or wrong colouring so
     * resetWriteView can restore them.
     */
    private ColorStateList writeTextColors;

    /**
     * Sets the window up, sizes both pads, reads the intent, then loads the question; initData
     * comes last so wrongBookId is already set for the request.
     */
    @Override
    protected void initView() {
        mStateLayout.showContentView();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(this, true);
        // Fullscreen window flags; getBitmap crops the decor view with fixed offsets, which
        // assumes this window layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both pads get the same canvas: screen width minus 290dp, by full screen height, with a
        // pen width of 5.
        mPalette.init(CommonUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 290.0F), CommonUtils.getScreenHeight(this), "");
        mPalette.setPaintWidth(5);
        mPaletteHand.init(CommonUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 290.0F), CommonUtils.getScreenHeight(this), "");
        mPaletteHand.setPaintWidth(5);
        // Must run before any setTextColor call on mEtWrite, or the reset would restore a graded
        // colour.
        writeTextColors = mEtWrite.getTextColors();
        // User id sent with summary tips, answer uploads and next-question requests.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to error-book id 1, mastery 0 and subject 0.
            wrongBookId = intent.getIntExtra("wrongbookId", 1);
            master = intent.getIntExtra("master", 0);
            subjectId = intent.getIntExtra("subjectId", 0);

        }
        // The grasp button icon mirrors the mastery flag passed in; toggleGrasp keeps the two in
        // step afterwards.
        if (master == 1) {
            CommonUtils.setLeftDrawable(this, R.mipmap.ic_know, mTvGrasp);
        } else {
            CommonUtils.setLeftDrawable(this, R.mipmap.ic_unknow, mTvGrasp);
        }
        initData();
    }

    /**
     * Left empty, so the question is fetched only from initView and after "next".
     */
    @Override
    protected void reLoad() {

    }

    /**
     * Inflated without a parent; the base activity decides where this content view goes.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this)
                .inflate(R.layout.activity_easy_wrong, null, false);
    }

    /**
     * Handles results from PictureFragment, whose pick and camera request codes are set to 902 and
     * 903 in openPictureChooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled pick, leave all answers unchanged.
        if ((requestCode == 902 || requestCode == 903) && resultCode == RESULT_OK) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            if (currentQuestion != null) {
                //图片题直接执行替换
                if (currentQuestion.QuestionType == 3) {
                    // Type 3 keeps a single answer image, so the first picked path replaces
                    // localAnswer; the selection list must not be empty here.
                    currentQuestion.localAnswer = mSelectList.get(0).getPath();
                    adapter.notifyDataSetChanged();
                } else {
                    // Other types collect pictures; the pick count was limited beforehand in
                    // openPictureChooser so picList stays at three or fewer.
                    currentQuestion.picList.addAll(mSelectList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Used only when no top-level question was tapped; if both targets are null the
                // picked media is dropped.
                if (currentSubQuestion != null) {
                    //图片题直接执行替换
                    if (currentSubQuestion.QuestionType == 3) {
                        currentSubQuestion.localAnswer = mSelectList.get(0).getPath();
                        adapter.notifyDataSetChanged();
                    } else {
                        currentSubQuestion.picList.addAll(mSelectList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the list screen refresh only when mastery actually changed during this visit.
        if (changed) {
            EventBus.getDefault().post(new RefreshWrongEvent());
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Closes the screen on any DeleteWrongEvent, without checking which entry it names.
     */
    @Subscribe
    public void onEvent(DeleteWrongEvent event) {
        finish();
    }

    /**
     * Returns false, so this screen is not held in portrait.
     */
    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * Writes a LaTeX answer into the tapped question: position -1 replaces the whole localAnswer,
     * and any other position fills one blank of a JSON string array.
     */
    @Subscribe
    public void onEvent(LatexEvent event) {
        // event.content must be JSON for LatexReturnBean; its detail field is the text that gets
        // stored.
        LatexReturnBean latexReturnBean = new Gson().fromJson(event.content, LatexReturnBean.class);
        if (currentQuestion != null) {
            if (event.position == -1) {
                currentQuestion.localAnswer = latexReturnBean.detail;
            } else {
                try {
                    ArrayList<String> stringList = new ArrayList<>();
                    // With no answer yet, the array starts with one empty string per expected
                    // blank. Example: three RightAnswerList entries, position 1 and detail "x^2"
                    // give ["","x^2",""].
                    if (TextUtils.isEmpty(currentQuestion.localAnswer)) {
                        for (int i = 0; i < currentQuestion.RightAnswerList.size(); i++) {
                            stringList.add("");
                        }
                    } else {
                        // Existing answers are read back from the same array form; every element
                        // must be a string or the cast throws.
                        JSONArray jsonArray = new JSONArray(currentQuestion.localAnswer);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            stringList.add((String) jsonArray.get(i));
                        }
                    }
                    // position must be below the list size; the blank count comes from
                    // RightAnswerList or from the stored array.
                    stringList.set(event.position, latexReturnBean.detail);
                    JSONArray answerArray = new JSONArray();
                    for (int i = 0; i < stringList.size(); i++) {
                        answerArray.put(stringList.get(i));
                    }
                    currentQuestion.localAnswer = answerArray.toString();
                } catch (JSONException e) {
                    // A malformed stored answer leaves localAnswer as it was.
                    e.printStackTrace();
                }

            }
        } else {
            // Same rules as above, applied to the sub-question when no top-level question is
            // selected.
            if (currentSubQuestion != null) {
                if (event.position == -1) {
                    currentSubQuestion.localAnswer = latexReturnBean.detail;
                } else {
                    try {
                        ArrayList<String> stringList = new ArrayList<>();
                        if (TextUtils.isEmpty(currentSubQuestion.localAnswer)) {
                            for (int i = 0; i < currentSubQuestion.RightAnswerList.size(); i++) {
                                stringList.add("");
                            }
                        } else {
                            JSONArray jsonArray = new JSONArray(currentSubQuestion.localAnswer);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                stringList.add((String) jsonArray.get(i));
                            }
                        }
                        stringList.set(event.position, latexReturnBean.detail);
                        JSONArray answerArray = new JSONArray();
                        for (int i = 0; i < stringList.size(); i++) {
                            answerArray.put(stringList.get(i));
                        }
                        currentSubQuestion.localAnswer = answerArray.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // Full refresh, since the edited item may be a question or a nested sub-question.
        adapter.notifyDataSetChanged();
    }

    /**
     * One handler for every clickable view in the layout; the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d, R.id.tv_check, R.id.tv_false, R.id.tv_true, R.id.tv_grasp, R.id.tv_delete, R.id.tv_next, R.id.ll_black, R.id.ll_red, R.id.ll_blue, R.id.ll_green, R.id.tv_fish_a,
            R.id.tv_fish_b, R.id.tv_fish_c, R.id.tv_fish_d, R.id.tv_fish_e, R.id.tv_fish_f, R.id.tv_fish_g, R.id.tv_fish_h, R.id.tv_fish_i, R.id.tv_fish_j, R.id.tv_fish_k, R.id.iv_color, R.id.iv_pic, R.id.iv_clear, R.id.iv_revocation, R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each swatch clears all four ticks, ticks itself, closes the colour panel and
            // recolours only mPalette, not mPaletteHand.
            case R.id.ll_black://选中笔迹
                hideColorButtons();
                mIvBlack.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FF000000"));
                break;
            case R.id.ll_red:
                hideColorButtons();
                mIvRed.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FFFF0000"));

                break;
            case R.id.ll_blue:
                hideColorButtons();
                mIvBlue.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FF0048FF"));

                break;
            case R.id.ll_green:
                hideColorButtons();
                mIvGreen.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FF00E115"));

                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens or closes the colour panel.
            case R.id.iv_color:
                if (mLlColor.getVisibility() == View.VISIBLE) {
                    mLlColor.setVisibility(View.GONE);
                } else {
                    mLlColor.setVisibility(View.VISIBLE);
                }
                break;
            // Top-level option buttons pass their key to onOptionSelected, which paints the pick
            // and enables check.
            case R.id.tv_a:
                onOptionSelected("A");
                break;
            case R.id.tv_b:
                onOptionSelected("B");
                break;
            case R.id.tv_c:
                onOptionSelected("C");
                break;
            case R.id.tv_d:
                onOptionSelected("D");
                break;
            // Judgement buttons use the whole words "True" and "False", so a type 4 answer matches
            // only if the server's Answer uses the same words.
            case R.id.tv_false:
                onOptionSelected("False");
                break;
            case R.id.tv_true:
                onOptionSelected("True");
                break;
            // Fish buttons reuse the letters A to D; onOptionSelected paints the fish row only
            // when questionType is 5.
            case R.id.tv_fish_a:
                onOptionSelected("A");
                break;
            case R.id.tv_fish_b:
                onOptionSelected("B");
                break;
            case R.id.tv_fish_c:
                onOptionSelected("C");
                break;
            case R.id.tv_fish_d:
                onOptionSelected("D");
                break;
            case R.id.tv_fish_e:
                onOptionSelected("E");
                break;
            case R.id.tv_fish_f:
                onOptionSelected("F");
                break;
            case R.id.tv_fish_g:
                onOptionSelected("G");
                break;
            case R.id.tv_fish_h:
                onOptionSelected("H");
                break;
            case R.id.tv_fish_i:
                onOptionSelected("I");
                break;
            case R.id.tv_fish_j:
                onOptionSelected("J");
                break;
            case R.id.tv_fish_k:
                onOptionSelected("K");
                break;
            // Asks the server to flip the mastered flag of the current entry.
            case R.id.tv_grasp://知识点掌握
                toggleGrasp();
                break;
            // Deletion itself happens in the dialog; this screen only passes the entry id.
            case R.id.tv_delete://删除
                showDeleteDialog();
                break;
            // The button text is the state: "check" grades the answer and sets "reset", and
            // "reset" clears it and sets "check".
            case R.id.tv_check:
                String checkText = mTvCheck.getText().toString();
                if (TextUtils.equals("check", checkText)) {
                    // Option types need a selection; the toast stops grading and keeps the button
                    // on "check".
                    if (questionType == 1 || questionType == 4 || questionType == 5 || questionType == 6) {
                        if (TextUtils.isEmpty(selectedChoice)) {
                            Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showAnswerResult();
                    } else if (questionType == 2) {
                        // Trimmed, so an answer of only spaces counts as empty here even though
                        // the text watcher enabled the button.
                        String writeContent = mEtWrite.getText().toString().trim();
                        if (TextUtils.isEmpty(writeContent)) {
                            Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        checkFillBlank();
                    } else if (questionType == 3) {
                        // Type 3 tests the question's own Answer, not anything the user entered,
                        // before showing the answer image.
                        if (TextUtils.isEmpty(answer)) {
                            Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showAnswerPic();
                    } else {
                        // List types: type 10 needs every sub-question answered, pictures for
                        // sub-types 11 and 12 and localAnswer for the others; types 7 and 9 need
                        // localAnswer; types 11 and 12 need at least one picture.
                        if (questionType == 10) {
                            // The loop stops at the first unanswered sub-question, with a toast.
                            for (int i = 0; i < questionList.get(0).OnlineSubQuestions.size(); i++) {
                                EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean subQuestionsBean = questionList.get(0).OnlineSubQuestions.get(i);
                                if (subQuestionsBean.QuestionType == 11 || subQuestionsBean.QuestionType == 12) {
                                    if (subQuestionsBean.picList.isEmpty()) {
                                        Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if (TextUtils.isEmpty(subQuestionsBean.localAnswer)) {
                                    Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else if (questionType == 7 || questionType == 9) {
                            if (TextUtils.isEmpty(questionList.get(0).localAnswer)) {
                                Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else if ((questionType == 11 || questionType == 12) && questionList.get(0).picList.isEmpty()) {
                            Toast.makeText(this, "请作答后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Replaces the editable QuestionAdapter with the read-only
                        // WrongDetailAdapter before any scoring reply arrives.
                        showResultList();
                        // Only type 7 is scored by the server; types 9 to 12 show the result list
                        // and upload nothing from this branch.
                        if (questionType == 7) {
                            try {
                                // Builds one scoring entry with one blank per RightAnswerList
                                // item, pairing the user's text for that blank with all accepted
                                // answers and their sub-indices.
                                RequestEasyScoreBean requestTextScoreBean = new RequestEasyScoreBean();
                                requestTextScoreBean.subjectId = subjectId;
                                RequestEasyScoreBean.QuestionListBean questionListBean = new RequestEasyScoreBean.QuestionListBean();
                                EasyWrongDetailBean.DataBean subQuestionsBean = questionList.get(0);
                                questionListBean.answer = subQuestionsBean.localAnswer;
                                questionListBean.questionType = subQuestionsBean.QuestionType;
                                questionListBean.answerBlankList = new ArrayList<>();
                                // The answer is the JSON array written by the LaTeX handler; an
                                // empty answer sends "" for every blank.
                                JSONArray jsonArray = null;
                                if (!TextUtils.isEmpty(subQuestionsBean.localAnswer)) {
                                    jsonArray = new JSONArray(subQuestionsBean.localAnswer);
                                }
                                for (int j = 0; j < subQuestionsBean.RightAnswerList.size(); j++) {
                                    EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean.RightAnswerListBean rightAnswerListBean = subQuestionsBean.RightAnswerList.get(j);
                                    RequestEasyScoreBean.QuestionListBean.AnswerBlankListBean subAnswerBlankListBean = new RequestEasyScoreBean.QuestionListBean.AnswerBlankListBean();
                                    if (jsonArray == null) {
                                        subAnswerBlankListBean.answer = "";
                                    } else {
                                        // The array needs at least as many entries as
                                        // RightAnswerList, which the LaTeX handler ensures by
                                        // sizing it from that list.
                                        subAnswerBlankListBean.answer = jsonArray.get(j).toString();
                                    }
                                    subAnswerBlankListBean.answerIndex = rightAnswerListBean.AnswerIndex;
                                    subAnswerBlankListBean.rightAnswerList = new ArrayList<>();
                                    for (int k = 0; k < rightAnswerListBean.Items.size(); k++) {
                                        RequestEasyScoreBean.QuestionListBean.AnswerBlankListBean.RightAnswerListBean item = new RequestEasyScoreBean.QuestionListBean.AnswerBlankListBean.RightAnswerListBean();
                                        item.answerSubIndex = rightAnswerListBean.Items.get(k).AnswerSubIndex;
                                        item.rightAnswer = rightAnswerListBean.Items.get(k).RightAnswer;
                                        subAnswerBlankListBean.rightAnswerList.add(item);
                                    }
                                    questionListBean.answerBlankList.add(subAnswerBlankListBean);
                                }
                                ArrayList<RequestEasyScoreBean.QuestionListBean> questionListBeans = new ArrayList<>();
                                questionListBeans.add(questionListBean);
                                requestTextScoreBean.questionList = questionListBeans;
                                Gson gson = new Gson();
                                String json = gson.toJson(requestTextScoreBean);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                // The server's verdict, not a local comparison, decides the
                                // correct flag sent by uploadAnswer.
                                sSharedApi.getEasyWrong(body)
                                        .compose(RxSchedulers.applySchedulers(this))
                                        .subscribe(new ActivitySubscriber<EasyRightWrongBean>(this) {
                                            @Override
                                            public void onResult(EasyRightWrongBean easyRightWrongBean) {
                                                // This reply reports success with code 200, unlike
                                                // the other replies here, which report success with
                                                // Code 0.
                                                if (easyRightWrongBean.code == 200) {
                                                    // Only the first result is read, matching the single
                                                    // question sent.
                                                    EasyRightWrongBean.ResultBean resultBean = easyRightWrongBean.result.get(0);
                                                    uploadAnswer(resultBean.answer, resultBean.corrected);
                                                }
                                            }
                                        });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Set after validation passed, even for list types that upload nothing.
                    mTvCheck.setText("reset");
                } else if (TextUtils.equals("reset", checkText)) {//重置当前题目
                    // Reset: guid is cleared so the next check starts a new batch.
                    mTvCheck.setText("check");
                    guid = "";
                    if (questionType == 1 || questionType == 4 || questionType == 5 || questionType == 6) {
                        // Option types go back to unselected, and check waits for a new pick.
                        resetOptionViews();
                        mTvCheck.setEnabled(false);
                    } else if (questionType == 2) {
                        resetWriteView();
                        mTvCheck.setEnabled(false);
                    } else if (questionType == 3) {
                        // Type 3 only hides the answer image; check stays enabled, as after
                        // binding.
                        hidePicView();
                        mTvCheck.setEnabled(true);
                    } else {
                        // List types wipe text answers and pictures on every question and
                        // sub-question, then rebuild QuestionAdapter to replace the result
                        // adapter.
                        for (int i = 0; i < questionList.size(); i++) {
                            EasyWrongDetailBean.DataBean data = questionList.get(i);
                            data.localAnswer = "";
                            data.picList.clear();
                            //子问题重置
                            if (data.OnlineSubQuestions != null) {
                                for (int j = 0; j < data.OnlineSubQuestions.size(); j++) {
                                    EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean subQuestionsBean = data.OnlineSubQuestions.get(j);
                                    subQuestionsBean.localAnswer = "";
                                    subQuestionsBean.picList.clear();
                                }
                            }
                        }

                        setupQuestionAdapter();
                        mTvCheck.setEnabled(true);
                    }
                }
                break;
            case R.id.tv_next:
                //下一题
                loadNextQuestion();
                // Fetches the next entry; the current one stays if the server returns none.
                break;
            case R.id.iv_pic:
                // Opens the correct-answer image full screen.
                BigPicActivity.show(this, answer);
                break;
            case R.id.tv_cancel:
                // Closes the hand pad without saving and wipes its strokes.
                mRlHand.setVisibility(View.GONE);
                mPaletteHand.reset();
                break;
            case R.id.iv_revocation:
                // Undo and clear act only on mPalette.
                mPalette.undo();
                break;
            case R.id.iv_clear:
                mPalette.reset();
                break;
            case R.id.tv_save:
                // Saves the visible pad as a picture answer after storage permission is granted.
                saveAnswerScreenshot();
                break;
        }
    }

    /**
     * Requests the entry after wrongBookId for this user and subject, then binds it in place of
     * the current one.
     */
    private void loadNextQuestion() {
        sSharedApi.getWrongNext(wrongBookId, userId, subjectId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<EasyWrongDetailBean>(this) {
                    @Override
                    public void onResult(EasyWrongDetailBean easyWrongDetailBean) {
                        if (easyWrongDetailBean.Code == 0) {
                            // A successful reply with no Data means there is no later entry; the
                            // current question stays on screen.
                            if (easyWrongDetailBean.Data == null) {
                                Toast.makeText(EasyWrongBookActivity.this, "这已经是最后一题了哦~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Updated before binding so later grasp, delete and history calls use
                            // the new entry.
                            wrongBookId = easyWrongDetailBean.Data.ErrorBookId;
                            bindQuestion(easyWrongDetailBean);
                        } else {
                            Toast.makeText(EasyWrongBookActivity.this, easyWrongDetailBean.Message, Toast.LENGTH_SHORT).show();

                        }

                    }
                });
    }

    /**
     * Opens the delete confirmation with the current entry id under "wrongbookId".
     */
    private void showDeleteDialog() {
        DeleteWrongDialogFragment deleteWrongDialogFragment = new DeleteWrongDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("wrongbookId", wrongBookId);
        deleteWrongDialogFragment.setArguments(bundle);
        deleteWrongDialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Grades type 2 by exact string equality after trimming. Example: " 12 " matches "12", while
     * "12.0" does not.
     */
    private void checkFillBlank() {
        String writeContent = mEtWrite.getText().toString().trim();
        // The field stays locked until reset, so the graded text cannot change.
        mEtWrite.setEnabled(false);
        if (TextUtils.equals(answer, writeContent)) {
            mEtWrite.setTextColor(Color.parseColor("#00C083"));
            mIvGou.setVisibility(View.VISIBLE);
            uploadAnswer(writeContent, true);
        } else {
            // Wrong answers turn red and show the correct answer below the field.
            mEtWrite.setTextColor(Color.parseColor("#FF2A2A"));
            mView4.setVisibility(View.VISIBLE);
            mTvAnswercontent.setVisibility(View.VISIBLE);
            mTvAnswercontent.setText(answer);
            uploadAnswer(writeContent, false);
        }
    }

    /**
     * Sends the opposite of the current flag, 1 when master is 0 and 0 when it is 1; the local
     * state changes only if the server accepts.
     */
    private void toggleGrasp() {
        sSharedApi.setGrasp(wrongBookId, master == 1 ? 0 : 1)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(EasyWrongBookActivity.this, "网络异常~请检查网络。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(BaseBean baseBean) {
                        // Any other Code leaves the icon and flag untouched, with no message.
                        if (baseBean.Code == 0) {
                            if (master == 1) {
                                master = 0;
                                CommonUtils.setLeftDrawable(EasyWrongBookActivity.this, R.mipmap.ic_unknow, mTvGrasp);
                            } else {
                                master = 1;
                                CommonUtils.setLeftDrawable(EasyWrongBookActivity.this, R.mipmap.ic_know, mTvGrasp);
                            }
                            // Marks that the list screen needs refreshing when this one closes.
                            changed = true;
                        }

                    }
                });
    }

    /**
     * Re-enables all seventeen option views, restores their unselected look and empties
     * selectedChoice; bind and reset both use it.
     */
    private void resetOptionViews() {
        //清除选项背景
        mTvA.setEnabled(true);
        mTvB.setEnabled(true);
        mTvC.setEnabled(true);
        mTvD.setEnabled(true);
        mTvTrue.setEnabled(true);
        mTvFalse.setEnabled(true);
        mTvFishA.setEnabled(true);
        mTvFishB.setEnabled(true);
        mTvFishC.setEnabled(true);
        mTvFishD.setEnabled(true);
        mTvFishE.setEnabled(true);
        mTvFishF.setEnabled(true);
        mTvFishG.setEnabled(true);
        mTvFishH.setEnabled(true);
        mTvFishI.setEnabled(true);
        mTvFishJ.setEnabled(true);
        mTvFishK.setEnabled(true);
        mTvA.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvA.setTextColor(Color.parseColor("#FF846A"));
        mTvB.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvB.setTextColor(Color.parseColor("#FF846A"));
        mTvC.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvC.setTextColor(Color.parseColor("#FF846A"));
        mTvD.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvD.setTextColor(Color.parseColor("#FF846A"));
        mTvTrue.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvTrue.setTextColor(Color.parseColor("#FF846A"));
        mTvFalse.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFalse.setTextColor(Color.parseColor("#FF846A"));
        mTvFishA.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishA.setTextColor(Color.parseColor("#FF846A"));
        mTvFishB.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishB.setTextColor(Color.parseColor("#FF846A"));
        mTvFishC.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishC.setTextColor(Color.parseColor("#FF846A"));
        mTvFishD.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishD.setTextColor(Color.parseColor("#FF846A"));
        mTvFishE.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishE.setTextColor(Color.parseColor("#FF846A"));
        mTvFishF.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishF.setTextColor(Color.parseColor("#FF846A"));
        mTvFishG.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishG.setTextColor(Color.parseColor("#FF846A"));
        mTvFishH.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishH.setTextColor(Color.parseColor("#FF846A"));
        mTvFishI.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishI.setTextColor(Color.parseColor("#FF846A"));
        mTvFishJ.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishJ.setTextColor(Color.parseColor("#FF846A"));
        mTvFishK.setBackgroundResource(R.mipmap.bg_easy_option_whit);
        mTvFishK.setTextColor(Color.parseColor("#FF846A"));

        selectedChoice = "";
    }

    /**
     * Hides all four colour ticks so exactly one can be shown next.
     */
    private void hideColorButtons() {
        mIvBlack.setVisibility(View.GONE);
        mIvRed.setVisibility(View.GONE);
        mIvBlue.setVisibility(View.GONE);
        mIvGreen.setVisibility(View.GONE);
    }

    /**
     * Hides the answer image and its label, as on bind and reset for type 3.
     */
    private void hidePicView() {
        mView5.setVisibility(View.GONE);
        mIvPic.setVisibility(View.GONE);
    }

    /**
     * Unlocks the field, restores its colours, empties it and hides the grading marks; clearing
     * the text also makes the watcher disable check.
     */
    private void resetWriteView() {
        mEtWrite.setEnabled(true);
        mEtWrite.setTextColor(writeTextColors);
        mEtWrite.setText("");
        mIvGou.setVisibility(View.GONE);
        mView4.setVisibility(View.GONE);
        mTvAnswercontent.setVisibility(View.GONE);
    }

    /**
     * Loads the entry given in the intent; on a non-zero Code nothing is bound and the answer
     * areas stay as in the layout.
     */
    private void initData() {
        sSharedApi.getEasyWrongBookDetail(wrongBookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<EasyWrongDetailBean>(this) {
                    @Override
                    public void onResult(EasyWrongDetailBean easyWrongDetailBean) {
                        if (easyWrongDetailBean.Code == 0) {
                            bindQuestion(easyWrongDetailBean);
                        }

                    }
                });
    }

    /**
     * Resets every answer area, then shows the one for this question's type; both the first load
     * and "next" come through here.
     */
    private void bindQuestion(EasyWrongDetailBean easyWrongDetailBean) {
        // A new question starts a new batch for uploads and tips.
        guid = "";
        mRvLayout.setVisibility(View.GONE);
        mRlChoose.setVisibility(View.GONE);
        mRlWrite.setVisibility(View.GONE);
        mLlPic.setVisibility(View.GONE);
        mRlBoolean.setVisibility(View.GONE);
        mRlFishing.setVisibility(View.GONE);
        mTvCheck.setText("check");
        // Read before the reset branches below, which depend on it.
        questionType = easyWrongDetailBean.Data.QuestionType;
        int questionId = easyWrongDetailBean.Data.QuestionId;
        // Every type's answer upload (uploadWrongHistory) reads the question from questionList.
        questionList.clear();
        questionList.add(easyWrongDetailBean.Data);
        // Check starts disabled for option and fill-in types until input exists, and enabled for
        // type 3 and the list types.
        if (questionType == 1 || questionType == 4 || questionType == 5 || questionType == 6) {
            resetOptionViews();
            mTvCheck.setEnabled(false);
        } else if (questionType == 2) {
            resetWriteView();
            mTvCheck.setEnabled(false);
        } else if (questionType == 3) {
            hidePicView();
            mTvCheck.setEnabled(true);
        } else {
            mTvCheck.setEnabled(true);
        }
        // QuestionContent is loaded as an image; the question text is shown only as this picture.
        Glide.with(this)
                .load(easyWrongDetailBean.Data.QuestionContent)
                .into(mIvExam);
        // The server's type name becomes the screen title.
        mTvTitle.setText(easyWrongDetailBean.Data.TypeName);
        questionType = easyWrongDetailBean.Data.QuestionType;
        answer = easyWrongDetailBean.Data.Answer;
        // The local list shadows the field; its items are copied into the field so the adapter
        // list stays the same object.
        List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> summaryList = easyWrongDetailBean.Data.SummaryList;
        if (summaryList != null && !summaryList.isEmpty()) {
            this.summaryList.clear();
            this.summaryList.addAll(summaryList);
            mRvAbstract.setVisibility(View.VISIBLE);
            mRvAbstract.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            BaseQuickAdapter abstractAdapter = new ErrorHintAdapter(R.layout.item_abstract_view, this.summaryList);
            mRvAbstract.setAdapter(abstractAdapter);
            // Tapping a hint shows its text in a dialog and reports the view with the shared batch
            // guid.
            abstractAdapter.setOnItemClickListener((adapter, view, position) -> {
                AbstractDialogFragment dialogFragment = new AbstractDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", this.summaryList.get(position).ContentText);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), null);
                sendSummaryTipWithGuid(this.summaryList.get(position).Id);
            });
        } else {
            mRvAbstract.setVisibility(View.GONE);
        }
        // Each type sets a label, its colour and background, then shows its answer area.
        if (questionType == 1) {
            mTvType.setText("选择题");
            mTvType.setTextColor(Color.parseColor("#2798FF"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_simplicity);
            mRlChoose.setVisibility(View.VISIBLE);
        } else if (questionType == 2) {
            mTvType.setText("填空题");
            mTvType.setTextColor(Color.parseColor("#00C083"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_blank);
            mRlWrite.setVisibility(View.VISIBLE);
            // The watcher enables check whenever the untrimmed text is non-empty; the trimmed test
            // in the check handler catches text made only of spaces.
            mEtWrite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(mEtWrite.getText().toString())) {
                        mTvCheck.setEnabled(false);
                    } else {
                        mTvCheck.setEnabled(true);
                    }
                }
            });
        } else if (questionType == 3) {
            mTvType.setText("图片题");
            mTvType.setTextColor(Color.parseColor("#FF9215"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_photo);
            mTvCheck.setEnabled(true);
            // Type 3 shows the picture area and needs no input before checking.
            mLlPic.setVisibility(View.VISIBLE);
        } else if (questionType == 4) {
            mTvType.setText("判断题");
            mTvType.setTextColor(Color.parseColor("#2798FF"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_simplicity);
            mRlBoolean.setVisibility(View.VISIBLE);
        } else if (questionType == 5) {
            mTvType.setText("小猫钓鱼");
            mTvType.setTextColor(Color.parseColor("#2798FF"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_simplicity);
            mRlFishing.setVisibility(View.VISIBLE);
        } else if (questionType == 6) {
            mTvType.setText("多选题");
            mTvType.setTextColor(Color.parseColor("#2798FF"));
            mTvType.setBackgroundResource(R.drawable.bg_easy_simplicity);
            mRlChoose.setVisibility(View.VISIBLE);
        } else if (questionType == 7 || questionType == 9 || questionType == 10 || questionType == 11 || questionType == 12) {
            mTvType.setTextColor(Color.parseColor("#2798FF"));
            switch (questionType) {
                case 7:
                    mTvType.setText("填空题");
                    break;
                case 9:
                    mTvType.setText("解答题");
                    break;
                case 10:
                    mTvType.setText("综合题");
                    break;
                case 11:
                    mTvType.setText("作图题");
                    break;
                case 12:
                    mTvType.setText("证明题");
                    break;
            }
            // Must be visible before setupQuestionAdapter attaches the list.
            mRvLayout.setVisibility(View.VISIBLE);
            setupQuestionAdapter();
        } else {
            // Unknown types leave every answer area hidden.
            Toast.makeText(this, "题型暂不支持~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the current batch guid, or fetches one and stores it so later answer uploads join the
     * same batch.
     */
    private void sendSummaryTipWithGuid(int id) {
        if (!TextUtils.isEmpty(guid)) {
            sendSummaryTip(guid, id);
        } else {
            // If fetching the guid fails, no tip is reported.
            sSharedApi.getGuid()
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseBean>(this) {
                        @Override
                        public void onResult(BaseBean baseBean) {
                            if (baseBean.Code == 0) {
                                guid = baseBean.Data;
                                sendSummaryTip(baseBean.Data, id);
                            }
                        }
                    });
        }
    }

    /**
     * Posts which summary tip was viewed, with its batch and user; the reply is ignored.
     */
    private void sendSummaryTip(String batchId, int id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ErrorBookSummaryId", id);
        jsonObject.put("BatchId", batchId);
        jsonObject.put("UserId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        sSharedApi.seeTips(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onResult(BaseBean baseBean) {

                    }
                });
    }

    /**
     * Builds a fresh QuestionAdapter over questionList each time, so reset starts from a clean
     * editable view.
     */
    private void setupQuestionAdapter() {
        adapter = new QuestionAdapter(questionList, 0, this, subjectId);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        // Every tap records the tapped question as currentQuestion, then acts on the tapped child
        // id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Adapter positions include header rows, so notifications use real while
                // questionList is indexed by the raw position.
                int real = adapter.getHeaderLayoutCount() + position;
                currentQuestion = questionList.get(position);
                // Cleared so picture results, LaTeX events and saved drawings go to the top-level
                // question.
                currentSubQuestion = null;
                switch (id) {
                    case R.id.tv_a:
                        // A to D go through chooseOption, which handles multi-select toggling; the
                        // other letters store one key directly.
                        chooseOption(real, currentQuestion, "A");
                        break;
                    case R.id.tv_b:
                        chooseOption(real, currentQuestion, "B");
                        break;
                    case R.id.tv_c:
                        chooseOption(real, currentQuestion, "C");
                        break;
                    case R.id.tv_d:
                        chooseOption(real, currentQuestion, "D");
                        break;
                    case R.id.tv_e:
                        // Single-key options skip the notify when the key is already stored.
                        if (!TextUtils.equals("E", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "E";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_f:
                    // tv_f and tv_false both store "F", and tv_true stores "T", unlike the "True"
                    // and "False" keys of the top-level buttons.
                    case R.id.tv_false:
                        if (!TextUtils.equals("F", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "F";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_g:
                        if (!TextUtils.equals("G", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "G";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_h:
                        if (!TextUtils.equals("H", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "H";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_i:
                        if (!TextUtils.equals("I", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "I";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_j:
                        if (!TextUtils.equals("J", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "J";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.tv_k:
                        if (!TextUtils.equals("K", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "K";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    // For type 3 this opens the chooser for one picture; otherwise it opens the
                    // first stored picture, so picList must not be empty.
                    case R.id.iv_pic:
                    case R.id.tv_upload:
                        if (currentQuestion.QuestionType == 3) {
                            openPictureChooser(new ArrayList<>(), 1);
                        } else {
                            HBigPicActivity.show(EasyWrongBookActivity.this, currentQuestion.picList.get(0).getPath());
                        }
                        break;
                    case R.id.ll_choose_pic:
                    case R.id.iv_add:
                        // At most three pictures per question; the chooser is then offered only
                        // the remaining count.
                        if (currentQuestion.picList.size() >= 3) {
                            Toast.makeText(EasyWrongBookActivity.this, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        openPictureChooser(currentQuestion.picList, 3);
                        break;
                    case R.id.tv_true:
                        if (!TextUtils.equals("T", currentQuestion.localAnswer)) {
                            currentQuestion.localAnswer = "T";
                            EasyWrongBookActivity.this.adapter.notifyItemChanged(real);
                        }
                        break;
                    case R.id.et_write:
                    case R.id.iv_keyboard:
                        // Opens the keyboard dialog preloaded with the current answer text.
                        KeyboardDialogFragment keyboardDialogFragment = new KeyboardDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", currentQuestion.localAnswer);
                        keyboardDialogFragment.setArguments(bundle);
                        keyboardDialogFragment.show(getSupportFragmentManager(), null);
                        break;
                    case R.id.ll_write:
                    case R.id.iv_formula_paint:
                        // Type 11 toggles isWrite: the first tap shows the main pad and tool bar,
                        // and the second saves the drawing.
                        if (currentQuestion.QuestionType == 11) {
                            if (currentQuestion.isWrite) {
                                currentQuestion.isWrite = false;
                                saveAnswerScreenshot();
                            } else {
                                currentQuestion.isWrite = true;
                                mRlTool.setVisibility(View.VISIBLE);
                                mPalette.setVisibility(View.VISIBLE);
                                EasyWrongBookActivity.this.adapter.notifyDataSetChanged();
                            }
                        } else if (currentQuestion.picList.size() >= 3) {
                            // Other types check the three-picture limit before opening the hand
                            // pad.
                            Toast.makeText(EasyWrongBookActivity.this, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            mRlHand.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Records an option in a list question. Type 6 toggles a letter: "AC" plus B gives "ACB", and
     * "ACB" plus C gives "AB". Other types store the single option.
     */
    private void chooseOption(int position, EasyWrongDetailBean.DataBean bean, String option) {
        if (bean.QuestionType == 6) {
            // The letter is appended only when an answer exists and lacks it; the third branch
            // starts a new answer.
            if (!TextUtils.isEmpty(bean.localAnswer) && !bean.localAnswer.contains(option)) {
                bean.localAnswer += option;
            } else if (!TextUtils.isEmpty(bean.localAnswer) && bean.localAnswer.contains(option)) {
                bean.localAnswer = bean.localAnswer.replace(option, "");
            } else {
                bean.localAnswer = option;
            }
        } else {
            if (!TextUtils.equals(option, bean.localAnswer)) {
                bean.localAnswer = option;
            }
        }
        // Notifies even when nothing changed; the position already includes header rows.
        adapter.notifyItemChanged(position);
    }


    /**
     * Asks for storage read and write access, explaining first and offering settings after a
     * permanent denial, then crops and saves the pad that belongs to the tapped question.
     */
    public void saveAnswerScreenshot() {
        PermissionBuilder request = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Shows the explanation dialog before the system prompt.
        request.explainReasonBeforeRequest();
        request.onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便获取作答内容的截图。", "去开启",
                "取消"));
        request.onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启",
                "取消"));
        // Both permissions must be granted; a partial grant takes the denial path.
        request.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                try {
                    Bitmap bitmap = null;
                    // Type 11 questions save the main pad; other types save the hand pad. With no
                    // tapped question nothing is saved.
                    if (currentQuestion != null) {
                        if (currentQuestion.QuestionType == 11) {
                            bitmap = getBitmap(mPalette);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        } else {
                            bitmap = getBitmap(mPaletteHand);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        }
                    } else {
                        if (currentSubQuestion != null) {
                            if (currentSubQuestion.QuestionType == 11) {
                                bitmap = getBitmap(mPalette);
                                if (bitmap != null) {
                                    onSaveBitmap(bitmap);

                                }
                            } else {
                                bitmap = getBitmap(mPaletteHand);
                                if (bitmap != null) {
                                    onSaveBitmap(bitmap);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Cropping errors, such as a rectangle outside the screenshot, end up here and
                    // nothing is saved.
                    e.printStackTrace();
                }
            } else {
                // Shown when any of the storage permissions is refused.
                Toast.makeText(this, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into the external cache, turns it into a picture answer, then
     * closes and clears both pads.
     */
    private void onSaveBitmap(Bitmap bitmap) {
        // mkdir creates only the last folder, so the external cache directory must already exist.
        File tmpDir = new File(getExternalCacheDir(), "Boohee");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        // Named by the current time in milliseconds, so two saves in the same millisecond share a
        // file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File img = new File(tmpDir.getAbsolutePath(), fileName);
        try {
            // The stream is closed before the file path is handed out as an answer.
            try (FileOutputStream fos = new FileOutputStream(img)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // Wraps the file in the media type that picList uses for picked photos, with the same
            // path as its Android Q path.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(img.getAbsolutePath());
            localMedia.setAndroidQToPath(img.getAbsolutePath());
            if (currentQuestion != null) {
                currentQuestion.isWrite = false;
                // A drawing answer keeps only its latest drawing; other types keep adding up to
                // the adapter's limit.
                if (currentQuestion.QuestionType == 11) {
                    currentQuestion.picList.clear();
                }
                currentQuestion.picList.add(localMedia);
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < currentQuestion.picList.size(); i++) {
                    imageList.add(currentQuestion.picList.get(i).getPath());
                }
            } else {
                if (currentSubQuestion != null) {
                    currentSubQuestion.isWrite = false;
                    if (currentSubQuestion.QuestionType == 11) {
                        currentSubQuestion.picList.clear();
                    }
                    currentSubQuestion.picList.add(localMedia);
                    ArrayList<String> imageList = new ArrayList<>();
                    for (int i = 0; i < currentSubQuestion.picList.size(); i++) {
                        imageList.add(currentSubQuestion.picList.get(i).getPath());
                    }
                }
            }

            // Both pads are hidden and cleared whichever one was saved.
            adapter.notifyDataSetChanged();
            mRlTool.setVisibility(View.GONE);
            mPalette.setVisibility(View.GONE);
            mPalette.reset();
            mRlHand.setVisibility(View.GONE);
            mPaletteHand.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picture picker for up to number minus the pictures already held. Example: three
     * allowed with one held offers two.
     */
    public void openPictureChooser(List<LocalMedia> selectList, int number) {
        // One picker fragment is reused for the life of the activity.
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 902);
        bundle.putInt("camera", 903);
        // The type 3 caller passes an empty list and 1, so exactly one picture is offered.
        bundle.putInt("number", number - selectList.size());
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getSupportFragmentManager(), null);
    }

    private PictureFragment pictureFragment;

    /**
     * Makes sure a batch guid exists, fetching and storing one if needed, then records the
     * attempt; if the fetch fails nothing is recorded.
     */
    private void uploadAnswer(String content, boolean isCorrect) {
        if (!TextUtils.isEmpty(guid)) {
            uploadWrongHistory(guid, content, isCorrect);
        } else {
            sSharedApi.getGuid()
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseBean>(this) {
                        @Override
                        public void onResult(BaseBean baseBean) {
                            if (baseBean.Code == 0) {
                                guid = baseBean.Data;
                                uploadWrongHistory(baseBean.Data, content, isCorrect);
                            }
                        }
                    });

        }
    }

    /**
     * Builds one exercise record for the single question in questionList and posts it under the
     * current entry id; the reply is ignored.
     */
    private void uploadWrongHistory(String guid, String content, boolean isCorrect) {
        try {
            EasyWrongDetailBean.DataBean data = questionList.get(0);
            AddWrongRequestBean addWrongRequestBean = new AddWrongRequestBean();
            addWrongRequestBean.BatchId = guid;
            addWrongRequestBean.UserId = userId;
            ArrayList<AddWrongRequestBean.ExerciseListBean> exerciseListBeans = new ArrayList<>();
            AddWrongRequestBean.ExerciseListBean exerciseListBean = new AddWrongRequestBean.ExerciseListBean();
            // Types 7 and 9 store per-blank answers split out of the JSON array and carry no
            // correct flag; the other types send the flag instead.
            if (data.QuestionType == 7 || data.QuestionType == 9) {
                JSONArray jsonArray = null;
                if (!TextUtils.isEmpty(content)) {
                    jsonArray = new JSONArray(content);
                }
                ArrayList<AddWrongRequestBean.ExerciseListBean.AnswerListBean> answerListBeans = new ArrayList<>();
                // One entry per expected blank, keyed by AnswerIndex. Example: ["3","x"] with
                // indices 1 and 2 yields (1,"3") and (2,"x").
                for (int i = 0; i < data.RightAnswerList.size(); i++) {
                    AddWrongRequestBean.ExerciseListBean.AnswerListBean subAnswerListBean = new AddWrongRequestBean.ExerciseListBean.AnswerListBean();
                    if (jsonArray == null) {
                        subAnswerListBean.Answer = "";
                    } else {
                        // The array must have an element for every RightAnswerList entry, or get
                        // throws JSONException and nothing is sent.
                        subAnswerListBean.Answer = jsonArray.get(i).toString();
                    }
                    subAnswerListBean.AnswerIndex = data.RightAnswerList.get(i).AnswerIndex;
                    answerListBeans.add(subAnswerListBean);
                }
                exerciseListBean.AnswerList = answerListBeans;
            } else {
                exerciseListBean.IsCorrect = isCorrect;
            }
            // The raw content is always sent as well, including the JSON array for types 7 and 9.
            exerciseListBean.Answer = content;
            exerciseListBeans.add(exerciseListBean);
            addWrongRequestBean.ExerciseList = exerciseListBeans;
            Gson gson = new Gson();
            String json = gson.toJson(addWrongRequestBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.createWrongHistory(wrongBookId, body)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseBean>(this) {
                        @Override
                        public void onResult(BaseBean baseBean) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same questions in the read-only result adapter in mode 1; the list ignores taps
     * until reset rebuilds QuestionAdapter.
     */
    private void showResultList() {
        WrongDetailAdapter wrongDetailAdapter = new WrongDetailAdapter(questionList, 1);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(wrongDetailAdapter);
    }

    /**
     * Screenshots the whole window through the drawing cache, then crops the area of the given pad
     * out of it.
     */
    private Bitmap getBitmap(View view) {
        View screenView = getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();
        if (bitmap != null) {
            int[] location = new int[2];
            // The location is read but the crop uses fixed offsets and panel sizes.
            view.getLocationOnScreen(location);
            // Main pad: from 10dp in on both axes, as large as the left panel.
            if (view.getId() == R.id.palette) {
                bitmap = Bitmap.createBitmap(bitmap, DensityUtils.dpToPx(this, 10.0F), DensityUtils.dpToPx(this, 10.0F),
                        mRlLeft.getWidth(), mRlLeft.getHeight());
            } else {
                // Hand pad: x starts 10dp inside the right panel, y at 60dp, with the pad's size.
                // Example: a 2000px screen, an 800px panel and 10dp equal to 20px give x = 1220.
                bitmap = Bitmap.createBitmap(bitmap, CommonUtils.getScreenWidth(this) - mRlRight.getWidth() + DensityUtils.dpToPx(this, 10.0F),
                        DensityUtils.dpToPx(this, 60.0F),
                        view.getWidth(),
                        view.getHeight());
            }
            screenView.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Shows the main pad and its tool bar, as the type 11 first tap does.
     */
    public void showPaletteTool() {
        mRlTool.setVisibility(View.VISIBLE);
        mPalette.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hand pad panel, as the list tap does for non-drawing types.
     */
    public void showHandPalette() {
        mRlHand.setVisibility(View.VISIBLE);
    }

    /**
     * Paints and records a top-level option tap. Type 6 toggles letters, and other types replace
     * the previous key and repaint its button as unselected.
     */
    public void onOptionSelected(String optionKey) {
        // Enabled up front; the type 6 removal path turns it off again if nothing remains.
        mTvCheck.setEnabled(true);

        if (questionType == 6) {
            //多选
            if (selectedChoice.contains(optionKey)) {
                // Removing a letter repaints only the A to D buttons, since type 6 uses that row,
                // and returns before the highlight step.
                selectedChoice = selectedChoice.replace(optionKey, "");
                if (TextUtils.isEmpty(selectedChoice)) {
                    mTvCheck.setEnabled(false);
                }
                switch (optionKey) {
                    case "A":
                        mTvA.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvA.setTextColor(Color.parseColor("#FF846A"));
                        break;
                    case "B":
                        mTvB.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvB.setTextColor(Color.parseColor("#FF846A"));
                        break;
                    case "C":
                        mTvC.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvC.setTextColor(Color.parseColor("#FF846A"));
                        break;
                    case "D":
                        mTvD.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvD.setTextColor(Color.parseColor("#FF846A"));
                        break;
                }
                return;
            } else {
                // The new letter goes to the end, so the order follows the taps, such as "CA".
                selectedChoice = selectedChoice + optionKey;
            }
        } else {
            // Tapping the current pick again does nothing; otherwise the previously selected key
            // is repainted as unselected before being replaced.
            if (TextUtils.equals(optionKey, selectedChoice)) {
                return;
            }
            //非多选
            // 清除之前的选项背景
            switch (questionType == 5 ? selectedChoice : selectedChoice) {
                case "A":
                    if (questionType == 5) {
                        mTvFishA.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvFishA.setTextColor(Color.parseColor("#FF846A"));
                    } else {
                        mTvA.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvA.setTextColor(Color.parseColor("#FF846A"));
                    }
                    break;
                case "B":
                    if (questionType == 5) {
                        mTvFishB.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvFishB.setTextColor(Color.parseColor("#FF846A"));
                    } else {
                        mTvB.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvB.setTextColor(Color.parseColor("#FF846A"));
                    }
                    break;
                case "C":
                    if (questionType == 5) {
                        mTvFishC.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvFishC.setTextColor(Color.parseColor("#FF846A"));
                    } else {
                        mTvC.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvC.setTextColor(Color.parseColor("#FF846A"));
                    }
                    break;
                case "D":
                    if (questionType == 5) {
                        mTvFishD.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvFishD.setTextColor(Color.parseColor("#FF846A"));
                    } else {
                        mTvD.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                        mTvD.setTextColor(Color.parseColor("#FF846A"));
                    }
                    break;
                case "E":
                    mTvFishE.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishE.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "F":
                    mTvFishF.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishF.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "G":
                    mTvFishG.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishG.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "H":
                    mTvFishH.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishH.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "I":
                    mTvFishI.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishI.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "J":
                    mTvFishJ.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishJ.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "K":
                    mTvFishK.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFishK.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "True":
                    mTvTrue.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvTrue.setTextColor(Color.parseColor("#FF846A"));
                    break;
                case "False":
                    mTvFalse.setBackgroundResource(R.mipmap.bg_easy_option_whit);
                    mTvFalse.setTextColor(Color.parseColor("#FF846A"));
                    break;
            }
            // The new key is stored before highlighting, so the next tap knows what to clear.
            selectedChoice = optionKey;
        }

        // 设置选中选项的背景为选中状态
        switch (optionKey) {
            // Paints the tapped option as selected; for A to D, type 5 picks the fish row.
            case "A":
                if (questionType == 5) {
                    mTvFishA.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvFishA.setTextColor(Color.WHITE);
                } else {
                    mTvA.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvA.setTextColor(Color.WHITE);
                }
                break;
            case "B":
                if (questionType == 5) {
                    mTvFishB.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvFishB.setTextColor(Color.WHITE);
                } else {
                    mTvB.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvB.setTextColor(Color.WHITE);
                }
                break;
            case "C":
                if (questionType == 5) {
                    mTvFishC.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvFishC.setTextColor(Color.WHITE);
                } else {
                    mTvC.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvC.setTextColor(Color.WHITE);
                }
                break;
            case "D":
                if (questionType == 5) {
                    mTvFishD.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvFishD.setTextColor(Color.WHITE);
                } else {
                    mTvD.setBackgroundResource(R.drawable.bg_easy_option_sel);
                    mTvD.setTextColor(Color.WHITE);
                }
                break;
            case "E":
                mTvFishE.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishE.setTextColor(Color.WHITE);
                break;
            case "F":
                mTvFishF.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishF.setTextColor(Color.WHITE);
                break;
            case "G":
                mTvFishG.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishG.setTextColor(Color.WHITE);
                break;
            case "H":
                mTvFishH.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishH.setTextColor(Color.WHITE);
                break;
            case "I":
                mTvFishI.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishI.setTextColor(Color.WHITE);
                break;
            case "J":
                mTvFishJ.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishJ.setTextColor(Color.WHITE);
                break;
            case "K":
                mTvFishK.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFishK.setTextColor(Color.WHITE);
                break;
            case "True":
                mTvTrue.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvTrue.setTextColor(Color.WHITE);
                break;
            case "False":
                mTvFalse.setBackgroundResource(R.drawable.bg_easy_option_sel);
                mTvFalse.setTextColor(Color.WHITE);
                break;
        }
    }


    /**
     * Marks the right options, marks wrong picks, uploads the verdict, then disables every option
     * view until reset.
     */
    private void showAnswerResult() {
        // 显示答案结果
        if (questionType == 6) {
            // 多选题处理
            char[] chars = answer.toCharArray();
            // Starts with all four letters and removes each one in the answer, leaving the options
            // outside it. Example: answer "AC" leaves "BD".
            String all = "ABCD";
            for (int i = 0; i < chars.length; i++) {
                if (all.contains(chars[i] + "")) {
                    all = all.replace(chars[i] + "", "");
                }
                // Each letter of the answer is painted as correct whether or not it was picked.
                switch (chars[i] + "") {
                    case "A":
                        mTvA.setTextColor(Color.WHITE);
                        mTvA.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "B":
                        mTvB.setTextColor(Color.WHITE);
                        mTvB.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "C":
                        mTvC.setTextColor(Color.WHITE);
                        mTvC.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "D":
                        mTvD.setTextColor(Color.WHITE);
                        mTvD.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                }
            }
            char[] unchecked = all.toCharArray();//不在正确答案中的选项
            // When the answer uses all four letters no wrong pick is possible, so the answer is
            // correct only when all four were picked.
            if (unchecked.length == 0) {
                // 选项不重复，长度为4即四项全选，与点选顺序无关
                if (selectedChoice.length() == 4) {
                    uploadAnswer(selectedChoice, true);
                } else {
                    uploadAnswer(selectedChoice, false);
                }
            }
            // isFalse limits the wrong-answer upload to one call, however many wrong options were
            // picked. The last pass uploads a correct result only if no picked option lay outside
            // the answer set and every option of the answer was picked.
            boolean isFalse = false;
            // Example: answer "AC" and pick "AB" flags B as wrong and uploads false; pick "A" has
            // no wrong letter but misses C, so it uploads false; pick "CA" uploads true.
            for (int i = 0; i < unchecked.length; i++) {
                if (selectedChoice.contains(unchecked[i] + "")) {
                    if (!isFalse) {
                        uploadAnswer(selectedChoice, false);
                        isFalse = true;
                    }
                    switch (unchecked[i] + "") {
                        case "A":
                            mTvA.setTextColor(Color.WHITE);
                            mTvA.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                            break;
                        case "B":
                            mTvB.setTextColor(Color.WHITE);
                            mTvB.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                            break;
                        case "C":
                            mTvC.setTextColor(Color.WHITE);
                            mTvC.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                            break;
                        case "D":
                            mTvD.setTextColor(Color.WHITE);
                            mTvD.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                            break;
                    }
                }
                if (i == unchecked.length - 1) {
                    if (!isFalse) {
                        boolean complete = true;
                        for (char c : chars) {
                            if ("ABCD".contains(c + "") && !selectedChoice.contains(c + "")) {
                                complete = false;
                            }
                        }
                        // Sent only on the last pass and only when no wrong letter was picked.
                        uploadAnswer(selectedChoice, complete);
                    }
                }
            }
        } else {

            // Single-answer types compare the stored key with the answer as whole strings, so a
            // type 4 answer must read "True" or "False".
            if (TextUtils.equals(answer, selectedChoice)) {
                // The upload is started before the buttons are repainted; both branches upload
                // exactly once.
                uploadAnswer(selectedChoice, true);
                // 用户选择正确，标出正确选项
                switch (answer) {
                    case "I":
                        mTvFishI.setTextColor(Color.WHITE);
                        mTvFishI.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "J":
                        mTvFishJ.setTextColor(Color.WHITE);
                        mTvFishJ.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "K":
                        mTvFishK.setTextColor(Color.WHITE);
                        mTvFishK.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "A":
                        if (questionType == 5) {
                            mTvFishA.setTextColor(Color.WHITE);
                            mTvFishA.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvA.setTextColor(Color.WHITE);
                            mTvA.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "B":
                        if (questionType == 5) {
                            mTvFishB.setTextColor(Color.WHITE);
                            mTvFishB.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvB.setTextColor(Color.WHITE);
                            mTvB.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "C":
                        if (questionType == 5) {
                            mTvFishC.setTextColor(Color.WHITE);
                            mTvFishC.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvC.setTextColor(Color.WHITE);
                            mTvC.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "D":
                        if (questionType == 5) {
                            mTvFishD.setTextColor(Color.WHITE);
                            mTvFishD.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvD.setTextColor(Color.WHITE);
                            mTvD.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "E":
                        mTvFishE.setTextColor(Color.WHITE);
                        mTvFishE.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "F":
                        mTvFishF.setTextColor(Color.WHITE);
                        mTvFishF.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "G":
                        mTvFishG.setTextColor(Color.WHITE);
                        mTvFishG.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "H":
                        mTvFishH.setTextColor(Color.WHITE);
                        mTvFishH.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "True":
                        mTvTrue.setTextColor(Color.WHITE);
                        mTvTrue.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "False":
                        mTvFalse.setTextColor(Color.WHITE);
                        mTvFalse.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                }
            } else {
                // The correct option is shown, and then the user's pick is painted as wrong.
                uploadAnswer(selectedChoice, false);

                // 用户选择错误，标出正确答案
                switch (answer) {
                    case "I":
                        mTvFishI.setTextColor(Color.WHITE);
                        mTvFishI.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "J":
                        mTvFishJ.setTextColor(Color.WHITE);
                        mTvFishJ.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "K":
                        mTvFishK.setTextColor(Color.WHITE);
                        mTvFishK.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "A":
                        if (questionType == 5) {
                            mTvFishA.setTextColor(Color.WHITE);
                            mTvFishA.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvA.setTextColor(Color.WHITE);
                            mTvA.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "B":
                        if (questionType == 5) {
                            mTvFishB.setTextColor(Color.WHITE);
                            mTvFishB.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvB.setTextColor(Color.WHITE);
                            mTvB.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "C":
                        if (questionType == 5) {
                            mTvFishC.setTextColor(Color.WHITE);
                            mTvFishC.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvC.setTextColor(Color.WHITE);
                            mTvC.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "D":
                        if (questionType == 5) {
                            mTvFishD.setTextColor(Color.WHITE);
                            mTvFishD.setBackgroundResource(R.drawable.bg_easy_option_right);
                        } else {
                            mTvD.setTextColor(Color.WHITE);
                            mTvD.setBackgroundResource(R.drawable.bg_easy_option_right);
                        }
                        break;
                    case "E":
                        mTvFishE.setTextColor(Color.WHITE);
                        mTvFishE.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "F":
                        mTvFishF.setTextColor(Color.WHITE);
                        mTvFishF.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "G":
                        mTvFishG.setTextColor(Color.WHITE);
                        mTvFishG.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "H":
                        mTvFishH.setTextColor(Color.WHITE);
                        mTvFishH.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "True":
                        mTvTrue.setTextColor(Color.WHITE);
                        mTvTrue.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                    case "False":
                        mTvFalse.setTextColor(Color.WHITE);
                        mTvFalse.setBackgroundResource(R.drawable.bg_easy_option_right);
                        break;
                }

                // 标出用户选择的错误答案
                switch (selectedChoice) {
                    // Paints the user's wrong pick with the wrong-answer background.
                    case "I":
                        mTvFishI.setTextColor(Color.WHITE);
                        mTvFishI.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "J":
                        mTvFishJ.setTextColor(Color.WHITE);
                        mTvFishJ.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "K":
                        mTvFishK.setTextColor(Color.WHITE);
                        mTvFishK.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "A":
                        if (questionType == 5) {
                            mTvFishA.setTextColor(Color.WHITE);
                            mTvFishA.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        } else {
                            mTvA.setTextColor(Color.WHITE);
                            mTvA.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        }
                        break;
                    case "B":
                        if (questionType == 5) {
                            mTvFishB.setTextColor(Color.WHITE);
                            mTvFishB.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        } else {
                            mTvB.setTextColor(Color.WHITE);
                            mTvB.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        }
                        break;
                    case "C":
                        if (questionType == 5) {
                            mTvFishC.setTextColor(Color.WHITE);
                            mTvFishC.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        } else {
                            mTvC.setTextColor(Color.WHITE);
                            mTvC.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        }
                        break;
                    case "D":
                        if (questionType == 5) {
                            mTvFishD.setTextColor(Color.WHITE);
                            mTvFishD.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        } else {
                            mTvD.setTextColor(Color.WHITE);
                            mTvD.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        }
                        break;
                    case "E":
                        mTvFishE.setTextColor(Color.WHITE);
                        mTvFishE.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "F":
                        mTvFishF.setTextColor(Color.WHITE);
                        mTvFishF.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "G":
                        mTvFishG.setTextColor(Color.WHITE);
                        mTvFishG.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "H":
                        mTvFishH.setTextColor(Color.WHITE);
                        mTvFishH.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "True":
                        mTvTrue.setTextColor(Color.WHITE);
                        mTvTrue.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                    case "False":
                        mTvFalse.setTextColor(Color.WHITE);
                        mTvFalse.setBackgroundResource(R.drawable.bg_easy_option_sel_fa);
                        break;
                }


            }
        }

        //对答案后选项不能点击

        mTvA.setEnabled(false);
        // All seventeen option views stay disabled until reset calls resetOptionViews.
        mTvB.setEnabled(false);
        mTvC.setEnabled(false);
        mTvD.setEnabled(false);
        mTvTrue.setEnabled(false);
        mTvFalse.setEnabled(false);
        mTvFishA.setEnabled(false);
        mTvFishB.setEnabled(false);
        mTvFishC.setEnabled(false);
        mTvFishD.setEnabled(false);
        mTvFishE.setEnabled(false);
        mTvFishF.setEnabled(false);
        mTvFishG.setEnabled(false);
        mTvFishH.setEnabled(false);
        mTvFishI.setEnabled(false);
        mTvFishJ.setEnabled(false);
        mTvFishK.setEnabled(false);
    }

    /**
     * Shows the correct answer for type 3 as an image loaded from the answer string.
     */
    private void showAnswerPic() {
        // 显示答案图片
        mView5.setVisibility(View.VISIBLE);
        mIvPic.setVisibility(View.VISIBLE);
        // The answer string is handed straight to Glide as the image source.
        Glide.with(this)
                .load(answer)
                .into(mIvPic);
    }
}
