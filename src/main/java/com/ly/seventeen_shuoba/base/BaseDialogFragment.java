/*
 * Builds a full-width dialog, anchored to the bottom, from a layout id that the subclass supplies,
 * then binds its views and lets the subclass set them up. onCreateDialog reads the subclass hooks
 * for gravity, outside-touch cancel and back-key handling before binding. onDestroy releases the
 * binding made there. show flushes pending fragment transactions first, so an instance that is
 * already being added is not added twice.
 */
package com.ly.seventeen_shuoba.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

public abstract class BaseDialogFragment extends DialogFragment {

    public FragmentActivity mActivity;
    /**
     * Created once when the class loads and shared by every subclass instance.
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
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The checks run in this order, so when both isCenter and isTop return true the dialog
        // ends up at the top.
        if (isCenter()){
            wlp.gravity = Gravity.CENTER;
        }
        if (isTop()){
            wlp.gravity = Gravity.TOP;
        }
        dialog.setContentView(getLayoutId());
        if (!canBack()){
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Consuming the back key keeps the dialog open; every other key is left to
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false; // 默认返回 false
                    }
                }
            });
        }

        // Binding must come after setContentView so that the annotated views exist in the dialog.
        // initViews runs after binding so subclasses see the bound fields.
        mUnbinder = ButterKnife.bind(this, dialog);
        initViews();
        return dialog;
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
    public void show(FragmentManager manager, String tag) {
        try {
            // An empty transaction is committed and pending ones are executed, so an earlier
            // queued show is applied and visible to isAdded before the decision. Any exception is
            // printed and the show is dropped.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
            if(this.isAdded()){
                return;
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
