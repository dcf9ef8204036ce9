/*
 * Lets a user view the answer images for one record and mark questions as wrong, optionally
 * attaching a photo to each, then submit those marks. initView reads the record id and title
 * passed through start and connects two lists to answerList and stuQueList; loadAnswers then fills
 * both from the server. Row taps either flip a question's error flag or open a picture chooser.
 * The picked image comes back through onActivityResult, uploadPicture sends it, and the returned
 * URL is written into the row at selectedIndex. Submitting sends every row as one JSON array; on
 * success it opens Type25WebActivity and finishes.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.PicBean;
import com.ly.seventeen_shuoba.bean.Type25AnswerBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.WisdomAnswerImageAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.WisdomScoreAnswerAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import qiu.niorgai.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubmitErrorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.rv_submit)
    RecyclerView mRvSubmit;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout mLlSubmit;
    private WisdomScoreAnswerAdapter submitAdapter;

    private WisdomAnswerImageAdapter2 answerAdapter;

    /**
     * One entry per question, shown by submitAdapter. Toggles and uploads change its items in
     * place and then call notifyDataSetChanged, and uploadErrors serialises it as it stands.
     */
    private List<Type25AnswerBean.ResultBean.WisdomScoreStuQueListBean> stuQueList = new ArrayList<>();

    private List<Type25AnswerBean.ResultBean.WisdomScoreResAnswerListBean> answerList = new ArrayList<>();

    private PictureFragment pictureFragment;

    /**
     * The record id from the launching Intent, or 0 if the extra is absent. It is used as the
     * query id in loadAnswers and as wsId on every submitted row.
     */
    private int recordId;
    /**
     * The row whose picture is being chosen. It is set when the dialog opens and read again when
     * the upload returns, which links two asynchronous steps to the same question.
     */
    private int selectedIndex;
    private String picPath;
    private String title;

    /**
     * Requests both lists for recordId and the stored userId. With code 200 each list is cleared
     * and refilled with the server's entries; any other code leaves both lists as they were.
     */
    private void loadAnswers() {
        sSharedApi.getType25Answer(recordId+"", SharedPreferencesUtil.getString2(this,"userId"))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<Type25AnswerBean>(this) {
                    @Override
                    public void onNext(Type25AnswerBean data) {
                        if(data.getCode()==200){
                            answerList.clear();
                            answerList.addAll(data.getResult().getWisdomScoreResAnswerList());
                            answerAdapter.notifyDataSetChanged();

                            stuQueList.clear();
                            stuQueList.addAll(data.getResult().getWisdomScoreStuQueList());
                            submitAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The fragment is created once and reused, but its arguments are replaced on every call. The
     * values 921 and 922 are the request codes that onActivityResult accepts, so changing them
     * here means changing them there too.
     */
    private void showPictureDialog() {
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 921);
        bundle.putInt("camera", 922);
        bundle.putInt("number", 1);
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * initView reads the extras back under the keys id and title, so callers must supply both
     * here.
     */
    public static void start(Context context, int id,String title) {
        Intent intent = new Intent(context, SubmitErrorActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    /**
     * Builds one JSON object per row of stuQueList. classId comes from SharedPreferences with a
     * default of 0, studentId is the stored userId, and wsId is recordId. For example, two rows
     * produce a two-element array in which both objects carry the same classId, studentId and
     * wsId. An empty list sends an empty array.
     */
    private void uploadErrors() {

        JSONArray array = new JSONArray();
        for (int i = 0; i < stuQueList.size(); i++) {
            Type25AnswerBean.ResultBean.WisdomScoreStuQueListBean itemBean = stuQueList.get(i);
            JSONObject object = new JSONObject();
            object.put("id",itemBean.getId());
            object.put("errorAnswer",itemBean.isErrorAnswer());
            object.put("errorPic",itemBean.getErrorPic());
            object.put("queNum",itemBean.getQueNum());
            object.put("classId",SharedPreferencesUtil.getInt2(this,"classId",0));
            object.put("studentId",SharedPreferencesUtil.getString2(this,"userId"));
            object.put("wsId",recordId);
            array.add(object);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),array.toString());
        sSharedApi.uploadError(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(SubmitErrorActivity.this,"网络异常，请检查网络~",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseData data) {
                        // On success, opens Type25WebActivity for the same record, posts the
                        // string "true1" on the default EventBus for its subscribers, and then
                        // closes this screen. Any other code only shows a toast and stays here, so
                        // the user can submit again.
                        if (data.code == 200) {
                            Toast.makeText(SubmitErrorActivity.this, "提交成功~", Toast.LENGTH_SHORT).show();
                            Type25WebActivity.start(SubmitErrorActivity.this,recordId,title);
                            EventBus.getDefault().post("true1");
                            finish();
                        } else {
                            Toast.makeText(SubmitErrorActivity.this, "提交失败~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the file at picPath as the multipart part named file, with its own file name. picPath
     * must already be set, which onActivityResult does just before calling this.
     */
    private void uploadPicture(){
        File file = new File(picPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                file.getName(),body);
        sSharedApi.uploadPic(part)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PicBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(SubmitErrorActivity.this,"网络异常，请检查网络~",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PicBean bean) {
                        if (bean.getCode() == 200) {
                            // Storing the returned URL also marks the row as an error, so
                            // attaching a photo always implies an error mark, even on a row the
                            // user had left unmarked.
                            stuQueList.get(selectedIndex).setErrorPic(bean.getResult());
                            stuQueList.get(selectedIndex).setErrorAnswer(true);
                            submitAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(SubmitErrorActivity.this, "图片上传失败~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_submiterrors, null, false);
    }

    /**
     * Left empty; answers are loaded only once, from initView.
     */
    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));
        recordId = getIntent().getIntExtra("id",0);
        title = getIntent().getStringExtra("title");
        submitAdapter = new WisdomScoreAnswerAdapter(R.layout.item_submit_5, stuQueList);
        mRvSubmit.setLayoutManager(new LinearLayoutManager(this));
        mRvSubmit.setAdapter(submitAdapter);

        answerAdapter = new WisdomAnswerImageAdapter2(R.layout.item_annwser_2, answerList);
        // Answer images appear three per row. Tapping one opens BigPicActivity with that item's
        // URL.
        mRvAnswer.setLayoutManager(new GridLayoutManager(this, 3));
        mRvAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener((adapter, view, position) ->
                BigPicActivity.show(SubmitErrorActivity.this, answerList.get(position).getUrl()));

        // Each action below accepts either of two view ids. position is used directly as an index
        // into stuQueList.
        submitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.cb_error:
                case R.id.btn_voice: // the row's red/green mark, as WisdomScoreAnswerAdapter wires it
                    // Flips the flag, so the same control both marks and unmarks a row.
                    boolean errorAnswer = stuQueList.get(position).isErrorAnswer();
                    stuQueList.get(position).setErrorAnswer(!errorAnswer);
                    submitAdapter.notifyDataSetChanged();
                    break;
                // item button that picks a picture for this question
                case R.id.tv_upload:
                case R.id.tv_photo: // 上传图片, as the adapter wires it
                    // Remembered so that uploadPicture writes its result into this row once the
                    // picker and the upload have finished.
                    selectedIndex = position;
                    showPictureDialog();
                    break;
                case R.id.iv_pic:
                case R.id.iv_icon: // the row's picture, as the adapter wires it
                    // Only rows with a non-empty errorPic open the large view; a tap on a row
                    // without a picture does nothing.
                    if (!TextUtils.isEmpty(stuQueList.get(position).getErrorPic()))
                        BigPicActivity.show(SubmitErrorActivity.this, stuQueList.get(position).getErrorPic());
                    break;
            }
        });
        loadAnswers();
    }

    /**
     * Back finishes without sending anything. Submit sends every row, including rows left
     * unmarked.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                uploadErrors();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or with a result other than RESULT_OK, are ignored.
        // Only the first selected item is used, and its compressed path is what gets uploaded.
        if (resultCode == RESULT_OK && (requestCode == 921 || requestCode == 922)) {
            picPath = PictureSelector.obtainMultipleResult(data).get(0)
                    .getCompressPath();
            uploadPicture();
        }
    }

}
