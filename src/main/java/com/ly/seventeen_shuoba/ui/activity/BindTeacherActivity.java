/*
 * Screen for choosing a class to join. initView fetches the class list for the number in the
 * "phone" extra, which fills the teacher and school names and a collapsible class list. Tapping
 * the grade label toggles the list, and picking a row selects that class alone and records its id
 * and name. The bind button posts the user id and class id as JSON; on a "0000" reply the screen
 * returns result 102 with className, school, classId and schoolId extras and closes.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BindTeacherBean;
import com.ly.seventeen_shuoba.bean.BindTeacherBeanJson;
import com.ly.seventeen_shuoba.bean.ClassListBean;
import com.ly.seventeen_shuoba.ui.adapter.ClassListAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 绑定老师
 */
public class BindTeacherActivity extends BaseActivity {

    @BindView(R.id.btn_unbind)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvTeachername;
    @BindView(R.id.tv_schoolname)
    TextView mTvSchoolname;
    @BindView(R.id.tv_gradation)
    TextView mTvGrade;
    @BindView(R.id.tv_gradename)
    TextView mTvGradename;
    @BindView(R.id.rv_img)
    RecyclerView mRecycler;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.btn_c)
    Button mBtnUnbind;
    @BindView(R.id.tv_head_layout)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_h_head)
    TextView mTvHead;

    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    private MessageDialog loadingDialog;
    /**
     * The rows shown by classAdapter. loadClassList appends to this same list, and each row's
     * select flag marks the chosen class.
     */
    private List<ClassListBean.DataBean.ClassesBean> classes = new ArrayList<>();
    private String userId;
    private String phone;
    private ClassListAdapter classAdapter;
    /**
     * Mirrors whether mRecycler is visible. The grade label toggles both together, and picking a
     * row sets both back to hidden.
     */
    private boolean expanded = false;
    /**
     * -1 means no class has been picked yet. The bind button refuses to submit until a row click
     * replaces it.
     */
    private int classId = -1;
    private String className;
    private String schoolName;
    /**
     * schoolName and schoolId come from the list response and are returned to the caller only
     * after a successful bind.
     */
    private int schoolId;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bind_teacher, null, false);
    }

    @Override
    protected void initView() {
        userId = SharedPreferencesUtil.getString2(this, "userId");
        //设置状态栏的颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        loadClassList(phone);

        //返回
        mIvBack.setOnClickListener(v -> finish());

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new ClassListAdapter(R.layout.item_class_list, classes);
        mRecycler.setAdapter(classAdapter);

        // The loop marks only the tapped row as selected and clears the rest. A tap on position 2
        // of 4 rows leaves rows 0, 1 and 3 unselected, and copies row 2's id and name into classId
        // and className.
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < classes.size(); i++) {
                ClassListBean.DataBean.ClassesBean classesBean = classes.get(i);
                if (position == i) {
                    classesBean.setSelect(true);
                    classId = classesBean.getClassId();
                    className = classesBean.getClassName();
                    mTvGradename.setText(className);
                } else {
                    classesBean.setSelect(false);
                }
            }
            classAdapter.notifyDataSetChanged();
            expanded = false;
            mRecycler.setVisibility(View.GONE);
        });

        mTvGradename.setOnClickListener(v -> {
            if (!expanded) {
                expanded = true;
                mRecycler.setVisibility(View.VISIBLE);
            } else {
                expanded = false;
                mRecycler.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void reLoad() {
        // Reached through the error state's reload button. The loading view stays until the next
        // response calls showCustom or showError.
        mStateLayout.showLoading();
        loadClassList(phone);
    }

    //将本地的id发送服务器 完成添加班级的操作
    private void submitBindTeacher() {
        BindTeacherBeanJson uploadBean = new BindTeacherBeanJson();
        // userId is stored as a string and must be a decimal integer here, since Integer.parseInt
        // throws otherwise.
        uploadBean.setUserid(Integer.parseInt(userId));
        uploadBean.setClassId(classId);

        String json = new Gson().toJson(uploadBean);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);

        ApiClient.getClient("https://user.example/usermediate/")
                .create(ApiService.class)
                .bindTeacher(requestBody)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<BindTeacherBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BindTeacherBean bindTeacherBean) {
                        // loadingDialog is non-null here because onViewClicked, the only caller of
                        // submitBindTeacher, creates it first.
                        loadingDialog.dismissDialog();
                        if (bindTeacherBean.getCode().equals("0000")) {
                            Intent intent = new Intent();
                            intent.putExtra("className", className);
                            intent.putExtra("school", schoolName);
                            intent.putExtra("classId", classId);
                            intent.putExtra("schoolId", schoolId);
                            // Result code 102 and the class and school extras go back to the
                            // activity that started this one for a result.
                            setResult(102, intent);
                            finish();
                        } else {
                            ToastUtil.show(BindTeacherActivity.this, bindTeacherBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingDialog.dismissDialog();
                        ToastUtil.show(BindTeacherActivity.this, "网络不翼而飞，请重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadClassList(String realPhoneNumber) {
        ApiClient.getClient("https://user.example/usermediate/")
                .create(ApiService.class)
                .GetClassListByPhone(realPhoneNumber)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<ClassListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ClassListBean classListBean) {
                        // The content view is shown for any reply, so a code other than "0000"
                        // brings up showMessageDialog over the form rather than the error state.
                        mStateLayout.showCustom();

                        if (classListBean.getCode().equals("0000")) {
                            ClassListBean.DataBean data = classListBean.getData();
                            schoolId = data.getSchoolId();
                            List<ClassListBean.DataBean.ClassesBean> classList = data.getClasses();
                            schoolName = data.getSchoolName();
                            String teacherName = data.getTeacherName();
                            mTvTeachername.setText(teacherName);
                            mTvSchoolname.setText(schoolName);
                            // New entries are appended after any earlier ones, and the adapter is
                            // told to redraw.
                            classes.addAll(classList);
                            classAdapter.notifyDataSetChanged();
                        } else {
                            showMessageDialog(classListBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mStateLayout.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Confirming the dialog also closes the screen, so a server refusal of the class list ends the
     * flow. Because the dialog is cancelable, the back key only dismisses it.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定", (dialog1, which) -> {
            dialog1.dismiss();
            finish();
        });
        dialog.create().show();
    }

    @OnClick({R.id.btn_bind, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                if (classId == -1) {
                    ToastUtil.show(this, "请选择要绑定的班级");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new MessageDialog(this);
                }
                // The dialog is reused across taps and dismissed by either submit callback.
                loadingDialog.showDialog();
                submitBindTeacher();
                break;
            case R.id.btn_unbind:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first. Then this class's own container is cleared, which disposes a
        // list or bind request still pending.
        super.onDestroy();
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }
}
