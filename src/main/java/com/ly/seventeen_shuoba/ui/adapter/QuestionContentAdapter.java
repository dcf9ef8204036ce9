/*
 * Shows a question's attachments as rows: file entries get an icon chosen by type and the file's
 * base name, and image entries are loaded from their URL. The row layout comes from the view type
 * registered in the constructor, while convert switches on item.type, so the two are expected to
 * carry the same number.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.QuestionContentBean;

import java.util.List;

public class QuestionContentAdapter extends BaseMultiItemQuickAdapter<QuestionContentBean,BaseViewHolder> {

    public QuestionContentAdapter(List<QuestionContentBean> data) {
        super(data);
        // Types 1 to 3 are paired with item_question_content and type 4 with
        // item_question_content_image. convert handles no other type.
        addItemType(1,R.layout.item_question_content);
        addItemType(2,R.layout.item_question_content);
        addItemType(3,R.layout.item_question_content);
        addItemType(4,R.layout.item_question_content_image);
    }

    /**
     * Returns the text between the last '/' and the last '.', so "files/notes.pdf" gives "notes";
     * with no '/', start is -1 and the name begins at index 0. The last '.' must come after the
     * last '/', or substring throws, and that includes a URL with no '.' at all.
     */
    private String getFileName(String url) {
        int start = url.lastIndexOf("/");
        int end = url.lastIndexOf(".");

        return url.substring(start+1,end);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionContentBean item) {
        // Types 1 to 3 differ only in the icon, and content holds the file URL whose name is
        // shown. Type 4 loads content with Glide and shows img_home_default while loading and if
        // loading fails.
        switch (item.type) {
            case 1:
                helper.setImageResource(R.id.fileIcon, R.mipmap.ic_word_doc);
                helper.setText(R.id.name, getFileName(item.content));
                break;
            case 2:
                helper.setImageResource(R.id.fileIcon, R.mipmap.ic_pdf_doc);
                helper.setText(R.id.name, getFileName(item.content));
                break;
            case 3:
                helper.setImageResource(R.id.fileIcon, R.mipmap.ic_ppt_doc);
                helper.setText(R.id.name, getFileName(item.content));
                break;
            case 4:
                ImageView imageView = helper.getView(R.id.contentImage);

                Glide.with(mContext)
                        .load(item.content)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.img_home_default)
                                .error(R.drawable.img_home_default))
                        .into(imageView);
                break;
        }
    }
}
