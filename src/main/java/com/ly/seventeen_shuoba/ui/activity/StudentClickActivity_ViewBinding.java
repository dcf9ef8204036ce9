/*
 * Binds a StudentClickActivity to its inflated layout. The constructor looks up each required view
 * in the source view and stores the typed reference in the activity's field. Clickable views also
 * get a debouncing listener that sends every click to the activity's single onViewClicked handler,
 * and this object keeps those views in its own fields. unbind is meant to run once, after the
 * constructor; it reverses both steps by nulling the activity's fields and detaching every
 * listener it attached.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class StudentClickActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. It becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private StudentClickActivity target;
    /**
     * This field and the View fields after it hold only the views that received a click listener,
     * whether or not they also fill an activity field. Each is set once in the constructor and
     * cleared in unbind.
     */
    private View tvBackView;
    private View btnTrueView;
    private View btnFalseView;
    private View btnAView;
    private View btnBView;
    private View btnCView;
    private View btnDView;
    private View btnEView;
    private View btnFView;
    private View btnRecordView;
    private View btnPlayView;
    private View btnSendView;
    private View btnCancelView;
    private View btnPicView;
    private View ivPicView;
    private View llContentView;

    /**
     * The lookups run in a fixed order. ButterKnife throws here if any id is missing from source
     * or a view has the wrong class, so the activity's layout must contain every id used below.
     * The description strings only serve to make that exception readable.
     */
    public StudentClickActivity_ViewBinding(StudentClickActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use two steps: find the plain View, cast it into the activity field, and
        // keep the uncast View for the listener. Display-only views below use
        // findRequiredViewAsType in a single call instead.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        tvBackView = view;
        // After accepting a click, ButterKnife's DebouncingOnClickListener ignores further clicks
        // on any view using this listener type. They are accepted again once the main thread runs
        // the re-enable step it posted, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, so all sixteen listeners share one
                // handler, and onViewClicked must switch on v.getId() to tell them apart.
                target.onViewClicked(v);
            }
        });
        // mTvHead, mRlHead and mTvTitle need only references. They get no listener and no kept
        // View field, and unbind just nulls them.
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_true, "field 'mBtnTrue' and method 'onViewClicked'");
        target.mBtnTrue = Utils.castView(view, R.id.btn_true, "field 'mBtnTrue'", Button.class);
        btnTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_false, "field 'mBtnFalse' and method 'onViewClicked'");
        target.mBtnFalse = Utils.castView(view, R.id.btn_false, "field 'mBtnFalse'", Button.class);
        btnFalseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_a, "field 'mBtnA' and method 'onViewClicked'");
        target.mBtnA = Utils.castView(view, R.id.btn_a, "field 'mBtnA'", Button.class);
        btnAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_b, "field 'mBtnB' and method 'onViewClicked'");
        target.mBtnB = Utils.castView(view, R.id.btn_b, "field 'mBtnB'", Button.class);
        btnBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_c, "field 'mBtnC' and method 'onViewClicked'");
        target.mBtnC = Utils.castView(view, R.id.btn_c, "field 'mBtnC'", Button.class);
        btnCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_d, "field 'mBtnD' and method 'onViewClicked'");
        target.mBtnD = Utils.castView(view, R.id.btn_d, "field 'mBtnD'", Button.class);
        btnDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_e, "field 'mBtnE' and method 'onViewClicked'");
        target.mBtnE = Utils.castView(view, R.id.btn_e, "field 'mBtnE'", Button.class);
        btnEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_f, "field 'mBtnF' and method 'onViewClicked'");
        target.mBtnF = Utils.castView(view, R.id.btn_f, "field 'mBtnF'", Button.class);
        btnFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'onViewClicked'");
        target.mBtnRecord = Utils.castView(view, R.id.btn_record, "field 'mBtnRecord'", Button.class);
        btnRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onViewClicked'");
        target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", Button.class);
        btnPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pic, "field 'mBtnPic' and method 'onViewClicked'");
        target.mBtnPic = Utils.castView(view, R.id.btn_pic, "field 'mBtnPic'", Button.class);
        btnPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRvContent is also reference-only: this binding attaches nothing to the list or its
        // items.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_content gets a listener but no activity field. Its description therefore names only
        // the method, and in unbind it has only a listener to remove, with no activity field to
        // null.
        view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
        llContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is already null by then.
     */
    @Override
    public void unbind() {
        StudentClickActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any cleanup step, so the guard above rejects every later
        // call.
        this.target = null;

        // After this, code in the activity that reads these view fields will see null, so it must
        // not touch them once unbinding has happened.
        target.mTvBack = null;
        target.mTvHead = null;
        target.mRlHead = null;
        target.mTvTitle = null;
        target.mBtnTrue = null;
        target.mBtnFalse = null;
        target.mBtnA = null;
        target.mBtnB = null;
        target.mBtnC = null;
        target.mBtnD = null;
        target.mBtnE = null;
        target.mBtnF = null;
        target.mBtnRecord = null;
        target.mBtnPlay = null;
        target.mBtnSend = null;
        target.mBtnCancel = null;
        target.mBtnPic = null;
        target.mRvContent = null;
        target.mIvPic = null;

        // Each anonymous listener captures the activity. Setting a null listener removes the link
        // from the view back to the activity before this binding's own reference to the view is
        // dropped.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        btnTrueView.setOnClickListener(null);
        btnTrueView = null;
        btnFalseView.setOnClickListener(null);
        btnFalseView = null;
        btnAView.setOnClickListener(null);
        btnAView = null;
        btnBView.setOnClickListener(null);
        btnBView = null;
        btnCView.setOnClickListener(null);
        btnCView = null;
        btnDView.setOnClickListener(null);
        btnDView = null;
        btnEView.setOnClickListener(null);
        btnEView = null;
        btnFView.setOnClickListener(null);
        btnFView = null;
        btnRecordView.setOnClickListener(null);
        btnRecordView = null;
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnPicView.setOnClickListener(null);
        btnPicView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        llContentView.setOnClickListener(null);
        llContentView = null;
    }
}
