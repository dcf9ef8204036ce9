/*
 * Binds evaluation dimensions, each with an "Index. Dimension" label and one answer widget chosen
 * by the questionType given at construction. The widget is five stars, three faces, or an A/B
 * pair. The stored Answer letter drives the display: A to E light that many stars or faces, while
 * A or B highlights one option of the pair. Every clickable part is registered on every row,
 * visible or not, so the adapter's child-click listener receives taps from whichever widget is
 * shown.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EvaluateBean;

import java.util.List;

public class EvaluateDetailsAdapter extends BaseQuickAdapter<EvaluateBean.DetailsBean, BaseViewHolder> {

  /**
   * Types 1 and 4 select the A/B pair, 2 selects three faces, and 3 or any other value selects
   * five stars.
   */
  private int questionType;

  public EvaluateDetailsAdapter(int layoutResId, List<EvaluateBean.DetailsBean> data,
      int questionType) { super(layoutResId, data);this.questionType = questionType; }

  @Override protected void convert(BaseViewHolder helper, EvaluateBean.DetailsBean item) {
    String content = item.Index + ". " + item.Dimension;
    helper.setText(R.id.tv_comprehension, content);
    // Listeners are added even for the widgets that end up hidden.
    helper.addOnClickListener(R.id.iv_star1);
    helper.addOnClickListener(R.id.iv_star2);
    helper.addOnClickListener(R.id.iv_star3);
    helper.addOnClickListener(R.id.iv_star4);
    helper.addOnClickListener(R.id.iv_star5);

    helper.addOnClickListener(R.id.iv_smile_yituo);
    helper.addOnClickListener(R.id.iv_smile_yiban);
    helper.addOnClickListener(R.id.iv_smile_nanguo);

    helper.addOnClickListener(R.id.ll_answer_A);
    helper.addOnClickListener(R.id.ll_answer_B);

    boolean is5Star = false;
    boolean is3Star = false;
    boolean isTrueFalse = false;

    switch (questionType) {
      case 1:
        isTrueFalse = true;
        break;
      case 2:
        is3Star = true;
        break;
      case 3:
        is5Star = true;
        break;
      // Gives the same result as case 1; the false assignments only repeat the defaults.
      case 4:
        is3Star = false;
        is5Star = false;
        isTrueFalse = true;
        break;
      default:
        is5Star = true;
        break;
    }
    // setGone(id, true) shows a view, so exactly one of the three widget groups is visible.
    helper.setGone(R.id.ll_star,is5Star);
    helper.setGone(R.id.iv_smile_ok,is3Star);
    helper.setGone(R.id.ll_answer,isTrueFalse);

    if (is5Star) {
      setStarValue(helper, item, 5, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4,
          R.id.iv_star5);
    }
    else if(is3Star) {
      // The faces reuse the star routine with level 3, so the trailing zeros are never read. An
      // answer of "D" or "E" lights all three.
      setStarValue(helper, item, 3, R.id.iv_smile_yituo, R.id.iv_smile_yiban, R.id.iv_smile_nanguo, 0, 0);
    }
    else if (isTrueFalse) {
      setResourceForAnswer(helper,item,R.id.ll_answer_A, R.id.ll_answer_B,R.id.iv_check_A,R.id.iv_wrong_B,R.id.tv_A,R.id.tv_B);
    }
  }

  /**
   * bAnswer is true only when both text views exist. Layouts without them get the alternative
   * drawables and a white tint on the chosen icon, and their text colours are left untouched.
   */
  private void setResourceForAnswer(BaseViewHolder helper, EvaluateBean.DetailsBean item, int layout_id_a, int layout_id_b, int iv_id_a, int iv_id_b,int tv_id_a,int tv_id_b) {
    LinearLayout llA = helper.getView(layout_id_a);
    LinearLayout llB = helper.getView(layout_id_b);

    ImageView ivA = helper.getView(iv_id_a);
    ImageView ivB = helper.getView(iv_id_b);

    TextView tvA = helper.getView(tv_id_a);
    TextView tvB= helper.getView(tv_id_b);

    boolean bAnswer = !(tvA ==null||tvB==null);
    // With Answer "A", option A gets the green highlight and B the neutral grey.
    if ("A".equals(item.Answer)){
      llA.setBackgroundResource(bAnswer?R.drawable.bg_selected_highlight:R.drawable.bg_selected);
      llB.setBackgroundResource(bAnswer?R.drawable.bg_option_normal:R.drawable.bg_option);


      ivA.setColorFilter(bAnswer? Color.parseColor("#159B71"):Color.WHITE, PorterDuff.Mode.SRC_IN);
      ivB.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
      if (bAnswer) {
        tvA.setTextColor(Color.parseColor("#159B71"));
        tvB.setTextColor(Color.parseColor("#7D8797"));
      }
    }else if("B".equals(item.Answer)){
      llA.setBackgroundResource(bAnswer?R.drawable.bg_option_normal:R.drawable.bg_option);
      llB.setBackgroundResource(bAnswer?R.drawable.bg_purple_item:R.drawable.bg_selected_purple);

      ivA.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
      ivB.setColorFilter(bAnswer? Color.parseColor("#EF5A5A"):Color.WHITE, PorterDuff.Mode.SRC_IN);
      if(bAnswer) {
        tvA.setTextColor(Color.parseColor("#7D8797"));
        tvB.setTextColor(Color.parseColor("#EF5A5A"));
      }
    }else {
      llA.setBackgroundResource(bAnswer?R.drawable.bg_option_normal:R.drawable.bg_option);
      llB.setBackgroundResource(bAnswer?R.drawable.bg_option_normal:R.drawable.bg_option);

      ivA.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
      ivB.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
      if(bAnswer) {
        tvA.setTextColor(Color.parseColor("#7D8797"));
        tvB.setTextColor(Color.parseColor("#7D8797"));
      }
    }

  }

  /**
   * Maps "A" to "E" onto 1 to 5 and anything else onto 0, then lights that many of the first level
   * icons. For example, "C" with level 5 lights stars 1 to 3.
   */
  private void setStarValue(BaseViewHolder helper, EvaluateBean.DetailsBean item, int level, int...resId) {
    int star = 0;
    if ("A".equals(item.Answer)) {
      star = 1;
    } else if ("B".equals(item.Answer)) {
      star = 2;
    } else if ("C".equals(item.Answer)) {
      star = 3;
    } else if ("D".equals(item.Answer)) {
      star = 4;
    } else if ("E".equals(item.Answer)) {
      star = 5;
    }
    // Only the first level ids are read, which is why the three-face call can pass placeholders
    // for the rest.
    for (int i = 0; i < level; i++) {
      if (i < star) {
        helper.setImageResource(resId[i], R.mipmap.select_star);
      }
      else {
        helper.setImageResource(resId[i], R.mipmap.star_like);
      }
    }
  }
}
