/*
 * Lists the current user's exams and opens a report for the one the user taps. initView builds the
 * list, places the back icon and title below the translucent status bar, and fetches the exam list
 * for the stored user id. Entries whose name contains 模考 are left out; the rest fill examList,
 * which the adapter shows, or the empty view appears. Tapping the item child iv_tag starts
 * ExamReportActivity with that exam's login name, process id and name, unless its report switch is
 * 1. Subscriptions go into a CompositeDisposable that onDestroy clears, and reLoad shows loading
 * and fetches again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.ExamListBean;
import com.ly.seventeen_shuoba.ui.adapter.ExamListAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ExamHistroyActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_head)
  TextView mTvHead;
  @BindView(R.id.recycler)
  RecyclerView mRecycler;
  @BindView(R.id.ll_empty)
  LinearLayout mLlEmpty;

  private String userId;
  /**
   * Collects each request's Disposable so onDestroy can cancel any request still running.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private ExamListAdapter adapter;
  /**
   * The adapter is given this list, onNext refills it, and the click handler indexes it by adapter
   * position.
   */
  private List<ExamListBean.ResultBean> examList = new ArrayList<>();

  @Override
  protected View getSuccView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_ypgc_exam_histroy, null, false);
  }

  @Override
  protected void initView() {
    StatusBarCompat.translucentStatusBar(this, true);
    userId = SharedPreferencesUtil.getString2(this, "userId");
    mIvBack.setOnClickListener(v -> finish());
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    adapter = new ExamListAdapter(R.layout.item_histroy_exam, examList);
    mRecycler.setAdapter(adapter);
    setupHeaderLayout();

    loadExamList();

    adapter.setOnItemChildClickListener((itemAdapter, view, position) -> {
      // position is the adapter position and is used directly as the index into examList.
      ExamListBean.ResultBean item = examList.get(position);

      int examProcessId = item.getExamProcessId();
      String studentLoginName = item.getStudentLoginName();
      String pName = item.getPName();

      int id = view.getId();
      // Only clicks on iv_tag act; clicks on any other child view are ignored.
      if (id == R.id.iv_tag) {
        if (item.getReportswitch() == 1) {
          // 不能查看报告
          return;
        }

        // Any report switch value other than 1, including 0, reaches this launch.
        Intent intent = new Intent(ExamHistroyActivity.this, ExamReportActivity.class);
        intent.putExtra("studentLoginName", studentLoginName);
        intent.putExtra("examProcessId", examProcessId);
        intent.putExtra("pName", pName);
        startActivity(intent);
      }
    });
  }

  private void setupHeaderLayout() {
    // Example: with a 72 px status bar and dp2px(this, 14) giving 42 px, the back icon's top
    // padding is 114 px, keeping it below the status bar that translucentStatusBar lets the
    // content draw under.
    int statusBarHeight = StatusBarHelper.getStatusBarHeight();
    //顶部
    mIvBack.setPadding(
      DensityUtils.dp2px(this, 22),
      statusBarHeight + DensityUtils.dp2px(this, 14),
      DensityUtils.dp2px(this, 15),
      DensityUtils.dp2px(this, 15)
    );
    // A new LayoutParams replaces whatever the layout file set for the title, so only the top
    // margin and horizontal centring below apply.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    );
    layoutParams.setMargins(
      0, statusBarHeight + DensityUtils.dp2px(this, 12), 0, 0
    );
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    mTvHead.setLayoutParams(layoutParams);
  }

  private void loadExamList() {
    ApiClient.getRetrofit("https://api.example/")
      .create(ExamApiService.class)
      .getExamList(userId)
      .compose(ApiClient.schedulerTransformer)
      .subscribe(new Observer<ExamListBean>() {
        @Override
        public void onSubscribe(Disposable disposable) {
          disposables.add(disposable);
        }

        @Override
        public void onNext(ExamListBean examListBean) {
          // Called before the response is checked, so a non-200 code still leaves the content
          // state with the empty view showing.
          mStateLayout.showCustom();
          if (examListBean != null && examListBean.getCode() == 200 && examListBean.getResult() != null) {
            List<ExamListBean.ResultBean> result = examListBean.getResult();
            // Cleared before refilling so a reload does not append the same exams again.
            examList.clear();
            // This tests the server result, not the filtered list, so if every entry contains 模考
            // the recycler is still shown with no rows.
            if (result != null && result.size() > 0) {
              for (ExamListBean.ResultBean bean : result) {
                if (!bean.getPName().contains("模考")) {
                  examList.add(bean);
                }
              }
              mRecycler.setVisibility(View.VISIBLE);
              mLlEmpty.setVisibility(View.GONE);
              adapter.notifyDataSetChanged();
            } else {
              mRecycler.setVisibility(View.GONE);
              mLlEmpty.setVisibility(View.VISIBLE);
            }
          } else {
            mRecycler.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onError(Throwable e) {
          // The error state is where the user can retry; reLoad below fetches again.
          mStateLayout.showError();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  protected void reLoad() {
    mStateLayout.showLoading();
    loadExamList();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (disposables != null) {
      // clear disposes every collected subscription, so no late response reaches onNext and
      // touches views of the destroyed activity.
      disposables.clear();
    }
  }

}
