/*
 * Base for the app's screens. onCreate wraps the subclass's view from getSuccView in a
 * StateLayout, binds ButterKnife views, shows the loading state and then calls initView, so
 * subclasses build their UI with views already bound. Each activity is pushed onto ActivityStack,
 * reports page start and end to MobclickAgent, and owns a CompositeDisposable that onDestroy
 * clears. Subclasses can opt in to EventBus registration, choose an orientation and, by
 * implementing ActivityMarker, get a StudyTimeTracker that runs from onCreate to onDestroy.
 * Activity results are forwarded to every fragment, including nested child fragments.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.model.Placeholder;
import com.ly.seventeen_shuoba.network.ExamApiHolder;
import com.ly.seventeen_shuoba.utils.StudyTimeTracker;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements StateLayout.OnReloadListener {
    private static final String TAG = "BaseActivity";
    /**
     * Holds request subscriptions for this activity, and onDestroy clears it. addSubscription
     * creates it if it is still null, so subscriptions can be added before onCreate has run.
     */
    protected CompositeDisposable mCompositeSubscription;
    public static final ExamApiService sSharedApi = ExamApiHolder.getApiService();

    public StateLayout mStateLayout;

    private StudyTimeTracker mStudyTimeTracker;

    public StateLayout getStateLayout() {
        return mStateLayout;
    }

    /**
     * A subclass returns false here to skip the setRequestedOrientation call in onCreate;
     * otherwise getOrientationPortrait picks portrait or landscape.
     */
    protected boolean shouldApplyInitialOrientation() {
        return true;
    }

    // 友盟统计 静态页面的开始结束
    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the runtime subclass's simple name, so each screen is reported
        // separately. onPageEnd is sent before onPause, the mirror of onResume's order.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception in setup, including one thrown by a subclass's getSuccView or initView, is
        // printed and swallowed. onCreate then returns normally with only the steps before the
        // failure done.
        try {
            PushAgent.getInstance(this).onAppStart();

            mCompositeSubscription = new CompositeDisposable();
            ActivityStack.getInstance().push(this);

            if (shouldApplyInitialOrientation()) {
                if (getOrientationPortrait()) {//判断屏幕方向
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            Log.e("className", getClass().getName());
            if (mStateLayout == null) {
                mStateLayout = new StateLayout(this);
            }

            if (getEventBusState()) {
                EventBus.getDefault().register(this);//注册eventbus
            }
            View sv = getSuccView();
            mStateLayout.setCustomView(sv);

            // The StateLayout, not the inflated view, becomes the content. ButterKnife.bind must
            // follow this line so that it can find the subclass's views inside it.
            setContentView(mStateLayout);

            ButterKnife.bind(this);
            // Every screen starts in the loading state. Subclasses switch it with showCustom or
            // showError, either in initView or when their data arrives.
            mStateLayout.showLoading();
            mStateLayout.setOnReloadListener(this);
            initView();

            if (this instanceof ActivityMarker) {
                mStudyTimeTracker = new StudyTimeTracker(this);
                mStudyTimeTracker.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean getOrientationPortrait() {
        return true;
    }

    public boolean getEventBusState() {
        return false;
    }

    protected abstract View getSuccView();

    @Override
    protected void onDestroy() {
        // The tracker exists only for ActivityMarker subclasses. It is stopped, and a Placeholder
        // event is posted, before the base teardown.
        if (mStudyTimeTracker != null) {
            mStudyTimeTracker.stop();
            mStudyTimeTracker = null;
            EventBus.getDefault().post(new Placeholder());
        }

        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);// 解注册eventbus
    }

    public void addSubscription(Disposable subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            // Results reach every top-level fragment, and handleResult also walks each fragment's
            // children, so nested fragments see them too. A null slot is only logged, with the
            // request code in hex: 258 prints as 0x102.
            for (int indexFragment = 0; indexFragment < fragments.size();
                 indexFragment++) {
                Fragment fragment = fragments.get(indexFragment);
                if (fragment == null) {
                    Log.w(TAG, "Activity result no fragment exists for index: 0x"
                            + Integer.toHexString(requestCode));
                } else {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode,
                              int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "MyBaseFragmentActivity");
        // Any exception while listing or visiting child fragments is logged at debug level and
        // stops the descent below this fragment. The fragment itself has already received the
        // result by then.
        try {
            List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    handleResult(childFragment, requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e.getMessage());
        }
    }

    protected abstract void initView();

    protected abstract void reLoad();

    @Override
    public void onReload() {
        reLoad();
    }

    /**
     * 修改字体大小不随系统字体修改
     */
    @Override
    public Resources getResources() {
        // A default Configuration has fontScale 1. Applying it on every call keeps scaled text at
        // its base size, whatever the system font setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
