/*
 * Shows the question images for one work item, then either shows the answer images submitted
 * earlier (read-only) or lets the student pick up to nine photos and submit them; the isLook extra
 * decides which. initView reads the intent extras, sets up both grids and calls loadQuestions,
 * which fills questionList from the server, and answerList too in look mode. In submit mode the
 * picture dialog returns its results through onActivityResult into selectedPics. The submit button
 * then uploads those photos one at a time through uploadPicAt, storing each returned URL in
 * imageUrls at the same index, and after the last upload submitAnswers posts the URLs as JSON.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.PicBean;
import com.ly.seventeen_shuoba.bean.Type25PicBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.WisdomAnswerImageAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WisdomQuestionImageAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageSelectAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Type25SubmitActivity extends BaseActivity {

    /**
     * Work id from the "id" extra; it is sent with the question fetch and again as wsId in the
     * submission.
     */
    private int workId;
    private String studentId, title;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout mLlSubmit;
    /**
     * Photos chosen for submission, in upload order; index i here pairs with index i in imageUrls.
     */
    private List<com.luck.picture.lib.entity.LocalMedia> selectedPics = new ArrayList<>();
    private ImageSelectAdapter answerAdapter;
    private List<Type25PicBean.ResultBean.WisdomScoreResQuestionListBean> questionList = new ArrayList<>();
    private List<Type25PicBean.ResultBean.WisdomScoreResAnswerListBean> answerList = new ArrayList<>();
    private WisdomQuestionImageAdapter questionAdapter;
    private PictureFragment pictureFragment;
    /**
     * Uploaded URL for each chosen photo, by position; an empty entry means that photo still has
     * to be uploaded.
     */
    private List<String> imageUrls = new ArrayList<>();
    private MessageDialog loadingDialog;
    /**
     * True when opened to view an earlier submission; in that mode only answerLookAdapter is
     * created, otherwise only answerAdapter.
     */
    private boolean isLook;
    private WisdomAnswerImageAdapter answerLookAdapter;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_type25_submit, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));
        workId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        isLook = getIntent().getBooleanExtra("isLook", false);
        studentId = SharedPreferencesUtil.getString2(this, "userId");

        // Pre-sizes the list to nine empty slots so uploadPicAt can call set(i, ...) for any index
        // up to the picker cap of nine without going out of range.
        imageUrls.clear();
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        imageUrls.add("");
        questionAdapter = new WisdomQuestionImageAdapter(R.layout.item_question_img,questionList);
        mRvTopic.setLayoutManager(new GridLayoutManager(this, 3));
        mRvTopic.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            BigPicActivity.show(this, questionList.get(position).getUrl());
        });

        // Look mode hides the submit bar and shows the server's answer images, each opening full
        // size on tap; otherwise a picker grid is used whose add action opens the chooser.
        if (isLook) {
            mLlSubmit.setVisibility(View.GONE);
            answerLookAdapter = new WisdomAnswerImageAdapter(R.layout.item_question_img, answerList);
            mRvAnswer.setLayoutManager(new GridLayoutManager(this, 3));
            mRvAnswer.setAdapter(answerLookAdapter);
            answerLookAdapter.setOnItemClickListener((adapter, view, position) -> {
                BigPicActivity.show(this, answerList.get(position).getUrl());
            });
        } else {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            mRvAnswer.setLayoutManager(manager);
            answerAdapter = new ImageSelectAdapter(this, () -> showPictureChooser(selectedPics));
            answerAdapter.setMediaList(selectedPics);
            // Nine is also the total that showPictureChooser subtracts the current count from.
            answerAdapter.setMaxSelectCount(9);
            mRvAnswer.setAdapter(answerAdapter);
        }

        loadQuestions();
    }

    /**
     * Fetches the questions, and in look mode the answers, for this work and student; a response
     * whose code is not 200 is ignored and leaves the lists as they were.
     */
    private void loadQuestions() {
        sSharedApi.getType25PicList(workId + "", studentId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<Type25PicBean>(this) {
                    @Override
                    public void onNext(Type25PicBean type20Bean) {
                        if (type20Bean.getCode() == 200) {
                            questionList.clear();
                            questionList.addAll(type20Bean.getResult().getWisdomScoreResQuestionList());
                            questionAdapter.notifyDataSetChanged();

                            // answerLookAdapter exists only in look mode, so the answer list is
                            // filled only there.
                            if (isLook) {
                                answerList.clear();
                                answerList.addAll(type20Bean.getResult().getWisdomScoreResAnswerList());
                                answerLookAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Opens the picture dialog, reusing a single fragment instance. The two request codes passed
     * here are the ones onActivityResult checks. The number limit is what is left of nine: with 4
     * photos already chosen, the dialog may add 5 more.
     */
    private void showPictureChooser(List<com.luck.picture.lib.entity.LocalMedia> selectedPics) {
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 0x399);
        bundle.putInt("camera", 0x39a);
        bundle.putInt("number", 9 - selectedPics.size());
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Launches this screen; passing isLook as true opens the read-only view of an earlier
     * submission.
     */
    public static void start(Context context, int id, String title, boolean isLook) {
        Intent intent = new Intent(context, Type25SubmitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("isLook", isLook);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int chooseCode = 0x399;
        int cameraCode = 0x39a;
        if (resultCode == RESULT_OK) {
            // Only the gallery and camera codes given to the picture dialog are handled, and
            // results are appended, so repeated picks add up.
            if (requestCode == chooseCode || requestCode == cameraCode) {
                List<com.luck.picture.lib.entity.LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                selectedPics.addAll(result);
                answerAdapter.setMediaList(selectedPics);
                answerAdapter.notifyDataSetChanged();

                // Clears every stored URL because the photo list has just changed, so the next
                // submit uploads all photos again.
                for (int i = 0; i < imageUrls.size(); i++) {
                    imageUrls.set(i, "");
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // With no photo chosen, a tap only shows a prompt. Otherwise the loading dialog
                // stays up until the chain through uploadPicAt and submitAnswers ends in success
                // or failure.
                if (selectedPics.size() == 0) {
                    Toast.makeText(this, "请拍照上传~", Toast.LENGTH_SHORT).show();
                } else {
                    if (loadingDialog == null) {
                        loadingDialog = new MessageDialog(this);
                    }
                    loadingDialog.showSafely();
                    uploadPicAt(0);
                }
                break;
        }
    }

    /**
     * Uploads selectedPics[i] unless imageUrls[i] already holds a URL, then recurses to i+1, and
     * after the last index calls submitAnswers. For example, with 3 photos where index 1 was
     * uploaded earlier, indices 0 and 2 are sent and 1 is skipped. A network failure or a non-200
     * code stops the chain and dismisses the dialog, but the URLs already stored are kept, so a
     * retry resends only the rest.
     */
    private void uploadPicAt(int i) {
        if (TextUtils.isEmpty(imageUrls.get(i))) {
            // The compressed file path is what gets uploaded.
            File file = new File(selectedPics.get(i).getCompressPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            sSharedApi.uploadPic(part)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<PicBean>(this) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            Toast.makeText(Type25SubmitActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismissSafely();
                        }

                        @Override
                        public void onNext(PicBean type33Bean) {
                            if (type33Bean.getCode() == 200) {
                                // The URL is stored at the same index before moving on, because
                                // submitAnswers reads imageUrls by photo index.
                                imageUrls.set(i, type33Bean.getResult());
                                if (i < selectedPics.size() - 1) {
                                    uploadPicAt(i + 1);
                                } else {
                                    submitAnswers();
                                }
                            } else {
                                Toast.makeText(Type25SubmitActivity.this, "图片上传失败~", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismissSafely();
                            }
                        }
                    });
        } else {
            if (i < selectedPics.size() - 1) {
                uploadPicAt(i + 1);
            } else {
                submitAnswers();
            }
        }
    }

    /**
     * Builds the request body: wsId, studentId and wisdomScoreResList. The list has one entry per
     * chosen photo, each with its uploaded url and the fixed values businessType 2 and resType 1;
     * two photos give a two-element list.
     */
    private void submitAnswers() {
        JSONObject rootObject = new JSONObject();
        rootObject.put("wsId", workId);
        rootObject.put("studentId", studentId);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedPics.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("businessType", 2);
            object.put("resType", 1);
            object.put("url", imageUrls.get(i));
            object.put("wsId", workId);
            jsonArray.add(object);
        }
        rootObject.put("wisdomScoreResList", jsonArray);

        // Sent as a JSON string body rather than as form fields.
        RequestBody dataReq = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rootObject.toString());

        sSharedApi.submit25(dataReq)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(Type25SubmitActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismissSafely();
                    }

                    @Override
                    public void onNext(BaseData type20SubmitBean) {
                        if (type20SubmitBean.code == 200) {
                            loadingDialog.dismissSafely();
                            Toast.makeText(Type25SubmitActivity.this, "提交成功~", Toast.LENGTH_SHORT).show();
                            // Posts the string "true1" on the default EventBus so that subscribers
                            // elsewhere can react to the submission.
                            org.greenrobot.eventbus.EventBus.getDefault().post("true1");
                            // SubmitErrorActivity is opened before finishing only when the first
                            // question has a ws object and its isAnswerShow flag is set. The size
                            // and null checks guard against an empty or partial question list.
                            if(questionList.size()>0&&questionList.get(0).getWs()!=null&&questionList.get(0).getWs().isAnswerShow()){
                                SubmitErrorActivity.start(Type25SubmitActivity.this, workId, title);
                            }
                            finish();
                        } else {
                            Toast.makeText(Type25SubmitActivity.this, "提交失败~", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismissSafely();
                        }
                    }
                });
    }

}
