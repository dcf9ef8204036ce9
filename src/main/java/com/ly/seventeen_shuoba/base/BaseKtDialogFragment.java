/*
 * Builds the same bottom-anchored dialog from a layout the subclass supplies, but also returns
 * that dialog's content as the fragment view and can subscribe the fragment to the default
 * EventBus. Call order matters: onCreateDialog inflates, binds and runs initViews first.
 * onCreateView then detaches that content and, if getEventBusState is true, registers the
 * fragment. onDestroyView unregisters, onDestroy releases the binding, and show adds the fragment
 * through its own transaction.
 */
package com.ly.seventeen_shuoba.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseKtDialogFragment extends DialogFragment {

    public FragmentActivity mActivity;
    /**
     * Fetched once at class load and shared by all instances and subclasses.
     */
    public static final ExamApiService sSharedApi = ExamApiHolder.getApiService();
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        // Must run before setContentView, since Android rejects feature requests once content
        // exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (isCenter()){
            wlp.gravity = Gravity.CENTER;
        }
        // Top is checked last, so it wins when a subclass returns true from both isCenter and
        // isTop.
        if (isTop()){
            wlp.gravity = Gravity.TOP;
        }

        dialog.setContentView(getLayoutId());
        if (!canBack()){
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Returning true consumes the back key, so the dialog cannot be dismissed with
                    // it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false; // 默认返回 false
                    }
                }
            });
        }

        // Binding targets the dialog's content, which onCreateView hands back as the fragment's view.
        mUnbinder = ButterKnife.bind(this, dialog);
        initViews();
        return dialog;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on each view creation. Subclasses opt in by overriding
        // getEventBusState.
        if (getEventBusState()){
            EventBus.getDefault().register(this);
        }


        // The dialog's own content from onCreateDialog is handed back, out of its parent, so the
        // views bound there and set up by initViews are the ones that show.
        ViewGroup content = getDialog().findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        // A view can have only one parent, so it must leave the dialog's content frame before it
        // is attached again as the fragment's view. Otherwise attaching it throws
        // IllegalStateException.
        content.removeView(view);
        return view;
    }

    /**
     * Defaults to false, so no subscription happens unless a subclass overrides this.
     */
    public boolean getEventBusState(){
        return false;
    }

    protected abstract int getLayoutId();

    protected  void  initViews(){

    }

    public boolean canBack(){
        return true;
    }

    public boolean isCanceledOnTouchOutside(){
        return false;
    }

    public boolean isTop(){
        return false;
    }

    public boolean isCenter(){
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on each view teardown, whether or not getEventBusState enabled registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This adds the fragment under tag directly rather than through super.show. An instance that
     * is already added is not added again.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost of the add being lost if that state is later restored.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
