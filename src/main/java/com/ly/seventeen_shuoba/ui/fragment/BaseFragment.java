/*
 * Wraps each subclass's content view in a StateLayout that starts in its loading state, binds
 * ButterKnife fields against that layout, and can register the fragment with the default EventBus.
 * onCreateView calls setOrientation, then getSuccView, then binds, then initView, so initView can
 * already use bound views. Page start and end are reported to MobclickAgent from onResume, onPause
 * and setUserVisibleHint, but only while the fragment is user-visible. The isFragmentVisible and
 * isFirst flags are shared between setUserVisibleHint and onCreateView, so a visibility hint that
 * arrives before the view exists still reaches onFragmentVisibleChange.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.network.ExamApiHolder;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements StateLayout.OnReloadListener {

    /**
     * Set from getActivity in onCreateView, so it stays null until the first view is created.
     */
    public Activity mContext;
    private StateLayout mStateLayout;
    private Unbinder mBind;
    /**
     * Static, so every subclass instance shares the one service obtained when this class is first
     * initialized.
     */
    public static final ExamApiService sSharedApi = ExamApiHolder.getApiService();
    public boolean isFirst;
    /**
     * Becomes true once setUserVisibleHint(true) is seen, even before onCreateView; onCreateView
     * reads it to deliver a hint that arrived early.
     */
    public boolean isFragmentVisible;


    public StateLayout getStateLayout() {
        return mStateLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mStateLayout = new StateLayout(getContext());
        // The isRegistered check keeps a recreated view from registering the same subscriber
        // twice, which the default EventBus rejects.
        if (getEventBusState() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setOrientation();
        mStateLayout.setCustomView(getSuccView());
        mStateLayout.showLoading();
        mStateLayout.setOnReloadListener(this);
        // Binding must follow setCustomView, since the bound views are looked up inside the
        // StateLayout.
        mBind = ButterKnife.bind(this, mStateLayout);
        initView();
        // A visibility hint received while mStateLayout was still null returned early in
        // setUserVisibleHint; it is delivered here instead.
        if (isFragmentVisible && !isFirst) {
            onFragmentVisibleChange(true);
        }
        return mStateLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already dropped mStateLayout by now; the ButterKnife fields stay set
        // until this call.
        releaseViewBindings();
        // Registration and unregistration both depend on getEventBusState, so an override must
        // return the same value for the fragment's whole life.
        if (getEventBusState()) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mStateLayout!=null){
            mStateLayout.removeAllViews();
            mStateLayout = null;
        }


    }

    protected final void releaseViewBindings() {
        // Nulling mBind after the first unbind makes repeated calls harmless, because a
        // ButterKnife unbinder throws IllegalStateException when unbound twice.
        if(mBind!=null) {
            mBind.unbind();
            mBind = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        // Pages that are resumed but not shown to the user are skipped here; setUserVisibleHint
        // reports them when they become visible.
        if(getUserVisibleHint()){
            onVisibilityChangedToUser(false,false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        if(getUserVisibleHint()){
            onVisibilityChangedToUser(true,false);

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is not yet resumed, onResume does the reporting instead, so each show
        // is counted once.
        if(isResumed()){
            onVisibilityChangedToUser(isVisibleToUser,true);
        }
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }
        // Before onCreateView there is no view, so only the flag is kept and onCreateView acts on
        // it.
        if (mStateLayout == null) {
            return;
        }
        if (!isFirst && isFragmentVisible) {
            onFragmentVisibleChange(true);
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     在onResume/onPause 和 setUserVisibleHint 的时候调用
     只是针对显示隐藏，提供页面统计
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser,boolean isTrigger) {
        // The simple class name is the page key, for example "ClassifyFragment" for that subclass;
        // isTrigger only chooses which caller appears in the log line.
        String className= this.getClass().getSimpleName();
        if (isVisibleToUser) {
            onPageStart();
            if(className!=null) {
                MobclickAgent.onPageStart(className);
                Log.i("UmengPageTrack", className + " - display - "+(!isTrigger?"onResume":"setUserVisibleHint"));
            }
        } else {
            onPageEnd();
            if(className!=null) {
                MobclickAgent.onPageEnd(className);
                Log.w("UmengPageTrack", className +" - hidden - "+(!isTrigger?"onPause":"setUserVisibleHint"));
            }

        }
    }

    /**
     * 重新加载
     */
    @Override
    public void onReload() {
        reLoad();
    }

    /**
     * 是否记录页面统计（默认返回false）
     */
    public boolean recordMob() {
        return false;
    }



    public void onPageStart() {
    }

    public void onPageEnd() {

    }

    /**
     * Fragment可见性变化回调
     * @param isVisible
     */
    protected  void onFragmentVisibleChange(boolean isVisible){}

    public void setOrientation(){}

    public abstract  View  getSuccView();
    protected abstract void initView();
    protected abstract void reLoad();
    public boolean getEventBusState() {
        return false;
    }
}
