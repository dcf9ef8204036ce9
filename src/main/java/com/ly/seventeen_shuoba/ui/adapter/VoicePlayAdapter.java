package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;

import java.util.List;

/**
 * Lines of a read-dialogue question (ReadConversationFragment): the first role's lines on the
 * left (item type 1), the second role's on the right (type 2), each with the role's avatar, name
 * and text; the voice icon shows whether the line is playing (isPlay). Tapping a row plays it.
 */
public class VoicePlayAdapter extends BaseMultiItemQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {

    public VoicePlayAdapter(List<ItemDetailBean.ListBean> data) {
        super(data);
        addItemType(ItemDetailBean.ListBean.MSG_LEFT, R.layout.item_voice_play_left);
        addItemType(ItemDetailBean.ListBean.MSG_RIGHT, R.layout.item_voice_play_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        helper.setText(R.id.tv_role, item.role)
                .setText(R.id.tv_content, item.getQuestionContent())
                .setImageResource(R.id.iv_voice, item.isPlay ? R.mipmap.ic_write_voice_playing : R.mipmap.ic_write_voice_play);
        // Only a role's first line carries its avatar (0 = none): the others show the default one.
        helper.setImageResource(R.id.iv_avatar, item.roleAvatar != 0 ? item.roleAvatar : R.mipmap.icon_deful);
    }
}
