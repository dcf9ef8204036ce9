/*
 * Runs a drag-and-drop classification exercise. Each time the fragment becomes visible, it parses
 * the question JSON from its arguments into category columns (the top list) and lettered options
 * (the drag tray), then places any answers already saved on the server. Each category is paired by
 * index with one sub-item in items, whose localAnswer holds the comma-joined letters dropped into
 * that category. Every move rescores that sub-item all-or-nothing and uploads it through
 * uploadScore. The drop handlers read the public fields groupIndex, optionIndex and
 * dragFromOption, which this class never assigns, plus dragOutside, which the tray's drag listener
 * sets. The check button uploads still-pending sub-items one at a time, then calls the check
 * endpoint and switches the view to read-only with the answer key shown.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.CheckBean;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.StringTextAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyOptionAdapter3;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosted by NewHomeworkActivity; most methods read that activity's homeworkId, wrongBookId,
 * isFinished and loadingDialog.
 */
public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rv_drag_option)
    RecyclerView mRvDragOption;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.tv_drag_option)
    TextView mTvDragOption;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.rl_answer)
    RelativeLayout mRlAnswer;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.ll_unfinish)
    LinearLayout mRlUnfinish;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * Question entry passed in the "data" argument. Its readContent holds the JSON parsed into
     * typeList, and its status and needWait flags are updated as sub-items are answered.
     */
    private ItemDetailBean.ListBean detailBean;
    /**
     * Sub-items of the question, filled from typeList.getList(). Index i matches category i in
     * classifyGroups, and the drop listener uses one index for both.
     */
    private List<ItemDetailBean.ListBean> items = new ArrayList<>();
    /**
     * Position of the sequential upload pass run by checkNext. A value of -1 means no pass is
     * running, which also stops uploadScore from advancing it.
     */
    private int currentIndex = -1;
    private String userId;
    private NewHomeworkActivity homeworkActivity;
    /**
     * Read from the preferences key "vip" (default 0). It decides whether the check button is
     * shown and whether submitItem scores locally.
     */
    private int vipLevel;
    private NewHwBean.TypeListBean typeList;
    /**
     * One entry per category name; its contentList holds the options currently placed there, in
     * drop order.
     */
    private ArrayList<ClassifyBean> classifyGroups = new ArrayList<>();
    /**
     * Source category of an option dragged out of a category. It is used with optionIndex by the
     * drop handlers, undoLastOption and submitAnswerAt.
     */
    public int groupIndex;
    /**
     * Index of the dragged option: in optionList when dragFromOption is true, otherwise in the
     * source category's contentList.
     */
    public int optionIndex;
    /**
     * True when the drag started in the option tray rather than in a category; it selects which
     * branch of the category drop listener runs.
     */
    public boolean dragFromOption;
    /**
     * Set by the tray's drag listener on enter and exit; a drop on the tray only returns an option
     * when this is false.
     */
    public boolean dragOutside;
    /**
     * Tag set matched in initTag; upTag reads its first three Analyses entries by position.
     */
    private NewHwBean.QuestionTypeAnalysesBean questionTypeAnalyses;
    /**
     * Options still in the tray. The next and check buttons require it to be empty, meaning every
     * option has been placed.
     */
    private List<ClassifyOptionBean> optionList = new ArrayList<>();
    private ClassifyAdapter2 topAdapter;
    private ClassifyOptionAdapter3 dragOptionAdapter;
    /**
     * Full option list taken before placed answers are removed; the clear button restores the tray
     * from it.
     */
    private List<ClassifyOptionBean> originalOptions = new ArrayList<>();


    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_classify, null, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Everything below is rebuilt on each visible change, so the shared lists are cleared
        // before being refilled.
        if (isVisible) {
            vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The question arrives as a Serializable argument; the code after this
                // dereferences it directly.
                detailBean = (ItemDetailBean.ListBean) bundle.getSerializable("data");
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.VISIBLE);
                }
                // Cleared because this runs on every visibility change; without it the sub-items
                // would be appended a second time.
                items.clear();
                mContent.setVisibility(View.VISIBLE);
                String json = detailBean.readContent;
                Gson u = new Gson();
                // The JSON describes the whole question: its list becomes items, and its subject
                // carries the question text, the direction text and the category/option string.
                typeList = u.fromJson(json, NewHwBean.TypeListBean.class);
                mTvNum.setText(detailBean.desc);
                items.addAll(typeList.getList());
                SubjectBean subject = typeList.getSubject();
                if (!TextUtils.isEmpty(subject.getQuestionContent())) {
                    CommonUtils.setHtmlText(subject.getQuestionContent(), mContent);
                }

                if (!TextUtils.isEmpty(subject.directionId)) {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(subject.directionId);
                }

                // Marks the question done only if every sub-item already has a saved answer. The
                // loop breaks at the first empty one, so status is set only when the last index is
                // reached with an answer. Example: answers "A", "", "B" stop at index 1 and leave
                // status unchanged, while a single answered sub-item sets it at once.
                for (int i = 0; i < items.size(); i++) {
                    String answer = items.get(i).getAnswer();
                    if (!TextUtils.isEmpty(answer)) {
                        if (i == items.size() - 1) {
                            //全做完了
                            detailBean.setStatus(1);
                        }
                    } else {
                        break;
                    }
                }
                // A finished homework, or a question whose first sub-item is already checked,
                // shows the answer area instead of the answer controls. items.get(0) requires at
                // least one sub-item.
                if (homeworkActivity.isFinished) {
                    mLlBtn.setVisibility(View.GONE);
                    mRlBottom.setVisibility(View.GONE);
                    mRlAnswer.setVisibility(View.VISIBLE);
                } else {
                    if (items.get(0).getIsCheck() == 1) {
                        mLlBtn.setVisibility(View.GONE);
                        mRlBottom.setVisibility(View.GONE);
                        mRlAnswer.setVisibility(View.VISIBLE);
                    } else {
                        mRlBottom.setVisibility(View.VISIBLE);
                        mRlAnswer.setVisibility(View.GONE);
                    }
                }

                initTag();

                String direction = subject.getDirection();
                if (!TextUtils.isEmpty(direction)) {
                    // The direction string holds the category names and the options as two
                    // '#'-separated lists joined by '|'. The '|' is escaped because split takes a
                    // regex. For example, "Fruit#Animal|apple#cat#pear" gives two categories and
                    // three options; split[1] needs the '|' to be present.
                    String[] split = direction.split("\\|");
                    String tops = split[0];
                    String opitons = split[1];

                    String[] classify = tops.split("#");
                    classifyGroups.clear();
                    for (int i = 0; i < classify.length; i++) {
                        // Category i is paired with items.get(i), taking its id and expected
                        // answer, so there must be at least as many sub-items as category names.
                        ClassifyBean classifyBean = new ClassifyBean(items.get(i).getId(), classify[i], new ArrayList<>(), items.get(i).getAnswerContent());
                        classifyGroups.add(classifyBean);
                    }

                    // The same finished-or-checked condition as above decides whether the category
                    // adapter allows editing.
                    boolean readOnly = homeworkActivity.isFinished || items.get(0).getIsCheck() == 1;
                    topAdapter = new ClassifyAdapter2(R.layout.item_classify2, classifyGroups, this, readOnly);
                    mRvTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mRvTop.setAdapter(topAdapter);

                    String[] split1 = opitons.split("#");
                    optionList.clear();
                    for (int i = 0; i < split1.length; i++) {
                        // Options are lettered from 65, the code of 'A': index 0 is 'A' and index
                        // 2 is 'C'. These letters are what localAnswer and the saved answers
                        // store.
                        ClassifyOptionBean classifyOptionBean = new ClassifyOptionBean((char) (65 + i), split1[i]);
                        optionList.add(classifyOptionBean);
                    }
                    // Snapshot taken before already-answered options are removed from optionList
                    // further down, so it holds every option in letter order.
                    originalOptions.clear();
                    originalOptions.addAll(optionList);

                    dragOptionAdapter = new ClassifyOptionAdapter3(R.layout.item_classify_option3, optionList, this, true, -1, false, "");
                    mRvDragOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    mRvDragOption.setAdapter(dragOptionAdapter);


                    // Called with the index of the category an option was dropped on. A drag from
                    // the tray appends that option to the category and its letter to the
                    // sub-item's localAnswer. A drag from another category moves the option
                    // between the two categories and updates both answers.
                    topAdapter.setDropListener((topIndex) -> {
                        if (dragFromOption) {
                            List<ClassifyOptionBean> contentList = classifyGroups.get(topIndex).contentList;
                            contentList.add(optionList.get(optionIndex));
                            classifyGroups.get(topIndex).contentList = contentList;
                            topAdapter.notifyDataSetChanged();

                            ItemDetailBean.ListBean listBean = items.get(topIndex);
                            // Letters are comma-joined: an empty answer becomes "B", and then
                            // dropping C gives "B,C".
                            if (TextUtils.isEmpty(listBean.localAnswer)) {
                                listBean.localAnswer = "" + optionList.get(optionIndex).option;
                            } else {
                                listBean.localAnswer = listBean.localAnswer + "," + optionList.get(optionIndex).option;
                            }

                            // The option leaves the tray only after its letter has been read
                            // above, since optionIndex refers to its position in optionList.
                            optionList.remove(optionIndex);
                            dragOptionAdapter.notifyDataSetChanged();

                            // Scoring is all-or-nothing: a full match gives score 1.0 and 3 stars,
                            // anything else gives 0.0 and 0 stars.
                            float score = compareAnswers(listBean.localAnswer, listBean.getAnswerContent());
                            if (score == 1.0f) {
                                listBean.starCount = 3;
                                listBean.setScore(1.0f);
                            } else {
                                listBean.starCount = 0;
                                listBean.setScore(0.0f);
                            }

                            // needWait stays true on both the sub-item and the question until
                            // uploadScore gets a success response.
                            listBean.setNeedWait(true);
                            detailBean.setNeedWait(true);


                            // A homeworkId of -1 on the activity means the sub-item's own homework
                            // id is sent instead; every upload in this class follows this rule.
                            int homeworkId = homeworkActivity.homeworkId;
                            if (homeworkId == -1) {
                                uploadScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                                        listBean.localAnswer, listBean.starCount, listBean);
                            } else {
                                uploadScore(homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                                        listBean.localAnswer, listBean.starCount, listBean);
                            }


                        } else {
                            //从一个分类移到另一个分类
                            if (topIndex != groupIndex) {
                                // Dropping back onto the source category does nothing. The target
                                // list is created if absent before the moved option is added to
                                // it.
                                if (classifyGroups.get(topIndex).contentList == null) {
                                    classifyGroups.get(topIndex).contentList = new ArrayList<>();
                                }
                                classifyGroups.get(topIndex).contentList.add(classifyGroups.get(groupIndex).contentList.get(optionIndex));

                                // Both submitAnswerAt and undoLastOption read the moved option
                                // through groupIndex and optionIndex. They must run before it is
                                // removed from the source list, or they would read the wrong
                                // option or go out of range.
                                submitAnswerAt(topIndex);
                                undoLastOption();
                                classifyGroups.get(groupIndex).contentList.remove(optionIndex);
                                topAdapter.notifyDataSetChanged();
                            }


                        }
                    });

                    // Lets an option dragged out of a category be returned to the tray by dropping
                    // it on this view.
                    mTvDragOption.setOnDragListener(new View.OnDragListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public boolean onDrag(View v, DragEvent event) {
                            switch (event.getAction()) {
                                case DragEvent.ACTION_DRAG_ENTERED:
                                    dragOutside = false;
                                    Log.d("aaa", "拖拽的view进入监听的view时");
                                    break;
                                case DragEvent.ACTION_DRAG_EXITED:
                                    dragOutside = true;
                                    Log.d("aaa", "拖拽的view离开监听的view时");
                                    break;
                                case DragEvent.ACTION_DROP:
                                    // Only drags that started in a category and ended inside this
                                    // view are handled; a drop of a tray option here is ignored.
                                    if (!dragOutside && !dragFromOption) {
                                        // The letter is removed from the source sub-item's answer
                                        // before the option leaves the category, since
                                        // undoLastOption looks it up by groupIndex and
                                        // optionIndex.
                                        undoLastOption();
                                        optionList.add(classifyGroups.get(groupIndex).contentList.get(optionIndex));
                                        dragOptionAdapter.notifyDataSetChanged();
                                        classifyGroups.get(groupIndex).contentList.remove(optionIndex);
                                        topAdapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                            // Returning true for every action, including ACTION_DRAG_STARTED,
                            // keeps this view receiving the rest of the drag, so the enter, exit
                            // and drop events arrive.
                            return true;
                        }
                    });

                    // Builds the answer-key text shown after checking: one block per sub-item,
                    // with the category name followed by each option whose letter appears in that
                    // sub-item's answerContent.
                    ArrayList<String> texts = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(classify[i]).append(":").append("\n");
                        for (int i1 = 0; i1 < split1.length; i1++) {
                            String answer = items.get(i).getAnswerContent();
                            if (!TextUtils.isEmpty(answer)) {
                                char c = (char) (65 + i1);
                                // The match is a plain character test on the answer string.
                                // Example: answerContent "A,C" with options apple, cat, pear adds
                                // apple and pear.
                                if (answer.contains(c + "")) {
                                    sb.append(split1[i1]).append("\n");
                                }
                            }

                        }
                        // After the block is stored, localAnswer is seeded from the saved answer,
                        // so later drops extend what the server already has and undo edits it.
                        texts.add(sb.toString());
                        //用已提交的答案初始化本地答案
                        items.get(i).localAnswer = items.get(i).getAnswer();

                    }
                    StringTextAdapter classifyAnswerAdapter = new StringTextAdapter(R.layout.item_string_text, texts);
                    mRvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
                    mRvAnswer.setAdapter(classifyAnswerAdapter);


                    for (int i = 0; i < items.size(); i++) {
                        //把已有答案放入对应分类
                        String answer = items.get(i).getAnswer();
                        if (!TextUtils.isEmpty(answer)) {
                            // Saved answers may use half-width or full-width commas.
                            String[] dd = answer.split("[,，]");
                            for (int j = 0; j < dd.length; j++) {
                                if (classifyGroups.get(i).contentList == null) {
                                    classifyGroups.get(i).contentList = new ArrayList<>();
                                }
                                // Each letter minus 65 indexes the full optionList, which is still
                                // in letter order here; for "B,C" the indices are 1 and 2.
                                classifyGroups.get(i).contentList.add(optionList.get(dd[j].charAt(0) - 65));
                                // Options are only flagged here and removed after the loop,
                                // because removing them inside it would shift the positions that
                                // later letters index.
                                optionList.get(dd[j].charAt(0) - 65).isDelete = true;
                            }
                        }

                    }

                    // Removal goes through the iterator so the list can shrink while it is walked.
                    for (Iterator<ClassifyOptionBean> iterator = optionList.iterator(); iterator.hasNext(); ) {
                        ClassifyOptionBean option = iterator.next();
                        if (option.isDelete) {
                            iterator.remove();
                        }
                    }


                    topAdapter.notifyDataSetChanged();
                    dragOptionAdapter.notifyDataSetChanged();


                    // For a checked question, the check button is hidden when vipLevel is 0;
                    // otherwise it is shown unless the question type is 41. Its color and
                    // background are set either way.
                    if (items.get(0).getIsCheck() == 1) {
                        if (vipLevel == 0) {
                            mTvCheck.setVisibility(View.GONE);
                        } else {
                            if (detailBean.getType() != 41) {
                                mTvCheck.setVisibility(View.VISIBLE);
                            }
                        }
                        mLlBtn.setVisibility(View.GONE);
                        mRlAnswer.setVisibility(View.VISIBLE);
                        mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                        mTvCheck.setBackgroundResource(R.drawable.shape_btn_bg_1);
                    } else {
                        mLlBtn.setVisibility(View.VISIBLE);
                        mRlAnswer.setVisibility(View.GONE);
                    }

                }


            }
        }
    }






    /**
     * One handler for the clear, next, check, tag and scroll buttons.
     */
    @OnClick({R.id.tv_clear, R.id.tv_next, R.id.tv_check, R.id.tv_one, R.id.tv_two, R.id.tv_three,
            R.id.top_up, R.id.top_down, R.id.drag_up, R.id.drag_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Clear: each sub-item with a non-empty local answer is reset and uploaded with score
            // 0, 0 stars and an empty answer. Sub-items that are already empty send no request.
            case R.id.tv_clear:
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean listBean = items.get(i);
                    String answer = listBean.localAnswer;
                    if (!TextUtils.isEmpty(answer)) {
                        listBean.localAnswer = "";
                        //置空
                        int homeworkId = homeworkActivity.homeworkId;
                        if (homeworkId == -1) {
                            uploadScore(listBean.getHomeworkId(), userId, listBean.getId(), 0.0f, listBean.getMaxScore(),
                                    "", 0, listBean);
                        } else {
                            uploadScore(homeworkId, userId, listBean.getId(), 0.0f, listBean.getMaxScore(),
                                    "", 0, listBean);
                        }
                    }
                }

                // Every category is emptied and the tray is refilled from originalOptions in
                // letter order, whatever order the options were placed in.
                for (int i = 0; i < classifyGroups.size(); i++) {
                    classifyGroups.get(i).contentList.clear();
                }
                optionList.clear();
                optionList.addAll(originalOptions);
                topAdapter.notifyDataSetChanged();
                dragOptionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_next:
                // The label 提交 is set in initView for the last question in wrong-book mode, and
                // that branch submits the homework. Any other label posts NextEvent to move on.
                if (TextUtils.equals("提交", mTvNext.getText().toString())) {
                    // Both branches refuse to continue while any option is still in the tray.
                    if (!optionList.isEmpty()) {
                        Toast.makeText(homeworkActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    detailBean.setStatus(1);
                    homeworkActivity.submitHomework();
                } else {
                    if (!optionList.isEmpty()) {
                        Toast.makeText(homeworkActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    detailBean.setStatus(1);
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.tv_check:
                if (!optionList.isEmpty()) {
                    Toast.makeText(mContext, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                    return;
                }
                detailBean.setStatus(1);
                // The check request is only sent when there are sub-items and the first one is not
                // yet checked. The loading dialog is created on first use; submitAll dismisses it
                // on an upload failure or when the check returns.
                if (typeList != null && typeList.getList().size() != 0 && typeList.getList().get(0).getIsCheck() != 1) {
                    if (homeworkActivity.loadingDialog == null) {
                        homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                    }
                    homeworkActivity.loadingDialog.setMessage("检查中");
                    homeworkActivity.loadingDialog.showSafely();
                    submitAll();
                }
                break;
            // Each tag button toggles its selected state and text color, then upTag sends the
            // whole current selection.
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvOne.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvThree.setSelected(false);
                }
                upTag();
                break;
            case R.id.top_up:
                // Each scroll button moves the list one item past the first or last visible item,
                // clamped at the ends. With items 2 to 4 visible, top_up scrolls to 1 and top_down
                // to 5.
                int topFirstVisiblePosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).findFirstVisibleItemPosition();
                if (topFirstVisiblePosition != 0) {
                    mRvTop.scrollToPosition(topFirstVisiblePosition - 1);
                } else {
                    mRvTop.scrollToPosition(0);
                }
                break;
            case R.id.top_down:
                int topLastVisiblePosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).findLastVisibleItemPosition();
                if (topLastVisiblePosition != classifyGroups.size() - 1) {
                    mRvTop.scrollToPosition(topLastVisiblePosition + 1);
                } else {
                    mRvTop.scrollToPosition(classifyGroups.size() - 1);
                }
                break;
            case R.id.drag_up:
                int firstVisibleItemPosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    mRvDragOption.scrollToPosition(firstVisibleItemPosition - 1);
                } else {
                    mRvDragOption.scrollToPosition(0);
                }
                break;
            case R.id.drag_down:
                int dragLastVisiblePosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).findLastVisibleItemPosition();
                if (dragLastVisiblePosition != optionList.size() - 1) {
                    mRvDragOption.scrollToPosition(dragLastVisiblePosition + 1);
                } else {
                    mRvDragOption.scrollToPosition(optionList.size() - 1);
                }
                break;
        }
    }

    /**
     * Drives a sequential upload pass over items. The first call starts at index 0; submitItem
     * uploads or skips the current sub-item, and uploadScore's success callback advances the index
     * and calls back here. Once the index passes the end, it is reset to -1 and NextCheckEvent is
     * posted. If an upload fails, the index stays in place, so the next call retries that
     * sub-item.
     */
    public void checkNext() {
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        if (currentIndex < items.size()) {
            submitItem(currentIndex); // 递归上传
        } else {
            currentIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }


    /**
     * Only sub-items with needWait set are uploaded. With vipLevel 1 the answer is scored locally,
     * as in the drop listener; any other level sends score -10 with 0 stars. The user id is read
     * from preferences again rather than from the cached field.
     */
    private void submitItem(int index) {
        ItemDetailBean.ListBean listBean = items.get(index);
        if (listBean.isNeedWait()) {
            float i11;
            if (vipLevel == 1) {
                i11 = compareAnswers(listBean.localAnswer, listBean.getAnswerContent());
                if (i11 == 1.0f) {
                    listBean.starCount = 3;
                    listBean.setScore(1.0f);
                } else {
                    listBean.starCount = 0;
                    listBean.setScore(0.0f);
                }
                listBean.setNeedWait(true);
                detailBean.setNeedWait(true);


                uploadScore(homeworkActivity.homeworkId == -1 ? listBean.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"),
                        listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                        listBean.localAnswer, listBean.starCount, listBean);
            } else {
                listBean.starCount = 0;
                listBean.setScore(-10.0f);
                listBean.setNeedWait(true);
                detailBean.setNeedWait(true);

                uploadScore(homeworkActivity.homeworkId == -1 ? listBean.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"),
                        listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer,
                        listBean.starCount, listBean);

            }
        } else {
            // A skipped sub-item advances straight away without a request. Example: with three
            // sub-items where only index 1 is pending, index 0 is skipped, index 1 is uploaded,
            // its success moves on to 2, which is skipped, and the pass ends.
            currentIndex++;
            checkNext();

        }
    }


    // 先逐个上传未上传的答案，再检查
    private void submitAll() {
        // Walks typeList.getList(), whose objects are the ones held in items, and uploads only the
        // first sub-item still marked needWait before returning. Its success clears the flag and
        // calls submitAll again, so pending sub-items go up one at a time. A failed or non-"0000"
        // upload dismisses the dialog and stops the chain, leaving that sub-item pending.
        for (ItemDetailBean.ListBean listBean : typeList.getList()) {
            if (listBean.isNeedWait()) {
                int wrongBookId = homeworkActivity.wrongBookId;
                int upHomeworkId = homeworkActivity.homeworkId == -1 ? listBean.getHomeworkId() : homeworkActivity.homeworkId;
                sSharedApi.UpDateIseScore(upHomeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                        null, listBean.localAnswer, null, listBean.starCount, wrongBookId).compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (homeworkActivity.loadingDialog == null) {
                            homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                        }
                        homeworkActivity.loadingDialog.dismissSafely();
                        Toast.makeText(homeworkActivity, "上传答案失败~请重新上传", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(UpdateSentenceBean updateSentenceBean) {

                        if (!updateSentenceBean.getCode().equals("0000")) {
                            if (homeworkActivity.loadingDialog == null) {
                                homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                            }
                            homeworkActivity.loadingDialog.dismissSafely();
                            Toast.makeText(homeworkActivity, "上传答案失败~请重新上传", Toast.LENGTH_SHORT).show();
                        } else {
                            listBean.setNeedWait(false);
                            submitAll(); // 继续上传
                        }
                    }


                });

                return; // 等这一项上传完成后再继续
            }
        }
        // 所有项都已上传完成，执行检查逻辑
        String id = "";
        // When nothing is pending, the sub-item ids are joined with commas (ids 12, 13, 14 give
        // "12,13,14") and sent to the check endpoint.
        for (int i = 0; i < items.size(); i++) {
            int itemId = items.get(i).getId();
            if (i == items.size() - 1) {
                id = id + itemId;
            } else {
                id = id + itemId + ",";
            }
        }

        // Same homework-id rule as the uploads, taking the fallback id from the first sub-item.
        int checkHomeworkId = homeworkActivity.homeworkId == -1 ? items.get(0).getHomeworkId() : homeworkActivity.homeworkId;
        sSharedApi.checkScore(checkHomeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), id)
                .compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<CheckBean>(homeworkActivity) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissSafely();
                }
                Toast.makeText(homeworkActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(CheckBean checkBean) {
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissSafely();
                }
                if (checkBean != null) {
                    // A "0000" response marks every sub-item checked, hides the answer controls,
                    // shows the answer key and makes the categories read-only. Any other code
                    // shows the server's message.
                    if (checkBean.getCode().equals("0000")) {
                        for (ItemDetailBean.ListBean listBean : items) {
                            listBean.setIsCheck(1);
                        }
                        mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                        mTvCheck.setBackgroundResource(R.drawable.shape_btn_bg_1);
                        mLlBtn.setVisibility(View.GONE);
                        mRlBottom.setVisibility(View.GONE);
                        mRlAnswer.setVisibility(View.VISIBLE);

                        topAdapter.enableReadOnly();
                        topAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(mContext, checkBean.getMessage());
                    }


                }
            }
        });
    }

    /**
     * Adds the letter of the option being moved, found through groupIndex and optionIndex in the
     * source category, to the target sub-item's answer, then rescores and uploads that sub-item.
     * It must run while the option is still in the source list.
     */
    private void submitAnswerAt(int topIndex) {
        ItemDetailBean.ListBean listBean = items.get(topIndex);
        if (TextUtils.isEmpty(listBean.localAnswer)) {
            listBean.localAnswer = "" + classifyGroups.get(groupIndex).contentList.get(optionIndex).option;
        } else {
            listBean.localAnswer = listBean.localAnswer + "," + classifyGroups.get(groupIndex).contentList.get(optionIndex).option;
        }

        float score = compareAnswers(listBean.localAnswer, listBean.getAnswerContent());
        if (score == 1.0f) {
            listBean.starCount = 3;
            listBean.setScore(1.0f);
        } else {
            listBean.starCount = 0;
            listBean.setScore(0.0f);
        }

        listBean.setNeedWait(true);
        detailBean.setNeedWait(true);
        int homeworkId = homeworkActivity.homeworkId;
        if (homeworkId == -1) {
            uploadScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                    listBean.localAnswer, listBean.starCount, listBean);
        } else {
            uploadScore(homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                    listBean.localAnswer, listBean.starCount, listBean);
        }
    }

    /**
     * Takes the moved option's letter out of the source sub-item's answer, then rescores and
     * uploads it. Like submitAnswerAt, it reads the option through groupIndex and optionIndex, so
     * it must run before the option is removed.
     */
    private void undoLastOption() {
        ItemDetailBean.ListBean listBean = items.get(groupIndex);
        String option = "" + classifyGroups.get(groupIndex).contentList.get(optionIndex).option;
        // If the letter is absent, the answer is left as is but is still rescored and uploaded.
        if (listBean.localAnswer.contains(option)) {
            // Rebuild example: "A,C,D" minus "C" gives "A,,D", stripping commas gives "AD", and
            // re-joining every character gives "A,D". This relies on each option being a single
            // letter.
            listBean.localAnswer = listBean.localAnswer.replace(option, "");
            listBean.localAnswer = listBean.localAnswer.replace(",", "");
            char[] charArray = listBean.localAnswer.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < charArray.length; i++) {
                if (i == charArray.length - 1) {
                    sb.append(charArray[i]);
                } else {
                    sb.append(charArray[i]).append(",");
                }
            }
            listBean.localAnswer = sb.toString();
        }

        // Same all-or-nothing scoring as the drop listener, applied to the shortened answer.
        float score = compareAnswers(listBean.localAnswer, listBean.getAnswerContent());
        if (score == 1.0f) {
            listBean.starCount = 3;
            listBean.setScore(1.0f);
        } else {
            listBean.starCount = 0;
            listBean.setScore(0.0f);
        }

        listBean.setNeedWait(true);
        detailBean.setNeedWait(true);
        int homeworkId = homeworkActivity.homeworkId;
        if (homeworkId == -1) {
            uploadScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(),
                    listBean.localAnswer, listBean.starCount, listBean);
        } else {
            uploadScore(homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
        }
    }

    /**
     * 打标签
     */
    private void upTag() {
        Gson u = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> analyses = new ArrayList<>();
        // Sends the full set of selected tags each time. Button i maps to Analyses entry i of
        // questionTypeAnalyses, and initTag only shows the buttons when there are exactly three
        // entries.
        if (mTvOne.isSelected()) {
            analyses.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalyses.Analyses.get(0).Name, questionTypeAnalyses.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            analyses.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalyses.Analyses.get(1).Name, questionTypeAnalyses.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()) {
            analyses.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalyses.Analyses.get(2).Name, questionTypeAnalyses.Analyses.get(2).Id));
        }

        // The body is the Gson JSON of an UpTagBean built from the question id, detail type,
        // training content, user, the activity's homeworkId and the selected tags, posted as UTF-8
        // JSON.
        String json = u.toJson(new UpTagBean(typeList.getId(), detailBean.getType(), 1, detailBean.trainingContent, 0,
                userId, homeworkActivity.homeworkId, analyses));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        sSharedApi.upTag(body).compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        int code = baseBean.Code;
                    }
                });

    }

    /**
     * 显示或隐藏提示文字
     */
    public void showHint(String s, boolean show) {
        // Hiding uses GONE, so the hint takes no space; the text is only replaced when it is
        // shown.
        if (show) {
            mTvHint.setText(s);
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
        }
    }


    /**
     * Uploads one sub-item's score and answer, with wrongBookId taken from the activity. On a
     * network failure or a non-"0000" code, the sub-item and the question stay pending, the dialog
     * is dismissed if showing, and a toast is shown. On success the sub-item is no longer pending,
     * and a running checkNext pass moves on to the next index.
     */
    private void uploadScore(int homeworkId, String userId, int id, Float score, int mscore, String answerContent, int count, ItemDetailBean.ListBean bean) {
        int wrongBookId = homeworkActivity.wrongBookId;
        sSharedApi.UpDateIseScore(homeworkId, userId, id,
                score, mscore, null, answerContent,
                null, count, wrongBookId).compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissSafely();
                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        bean.setNeedWait(true);
                        detailBean.setNeedWait(true);
                        // The answer is stored on the sub-item even when the upload fails, so
                        // getAnswer holds the last attempted answer.
                        bean.setAnswer(answerContent);
                    }

                    @Override
                    public void onResult(UpdateSentenceBean updateSentenceBean) {
                        if (!updateSentenceBean.getCode().equals("0000")) {
                            bean.setNeedWait(true);
                            detailBean.setNeedWait(true);
                            bean.setAnswer(answerContent);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissSafely();
                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            bean.setNeedWait(false);
                            bean.setAnswer(answerContent);
                            // currentIndex is only non-negative during a checkNext pass; uploads
                            // triggered by drops or clearing leave it at -1, so they never start
                            // or advance a pass.
                            if (currentIndex != -1) {
                                currentIndex++;
                                checkNext();
                            }

                            // The question is marked done and no longer pending only when every
                            // sub-item has a local or saved answer; the loop breaks at the first
                            // sub-item with neither.
                            for (int i = 0; i < items.size(); i++) {
                                if (TextUtils.isEmpty(items.get(i).localAnswer) && TextUtils.isEmpty(items.get(i).getAnswer())) {
                                    break;
                                } else {
                                    if (i == items.size() - 1) {
                                        //全做完了
                                        detailBean.setNeedWait(false);
                                        detailBean.setStatus(1);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Returns 1.0 when the two comma-separated lists hold the same entries in any order, judged by
     * comparing CommonUtils.sortAndJoin of both, and 0.0 otherwise. A null or empty argument on
     * either side gives 0.0.
     */
    private float compareAnswers(String selectedOption, String correctAnswer) {
        float score = 0.0f;

        // 检查入参是否为空
        if (TextUtils.isEmpty(correctAnswer) || TextUtils.isEmpty(selectedOption)) {
            return score;
        } else {
            String processedCorrect = correctAnswer.trim();
            String processedSelected = selectedOption.trim();

            // 以半角、全角逗号作为分隔符（正则表达式）
            String splitPattern = "[,，]";
            // Only the ends of the whole string are trimmed, so a space inside, as in "A, C",
            // stays part of an entry.
            String[] selectedSplit = processedSelected.split(splitPattern);
            String[] correctSplit = processedCorrect.split(splitPattern);

            // 比较排序后的数据集
            List<String> selectedList = Arrays.asList(selectedSplit);
            List<String> correctList = Arrays.asList(correctSplit);

            // Example: "C,A" against "A，C" splits into [C, A] and [A, C], which score 1.0 when
            // sortAndJoin gives the same string for both.
            if (TextUtils.equals(CommonUtils.sortAndJoin(selectedList), CommonUtils.sortAndJoin(correctList))) {
                score = 1.0f;
            } else {
                score = 0.0f;
            }

        }
        return score;
    }

    /**
     * Shows the three tag buttons only in wrong-book mode (wrongBookId 1) on an unfinished
     * homework. The activity's tag sets are searched for the first one whose QuestionTypeId equals
     * the question type, or equals 0 when the subject has a question video. That set is remembered
     * for upTag even when it lacks exactly three entries, in which case the tag row stays hidden.
     */
    private void initTag() {

        if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {
            int type = detailBean.getType();
            if (homeworkActivity.questionTypeAnalyses != null) {
                for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean bean = homeworkActivity.questionTypeAnalyses.get(i);
                    if (TextUtils.isEmpty(typeList.getSubject().getQuestionVideo())) {
                        if (bean.QuestionTypeId == type) {
                            questionTypeAnalyses = bean;
                            List<NewHwBean.AnalysesBean> analyses = bean.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);

                                //显示已存在标签
                                if (homeworkActivity.homeworkAnalyses != null) {
                                    // Tags already saved for this subject are preselected by
                                    // matching their CausalAnalysisId against the Id of each of
                                    // the three entries.
                                    for (int i1 = 0; i1 < homeworkActivity.homeworkAnalyses.size(); i1++) {
                                        if (homeworkActivity.homeworkAnalyses.get(i1).QuestionId == typeList.getSubject().getId()) {
                                            for (int j = 0; j < analyses.size(); j++) {
                                                if (analyses.get(j).Id == homeworkActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                    if (j == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                    } else if (j == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                    } else if (j == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                    }
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        }
                    } else {
                        if (bean.QuestionTypeId == 0) {
                            questionTypeAnalyses = bean;
                            List<NewHwBean.AnalysesBean> analyses = bean.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);

                                //显示已存在标签
                                if (homeworkActivity.homeworkAnalyses != null) {
                                    for (int i1 = 0; i1 < homeworkActivity.homeworkAnalyses.size(); i1++) {
                                        if (homeworkActivity.homeworkAnalyses.get(i1).QuestionId == typeList.getSubject().getId()) {
                                            for (int j = 0; j < analyses.size(); j++) {
                                                if (analyses.get(j).Id == homeworkActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                    if (j == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                    } else if (j == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                    } else if (j == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

            }
        }

    }

    /**
     * homeworkActivity is set only when the host is a NewHomeworkActivity; the rest of the class
     * uses it without a null check.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Caches userId for the drop and clear uploads. On the last question of an unfinished
     * homework, the next button is labelled 提交 in wrong-book mode or 下一题 otherwise; onViewClicked
     * tests for 提交.
     */
    @Override
    protected void initView() {
        getStateLayout().showCustom();
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        if (getArguments() != null) {
            if (getArguments().getBoolean("last", false)) {

                if (!homeworkActivity.isFinished) {
                    if (homeworkActivity.wrongBookId == 1) {
                        mTvNext.setVisibility(View.VISIBLE);
                        mTvNext.setText("提交");
                    } else {
                        mTvNext.setVisibility(View.VISIBLE);
                        mTvNext.setText("下一题");
                    }

                }
            }
        }


        // Outside wrong-book mode, summaries are listed one per line as 摘要 with a 1-based number,
        // such as "摘要1：…" then "摘要2：…", with no newline after the last.
        if (homeworkActivity.wrongBookId != 1 && !homeworkActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < homeworkActivity.errorBookSummaries.size(); i++) {
                if (i == homeworkActivity.errorBookSummaries.size() - 1) {
                    builder.append("摘要").append(i + 1).append("：").append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    builder.append("摘要").append(i + 1).append("：").append(homeworkActivity.errorBookSummaries.get(i).ContentText).append("\n");
                }
            }
            mTvZy.setText(builder.toString());
        }


    }


}
