/*
 * Shows a list of question items, each with a title, an optional topic, a question count and an
 * audio time, a cover image, and a click that reports the item and its position to the
 * OnQuestionClickListener. The adapter reads the caller's list directly, so after the caller
 * changes that list, refresh() redraws every row. setShowIndex switches on a mode where every row
 * after the first is passed to VipGateUtils.setDimmed, shows the selected icon and fades its
 * cover. Text fields go through setTextIfPresent, which hides blank values, and the info row
 * collapses when all of its fields are hidden.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.utils.VipGateUtils;

import java.util.List;

public class ArticleQuestionAdapter3 extends RecyclerView.Adapter<ArticleQuestionAdapter3.QuestionViewHolder> {

    /**
     * 题目列表点击回调
     */
    public interface OnQuestionClickListener {
        void onQuestionClick(ArticleQuestionListBean.QuestionData question, int position);
    }

    private final List<ArticleQuestionListBean.QuestionData> questions;
    private final OnQuestionClickListener listener;
    /**
     * When true, rows at position 1 and later are dimmed, and row 0 never is; it stays false until
     * setShowIndex is called.
     */
    private boolean showIndex;

    public ArticleQuestionAdapter3(List<ArticleQuestionListBean.QuestionData> question, OnQuestionClickListener listener) {
        this.questions = question;
        this.listener = listener;
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView selectedIcon;
        View infoLayout;
        TextView titleText;
        TextView topicText;
        TextView countText;
        TextView extraText;
        TextView audioTimeText;
        TextView detailButton;

        QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.imgCover);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            infoLayout = itemView.findViewById(R.id.layoutInfo);
            titleText = itemView.findViewById(R.id.tvTitle);
            topicText = itemView.findViewById(R.id.tvTopic);
            countText = itemView.findViewById(R.id.tvCount);
            extraText = itemView.findViewById(R.id.tvDate);
            audioTimeText = itemView.findViewById(R.id.tvTime);
            detailButton = itemView.findViewById(R.id.tvDetail);
        }
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question, parent, false);
        return new QuestionViewHolder(itemView);
    }

    public void setShowIndex(boolean showIndex){
        this.showIndex = showIndex;
        // Every row's dimmed state depends on this flag, so all rows are redrawn.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return questions.size();
    }

    /** The caller changed the list it handed in: redraw every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        ArticleQuestionListBean.QuestionData data = questions.get(position);
        boolean shouldDim = showIndex && position > 0;
        VipGateUtils.setDimmed(holder.itemView, shouldDim);

        // Falls back to Content when Title is null, empty or only spaces; Content is then shown as
        // is, even if it is blank.
        String questionTitle = hasText(data.Title) ? data.Title : data.Content;
        holder.titleText.setText(questionTitle);

        boolean hasTopic = setTextIfPresent(holder.topicText, data.Topic);

        // 获取要显示的题量
        String questionCountText = (data.List != null && !data.List.isEmpty())
                ? data.List.size() + "题"
                : "";
        // A List of five entries gives "5题"; a null or empty List gives "", so the count view is
        // hidden.
        boolean hasQuestionCount = setTextIfPresent(holder.countText, questionCountText);

        String content = "";
        boolean hasContent = setTextIfPresent(holder.extraText, content);

        // The info row is shown when at least one of its three fields is visible, and removed from
        // the layout otherwise.
        holder.infoLayout.setVisibility(hasTopic || hasQuestionCount || hasContent ? View.VISIBLE : View.GONE);
        // 设置题量与内容的左边距
        setLeftMargin(holder.countText, hasTopic ? 7 : 0);
        // The count gets a 7dp gap only after a visible topic, and the extra text only after a
        // visible topic or count, so the first visible field starts flush left.
        setLeftMargin(holder.extraText, hasTopic || hasQuestionCount ? 7 : 0);

        setTextIfPresent(holder.audioTimeText, data.AudTimes);

        // ImgUrl is used when it has text; otherwise Cover is loaded as given. Glide shows
        // question_default while loading and when the load fails.
        String imageUrl = hasText(data.ImgUrl)
                ? data.ImgUrl
                : data.Cover;

        Glide.with(holder.coverImage.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.question_default)
                        .error(R.mipmap.question_default))
                .into(holder.coverImage);

        // Views are recycled, so the click handler is replaced on every bind; it reports the
        // position the row was bound at.
        View.OnClickListener clickListener = view -> listener.onQuestionClick(data, position);
        holder.detailButton.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(clickListener);

        // Both the icon and the 0.45 cover alpha are set in both states, since a recycled view may
        // still carry the other state.
        holder.selectedIcon.setVisibility(shouldDim ? View.VISIBLE : View.GONE);
        holder.coverImage.setAlpha(shouldDim ? 0.45f : 1f);
    }

    /**
     * Hides the view for a null, empty or blank value, and otherwise shows the value with
     * surrounding whitespace trimmed; returns whether the view is shown.
     */
    private boolean setTextIfPresent(TextView textView, String value) {
        boolean hasValue = hasText(value);
        textView.setVisibility(hasValue ? View.VISIBLE : View.GONE);
        if (hasValue) {
            textView.setText(value.trim());
        }
        return hasValue;
    }

    private boolean hasText(String value) {
        // The first check guards against null before trim() is called; a value of only spaces
        // gives false.
        return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim());
    }

    /**
     * 设置左边距
     */
    private void setLeftMargin(View view, int marginDp) {
        // Converts dp to pixels and rounds to the nearest: 7dp at density 2.75 is 19.25 + 0.5,
        // cast to 19. The view's layout params must be LinearLayout.LayoutParams or the cast
        // throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = (int) (marginDp * view.getResources().getDisplayMetrics().density + 0.5f);
        view.setLayoutParams(params);
    }
}
