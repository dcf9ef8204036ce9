/*
 * Screen that lists picture-book resources, gated by a stored "isBindTeacher" flag. With the flag
 * at 0 it shows a panel whose click opens a dialog for a class number. The number is looked up on
 * the server and a BindClassFragment is shown with the school details. A later EventBus string
 * "bindSuccess" stores the flag as 1, builds the list and fetches data. With the flag already set
 * it goes straight to building the list and fetching the books for the stored user and grade. Only
 * entries marked hasJoin are kept. reLoad() repeats the fetch.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.bean.SchoolBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PictureBookAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.BindClassFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.InputDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewPictureBookActivity extends BaseActivity {

    @BindView(R.id.picture_tv_back)
    ImageView mPictureTvBack;
    @BindView(R.id.picture_rl_head)
    RelativeLayout mPictureRlHead;
    @BindView(R.id.picture_rv_layout)
    RecyclerView mPictureRvLayout;
    private PictureBookAdapter adapter;
    /**
     * The item click handler reads from this list by position, and initData clears and refills it
     * in place before notifying the adapter.
     */
    List<NewPictureBookBean.ResultBean.DataBean> bookList = new ArrayList<>();
    @BindView(R.id.ll_unbind_teacher)
    LinearLayout mLlUnbindTeacher;
    private InputDialog bindClassDialog;
    /**
     * Holds 0 while no class is bound and 1 once bound; getBoolean sets it to 1.
     */
    private int bindTeacherState;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_picture, null, false);
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Called from initView or from getBoolean after binding; each call creates a new adapter over
     * bookList and attaches it to the RecyclerView.
     */
    private void initRecyclerView() {
        adapter = new PictureBookAdapter(R.layout.item_picture_book, bookList);
        mPictureRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mPictureRvLayout.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ResourceDetailActivity.start(NewPictureBookActivity.this, bookList.get(position));
        });
        // Add the header only once
        if (adapter.getHeaderLayoutCount() == 0) {
            View head = LayoutInflater.from(this).inflate(R.layout.head_view_picture, null, true);
            adapter.setHeaderView(head);
            // rl_yuedu is kept in mRlPictureMine and opens ReadChinaWebActivity; rl_teacher is
            // kept in mRlPictureHistory and opens PictureBookActivity.
            RelativeLayout mRlPictureMine = (RelativeLayout) head.findViewById(R.id.rl_yuedu);
            RelativeLayout mRlPictureHistory = (RelativeLayout) head.findViewById(R.id.rl_teacher);
            mRlPictureMine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadChinaWebActivity.show(NewPictureBookActivity.this);
                }
            });
            mRlPictureHistory.setOnClickListener(view -> {
                PictureBookActivity.show(NewPictureBookActivity.this);
            });
        }
    }

    @Override
    protected void initView() {
        // Tint the status bar
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // getInt2 falls back to 0, so a missing key is treated the same as an unbound class.
        bindTeacherState = SharedPreferencesUtil.getInt2(this, "isBindTeacher", 0);
        if (bindTeacherState == 0) {
            // No request runs on this branch, so the success view is shown at once and the unbound
            // panel is made visible over it.
            mStateLayout.showSuccessView();
            mLlUnbindTeacher.setVisibility(View.VISIBLE);
            initBindClassDialog();
        } else {
            mLlUnbindTeacher.setVisibility(View.GONE);
            initRecyclerView();
            //请求接口
            initData();
        }
    }

    /**
     * Only registers the panel's click; a new InputDialog is created and shown on every click, and
     * the confirm and close listeners are attached to that new instance.
     */
    private void initBindClassDialog() {
        mLlUnbindTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindClassDialog = new InputDialog(NewPictureBookActivity.this);
                bindClassDialog.show();

                bindClassDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String classNumber = bindClassDialog.getInputText();
                        // An empty entry only shows a toast and leaves the dialog open so the user
                        // can type again.
                        if (TextUtils.isEmpty(classNumber)) {
                            ToastUtil.show(NewPictureBookActivity.this, "请输入班级号~");
                        } else {
                            // The dialog is dismissed before the request, so the result is
                            // reported by toast or by the fragment, not in the dialog.
                            bindClassDialog.dismiss();
                            sSharedApi.getClassDetail(classNumber)
                                    .compose(RxSchedulers.applySchedulers(NewPictureBookActivity.this))
                                    .subscribe(new ActivitySubscriber<SchoolBean>(NewPictureBookActivity.this) {
                                        @Override
                                        public void onResult(SchoolBean schoolBean) {
                                            // The class lookup treats code "0000" as success. For
                                            // example, school "X", grade "三年级", class "2班" and
                                            // teacher "Y" give three lines: 学校：X, 班级：三年级2班 and
                                            // 教师：Y. Grade and class are joined with no separator.
                                            if (TextUtils.equals("0000", schoolBean.getCode())) {
                                                BindClassFragment mBindClassFragment = new BindClassFragment();
                                                Bundle bundle = new Bundle();
                                                SchoolBean.DataBean data = schoolBean.getData();
                                                bundle.putString("content", "学校：" + data.getSchoolName() + "\n班级：" + data.getGradeName() + data.getClassName() + "\n教师：" + data.getTeacherName());

                                                // The class number is passed on so the fragment gets
                                                // the value that was looked up, alongside the text
                                                // it displays.
                                                bundle.putString("classNumber", classNumber);
                                                mBindClassFragment.setArguments(bundle);
                                                FragmentManager manager = getSupportFragmentManager();
                                                mBindClassFragment.show(manager, null);
                                            } else {
                                                Toast.makeText(NewPictureBookActivity.this, "请确认班级码是否正确~", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // The base error handling runs first, then a network
                                            // hint is shown; the user can open the panel again to
                                            // retry.
                                            super.onError(t);
                                            Toast.makeText(NewPictureBookActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                });

                bindClassDialog.setOnCloseClickListener(view -> bindClassDialog.dismiss());
            }
        });
    }

    private void initData() {
        // Sends the stored userId, the stored gradeId (default 0) and the sort arguments "id" and
        // "Desc".
        sSharedApi.getNewPictureBookList(SharedPreferencesUtil.getString2(this, "userId"), SharedPreferencesUtil.getInt2(this, "gradeId", 0), "id", "Desc")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<NewPictureBookBean>(this) {
                    @Override
                    public void onResult(NewPictureBookBean newPictureBookBean) {
                        // The success view is shown for any response that arrives, including one
                        // whose code is not 200.
                        mStateLayout.showSuccessView();
                        // The book list checks a numeric code of 200, unlike the string "0000"
                        // used by the class lookup.
                        if (newPictureBookBean.code == 200) {
                            // The list is cleared before filtering, so if result is null the
                            // adapter is still notified and any earlier items disappear.
                            bookList.clear();
                            NewPictureBookBean.ResultBean resultBean = newPictureBookBean.result;
                            if (resultBean != null) {
                                List<NewPictureBookBean.ResultBean.DataBean> list = resultBean.data;
                                // Keeps only entries whose hasJoin is true; items flagged true,
                                // false, true leave two rows.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).hasJoin) {
                                        bookList.add(list.get(i));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error view is shown here; reLoad() runs initData again.
                        mStateLayout.showErrorView();
                    }
                });
    }

    @Override
    protected void reLoad() {
        //请求接口
        initData();
    }

    @OnClick(R.id.picture_tv_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe
    public void getBoolean(String getBoolean) {
        if ("bindSuccess".equals(getBoolean)) {
            bindTeacherState = 1;
            SharedPreferencesUtil.putInt(this, "isBindTeacher", 1);
            mLlUnbindTeacher.setVisibility(View.GONE);
            mStateLayout.showLoadingView();
            initRecyclerView();
            //请求接口
            initData();
        }
    }

    /**
     * Starts this activity from any Context without extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, NewPictureBookActivity.class);
        context.startActivity(intent);
    }
}
