/*
 * Lets the user edit the summary entries of one error-book item and save them to the server. start
 * packs the item id, a list position and the current entries into the launching Intent. initView
 * copies them into summaryList, which the adapter, the delete and add handlers and the save
 * handler all share and change. On completion the list is checked and sent as JSON. On success it
 * is posted on the default EventBus together with position before the screen closes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AbstractEvent;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.SummaryEditAdapter;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import qiu.niorgai.StatusBarCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AbstractActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Id of the error-book item being edited, 0 when the Intent carries none; sent as ErrorBookId
     * on save.
     */
    private int errorBookId;
    private ArrayList<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> summaryList;
    /**
     * The caller's row index, passed back unchanged in the AbstractEvent; it is not the adapter
     * index used by the delete handler.
     */
    private int position;

    public static void start(Context context, int id, int position, List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> summaryList) {
        Intent intent = new Intent(context, AbstractActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        // The cast needs the caller's List to implement Serializable; an ArrayList does, while a
        // list type that does not will throw ClassCastException here.
        intent.putExtra("list", (Serializable) summaryList);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_abstract, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.gray_background));
        errorBookId = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        ArrayList<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> list = (ArrayList<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean>) getIntent().getSerializableExtra("list");
        // A fresh ArrayList is built so adding or removing entries leaves the deserialized list
        // alone. With no list extra, one blank entry is seeded so the screen opens with an empty
        // field.
        summaryList = new ArrayList<>();
        if (list != null) {
            summaryList.addAll(list);
        } else {
            ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean resultDataBean = new ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean("");
            summaryList.add(resultDataBean);
        }
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        SummaryEditAdapter adapter = new SummaryEditAdapter(R.layout.item_abstract_edit_medium, summaryList);
        mRvLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Here position is the adapter's item index, shadowing the field. Removing index 1
                // from three entries leaves two, and notifyDataSetChanged redraws every row.
                summaryList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_add_answer, mRvLayout, false);
        // The inflated item sits below the rows as a footer, so tapping it appends after the last
        // entry.
        adapter.addFooterView(headView);
        headView.setOnClickListener(v -> {
            ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean resultDataBean = new ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean("");
            summaryList.add(resultDataBean);
            // onEditPosition gets the new last index, size minus one: for example 2 once a third
            // entry is added. It runs before the full redraw.
            adapter.onEditPosition(summaryList.size() - 1);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void reLoad() {
    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                // Every entry must have non-empty ContentText, and the first blank one stops the
                // save. An empty list passes this loop untouched and is caught by the size check
                // next.
                for (int i = 0; i < summaryList.size(); i++) {
                    if (TextUtils.isEmpty(summaryList.get(i).ContentText)) {
                        Toast.makeText(this, "请填写摘要", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (summaryList.size() == 0) {
                    Toast.makeText(this, "摘要内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ErrorBookId", errorBookId);
                jsonObject.put("SummaryList", summaryList);
                // The id and the whole list go out as one UTF-8 JSON request body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                sSharedApi.saveSummary(body).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onResult(BaseBean result) {
                        // Code 0 counts as success; any other code shows the server's Message and
                        // keeps the screen open for another try.
                        if (result.Code == 0) {
                            Toast.makeText(AbstractActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                            // The event carries the same summaryList object and the original row
                            // position.
                            EventBus.getDefault().post(new AbstractEvent(summaryList, position));
                            AbstractActivity.this.finish();
                        } else {
                            Toast.makeText(AbstractActivity.this, result.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
