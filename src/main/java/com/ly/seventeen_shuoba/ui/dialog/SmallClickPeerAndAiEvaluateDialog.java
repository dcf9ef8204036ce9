/*
 * Shows a centered dialog with up to two tabs of evaluations for one student and lesson detail.
 * The peer tab lists classmates' evaluations, which may include audio. The AI tab shows a Markdown
 * comment, a total score and a radar chart drawn in a WebView. initViews reads the arguments,
 * builds the list adapter, selects the starting tab and starts one network fetch. The response
 * fills the shared lists and aiEvaluate, and refreshViews then redraws whichever tab is active.
 * Audio plays through a single reused MediaPlayer: playingIndex and peerTab locate the playing
 * row, and a Handler loop updates that row's progress until stopPlayback or onDestroy stops it.
 */
package com.ly.seventeen_shuoba.ui.dialog;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.PeerAndAiEvaluateResponseBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.EvaluateAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmallClickPeerAndAiEvaluateDialog extends BaseDialogFragment {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_evaluate_title)
    TextView tvEvaluateTitle;
    @BindView(R.id.tv_tab_peer)
    TextView tvTabPeer;
    @BindView(R.id.tv_tab_ai)
    TextView tvTabAi;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_ai_report_container)
    View llAiReportContainer;
    @BindView(R.id.web_radar_chart)
    WebView webRadarChart;
    @BindView(R.id.ll_report_score_container)
    LinearLayout mLlReportScoreContainer;
    @BindView(R.id.tv_ai_report_comment)
    TextView tvAiReportComment;

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_peer_ai_evaluate;
    }

    @BindView(R.id.tv_report_score)
    TextView tvReportScore;

    /**
     * Read only in initViews, where the value 33 switches the dialog to the AI tab alone.
     */
    private int questionType;
    private EvaluateAdapter adapter;
    private String studentId;
    private int lessonDetailId;
    private MediaPlayer mediaPlayer;
    /**
     * Starts at 3 and is passed to the adapter as its display mode. It is replaced by
     * PeerScaleInfo.ScoreType only when the response carries peer details.
     */
    private int scoreType = 3;
    private PeerAndAiEvaluateResponseBean.AiEvaluateBean aiEvaluate;

    /**
     * These lists are owned by the dialog and are cleared and refilled in place. The adapter
     * therefore keeps pointing at the same peerItems and peerDetails instances.
     */
    private List<EvaluateAdapter.EvaluateItem> peerItems = new ArrayList<>();
    private List<EvaluateAdapter.EvaluateItem> aiItems = new ArrayList<>();
    private List<EvaluateBean.DetailsBean> peerDetails = new ArrayList<>();
    private List<EvaluateBean.DetailsBean> detailBuffer = new ArrayList<>();
    /**
     * Selects both the visible tab and the list that playback and progress look up by
     * playingIndex.
     */
    private boolean peerTab = true;
    /**
     * -1 means nothing is playing. Any other value is a position in the list chosen by peerTab.
     */
    private int playingIndex = -1;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the dialog, and
     * progressUpdater runs on that thread.
     */
    private Handler handler = new Handler();

    // Polls the playback position every 100 ms to update the playing item's progress and time
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules itself only inside this branch, so it ends once playback stops
            // or playingIndex returns to -1.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && playingIndex != -1) {
                List<EvaluateAdapter.EvaluateItem> list = peerTab ? peerItems : aiItems;
                if (playingIndex < list.size()) {
                    EvaluateAdapter.EvaluateItem item = list.get(playingIndex);
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    // A duration that is not positive skips the update, which also avoids dividing
                    // by zero.
                    if (duration > 0) {
                        // Progress is an integer percentage: 4500 ms into an 18000 ms clip gives
                        // 4500 * 100 / 18000 = 25.
                        item.progress = currentPosition * 100 / duration;
                        int seconds = currentPosition / 1000;
                        // At 75500 ms, seconds is 75, which formats as "01:15".
                        item.timeText = String.format("%02d:%02d", seconds / 60, seconds % 60);
                        adapter.notifyDataSetChanged();
                    }
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The values go into the fragment's argument Bundle so they outlive recreation, and initViews
     * reads them back.
     */
    public static SmallClickPeerAndAiEvaluateDialog newInstance(String studentId, int lessonDetailId, int questionType) {
        SmallClickPeerAndAiEvaluateDialog dialog = new SmallClickPeerAndAiEvaluateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putInt("lessonDetailId", lessonDetailId);
        bundle.putInt("questionType", questionType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no arguments the fields keep their defaults: a null studentId and zero ids. The
        // type then is not 33, so both tabs show.
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            lessonDetailId = getArguments().getInt("lessonDetailId");
            questionType = getArguments().getInt("questionType");
        }
        // The adapter is built before any data arrives, with the empty peerItems and the default
        // scoreType. refreshViews later pushes the real details and display mode.
        adapter = new EvaluateAdapter(R.layout.item_teacher_evaluate, peerItems, peerDetails, scoreType);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEvaluate.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's audio area starts or stops playback, and position indexes the
                // list of the current tab.
                if (view.getId() == R.id.ll_audio) {
                    playAudio(position);
                }
            }
        });

        // Type 33 hides the peer tab, removes the AI tab's left margin so it sits at the start,
        // and opens on the AI tab.
        boolean aiOnly = questionType == 33;
        tvTabPeer.setVisibility(aiOnly ? View.GONE : View.VISIBLE);
        tvEvaluateTitle.setText(aiOnly ? "AI评价" : "互评与AI评价");
        if (aiOnly) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tvTabAi.getLayoutParams();
            param.leftMargin = 0;
            tvTabAi.setLayoutParams(param);
        }
        // The tab is selected before the fetch, so it first renders empty and is redrawn when the
        // response arrives.
        switchTab(!aiOnly);

        fetchData();
    }

    @OnClick({R.id.tv_close, R.id.tv_tab_peer, R.id.tv_tab_ai})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_tab_peer:
                switchTab(true);
                break;
            case R.id.tv_tab_ai:
                switchTab(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed first, so progressUpdater cannot run against a player that
        // is about to be released. Errors from a player in a bad state are caught and printed.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchData() {
        sSharedApi.getStudentComments(studentId, lessonDetailId).compose(RxSchedulers.applySchedulers(null)).subscribe(new ActivitySubscriber<PeerAndAiEvaluateResponseBean>(null) {
            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Toast.makeText(mActivity, "获取评价失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(PeerAndAiEvaluateResponseBean bean) {
                // Code 0 is treated as success. Any other code shows the server's Message, and a
                // null bean shows a fixed failure text.
                if (bean != null && bean.Code == 0) {
                    applyEvaluateResponse(bean);
                } else {
                    Toast.makeText(mActivity, bean != null ? bean.Message : "获取评价失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void applyEvaluateResponse(PeerAndAiEvaluateResponseBean bean) {
        // All four lists are emptied first, so a repeated fetch replaces entries instead of
        // appending them. aiEvaluate is kept from an earlier response if the new one lacks it.
        peerItems.clear();
        peerDetails.clear();
        aiItems.clear();
        detailBuffer.clear();
        if (bean.Data != null) {
            if (bean.Data.PeerScaleInfo != null && bean.Data.PeerScaleInfo.Details != null) {
                peerDetails.addAll(bean.Data.PeerScaleInfo.Details);
                // scoreType changes only when Details is present. Otherwise the default of 3 or
                // the last value stays.
                scoreType = bean.Data.PeerScaleInfo.ScoreType;
            }
            if (bean.Data.Evaluates != null) {
                for (PeerAndAiEvaluateResponseBean.EvaluateItem evaluate : bean.Data.Evaluates) {
                    EvaluateAdapter.EvaluateItem item = new EvaluateAdapter.EvaluateItem();
                    // An empty student name falls back to a fixed placeholder title.
                    item.title = TextUtils.isEmpty(evaluate.StudentName) ? "同学" : evaluate.StudentName;
                    item.answers = evaluate.EvaluateText;
                    item.remark = evaluate.EvaluateMessage;
                    item.audioUrl = evaluate.EvaluateAudio;
                    item.subtitle = evaluate.EvaluateAsr;
                    // durationSeconds starts at 0. While the row plays, the shown time comes from
                    // progressUpdater.
                    item.durationSeconds = 0;
                    peerItems.add(item);
                }
            }
        }
        if (bean.Data != null && bean.Data.AiEvaluate != null) {
            aiEvaluate = bean.Data.AiEvaluate;
        }
        refreshViews();
    }

    private void refreshViews() {
        // The peer tab shows the list and its title and hides the AI report. The AI tab does the
        // opposite and re-renders the report on every switch.
        if (peerTab) {
            tvListTitle.setVisibility(View.VISIBLE);
            rvEvaluate.setVisibility(View.VISIBLE);
            llAiReportContainer.setVisibility(View.GONE);
            // The same list instance is handed back, along with the details and the latest
            // scoreType, so the rows reflect the newest response.
            adapter.setNewData(peerItems);
            adapter.setDetails(peerDetails);
            adapter.setDisplayMode(scoreType);
        } else {
            tvListTitle.setVisibility(View.GONE);
            rvEvaluate.setVisibility(View.GONE);
            llAiReportContainer.setVisibility(View.VISIBLE);
            renderAiReport();
        }
    }

    private void switchTab(boolean peer) {
        // Playback stops before peerTab changes, so the playing item is reset in the list it came
        // from.
        stopPlayback();
        peerTab = peer;
        if (peer) {
            tvTabPeer.setBackgroundResource(R.drawable.bg_corners_fff7f0_4);
            tvTabPeer.setTextColor(Color.parseColor("#FF6600"));
            tvTabAi.setBackgroundResource(R.drawable.bg_corners_f2f5f9_4);
            tvTabAi.setTextColor(Color.parseColor("#8F96A6"));
        } else {
            tvTabAi.setBackgroundResource(R.drawable.bg_corners_fff7f0_4);
            tvTabAi.setTextColor(Color.parseColor("#FF6600"));
            tvTabPeer.setBackgroundResource(R.drawable.bg_corners_f2f5f9_4);
            tvTabPeer.setTextColor(Color.parseColor("#8F96A6"));
        }
        refreshViews();
    }

    private void renderAiReport() {
        // Nothing renders until a response with AiEvaluate arrives. The refresh after that
        // response fills the report if the AI tab is active.
        if (aiEvaluate == null) return;

        // In Markdown a single newline joins lines into one paragraph, and two trailing spaces
        // force a break. "a\nb" becomes "a  \nb" and shows on two lines.
        io.noties.markwon.Markwon.create(mActivity).setMarkdown(tvAiReportComment, aiEvaluate.Comment != null ? aiEvaluate.Comment.replace("\n", "  \n") : "");

        if (aiEvaluate.Dimensions != null && !aiEvaluate.Dimensions.isEmpty()) {
            webRadarChart.setVisibility(View.VISIBLE);
            webRadarChart.getSettings().setJavaScriptEnabled(true);
            webRadarChart.setBackgroundColor(Color.TRANSPARENT);

            // The total is the sum of all dimension scores, and "#.#" drops a zero decimal: scores
            // of 8.5, 9 and 7 show "24.5", while 24.0 shows "24". The score text is only set when
            // dimensions exist.
            double totalScore = 0;
            for (PeerAndAiEvaluateResponseBean.AiDimension dim : aiEvaluate.Dimensions) {
                totalScore += dim.Score;
            }
            DecimalFormat df = new DecimalFormat("#.#");
            tvReportScore.setText(df.format(totalScore));

            try {
                JSONArray indicatorArr = new JSONArray();
                JSONArray dataArr = new JSONArray();
                for (PeerAndAiEvaluateResponseBean.AiDimension dim : aiEvaluate.Dimensions) {
                    JSONObject indicator = new JSONObject();
                    indicator.put("name", dim.Name);
                    // A TotalScore that is not positive falls back to 100, so every axis still has
                    // a range.
                    indicator.put("max", dim.TotalScore > 0 ? dim.TotalScore : 100);
                    indicatorArr.put(indicator);
                    dataArr.put(dim.Score);
                }

                // The indicator and value arrays are spliced in as JSON literals built in the same
                // loop, so the i-th value plots on the i-th axis. Axis names longer than five
                // characters are cut to five and followed by "...". The chart script is loaded
                // from the app's assets.
                String html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <meta charset=\"utf-8\">\n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                        "    <script src=\"file:///android_asset/echarts.min.js\"></script>\n" +
                        "    <style>\n" +
                        "        html, body { margin: 0; padding: 0; width: 100%; height: 100%; overflow: hidden; background-color: transparent; }\n" +
                        "        #main { width: 100%; height: 100%; padding-top: 10px; }\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "    <div id=\"main\"></div>\n" +
                        "    <script>\n" +
                        "        var myChart = echarts.init(document.getElementById('main'));\n" +
                        "        var option = {\n" +
                        "            radar: {\n" +
                        "                indicator: " + indicatorArr.toString() + ",\n" +
                        "                radius: '52%',\n" +
                        "                axisNameGap: 8,\n" +
                        "                splitNumber: 5,\n" +
                        "                axisName: {\n" +
                        "                    color: '#333333',\n" +
                        "                    fontSize: 18,\n" +
                        "                    lineHeight: 21,\n" +
                        "                    formatter: function (value) {\n" +
                        "                        return value.length > 5 ? value.substring(0, 5) + '...' : value;\n" +
                        "                    }\n" +
                        "                },\n" +
                        "                splitArea: {\n" +
                        "                    areaStyle: {\n" +
                        "                        color: ['#FFFFFF', '#F7F7F7']\n" +
                        "                    }\n" +
                        "                },\n" +
                        "                axisLine: {\n" +
                        "                    lineStyle: {\n" +
                        "                        color: 'rgba(238, 238, 238, 1)'\n" +
                        "                    }\n" +
                        "                },\n" +
                        "                splitLine: {\n" +
                        "                    lineStyle: {\n" +
                        "                        color: 'rgba(238, 238, 238, 1)'\n" +
                        "                    }\n" +
                        "                }\n" +
                        "            },\n" +
                        "            series: [{\n" +
                        "                type: 'radar',\n" +
                        "                data: [{\n" +
                        "                    value: " + dataArr.toString() + ",\n" +
                        "                    name: '得分',\n" +
                        "                    areaStyle: { color: 'rgba(76, 132, 255, 0.3)' },\n" +
                        "                    lineStyle: { color: '#4C84FF', width: 1.5 },\n" +
                        "                    itemStyle: { color: '#4C84FF' }\n" +
                        "                }]\n" +
                        "            }]\n" +
                        "        };\n" +
                        "        myChart.setOption(option);\n" +
                        "    </script>\n" +
                        "</body>\n" +
                        "</html>";

                webRadarChart.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webRadarChart.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the row that is already playing stops it. Any other row stops current playback,
     * marks itself playing at "00:00" and reuses the one player. Positions out of range and rows
     * without an audio URL are ignored.
     */
    private void playAudio(int position) {
        List<EvaluateAdapter.EvaluateItem> list = peerTab ? peerItems : aiItems;
        if (position >= list.size()) return;
        EvaluateAdapter.EvaluateItem itemData = list.get(position);
        if (TextUtils.isEmpty(itemData.audioUrl)) return;

        if (playingIndex == position && itemData.playing) {
            stopPlayback();
            return;
        }

        stopPlayback();

        playingIndex = position;
        itemData.playing = true;
        itemData.progress = 0;
        itemData.timeText = "00:00";
        adapter.notifyDataSetChanged();

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(itemData.audioUrl);
            // Preparation runs asynchronously, and playback plus the progress loop begin only in
            // onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    handler.post(progressUpdater);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the row goes back to 0 progress and "00:00", and the player is
                    // reset for reuse.
                    stopPlayback();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayback();
                    Toast.makeText(mActivity, "播放失败", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
        } catch (Exception e) {
            // Failures from setDataSource or the player setup land here, and the row is reset the
            // same way as on an error.
            e.printStackTrace();
            stopPlayback();
            Toast.makeText(mActivity, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopPlayback() {
        // The player is reset but not released, so the next playAudio can reuse it; only onDestroy
        // releases it. With no player and playingIndex at -1, this only removes the pending
        // progress callback.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The row is cleared only if its index still fits the current list. playingIndex returns
        // to -1 in either case.
        if (playingIndex != -1) {
            List<EvaluateAdapter.EvaluateItem> list = peerTab ? peerItems : aiItems;
            if (playingIndex < list.size()) {
                EvaluateAdapter.EvaluateItem item = list.get(playingIndex);
                item.playing = false;
                item.progress = 0;
                item.timeText = "00:00";
                adapter.notifyDataSetChanged();
            }
            playingIndex = -1;
        }
    }
}
