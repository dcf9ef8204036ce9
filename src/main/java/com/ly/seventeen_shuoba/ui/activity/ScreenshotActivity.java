/*
 * Lets the user frame part of a homework PDF with a crop box, capture that part of the window as a
 * JPEG, upload it, attach the upload result to a question record and then close. initView loads
 * the PDF named by the homework id and registers for crop-box moves. onLocationChanged keeps the
 * rectangle that getBitmap later cuts from the window's drawing cache. Tapping the confirm icon
 * asks for storage permission, then captures the image and saves it through onSaveBitmap, which
 * hands the file to uploadPicture; that calls submitEasyPic on success, and a successful submit
 * posts an event and finishes. Separately, question-type tabs and answer buttons keep questionType
 * and selectedAnswer in step with their views.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.PDFView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.EasyPicCommitSuccessEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.NewPhotoCropView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import qiu.niorgai.StatusBarCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements the crop view's location listener, so each move of the box lands in onLocationChanged
 * and updates the crop fields.
 */
public class ScreenshotActivity extends BaseActivity implements NewPhotoCropView.OnLocationChangeListener {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Crop box laid over the PDF. It reports its bounds through onLocationChanged, the restart
     * icon resets it, and the close and retake buttons show it again.
     */
    @BindView(R.id.pcv_layout)
    NewPhotoCropView mPcvLayout;
    /**
     * Panel that the close and retake buttons hide while showing the crop box again.
     */
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.iv_screenimg)
    ImageView mIvScreenimg;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_write)
    TextView mTvWrite;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.tv_boolean)
    TextView mTvBoolean;
    @BindView(R.id.tv_fishing)
    TextView mTvFishing;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_close2)
    ImageView mIvClose2;
    @BindView(R.id.iv_restart)
    ImageView mIvRestart;
    @BindView(R.id.iv_ok)
    ImageView mIvOk;
    @BindView(R.id.tv_A)
    TextView mTvA;
    @BindView(R.id.tv_B)
    TextView mTvB;
    @BindView(R.id.tv_C)
    TextView mTvC;
    @BindView(R.id.tv_D)
    TextView mTvD;
    @BindView(R.id.tv_mutiple_choose)
    TextView mTvMutipleChoose;
    @BindView(R.id.tv_restart)
    TextView mTvRestart;
    @BindView(R.id.rl_choose)
    RelativeLayout mRlChoose;
    @BindView(R.id.et_write)
    EditText mEtWrite;
    @BindView(R.id.ll_pic)
    LinearLayout mLlPic;
    @BindView(R.id.rl_boolean)
    RelativeLayout mRlBoolean;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    @BindView(R.id.tv_false)
    TextView mTvFalse;
    @BindView(R.id.rl_fishing)
    RelativeLayout mRlFishing;
    @BindView(R.id.tv_fishA)
    TextView mTvFishA;
    @BindView(R.id.tv_fishB)
    TextView mTvFishB;
    @BindView(R.id.tv_fishC)
    TextView mTvFishC;
    @BindView(R.id.tv_fishD)
    TextView mTvFishD;
    @BindView(R.id.tv_fishE)
    TextView mTvFishE;
    @BindView(R.id.tv_fishF)
    TextView mTvFishF;
    @BindView(R.id.tv_fishG)
    TextView mTvFishG;
    @BindView(R.id.tv_fishH)
    TextView mTvFishH;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    /**
     * PDF shown under the crop box. The capture reads the whole window's drawing cache, so this
     * view only has to be on screen inside the crop area.
     */
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    @BindView(R.id.view)
    TextView mView;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    /**
     * Delete icon that is shown once a picture is picked. Tapping it clears picturePath and brings
     * the hint back.
     */
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Hint shown while no picture is picked. It is hidden after a pick in onActivityResult and
     * shown again by the delete icon.
     */
    @BindView(R.id.view3)
    TextView mView3;

    /**
     * 截图有效区域坐标
     */
    private int cropLeft, cropTop, cropRight, cropBottom;

    //选择的答案
    private String selectedAnswer = "";
    /**
     * Created on the first tap of the picture slot and reused after that; its arguments are
     * replaced before each show.
     */
    private PictureFragment pictureFragment;

    //图片路径
    private String picturePath;

    /*目标截图*/
    private File screenshotFile;

    /* 题目类型
     *  1.选择题  6.多选题  5.钓鱼题  2.填空题  3.图片题  4.判断题
     */
    private int questionType = 1;
    /**
     * Data returned by a successful upload. It is sent as QuestionContent by submitEasyPic and
     * carried by the success event.
     */
    private String questionContent;
    /**
     * Created lazily by uploadPicture. It stays up from the upload through the submit and is
     * dismissed by whichever callback ends the flow.
     */
    private MessageDialog loadingDialog;
    /**
     * Id of the record that submitEasyPic updates; it is read from the "id" extra and is 0 when
     * that extra is absent.
     */
    private int easyPicId;
    /**
     * Picks the PDF file to load; it is read from the "homeworkId" extra and is 0 when that extra
     * is absent.
     */
    private int homeworkId;

    /**
     * The extra keys written here, "homeworkId" and "id", are the ones initView reads back.
     */
    public static void show(Context context, int homeworkId, int easyPicId) {
        Intent intent = new Intent(context, ScreenshotActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("id", easyPicId);
        context.startActivity(intent);
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_screenshot, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // No data is loaded before the content appears, and reLoad is empty, so the success view
        // is shown at once.
        mStateLayout.showSuccessView();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this, true);
        // The fullscreen flag hides the status bar, which gives the capture more screen area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        easyPicId = intent.getIntExtra("id", 0);
        homeworkId = intent.getIntExtra("homeworkId", 0);
        // The file is expected under the app's private files directory at
        // exam/download/<homeworkId>.pdf. For homeworkId 42 that is .../exam/download/42.pdf.
        File file = new File(getFilesDir() + "/exam/download/" + homeworkId + ".pdf");
        // When the file is missing, nothing is loaded and the viewer stays empty, so a capture
        // would only grab whatever else is drawn in that area.
        if (file.exists()) {
            PDFView.Configurator configurator = mPdfView.fromFile(file);
            // Puts a gap of 10 between pages. The load and error callbacks only print to standard
            // output.
            configurator.spacing(10);
            configurator.onLoad(page -> System.out.println(page + ""));
            configurator.onError(error -> System.out.println(error.getMessage()));
            configurator.load();
            // Starts the document zoomed to 2.5 times so the question text fills more of the crop
            // box.
            mPdfView.zoomTo(2.5f);
        }
        // Registered before any interaction so the crop fields follow the box from its first move.
        mPcvLayout.setLocationListener(this);
        // questionType starts at 1, so the single-choice tab starts out selected to match.
        mTvChoose.setSelected(true);
        mEtWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save stays enabled only while the fill-in box holds text. The watcher also fires
                // when resetAnswerViews clears the box, and that disables save.
                if (TextUtils.isEmpty(mEtWrite.getText().toString())) {
                    mTvSave.setEnabled(false);
                } else {
                    mTvSave.setEnabled(true);
                }
            }
        });

    }

    /**
     * 切换题目类型
     */
    private void switchQuestionType(int newQuestionType) {
        // Tapping the tab that is already active returns here, so the current answer and its
        // highlighted views are kept.
        if (newQuestionType == questionType) {
            return;
        }
        // Resetting first matters, because clearing the text box fires the watcher and disables
        // save. The second switch below then sets the save state for the new type, and that final
        // value wins.
        resetAnswerViews();

        // Closes any keyboard left open by the fill-in box before its view is hidden.
        CommonUtils.hideActivityKeyboard(this, MyApplication.getInstance());

        // 设置之前的答题视图和按钮为正常状态
        switch (questionType) {
            // The first switch returns the outgoing tab to grey #333333 and hides its answer area.
            // The second switch highlights the incoming tab in #FF7723 and shows its area.
            case 1:
                mTvChoose.setSelected(false);
                mTvChoose.setTextColor(Color.parseColor("#333333"));
                mRlChoose.setVisibility(View.GONE);
                break;
            case 2:
                mTvWrite.setSelected(false);
                mTvWrite.setTextColor(Color.parseColor("#333333"));
                mEtWrite.setVisibility(View.GONE);
                break;
            case 3:
                mTvPic.setSelected(false);
                mTvPic.setTextColor(Color.parseColor("#333333"));
                mLlPic.setVisibility(View.GONE);
                break;
            case 4:
                mTvBoolean.setSelected(false);
                mTvBoolean.setTextColor(Color.parseColor("#333333"));
                mRlBoolean.setVisibility(View.GONE);
                break;
            case 5:
                mTvFishing.setSelected(false);
                mTvFishing.setTextColor(Color.parseColor("#333333"));
                mRlFishing.setVisibility(View.GONE);
                break;
            // Multi-choice shares mRlChoose with single choice. Going from 1 to 6 hides that
            // layout here and shows it again below, with the A to D buttons already reset.
            case 6:
                mTvMutipleChoose.setSelected(false);
                mTvMutipleChoose.setTextColor(Color.parseColor("#333333"));
                mRlChoose.setVisibility(View.GONE);
                break;
        }

        // Stored before the second switch, so selectAnswer sees the new type from now on.
        questionType = newQuestionType;
        switch (newQuestionType) {
            case 1:
                // 切换选择题
                mTvChoose.setSelected(true);
                mTvChoose.setTextColor(Color.parseColor("#FF7723"));
                mRlChoose.setVisibility(View.VISIBLE);
                mTvSave.setEnabled(false);
                break;
            case 2:
                // 切换填空题
                mTvWrite.setSelected(true);
                mTvWrite.setTextColor(Color.parseColor("#FF7723"));
                mEtWrite.setVisibility(View.VISIBLE);
                mTvSave.setEnabled(false);
                break;
            case 3:
                // 切换图片题
                mTvPic.setSelected(true);
                mTvPic.setTextColor(Color.parseColor("#FF7723"));
                mLlPic.setVisibility(View.VISIBLE);
                // resetAnswerViews does not clear picturePath. When a picture was picked earlier,
                // returning to this tab enables save at once, even though the slot shows the
                // placeholder.
                if (TextUtils.isEmpty(picturePath)) {
                    mTvSave.setEnabled(false);
                } else {
                    mTvSave.setEnabled(true);
                }
                break;
            case 4:
                // 切换判断题
                mTvBoolean.setSelected(true);
                mTvBoolean.setTextColor(Color.parseColor("#FF7723"));
                mRlBoolean.setVisibility(View.VISIBLE);
                mTvSave.setEnabled(false);
                break;
            case 5:
                // 切换钓鱼题
                mTvFishing.setSelected(true);
                mTvFishing.setTextColor(Color.parseColor("#FF7723"));
                mRlFishing.setVisibility(View.VISIBLE);
                mTvSave.setEnabled(false);
                break;
            case 6:
                // 切换多选题
                mTvMutipleChoose.setSelected(true);
                mTvMutipleChoose.setTextColor(Color.parseColor("#FF7723"));
                mRlChoose.setVisibility(View.VISIBLE);
                mTvSave.setEnabled(false);
                break;
        }
    }

    /**
     * 提交题目内容
     */
    private void submitEasyPic() {
        // Builds a JSON body with the uploaded content and the stored user id and sends it with
        // the record id through sSharedApi.updateEasyPic.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QuestionContent", questionContent);
        jsonObject.put("UserId", SharedPreferencesUtil.getString2(this, "userId"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // RxSchedulers.applySchedulers sets up the threading, and ActivitySubscriber delivers
        // onResult or onFailure, both of which dismiss the dialog left open by uploadPicture.
        sSharedApi.updateEasyPic(easyPicId, body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        //上传失败
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onResult(BaseBean baseBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // Code 0 means success: a toast is shown, then the event is posted, then
                        // the screen closes. Any other code shows the server's Message and leaves
                        // the screen open.
                        if (baseBean.Code == 0) {
                            Toast.makeText(ScreenshotActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                            // Subscribers receive the same questionContent string that was sent to
                            // the server.
                            EventBus.getDefault().post(new EasyPicCommitSuccessEvent(questionContent));
                            finish();
                        } else {
                            Toast.makeText(ScreenshotActivity.this, baseBean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 选择答案
     *
     * @param answerTitle
     */
    public void selectAnswer(String answerTitle) {
        // Save is enabled up front. Only the multi-choice deselect branch below can turn it off
        // again, when the last choice is removed.
        mTvSave.setEnabled(true);
        // Selected buttons use the highlight drawable with white text. Unselected ones use
        // choise_bg with #FF846A text, the same pair that resetAnswerViews applies.
        int selectResId = R.drawable.bg_screenshot_selected; // 选择后背景
        int normalResId = R.mipmap.choise_bg; // 正常状态背景
        int selectTextColor = Color.WHITE; // 选择后文字颜色
        int normalTextColor = Color.parseColor("#FF846A"); // 正常状态文字颜色
        //如果是多选题
        if (questionType == 6) {
            //如果已经选择了答案，归为正常状态
            if (selectedAnswer.contains(answerTitle)) {
                selectedAnswer = selectedAnswer.replace(answerTitle, "");
                if (TextUtils.isEmpty(selectedAnswer)) {
                    mTvSave.setEnabled(false);
                }
                switch (answerTitle) {
                    case "A":
                        mTvA.setBackgroundResource(normalResId);
                        mTvA.setTextColor(normalTextColor);
                        break;
                    case "B":
                        mTvB.setBackgroundResource(normalResId);
                        mTvB.setTextColor(normalTextColor);
                        break;
                    case "C":
                        mTvC.setBackgroundResource(normalResId);
                        mTvC.setTextColor(normalTextColor);
                        break;
                    case "D":
                        mTvD.setBackgroundResource(normalResId);
                        mTvD.setTextColor(normalTextColor);
                        break;
                }
                return;
            }
        } else {
            // In the single-answer modes, tapping the chosen answer again changes nothing. This
            // check cannot turn save off, because save was already enabled above.
            if (TextUtils.equals(answerTitle, selectedAnswer)) {
                return;
            }
        }
        //判断非多选题选择答案了所以就要清空之前的答案状态，并选择当前的
        if (questionType != 6) {
            // Un-highlights the previous single answer before the new one is stored. An empty
            // selectedAnswer matches no case, so the first tap only highlights.
            switch (selectedAnswer) {
                case "True":
                    mTvTrue.setBackgroundResource(normalResId);
                    mTvTrue.setTextColor(normalTextColor);
                    break;
                case "False":
                    mTvFalse.setBackgroundResource(normalResId);
                    mTvFalse.setTextColor(normalTextColor);
                    break;
                case "A":
                    // Letters A to D exist both as choice buttons and as fishing buttons. The
                    // current questionType, not the button tapped, decides which set is restyled.
                    if (questionType == 5) {
                        mTvFishA.setBackgroundResource(normalResId);
                        mTvFishA.setTextColor(normalTextColor);
                    } else {
                        mTvA.setBackgroundResource(normalResId);
                        mTvA.setTextColor(normalTextColor);
                    }
                    break;
                case "B":
                    if (questionType == 5) {
                        mTvFishB.setBackgroundResource(normalResId);
                        mTvFishB.setTextColor(normalTextColor);
                    } else {
                        mTvB.setBackgroundResource(normalResId);
                        mTvB.setTextColor(normalTextColor);
                    }
                    break;
                case "C":
                    if (questionType == 5) {
                        mTvFishC.setBackgroundResource(normalResId);
                        mTvFishC.setTextColor(normalTextColor);
                    } else {
                        mTvC.setBackgroundResource(normalResId);
                        mTvC.setTextColor(normalTextColor);
                    }
                    break;
                case "D":
                    if (questionType == 5) {
                        mTvFishD.setBackgroundResource(normalResId);
                        mTvFishD.setTextColor(normalTextColor);
                    } else {
                        mTvD.setBackgroundResource(normalResId);
                        mTvD.setTextColor(normalTextColor);
                    }
                    break;
                // E to H exist only among the fishing buttons, so no type check is needed.
                case "E":
                    mTvFishE.setBackgroundResource(normalResId);
                    mTvFishE.setTextColor(normalTextColor);
                    break;
                case "F":
                    mTvFishF.setBackgroundResource(normalResId);
                    mTvFishF.setTextColor(normalTextColor);
                    break;
                case "G":
                    mTvFishG.setBackgroundResource(normalResId);
                    mTvFishG.setTextColor(normalTextColor);
                    break;
                case "H":
                    mTvFishH.setBackgroundResource(normalResId);
                    mTvFishH.setTextColor(normalTextColor);
                    break;
            }

            //保存当前选中的答案标识
            selectedAnswer = answerTitle;
        } else {
            // Multi-choice answers are appended in tap order, not sorted. Tapping C then A stores
            // "CA".
            selectedAnswer += answerTitle;
        }

        //在新选中的按钮上，显示选中状态
        switch (answerTitle) {
            case "True":
                mTvTrue.setBackgroundResource(selectResId);
                mTvTrue.setTextColor(selectTextColor);
                break;
            case "False":
                mTvFalse.setBackgroundResource(selectResId);
                mTvFalse.setTextColor(selectTextColor);
                break;
            // The highlight follows the same rule as the clearing step: type 5 styles the fishing
            // set, and every other type styles the choice set.
            case "A":
                if (questionType == 5) {
                    mTvFishA.setBackgroundResource(selectResId);
                    mTvFishA.setTextColor(selectTextColor);
                } else {
                    mTvA.setBackgroundResource(selectResId);
                    mTvA.setTextColor(selectTextColor);
                }
                break;
            case "B":
                if (questionType == 5) {
                    mTvFishB.setBackgroundResource(selectResId);
                    mTvFishB.setTextColor(selectTextColor);
                } else {
                    mTvB.setBackgroundResource(selectResId);
                    mTvB.setTextColor(selectTextColor);
                }
                break;
            case "C":
                if (questionType == 5) {
                    mTvFishC.setBackgroundResource(selectResId);
                    mTvFishC.setTextColor(selectTextColor);
                } else {
                    mTvC.setBackgroundResource(selectResId);
                    mTvC.setTextColor(selectTextColor);
                }
                break;
            case "D":
                if (questionType == 5) {
                    mTvFishD.setBackgroundResource(selectResId);
                    mTvFishD.setTextColor(selectTextColor);
                } else {
                    mTvD.setBackgroundResource(selectResId);
                    mTvD.setTextColor(selectTextColor);
                }
                break;
            case "E":
                mTvFishE.setBackgroundResource(selectResId);
                mTvFishE.setTextColor(selectTextColor);
                break;
            case "F":
                mTvFishF.setBackgroundResource(selectResId);
                mTvFishF.setTextColor(selectTextColor);
                break;
            case "G":
                mTvFishG.setBackgroundResource(selectResId);
                mTvFishG.setTextColor(selectTextColor);
                break;
            case "H":
                mTvFishH.setBackgroundResource(selectResId);
                mTvFishH.setTextColor(selectTextColor);
                break;
        }


    }

    /**
     * 重置所有答案界面
     */
    private void resetAnswerViews() {
        // Returns every answer view to its normal state and forgets the current answer.
        // picturePath and mTvSave are not set here directly.
        selectedAnswer = "";
        // Clearing the box fires the text watcher, which disables save as a side effect.
        mEtWrite.setText("");
        // Only the picture slot's image is reset. The delete icon and hint keep whatever
        // visibility they had.
        mIvPic.setImageResource(R.mipmap.screen_upload);

        // Both the choice and the fishing sets, plus True and False, get the unselected background
        // and text colour used by selectAnswer.
        int resId = R.mipmap.choise_bg;
        int textColor = Color.parseColor("#FF846A");

        mTvA.setBackgroundResource(resId);
        mTvA.setTextColor(textColor);

        mTvB.setBackgroundResource(resId);
        mTvB.setTextColor(textColor);

        mTvC.setBackgroundResource(resId);
        mTvC.setTextColor(textColor);

        mTvD.setBackgroundResource(resId);
        mTvD.setTextColor(textColor);

        mTvTrue.setBackgroundResource(resId);
        mTvTrue.setTextColor(textColor);

        mTvFalse.setBackgroundResource(resId);
        mTvFalse.setTextColor(textColor);

        mTvFishA.setBackgroundResource(resId);
        mTvFishA.setTextColor(textColor);

        mTvFishB.setBackgroundResource(resId);
        mTvFishB.setTextColor(textColor);

        mTvFishC.setBackgroundResource(resId);
        mTvFishC.setTextColor(textColor);

        mTvFishD.setBackgroundResource(resId);
        mTvFishD.setTextColor(textColor);

        mTvFishE.setBackgroundResource(resId);
        mTvFishE.setTextColor(textColor);

        mTvFishF.setBackgroundResource(resId);
        mTvFishF.setTextColor(textColor);

        mTvFishG.setBackgroundResource(resId);
        mTvFishG.setTextColor(textColor);

        mTvFishH.setBackgroundResource(resId);
        mTvFishH.setTextColor(textColor);

    }

    /**
     * 上传图片
     */
    private void uploadPicture(String filePath) {
        // Shared by the save button and the screenshot flow. Shows the loading dialog and uploads
        // the file through OssUploader. On code 0 the returned data becomes questionContent and
        // goes to submitEasyPic, whose callbacks dismiss the dialog. A failure or any other code re-enables save and
        // dismisses the dialog here.
        if (loadingDialog == null) {
            // One dialog is kept for the life of the activity and reused by later uploads.
            loadingDialog = new MessageDialog(this);
        }

        loadingDialog.showSafely();
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The file goes through OssUploader's uploadAudio. The result arrives on the scheduler
        // chosen by RxSchedulers.applySchedulers.
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(file)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<NoVipBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Re-enabling save lets the user retry with the same screenshotFile
                        // through the save button.
                        mTvSave.setEnabled(true);
                        //上传失败
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        Toast.makeText(ScreenshotActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(NoVipBean baseBean) {
                        if (baseBean.getCode() == 0) {
                            questionContent = baseBean.getData();
                            // The dialog is not dismissed here; submitEasyPic's callbacks close it
                            // when the submit ends.
                            submitEasyPic();
                        } else {
                            mTvSave.setEnabled(true);
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            Toast.makeText(ScreenshotActivity.this, "上传失败~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the "choose" and "camera" codes given to PictureFragment when the
        // picture slot is tapped, so both the gallery and camera paths arrive here.
        if ((requestCode == 902 || requestCode == 903)
                && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // The fragment was asked for one picture ("number" 1), so only the first result is
            // read.
            LocalMedia localMedia = result.get(0);
            // Uses the compressed copy's path, and shows that same path in the slot.
            picturePath = localMedia.getCompressPath();
            mTvSave.setEnabled(true);
            mView3.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.xiangce);
            // Glide is bound to the application context, so the load is not tied to this
            // activity's lifecycle. A failed load shows the xiangce image, scaled with centre
            // crop.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap();
            requestBuilder.load(picturePath);
            requestBuilder.apply(options).into(mIvPic);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_close2, R.id.tv_choose, R.id.tv_write, R.id.tv_pic, R.id.tv_boolean,
            R.id.tv_fishing, R.id.tv_restart, R.id.tv_mutiple_choose,
            R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.tv_D,
            R.id.tv_fishA, R.id.tv_fishB, R.id.tv_fishC, R.id.tv_fishD,
            R.id.tv_fishE, R.id.tv_fishF, R.id.tv_fishG, R.id.tv_fishH,
            R.id.tv_true, R.id.tv_false, R.id.tv_save, R.id.iv_restart,
            R.id.iv_delete, R.id.iv_ok, R.id.iv_pic})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Leaves without uploading anything.
            case R.id.iv_close://返回
                finish();
                break;
            case R.id.iv_close2://关闭保存界面
                // Does the same as the retake text: hides the panel and shows the crop box so a
                // new region can be framed.
                mLlSave.setVisibility(View.GONE);
                mPcvLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_choose://单选题
                // Each tab calls switchQuestionType, which ignores a tap on the tab that is
                // already active.
                switchQuestionType(1);
                break;
            case R.id.tv_write://填空题
                switchQuestionType(2);
                break;
            case R.id.tv_pic://图片
                switchQuestionType(3);
                break;
            case R.id.tv_boolean://判断
                switchQuestionType(4);
                break;
            case R.id.tv_fishing://钓鱼
                switchQuestionType(5);
                break;
            case R.id.tv_restart://重新截图
                mLlSave.setVisibility(View.GONE);
                mPcvLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_mutiple_choose://多选
                switchQuestionType(6);
                break;
            case R.id.tv_A://单选A
                // The choice buttons and the fishing buttons pass the same letters. selectAnswer
                // uses questionType to tell which set is meant.
                selectAnswer("A");
                break;
            case R.id.tv_B://单选B
                selectAnswer("B");
                break;
            case R.id.tv_C://单选C
                selectAnswer("C");
                break;
            case R.id.tv_D://单选D
                selectAnswer("D");
                break;
            case R.id.tv_fishA://钓鱼A
                selectAnswer("A");
                break;
            case R.id.tv_fishB://钓鱼B
                selectAnswer("B");
                break;
            case R.id.tv_fishC://钓鱼C
                selectAnswer("C");
                break;
            case R.id.tv_fishD://钓鱼D
                selectAnswer("D");
                break;
            case R.id.tv_fishE://钓鱼E
                selectAnswer("E");
                break;
            case R.id.tv_fishF://钓鱼F
                selectAnswer("F");
                break;
            case R.id.tv_fishG://钓鱼G
                selectAnswer("G");
                break;
            case R.id.tv_fishH://钓鱼H
                selectAnswer("H");
                break;
            case R.id.tv_true://True
                selectAnswer("True");
                break;
            case R.id.tv_false://False
                selectAnswer("False");
                break;
            case R.id.tv_save://保存
                // screenshotFile is set only by onSaveBitmap and cleared when its write fails, so
                // this path re-uploads the last good capture.
                if (screenshotFile == null) {
                    Toast.makeText(this, "请先截图", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Disabled before uploading so a second tap cannot start another upload. The
                // upload failure paths enable it again.
                mTvSave.setEnabled(false);
                uploadPicture(screenshotFile.getAbsolutePath());
                break;
            case R.id.iv_restart://重置裁剪框
                // Puts the crop box back to its starting position; the crop fields change only
                // when the box reports a new location.
                mPcvLayout.resetView(this);
                break;
            case R.id.iv_delete://删除照片
                // Forgetting the path means a later return to the picture tab leaves save
                // disabled.
                picturePath = "";
                mIvPic.setImageResource(R.mipmap.screen_upload);
                mTvSave.setEnabled(false);
                mView3.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_ok://截图
                PermissionBuilder permissions = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                // Shows the rationale dialog before the system prompt, and sends permanently
                // denied cases to the settings dialog.
                permissions.explainReasonBeforeRequest();
                permissions.onExplainRequestReason((scope, deniedList) -> {
                    String message = "请允许使用存储，以便存储截图文件。";
                    scope.showRequestReasonDialog(deniedList, message, "去开启", "取消");
                });
                permissions.onForwardToSettings((scope, deniedList) -> {
                    String message = "请前往设备设置页面开启存储权限";
                    scope.showForwardToSettingsDialog(deniedList, message, "去开启", "取消");
                });
                // Capture runs only when both storage permissions are granted. Exceptions from
                // capture or save are printed and a failure message is shown.
                permissions.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        try {
                            // getBitmap returns null when the drawing cache is unavailable; in
                            // that case nothing is saved and no message is shown.
                            Bitmap bitmap = getBitmap(mPdfView);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.iv_pic://选择图片
                // The fragment is reused across taps, but its arguments are rebuilt each time
                // before it is shown.
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();
                }
                Bundle arguments = new Bundle();
                // These request codes come back in onActivityResult, which accepts only 902 and
                // 903 with RESULT_OK.
                arguments.putInt("choose", 902);
                arguments.putInt("camera", 903);
                arguments.putInt("number", 1);
                pictureFragment.setArguments(arguments);
                pictureFragment.show(getSupportFragmentManager(), null);
                break;
        }
    }

    @Override
    public void onLocationChanged(int left, int top, int right, int bottom) {
        //判断是否为有效区
        int margin = DensityUtils.dp2px(this, 121);
        // Shifts the box's left and right edges right by 121dp, its offset within the window, to
        // get window pixels. At density 2 the margin is 242px, so a box from 100 to 700 gives 342
        // to 942.
        cropLeft = left + margin;
        // A negative top is clamped to 0 so the capture does not start above the window. The
        // bottom is kept as reported.
        cropTop = Math.max(top, 0);
        cropRight = right + margin;
        cropBottom = bottom;
    }


    /**
     * Copies the crop box out of the window's drawing cache. The left and top edges move in by a
     * padding of 3dp and width and height each lose twice that, so the dashed frame is left out.
     * Example with padding 9px and the box at 400,100 to 1000,700: x 409, y 109, width 582, height
     * 582. A box under two paddings wide or high, or one reaching past the window, makes
     * createBitmap throw; the click handler's catch reports that and nothing is saved. Returns
     * null when the cache could not be built.
     */
    private Bitmap getBitmap(View v) {
        View decorView = getWindow().getDecorView();
        // The whole decor view is cached, so crop values must be window pixel coordinates, which
        // onLocationChanged supplies.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        if (null != bitmap) {
            v.getLocationOnScreen(new int[]{cropLeft, cropTop});
            // The 3dp inset is converted to pixels, so its size depends on screen density.
            int padding = DensityUtils.dp2px(this, 3);
            int left = cropLeft + padding;//将左边和上边缩小一点，不至于截出来的图把虚线框也截出来
            int top = cropTop + padding;
            int width = cropRight - cropLeft;
            int height = cropBottom - cropTop - padding * 2;
            bitmap = Bitmap.createBitmap(bitmap, left, top, width - padding * 2, height);
            v.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 保存bitmap图片
     *
     * @param bitmap
     */
    private void onSaveBitmap(Bitmap bitmap) {
        // Writes the capture as a JPEG at quality 100 into a "Boohee" folder in the external
        // cache, named by the current time in milliseconds plus ".jpg". screenshotFile is assigned
        // before writing and cleared again when the write fails. Upload starts right
        // after a successful write; an IOException ends the flow with a failure message.
        File cecheFile = new File(getExternalCacheDir(), "Boohee");
        if (!cecheFile.exists()) {
            cecheFile.mkdir();
        }
        String fileNameString = System.currentTimeMillis() + ".jpg";
        // The field is assigned before the write, so the save button can resend this file later.
        // It is nulled again if the write throws.
        screenshotFile = new File(cecheFile, fileNameString);
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, "截图成功", Toast.LENGTH_SHORT).show();
            uploadPicture(screenshotFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            screenshotFile = null;
            Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
        }
    }

}
