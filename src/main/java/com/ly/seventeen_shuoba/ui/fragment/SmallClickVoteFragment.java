/*
 * Shows a two-level picker built from a scale-dimension fetch. Each top-level dimension becomes a
 * VoteBean in the first list, and tapping one swaps in a second list of its child options. Tapping
 * an option makes it the only selection across all votes and submits it: the first submission
 * creates a server answer, and later ones update that answer by answerId. Network results come
 * back through ViewSafeCallback subclasses, which share the disposables container and the
 * destroyed flag so nothing is delivered after onDestroyView. After each successful create or
 * update, a click notice goes over the host activity's socket client if that client is open.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.RequestPicGroupBean;
import com.ly.seventeen_shuoba.bean.ScaleDimensionsBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.bean.VoteBean;
import com.ly.seventeen_shuoba.bean.VoteOptionBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.adapter.VoteOptionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.VoteOptionAdapter3;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.java_websocket.enums.ReadyState;

import java.util.ArrayList;
import java.util.List;

/**
 * 多层级投票量表：一级显示投票标题，点击后二级显示该投票选项。
 */
public class SmallClickVoteFragment extends BaseFragment {
    @BindView(R.id.ll_layer1)
    LinearLayout mLlLayer1;
    @BindView(R.id.ll_layer2)
    LinearLayout mLlLayer2;
    @BindView(R.id.rv_layer1)
    RecyclerView mRvLayer1;
    @BindView(R.id.rv_layer2)
    RecyclerView mRvLayer2;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_layer2_title)
    TextView mTvLayer2Title;

    private VoteOptionAdapter2 layer1Adapter;
    private VoteOptionAdapter3 layer2Adapter;
    /**
     * The same list instance is handed to layer1Adapter in initView, so populateVotes refills it
     * in place rather than replacing it.
     */
    private List<VoteBean> votes = new ArrayList<>();
    /**
     * The vote whose options the second level shows; an option tap marks it selected alongside the
     * option.
     */
    private VoteBean selectedVote;
    // 当前传入的题目数据
    private SocketStartQuestionData questionData;
    /**
     * Holds every subscription a ViewSafeCallback receives through addSubscription, so
     * onDestroyView can dispose them all with one clear().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared in initView and set in onDestroyView; while it is true, ViewSafeCallback drops
     * onNext and onError.
     */
    private boolean destroyed;
    // 答案ID用于区分是修改答案还是创建答案。-1表示尚未上传过，否则表示已上传过，需更新
    // 答案ID，-1表示尚未上传过（此时需要在服务端新建答案），否则表示已上传过（需要在服务端修改答案）
    int answerId = -1;
    // 新建答案的请求是否尚未返回
    private boolean creating;
    // 新建请求返回前最后一次点击的选项，返回后再提交
    private VoteOptionBean pendingOption;
    /**
     * Null when the host is not a SmallClickActivity; both answer callbacks then skip the socket
     * notice.
     */
    SmallClickActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity){
            activity = (SmallClickActivity) getActivity();
        }
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_vote, null, false);
    }

    /**
     * Item layout passed to both adapters.
     */
    protected int getLayoutId(){
        return R.layout.item_small_click_vote;
    }

    @Override
    protected void reLoad() {
        // Re-runs the scale fetch, whose result refills votes through FetchScaleCallback.
        fetchData();
    }

    /**
     * Reads the question data, wires both lists to their adapters and listeners, then starts the
     * fetch. destroyed is cleared first so that callbacks for a recreated view are delivered
     * again.
     */
    @Override
    protected void initView() {
        // 初始化窗口
        destroyed = false;

        if (getArguments() != null) {
            // Without "data", questionData stays null and submitAnswer does nothing, although the
            // lists still load.
            questionData = (SocketStartQuestionData) getArguments().getSerializable("data");
        }
        mRvLayer1.setLayoutManager(new LinearLayoutManager(getActivity()));
        // layer1Adapter shares votes; the second adapter starts empty and receives a vote's
        // options in showLayer2.
        layer1Adapter = new VoteOptionAdapter2(getLayoutId(), votes);
        mRvLayer1.setAdapter(layer1Adapter);
        mRvLayer2.setLayoutManager(new LinearLayoutManager(getActivity()));
        layer2Adapter = new VoteOptionAdapter3(getLayoutId(), new ArrayList<>());
        mRvLayer2.setAdapter(layer2Adapter);
        setListeners();

        // 使用请求成功后的回调，在回调函数内设置外背景的状态。
        fetchData();
    }

    private void fetchData() {
        if (getArguments() == null)return;
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        // Bundle.getInt gives 0 when lessonDetailId is absent.
        sSharedApi.getScaleDimensions(lessonDetailId).compose(RxSchedulers.applySchedulers(null)).subscribe(new FetchScaleCallback(this));
    }

    private void setListeners() {
        layer1Adapter.setOnItemClickListener((adapter, view, position) -> {
            // 收集点击投票标题后的数据
            selectedVote = votes.get(position);
            showLayer2(selectedVote);
        });
        layer2Adapter.setOnItemClickListener((adapter, view, position) -> {
            VoteOptionBean option = layer2Adapter.getData().get(position);
            // 全局选中
            {
                // Clears every vote and option first, so exactly one option and its vote end up
                // marked across all dimensions; for example, picking an option under the second
                // vote unmarks an earlier pick under the first.
                for (VoteBean bean : votes) {
                    bean.isSelected = false;
                    if (bean.options != null) {
                        for (VoteOptionBean opt : bean.options) {
                            opt.isSelected = false;
                        }
                    }
                }
                option.isSelected = true;
                if (selectedVote != null) {
                    selectedVote.isSelected = true;
                }

                // Both adapters are notified because the marks changed in the data of both lists.
                layer2Adapter.notifyDataSetChanged();
                layer1Adapter.notifyDataSetChanged();
            }

            // 提交选中的选项
            submitAnswer(option);
        });
        // Back only swaps the visible level; the selection is kept.
        mFlBack.setOnClickListener((v) -> {
            showLayer1();
        });
    }

    // 填充数据
    final void populateVotes(ScaleDimensionsBean.DataBean data){
        // Rebuilds every VoteBean from scratch, so earlier selection marks are gone after a
        // refetch, and a null ScaleDetails leaves votes empty. For example, two dimensions with
        // three and zero children give two votes, the second with an empty, non-null options list.
        votes.clear();

        List<ScaleDimensionsBean.DataBean.ScaleDetailsBean> dimensions = data.ScaleDetails;
        if (dimensions != null) {
            for (ScaleDimensionsBean.DataBean.ScaleDetailsBean scaleDetailsBean : dimensions) {
                VoteBean voteBean = new VoteBean();

                // 一级标题的信息
                voteBean.title = scaleDetailsBean.Dimension;

                voteBean.options = new ArrayList<>();
                // 填入二级标题的数据
                List<ScaleDimensionsBean.DataBean.ScaleDetailsBean.ChildrenBean> dataDimensions = scaleDetailsBean.Children;
                if (dataDimensions != null) {
                    for (ScaleDimensionsBean.DataBean.ScaleDetailsBean.ChildrenBean d : dataDimensions) {
                        VoteOptionBean option = new VoteOptionBean();
                        // The child's Id becomes the option id that submitAnswer sends as the
                        // answer text.
                        option.id = d.Id;
                        option.content = d.Dimension;
                        option.isSelected = false;
                        voteBean.options.add(option);
                    }
                }
                votes.add(voteBean);
            }
        }

        layer1Adapter.notifyDataSetChanged();
    }

    private void showLayer1() {
        mLlLayer1.setVisibility(View.VISIBLE);
        mLlLayer2.setVisibility(View.GONE);
    }

    /**
     * setNewData receives the vote's own options list, so isSelected changes made in the click
     * listener land on the same objects stored in votes.
     */
    private void showLayer2(VoteBean voteBean) {
        mLlLayer1.setVisibility(View.GONE);
        mLlLayer2.setVisibility(View.VISIBLE);
        mTvLayer2Title.setText(voteBean.title);
        layer2Adapter.setNewData(voteBean.options);
    }

    /**
     * Chooses between create and update by answerId. While a create is in flight, further taps
     * only overwrite pendingOption, so the last one wins: taps A, B and C before the create
     * returns send A in the create and then C as an update once answerId is known, and B is never
     * sent.
     */
    protected void submitAnswer(VoteOptionBean bean){
        // With no question data the tap is neither sent nor queued.
        if (questionData == null)return;

        if (answerId == -1){
            if (creating) {
                pendingOption = bean;
                return;
            }
            // Set before the request so that a second tap queues instead of starting a second
            // create.
            creating = true;
            // 创建答案，如果成功，获得答案的ID。
            RequestPicGroupBean mRequestBean = new RequestPicGroupBean(
                    getArguments().getInt("lessonId"),
                    getArguments().getInt("lessonDetailId"),
                    getArguments().getString("userId"),
                    getArguments().getInt("questionId"),
                    0,
                    getArguments().getString("userName"),
                    getArguments().getString("studentNo"),
                    System.currentTimeMillis(),
                    -1,
                    String.valueOf(bean.id),
                    "",
                    1,
                    0
            );
            // The option id goes into the request as a string, together with the lesson, user and
            // question values from the fragment arguments and the current time in milliseconds.
            Gson gson = new Gson();
            String json = gson.toJson(mRequestBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // SubmitFirstAnswerCallback stores the returned id and replays any pending option.
            sSharedApi.uploadClickGroupPic(requestBody)
                    .compose(RxSchedulers.applySchedulers(null))
                    .subscribe(new SubmitFirstAnswerCallback(this));
        }
        else{
            JsonObject jsonObject = new JsonObject();
            // The update carries only AnswerText, the option id as a string, and targets the
            // answer identified by answerId.
            jsonObject.addProperty("AnswerText", String.valueOf(bean.id));

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            sSharedApi.updateStudentAnswer(answerId, requestBody).compose(RxSchedulers.applySchedulers(null)).subscribe(new UpdateAnswerCallback(this));
        }
    }

    /**
     * Completes the create step: it clears creating, takes and clears pendingOption, and on a good
     * response parses Data as the new answerId before replaying the pending option.
     */
    private static final class SubmitFirstAnswerCallback extends ViewSafeCallback<BaseBean>{
        final SmallClickVoteFragment owner;
        SubmitFirstAnswerCallback(SmallClickVoteFragment owner) {
            // owner.super() supplies the enclosing fragment that the inner ViewSafeCallback needs,
            // because this class is static.
            owner.super();
            this.owner = owner;
        }
        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            // On failure the pending tap is dropped along with the in-flight flag, so the next tap
            // starts a fresh create.
            owner.creating = false;
            owner.pendingOption = null;
            Toast.makeText(owner.mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            owner.creating = false;
            VoteOptionBean pending = owner.pendingOption;
            owner.pendingOption = null;
            // A non-zero Code or null Data also drops the pending tap and leaves answerId at -1,
            // so the next tap creates again.
            if (baseBean == null || baseBean.Code != 0 || baseBean.Data == null) {
                Toast.makeText(owner.mContext, baseBean != null ? baseBean.Message : "提交失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // 保存答案ID，后续更新答案时使用
                // 接口返回的是新建的答案的ID
                owner.answerId = Integer.parseInt(baseBean.Data);
                if (pending != null) {
                    // answerId is now set, so this call takes the update branch. The notice below
                    // is still sent for the create, so a replayed tap can lead to two notices.
                    owner.submitAnswer(pending);
                }
                // The click notice goes out only when the client reports ReadyState.OPEN. Otherwise it is
                // skipped and not retried.
                if(owner.activity != null && owner.activity.mClient != null && owner.activity.mClient.getReadyState() == ReadyState.OPEN){
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("action", "click");
                    // deviceId is the userId stored in preferences.
                    jsonObject.addProperty("deviceId", SharedPreferencesUtil.getString2(owner.mContext, "userId"));
                    owner.activity.mClient.send(jsonObject.toString());
                    android.util.Log.e("SmallClickActivity", "按键命令发送: "+jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes an update. answerId is not touched, so after a failed update the next tap tries
     * another update with the same id.
     */
    private static final class UpdateAnswerCallback extends ViewSafeCallback<BaseBean>{
        final SmallClickVoteFragment owner;
        UpdateAnswerCallback(SmallClickVoteFragment owner) {
            owner.super();
            this.owner = owner;
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            Toast.makeText(owner.mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            if (baseBean == null || baseBean.Code != 0) {
                Toast.makeText(owner.mContext, baseBean != null ? baseBean.Message : "更新失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same open-socket check and click notice as after a create.
            if(owner.activity != null && owner.activity.mClient != null && owner.activity.mClient.getReadyState() == ReadyState.OPEN){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("action", "click");
                jsonObject.addProperty("deviceId", SharedPreferencesUtil.getString2(owner.mContext, "userId"));
                owner.activity.mClient.send(jsonObject.toString());
                android.util.Log.e("SmallClickActivity", "按键命令发送: "+jsonObject.toString());
            }
        }
    }

    /**
     * Feeds the fetched scale into populateVotes, or switches to the error view on failure.
     */
    private static final class FetchScaleCallback extends ViewSafeCallback<ScaleDimensionsBean>{
        final SmallClickVoteFragment owner;
        FetchScaleCallback(SmallClickVoteFragment owner) {
            owner.super();
            this.owner = owner;
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            Toast.makeText(owner.mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            // 显示失败视图
            owner.getStateLayout().showErrorView();
        }

        @Override
        public void onSuccess(ScaleDimensionsBean baseBean) {
            // 显示成功视图
            owner.getStateLayout().showSuccessView();
            // The success view is already shown at this point, so a non-zero Code still leaves the
            // lists visible with whatever votes they held.
            if (baseBean == null || baseBean.Code != 0 || baseBean.Data == null) {
                Toast.makeText(owner.mContext, baseBean != null ? baseBean.Message : "获取数据失败", Toast.LENGTH_SHORT).show();
                return;
            }
            owner.populateVotes(baseBean.Data);
        }
    }

    // 视图销毁后不再分发结果
    private abstract class ViewSafeCallback<T> extends ActivitySubscriber<T>{
        // Subclasses take each result in onSuccess.
        public abstract void onSuccess(T t);

        @Override
        public void onResult(T t) {
            // Routes onResult to onSuccess, so each subclass implements just that one method.
            onSuccess(t);
        }

        /**
         * Passes null to ActivitySubscriber. As an inner class, each instance is bound to the
         * fragment whose disposables and destroyed flag it uses.
         */
        ViewSafeCallback() {
            super(null);
        }

        @Override
        public void addSubscription(io.reactivex.disposables.Disposable subscribe) {
            // Each subscription is tracked in the fragment's container rather than elsewhere,
            // which is what lets onDestroyView cancel it.
            disposables.add(subscribe);
        }

        @Override
        public void onNext(T t) {
            // Results that arrive after onDestroyView stop here, before ActivitySubscriber handles
            // them.
            if(destroyed) return;
            super.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if(destroyed) return;
            super.onError(e);
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is set first so any result still arriving is dropped. Then the subscriptions
        // are disposed, the create state is reset and the adapters are detached before the
        // bindings are released; answerId is kept.
        destroyed = true;
        disposables.clear();
        creating = false;
        pendingOption = null;
        if (mRvLayer1 != null) mRvLayer1.setAdapter(null);
        if (mRvLayer2 != null) mRvLayer2.setAdapter(null);
        layer1Adapter = null;
        layer2Adapter = null;
        releaseViewBindings();
        super.onDestroyView();
    }

    /**
     * Returns -1 until a create has succeeded; after that, the id of the answer that later taps
     * update. Because onDestroyView does not reset it, a recreated view on the same instance keeps
     * updating that answer.
     */
    public int getAnswerId() {
        return answerId;
    }
}
