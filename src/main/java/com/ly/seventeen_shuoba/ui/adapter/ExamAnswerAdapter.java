/*
 * Renders each sub-question's right answer, with wrongly read words colored red. For question type
 * 6 it instead shows a bracketed syllable line, with wrong syllables in red. Both red-range maps
 * are filled by parsing the data bean's bing string JSON with fastjson. parseWordInfo maps offsets
 * in the answer, and parseBingSyllableString maps offsets in the built syllable line. Each map
 * stores a start offset and a length. The maps and spans are fields reused across binds, so
 * convert resets them before each use. Two option images per row are highlighted by
 * setSelectedPosition, which stores the chosen row and option and then redraws every row.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.List;

public class ExamAnswerAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {
    /**
     * The row compared against getLayoutPosition. It holds the caller's value plus one.
     */
    private int selectedPosition;
    /**
     * The chosen option in the selected row: 0 greens the left image and 1 greens the right one.
     */
    private int selectedIndex;
    private int questionTypeId;
    private SpannableString rightAnswerSpan;
    private SpannableString bingSpan;
    private String bingText = "";
    /**
     * Maps a red start offset in the answer text to the length of the red range.
     */
    private ArrayMap<Integer, Integer> aWrongSpanMap = new ArrayMap<>();
    private ArrayMap<Integer, Integer> aWrongBingStringMap = new ArrayMap<>();

    public ExamAnswerAdapter(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubQuestionListBean item) {
        // The map is cleared first, so an item with no bing string, or a type 6 item, shows no red
        // carried over from the previous row.
        if (aWrongSpanMap != null) {
            aWrongSpanMap.clear();
        }

        //口形
        ExamCompleteListBean.DataBean dataBean = item.getDataBean();
        if (dataBean != null){
            questionTypeId = dataBean.getQuestionTypeId();
            String bingString = dataBean.getBingString();
            TextView tvbingString = holder.getView(R.id.item_sprcial_bing);
            if (questionTypeId == 6) { //口形题目
                // A missing or empty bing string, or the literal text "null", hides the syllable
                // line.
                if(TextUtils.isEmpty(bingString) || bingString.equals("null")){
                    tvbingString.setVisibility(View.GONE);
                }else{
                    //答案 判断口形对错  需要从aWrongBingStringMap 中取对应的值进行标识
                    bingText = parseBingSyllableString(bingString);
                    bingSpan = new SpannableString(bingText);
                    if (aWrongBingStringMap != null) {
                        for(Integer start: aWrongBingStringMap.keySet()){
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff0000);
                            Integer integer = aWrongBingStringMap.get(start);
                            // Each entry colors the range from start to start + length. For
                            // example, a wrong first syllable "ba" sits after "[" and colors
                            // offsets 1 to 3.
                            bingSpan.setSpan(colorSpan, start, start + integer, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvbingString.setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_sprcial_bing, bingSpan);
                }

            }else {
                String bingString1 = dataBean.getBingString();
                // For types other than 6, the word flags are parsed against the right answer. For
                // type 6 the answer map stays empty, so the answer has no red.
                if(!(TextUtils.isEmpty(bingString1) || bingString1.equals("null"))) //口形不为null, 才解析
                    parseWordInfo(bingString1, item.getRightAnswer());
            }
        }

        //答案 判断对错  需要从aWrongSpanMap 中取对应的值进行标识
        String content = item.getRightAnswer();
        rightAnswerSpan = new SpannableString(content);

        if (aWrongSpanMap != null) {
            for (Integer start : aWrongSpanMap.keySet()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff0000);
                Integer integer = aWrongSpanMap.get(start);
                rightAnswerSpan.setSpan(colorSpan, start, start + integer, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 动态修改答案显示最大宽度
        TextView tv_content = (TextView) holder.getView(R.id.item_exam_answer_tv);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_exam_answer_layout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The answer width is capped at about 70.7% of the screen width. For example, 1080px
        // allows 763px.
        tv_content.setMaxWidth((int) (screenWidth *0.70666665f));//重新设置内容文字显示宽度
        tv_content.setText(rightAnswerSpan);

        //重新设置答案背景图片 及结果
        int position = holder.getLayoutPosition();
        holder.addOnClickListener(R.id.item_exam_answer_iv_left_grey);
        holder.addOnClickListener(R.id.item_exam_answer_iv_right_grey);
        ImageView iv_right = (ImageView) holder.getView(R.id.item_exam_answer_iv_left_grey);
        ImageView iv_wrong = (ImageView) holder.getView(R.id.item_exam_answer_iv_right_grey);

        if (selectedPosition == position) {
            if (selectedIndex == 0) {
                iv_right.setImageResource(R.mipmap.icon_option_answer_green);
                iv_wrong.setImageResource(R.mipmap.icon_option_answer);
            } else if (selectedIndex == 1) {
                iv_wrong.setImageResource(R.mipmap.icon_option_answer_green);
                iv_right.setImageResource(R.mipmap.icon_option_answer);
            }
        } else {
            iv_right.setImageResource(R.mipmap.icon_option_answer);
            iv_wrong.setImageResource(R.mipmap.icon_option_answer);
        }
    }


    //根据aWordList 解析出content包含的错误词并集合成 ArrayMap
    private void parseWordInfo(String aWordList, String content){
        // A new map replaces the old one, so only the current item's wrong words are kept.
        aWrongSpanMap = new ArrayMap<>();
        JSONArray wordList = null;

        // The lowercased copy is cut down as words match, so each word is searched only after the
        // previous match. A repeated word therefore maps to its next occurrence.
        String contentLower = content.toLowerCase();

        try {
            // The input may be a bare JSON array. If it parses to an object, the cast throws, and
            // the array is taken from its "WordList" key instead.
            wordList = (JSONArray) JSON.parse(aWordList);
        } catch (Exception e) {
            JSONObject jsonObject = (JSONObject) JSON.parse(aWordList);
            wordList = (JSONArray) jsonObject.get("WordList");
        }

        if (wordList != null) {
            JSONArray wordArray = wordList;
            String temp = "";
            for (int i = 0; i < wordArray.size(); i++) {
                JSONObject word = (JSONObject) wordArray.get(i);
                boolean tempFlag = (boolean) word.get("flag");
                String word_value = (String) word.get("Word");
                // Both the content and the word are lowercased before matching.
                int indexOf = contentLower.indexOf(word_value.toLowerCase());
                if (indexOf != -1) {
                    if (tempFlag == false) { //错误
                        int realLength = temp.length() + indexOf;
                        aWrongSpanMap.put(realLength, word_value.length());
                    }

                    // The text up to the end of the match moves from the remainder into temp,
                    // which keeps later offsets relative to the full answer.
                    temp = temp + contentLower.substring(0, indexOf + word_value.length());
                    contentLower = contentLower.substring(indexOf + word_value.length(), contentLower.length());

                }

            }
        }

    }

    //根据bingString 解析出需要显示的口形信息并集合成 ArrayMap
    private String parseBingSyllableString(String bingString) {
        aWrongBingStringMap = new ArrayMap<>();
        JSONArray WrongSpanList = null;

        try {
            // As above, the input is either a bare array or an object whose "WordSegmentList"
            // holds the array.
            WrongSpanList = (JSONArray) JSON.parse(bingString);
        } catch (Exception e) {
            JSONObject jsonObject = (JSONObject) JSON.parse(bingString);
            WrongSpanList = (JSONArray) jsonObject.get("WordSegmentList");
        }

        // The line is "[" followed by each segment's syllables joined together, with a space
        // between segments and "]" after the last one. For example, segments [ba, na] and [na]
        // give "[bana na]". An empty list returns only "[".
        String content = "[";
        for (int i = 0; i < WrongSpanList.size(); i++) {
            JSONObject aWordSegmentList = (JSONObject) WrongSpanList.get(i);
            JSONArray syllableList = (JSONArray) aWordSegmentList.get("syllableList");
            for (int k = 0; k < syllableList.size(); k++) {
                JSONObject aSyllableList = (JSONObject) syllableList.get(k);
                String value = (String) aSyllableList.get("syllable");
                boolean flagSyllableList = (boolean) aSyllableList.get("flag");
                // A syllable's start offset is the line's length before that syllable is appended.
                int length = content.length();
                if (flagSyllableList == false) {
                    aWrongBingStringMap.put(length, value.length());
                }

                content = content + value;
            }
            if (i == WrongSpanList.size() - 1) {
                content = content + "]";
            } else {
                content = content + " ";
            }

        }
        return content;
    }

    /**
     * The first argument is the option index and the second is the row. The row is stored plus one
     * so it can be compared with getLayoutPosition. Every row is rebound so the old highlight is
     * cleared.
     */
    public void setSelectedPosition(int position, int selectPostion, int count) {
        this.selectedIndex = position;  //当前点击item中的选项0或1
        this.selectedPosition = selectPostion + 1; //当前点击item
        notifyDataSetChanged();
    }
}
