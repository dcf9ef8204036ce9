package com.ly.seventeen_shuoba.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.adapter.ExamClassifyAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyOptionAdapter2;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows one exam question: a drag-and-drop classify board built from a sub-question's options, or
 * a cloze page loaded into the web view by question type.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {

    @BindView(R.id.rvTop)
    RecyclerView mRvTop;
    @BindView(R.id.rvDragOption)
    RecyclerView mRvDragOption;
    @BindView(R.id.ivTopLeft)
    ImageView mIvTopLeft;
    @BindView(R.id.ivTopRight)
    ImageView mIvTopRight;
    @BindView(R.id.ivBottomLeft)
    ImageView mIvBottomLeft;
    @BindView(R.id.ivBottomRight)
    ImageView mIvBottomRight;
    @BindView(R.id.tvDragOption)
    TextView mTvDragOption;
    @BindView(R.id.clozeWebView)
    X5WebView mClozeWebView;

    private Handler mHandler = new Handler();

    private int mType;
private boolean mLoadSuccess = false;
    private ArrayList<ClassifyBean> mTopClassifyList = new ArrayList<>();
    private List<ClassifyOptionBean> mBottomClassifyList = new ArrayList<>();
    private List<ClassifyOptionBean> mBottomClassifyResetList = new ArrayList<>();

    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;


    private ClassifyOptionAdapter2 mClassifyOptionAdapter;
    private ExamClassifyAdapter mClassifyAdapter;

    //拖拽的view是否已离开监听的view
    public boolean mIsLeave;
    //记录当前拖拽item位置
    public int mCurrentDragItem;
    // 当前拖拽是从下面的选项拖出
    public boolean mIsBottom;
    //当前拖拽起始的容器位置
    public int mContainerPosition;


    /**
     * i indexes mType12Bean's sub-question list; obj is captured by the listeners, and drops back
     * to the bottom edit its stored answer.
     */
    private void initClassify(int i) {
        SubQuestionListBean obj = mType12Bean.getSubQuestionList().get(i);

        String OptionalAnswer = obj.OptionalAnswer;
        if (!TextUtils.isEmpty(OptionalAnswer)) {
            // OptionalAnswer has the form "categories|options" with '#' between entries, e.g.
            // "Fruit#Tool|apple#hammer" gives two categories and options A and B.
            String[] split = OptionalAnswer.split("\\|");
            String topOption = split[0];
            String bottomOption = split[1];
            String[] top = topOption.split("#");
            // Cleared first so rebuilding for another sub-question does not append to the previous
            // categories.
            mTopClassifyList.clear();

            for (int j = 0; j < top.length; j++) {
                ClassifyBean classifyBean = new ClassifyBean(j, top[j], new ArrayList<>(), "");
                mTopClassifyList.add(classifyBean);
            }
            mClassifyAdapter = new ExamClassifyAdapter(R.layout.item_dui_ying_leibie, mTopClassifyList, this, false);
            mRvTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvTop.setAdapter(mClassifyAdapter);

            String[] bottom = bottomOption.split("#");
            mBottomClassifyList.clear();
            for (int j = 0; j < bottom.length; j++) {
                // Options are lettered from 'A' by their position, so letters in stored answers
                // only match while this list keeps its original order.
                mBottomClassifyList.add(new ClassifyOptionBean((char) ('A' + j), bottom[j]));
            }

            mBottomClassifyResetList.clear();
            // Keeps the full option set from before the saved answer removes placed options from
            // the bottom list.
            mBottomClassifyResetList.addAll(mBottomClassifyList);
            mClassifyOptionAdapter = new ClassifyOptionAdapter2(R.layout.item_dui_ying_leibie_option, mBottomClassifyList, this, true, -1, false, "");
            mRvDragOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvDragOption.setAdapter(mClassifyOptionAdapter);

            mClassifyAdapter.setDropListener(new ExamClassifyAdapter.DropListener() {
                @Override
                public void dropSuccess(int position) {
                    String dropOption = "";
                    if (mIsBottom) {
                        List<ClassifyOptionBean> contentList = mTopClassifyList.get(position).contentList;
                        contentList.add(mBottomClassifyList.get(mCurrentDragItem));
                        mTopClassifyList.get(position).contentList = contentList;
                        mClassifyAdapter.g();
                        // The letter is read before the remove below, since the remove shifts
                        // every later entry down and mCurrentDragItem would then point at another
                        // option.
                        dropOption = mBottomClassifyList.get(mCurrentDragItem).option + "";
                        mBottomClassifyList.remove(mCurrentDragItem);
                        mClassifyOptionAdapter.g();
                    } else {
                        //上一个框
                        if (position != mContainerPosition) {
                            if (mTopClassifyList.get(position).contentList == null) {
                                mTopClassifyList.get(position).contentList = new ArrayList<>();
                            }
                            mTopClassifyList.get(position).contentList.add(mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem));
                            // Read before the remove below for the same reason: mCurrentDragItem
                            // indexes the source container's list as it was when the drag started.
                            dropOption = mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem).option + "";
                            mTopClassifyList.get(mContainerPosition).contentList.remove(mCurrentDragItem);
                            mClassifyAdapter.g();
                        }

                    }
                    // Also runs when a top item is dropped on its own container; then nothing
                    // moves and dropOption stays empty.
                    upClassifyOption(position, dropOption);
                }
            });

            mTvDragOption.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    int action = dragEvent.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            mIsLeave = false;
                            Log.d("aaa", "拖拽的view进入监听的view时");
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            mIsLeave = true;
                            Log.d("aaa", "拖拽的view离开监听的view时");
                            break;
                        case DragEvent.ACTION_DROP:
                            // A drop counts only while the drag is inside this view, and only for
                            // items dragged out of a top container; drags that started in the
                            // bottom list are ignored here.
                            if (!mIsLeave) {
                                if (!mIsBottom) {
                                    String option = mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem).option + "";
                                    // Dropping an item back on this view takes its letter out of
                                    // the stored answer; the answer is rewritten only when
                                    // something remains after that removal.
                                    String replace = obj.mMyOptionAnswer.replace(option, "");
                                    if (!TextUtils.isEmpty(replace)) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(replace);
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                String answer = (String) jsonArray.get(j);
                                                if (!TextUtils.isEmpty(answer)) {
                                                    // Each entry is rebuilt joined with ASCII commas
                                                    // only, so a full-width comma in the stored answer
                                                    // becomes ','.
                                                    String[] split1 = answer.split("[,，]");
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int k = 0; k < split1.length; k++) {
                                                        if (k == split1.length - 1) {
                                                            stringBuilder.append(split1[k]);
                                                        } else {
                                                            stringBuilder.append(split1[k]);
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    jsonArray.put(j, stringBuilder.toString());
                                                }
                                            }
                                            obj.mMyOptionAnswer = jsonArray.toString();
                                            // Runs only after the answer has been parsed and
                                            // rewritten; on a JSON error the stored answer is left
                                            // unchanged, but the item still moves back below.
                                            upListenerAnswer();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The item is added to the bottom list before it is removed
                                    // from its container, because both steps look it up through
                                    // the same index.
                                    mBottomClassifyList.add(mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem));
                                    mClassifyOptionAdapter.g();
                                    mTopClassifyList.get(mContainerPosition).contentList.remove(mCurrentDragItem);
                                    mClassifyAdapter.g();

                                }
                            }
                            break;
                    }
                    // Returning true for every event, including the drag start, keeps this view
                    // receiving later drag events such as the drop.
                    return true;
                }
            });


            String answer = obj.mMyOptionAnswer;
            if (!TextUtils.isEmpty(answer)) {
                try {
                    JSONArray jsonArray = new JSONArray(answer);
                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                        String s = (String) jsonArray.get(i1);
                        if (!TextUtils.isEmpty(s)) {
                            String[] split1 = s.split("[,，]");
                            for (int j = 0; j < split1.length; j++) {
                                if (mTopClassifyList.get(i1).contentList == null) {
                                    mTopClassifyList.get(i1).contentList = new ArrayList<>();
                                }
                                // Each entry of the saved answer belongs to the top category at
                                // the same index and holds option letters separated by ASCII or
                                // full-width commas; a letter maps back to its bottom index, e.g.
                                // "A,C" in entry 1 puts options 0 and 2 into category 1.
                                mTopClassifyList.get(i1).contentList.add(mBottomClassifyList.get(split1[j].charAt(0) - 'A'));
                                // Bottom entries are only flagged here and removed after the loop,
                                // because removing them now would shift the indexes that later
                                // letters are resolved against.
                                mBottomClassifyList.get(split1[j].charAt(0) - 'A').isDelete = true;

                            }
                        }
                    }
                    Iterator<ClassifyOptionBean> iterator = mBottomClassifyList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isDelete) {
                            iterator.remove();
                        }
                    }
                    mClassifyAdapter.g();
                    mClassifyOptionAdapter.g();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        mIvTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).a2();
                if (firstVisibleItemPosition != 0) {
                    // Steps the index one lower and stays at 0 once there.
                    mRvTop.k1(--firstVisibleItemPosition);
                } else {
                    mRvTop.k1(0);
                }
            }
        });
        mIvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int endPosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).e2();
                if (endPosition != mTopClassifyList.size() - 1) {
                    // Steps the index one higher and stays at the last index once there.
                    mRvTop.k1(++endPosition);
                } else {
                    mRvTop.k1(mTopClassifyList.size() - 1);
                }
            }
        });
        mIvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).a2();
                if (firstVisibleItemPosition != 0) {
                    mRvDragOption.k1(--firstVisibleItemPosition);
                } else {
                    mRvDragOption.k1(0);
                }
            }
        });
        mIvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int endPosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).e2();
                if (endPosition != mBottomClassifyList.size() - 1) {
                    mRvDragOption.k1(++endPosition);
                } else {
                    mRvDragOption.k1(mBottomClassifyList.size() - 1);
                }
            }
        });

    }

    private void initCloze() {
        // Registered before any loadUrl call so the loaded page can reach this fragment under the
        // name "AndroidWebView".
        mClozeWebView.addJavascriptInterface(ExamDetailFragment.this, "AndroidWebView");

        CommonUtils.configureWebView(mClozeWebView);
        mClozeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mLoadSuccess = true;
                if (getStateLayout() != null) {
                    getStateLayout().h();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failure of the page itself changes the state layout; errors on
                // sub-resources are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getStateLayout() != null) {
                                    getStateLayout().f();
                                }
                            }
                        });
                    }
                }
            }
        });

        initTestData();
        // 题型37复用question22页面
        if (mType == 37) {
            mClozeWebView.loadUrl("file:///android_asset/examQuestionModel/question22.html");
        } else {
            // The asset file is named after the question type, e.g. type 12 loads question12.html.
            mClozeWebView.loadUrl("file:///android_asset/examQuestionModel/question" + mType + ".html");
        }
    }
}
