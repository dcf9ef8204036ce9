/*
 * Lists translation exercises for the sub-module picked in a horizontal tab bar, with a title
 * search box, a result count and a VIP lock on opening items. initView reads the sub-modules from
 * the "data" argument, selects the first and fetches its list; choosing another tab clears the
 * search and fetches again. Each fetched list replaces translations, and filterByTitle copies
 * matching entries into filteredTranslations, which the bottom adapter shows, then refreshes the
 * count and empty hint. loadVipState sets locked and canUnlock, which decide whether a tapped item
 * opens a preview, offers the unlock dialog or shows a toast.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateBean;
import com.ly.seventeen_shuoba.bean.WritingTranslateListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BaseActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationPreviewActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubModuleTabAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WritingTranslateAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class WriteTranslationFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @BindView(R.id.tv_null)
    TextView mTvNull;
    @BindView(R.id.rl_summary)
    View mRlSummary;
    @BindView(R.id.tv_summary_count)
    TextView mTvSummaryCount;

    /**
     * Host activity, cast in onAttach; used as the scheduler and subscriber owner in
     * loadTranslations and to read the location text on item click.
     */
    private BaseActivity activity;
    private int currentModuleId;
    private WritingTranslateAdapter adapter;
    private List<WritingTranslateBean.ResultBean.SubModuleListBean> subModules = new ArrayList<>();
    /**
     * Last fetched list for currentModuleId, replaced only by a response with code 200.
     */
    private List<WritingTranslateListBean.ResultBean> translations = new ArrayList<>();
    /**
     * The bottom adapter is built on this list, so filterByTitle clears and refills it in place
     * instead of assigning a new list.
     */
    private List<WritingTranslateListBean.ResultBean> filteredTranslations = new ArrayList<>();
    private int vipLevel;
    private int vipSource;
    private List<String> permissions = new ArrayList<>();
    /**
     * locked blocks opening items; canUnlock decides between the unlock dialog and the
     * no-permission toast when a locked item is tapped.
     */
    private boolean locked;
    private boolean canUnlock;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fra_write_translation, null, false);
    }

    @Override
    protected void initView() {
        WritingTranslateBean.ResultBean bean = (WritingTranslateBean.ResultBean) getArguments().getSerializable("data");
        // Without sub-modules, no adapter is set and nothing is fetched; updateSummary hides the
        // count because filteredTranslations is still empty, and only the empty hint shows.
        if (bean == null || bean.subModuleList == null || bean.subModuleList.isEmpty()) {
            updateSummary();
            mTvNull.setVisibility(View.VISIBLE);
            return;
        }

        // The first tab starts selected and its id drives the first fetch at the end of initView.
        bean.subModuleList.get(0).isSelect = true;
        currentModuleId = bean.subModuleList.get(0).id;
        subModules.addAll(bean.subModuleList);
        mRvTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SubModuleTabAdapter tabAdapter = new SubModuleTabAdapter(R.layout.item_sub_module_tab, subModules);
        mRvTop.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping the tab that is already selected does nothing, so it does not trigger a
                // refetch.
                if (subModules.get(i).isSelect) {
                    return;
                }

                for (int j = 0; j < subModules.size(); j++) {
                    if (i == j) {
                        subModules.get(j).isSelect = true;
                        currentModuleId = subModules.get(j).id;
                    } else {
                        subModules.get(j).isSelect = false;
                    }
                }
                tabAdapter.notifyDataSetChanged();

                // Clearing the search first means the new module's list is shown unfiltered when
                // it arrives.
                mEtSearch.setText("");
                loadTranslations();
            }
        });

        mRvBottom.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WritingTranslateAdapter(R.layout.item_writing_translate, filteredTranslations);
        // VIP state must be read before setSelectMode so the adapter starts with the current lock.
        loadVipState();
        adapter.setSelectMode(locked);
        mRvBottom.setAdapter(adapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every keystroke against the last fetched list; no request is
                // made.
                filterByTitle(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (locked) {
                    if (canUnlock) {
                        new VipUnlockDialog().show(getChildFragmentManager(), "VipUnlockDialog");
                    } else {
                        Toast.makeText(mContext, "\u6682\u65e0\u6743\u9650", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // i indexes filteredTranslations, the list the adapter shows, so positions match
                // the visible rows after a search.
                WritingTranslateListBean.ResultBean practiceBean = filteredTranslations.get(i);
                // The location text is only available when the host is a WriteTranslationActivity;
                // any other host passes an empty string.
                String todayDate = activity instanceof WriteTranslationActivity
                        ? ((WriteTranslationActivity) activity).getLocationText()
                        : "";
                WriteTranslationPreviewActivity.start(mContext, practiceBean, todayDate);
            }
        });
        updateSummary();
        loadTranslations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on each resume lets the lock follow stored VIP changes made while the
        // fragment was hidden; adapter is null when initView returned early.
        loadVipState();
        if (adapter != null) {
            adapter.setSelectMode(locked);
        }
    }

    @Override
    protected void reLoad() {
        loadTranslations();
    }

    private void loadTranslations() {
        // Fetches the list for the selected module and re-applies whatever is in the search box,
        // so a reload keeps the current filter.
        sSharedApi.getWritingTranslateList(currentModuleId)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ActivitySubscriber<WritingTranslateListBean>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showErrorView();
                    }

                    @Override
                    public void onResult(WritingTranslateListBean response) {
                        // The success view is shown for any response; with a code other than 200
                        // the previous list stays in place.
                        getStateLayout().showSuccessView();
                        if (response.code == 200) {
                            translations.clear();
                            if (response.result != null) {
                                translations.addAll(response.result);
                            }
                            filterByTitle(mEtSearch == null ? "" : mEtSearch.getText().toString());
                        }
                    }
                });
    }

    private void loadVipState() {
        vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        vipSource = SharedPreferencesUtil.getInt2(mContext, "vipSource", 0);
        permissions = SharedPreferencesUtil.getSerializableList(mContext, "permission_list");

        // Non-VIP users may unlock through the dialog; other VIP sources need permission "600".
        if (vipLevel != 1) {
            locked = true;
            canUnlock = true;
            return;
        }

        if (vipSource == 1) {
            locked = false;
            canUnlock = false;
            return;
        }

        // Example: vip 1, vipSource 2 and permissions ["600"] give locked false; a null list or
        // one without "600" gives locked true, with no unlock dialog offered.
        locked = permissions == null || !permissions.contains("600");
        canUnlock = false;
    }

    private void filterByTitle(String key) {
        filteredTranslations.clear();

        // An empty key copies every entry unchanged, null beans included; a non-empty key skips
        // beans without a title.
        if (TextUtils.isEmpty(key)) {
            filteredTranslations.addAll(translations);
        } else {
            for (WritingTranslateListBean.ResultBean bean : translations) {
                if (bean == null || TextUtils.isEmpty(bean.practiceTitle)) {
                    continue;
                }
                // Matching is a case-sensitive substring test: key "Unit" keeps "Unit 1" and "Unit
                // 2" but not "unit 3", and the count then reads 2.
                if (bean.practiceTitle.contains(key)) {
                    filteredTranslations.add(bean);
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateSummary();

        if (mTvNull != null) {
            mTvNull.setVisibility(filteredTranslations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateSummary() {
        // The count row shows only when at least one entry matches; its text is still updated
        // while hidden.
        boolean visible = !filteredTranslations.isEmpty();
        if (mRlSummary != null) {
            mRlSummary.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (mTvSummaryCount != null) {
            mTvSummaryCount.setText(String.valueOf(filteredTranslations.size()));
        }
    }
}
