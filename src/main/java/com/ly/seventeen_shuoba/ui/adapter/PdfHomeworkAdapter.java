/*
 * Binds one homework exercise per row for either a teacher or a student, a mode chosen once in the
 * constructor. convert first resets the shared views (time text, sort player, like icon, click
 * targets), then branches on getExerciseType(), and within each type on isSubmit and on whether
 * getScored() equals 1. Each branch sets the visibility of the same group of status views, because
 * recycled rows keep whatever the last bind left. Scored rows map getAnswerScore() to one of four
 * star images, and a final teacher check hides ll_line after every branch. In this BaseViewHolder,
 * setGone(id, true) shows a view and false makes it GONE, while setVisible(id, false) makes it
 * INVISIBLE.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PdfHomeworkBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.BlurTransformation;

import java.util.List;

public class PdfHomeworkAdapter extends BaseQuickAdapter<PdfHomeworkBean.ResultBean.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; it decides which click targets are registered and which
     * status views each unsubmitted branch shows.
     */
    private final boolean teacherMode;

    public PdfHomeworkAdapter(int i, List<PdfHomeworkBean.ResultBean.DataBean> list,boolean teacherIdentity) {
        super(i,list);
        teacherMode=teacherIdentity;

    }
    /**
     * Row-level click targets are registered before the type switch, so they are in place for
     * every exercise type.
     */
    @Override
    protected void convert( BaseViewHolder holder,  PdfHomeworkBean.ResultBean.DataBean item) {
        holder.setText(R.id.tvHomeworkTitle,item.getExerciseName());
        holder.setText(R.id.tvHomeworkContent,item.getExerciseContent());
        // Cleared on every bind, so only the submitted type 1 branches, which write a submit time
        // when one is present, show a time; no other row keeps a recycled row's text.
        holder.setText(R.id.tv_time,"");
        // setVisible(false) makes the player INVISIBLE, so it still takes up its space in the row.
        holder.setVisible(R.id.tv_list_item_sort,false);
        holder.addOnClickListener(R.id.ll_item_pdfhomework);
        // iv_preview and iv_thumb get addOnClickListener only for teachers; ll_item_pdfhomework gets it in both
        // modes.
        if (teacherMode) {
            holder.addOnClickListener(R.id.iv_preview);
            holder.addOnClickListener(R.id.iv_thumb);
        }
        // Only theacherLiked equal to 1 shows iv_dianzan; any other value, including 0, hides it.
        if (item.theacherLiked==1){
            holder.setGone(R.id.iv_dianzan,true);
        }else {
            holder.setGone(R.id.iv_dianzan,false);
        }

        // Types 1 to 5 each have a branch; any other type gets only the resets above and the final
        // ll_line check.
        switch (item.getExerciseType()){
            case 1:
                // Type 1 always hides iv_preview, whatever the mode or state.
                holder.setGone(R.id.iv_preview,false);
                if (!item.isSubmit){//未提交

                    // Teachers see the unsubmitted status image in place of tvNotStart for an
                    // exercise that has not been handed in.
                    if (teacherMode){
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,true);
                        holder.setImageResource(R.id.tv_list_item_status,R.mipmap.ic_status_unsubmitted);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,false);
                    }else {
                        // The student branch first sets a default state, and the answer-path check
                        // below then overrides tvNotStart, iv_top_state, ll_line and
                        // tv_list_item_status, so only the later calls take effect. With no answer
                        // path, tvNotStart shows and ll_line hides; with one, iv_top_state and
                        // ll_line show instead.
                        holder.setGone(R.id.tvNotStart,true);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,false);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,false);

                        if (TextUtils.isEmpty(item.getAnswerVideoPath())){
                            holder.setGone(R.id.tvNotStart,true);
                            holder.setGone(R.id.iv_top_state,false);
                            holder.setGone(R.id.ll_line,false);
                            holder.setGone(R.id.tv_list_item_status,false);
                        }else {
                            holder.setGone(R.id.tvNotStart,false);
                            holder.setGone(R.id.iv_top_state,true);
                            holder.setGone(R.id.ll_line,true);
                            holder.setGone(R.id.tv_list_item_status,false);
                        }
                    }

                }else {//已提交
                    // Any getScored() other than 1 counts as not yet scored, so 0, 2 or negative
                    // values all take this branch and show the uncorrected status image.
                    if (item.getScored()!=1){//未批改
                        String createTime = item.getSubmitTime();
                        if (!TextUtils.isEmpty(createTime)){
                            holder.setText(R.id.tv_time,"创建时间:" + createTime);
                        }
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,true);
                        holder.setGone(R.id.ll_line,false);
                        holder.setGone(R.id.tv_list_item_status,true);
                        holder.setImageResource(R.id.tv_list_item_status,R.mipmap.ic_status_uncorrected);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,false);

                        holder.setText(R.id.tv_teacher_comment,"");
                        holder.setText(R.id.tv_comment_content,"");




                    } else {//已批改
                        String createTime = item.getSubmitTime();
                        if (!TextUtils.isEmpty(createTime)){
                            try {

                                holder.setText(R.id.tv_time,"创建时间：" + createTime);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Scored type 1 shows iv_top_state and the star view tv_quest_type and
                        // hides the status image; the comment texts are cleared in every submitted
                        // branch.
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,true);
                        holder.setGone(R.id.ll_line,false);
                        holder.setGone(R.id.tv_list_item_status,false);
                        holder.setVisible(R.id.tv_quest_type,true);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,false);

                        holder.setText(R.id.tv_teacher_comment,"");
                        holder.setText(R.id.tv_comment_content,"");




                        //评级
                        float score = item.getAnswerScore();
                        ImageView iv_star = holder.getView(R.id.tv_quest_type);
                        // Star thresholds: below 0.6 gives one star, 0.6 up to 0.8 gives two, 0.8
                        // up to 0.95 gives three, and everything else gives four. For example 0.85
                        // gives three stars and 0.95 gives four. A NaN score fails every
                        // comparison and also lands on four stars.
                        if (score < 0.6){
                            iv_star.setImageResource(R.mipmap.one_star_big);
                        }else if (score>=0.6&&score<0.8){
                            iv_star.setImageResource(R.mipmap.two_star_big);
                        }else if (score>=0.8&& score<0.95){
                            iv_star.setImageResource(R.mipmap.three_star_big);
                        }else {
                            iv_star.setImageResource(R.mipmap.four_star_big);
                        }



                    }
                }

                break;
            // Type 2 has no statements of its own and falls through into the type 3 and 4 code,
            // which checks getExerciseType()==2 wherever images and the other types differ.
            case 2://2-图片

            case 3:
            case 4:
                ImageView imageView = holder.getView(R.id.iv_thumb);

                if (!item.isSubmit){//未提交

                    if (teacherMode){
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,true);
                        holder.setImageResource(R.id.tv_list_item_status,R.mipmap.ic_status_unsubmitted);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_preview,false);
                        holder.setGone(R.id.iv_tag_beidong,false);
                        // Glide's clear cancels any pending load into iv_thumb and drops its
                        // image, so a recycled row shows no thumbnail from an earlier item.
                        com.bumptech.glide.Glide.with(mContext).clear(imageView);
                    }else {
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,false);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_preview,false);
                        holder.setGone(R.id.iv_tag_beidong,true);
                        holder.setGone(R.id.ll_line,false);

                        // An empty path shows the no_img placeholder. Otherwise type 2 loads the
                        // path center-cropped, and types 3 and 4 load a blurred copy of the same
                        // path into iv_thumb plus an unblurred copy into iv_preview, which is made
                        // visible.
                        if (TextUtils.isEmpty(item.getAnswerVideoPath())){
                            imageView.setImageResource(R.mipmap.no_img);
                        }else {
                            if (item.getExerciseType()==2){//图片
                                holder.setGone(R.id.iv_preview,false);
                                com.bumptech.glide.Glide.with(mContext).load(item.getAnswerVideoPath()).centerCrop().into(imageView);
                            }else {
                                holder.setGone(R.id.iv_preview,true);
                                //将图片设置为模糊效果
                                com.bumptech.glide.Glide.with(mContext).load(item.getAnswerVideoPath()).apply(new com.bumptech.glide.request.RequestOptions().bitmapTransform(new BlurTransformation(mContext, 14 , 3))).into(imageView);
                                com.bumptech.glide.Glide.with(mContext).load(item.getAnswerVideoPath()).into((ImageView)holder.getView(R.id.iv_preview));

                            }

                        }
                    }


                }else {//已提交


                    // Submitted type 2 hides iv_preview and reloads the thumbnail; submitted types
                    // 3 and 4 instead hand the path to the video player and do not touch iv_thumb
                    // in this bind.
                    if (item.getExerciseType()==2){//图片
                        holder.setGone(R.id.iv_preview,false);
                        com.bumptech.glide.Glide.with(mContext).load(item.getAnswerVideoPath()).centerCrop().into(imageView);

                    }else {
                        // tv_list_item_sort had setVisible(..., false) at the top of the bind. It is made
                        // VISIBLE here again, only for submitted types 3 and 4.
                        MyJZVideoPlayer jzVideoPlayerStandard = holder.getView(R.id.tv_list_item_sort);
                        jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                        // NORMAL_ORIENTATION is a static Jzvd field, so this assignment applies to
                        // every player, not just this row's. The URL given to setUp is passed
                        // through CommonUtils.encodeChineseInUrl, while the poster load uses the
                        // raw path.
                        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        jzVideoPlayerStandard.setUp(CommonUtils.encodeChineseInUrl(item.getAnswerVideoPath()), "");
                        com.bumptech.glide.Glide.with(mContext).load(item.getAnswerVideoPath()).into(jzVideoPlayerStandard.posterImageView);
                    }

                    // Unlike type 1, types 2 to 4 keep iv_top_state hidden in both scored states
                    // and show iv_tag_beidong.
                    if (item.getScored()!=1){//未批改

                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.ll_line,false);
                        holder.setGone(R.id.tv_list_item_status,true);
                        holder.setImageResource(R.id.tv_list_item_status,R.mipmap.ic_status_uncorrected);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,true);

                        //教师未批改
                        holder.setText(R.id.tv_teacher_comment,"");
                        holder.setText(R.id.tv_comment_content,"");


                    } else {//已批改

                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.ll_line,false);
                        holder.setGone(R.id.tv_list_item_status,false);
                        holder.setVisible(R.id.tv_quest_type,true);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,true);


                        //老师批改内容
                        holder.setText(R.id.tv_teacher_comment,"");
                        holder.setText(R.id.tv_comment_content,"");


                        //评级
                        float score = item.getAnswerScore();
                        ImageView iv_star = holder.getView(R.id.tv_quest_type);
                        // Same four thresholds as the type 1 branch above; changing one without
                        // the other makes the two types rate the same score differently.
                        if (score < 0.6){
                            iv_star.setImageResource(R.mipmap.one_star_big);
                        }else if (score>=0.6&&score<0.8){
                            iv_star.setImageResource(R.mipmap.two_star_big);
                        }else if (score>=0.8&& score<0.95){
                            iv_star.setImageResource(R.mipmap.three_star_big);
                        }else {
                            iv_star.setImageResource(R.mipmap.four_star_big);
                        }

                    }

                }
                break;
            case 5:
                // 子题列表
                RecyclerView rvSubQuestion = holder.getView(R.id.rv_sub_question);
                // A new SubQuestionScoreAdapter and a 5-column GridLayoutManager are created on
                // every bind from this item's subQuestionExamList and isSubmit, so the nested grid
                // always reflects the current item.
                SubQuestionScoreAdapter subQuestionExamAdapter = new SubQuestionScoreAdapter(R.layout.item_sub_question_exam, item.subQuestionExamList, item.isSubmit);
                rvSubQuestion.setLayoutManager(new GridLayoutManager(mContext, 5));
                rvSubQuestion.setAdapter(subQuestionExamAdapter);
                holder.setText(R.id.tv_q_title, item.qTitle);
                // Unsubmitted type 5 uses the unsubmitted title background in both modes; teachers
                // see the unsubmitted status image, and students see iv_tag_1.
                if (!item.isSubmit){//未提交
                    if (teacherMode){
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,true);
                        holder.setImageResource(R.id.tv_list_item_status,R.mipmap.ic_status_unsubmitted);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,false);
                        holder.setGone(R.id.iv_tag_beidong,false);
                        holder.setBackgroundRes(R.id.tv_q_title,R.drawable.bg_q_title_unsubmitted);
                    }else {
                        holder.setGone(R.id.tvNotStart,false);
                        holder.setGone(R.id.iv_top_state,false);
                        holder.setGone(R.id.tv_list_item_status,false);
                        holder.setVisible(R.id.tv_quest_type,false);
                        holder.setGone(R.id.iv_tag_1,true);
                        holder.setGone(R.id.iv_tag_beidong,false);
                        holder.setBackgroundRes(R.id.tv_q_title,R.drawable.bg_q_title_unsubmitted);
                    }
                }else {//已提交
                    // Submitted type 5 shows neither a status image nor stars, only iv_tag_1 and
                    // the submitted title background.
                    holder.setGone(R.id.tvNotStart,false);
                    holder.setGone(R.id.iv_top_state,false);
                    holder.setGone(R.id.ll_line,false);
                    holder.setGone(R.id.tv_list_item_status,false);
                    holder.setVisible(R.id.tv_quest_type,false);
                    holder.setGone(R.id.iv_tag_1,true);
                    holder.setGone(R.id.iv_tag_beidong,false);
                    holder.setText(R.id.tv_teacher_comment,"");
                    holder.setText(R.id.tv_comment_content,"");
                    holder.setBackgroundRes(R.id.tv_q_title,R.drawable.bg_q_title_submitted);
                }
                break;
            default:
                break;
        }
            // Runs after the switch, so for teachers ll_line ends GONE in every branch, overriding
            // whatever the branch set.
            if (teacherMode){
                holder.setGone(R.id.ll_line,false);
            }
    }


}
