/*
 * Shows one sub-question of a matching exercise. Left and right items are connected by lines, and
 * each connection is recorded as the user's answer. initView reads the question from the arguments
 * bundle and fills the text, image lists and optional video. It then builds the two item columns
 * from OptionalAnswer and, once all images have loaded, redraws any links already saved in
 * mMyOptionAnswer. New links reported by ViewingLinkLineView go through upOption; undo and clear
 * go through onViewClicked. All three rewrite mMyOptionAnswer as a JSON array with one
 * comma-separated string of right-item letters per left item, then post an upload event and a
 * progress event.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class ViewingLinkLineFragment extends BaseFragment {

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_sub_desc)
    TextView mTvSubDesc;
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.rv_direction_images)
    RecyclerView mRvDirectionImages;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.rl_switch)
    RelativeLayout mRlSwitch;
    @BindView(R.id.ll_line)
    ViewingLinkLineView mLlLine;
    @BindView(R.id.tv_canvas)
    TextView mCanvas;
    @BindView(R.id.iv_scantron)
    ImageView mIvScantron;
    @BindView(R.id.view1)
    ImageView mView1;
    @BindView(R.id.view3)
    ImageView mView3;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    /**
     * Index into bigQuestion.SubQuestionList of the sub-question this page shows; read from the
     * "subIndex" argument.
     */
    private int subQuestionIndex;
    /**
     * Set only when OptionalAnswer is non-empty. upOption uses its length as the number of answer
     * slots in the stored JSON array.
     */
    private String[] leftItems;
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;
    /**
     * Assigned in onAttach. It is used later to open the scantron and to get the video proxy
     * cache.
     */
    private ExamViewingActivity activity;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_viewing_link, null, false);
    }

    @Override
    protected void initView() {
        // All content comes from the arguments bundle, so the success state is shown straight away
        // with nothing to load.
        getStateLayout().showSuccessView();
        Bundle arguments = getArguments();
        // The bundle must carry a serialized BigQuestionlistBean under "data" and a valid
        // "subIndex"; otherwise the cast or the list lookup below throws.
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        arguments.getInt("position");
        subQuestionIndex = arguments.getInt("subIndex");
        //拼题目
        CommonUtils.setHtmlText(bigQuestion.SubTitle, mTvDirection);
        CommonUtils.setHtmlText(bigQuestion.PartName, mTvTitle);
        CommonUtils.setHtmlText(bigQuestion.SubQuestionContent, mCanvas);
        SubQuestionListBean model = bigQuestion.SubQuestionList.get(subQuestionIndex);
        // An empty QuestionContent hides the view entirely rather than leaving a blank line; the
        // Direction block below follows the same rule.
        if (TextUtils.isEmpty(model.QuestionContent)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(model.QuestionContent, mTvSubTitle);
        }
        if (TextUtils.isEmpty(model.Direction)) {
            mTvSubDesc.setVisibility(View.GONE);
        } else {
            mTvSubDesc.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(model.Direction, mTvSubDesc);
        }
        ImageListAdapter2.bindList(mRvQuestionImages, model.getQuestionIamge());
        ImageListAdapter2.bindList(mRvDirectionImages, bigQuestion.getDirectionImage());
        //题目数字
        mTvNum.setText(model.QuestionOrder + ".");
        // Without a video URL, the player and its toggle are hidden. onPageStart checks the same
        // field, so no playback is ever set up.
        if (TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            mJzPlayer.setVisibility(View.GONE);
            mRlSwitch.setVisibility(View.GONE);
        }
        // Posting defers the sizing until the player has been laid out, so getWidth returns the
        // real width. The height is width/1.8 on large screens and width/2.4 otherwise; for
        // example, a width of 1080 gives 600 or 450.
        mJzPlayer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mJzPlayer.getLayoutParams();
                if (CommonUtils.isLargeScreen(mContext)) {
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 1.8f);
                } else {
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 2.4f);
                }
                mJzPlayer.setLayoutParams(layoutParams);
            }
        });
        //左侧各项以#分隔，|之后为右侧各项
        String answer = bigQuestion.getSubQuestionList().get(subQuestionIndex).OptionalAnswer;
        if (!TextUtils.isEmpty(answer)) {
            // The pipe is escaped because split takes a regex. For example, "cat#dog|red#blue"
            // gives left items "cat" and "dog" and right items "red" and "blue".
            String[] split = answer.split("\\|");
            String left = split[0];
            String right = split[1];
            leftItems = left.split("#");
            ArrayList<LinkDataBean> linkDatas = new ArrayList<>();
            for (int i = 0; i < leftItems.length; i++) {
                LinkDataBean link = new LinkDataBean();
                // An entry gets type "1" when its trimmed text begins with "http"; every other
                // entry, including an empty one, gets type "0". The length check keeps
                // substring(0, 4) from throwing on text shorter than four characters.
                if (!TextUtils.isEmpty(leftItems[i].trim()) && leftItems[i].trim().length() >= 4 && TextUtils.equals(leftItems[i].trim().substring(0, 4), "http")) {
                    link.type = "1";
                    link.content = leftItems[i].trim();
                } else {
                    link.type = "0";
                    link.content = leftItems[i].trim();
                }
                // Left items sit in column 0, with row i and a numeric label: the first is "1. ",
                // the second "2. ".
                link.col = 0;
                link.row = i;
                link.serialNumber = (i + 1) + ". ";
                linkDatas.add(link);
            }
            String[] rightItems = right.split("#");
            for (int i = 0; i < rightItems.length; i++) {
                LinkDataBean link = new LinkDataBean();
                // Right items are lettered from 'A' by position, so i = 2 gives "C". That letter
                // is the code stored in answers, and later code turns it back into a row with
                // charAt(0) - 'A'.
                char answerLable = (char) ('A' + i);
                link.q_num = answerLable + "";
                if (!TextUtils.isEmpty(rightItems[i].trim()) && rightItems[i].trim().length() >= 4 && TextUtils.equals(rightItems[i].trim().substring(0, 4), "http")) {
                    link.type = "1";
                    link.content = rightItems[i].trim();
                } else {
                    link.type = "0";
                    link.content = rightItems[i].trim();
                }
                link.col = 1;
                link.row = i;
                link.serialNumber = answerLable + ". ";
                linkDatas.add(link);
            }
            mLlLine.setData(linkDatas);
            ViewTreeObserver viewTreeObserver = mLlLine.getViewTreeObserver();
            // Global layout can fire many times. The listener stays registered until a pass finds
            // every left and right ImageView with a drawable, so saved lines are placed using the
            // final view positions.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //如果有图片还没加载出来，直接返回，等下次布局
                    for (int i = 0; i < mLlLine.leftViews.size(); i++) {
                        View view = mLlLine.leftViews.get(i);
                        if (view instanceof ImageView) {
                            Drawable drawable = ((ImageView) view).getDrawable();
                            if (drawable == null) {
                                return;
                            }
                        }
                    }
                    for (int i = 0; i < mLlLine.rightViews.size(); i++) {
                        View view = mLlLine.rightViews.get(i);
                        if (view instanceof ImageView) {
                            Drawable drawable = ((ImageView) view).getDrawable();
                            if (drawable == null) {
                                return;
                            }
                        }
                    }
                    ArrayList<LinkLineBean> lineBeans = new ArrayList<>();
                    // The string is read when the layout is ready, not at setup. Entry i of the
                    // array belongs to left item i.
                    String myOptionAnswer = model.mMyOptionAnswer;
                    if (!TextUtils.isEmpty(myOptionAnswer)) {
                        //myOptionAnswer格式["A,B","B","","D,C"]
                        try {
                            JSONArray jsonArray = new JSONArray(myOptionAnswer);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String leftOption = (String) jsonArray.get(i);
                                if (!TextUtils.isEmpty(leftOption)) {
                                    // Codes may be separated by an ASCII comma or a full-width
                                    // comma.
                                    String[] split = leftOption.split("[,，]");
                                    for (int j = 0; j < split.length; j++) {
                                        View left = mLlLine.leftViews.get(i);
                                        // An empty code, as in "A,,B", draws no line and is skipped.
                                        if (TextUtils.isEmpty(split[j].trim())) {
                                            continue;
                                        }
                                        // The letter selects the right view by position; "C" maps
                                        // to index 2. Each line runs from the left view's right
                                        // edge to the right view's left edge, at the vertical
                                        // centre of each. For example, a top of 100 and a bottom
                                        // of 180 give y = 140.
                                        View right = mLlLine.rightViews.get(split[j].trim().charAt(0) - 'A');
                                        LinkLineBean linkBean = new LinkLineBean(left.getRight(), (float) (left.getTop() + left.getBottom()) / 2, right.getLeft(), (float) (right.getTop() + right.getBottom()) / 2);
                                        linkBean.setLeftIndex(i);
                                        linkBean.setRightIndex(split[j].trim().charAt(0) - 'A');
                                        linkBean.setColorString("#FF64BDFD");
                                        lineBeans.add(linkBean);
                                    }
                                }
                            }
                            // The lines are handed over only after the whole array has parsed. A
                            // JSONException skips restoring them, but the listener is still
                            // removed below.
                            mLlLine.setLineDataList(lineBeans);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Unregistering here keeps later layout passes from rebuilding and resetting
                    // the restored lines.
                    mLlLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            });
        }
        // The view reports each new link as a left row and a right letter; upOption records it in
        // the stored answer.
        mLlLine.setOnUpoptionListener((leftIndex, subCode) -> {
            upOption(leftIndex, subCode);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires that the fragment be hosted by an ExamViewingActivity.
        activity = (ExamViewingActivity) getActivity();
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // Releasing all players when the page ends stops this page's video from playing while
        // another page is shown.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        if (!TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            // Playback goes through the application's proxy cache URL. Chinese characters in that
            // URL are encoded before it is passed to the player, and playback starts at once.
            String proxyUrl = MyApplication.getProxyCacheServer(activity).getProxyUrl(bigQuestion.ExamQuestionVideo);
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(proxyUrl), "", 0);
            mJzPlayer.startVideo();
        }
    }


    @OnClick({R.id.iv_scantron, R.id.ll_back, R.id.ll_clean, R.id.rl_switch})
    public void onViewClicked(View view) {
        SubQuestionListBean subQuestionListBean = bigQuestion.SubQuestionList.get(subQuestionIndex);
        switch (view.getId()) {
            case R.id.iv_scantron:
                activity.showScantron();
                break;
            case R.id.ll_back:
                // Only a result that splits into exactly two comma-separated parts, a left index
                // and a right letter, changes the stored answer; any other result leaves it
                // untouched.
                String res = mLlLine.undoLastLink();
                String[] split = res.split(",");
                if (split.length == 2) {
                    int leftIndex = Integer.parseInt(split[0]);
                    String rightIndex = split[1];
                    String myOptionAnswer = subQuestionListBean.mMyOptionAnswer;
                    try {
                        JSONArray jsonArray = new JSONArray(myOptionAnswer);
                        String value = (String) jsonArray.get(leftIndex);
                        // The limit of -1 keeps trailing empty parts. Every part equal to the
                        // undone letter is dropped and the rest are rejoined; for example,
                        // removing "C" from "A,C" builds "A," and then trims it to "A".
                        String[] split1 = value.split(",", -1);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < split1.length; i++) {
                            if (!TextUtils.equals(split1[i], rightIndex)) {
                                sb.append(split1[i]).append(",");
                            }
                        }
                        String join = sb.toString();
                        if (!TextUtils.isEmpty(join)) {
                            // Cutting at sb.length() - 1 removes the final comma, since join has
                            // the same length as the builder. When nothing remains, the slot
                            // becomes an empty string.
                            join = join.substring(0, sb.length() - 1);
                        }
                        jsonArray.put(leftIndex, join);
                        subQuestionListBean.mMyOptionAnswer = jsonArray.toString();
                        // Two events follow every answer change here: one carries the updated
                        // sub-question, and the other carries no payload and signals that progress
                        // should refresh.
                        EventBus.getDefault().post(new UploadEvent(subQuestionListBean));
                        EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_clean:
                mLlLine.clearLinks();
                // The answer is reset to one empty string per entry of the correct-answer JSON
                // array; for example, four entries give ["","","",""].
                JsonArray jsonObject = new Gson().fromJson(subQuestionListBean.getRightAnswer(), JsonArray.class);
                JSONArray jsArray = new JSONArray();
                for (int i = 0; i < jsonObject.size(); i++) {
                    jsArray.put("");
                }
                subQuestionListBean.mMyOptionAnswer = jsArray.toString();
                EventBus.getDefault().post(new UploadEvent(subQuestionListBean));
                EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                break;
            case R.id.rl_switch:
                // The current label decides the direction of the toggle. Collapsing releases any
                // playing video before hiding the player, while expanding only shows the player
                // again and does not restart playback.
                if (TextUtils.equals("收起视频", mTvSwitch.getText().toString())) {
                    mTvSwitch.setText("展开视频");
                    CommonUtils.setTextDrawable(getContext(), R.mipmap.icon_arrow_down, mTvSwitch);
                    Jzvd.releaseAllVideos();
                    mJzPlayer.setVisibility(View.GONE);
                } else {
                    mTvSwitch.setText("收起视频");
                    CommonUtils.setTextDrawable(getContext(), R.mipmap.icon_arrow_up, mTvSwitch);
                    mJzPlayer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Records a link from left row leftIndex to the right item subCode. The code is appended to
     * that row's entry and removed from every other row that holds it. For example, ["A","","B"]
     * with leftIndex 1 and "A" becomes ["","A","B"]. If the row already contains the code, the
     * method returns before storing anything and posts no events.
     */
    private void upOption(int leftIndex, String subCode) {
        //把leftIndex,subCode组合成数组提交
        String myOptionAnswer = bigQuestion.getSubQuestionList().get(subQuestionIndex).mMyOptionAnswer;
        if (!TextUtils.isEmpty(myOptionAnswer)) {
            try {
                JSONArray jsonArray = new JSONArray(myOptionAnswer);
                // The stored array is expected to hold at least as many entries as there are left
                // items. A shorter array makes get throw a JSONException, which leaves the stored
                // answer unchanged, although the events below are still posted.
                for (int i = 0; i < leftItems.length; i++) {
                    Object get = jsonArray.get(i);
                    String item = (String) get;
                    if (i == leftIndex) {
                        if (TextUtils.isEmpty(item)) {
                            jsonArray.put(i, subCode);
                        } else {
                            if (item.contains(subCode)) {
                                //已经连过这一项
                                return;
                            } else {
                                jsonArray.put(i, item + "," + subCode);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item) && item.contains(subCode)) {//可能存在A，B，C，D选项题号，item包含了subCode，而且当前答案不是subCode所在题号，就要去掉它。
                            String[] split = item.split(",", -1);
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < split.length; j++) {
                                if (!TextUtils.equals(split[j], subCode)) {
                                    sb.append(split[j]).append(",");
                                }
                            }
                            String join = sb.toString();
                            if (!TextUtils.isEmpty(join)) {
                                join = join.substring(0, sb.length() - 1);
                            }
                            jsonArray.put(i, join);
                        }
                    }
                }
                bigQuestion.getSubQuestionList().get(subQuestionIndex).mMyOptionAnswer = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no saved answer yet, a fresh array is built with the code in its own slot and
            // empty strings elsewhere; for example, three rows, leftIndex 2 and "B" give
            // ["","","B"].
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < leftItems.length; i++) {
                if (i == leftIndex) {
                    jsonArray.put(subCode);
                } else {
                    jsonArray.put("");
                }
            }
            bigQuestion.getSubQuestionList().get(subQuestionIndex).mMyOptionAnswer = jsonArray.toString();
        }
        // Reached after either branch, including a caught JSONException, but not after the early
        // return for a link that already exists.
        EventBus.getDefault().post(new UploadEvent(bigQuestion.SubQuestionList.get(subQuestionIndex)));
        EventBus.getDefault().post(new ViewingUpdateProgressEvent());
    }
}
