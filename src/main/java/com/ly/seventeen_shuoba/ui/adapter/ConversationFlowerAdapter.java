/*
 * Binds a conversation entry into a row with two fixed user slots. Each slot shows an underlined
 * real name, the received-like count, the message count, a like icon and a three-star score. The
 * row also shows the two users' message counts added together and a top marker. Only the first two
 * entries of Users are read, and any further users are ignored. Empty slots are written back to
 * blank text, lit stars and the unselected like icon, so a recycled row does not keep an earlier
 * item's values. Taps on the head image, name, like area and play view of each filled slot are
 * registered as child clicks through the adapter library.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ConversationFlowerBean;

import java.util.List;

public class ConversationFlowerAdapter extends BaseQuickAdapter<ConversationFlowerBean.DataBean, BaseViewHolder> {

    public ConversationFlowerAdapter(int layoutResId, List<ConversationFlowerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationFlowerBean.DataBean item) {

        // With an empty user list, the name, count, star and message-total views are reset.
        if (item.Users.size() > 0) {
            // The total starts from the first user's MsgCount, and the second user's count is
            // added when one exists. For example, counts of 4 and 7 show "11".
            int totalCount = 0;
            SpannableString spannableString = null;
            SpannableString spannableString2 = null;

            ConversationFlowerBean.DataBean.UsersBean usersBean1 = item.Users.get(0);
            spannableString = new SpannableString(usersBean1.RealName);
            // The underline covers the whole name, from 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, usersBean1.RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            totalCount = usersBean1.MsgCount;
            helper.setText(R.id.item_conversation_flower_name1, spannableString);
            helper.setText(R.id.item_conversation_flower_count1, usersBean1.ReceiveLikeCount + "");
            helper.setText(R.id.item_conversation_flower_msg1, usersBean1.MsgCount + "");
            // IsLiked picks the selected or unselected like icon.
            helper.setImageResource(R.id.item_conversation_flower_aixin1, usersBean1.IsLiked ? R.mipmap.dynamic_9d_like_select : R.mipmap.dynamic_9d_like_unselect);
            // These ids are reported through the library's item child click callback, so the host
            // tells the head, name, like area and play view apart by view id.
            helper.addOnClickListener(R.id.item_conversation_flower_headIv1);
            helper.addOnClickListener(R.id.item_conversation_flower_name1);
            helper.addOnClickListener(R.id.rl_zan_one);
            helper.addOnClickListener(R.id.tv_play1);
            // A TotalScore of n shows the first n stars dark and the rest light. For example, 2
            // gives dark, dark, light. A value outside 0 to 3 sets no star image in this call.
            if (usersBean1.TotalScore == 0) {
                helper.setImageResource(R.id.item_conversation_flower_xing1, R.mipmap.icon_star_light);
                helper.setImageResource(R.id.item_conversation_flower_xing2, R.mipmap.icon_star_light);
                helper.setImageResource(R.id.item_conversation_flower_xing3, R.mipmap.icon_star_light);
            } else if (usersBean1.TotalScore == 1) {
                helper.setImageResource(R.id.item_conversation_flower_xing1, R.mipmap.icon_star_dark);
                helper.setImageResource(R.id.item_conversation_flower_xing2, R.mipmap.icon_star_light);
                helper.setImageResource(R.id.item_conversation_flower_xing3, R.mipmap.icon_star_light);
            } else if (usersBean1.TotalScore == 2) {
                helper.setImageResource(R.id.item_conversation_flower_xing1, R.mipmap.icon_star_dark);
                helper.setImageResource(R.id.item_conversation_flower_xing2, R.mipmap.icon_star_dark);
                helper.setImageResource(R.id.item_conversation_flower_xing3, R.mipmap.icon_star_light);
            } else if (usersBean1.TotalScore == 3) {
                helper.setImageResource(R.id.item_conversation_flower_xing1, R.mipmap.icon_star_dark);
                helper.setImageResource(R.id.item_conversation_flower_xing2, R.mipmap.icon_star_dark);
                helper.setImageResource(R.id.item_conversation_flower_xing3, R.mipmap.icon_star_dark);
            }


            // The second slot is filled only when at least two users exist.
            if (item.Users.size() >= 2) {
                ConversationFlowerBean.DataBean.UsersBean usersBean2 = item.Users.get(1);
                spannableString2 = new SpannableString(usersBean2.RealName);
                spannableString2.setSpan(new UnderlineSpan(), 0, usersBean2.RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                totalCount += usersBean2.MsgCount;
                helper.setText(R.id.item_conversation_flower_name2, spannableString2);
                helper.setText(R.id.item_conversation_flower_count2, usersBean2.ReceiveLikeCount + "");
                helper.setText(R.id.item_conversation_flower_msg2, usersBean2.MsgCount + "");
                helper.setImageResource(R.id.item_conversation_flower_aixin2, usersBean2.IsLiked ? R.mipmap.dynamic_9d_like_select : R.mipmap.dynamic_9d_like_unselect);
                helper.addOnClickListener(R.id.item_conversation_flower_headIv2);
                helper.addOnClickListener(R.id.item_conversation_flower_name2);
                helper.addOnClickListener(R.id.rl_zan_two);
                helper.addOnClickListener(R.id.tv_play2);
                // This is the same score-to-star mapping, applied to the second slot's star ids.
                if (usersBean2.TotalScore == 0) {
                    helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_light);
                    helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_light);
                    helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_light);
                } else if (usersBean2.TotalScore == 1) {
                    helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_dark);
                    helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_light);
                    helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_light);
                } else if (usersBean2.TotalScore == 2) {
                    helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_dark);
                    helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_dark);
                    helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_light);
                } else if (usersBean2.TotalScore == 3) {
                    helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_dark);
                    helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_dark);
                    helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_dark);
                }
            } else {
                // With a single user, the second name, like count and message count are emptied,
                // its stars are lit and the unselected like icon is used. Its head view is not
                // touched.
                helper.setText(R.id.item_conversation_flower_name2, "");

                helper.setText(R.id.item_conversation_flower_count2, "");
                helper.setText(R.id.item_conversation_flower_msg2, "");
                helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_light);
                helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_light);
                helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_light);

                helper.setImageResource(R.id.item_conversation_flower_aixin2, R.mipmap.dynamic_9d_like_unselect);
            }
            // The combined message count is written for both the one-user and the two-user case.
            helper.setText(R.id.item_conversation_flower_msgcount, totalCount + "");
        } else {
            // No click listeners are registered in this branch. The total shows the string "0"
            // rather than empty text.
            helper.setText(R.id.item_conversation_flower_name1, "");
            helper.setText(R.id.item_conversation_flower_count1, "");
            helper.setText(R.id.item_conversation_flower_msg1, "");
            helper.setImageResource(R.id.item_conversation_flower_aixin1, R.mipmap.dynamic_9d_like_unselect);
            helper.setImageResource(R.id.item_conversation_flower_xing1, R.mipmap.icon_star_light);
            helper.setImageResource(R.id.item_conversation_flower_xing2, R.mipmap.icon_star_light);
            helper.setImageResource(R.id.item_conversation_flower_xing3, R.mipmap.icon_star_light);
            helper.setText(R.id.item_conversation_flower_name2, "");
            helper.setText(R.id.item_conversation_flower_count2, "");
            helper.setText(R.id.item_conversation_flower_msg2, "");
            helper.setImageResource(R.id.item_conversation_flower_aixin2, R.mipmap.dynamic_9d_like_unselect);
            helper.setImageResource(R.id.item_conversation_flower_xing11, R.mipmap.icon_star_light);
            helper.setImageResource(R.id.item_conversation_flower_xing22, R.mipmap.icon_star_light);
            helper.setImageResource(R.id.item_conversation_flower_xing33, R.mipmap.icon_star_light);
            helper.setText(R.id.item_conversation_flower_msgcount, "0");
        }

        // Only IsTop 1 uses icon_top. Any other value goes through setBackgroundColor with white.
        if (item.IsTop == 1) {//置顶
            // One of the two branches always runs, so the marker background is replaced on every
            // bind and a recycled row does not keep the top icon.
            helper.setBackgroundRes(R.id.item_conversation_flower_zd, R.drawable.icon_top);
        } else {
            helper.setBackgroundColor(R.id.item_conversation_flower_zd, Color.WHITE);
        }


    }
}
