/*
 * Lists the current user's word books and lets them switch their study plan to another book. The
 * list request refills the books list, which the adapter shares. Tapping a book that is not active
 * posts a JSON plan-change request. It is built from the user and grade ids in preferences and the
 * word counts passed to show. A busy dialog covers the request; on success
 * VocabularyHegemonyActivity opens for the chosen book.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChangeVocabularyPlanBean;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.VocabularyBookAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class VocabularyBookListActivity extends BaseActivity {
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;

    private VocabularyBookAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and the adapter is
     * notified afterwards.
     */
    private List<VocabularyBookListBean.DataBean> books = new ArrayList<>();
    private String userId;
    private int gradeId;
    private MessageDialog loadingDialog;
    /**
     * The two word counts are forwarded unchanged into the plan-change request and default to 0
     * when show did not pass them.
     */
    private int studyWords;
    private int reviewWords;

    public static void show(Context context, int studyWords, int reviewWords) {
        Intent intent = new Intent(context, VocabularyBookListActivity.class);
        intent.putExtra("studyWords", studyWords);
        intent.putExtra("reviewWords", reviewWords);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabular_book_list, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(this, true);
        Intent intent = getIntent();
        studyWords = intent.getIntExtra("studyWords", 0);
        reviewWords = intent.getIntExtra("reviewWords", 0);
        // Each row uses the rv_vocabular_book layout, backed by the shared books list.
        adapter = new VocabularyBookAdapter(R.layout.rv_vocabular_book, books);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VocabularyBookListBean.DataBean dataBean = books.get(position);
                // Active == 1 marks the book already in use; tapping it only shows a toast and
                // sends no request.
                if (dataBean.Active == 1) {
                    Toast.makeText(VocabularyBookListActivity.this, "请勿重复选择词书", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePlan(dataBean.WordBookTypeId);
            }
        });
        userId = SharedPreferencesUtil.getString2(this, "userId");
        // gradeId defaults to 0 when it was never stored.
        gradeId = SharedPreferencesUtil.getInt2(this, "gradeId", 0);
        initData();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        sSharedApi.getVocabularyBookList(userId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<VocabularyBookListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(VocabularyBookListBean vocabularyBookListBean) {
                        mStateLayout.showContentView();
                        // A nonzero Code still shows the content view but keeps the previous list.
                        if (vocabularyBookListBean.Code == 0) {
                            books.clear();
                            books.addAll(vocabularyBookListBean.Data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //点击更换词书
    private void changePlan(int bookId) {
        // The dialog is created on first use and reused for later taps.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        // The plan carries the user, grade, study count, review count and chosen book id.
        ChangeVocabularyPlanBean vocabularyPlanBean = new ChangeVocabularyPlanBean(userId, gradeId, studyWords, reviewWords, bookId);
        Gson gson = new Gson();

        // The body is the Gson JSON of the plan bean, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(vocabularyPlanBean));

        sSharedApi.changePlan(body).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The dialog is dismissed before the error toast, so a failed change does
                        // not leave it covering the list.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        Toast.makeText(VocabularyBookListActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(BaseBean baseBean) {
                        // The dialog is closed before Code is checked, so it goes away on both
                        // success and server error.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        if (baseBean.Code == 0) {
                            Toast.makeText(VocabularyBookListActivity.this, "词书更换成功", Toast.LENGTH_SHORT).show();
                            // This list stays open underneath because it is not finished here.
                            VocabularyHegemonyActivity.show(VocabularyBookListActivity.this, bookId);
                        } else {
                            // When Code is nonzero the server's Message is shown as it is.
                            Toast.makeText(VocabularyBookListActivity.this, baseBean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void reLoad() {
        // Retries only the book list request, not a failed plan change.
        initData();
    }
}
