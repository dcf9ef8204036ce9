/*
 * Lists a student's exam records in a dialog and keeps them refreshed. showExamRecords fills the
 * list from records the caller already has, remembers the subject, exam and season, and starts a
 * repeating 30-second timer. Each tick, and each up-fetch from the adapter, calls loadRecords,
 * which shows a loading dialog, requests the records again and refills the same list. Tapping a
 * row forwards its submit flag, scored flag and student exam id to the listener. Dismissing the
 * dialog or calling cancelPendingRefresh stops the timer.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.ExamRecodersBean;
import com.ly.seventeen_shuoba.ui.adapter.ExamRecordAdapter;
import com.ly.seventeen_shuoba.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordDialog extends Dialog {

    public interface ExamRecordListener {
        void onRecordClicked(boolean isSubmit,boolean isScored,int student_exam_id);
    }
    /**
     * Kept because the network callbacks need it for the loading dialog and the toasts.
     */
    private final Context context;
    /**
     * The same list instance is handed to the adapter in onCreate, so it is only cleared and
     * refilled, never reassigned. A new list would not reach the adapter.
     */
    private List<ExamRecodersBean.ResultBean> records = new ArrayList<>();
    private ExamRecordAdapter adapter;
    private MessageDialog loadingDialog;
    private int subjectId,examId;
    private String examSeason,examTitle;
    private ExamRecordListener listener;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, and it
     * runs the periodic refresh on that thread.
     */
    private Handler handler = new Handler();
    public ExamRecordDialog(Context context) {
        super(context,2131886290);
        this.context = context;
    }

    /**
     * Re-requests records using the subject, exam and season stored by showExamRecords, through
     * ApiClient.transformer, and refills records from the response.
     */
    private void loadRecords() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(context);
        }
        // Created once and reused, so repeated refreshes share one loading dialog.
        loadingDialog.showSafely();
        ApiClient.getInstance("https://api.example/").create(ExamApiService.class)
                .getStudentExamRecords(subjectId, examId, examSeason, 0)
                .compose(ApiClient.transformer)
                .subscribe(new Observer<ExamRecodersBean>() {
                    @Override
                    public void onNext(ExamRecodersBean examRecodersBean) {
                        // The loading dialog is dismissed first on both success and error, so it
                        // never outlives the request.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // Only code 200 counts as success. Any other code is shown as a bare
                        // number in a toast, and a null body is ignored.
                        if (examRecodersBean != null && examRecodersBean.getCode() == 200) {
                            List<ExamRecodersBean.ResultBean> results = examRecodersBean.getResult();
                            records.clear();
                            records.addAll(results);
                            // Pads the list with empty beans to at least three rows. For example,
                            // two results get one empty bean and five results get none.
                            if(records.size() < 3) {
                                int needed = 3 - records.size();

                                for (int i = 0; i < needed; i++) {
                                    ExamRecodersBean.ResultBean tempBean = new ExamRecodersBean.ResultBean();
                                    records.add(tempBean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (examRecodersBean != null) {
                            ToastUtil.show(context, examRecodersBean.getCode() + "");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // Every failure shows the same "network timeout" toast.
                        ToastUtil.show(context, "网络超时");
                    }
                });
    }

    /**
     * Removes every pending callback on the handler. Because each tick re-posts itself, this ends
     * the refresh loop.
     */
    public void cancelPendingRefresh() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Must run after onCreate, because it notifies the adapter and sets titleView, and both are
     * created there. An empty list becomes three empty rows, and the first reload happens 30
     * seconds after this call.
     */
    public void showExamRecords(List<ExamRecodersBean.ResultBean> examRecords,int subjectId,int examId,String examSeason,String title) {
        records.clear();
        records.addAll(examRecords);
        if(records.size() <3){
            int needed = 3 - records.size();
            for (int i = 0; i < needed; i++) {
                ExamRecodersBean.ResultBean tempBean = new ExamRecodersBean.ResultBean();
                records.add(tempBean);
            }
        }
        adapter.notifyDataSetChanged();
        // loadRecords reads these on every refresh.
        this.subjectId = subjectId;
        this.examId = examId;
        this.examSeason = examSeason;
        this.examTitle = title;
        titleView.setText(title);
        // The runnable re-posts itself after each load, so refreshes repeat every 30 seconds until
        // the handler's callbacks are removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecords();
                // Schedule the next iteration
                handler.postDelayed(this, 30000);
            }
        }, 30000);
    }
    public void setListener(ExamRecordListener listener) {
        this.listener = listener;
    }

    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_record);
        titleView = findViewById(R.id.title_view);
        RecyclerView recyclerView = findViewById(R.id.exam_record_list);
        // examTitle is null until showExamRecords runs, and that method then sets the title view
        // directly.
        titleView.setText(examTitle);
        adapter = new ExamRecordAdapter(R.layout.item_exam_record, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter's up-fetch callback calls loadRecords immediately, independent of the timer.
        adapter.setUpFetchListener(this::loadRecords);
        // Dismissing clears the handler, so the refresh loop stops together with the dialog.
        setOnDismissListener(dialog -> handler.removeCallbacksAndMessages(null));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes records directly. This matches the adapter because both share the
            // same list, padding rows included.
            ExamRecodersBean.ResultBean record = records.get(position);
            boolean isSubmit = record.isIsSubmit();
            boolean isScored = record.isIsScored();
            int student_exam_id = record.getStudentExamId();
            if (listener != null) {
                listener.onRecordClicked(isSubmit,isScored,student_exam_id);
            }
        });
    }
}
