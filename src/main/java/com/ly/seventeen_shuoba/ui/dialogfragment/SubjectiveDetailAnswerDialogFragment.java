/*
 * Shows a dialog listing the reference answers for one question, fetched from the network.
 * initViews builds the adapter over the answers list, reads questionId and source from the
 * arguments and starts loadAnswers. The result refills that list in place and notifies the
 * adapter. Every subscription goes into a CompositeDisposable that onDestroy clears; the close
 * icon dismisses the dialog, and isCanceledOnTouchOutside returns true.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.SubjectiveBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ReferenceAnswerAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SubjectiveDetailAnswerDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;


    private ReferenceAnswerAdapter adapter;

    /**
     * The adapter gets this list, so it is cleared and refilled rather than replaced.
     */
    private List<String> answers = new ArrayList<>();
    private String questionId;
    private int source;
    private CompositeDisposable disposables = new CompositeDisposable();

    private void loadAnswers() {
        // Relies on initViews having set questionId, source and the adapter first. With no
        // arguments, questionId stays null and source is 0, and the request is still sent.
        sSharedApi.getQuestionAnswer(questionId, 2, source).compose(RxSchedulers.applySchedulers(null))
        .subscribe(new ActivitySubscriber<SubjectiveBean>(null) {

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void addSubscription(Disposable disposable) {
                super.addSubscription(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onResult(SubjectiveBean subjectiveBean) {
                // Responses with a non-zero code are ignored and show no message. Only the first
                // Data entry is read, so an empty Data list throws. An empty answer list still
                // notifies the adapter, which clears earlier rows, and shows a toast.
                if (subjectiveBean.Code == 0) {
                    answers.clear();
                    answers.addAll(subjectiveBean.Data.get(0).Answers);
                    if (answers.size() == 0) {
                        Toast.makeText(mActivity, "题目未设置答案~请联系在线客服", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subject_detail_answer;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initViews() {
        // The adapter must exist before loadAnswers runs, because onResult calls
        // notifyDataSetChanged on it.
        adapter = new ReferenceAnswerAdapter(R.layout.layout_reference_answer_item, answers);
        mRvLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLayout.setAdapter(adapter);

        Bundle arguments = getArguments();

        if (arguments != null) {
            questionId = arguments.getString("questionId");
            source = arguments.getInt("source", 0);
        }
        loadAnswers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every tracked subscription and leaves the container usable.
        disposables.clear();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

}
