/*
 * Shows a dialog listing the brainstorm records for a lesson. initViews attaches an adapter over
 * the records list and calls loadRecords. loadRecords requests records for the lessonId argument
 * and, on success, refills that list in place and notifies the adapter. The close icon dismisses
 * the dialog, and isCanceledOnTouchOutside returns true.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ThinkingBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.BrainstormWordAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThinkingDialogFragment extends BaseDialogFragment {
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;

    /**
     * The adapter gets this same instance, so updates change its contents instead of assigning a
     * new list.
     */
    private List<ThinkingBean.DataBean.BrainstormRecordsBean> records = new ArrayList<>();
    private BrainstormWordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_thinking;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initViews() {
        adapter = new BrainstormWordAdapter(R.layout.item_word_student, records);
        mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLayout.setAdapter(adapter);
        loadRecords();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    private void loadRecords() {
        // getArguments must not be null here, or this throws. A missing lessonId key gives 0, and
        // 0 is still requested.
        int lessonId = getArguments().getInt("lessonId");
        sSharedApi.getThinking(lessonId).compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<ThinkingBean>(null) {
                    @Override
                    public void onResult(ThinkingBean thinkingBean) {
                        // Only code 0 updates the list; any other code leaves it as it was. An
                        // empty result still clears old rows before the toast appears.
                        if (thinkingBean.Code == 0) {
                            records.clear();
                            records.addAll(thinkingBean.Data.BrainstormRecords);
                            adapter.notifyDataSetChanged();
                            if (records.isEmpty()) {
                                Toast.makeText(mActivity, "暂无数据~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
