/*
 * Runs one drag-and-place homework question inside NewHomeworkActivity. Each time the page becomes
 * visible it parses the item's readContent JSON into sub-items and shows one option per sub-item
 * in a horizontal strip; tapping an option places it on the DecalView, and deleting a decal puts
 * it back in the strip. Save captures the DecalView area of the window as a JPEG, uploads it
 * through OssUploader, and sends the returned URL as every sub-item's answer via uploadScore. The
 * next button works only after a successful save (uploadedUrl set). nextItem and processItem walk
 * the sub-items with currentIndex to resend pending scores, then post NextCheckEvent.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ClickDragImageAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DecalView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DragFragment extends BaseFragment {

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.rl_unfinish)
    LinearLayout mRlUnfinish;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.rv_drag_option)
    RecyclerView mRvDragOption;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_drag)
    ImageView mIvDrag;
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.dv_drag_layout)
    DecalView mDvDragLayout;

    /**
     * Set in onAttach only when the host is a NewHomeworkActivity. It is dereferenced without null
     * checks in initView, the visibility handler, click handling and the upload callbacks, so the
     * fragment must be hosted by that activity.
     */
    private NewHomeworkActivity homeworkActivity;
    /**
     * Sub-items parsed from currentItem.readContent; cleared and refilled every time the page
     * becomes visible.
     */
    private List<ItemDetailBean.ListBean> items = new ArrayList<>();
    /**
     * -1 means no nextItem walk is running. nextItem starts a walk at 0, and uploadScore advances
     * it on success only when it is not -1. Score uploads from save and clear therefore do not
     * start a walk while the index is -1.
     */
    private int currentIndex = -1;
    private MessageDialog loadingDialog;
    private int vipType;
    private String userId;
    private ItemDetailBean.ListBean currentItem;
    /**
     * URL of the last successful screenshot upload; empty or null means the question has not been
     * saved. The next button checks it, and clear resets it to "".
     */
    private String uploadedUrl;
    private ClickDragImageAdapter optionAdapter;
    /**
     * Options still in the strip. Each option's path is the sub-item's questionContent, and it is
     * also used as the decal label. The bitmap is null until the option has been loaded once and
     * then deleted from the canvas.
     */
    private List<ClickDragBean> dragItems = new ArrayList<>();
    /**
     * Created with the fragment, and used to post decal additions from the download thread back to
     * the thread that built it.
     */
    private Handler handler = new Handler();

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_drag_layout, null, false);
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        // No loading phase is used, so the success view is shown at once and reLoad has nothing to
        // do.
        getStateLayout().showSuccessView();
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        if (getArguments() != null) {
            // "last" marks the final page. On unfinished homework in wrong-book mode (wrongBookId
            // 1), the next button is relabelled 提交 and submits the whole homework; otherwise the
            // button is hidden here.
            boolean lastOne = getArguments().getBoolean("last", false);
            if (lastOne && !homeworkActivity.isFinished) {
                if (homeworkActivity.wrongBookId == 1) {
                    mTvNext.setVisibility(View.VISIBLE);
                    mTvNext.setText("提交");
                } else {
                    mTvNext.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Read again on every visit. processItem uses it to choose a resent score of 0 for
            // vipType 1 and -10 for any other value.
            vipType = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                currentItem = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.VISIBLE);
                }
                items.clear();
                mContent.setVisibility(View.VISIBLE);
                // readContent is JSON holding the sub-item list plus a shared subject, which
                // supplies the prompt text, the direction line and the question images.
                String readContent = currentItem.readContent;
                Gson gson = new Gson();
                NewHwBean.TypeListBean tll = gson.fromJson(readContent, NewHwBean.TypeListBean.class);
                mTvNum.setText(currentItem.desc);
                items.addAll(tll.getList());
                SubjectBean subject = tll.getSubject();
                if (!TextUtils.isEmpty(subject.getQuestionContent())) {
                    CommonUtils.setHtmlText(subject.getQuestionContent(), mContent);
                }
                if (!TextUtils.isEmpty(subject.directionId)) {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(subject.directionId);
                }
                // Marks the question done only if every sub-item has a non-empty answer, since the
                // first empty answer breaks the loop. Example: answers [a, "", c] break at i=1 and
                // leave the status unchanged.
                for (int i = 0; i < items.size(); i++) {
                    if (!TextUtils.isEmpty(items.get(i).getAnswer())) {
                        if (i == items.size() - 1) {
                            currentItem.setStatus(1);
                        }
                    } else {
                        break;
                    }
                }
                // The editing buttons and the option strip appear only while the homework is
                // unfinished and the first sub-item's isCheck is not 1.
                if (!homeworkActivity.isFinished && items.get(0).getIsCheck() != 1) {
                    mLlBtn.setVisibility(View.VISIBLE);
                    mRlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBtn.setVisibility(View.GONE);
                    mRlBottom.setVisibility(View.GONE);
                }
                // Finished homework shows the first sub-item's stored answer image instead of the
                // canvas. uploadImage gives every sub-item the same screenshot URL, so the first
                // sub-item's answer stands for all of them.
                if (homeworkActivity.isFinished) {
                    mRvQuestionImages.setVisibility(View.GONE);
                    mDvDragLayout.setVisibility(View.GONE);
                    mIvDrag.setVisibility(View.VISIBLE);
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                    requestBuilder.load(items.get(0).getAnswer());
                    requestBuilder.centerInside().into(mIvDrag);
                } else {
                    mIvDrag.setVisibility(View.GONE);
                    mDvDragLayout.setVisibility(View.VISIBLE);
                    ImageListAdapter.bindImages(mRvQuestionImages, subject.getQuestionImage(), subject.paragraphPosition, homeworkActivity);
                }
                // Starts from an empty canvas, with one unloaded option per sub-item in sub-item
                // order.
                mDvDragLayout.clearDecals();
                dragItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    dragItems.add(new ClickDragBean(items.get(i).getQuestionContent(), null));
                }
                optionAdapter = new ClickDragImageAdapter(R.layout.item_image, dragItems, homeworkActivity);
                mRvDragOption.setLayoutManager(new LinearLayoutManager(homeworkActivity, LinearLayoutManager.HORIZONTAL, false));
                mRvDragOption.setAdapter(optionAdapter);
                optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // An option with a bitmap came back from a deleted decal and is placed
                        // immediately. Otherwise the option leaves the strip at once, its image is
                        // downloaded on a worker thread, and the decal is added back on the
                        // handler's thread.
                        ClickDragBean item = dragItems.get(position);
                        if(item.bitmap != null) {
                            mDvDragLayout.addDecalWithLabel(item.bitmap, item.path);
                            dragItems.remove(position);
                            optionAdapter.notifyDataSetChanged();
                        } else {
                            // Load the option's bitmap off the main thread before placing it
                            final String path = item.path;
                            dragItems.remove(item);
                            optionAdapter.notifyDataSetChanged();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = CommonUtils.downloadBitmap(path);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDvDragLayout.addDecalWithLabel(bitmap, path);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
                mDvDragLayout.setOnDeleteListener(new DecalView.OnDecalDeleteListener() {
                    @Override
                    public void onDelete(String label, Bitmap bitmap) {
                        // A deleted decal returns to the end of the strip with its bitmap, so
                        // tapping it again skips the download.
                        dragItems.add(new ClickDragBean(label, bitmap));
                        optionAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        Log.e("DragFragment", "onPageEnd: ");
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        Log.e("DragFragment", "onPageStart: ");
    }

    @OnClick({R.id.tv_clear, R.id.tv_next, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Each sub-item that has a localAnswer gets it blanked and is re-sent with score 0
                // and an empty image. A homeworkId of -1 on the activity means the id is taken
                // from the sub-item instead.
                uploadedUrl = "";
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean bean = items.get(i);
                    String localAnswer = bean.localAnswer;
                    if (!TextUtils.isEmpty(localAnswer)) {
                        bean.localAnswer = "";
                        if (homeworkActivity.homeworkId == -1) {
                            uploadScore(bean.getHomeworkId(), userId, bean.getId(), 0.0f, bean.getMaxScore(), "", 0, bean);
                        } else {
                            uploadScore(homeworkActivity.homeworkId, userId, bean.getId(), 0.0f, bean.getMaxScore(), "", 0, bean);
                        }
                    }
                }
                // The strip is rebuilt from all sub-items, not only the placed ones, so every
                // option returns unloaded.
                dragItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    dragItems.add(new ClickDragBean(items.get(i).getQuestionContent(), null));
                }
                optionAdapter.notifyDataSetChanged();
                mDvDragLayout.clearDecals();
                break;
            case R.id.tv_next:
                // Both labels require a saved upload first. The 提交 label set in initView submits
                // the homework; any other label marks the question done and posts NextEvent.
                if (TextUtils.equals("提交", mTvNext.getText().toString())) {
                    if (TextUtils.isEmpty(uploadedUrl)) {
                        Toast.makeText(homeworkActivity, "请按下保存按钮完成当前题目~", Toast.LENGTH_SHORT).show();
                    } else {
                        currentItem.setStatus(1);
                        homeworkActivity.submitHomework();
                    }
                } else {
                    if (TextUtils.isEmpty(uploadedUrl)) {
                        Toast.makeText(homeworkActivity, "请按下保存按钮完成当前题目~", Toast.LENGTH_SHORT).show();
                    } else {
                        currentItem.setStatus(1);
                        EventBus.getDefault().post(new NextEvent());
                    }
                }
                break;
            case R.id.tv_save:
                // Asks for storage read and write, explains why before the system prompt, and
                // offers the settings page for permissions that were refused permanently.
                PermissionBuilder request = PermissionX.init(this)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE");
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList,"请允许使用存储文件权限，以便获取作答内容的截图。", "去开启", "取消");
                });
                request.onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,"请前往设备设置页面开启存储权限", "去开启", "取消");
                });
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        try {
                            // The DecalView selection is cleared before the window is captured.
                            mDvDragLayout.clearSelection();
                            mDvDragLayout.invalidate();
                            Bitmap bitmap = captureView(mDvDragLayout);
                            // A null bitmap means the drawing cache was unavailable; captureView
                            // has already dismissed the dialog in that case.
                            if (bitmap != null) {
                                saveBitmap(bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(homeworkActivity, "截图失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(homeworkActivity, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    /**
     * A sub-item flagged needWait has its star count zeroed and its score reset (0 for vipType 1,
     * -10 otherwise), is flagged again together with currentItem, and has its localAnswer resent.
     * That upload's success advances the walk. A sub-item not waiting advances at once.
     */
    private void processItem(int currentIndex) {
        ItemDetailBean.ListBean item = items.get(currentIndex);
        if (item.isNeedWait()) {
            if (vipType == 1) {
                item.starCount = 0;
                item.setScore(0f);
                item.setNeedWait(true);
                currentItem.setNeedWait(true);
                uploadScore(homeworkActivity.homeworkId == -1 ? item.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), item.getId(), item.getScore(), item.getMaxScore(), item.localAnswer, item.starCount, item);
            } else {
                item.starCount = 0;
                item.setScore(-10f);
                item.setNeedWait(true);
                currentItem.setNeedWait(true);
                uploadScore(homeworkActivity.homeworkId == -1 ? item.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), item.getId(), item.getScore(), item.getMaxScore(), item.localAnswer, item.starCount, item);
            }
        } else {
            this.currentIndex++;
            nextItem();
        }
    }

    /**
     * Shows the dialog, renders the whole window into its drawing cache, and crops the region at
     * mView's on-screen position, which matches only while the window's decor view starts at
     * screen origin. Example: a view at (0, 200) sized 1080×900 gives a crop at x 0, y 200, width
     * 1080, height 897. On success the dialog stays up for uploadImage to reuse.
     */
    private Bitmap captureView(View mView) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(mContext);
        }
        loadingDialog.setMessage("截图中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }
        View view = homeworkActivity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Bitmap partView = null;
        if (bitmap != null) {
            int[] location = new int[2];
            mView.getLocationOnScreen(location);
            partView = Bitmap.createBitmap(bitmap, location[0], location[1], mView.getWidth(), mView.getHeight() - 3);
            // 每次截图后都要将setDrawingCacheEnable信息清除。
            view.setDrawingCacheEnabled(false);
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        return partView;
    }

    private void saveBitmap(Bitmap bitmap) {
        // The JPEG goes in a subfolder of the app's external cache, named after the current time
        // in milliseconds. mkdir creates only that one folder level.
        File rootFile = new File(getActivity().getExternalCacheDir(), "Boohee");
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        String picName = System.currentTimeMillis() + ".jpg";
        File file = new File(rootFile, picName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Saved at quality 100; the file is closed before uploadImage reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            uploadImage(file);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure only dismisses the dialog; no message is shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Sends one sub-item's score with questionImages as its answer image, together with the
     * activity's wrongBookId. The answer is stored on the item whatever the result. Only code
     * "0000" clears needWait; any other code or a failure leaves the item and currentItem waiting,
     * so a later processItem call resends its localAnswer.
     */
    private void uploadScore(int homeworkId, String userId, int id, Float score, int maxScore, String questionImages, int star, ItemDetailBean.ListBean item) {
        sSharedApi.UpDateIseScore(homeworkId, userId, id, score, maxScore, null, questionImages, null, star, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    @Override
                    public void onResult(UpdateSentenceBean updateSentenceBean) {
                        if (updateSentenceBean.getCode().equals("0000")) {
                            item.setNeedWait(false);
                            item.setAnswer(questionImages);
                            if (currentIndex != -1) {
                                currentIndex++;
                                nextItem();
                            }
                            // The whole question is finished once every item has an answer
                            for (int i = 0; i < items.size(); i++) {
                                if (TextUtils.isEmpty(items.get(i).localAnswer) && TextUtils.isEmpty(items.get(i).getAnswer())) {
                                    break;
                                }
                                if (i == items.size() - 1) {
                                    currentItem.setNeedWait(false);
                                    currentItem.setStatus(1);
                                }
                            }
                        } else {
                            item.setNeedWait(true);
                            currentItem.setNeedWait(true);
                            item.setAnswer(questionImages);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissSafely();
                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissSafely();
                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        item.setNeedWait(true);
                        currentItem.setNeedWait(true);
                        item.setAnswer(questionImages);
                    }
                });
    }

    /**
     * Reuses the capture dialog with a new message, and sends the JPEG through OssUploader's
     * uploadAudio.
     */
    private void uploadImage(File file) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(homeworkActivity);
        }
        loadingDialog.setMessage("上传中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(file)
                .compose(ApiClient.schedulers)
                .subscribe(new io.reactivex.Observer<NoVipBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(NoVipBean stringBaseResponse) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Success needs code 0 and a non-empty URL. The URL becomes uploadedUrl
                        // and every sub-item's localAnswer before any score request is sent. The
                        // first successful score response therefore already finds every sub-item
                        // answered and marks currentItem done.
                        if (stringBaseResponse != null && stringBaseResponse.getCode() == 0
                                && !TextUtils.isEmpty(stringBaseResponse.getData())) {
                            uploadedUrl = stringBaseResponse.getData();
                            for (int i = 0; i < items.size(); i++) {
                                ItemDetailBean.ListBean item = items.get(i);
                                item.localAnswer = stringBaseResponse.getData();
                                if (homeworkActivity.homeworkId == -1) {
                                    uploadScore(item.getHomeworkId(), userId, item.getId(), 0f, item.getMaxScore(), stringBaseResponse.getData(), 0, item);
                                } else {
                                    uploadScore(homeworkActivity.homeworkId, userId, item.getId(), 0f, item.getMaxScore(), stringBaseResponse.getData(), 0, item);
                                }
                            }
                        } else {
                            Toast.makeText(homeworkActivity, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(homeworkActivity, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Walks the sub-items from index 0. Once the index passes the end it resets to -1 and posts
     * NextCheckEvent. Example: with two sub-items, indexes 0 and 1 are processed, and index 2 ends
     * the walk.
     */
    public void nextItem() {
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        if (currentIndex < items.size()) {
            processItem(currentIndex);
        } else {
            currentIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }
}
