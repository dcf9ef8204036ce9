/*
 * Lists the user's PK books and opens the match lobby for a tapped one. initView fills the header
 * from preferences, attaches an adapter over the books list and loads it through initData; reLoad
 * and a PkResultSuccessEvent rerun the same load. The settings icon opens PkSetDialogFragment.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PkBookAdapter;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;
import com.ly.seventeen_shuoba.ui.bean.PkBookListBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultSuccessEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.PkSetDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class PkListActivity extends BaseActivity implements ActivityMarker {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.iv_settings)
    ImageView mIvSettings;
    @BindView(R.id.cl_top_bar)
    ConstraintLayout mClTopBar;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.rv_pk_list)
    RecyclerView mRvPkList;
    /**
     * The list handed to the adapter in initView; initData refills it in place, and item clicks
     * index into it by position.
     */
    private ArrayList<PkBookBean> books = new ArrayList<>();
    private PkBookAdapter adapter;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pk_list, null, false);
    }

    private void initData() {
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getPkBooks(userId).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PkBookListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed request shows the error view and leaves the list as it was.
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(PkBookListBean value) {
                        // Any reply, even one with an error code, shows the content view.
                        mStateLayout.showSuccessView();
                        if (value.code == 0) {
                            // Code 0 replaces the list: clearing first keeps a refresh from
                            // duplicating rows, and null data leaves the list empty.
                            books.clear();
                            if (value.data != null) {
                                books.addAll(value.data);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code shows the server's message and keeps the current
                            // rows.
                            Toast.makeText(PkListActivity.this, value.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, PkListActivity.class));
    }

    @Override
    protected void reLoad() {
        // Reruns the full load, which replaces the current rows on success.
        initData();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(PkListActivity.this, ContextCompat.getColor(PkListActivity.this, R.color.white));
        StatusBarHelper.setStatusBarMode(this, true);
        String student = SharedPreferencesUtil.getString2(this, "student");
        mTvUsername.setText(student);
        String gender = SharedPreferencesUtil.getString2(this, "gender");
        // Same mapping as the hall screen: "1" is boy, "2" is girl, any other non-empty value is
        // the default, and an empty value keeps the layout's image.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                mIvAvatar.setImageResource(R.mipmap.boy_avatar);
            } else if (gender.equals("2")) {
                mIvAvatar.setImageResource(R.mipmap.girl_avatar);
            } else {
                mIvAvatar.setImageResource(R.mipmap.default_avatar);
            }
        }
        mRvPkList = findViewById(R.id.rv_pk_list);
        mRvPkList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PkBookAdapter(R.layout.item_pk_book, books);
        mRvPkList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes books, which matches the adapter's rows after each
                // notifyDataSetChanged.
                PkHallActivity.launch(PkListActivity.this, books.get(position));
            }
        });
        // Loaded last, after the adapter exists, because initData's reply notifies that adapter.
        initData();
    }

    @Subscribe
    public void onEvent(PkResultSuccessEvent event) {
        // A finished match changes tier and score, so the whole list is reloaded.
        initData();
    }

    @OnClick({R.id.iv_settings})
    public void onViewClicked() {
        new PkSetDialogFragment().show(getSupportFragmentManager(), null);
    }
}
