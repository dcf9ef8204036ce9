package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.PhonemeTable;

import java.util.List;

/**
 * Shows the offline pronunciation evaluation for the current item. When answerRecognise is 1 it
 * shows a single word with per-phoneme coloring. Otherwise it shows a long-text view with word
 * coloring, dimension scores, rhythm feedback and weak-word cards.
 */
public class Type1Fragment extends BaseFragment implements Runnable {
    private ItemDetailBean.ListBean currentItem;
    private NewHomeworkActivity homeworkActivity;
    private OffLineResultBean offlineResult;

    @BindView(R.id.ll_offline_ise_container)
    LinearLayout mLlOfflineIseContainer;
    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.tv_phonogram)
    TextView mTvPhonogram;
    @BindView(R.id.tv_offline_long_content)
    TextView mTvOfflineLongContent;
    @BindView(R.id.ll_multi_dimension_list)
    LinearLayout mLlMultiDimensionList;
    // 音素测评卡片
    @BindView(R.id.ll_phonemes_list)
    LinearLayout mLlPhonemesList;

    // 声调分析
    @BindView(R.id.ll_intonation_list)
    LinearLayout mLlIntonationList;

    // AI矫正指导
    @BindView(R.id.ll_ai_correction_container)
    LinearLayout mLlAiCorrectionContainer;
    @BindView(R.id.tv_ai_correction_desc)
    TextView mTvAiCorrectionDesc;

    // 声调分析整体容器
    @BindView(R.id.ll_intonation_container)
    LinearLayout mLlIntonationContainer;

    // 系统重点提醒容器与列表
    @BindView(R.id.ll_weak_words_container)
    LinearLayout mLlWeakWordsContainer;
    @BindView(R.id.ll_weak_words_list)
    LinearLayout mLlWeakWordsList;

    /**
     * Rebuilds the result views from offlineResult and currentItem. answerRecognise selects the
     * layout.
     */
    private void showResult(int answerRecognise) {
        // Nothing is touched unless scoring is enabled, the item has JSON and the result has at
        // least one detail. Otherwise the views keep whatever they showed before.
        if (homeworkActivity.isIseEnabled && currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject) && offlineResult != null && offlineResult.result != null && offlineResult.result.details != null && !offlineResult.result.details.isEmpty()) {
            OffLineResultBean.ResultBean.DetailsBean firstDetail = offlineResult.result.details.get(0);
            String originalResultText = currentItem.getAnswerContent();

            if (answerRecognise == 1) {
                TextView tvTopScore = (TextView) mLlOfflineIseContainer.findViewWithTag("topScore");
                if (tvTopScore != null) tvTopScore.setVisibility(View.GONE);

                if (firstDetail.phone != null && !firstDetail.phone.isEmpty()) {
                    // Word mode reads only the first detail. Its text is what the phoneme
                    // positions index into.
                    String word = firstDetail.charX;
                    SpannableStringBuilder spannable = new SpannableStringBuilder(word);
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        if (!TextUtils.isEmpty(phoneBean.phid)) {
                            String[] indexesArr = phoneBean.phid.split("_");
                            for (String idxStr : indexesArr) {
                                try {
                                    // phid holds 1-based character positions joined by "_", so
                                    // "2_3" colors characters 1 and 2 of the word (0-based). A
                                    // position outside the word is skipped, and a part that is not
                                    // a number is logged and skipped, so one bad part does not
                                    // stop the rest.
                                    int charIdx = Integer.parseInt(idxStr) - 1;
                                    if (charIdx >= 0 && charIdx < word.length()) {
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(phColor)), charIdx, charIdx + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                } catch (NumberFormatException e) { e.printStackTrace(); }
                            }
                        }
                    }
                    mTvShortContent.setText(spannable);

                    // 2. 设置音标颜色
                    SpannableStringBuilder spannablePh = new SpannableStringBuilder("[");
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        
                        String phText = phoneBean.charX;
                        PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(phoneBean.charX);
                        if (info != null && info.symbol != null) {
                            phText = info.symbol.replace("/", "");
                        }
                        
                        // The start is taken before appending, so each span covers only this
                        // phoneme. The leading "[" means the first phoneme starts at 1.
                        int startIdx = spannablePh.length();
                        spannablePh.append(phText);
                        spannablePh.setSpan(new ForegroundColorSpan(Color.parseColor(phColor)), startIdx, spannablePh.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    spannablePh.append("]");
                    mTvPhonogram.setText(spannablePh);
                }

                // Old cards are cleared so a repeated call does not stack a second set of
                // phonemes.
                mLlPhonemesList.removeAllViews();
                
                OffLineResultBean.ResultBean.DetailsBean.PhoneBean lowestScorePhoneme = null;
                
                if (firstDetail.phone != null && !firstDetail.phone.isEmpty()) {
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        
                        // 寻找最差音素
                        if (phoneBean.pherr == 1 || phoneBean.score < 60f) {
                            if (lowestScorePhoneme == null || phoneBean.score < lowestScorePhoneme.score) {
                                lowestScorePhoneme = phoneBean;
                            }
                        }
                        
                        LinearLayout phCard = new LinearLayout(mContext);
                        phCard.setOrientation(LinearLayout.VERTICAL);
                        phCard.setGravity(android.view.Gravity.CENTER);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                                DensityUtil.dp2px(mContext, 50), DensityUtil.dp2px(mContext, 60));
                        cardParams.rightMargin = DensityUtil.dp2px(mContext, 6);
                        phCard.setLayoutParams(cardParams);
                        
                        // The red card style depends on scoreColor returning exactly "#F87171". If
                        // that string changes, the highlight background and bold text no longer
                        // apply.
                        if (phColor.equals("#F87171")) {
                            GradientDrawable cardBg = new GradientDrawable();
                            cardBg.setCornerRadius(DensityUtil.dp2px(mContext, 6));
                            cardBg.setColor(Color.parseColor("#FEF2F2"));
                            cardBg.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#FECACA"));
                            phCard.setBackground(cardBg);
                        }
                        
                        TextView tvSymbol = new TextView(mContext);
                        String displaySymbol = phoneBean.charX;
                        PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(phoneBean.charX);
                        if (info != null && info.symbol != null) {
                            displaySymbol = info.symbol.replace("/", "");
                        }
                        tvSymbol.setText(displaySymbol);
                        tvSymbol.setTextSize(16);
                        if (phColor.equals("#F87171")) {
                            tvSymbol.setTypeface(null, Typeface.BOLD);
                        } else {
                            tvSymbol.setTypeface(null, Typeface.NORMAL);
                        }
                        tvSymbol.setTextColor(Color.parseColor(phColor));
                        tvSymbol.setGravity(android.view.Gravity.CENTER);
                        phCard.addView(tvSymbol);
                        
                        TextView tvScore = new TextView(mContext);
                        // The cast truncates, so 59.9 shows as 59.
                        tvScore.setText(String.valueOf((int)phoneBean.score));
                        tvScore.setTextSize(12);
                        tvScore.setTextColor(Color.parseColor(phColor));
                        tvScore.setGravity(android.view.Gravity.CENTER);
                        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        scoreParams.topMargin = DensityUtil.dp2px(mContext, 4);
                        phCard.addView(tvScore, scoreParams);
                        
                        mLlPhonemesList.addView(phCard);
                    }
                }
                
                // AI矫正指导
                if (lowestScorePhoneme != null) {
                    mLlAiCorrectionContainer.setVisibility(View.VISIBLE);
                    PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(lowestScorePhoneme.charX);
                    if (info != null) {
                        // The symbol is shown here with its slashes, unlike the cards.
                        String advice = String.format("系统检测到该音素发音存在偏差。标准发 %s 音时，%s。建议您%s。", info.symbol, info.mouthShape, info.practiceTip);
                        mTvAiCorrectionDesc.setText(advice);
                    } else {
                        mTvAiCorrectionDesc.setText("系统检测到该音素发音存在偏差，请注意发音口型和舌位。");
                    }
                } else {
                    // The guidance block is hidden when no phoneme is flagged or below 60.
                    mLlAiCorrectionContainer.setVisibility(View.GONE);
                }

            } else {
                TextView tvTopScore = (TextView) mLlOfflineIseContainer.findViewWithTag("topScore");
                if (tvTopScore != null) tvTopScore.setVisibility(View.GONE);

                List<OffLineResultBean.ResultBean.DetailsBean> sections = offlineResult.result.details;
                if (sections != null && !sections.isEmpty()) {
                    // Long mode colors the item's answer text, not the recognized words
                    // themselves.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(originalResultText);
                    // 长文模式下，默认将所有文本设为深灰色，保证非字母标点的可读性
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, originalResultText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    
                    String lowerResult = originalResultText.toLowerCase();
                    // Each match moves the search start past the matched word, so repeated words
                    // map to successive occurrences. In "the cat and the dog", the second "the"
                    // lands at 12, not 0. A word that is not found leaves the start unchanged, so
                    // later words are still searched from the same place.
                    int currentSearchIndex = 0;
                    for (int j = 0; j < offlineResult.result.details.size(); j++) {
                        OffLineResultBean.ResultBean.DetailsBean detail = offlineResult.result.details.get(j);
                        // In modes 3 and 18 each detail groups its words under snt_details, and
                        // those are what get colored. In every other mode the details are the
                        // words themselves.
                        if (answerRecognise != 3 && answerRecognise != 18) {
                            String word = detail.charX;
                            // Passing 0 as the error flag makes the color depend on the score
                            // alone.
                            String wColor = PhonemeTable.scoreColor(detail.score, 0);
                            String lowerWord = word.toLowerCase();
                            // The search runs on the lower-cased copy while spans go on the
                            // original text. This relies on lower-casing keeping the length, so
                            // that indexes line up.
                            int startIdx = lowerResult.indexOf(lowerWord, currentSearchIndex);
                            if (startIdx != -1) {
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(wColor)), startIdx, startIdx + word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                currentSearchIndex = startIdx + word.length();
                            }
                        } else {
                            if (detail.snt_details != null) {
                                for (int m = 0; m < detail.snt_details.size(); m++) {
                                    OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean sntDetail = detail.snt_details.get(m);
                                    String sntWord = sntDetail.charX;
                                    String sntColor = PhonemeTable.scoreColor(sntDetail.score, 0);
                                    String lowerSntWord = sntWord.toLowerCase();
                                    int startIdx = lowerResult.indexOf(lowerSntWord, currentSearchIndex);
                                    if (startIdx != -1) {
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(sntColor)), startIdx, startIdx + sntWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        currentSearchIndex = startIdx + sntWord.length();
                                    }
                                }
                            }
                        }
                    }
                    mTvOfflineLongContent.setText(spannable);
                }

                // 多维度评分
                mLlMultiDimensionList.removeAllViews();
                // Every dimension defaults to 0 so a missing value still draws a bar.
                float fluency = 0f, accuracyScore = 0f;
                float fluencyScore = 0f, integrityScore = offlineResult.result.integrity;
                
                if (offlineResult.result.fluency != null) {
                    // Fluency may arrive either as a number or as a JSON string whose overall
                    // field is the score. Any other type leaves it at 0.
                    if (offlineResult.result.fluency instanceof Number) {
                        fluency = ((Number) offlineResult.result.fluency).floatValue();
                        fluencyScore = fluency;
                    } else if (offlineResult.result.fluency instanceof String) {
                        FluencyBean fluencyBean = new Gson().fromJson((String) offlineResult.result.fluency, FluencyBean.class);
                        fluency = fluencyBean.overall;
                        fluencyScore = fluency;
                    }
                }
                accuracyScore = offlineResult.result.accuracy;
                
                addScoreBar(mLlMultiDimensionList, "完整度", integrityScore, "#34D399");
                addScoreBar(mLlMultiDimensionList, "流利度", fluencyScore, "#60A5FA");
                addScoreBar(mLlMultiDimensionList, "准确度", accuracyScore, "#FB923C");

                // 声调分析
                mLlIntonationList.removeAllViews();
                // Rhythm feedback appears only when the result carries rhythm scores. The whole
                // section is hidden otherwise.
                if (offlineResult.result.rhythm != null) {
                    mLlIntonationContainer.setVisibility(View.VISIBLE);
                    float senseScore = offlineResult.result.rhythm.sense;
                    float toneScore = offlineResult.result.rhythm.tone;
                    
                    String senseGood = "你在长句中的断句自然，节奏把握得很好。";
                    String senseAdvice = "系统检测到你在意群交界处（如标点符号处）没有进行合理的断句，或者出现了异常的碎读，导致句子显得仓促。";
                    addFeedbackCard(mLlIntonationList, "意群分析", senseScore, senseGood, senseAdvice);
                    
                    String toneGood = "你完美处理了句子的升降调，感情饱满。";
                    String toneAdvice = "句末的升降调处理不够明显，听起来像是在平铺直叙，建议模仿原声的语气起伏。";
                    addFeedbackCard(mLlIntonationList, "升降调分析", toneScore, toneGood, toneAdvice);
                } else {
                    mLlIntonationContainer.setVisibility(View.GONE);
                }


                // 系统重点提醒
                mLlWeakWordsList.removeAllViews();
                // cardCount also decides row breaks, card margins and whether the section is
                // visible.
                int cardCount = 0;
                LinearLayout currentRow = null;
                
                if (offlineResult.result.details != null) {
                    // Items are flattened into one list. In modes 3 and 18, the words of every
                    // sentence are listed in order. Those entries carry no phone list, so their
                    // cards get no phoneme description.
                    java.util.List<Object> allItems = new java.util.ArrayList<>();
                    for (int j = 0; j < offlineResult.result.details.size(); j++) {
                        OffLineResultBean.ResultBean.DetailsBean d = offlineResult.result.details.get(j);
                        if (answerRecognise == 3 || answerRecognise == 18) {
                            if (d.snt_details != null) allItems.addAll(d.snt_details);
                        } else {
                            allItems.add(d);
                        }
                    }
                    
                    // At most three cards are built. The scan stops at the third item below 60, so
                    // the cards show the first weak items in text order, not the three lowest
                    // scores.
                    for (int j = 0; j < allItems.size() && cardCount < 3; j++) {
                        Object item = allItems.get(j);
                        float wordScore = 0f;
                        String wordText = "";
                        java.util.List<OffLineResultBean.ResultBean.DetailsBean.PhoneBean> phoneList = null;
                        
                        if (item instanceof OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean) {
                            OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean snt = (OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean) item;
                            wordScore = snt.score;
                            wordText = snt.charX;
                        } else if (item instanceof OffLineResultBean.ResultBean.DetailsBean) {
                            OffLineResultBean.ResultBean.DetailsBean d = (OffLineResultBean.ResultBean.DetailsBean) item;
                            wordScore = d.score;
                            wordText = d.charX;
                            phoneList = d.phone;
                        }
                        
                        // This threshold of 60 matches the one used for the worst phoneme in word
                        // mode.
                        if (wordScore < 60f) {
                            // Cards come two per row, and a new row starts before an odd-numbered
                            // card is counted. Cards 1 and 2 share row 1, and card 3 opens row 2
                            // alone, taking half the width because the weight sum is 2.
                            if (cardCount % 2 == 0) {
                                currentRow = new LinearLayout(mContext);
                                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                                currentRow.setWeightSum(2);
                                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                rowParams.bottomMargin = DensityUtil.dp2px(mContext, 10);
                                currentRow.setLayoutParams(rowParams);
                                mLlWeakWordsList.addView(currentRow);
                            }
                            cardCount++;
                            
                            // The worst phone is the lowest score in the word, whether or not it
                            // was flagged. Ties keep the first.
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean worstPhone = null;
                            if (phoneList != null) {
                                for (OffLineResultBean.ResultBean.DetailsBean.PhoneBean p : phoneList) {
                                    if (worstPhone == null || p.score < worstPhone.score) {
                                        worstPhone = p;
                                    }
                                }
                            }
                            
                            LinearLayout cardLayout = new LinearLayout(mContext);
                            cardLayout.setOrientation(LinearLayout.VERTICAL);
                            GradientDrawable bg = new GradientDrawable();
                            bg.setCornerRadius(DensityUtil.dp2px(mContext, 8));
                            bg.setColor(Color.parseColor("#F9FAFB"));
                            bg.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#F3F4F6"));
                            cardLayout.setBackground(bg);
                            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                            // cardCount has already been incremented here. Odd means the left
                            // card, which gets a right margin; even means the right card, which
                            // gets a left margin. With 5dp each, the cards are 10dp apart.
                            if (cardCount % 2 == 1) {
                                cardParams.rightMargin = DensityUtil.dp2px(mContext, 5);
                            } else {
                                cardParams.leftMargin = DensityUtil.dp2px(mContext, 5);
                            }
                            cardLayout.setLayoutParams(cardParams);
                            cardLayout.setPadding(
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15));
                            
                            RelativeLayout rlHeader = new RelativeLayout(mContext);
                            rlHeader.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            
                            TextView tvW = new TextView(mContext);
                            tvW.setText(wordText);
                            tvW.setTextSize(18);
                            tvW.setTypeface(null, Typeface.BOLD);
                            tvW.setTextColor(Color.parseColor("#111827"));
                            RelativeLayout.LayoutParams rlWParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlWParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlWParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            rlHeader.addView(tvW, rlWParams);
                            
                            TextView tvS = new TextView(mContext);
                            tvS.setText((int)wordScore + "分");
                            tvS.setTextSize(12);
                            tvS.setTextColor(Color.parseColor("#EA580C"));
                            tvS.setPadding(
                                    DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 2),
                                    DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 2));
                            GradientDrawable badgeBg = new GradientDrawable();
                            badgeBg.setCornerRadius(DensityUtil.dp2px(mContext, 4));
                            badgeBg.setColor(Color.parseColor("#FFF7ED"));
                            if (wordScore < 60f) {
                                tvS.setTextColor(Color.parseColor("#EF4444"));
                                badgeBg.setColor(Color.parseColor("#FEF2F2"));
                            }
                            tvS.setBackground(badgeBg);
                            RelativeLayout.LayoutParams rlSParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlSParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rlSParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            rlHeader.addView(tvS, rlSParams);
                            
                            cardLayout.addView(rlHeader);
                            
                            if (worstPhone != null) {
                                TextView tvDesc = new TextView(mContext);
                                tvDesc.setTextSize(12);
                                tvDesc.setTextColor(Color.parseColor("#6B7280"));
                                tvDesc.setLineSpacing(DensityUtil.dp2px(mContext, 2), 1.0f);
                                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                descParams.topMargin = DensityUtil.dp2px(mContext, 12);
                                
                                String descContent = "";
                                PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(worstPhone.charX);
                                // A phoneme score below 30 is labeled as a fatal error. Anything
                                // from 30 up is labeled as a main loss of points.
                                String errorPrefix = worstPhone.score < 30f ? "致命错误：" : "主要失分：";
                                if (info != null) {
                                    String symbol = info.symbol.replace("/", "");
                                    descContent = String.format("%s/%s/ %s发音不够饱满 (%d分)", errorPrefix, symbol, info.category, (int)worstPhone.score);
                                    if (worstPhone.score < 30f) {
                                        descContent = String.format("%s/%s/ %s发音严重偏离 (%d分)", errorPrefix, symbol, info.category, (int)worstPhone.score);
                                    }

                                } else {
                                    descContent = String.format("%s音素 %s 得分偏低 (%d分)", errorPrefix, worstPhone.charX, (int)worstPhone.score);
                                }
                                
                                SpannableStringBuilder ssb = new SpannableStringBuilder(descContent);
                                // Only the first pair of slashes is highlighted, which is the
                                // "/symbol/" part. The fallback text has no slashes of its own, so
                                // it gets no highlight unless the phoneme text holds two.
                                int slashIndex1 = descContent.indexOf("/");
                                int slashIndex2 = descContent.indexOf("/", slashIndex1 + 1);
                                if (slashIndex1 != -1 && slashIndex2 != -1) {
                                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF4444")), slashIndex1, slashIndex2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ssb.setSpan(new StyleSpan(Typeface.BOLD), slashIndex1, slashIndex2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                tvDesc.setText(ssb);
                                
                                cardLayout.addView(tvDesc, descParams);
                            }
                            // A row always exists by now, because the first card counted opens
                            // one.
                            if (currentRow != null) {
                                currentRow.addView(cardLayout);
                            }
                        }
                    }
                }
                // The section is shown only when at least one item scored below 60.
                mLlWeakWordsContainer.setVisibility(cardCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

}
