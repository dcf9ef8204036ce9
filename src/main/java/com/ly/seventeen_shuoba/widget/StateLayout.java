/*
 * Stacks loading, error and empty overlays, plus an optional content view supplied by the caller,
 * inside one frame and shows one of them at a time. Each show method first hides all four and then
 * makes one visible, so states never overlap. Hiding uses INVISIBLE, so hidden views keep their
 * space in layout. The reload button on the error overlay switches to loading before it notifies
 * the reload listener, so the listener can start work and later call a show method with the
 * outcome.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ly.seventeen_shuoba.R;

public class StateLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View customView;
    private OnReloadListener reloadListener;

    public interface OnReloadListener {
        void onReload();
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are added after the overlays, so move the overlays above them.
        loadingView.bringToFront();
        errorView.bringToFront();
        emptyView.bringToFront();
    }

    private void initViews() {
        // With a null parent, the layout root's own layout attributes are dropped, and addView
        // without params makes the overlay fill the frame with FrameLayout's default params.
        loadingView = View.inflate(getContext(), R.layout.layout_loading, null);
        addView(loadingView);

        errorView = View.inflate(getContext(), R.layout.layout_error, null);
        // The result is not null-checked, so layout_error must contain a Button with id
        // btn_reload1 or construction fails.
        Button btnReload = errorView.findViewById(R.id.btn_reload1);
        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        addView(errorView);

        emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        addView(emptyView);

        // All overlays start hidden, so a fresh layout shows only its XML children until a show
        // method is called.
        hideAllStates();
    }

    /**
     * The view is added as the last child, above the overlays, and starts hidden; showCustom or
     * one of its aliases reveals it. A null argument clears the reference without adding anything.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        if (this.customView != null) {
            this.customView.setVisibility(INVISIBLE);
            addView(this.customView);
        }
    }

    public void hideAllStates() {
        loadingView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        if (customView != null) {
            customView.setVisibility(INVISIBLE);
        }
    }

    public void showEmpty() {
        hideAllStates();
        emptyView.setVisibility(VISIBLE);
    }

    public void showError() {
        hideAllStates();
        errorView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        hideAllStates();
        loadingView.setVisibility(VISIBLE);
    }

    public void showCustom() {
        // Returns early when the content is already visible, so repeated success calls change
        // nothing. With no custom view set, this hides every state and shows nothing.
        if (customView != null && customView.getVisibility() == VISIBLE) {
            return;
        }
        hideAllStates();
        if (customView != null) {
            this.customView.setVisibility(VISIBLE);

        }
    }

    // The names the screens call: the content is the custom view.
    public void showSuccessView() { showCustom(); }
    public void showSuccess() { showCustom(); }
    public void showContentView() { showCustom(); }
    public void showContent() { showCustom(); }
    public void hideLoadingView() { showCustom(); }
    public void showErrorView() { showError(); }
    public void showLoadingView() { showLoading(); }
    public void showEmptyView() { showEmpty(); }

    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }
}
