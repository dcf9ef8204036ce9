/*
 * Shows the saved login history as a list, lets the user delete entries in edit mode, and switches
 * the signed-in user by sending the login request again with a stored password. A tap on a row
 * that is not the current account calls switchAccount, which posts the credentials through
 * LoginPresenter. onLoginSuccess then writes the response into SharedPreferences, moves the
 * account to the front of the "userList" history and asks RechargePresenter for user info.
 * onUserInfoLoaded restarts NewMainActivity in a fresh task. While isSwitching is set, a second
 * switch and edit-mode toggles are ignored; deletions go through a confirm dialog and rewrite the
 * saved list.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.LoginJson;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.bean.UserListBean;
import com.ly.seventeen_shuoba.presenter.LoginPresenter;
import com.ly.seventeen_shuoba.presenter3.RechargePresenter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.LoginCallback;
import com.ly.seventeen_shuoba.view.UserInfoCallback;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import qiu.niorgai.StatusBarCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseActivity implements LoginCallback, UserInfoCallback {
    @BindView(R.id.rv_accounts)
    RecyclerView mAccounts;
    private AccountAdapter accountAdapter;
    private TextView editButton;
    private View addAccountButton;
    /**
     * True while rows show delete icons; row taps are ignored then and the add-account button is
     * hidden.
     */
    private boolean isEditing;
    /**
     * Set when a login request is sent and cleared by resetSwitchView or returnToMain; while set,
     * both switching and toggling edit mode do nothing.
     */
    private boolean isSwitching;
    private LoginPresenter loginPresenter;
    private RechargePresenter userInfoPresenter;
    /**
     * Status label of the row being switched to, kept so the failure paths can restore it.
     */
    private TextView pendingView;
    /**
     * Account being switched to; its stored username and password, not the server's values, are
     * saved after success. Cleared on reset.
     */
    private UserListBean currentUser;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_account_manage, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarLightMode(this, true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        editButton = findViewById(R.id.tv_edit);
        addAccountButton = findViewById(R.id.ll_add_account);
        editButton.setOnClickListener(v -> toggleEditMode());
        addAccountButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromAccountManageAdd", true);
            startActivity(intent);
        });
        // The same list object is handed to the adapter, which edits it in place on delete and
        // saves it back under the same key.
        List<UserListBean> accounts = SharedPreferencesUtil.getSerializableList(this, "userList");
        // Rows matching this username are marked as current and cannot be tapped to switch; it is
        // read once, so the mark does not move until the screen is created again.
        String currentUsername = SharedPreferencesUtil.getString2(this, "username");
        mAccounts.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new AccountAdapter(accounts, currentUsername);
        mAccounts.setAdapter(accountAdapter);
        mStateLayout.showContent();
    }

    /**
     * Ignored during a switch so rows cannot enter delete mode while a login is pending.
     */
    private void toggleEditMode() {
        if (isSwitching) {
            return;
        }
        isEditing = !isEditing;
        editButton.setText(isEditing ? "完成" : "编辑");
        addAccountButton.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        accountAdapter.setEditMode(isEditing);
    }

    /**
     * Without a saved password there is nothing to send, so the user is pointed to the login page
     * instead of starting a request.
     */
    private void switchAccount(UserListBean account, TextView statusView) {
        if (isSwitching) {
            return;
        }
        if (TextUtils.isEmpty(account.pwd)) {
            Toast.makeText(this, "该账号没有保存密码，请通过登录页登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag and the pending row are set before the request so the later callbacks know
        // which row to restore.
        isSwitching = true;
        currentUser = account;
        pendingView = statusView;
        pendingView.setVisibility(View.VISIBLE);
        pendingView.setText("切换中");
        pendingView.setTextColor(Color.parseColor("#FF999999"));
        CommonUtils.setLeftDrawable(this, R.drawable.ic_loading_ico, pendingView);
        pendingView.setEnabled(false);
        // A new presenter is made for each switch; onDestroy detaches whichever one was made last.
        loginPresenter = new LoginPresenter(this);
        // The version stays empty if the package lookup throws; the request is still sent.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        String json = new Gson().toJson(new LoginJson(account.userName, account.pwd, 2, version));
        loginPresenter.login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
    }

    /**
     * A null bean or any code other than "0000" counts as failure: the row is restored and the
     * server message, or a generic one, is shown.
     */
    @Override
    public void onLoginSuccess(NewLoginBean bean) {
        if (bean == null || !"0000".equals(bean.getCode())) {
            if (pendingView != null) {
                resetSwitchView(pendingView);
            }
            Toast.makeText(this, bean == null ? "登录失败" : bean.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        PushAgent.getInstance(this).setAlias(String.valueOf(bean.getUserId()), "S", (b, s) -> {
        });
        SharedPreferencesUtil.putString(this, "loginInfo", new Gson().toJson(bean));
        // Accounts of type "T" are turned away with a message; nothing after this check runs, so
        // the remaining keys and the history keep their earlier values.
        if (TextUtils.equals("T", bean.getType())) {
            if (pendingView != null) {
                resetSwitchView(pendingView);
            }
            Toast.makeText(this, "老师账号不能登录学生端~", Toast.LENGTH_SHORT).show();
            return;
        }
        MobclickAgent.onEvent(this, "1001");
        // With currentUser set by switchAccount, the tapped history entry supplies the saved
        // username and password; if it is null, the server username and an empty password are
        // used.
        String username = currentUser == null ? bean.getUserName() : currentUser.userName;
        String password = currentUser == null ? "" : currentUser.pwd;
        List<NewLoginBean.UserClassListBean> classList = bean.getUserClassList();
        // Class data comes from the first class in the list; "classList" holds every class id only
        // when there are two or more classes, otherwise an empty list.
        if (classList != null && !classList.isEmpty()) {
            if (classList.size() > 1) {
                List<Integer> classIds = new ArrayList<>();
                for (NewLoginBean.UserClassListBean classInfo : classList) {
                    classIds.add(classInfo.getClassId());
                }
                SharedPreferencesUtil.putSerializableList(this, "classList", classIds);
            } else {
                SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<>());
            }
            NewLoginBean.UserClassListBean firstClass = classList.get(0);
            String grade = firstClass.getGradeName();
            String clazz = firstClass.getClassName();
            SharedPreferencesUtil.putInt(this, "classId", firstClass.getClassId());
            SharedPreferencesUtil.putInt(this, "schoolId", firstClass.getSchoolId());
            SharedPreferencesUtil.putInt(this, "gradeId", firstClass.getGradeId());
            // The keys "classname" and "gradeName" receive the grade and class names crosswise:
            // grade G and class C give clazz "GC", classname G and gradeName C.
            SharedPreferencesUtil.putString(this, "clazz", grade + clazz);
            SharedPreferencesUtil.putString(this, "classname", grade);
            SharedPreferencesUtil.putString(this, "gradeName", clazz);
            // 0 for grades one to six, 1 for any other grade
            SharedPreferencesUtil.putInt(this, "StudentLevel", (TextUtils.equals("一年级", grade) || TextUtils.equals("二年级", grade) || TextUtils.equals("三年级", grade) || TextUtils.equals("四年级", grade) || TextUtils.equals("五年级", grade) || TextUtils.equals("六年级", grade) ? 1 : 0) ^ 1);
            SharedPreferencesUtil.putString(this, "school", firstClass.getSchoolName());
        } else {
            SharedPreferencesUtil.putString(this, "clazz", "");
            SharedPreferencesUtil.putString(this, "classname", "");
            SharedPreferencesUtil.putString(this, "gradeName", "");
            SharedPreferencesUtil.putString(this, "school", "");
            SharedPreferencesUtil.putInt(this, "classId", -1);
            SharedPreferencesUtil.putInt(this, "schoolId", -1);
            SharedPreferencesUtil.putInt(this, "gradeId", -1);
            SharedPreferencesUtil.putInt(this, "StudentLevel", -1);
            SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<>());
        }
        SharedPreferencesUtil.putString(this, "student", bean.getUserRealName());
        SharedPreferencesUtil.putInt(this, "LimitServiceTime", bean.LimitServiceTime);
        SharedPreferencesUtil.putInt(this, "vip", bean.getVip());
        SharedPreferencesUtil.putInt(this, "vipSource", bean.VipSource);
        SharedPreferencesUtil.putInt(this, "oldVip", bean.getOldVip());
        SharedPreferencesUtil.putInt(this, "remainDay", bean.getRemainDay());
        SharedPreferencesUtil.putString(this, "userId", String.valueOf(bean.getUserId()));
        SharedPreferencesUtil.putString(this, "username", username);
        SharedPreferencesUtil.putString(this, "kfUserName", bean.getUserName());
        SharedPreferencesUtil.putString(this, "password", password);
        // The "gender" key stores the response's HeadImage value.
        SharedPreferencesUtil.putString(this, "gender", bean.HeadImage);
        SharedPreferencesUtil.putString(this, "phone", bean.Phone);
        SharedPreferencesUtil.putString(this, "token", bean.Token);
        SharedPreferencesUtil.putInt(this, "loginType", 0);
        SharedPreferencesUtil.putInt(this, "isBindPhone", bean.getIsBindPhone());
        SharedPreferencesUtil.putInt(this, "vipCount", bean.getVipCount());
        SharedPreferencesUtil.putInt(this, "loginDays", bean.getLoginDays());
        SharedPreferencesUtil.putInt(this, "isBindTeacher", bean.getIsBind());
        SharedPreferencesUtil.putString(this, "TeachingMaterialName", bean.getTeachingMaterialName());
        SharedPreferencesUtil.putString(this, "SystemTag", bean.SystemTag);
        SharedPreferencesUtil.putString(this, "auth", bean.Auth);
        SharedPreferencesUtil.putString(this, "vipEndTime", bean.VipEndTime);
        // Every history entry with this username is removed, walking backwards so a removal does
        // not shift indices still to be visited, and a fresh entry goes to the front; e.g. history
        // [a, b, c] after switching to c becomes [c, a, b].
        List<UserListBean> history = SharedPreferencesUtil.getSerializableList(this, "userList");
        for (int i = history.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(history.get(i).userName, username)) {
                history.remove(i);
            }
        }
        history.add(0, new UserListBean(username, password, bean.getUserRealName()));
        SharedPreferencesUtil.putSerializableList(this, "userList", history);
        // User info is fetched last; its callback, not this method, finishes the switch by opening
        // the main screen, so isSwitching stays set until then.
        userInfoPresenter = new RechargePresenter(this);
        userInfoPresenter.loadUserInfo(String.valueOf(bean.getUserId()));
    }

    /**
     * Request or network errors restore the pending row and clear isSwitching so another account
     * can be tried.
     */
    @Override
    public void onFaild(Throwable throwable) {
        if (pendingView != null) {
            resetSwitchView(pendingView);
        }
        Toast.makeText(this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * Extra profile values are stored only for a "0000" reply, but the main screen opens either
     * way; gold is formatted to two decimals, e.g. 12.5 becomes "12.50".
     */
    @Override
    public void onUserInfoLoaded(NewUserInfoBean bean) {
        if (bean != null && "0000".equals(bean.getCode())) {
            SharedPreferencesUtil.putString(this, "mGoldNum", new DecimalFormat("0.00").format(bean.getGoldNum()));
            SharedPreferencesUtil.putString(this, "finishTask", String.valueOf(bean.getFinishTask()));
            SharedPreferencesUtil.putString(this, "addr", bean.getAddr());
            SharedPreferencesUtil.putString(this, "formatTime", formatTime(bean.getPracticeTime()));
        }
        returnToMain();
    }

    /**
     * Clearing the task removes this screen and everything beneath it, so the main screen starts
     * over with the new account's saved data.
     */
    private void returnToMain() {
        isSwitching = false;
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("type", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Formats the part below a whole day as hours and minutes
    private String formatTime(long timeInMillis) {
        // Whole days count as 24 hours each. Example: 90,061,000 ms is 1 day plus 3,661,000 ms,
        // which gives "25时01分".
        long days = timeInMillis / 86400000;
        long hours = (timeInMillis - days * 86400000) / 3600000;
        long minutes = (timeInMillis - days * 86400000 - hours * 3600000) / 60000;
        hours += days * 24;
        String hourText = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return hourText + "时" + minuteText + "分";
    }

    @Override
    public void onChangeGoldSuccess(ChangGoldBean bean) {
    }

    @Override
    public void onGoldPriceListLoaded(PayGoldPriceListBean bean) {
    }

    /**
     * Undoes switchAccount's changes to the row, including its left drawable, and clears both the
     * busy flag and the target account.
     */
    private void resetSwitchView(TextView statusView) {
        isSwitching = false;
        statusView.setEnabled(true);
        statusView.setText("");
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        statusView.setVisibility(View.GONE);
        currentUser = null;
    }

    /**
     * Confirming removes the entry at the position read when the delete icon was tapped;
     * removeAccount checks that it is still in range.
     */
    private void showDeleteDialog(UserListBean account, int position) {
        Dialog dialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bind_tip, null, false);
        ((TextView) dialogView.findViewById(R.id.tv_bind_tip_message)).setText("确定删除账号" + account.userName + "吗？删除后将无法快捷登录。");
        dialogView.findViewById(R.id.tv_bind_tip_cancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_bind_tip_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            accountAdapter.removeAccount(position);
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            // Width is the screen width less 48dp, capped at 340dp; e.g. at density 3 on a 1080px
            // screen, min(1080 - 144, 1020) = 936px.
            int maxWidth = (int) (340 * getResources().getDisplayMetrics().density);
            int horizontalMargin = (int) (48 * getResources().getDisplayMetrics().density);
            params.width = Math.min(getResources().getDisplayMetrics().widthPixels - horizontalMargin, maxWidth);
            window.setAttributes(params);
        }
    }

    @Override
    protected void reLoad() {
    }

    /**
     * Releases whichever presenters were created; both are null if no switch was started.
     */
    @Override
    protected void onDestroy() {
        if (loginPresenter != null) {
            loginPresenter.detach();
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.dispose();
        }
        super.onDestroy();
    }

    /**
     * Binds history rows from the list object shared with initView and writes that list back to
     * "userList" after each deletion.
     */
    private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
        private final List<UserListBean> accounts;
        private final String currentUsername;
        private boolean editMode;

        AccountAdapter(List<UserListBean> accounts, String currentUsername) {
            this.accounts = accounts;
            this.currentUsername = currentUsername;
        }

        /**
         * Rebinds every row so the delete icons and current-account marks flip together.
         */
        void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        /**
         * Ignores -1 and out-of-range positions; after the removal, the range update rebinds the
         * rows that moved up.
         */
        private void removeAccount(int position) {
            if (position == -1 || position >= accounts.size()) {
                return;
            }
            accounts.remove(position);
            SharedPreferencesUtil.putSerializableList(AccountManageActivity.this, "userList", accounts);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, accounts.size() - position);
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_manage, parent, false);
            return new AccountViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            UserListBean account = accounts.get(position);
            // Shows the student name when one is saved, otherwise the username.
            holder.nameView.setText(TextUtils.isEmpty(account.studentName) ? account.userName : account.studentName);
            holder.usernameView.setText(account.userName);
            holder.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The current-account mark is hidden in edit mode; during a switch the same view
            // serves as the tapped row's progress label.
            holder.statusView.setVisibility(!editMode && TextUtils.equals(currentUsername, account.userName) ? View.VISIBLE : View.GONE);
            holder.deleteView.setOnClickListener(v -> {
                // The position is read at click time, not bind time, since rows above may have
                // been removed since binding; -1 means the row is leaving the list.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != -1) {
                    showDeleteDialog(account, currentPosition);
                }
            });
            // editMode is read when the tap happens, so a row bound before a toggle still follows
            // the current mode.
            holder.itemView.setOnClickListener(v -> {
                if (editMode) {
                    return;
                }
                if (TextUtils.equals(currentUsername, account.userName)) {
                    return;
                }
                switchAccount(account, holder.statusView);
            });
        }

        @Override
        public int getItemCount() {
            return accounts == null ? 0 : accounts.size();
        }

        class AccountViewHolder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final TextView usernameView;
            final TextView statusView;
            final ImageView deleteView;

            AccountViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_account_name);
                usernameView = itemView.findViewById(R.id.tv_account_username);
                statusView = itemView.findViewById(R.id.tv_account_current);
                deleteView = itemView.findViewById(R.id.iv_account_delete);
            }
        }
    }
}
