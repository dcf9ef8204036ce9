/*
 * Inflates a layout with a RecyclerView, attaches a PurchasedResourceAdapter backed by a list the
 * fragment owns, and requests the stored user's purchases at once. Each answer replaces the list's
 * contents in place, then the state layout shows empty or content; a failed request shows the
 * error state. reLoad repeats the same request.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PayExamBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PurchasedResourceAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 备考 tab of PayHistryActivity: the exam resources this user has bought
 * (Easy/ResourcePackage/{userId}/EasyExamBuyResource), one PurchasedResourceAdapter row each.
 */
public class PayExamHistroyFragmet extends BaseFragment {

    /**
     * The adapter holds this very list, so the list is only cleared and refilled, never replaced;
     * a new list would leave the adapter showing the old one.
     */
    private final List<PayExamBean.ResultBean> list = new ArrayList<>();
    private PurchasedResourceAdapter adapter;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_exam_histroy, null, false);
    }

    @Override
    protected void initView() {
        // The RecyclerView is found through the state layout, which holds the inflated content
        // view.
        RecyclerView recyclerView = getStateLayout().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PurchasedResourceAdapter(R.layout.item_purchased_resource, list);
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is set, so onResult always has an adapter to
        // notify.
        loadList();
    }

    private void loadList() {
        sSharedApi.getPayExamList(SharedPreferencesUtil.getString2(mContext, "userId"))
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<PayExamBean>(null) {
                    @Override
                    public void onResult(PayExamBean bean) {
                        // The answer may arrive after the fragment's view has gone; the result is
                        // then dropped.
                        if (getStateLayout() == null) {
                            return;
                        }
                        list.clear();
                        // A null body or null result counts as an empty list, which leads to the
                        // empty state.
                        if (bean != null && bean.getResult() != null) {
                            list.addAll(bean.getResult());
                        }
                        adapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            getStateLayout().showEmpty();
                        } else {
                            getStateLayout().showCustom();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The list keeps its earlier rows; only the visible state changes.
                        if (getStateLayout() != null) {
                            getStateLayout().showError();
                        }
                    }
                });
    }

    @Override
    protected void reLoad() {
        loadList();
    }
}
