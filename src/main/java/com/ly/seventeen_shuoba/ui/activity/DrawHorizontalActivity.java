/*
 * Lets the user mark up either a loaded picture or, when the type extra is "33", a fetched written
 * answer. The tools are a drawing palette, a highlighter mode, stamped symbol decals and a drag
 * mode, and the user can also play a question audio and record a voice comment. initView reads the
 * extras that launch puts in, picks the content and the starting tool, and onViewClicked routes
 * every button. Submitting runs a fixed chain: any recording is uploaded first and its URL kept in
 * uploadedUrl, then the marked-up area is captured, saved as a JPEG and uploaded. Only that second
 * upload posts DrawHorizontalEvent with both URLs and closes the screen. Playback and recording
 * share the playing, recording and playPosition fields, so starting one pauses, stops or blocks
 * the other.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.DrawHorizontalEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.HtmlDiffHelper;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.ly.seventeen_shuoba.widget.DecalView;
import com.ly.seventeen_shuoba.widget.DrawingView;
import com.ly.seventeen_shuoba.widget.NonScrollableScrollView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DrawHorizontalActivity extends BaseActivity {
    @BindView(R.id.tv_canvas_back)
    TextView mTvCanvasBack;
    @BindView(R.id.tv_canvas_paint)
    TextView mTvCanvasPaint;
    @BindView(R.id.tv_canvas_symbol)
    TextView mTvCanvasSymbol;
    @BindView(R.id.tv_canvas_pan)
    TextView mTvCanvasPan;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_drag)
    TextView mTvDrag;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    /**
     * Bound to tv_write_name and used for the peer-review prompt, whose student name initView
     * colours.
     */
    @BindView(R.id.tv_write_name)
    TextView mTvDesc;
    @BindView(R.id.ll_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.voice)
    VoiceLineView mVoicLine;
    @BindView(R.id.tv_record_time)
    TextView mTvTime;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.iv_canvas_img)
    ImageView mIvCanvasImg;
    @BindView(R.id.iv_re_play)
    ImageView mIvRePlay;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.rl_paint_head)
    RelativeLayout mRlPaintHead;
    @BindView(R.id.rl_paint)
    RelativeLayout mRlPaint;
    /**
     * Decal layer for stamped symbols; updateToolTabs turns its touch on only in symbol mode, so
     * stamps can be moved only while that tab is active.
     */
    @BindView(R.id.dv_layout)
    DecalView mDvLayout;
    /**
     * Scroll container around the content; scrolling is enabled only in drag mode, so in the other
     * modes touches go to the palette or decals instead of scrolling. In text mode its whole
     * content is what gets captured on submit.
     */
    @BindView(R.id.sv_layout)
    NonScrollableScrollView mSvLayout;
    @BindView(R.id.tv_record_again)
    TextView mTvRecordAgain;
    @BindView(R.id.view7)
    TextView mView7;
    @BindView(R.id.tv_clear)
    TextView mTvCanvasClear;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Drawing surface for strokes; fitPaletteToContent resizes its bitmap to the measured text so
     * strokes can cover the whole answer.
     */
    @BindView(R.id.palette)
    DrawingView mPalette;

    /**
     * Shows the fetched answer, either plain text or the highlighted comparison built by
     * loadContrastContent.
     */
    @BindView(R.id.tv_content)
    TextView mTvContent;

    // 音频 相关。
    private String audioPath;
    /**
     * Holds the "type" extra; the value "33" selects text mode (fetch the answer and capture the
     * scroll view), and any other value shows the picture and captures the paint container.
     */
    private String type;
    private String userId;
    /**
     * Together with userId, lessonId and lessonDetailId form both the recording file name and the
     * screenshot file name, so one lesson detail always reuses the same two paths.
     */
    private int lessonId;
    private int lessonDetailId;
    private int questionId;
    /**
     * Sent with toStudentId and questionId to fetch the written answers in text mode.
     */
    private int toStudentLessonDetailId;
    /**
     * When this is empty the play row is hidden and the play button does nothing.
     */
    private String questionAudioUrl;
    /**
     * Set by startRecorder and never cleared, so once a recording has started on this screen every
     * submit uploads that audio before the screenshot.
     */
    private File recordFile;
    private String toStudentId;
    /**
     * Main-thread handler for the recorder finish callback and the clickGuard reset;
     * playbackHandler carries only the progress updater, so pausing can clear it without
     * cancelling these.
     */
    private Handler handler = new Handler();
    Handler playbackHandler = new Handler();
    MediaPlayer mediaPlayer;
    private String voiceDir;
    String clickAudioPath;
    /**
     * Millisecond offset saved when playback pauses; startPlay seeks to it on resume, and the
     * completion listener sets it back to 0.
     */
    int playPosition;
    private AudioRecorder recorder;
    /**
     * Volatile because it is read and written from permission and click callbacks; it blocks
     * playback while true and is cleared by stopRecording or a failed start.
     */
    public volatile boolean recording = false;
    /**
     * True from a successful startPlay call until a pause, completion or stopAnim.
     */
    private boolean playing;
    private MessageDialog loadingDialog;  // 上传/截图用的加载弹窗
    /**
     * Audio URL returned by the first upload; it stays empty when nothing was recorded and is sent
     * as the second value of DrawHorizontalEvent.
     */
    private String uploadedUrl = "";


    /**
     * Asks the server to compare two answers and shows the result; the caller passes the first
     * answer as oldContent and the last as newContent, and the request sends them in the order
     * new, old.
     */
    private void loadContrastContent(String oldContent, String newContent) {
        sSharedApi.contrastContent(newContent, oldContent)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<com.ly.seventeen_shuoba.bean.BaseBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(com.ly.seventeen_shuoba.bean.BaseBean bean) {
                        mStateLayout.showSuccessView();
                        // A non-zero Code leaves the text as it was, although the success view is
                        // already shown.
                        if (bean.Code == 0) {
                            if (!TextUtils.isEmpty(bean.Data)) {
                                // The returned markup is turned into styled text by
                                // HtmlDiffHelper; the palette is resized only after setText,
                                // because fitPaletteToContent measures the new text.
                                Spanned spanned = HtmlDiffHelper.markInsertions(bean.Data);
                                mTvContent.setText(spanned);
                                fitPaletteToContent();
                            } else {
                                mTvContent.setText("暂无作答记录");
                            }
                        }
                    }
                });
    }
    /**
     * Switches the active tool: 1 is pen, 2 is symbol, 3 is highlighter, and any other value (4 is
     * used) is drag. Each branch sets which of the decal layer, palette and scroll view take
     * touches, then shows the chosen tab as white text on an orange background and the other three
     * as brown on transparent.
     */
    private void updateToolTabs(int type) {
        if (type == 1) {//画笔
            mDvLayout.setTouchEnable(false);
            mPalette.setTouchEnable(true);
            mSvLayout.setScrollEnable(false);
            mTvCanvasPaint.setTextColor(Color.WHITE);
            mTvCanvasPaint.setBackgroundColor(Color.parseColor("#FFF09240"));
            mTvCanvasSymbol.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasSymbol.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasPan.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPan.setBackgroundColor(Color.TRANSPARENT);
            mTvDrag.setTextColor(Color.parseColor("#ff915600"));
            mTvDrag.setBackgroundColor(Color.TRANSPARENT);

            // Large screens use one icon set and other screens the "_1" set; each branch swaps
            // only the icon for the selected tab to its "_w" variant.
            if (CommonUtils.isLargeScreen(this)) {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_w, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n, mTvDrag);

            } else {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n_1, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n_1, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n_1, mTvDrag);
            }
        } else if (type == 2) {//符号
            // Symbol mode leaves palette touch on as well as decal touch, unlike pen and
            // highlighter, which turn decal touch off.
            mDvLayout.setTouchEnable(true);
            mPalette.setTouchEnable(true);
            mSvLayout.setScrollEnable(false);
            mTvCanvasPaint.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPaint.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasSymbol.setTextColor(Color.WHITE);
            mTvCanvasSymbol.setBackgroundColor(Color.parseColor("#FFF09240"));
            mTvCanvasPan.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPan.setBackgroundColor(Color.TRANSPARENT);
            mTvDrag.setTextColor(Color.parseColor("#ff915600"));
            mTvDrag.setBackgroundColor(Color.TRANSPARENT);
            if (CommonUtils.isLargeScreen(this)) {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_w, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n, mTvDrag);

            } else {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n_1, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_w_1, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n_1, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n_1, mTvDrag);
            }
        } else if (type == 3) {
            mDvLayout.setTouchEnable(false);
            mPalette.setTouchEnable(true);
            mSvLayout.setScrollEnable(false);
            mTvCanvasPaint.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPaint.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasSymbol.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasSymbol.setBackgroundColor(Color.TRANSPARENT);
            mTvDrag.setTextColor(Color.parseColor("#ff915600"));
            mTvDrag.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasPan.setTextColor(Color.WHITE);
            mTvCanvasPan.setBackgroundColor(Color.parseColor("#FFF09240"));
            if (CommonUtils.isLargeScreen(this)) {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_w, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n, mTvDrag);

            } else {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n_1, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n_1, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_w_1, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_n_1, mTvDrag);
            }
        } else {//拖动
            mDvLayout.setTouchEnable(false);
            mPalette.setTouchEnable(false);
            mSvLayout.setScrollEnable(true);
            mTvCanvasPaint.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPaint.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasSymbol.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasSymbol.setBackgroundColor(Color.TRANSPARENT);
            mTvCanvasPan.setTextColor(Color.parseColor("#ff915600"));
            mTvCanvasPan.setBackgroundColor(Color.TRANSPARENT);
            mTvDrag.setTextColor(Color.WHITE);
            mTvDrag.setBackgroundColor(Color.parseColor("#FFF09240"));
            if (CommonUtils.isLargeScreen(this)) {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_w, mTvDrag);

            } else {
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pen_n_1, mTvCanvasPaint);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_symbol_n_1, mTvCanvasSymbol);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_pan_n_1, mTvCanvasPan);
                CommonUtils.setTopDrawable(this, R.mipmap.icon_draw_drag_w_1, mTvDrag);
            }
        }
    }
    /**
     * Renders the scroll view's full content, not just its visible part, by sizing the bitmap to
     * the summed child heights; for example one child 1800 px tall in an 800 px wide view gives an
     * 800 x 1800 bitmap.
     */
    private Bitmap captureScrollView(NonScrollableScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 has no alpha channel, so the white fill below provides the background behind
        // transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);  // 用白色填充背景
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Fetches the target student's answers in text mode. More than one answer gives a comparison
     * of the first with the last; exactly one is shown as it is; none shows a "no answer record"
     * placeholder. For example, three answers send Data[0] and Data[2] to loadContrastContent, and
     * that call updates the state layout.
     */
    private void loadWritingContent() {

        sSharedApi.getWritingContent(toStudentLessonDetailId, toStudentId, questionId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ClickWritingListBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(ClickWritingListBean bean) {
                        if (bean.Code == 0) {
                            if (bean.Data != null && !bean.Data.isEmpty()) {
                                // The state layout is switched to success here only in the
                                // single-answer case, because the comparison request handles it in
                                // its own callbacks.
                                if (bean.Data.size() > 1) {
                                    loadContrastContent(bean.Data.get(0).AnswerContent, bean.Data.get(bean.Data.size() - 1).AnswerContent);
                                } else {
                                    mStateLayout.showSuccessView();
                                    mTvContent.setText(bean.Data.get(0).AnswerContent);
                                    fitPaletteToContent();
                                }
                            } else {
                                mStateLayout.showSuccessView();
                                mTvContent.setText("暂无作答记录");
                            }

                        }
                    }
                });
    }

    /**
     * Shows the loading dialog, takes the window's drawing cache and crops it to the given view's
     * left, top, width and height. On success the dialog stays up so the upload that follows keeps
     * it; on a null cache the dialog is dismissed and null is returned, so the caller skips
     * saving.
     */
    private Bitmap getBitmap(View view) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("截图中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }
        View decorView = getWindow().getDecorView();
        //开启绘图缓存
        decorView.setDrawingCacheEnabled(true);
        //绘制缓存数据
        decorView.buildDrawingCache();
        //获取缓存的bitmap
        Bitmap bitmap = decorView.getDrawingCache();
        // The crop uses the view's position as reported by getLeft and getTop, and the cache is
        // turned off only on this success path.
        if (bitmap != null) {
            //按 view 的区域裁剪
            bitmap = Bitmap.createBitmap(bitmap, view.getLeft(), view.getTop(),
                    view.getWidth(), view.getHeight());
            //清除缓存
            decorView.setDrawingCacheEnabled(false);
            return bitmap;
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return null;
        }
    }


    /**
     * Writes the capture to the app's external cache and uploads it as the final step of
     * submitting.
     */
    private void onSaveBitmap(Bitmap bitmap) {
        File mediaStorageDir = new File(getExternalCacheDir(), "Boohee");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        // The name joins the ids with no separator; for example userId "u1", lessonId 12 and
        // lessonDetailId 3 give "u1123.jpg", and a later capture for the same lesson detail
        // overwrites it.
        String filename = userId + lessonId + lessonDetailId + ".jpg";
        File file = new File(mediaStorageDir, filename);
        // The path is recorded in preferences under the same joined ids plus "click_pic" before
        // the file is written, so the key exists even if writing then fails.
        SharedPreferencesUtil.putString(DrawHorizontalActivity.this, userId + lessonId + lessonDetailId + "click_pic", file.getAbsolutePath());
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // isFinish true makes the upload's success post the event and close the screen; an
            // IOException here only dismisses the dialog, and nothing is uploaded.
            uploadFile(file, true);
        } catch (IOException e) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * Measures the answer text on its own, bounded by the screen width and with unlimited height,
     * so that its full height is known even before layout; the palette bitmap is then resized to
     * that size. For example, text that wraps to 3000 px at the screen width gives a palette 3000
     * px tall.
     */
    private void fitPaletteToContent() {
        // 获取屏幕宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // 强制测量TextView的尺寸
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        // UNSPECIFIED height lets the TextView report all its lines instead of being clipped to
        // the space it currently has.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvContent.measure(widthSpec, heightSpec);

        // 获取测量结果（而非依赖未测量的View尺寸）
        int targetHeight = mTvContent.getMeasuredHeight();
        int targetWidth = mTvContent.getMeasuredWidth();

        System.out.println("TextView 的真实高度为: " + targetHeight);
        // Must run after the text is set, which is why both content paths call it right after
        // setText.
        mPalette.resizeBitmap(targetWidth, targetHeight);
    }

    /**
     * Starts this screen with its extras; the content argument is stored under "questionAudio" and
     * becomes the question audio URL, and title is stored under "type", which initView compares
     * with "33".
     */
    public static void launch(Context context, String url, String content, String toStudentName, int lessonId, int lessonDetailId, String title, String toStudentId, int questionId, int toStudentlessonDetailId) {
        Intent intent = new Intent(context, DrawHorizontalActivity.class);
        intent.putExtra("pic", url);
        intent.putExtra("questionAudio", content);
        intent.putExtra("toStudentName", toStudentName);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonDetailId", lessonDetailId);
        intent.putExtra("type", title);
        intent.putExtra("toStudentId", toStudentId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("toStudentLessonDetailId", toStudentlessonDetailId);
        context.startActivity(intent);
    }

    /**
     * Opens the five-colour picker under the pen tab; every swatch turns highlight mode off, sets
     * its fixed colour and closes the popup, so a pick always returns to a plain pen.
     */
    private void showColorPopupWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_pop_canvas_color, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable, so a touch outside dismisses it; the -300 x offset shifts it left of the tab.
        popupWindow.showAsDropDown(mTvCanvasPaint, -300, 0);
        View view1 = inflate.findViewById(R.id.view1);
        View view2 = inflate.findViewById(R.id.view2);
        View view3 = inflate.findViewById(R.id.view3);
        View view4 = inflate.findViewById(R.id.view4);
        View view5 = inflate.findViewById(R.id.view5);
        view1.setOnClickListener(v -> {
            mPalette.setHighlightMode(false);
            mPalette.setBrushColor(Color.RED);
            popupWindow.dismiss();
        });

        view2.setOnClickListener(v -> {
            mPalette.setHighlightMode(false);
            mPalette.setBrushColor(Color.parseColor("#FFFFEB03"));
            popupWindow.dismiss();
        });

        view3.setOnClickListener(v -> {
            mPalette.setHighlightMode(false);
            mPalette.setBrushColor(Color.parseColor("#FF02B4FF"));
            popupWindow.dismiss();
        });

        view4.setOnClickListener(v -> {
            mPalette.setHighlightMode(false);
            mPalette.setBrushColor(Color.parseColor("#FF61ED00"));
            popupWindow.dismiss();
        });

        view5.setOnClickListener(v -> {
            mPalette.setHighlightMode(false);
            mPalette.setBrushColor(Color.BLACK);
            popupWindow.dismiss();
        });
    }

    /**
     * Opens the nine-symbol picker under the symbol tab; each tap decodes its icon into a new
     * bitmap and adds it to the decal layer, which is given the scroll view and paint container,
     * and then closes the popup.
     */
    private void showSymbolPopupWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_pop_canvas_symbol, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(mTvCanvasSymbol, -300, 0);
        View v1 = inflate.findViewById(R.id.v1);
        View v2 = inflate.findViewById(R.id.v2);
        View v3 = inflate.findViewById(R.id.v3);
        View v4 = inflate.findViewById(R.id.v4);
        View v5 = inflate.findViewById(R.id.v5);
        View v6 = inflate.findViewById(R.id.v6);
        View v7 = inflate.findViewById(R.id.v7);
        View v8 = inflate.findViewById(R.id.v8);
        View v9 = inflate.findViewById(R.id.v9);

        v1.setOnClickListener(v -> {
            // A new bitmap is decoded on every tap, so two taps of one symbol add two separate
            // decals.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_1);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v2.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_2);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v3.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_3);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v4.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_4);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v5.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_5);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v6.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_6);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v7.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_7);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v8.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_8);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
        v9.setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_symbol_9);
            mDvLayout.addDecal(bitmap, mSvLayout, mRlPaint);
            popupWindow.dismiss();
        });
    }


    /**
     * 播放
     * (1)、播放网络音频
     * (2)、从断点处播放音频
     */
    final void startPlay(final String audioPath, final int playPosition) {
        // An empty path is reported through stopAnim, which shows the "audio expired" toast and
        // resets the button without touching the player.
        if(TextUtils.isEmpty(audioPath)){
            stopAnim();
        }else {
            this.playing = true;
            // The URL is encoded in two passes and kept in audioPath, and only that encoded form
            // is given to the player.
            String encoded = CommonUtils.encodeUrlSpaces(audioPath);
            this.audioPath = encoded;
            this.audioPath = CommonUtils.encodeSpecialChars(encoded);
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                boolean playing = false;
                // isPlaying throws on a player in the error or released state; such a player is
                // released and replaced, so the reset below works on a usable instance.
                try {
                    playing = mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    mediaPlayer.release();
                    this.mediaPlayer = null;
                    this.mediaPlayer = new MediaPlayer();
                }

                // A player that is still sounding is stopped before reset so the new source starts
                // cleanly.
                if (playing) {
                    this.mediaPlayer.stop();
                }
            }

            try {
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                }

                // reset is needed before setDataSource on a reused player; prepareAsync returns at
                // once and the listeners below handle the rest.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(this.audioPath);
                this.mediaPlayer.setVolume(1.0F, 1.0F);
                this.mediaPlayer.prepareAsync();
                // Returning true marks the error as handled, so the completion listener does not
                // also run for a failed source.
                this.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    // Only this exact what and extra pair is treated as an expired file; every
                    // other error tries a local copy.
                    if (what == 1 && extra == -1005) {
                        this.stopAnim();
                        return true;
                    } else {
                        this.voiceDir = getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                    }

                    File voiceDownloadDir = new File(this.voiceDir);
                    if (!voiceDownloadDir.exists()) {
                        voiceDownloadDir.mkdirs();
                    }

                    // The local name joins the stored userId with the current time in
                    // milliseconds, so each error builds a new file name under voice/download.
                    this.clickAudioPath = this.voiceDir + SharedPreferencesUtil.getString2(this, "userId") + System.currentTimeMillis() + "clickAudio.mp3";

                    File clickAudioFile = new File(this.clickAudioPath);
                    // An existing non-empty file is played from 0 by calling startPlay again, an
                    // existing empty file counts as expired, and a missing file is downloaded from
                    // the unencoded audioPath argument, with DrawDownloadCallback told where it
                    // was saved.
                    if (clickAudioFile.exists()) {
                        if (clickAudioFile.length() != 0L) {
                            this.startPlay(this.clickAudioPath, 0);
                        } else {
                            this.stopAnim();
                        }
                    } else {
                        (new HttpUtils()).download(audioPath, this.clickAudioPath, true, true, new DrawDownloadCallback(this));
                    }

                    return true;
                });
                // Runs once the source is ready; the progress updater is first posted 200 ms later
                // through playbackHandler, which pause and completion clear.
                this.mediaPlayer.setOnPreparedListener(mp -> {
                    this.playbackHandler.postDelayed(new DrawProgressUpdater(this), 200L);
                    // The seek bar range and time labels are set only on a fresh start from
                    // position 0; a resume keeps the values already shown.
                    if (playPosition == 0) {
                        int allTime = this.mediaPlayer.getDuration();
                        int currentTime = this.mediaPlayer.getCurrentPosition();
                        this.mSeekbar.setMax(allTime);
                        this.mSeekbar.setProgress(currentTime);
                        this.mTvTotalTime.setText("" + this.formatTime(allTime));
                        this.mTvPlayTime.setText("" + this.formatTime(currentTime));
                    }

                    // The seek listener is attached only after preparation, so dragging the bar
                    // cannot seek a player that is not yet ready.
                    this.mSeekbar.setOnSeekBarChangeListener(new DrawSeekListener(this));
                    this.mediaPlayer.seekTo(playPosition);
                    this.mediaPlayer.start();
                });
                // After a full play the bar, the time label, the icon, playing and playPosition
                // all return to the start, so the next tap on play begins from 0.
                this.mediaPlayer.setOnCompletionListener(mp -> {
                    this.playbackHandler.removeCallbacksAndMessages(null);
                    this.mSeekbar.setProgress(0);
                    this.mTvPlayTime.setText("00:00");
                    this.mIvPlay.setImageResource(R.mipmap.icon_draw_play_n);
                    this.playing = false;
                    this.playPosition = 0;
                });
            } catch (IOException e) {
                // A failing setDataSource resets and releases the player here; the field still
                // refers to it afterwards.
                e.printStackTrace();
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            }
        }
    }

    /**
     * Starts a new voice recording into a fixed file for this lesson detail and switches the
     * bottom bar to the recording view.
     */
    private void startRecorder() {
        // The flag is set before any I/O so that play taps are refused during setup; it is cleared
        // in the catch if setup fails.
        recording = true;
        try {
            // The path is the cache's voice folder plus the joined ids and ".mp3"; for example
            // "u1", 12 and 3 give voice/u1123.mp3, so recording again reuses the same file.
            recordFile = new File(getExternalCacheDir() + "/voice/" + userId + lessonId + lessonDetailId + ".mp3");
            if (!recordFile.getParentFile().exists()) {
                recordFile.getParentFile().mkdirs();
            }
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            recorder = new AudioRecorder(recordFile);
            // The finish callback posts through handler so its view changes run on the main
            // thread; it hides the recording bar and offers "record again".
            recorder.setOnFinishListener(new AudioRecorder.OnFinishListener() {
                @Override
                public void onFinish() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRlBottom.setVisibility(View.GONE);
                            mTvRecordAgain.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            // The recording view is shown only after start returns; an IOException before this
            // point leaves the views unchanged.
            recorder.start();
            mRlBottom.setVisibility(View.VISIBLE);
            mVoicLine.setVisibility(View.VISIBLE);
            mIvRecord.setVisibility(View.GONE);
            mTvRecordAgain.setVisibility(View.GONE);
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing both fields lets the next record tap try again, but recordFile keeps the
            // path set above.
            recording = false;
            recorder = null;
        }
    }

    /**
     * Shared reset for failed or missing audio: it shows the "audio file expired" toast, restores
     * the play icon and clears playing.
     */
    final void stopAnim() {
        Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
        this.mIvPlay.setImageResource(R.mipmap.icon_draw_play_n);
        this.playing = false;
    }

    /**
     * Stops and drops the recorder but keeps recordFile, so a later submit still uploads what was
     * recorded.
     */
    private void stopRecording() {
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * Uploads a file through OssUploader; this same call carries both the recording and the
     * screenshot. isFinish false marks the first upload (audio), whose success stores the URL and
     * starts the capture; true marks the second (image), whose success posts the event and closes
     * the screen.
     */
    private void uploadFile(File file, boolean isFinish) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }

        // The multipart part built here is not passed on; the upload takes the File directly.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file).compose(ApiClient.examApiService)
                .subscribe(new io.reactivex.Observer<com.ly.seventeen_shuoba.bean.NoVipBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(com.ly.seventeen_shuoba.bean.NoVipBean bean) {
                        // For the final upload the dialog is closed before the result is checked;
                        // on the audio step it stays open for the capture and image upload that
                        // follow.
                        if (isFinish && loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // A null bean, a non-zero code or an empty URL all count as failure: the
                        // chain stops with a toast, and for the audio step the screenshot is never
                        // taken.
                        if (bean == null || bean.getCode() != 0 || TextUtils.isEmpty(bean.getData())) {
                            Toast.makeText(DrawHorizontalActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }

                        // The image URL is the event's first value and the audio URL from the
                        // first step is its second; finish follows so the screen closes only after
                        // a full upload.
                        if (isFinish) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DrawHorizontalEvent(bean.getData(),uploadedUrl));
                            finish();
                        } else {
                            // Stored before capturing so the final upload's event can carry it.
                            uploadedUrl = bean.getData();
                            try {
                                // The decal selection is cleared and redrawn before capture so no
                                // selection frame appears in the image; the capture path matches
                                // the commit handler's direct path.
                                mDvLayout.clearSelection();
                                mDvLayout.invalidate();
                                if (TextUtils.equals("33", type)) {
                                    Bitmap bitmap = captureScrollView(mSvLayout);
                                    if (bitmap != null) {
                                        onSaveBitmap(bitmap);
                                    }
                                } else {
                                    Bitmap bitmap = getBitmap(mRlPaint);
                                    if (bitmap != null) {
                                        onSaveBitmap(bitmap);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                Toast.makeText(DrawHorizontalActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error ends the chain at either step with a network toast;
                        // the screen stays open and nothing is posted.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(DrawHorizontalActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }




    /**
     * Formats milliseconds as mm:ss from whole seconds; days and hours are subtracted out and not
     * shown. For example 125000 gives min 2 and s 5, so "02:05", and 3725000 (1 h 2 min 5 s) also
     * gives "02:05".
     */
    public String formatTime(long msTime) {
        long day = msTime / 1000 / 60 / 60 / 24;
        long hour = (msTime / 1000 / 60 / 60 - day * 24);
        long min = ((msTime / 1000 / 60) - day * 24 * 60 - hour * 60);
        long s = (msTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Minutes below 10 get a leading zero and seconds are always two digits; 45 minutes gives
        // "45:00".
        if (min < 10) {
            return "0" + min+":"+(s < 10 ? "0" + s : "" + s);
        } else {
            return min+":"+(s < 10 ? "0" + s : "" + s);
        }
    }

    @Override
    protected View getSuccView() {
        // The layout is inflated without a parent; the base class places this view.
        return LayoutInflater.from(this).inflate(R.layout.activity_draw_horizontal_new_layout, null, false);
    }

    @Override
    protected void initView() {
        // The stored userId is read here because the file names and the upload steps need it.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBar(this, true);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent intent = getIntent();
        String pic = intent.getStringExtra("pic");
        questionAudioUrl = intent.getStringExtra("questionAudio");
        type = intent.getStringExtra("type");
        lessonId = intent.getIntExtra("lessonId",0);
        lessonDetailId = intent.getIntExtra("lessonDetailId",0);
        toStudentLessonDetailId = intent.getIntExtra("toStudentLessonDetailId",0);
        questionId = intent.getIntExtra("questionId", 0);
        toStudentId = intent.getStringExtra("toStudentId");
        // Text mode hides the picture, shows the text, starts in drag mode so the answer can be
        // scrolled, and fetches content, leaving the state layout to the fetch callbacks.
        if (TextUtils.equals("33", type)) {
            mIvCanvasImg.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            updateToolTabs(4);
            loadWritingContent();
        } else {
            mStateLayout.showSuccessView();
            // Picture mode shows the success view at once, loads the picture URL as a bitmap
            // through Glide and starts with the pen.
            RequestBuilder<Bitmap> bitmap = com.bumptech.glide.Glide.with(this).asBitmap();
            bitmap.load(pic);
            bitmap.into(mIvCanvasImg);
            updateToolTabs(1);
        }
        // The play row is shown only when a question audio URL was passed.
        if (!TextUtils.isEmpty(questionAudioUrl)) {
            mLlPlay.setVisibility(View.VISIBLE);

        } else {
            mLlPlay.setVisibility(View.GONE);
        }
        String toStudentName = intent.getStringExtra("toStudentName");
        if (!TextUtils.isEmpty(toStudentName)) {

            // The peer-review prompt is built around the student name, and the title switches
            // between the peer-review and the creative-drawing text depending on whether a name
            // was passed.
            String text = "请完成对" + toStudentName + "同学的评价";
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF691E"));
            // The span starts after the four-character prefix and ends at 6 plus the name length,
            // so it covers the name and the two characters after it; for a two-character name it
            // colours positions 4 to 8.
            int start = 4;   // "请完成对".length()
            int end = 6 + toStudentName.length();
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDesc.setText(spannableString);
            mTvTitle.setText("生生互评");
        } else {
            mTvTitle.setText("创意画话");
        }

    }

    /**
     * Frees the recorder and player and clears both handlers, so a pending progress update or
     * clickGuard reset cannot run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Retry for a failed load; it always fetches the written answers, whatever the mode.
     */
    @Override
    protected void reLoad() {
        loadWritingContent();
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }


    /**
     * Any ClickEndEvent closes this screen; getEventBusState returns true so the base class can
     * tell this screen wants events.
     */
    @Subscribe
    public void onEvent(ClickEndEvent event) {
        finish();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Set when a recording start is accepted and cleared 1000 ms later through handler, so a
     * second grant callback within that second does not start another recording.
     */
    private boolean clickGuard = false;

    /**
     * One handler for every tool, playback, recording and submit button, chosen by view id.
     */
    @OnClick({R.id.tv_record_again, R.id.iv_record, R.id.tv_commit, R.id.iv_re_play, R.id.tv_canvas_back, R.id.tv_canvas_clear, R.id.tv_canvas_paint, R.id.tv_canvas_symbol, R.id.tv_canvas_pan, R.id.tv_drag, R.id.iv_play, R.id.voice_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_drag:
                updateToolTabs(4);
                break;
            case R.id.tv_canvas_back:
                mPalette.undo();
                break;
            case R.id.tv_canvas_clear:
                mPalette.clear();
                break;
            case R.id.tv_canvas_paint:
                // Choosing the pen resets to a black, non-highlight brush before the colour picker
                // opens, so closing the picker without a choice still leaves a black pen.
                updateToolTabs(1);
                mPalette.setHighlightMode(false);
                mPalette.setBrushColor(Color.BLACK);
                showColorPopupWindow();
                break;
            case R.id.tv_canvas_symbol:
                updateToolTabs(2);
                showSymbolPopupWindow();
                break;
            case R.id.tv_canvas_pan:
                // The highlighter shares the pen's touch settings and differs only in palette
                // highlight mode; the brush colour is left as it was.
                updateToolTabs(3);
                mPalette.setHighlightMode(true);
                break;
            case R.id.voice_stop://停止录音
                // Stops only an active recording; a tap while idle does nothing.
                if (recording) {
                    stopRecording();
                }
                break;
            case R.id.iv_play:
                // Acts as a toggle. While playing, it saves the current position, pauses, restores
                // the play icon and stops progress updates; a player in a bad state only logs the
                // error, and the icon and flag are still reset.
                if (playing) {
                    playing = false;
                    try {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                playPosition = mediaPlayer.getCurrentPosition();
                                mediaPlayer.pause();
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    mIvPlay.setImageResource(R.mipmap.icon_draw_play_n);
                    playbackHandler.removeCallbacksAndMessages(null);
                } else {
                    // Resuming is refused during recording; otherwise startPlay rebuilds the
                    // player and seeks to the saved playPosition, which is 0 after completion.
                    if (recording) {
                        Toast.makeText(this, "录音中，请勿播放音频~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(questionAudioUrl)) {
                        startPlay(questionAudioUrl, playPosition);
                        mIvPlay.setImageResource(R.mipmap.icon_draw_play_w);
                    }
                }


                break;
            case R.id.iv_re_play:
                if (recording) {
                    Toast.makeText(this, "录音中，请勿播放音频~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replay restarts a sounding player in place, or starts from 0 when it is paused
                // or stopped; with no player, for example after recording released it, this tap
                // does nothing.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else {
                        startPlay(questionAudioUrl, 0);
                        mIvPlay.setImageResource(R.mipmap.icon_draw_play_w);
                    }

                }
                break;
            case R.id.tv_record_again:
            case R.id.iv_record:
                // Recording needs storage and microphone permission; the explain dialog is shown
                // before the system request, and a permanent denial offers a jump to settings.
                PermissionBuilder recordingRequest = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO);
                recordingRequest.explainReasonBeforeRequest();
                recordingRequest.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音答题。", "去开启", "取消");
                    }
                });
                recordingRequest.onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                });
                recordingRequest.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // A tap during an active recording, or within the clickGuard second, is
                        // ignored.
                        if (!recording) {
                            if (clickGuard) return;
                            if (playing) {
                                if (mediaPlayer != null) {
                                    try {
                                        if (mediaPlayer.isPlaying()) {
                                            playPosition = mediaPlayer.getCurrentPosition();
                                            mediaPlayer.pause();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                playing = false;
                                mIvPlay.setImageResource(R.mipmap.icon_draw_play_n);
                            }
                            // The guard is set only after any playing audio has been paused and
                            // its position saved.
                            clickGuard = true;
                            handler.postDelayed(() -> clickGuard = false, 1000);
                            // The player is stopped, released and set to null before recording, so
                            // the next play creates a new one in startPlay.
                            if (mediaPlayer != null) {
                                try {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            startRecorder();
                        }
                    } else {
                        Toast.makeText(this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.tv_commit:
                // Submitting asks only for storage permission and, once granted, ends any
                // recording first so the file is closed before it is uploaded.
                PermissionBuilder permissionRequest = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);

                permissionRequest.explainReasonBeforeRequest();
                permissionRequest.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便获取作答内容的截图。", "去开启", "取消");
                    }
                });
                permissionRequest.onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启", "取消");
                });
                permissionRequest.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (recording) {
                            stopRecording();
                        }

                        // With a recording the audio goes first and its upload callback takes the
                        // screenshot; without one the screenshot is taken here and uploaded
                        // directly, leaving uploadedUrl empty in the event.
                        if (recordFile != null) {
                            uploadFile(recordFile, false);
                        } else {
                            try {
                                // Like the audio-first path, this clears the decal selection
                                // before capture; an exception only logs, so no toast is shown and
                                // any dialog that is open stays up.
                                mDvLayout.clearSelection();
                                mDvLayout.invalidate();
                                if (TextUtils.equals("33", type)) {
                                    Bitmap bitmap = captureScrollView(mSvLayout);
                                    if (bitmap != null) {
                                        onSaveBitmap(bitmap);
                                    }
                                } else {
                                    Bitmap bitmap = getBitmap(mRlPaint);
                                    if (bitmap != null) {
                                        onSaveBitmap(bitmap);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        Toast.makeText(this, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }
}
