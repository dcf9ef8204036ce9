/*
 * Lets the user toggle cause-analysis tags for a question and submit the chosen ones. initViews
 * takes the analysis list and an UpTagBean from the arguments and shows the list in a
 * TagFlowLayout, where each tap flips that item's Selected flag in place. Confirm copies the
 * selected names and ids into the bean and posts it as JSON through upTag. On Code 0 it broadcasts
 * an UpdateAnalysesEvent carrying the same edited list and dismisses; other codes toast the server
 * message and keep the dialog open.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateAnalysesEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.AnalysisTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamTagFragment extends BaseDialogFragment {

    @BindView(R.id.mFlLayout)
    TagFlowLayout mFlLayout;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mTvSure)
    TextView mTvSure;

    /**
     * Tag clicks change this list in place, so its Selected flags are the only record of the
     * user's choice until confirm.
     */
    private List<NewHwBean.AnalysesBean> analyses;
    /**
     * Request bean whose CausalAnalyses is replaced on each confirm; its other fields are sent as
     * they came.
     */
    private UpTagBean tagData;

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Precondition: the arguments must carry both the "list" and "data" entries.
        analyses = (List<NewHwBean.AnalysesBean>) bundle.getSerializable("list");
        tagData = (UpTagBean) bundle.getSerializable("data");

        AnalysisTagAdapter adapter = new AnalysisTagAdapter(analyses);
        mFlLayout.setAdapter(adapter);
        mFlLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flipping the flag and then calling notifyDataChanged makes the adapter redraw
                // the tags with their new state.
                analyses.get(position).Selected = !analyses.get(position).Selected;
                adapter.notifyDataChanged();
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_analysetag;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.tv_sure:
            case R.id.mTvSure:
                ArrayList<UpTagBean.CausalAnalysesBean> causalAnalyses = new ArrayList<>();
                // Example: with three analyses of which the second and third are selected, two
                // CausalAnalysesBean entries are built in list order. With none selected, an empty
                // list is sent, not null.
                for (int i=0; i<analyses.size(); i++) {
                    NewHwBean.AnalysesBean bean = analyses.get(i);
                    if (bean.Selected) {
                        causalAnalyses.add(new UpTagBean.CausalAnalysesBean(bean.Name, bean.Id));
                    }
                }
                tagData.CausalAnalyses = causalAnalyses;

                // Gson serializes the whole bean, including the new CausalAnalyses, and the body
                // carries a UTF-8 JSON content type.
                String json = new Gson().toJson(tagData);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                sSharedApi.upTag(body)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<BaseBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(ExamTagFragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.Code == 0) {
                                    Toast.makeText(ExamTagFragment.this.mActivity, "编辑成功~", Toast.LENGTH_SHORT).show();

                                    // Sends the same list object the dialog edited, so receivers
                                    // see the updated Selected flags.
                                    EventBus.getDefault().post(new UpdateAnalysesEvent(analyses));
                                    ExamTagFragment.this.dismiss();
                                } else {
                                    // On a non-zero code the dialog stays open with the selections
                                    // intact, so the user can submit again.
                                    Toast.makeText(ExamTagFragment.this.mActivity, baseBean.Message, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                break;
        }
    }
}
