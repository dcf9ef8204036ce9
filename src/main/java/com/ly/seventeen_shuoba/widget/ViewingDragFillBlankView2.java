/*
 * Renders a fill-in-the-blank passage in a TextView, where option cards are long-pressed and
 * dragged onto blanks, with an optional direction image and a collapsible video above it. bindData
 * strips simple <u>, <i> and <b> tags from the passage and maps the blank offsets into the
 * stripped text. It then lays a 9-character slot and a clickable span over each blank, restores
 * earlier answers and restyles the option cards. A drop goes from onDrag to fillBlank, which
 * writes the letter and text, records the answer, stores the letter on the matching sub-question,
 * posts progress and upload events and shifts later blanks. Clicking a filled blank clears it,
 * rebuilds through restoreAnswers and starts a new drag of that option. setQuestionData must run
 * before bindHeader, fillBlank or any blank click, because each of them reads the question bean.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UnderLineBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingOptionbean;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;
import com.ly.seventeen_shuoba.widget.selecttext.ChosenAnswer;
import com.ly.seventeen_shuoba.widget.selecttext.SpanClickMovement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义拖拽填空视图
 * 功能概述：
 * 1. 支持拖拽选项到空白处进行填空
 * 2. 支持长按选项文本触发拖拽
 * 3. 支持点击已填空格取消选择并恢复原始状态
 * 4. 支持题干和选项中的HTML格式化（加粗、斜体、下划线）
 * 5. 支持查看模式下的答案高亮显示（正确/错误）
 * 6. 支持根据设备调整视频播放器的高度
 */
public class ViewingDragFillBlankView2 extends RelativeLayout implements
        View.OnDragListener, View.OnLongClickListener, View.OnClickListener {

    // ========== 数据相关 ==========
    private ExamByIdBean.DataBean.BigQuestionlistBean questionBean;  // 题目数据
    private String contentText;                                       // 题干原始文本（可能包含HTML标签）
    /**
     * This is the same list object the caller passes to bindData, and its isSelect flags are
     * changed in place by this view.
     */
    private List<ViewingOptionbean> options = new ArrayList<>();      // 选项列表
    /**
     * Offsets are in stripped-text coordinates, and fillBlank replaces entries with shifted ranges
     * as answers change length.
     */
    private List<BlankRange> blankRanges;                             // 空白位置范围列表（当前状态）
    /**
     * Holds the caller's source-text offsets, taken before tag stripping, so every rebuild can map
     * a fresh copy again.
     */
    private List<BlankRange> initialRanges;                           // 空白位置范围列表（初始状态，用于恢复）
    private List<ChosenAnswer> answers = new ArrayList<>();           // 已填写的答案列表（index与blankRanges索引一一对应）
    /**
     * OptionClickSpan moves this index and bindData reads it when colouring blanks; fillBlank does
     * not read it.
     */
    private int selectedBlank = 0;                                    // 当前选中的空白格索引（默认为0，用于高亮显示）
    /**
     * When true, bindData adds no slot tint, and fillBlank colours each filled blank by comparing
     * it with correctAnswers.
     */
    private boolean reviewMode;                                       // 是否为查看模式（查看已提交的答案，不可修改）
    
    // ========== 显示相关 ==========
    private SpannableStringBuilder displayText;                       // 显示的题干文本（包含格式化和空白标记）
    /**
     * startOptionDrag sets this from the card's text. ACTION_DROP and ACTION_DRAG_ENDED then use
     * it as the option index, so it must be set before that drag's events arrive.
     */
    private int dragSourceIndex;                                      // 当前拖拽的选项索引（用于拖拽取消时恢复）
    private boolean dropSucceeded;                                    // 本次拖拽是否成功放入空白
    /**
     * fillBlank reads this only when reviewMode is true, at the filled blank's index.
     */
    private List<String> correctAnswers;                              // 正确答案列表（查看模式使用，与空白格一一对应，如["A", "B", "C"]）

    // ========== 视图 ==========
    private TextView contentView;       // 题干TextView
    private TextView titleView;            // 标题TextView
    private TextView analysisView;   // 解析TextView
    private LinearLayout optionContainer; // 选项容器
    private MyJZVideoPlayer videoPlayer;   // 视频播放器
    private RelativeLayout videoToggle; // 视频切换容器（收起/展开）
    private TextView videoToggleText; // 视频切换文本（"收起视频"/"展开视频"）
    private ImageView directionImageView; // 方向指引图

    static {
        ViewConfiguration.getLongPressTimeout();
    }

    // ========== 回调接口 ==========
    public interface OnTextClickListener {
        /**
         * 点击已填写的空白格时调用
         * 
         * @param answers 当前所有答案列表
         * @param index 点击的空白格索引
         */
        void onTextClick(List<ChosenAnswer> answers, int index);
    }

    /**
     * This listener is optional; OptionClickSpan calls it only after a filled blank has been
     * cleared.
     */
    private OnTextClickListener textClickListener;

    /**
     * Instances created in code go through the same constructor chain, so initViews always
     * inflates the layout and binds the child views.
     */
    public ViewingDragFillBlankView2(Context context) {
        this(context, null);
    }

    /**
     * Stores the bean read by bindHeader, fillBlank, the blank-click span and the direction-image
     * click. Its SubQuestionList needs one entry per blank, because entries are looked up by blank
     * index.
     */
    public void setQuestionData(ExamByIdBean.DataBean.BigQuestionlistBean questionBean){
        this.questionBean = questionBean;
    }



    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性集合
     */
    public ViewingDragFillBlankView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认风格属性
     */
    public ViewingDragFillBlankView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();  // 初始化视图（加载XML布局、绑定事件）
    }

    /**
     * Inflates the layout into this RelativeLayout and caches its children. Every other method
     * uses these fields without null checks, so the layout must contain all eight ids.
     */
    private void initViews() {
        // 加载布局文件
        LayoutInflater.from(getContext()).inflate(R.layout.view_viewing_drag_fill_blank, this);
        contentView = (TextView) findViewById(R.id.tv_text_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        analysisView = (TextView) findViewById(R.id.tv_analysis);
        optionContainer = (LinearLayout) findViewById(R.id.ll_option);
        videoPlayer = (MyJZVideoPlayer) findViewById(R.id.video_player);
        videoToggle = (RelativeLayout) findViewById(R.id.rl_video_toggle);
        videoToggleText = (TextView) findViewById(R.id.video_toggle_text);
        directionImageView = (ImageView) findViewById(R.id.direction_image);
        
        // 方向指引图点击：进入全屏查看大图
        directionImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // questionBean is read at click time, so the image opened is the one from the bean
                // currently set.
                HBigPicActivity.show(ViewingDragFillBlankView2.this.getContext(),questionBean.getDirectionImage() );
            }
        });
        
        // 视频切换点击：展开/收起视频播放器
        videoToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded or collapsed state lives only in the label text, so this string
                // must match the text set in both branches.
                if(TextUtils.equals("收起视频",videoToggleText.getText().toString())){
                    // 当前是展开状态，点击后收起
                    videoToggleText.setText("展开视频");
                    CommonUtils.setTextDrawable(getContext(),R.mipmap.video_down,videoToggleText);
                    // 释放视频播放器资源
                    Jzvd.releaseAllVideos();
                    videoPlayer.setVisibility(View.GONE);
                }else {
                    // 当前是收起状态，点击后展开
                    videoToggleText.setText("收起视频");
                    CommonUtils.setTextDrawable(getContext(),R.mipmap.video_up,videoToggleText);
                    videoPlayer.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 绑定题目数据
     * 负责渲染题干、选项列表，并为每个空白格创建可点击的Span
     * 
     * @param text 题干文本（可能包含HTML标签）
     * @param optionList 选项列表（A、B、C、D等）
     * @param ranges 空白位置范围列表（每个空白格的起始和结束位置）
     * @param answerList 已填写的答案列表（用于恢复之前的填空状态）
     */
    public void bindData(String text, List<ViewingOptionbean> optionList,
                         List<BlankRange> ranges, List<ChosenAnswer> answerList) {
        // 参数校验：题干、选项、空白范围不能为空
        if (TextUtils.isEmpty(text) || optionList == null || optionList.isEmpty() 
                || ranges == null || ranges.isEmpty()) {
            // An early return leaves the previous text, ranges and answers untouched. answerList
            // is not checked here but is read with size() further down, so it must be non-null.
            return;
        }
        this.contentText = text;
        // Two separate copies are needed. parseFormattedText rewrites the fields of the list it
        // receives, and fillBlank replaces entries, so initialRanges keeps source offsets while
        // blankRanges becomes the working set.
        this.initialRanges = copyRanges(ranges);
        this.options = optionList;
        this.blankRanges = copyRanges(ranges);
        
        // 渲染选项列表（首次绑定时创建，后续复用）
        if (optionContainer.getChildCount() < 1) {
            // 创建所有选项View
            List<View> optionViews = new ArrayList<>();
            // Cards are built only when the container is empty; later calls just restyle by
            // position. The option list must therefore keep the same size and order as on the
            // first bind.
            for (int i = 0; i < optionList.size(); i++) {
                ViewingOptionbean optionbean = optionList.get(i);
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_reading_letter, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, dpToPx(10));  // 选项间距10dp
                view.setLayoutParams(params);

                // 绑定选项UI元素
                TextView tvContent = (TextView) view.findViewById(R.id.tv_option1);
                TextView tvOption = (TextView) view.findViewById(R.id.tv_option);
                LinearLayout llOptionBg = (LinearLayout) view.findViewById(R.id.ll_option_bg);
                
                // 根据选中状态设置选项样式
                if (optionbean.isSelect()) {
                    tvContent.setBackgroundResource(R.drawable.bg_fill_number_selected);     // 选中：深蓝色编号背景
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_selected);  // 选中：背景
                    tvOption.setTextColor(Color.parseColor("#FF7074ED"));  // 选中：深蓝色文本
                } else {
                    tvContent.setBackgroundResource(R.drawable.bg_fill_number_normal); // 未选中：浅蓝色编号背景
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);   // 未选中：白色背景
                    tvOption.setTextColor(Color.parseColor("#FF1C99F3"));  // 未选中：浅蓝色文本
                }
                tvContent.setText(optionbean.getOptionText());  // 编号（A、B、C...）
                tvOption.setText(optionbean.getOption());          // 选项内容

                // 设置长按监听（支持长按拖拽）
                view.setOnLongClickListener(this);
                // The tag is the option's list index, which onLongClick reads back to check that
                // option's selected flag.
                view.setTag(i);  // 设置选项索引，用于拖拽时标识
                optionViews.add(view);
            }
            
            // 添加到容器（先创建所有View，再添加到父容器）
            for (int i = 0; i < optionViews.size(); i++) {
                optionContainer.addView(optionViews.get(i));
            }
        } else {
            // 后续绑定：更新现有选项的样式（选中状态可能变化）
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                // Child i is paired with optionList.get(i), which relies on the first bind having
                // added the cards in list order.
                View childView = optionContainer.getChildAt(i);
                TextView tvContent = (TextView) childView.findViewById(R.id.tv_option1);
                TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
                LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
                
                if (optionList.get(i).isSelect()) {
                    tvContent.setBackgroundResource(R.drawable.bg_fill_number_selected);
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_selected);
                    tvOption.setTextColor(Color.parseColor("#FF7074ED"));
                } else {
                    tvContent.setBackgroundResource(R.drawable.bg_fill_number_normal);
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);
                    tvOption.setTextColor(Color.parseColor("#FF1C99F3"));
                }
            }
        }

        // 构建显示文本：解析HTML标签，并映射空白范围
        displayText = parseFormattedText(text, blankRanges);

        // 为每个空白位置创建占位符Span和点击Span
        for (int i = 0; i < blankRanges.size(); i++) {
            // After tag mapping, each blank must span at least 10 characters. The first 9 become
            // the slot, the 10th stays as a gap, and start + 10 to end holds the answer text.
            BlankRange range = blankRanges.get(i);
            // 使用不换行空格占位符（9个字符宽度，用于存放选项编号）
            displayText.replace(range.start,range.start+9, padToBlankWidth(null));
            
            // 创建点击Span（点击空白格可以取消填空）
            OptionClickSpan clickSpan = new OptionClickSpan(i);
            // The span stores the blank index rather than an offset, and OptionClickSpan uses that
            // index for answers and SubQuestionList.
            displayText.setSpan(clickSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 设置背景色：非查看模式下，选中状态为黄色，未选中为灰色
            if(!reviewMode){
                BackgroundColorSpan normalBackgroundColorSpan;
                if(i == selectedBlank){
                    // 当前选中的空白格：黄色背景
                    normalBackgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#F8B71F"));
                }else {
                    // 其他空白格：灰色背景
                    normalBackgroundColorSpan =  new BackgroundColorSpan(Color.parseColor("#DADEE3"));
                }
                // Only the 9-character slot is tinted. In review mode no tint is added here, and
                // fillBlank colours filled blanks by correctness instead.
                displayText.setSpan(normalBackgroundColorSpan, range.start, range.start+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置前景色（占位符文字颜色为白色）
            ForegroundColorSpan foregroundSpan  = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            // White text on the slot makes the letter that fillBlank writes later readable against
            // the tint. On an empty slot it only colours non-breaking spaces.
            displayText.setSpan(foregroundSpan, range.start, range.start+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan underForegroundSpan;
            if(i == selectedBlank){
                // 当前选中的空白格：文字为黄色
                underForegroundSpan = new ForegroundColorSpan(Color.parseColor("#F8B71F"));
            }else {
                // 其他空白格：文字为灰色
                underForegroundSpan = new ForegroundColorSpan(Color.parseColor("#ff595959"));
            }
            // The text after the gap gets the highlight colour for selectedBlank and grey for the
            // others. Changing selectedBlank and rebinding is how the highlight moves.
            displayText.setSpan(underForegroundSpan, range.start+10, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 初始化答案列表（如果之前有填写记录则使用，否则创建空答案）
        answers = new ArrayList<>();
        // A non-empty answerList is copied as given and needs one entry per blank, since its
        // position is used as the blank index below. Otherwise one empty answer with option index
        // -1 is made per blank.
        if (answerList.size() >0){
            answers.addAll(answerList);
        }else {
            for (int i = 0; i < ranges.size(); i++) {
                answers.add(new ChosenAnswer("", -1));  // 空答案：text为空，index为-1
            }
        }
        
        // 恢复已填写的答案（如果有）
        for (int i = 0; i < answers.size(); i++) {
            ChosenAnswer chosenAnswer = answers.get(i);
            String answerText = chosenAnswer.getText();
            if (!TextUtils.isEmpty(answerText)){
                // The stored option index marks the card as selected before fillBlank writes it.
                // Entries with empty text, including index -1, are skipped, so that index never
                // reaches options.get.
                options.get(chosenAnswer.getIndex()).setSelect(true);  // 标记选项为已选中
                fillBlank(answerText, i, chosenAnswer.getIndex());  // 填入答案
            }
        }

        // 按恢复后的选中状态刷新选项样式
        refreshOptionStyles();

        // 设置内容点击移动方法（支持ClickableSpan的点击）
        contentView.setMovementMethod(new SpanClickMovement());
        // SpanClickMovement is installed before the text is set, and the content view becomes the
        // drop target whose drag events arrive in onDrag.
        contentView.setText(displayText);
        // 设置拖拽监听（题干区域支持拖拽放置）
        contentView.setOnDragListener(ViewingDragFillBlankView2.this);
    }




    /**
     * Fills the title and tips, shows the direction image only when the bean has one, and either
     * hides the whole video section or prepares the player. It reads questionBean, so
     * setQuestionData must run first.
     */
    public void bindHeader(String title,String tips) {
        // 渲染标题和解析
        CommonUtils.setText(title, titleView);
        CommonUtils.setText(tips, analysisView);
        
        // 加载方向指引图（如果有）
        if(!TextUtils.isEmpty(questionBean.getDirectionImage())){
            directionImageView.setVisibility(VISIBLE);
            Glide.with(this).load(questionBean.getDirectionImage()).into(directionImageView);
        }else{
            directionImageView.setVisibility(GONE);
        }
        


        // 初始化视频播放器
        if(TextUtils.isEmpty(questionBean.ExamQuestionVideo)){
            videoPlayer.setVisibility(GONE); // 没有视频，隐藏播放器和切换按钮
            videoToggle.setVisibility(GONE);
        }else{
            // 布局完成后按设备类型调整视频播放器高度
            videoPlayer.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this until after layout, when getWidth is non-zero. A 1080 px
                    // wide player becomes 600 px tall on a tablet (1080 / 1.8) and 450 px on a
                    // phone (1080 / 2.4).
                    ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                    if (CommonUtils.isTablet(getContext())) {
                        layoutParams.height = (int) (videoPlayer.getWidth()/1.8f);
                    }else{
                        layoutParams.height = (int) (videoPlayer.getWidth()/2.4f);
                    }
                    videoPlayer.setLayoutParams(layoutParams);
                }
            });
            // 通过代理获取视频地址
            String proxyUrl  = MyApplication.getProxy(this.getContext()).getProxyUrl(questionBean.ExamQuestionVideo);
            // The question video URL is first turned into a proxy URL by the application's proxy,
            // then formatted by CommonUtils before setUp.
            videoPlayer.setUp(CommonUtils.formatVideoUrl(proxyUrl) , "", 0);
        }
    }

    /**
     * Starts playback of the source prepared in bindHeader.
     */
    public void playVideo(){
        videoPlayer.startVideo();
    }


    /**
     * 点击按钮时将按钮文本填入第一个未填写的空白格
     */
    @Override
    public void onClick(View v) {
        // Defaults to blank 0 and takes the first blank whose range is not marked selected. If
        // every blank is filled, the check on the last one returns without changing anything.
        int selectBlank = 0;

        for (int i = 0; i < blankRanges.size(); i++) {
            if(!blankRanges.get(i).isSelected()){
                selectBlank = i;
                break;
            }else{
                if(i == blankRanges.size()-1){
                    return;
                }
            }
        }
        // The cast requires v to be a Button. That button is hidden, and its label becomes the
        // answer text.
        Button button = (Button) v;
        String text = button.getText().toString();
        button.setVisibility(INVISIBLE);
        // The blank index is also passed as the option index, so the slot letter and the stored
        // sub-question letter come from the blank position.
        fillBlank(text,selectBlank, selectBlank);
    }

    /**
     * 空白格点击Span
     * 功能逻辑：
     * 1. 点击已填写的空白格：清空该空白格的答案，并重新启动对应选项的拖拽
     * 2. 点击未填写的空白格：仅将其设为当前选中的空白格并刷新显示
     */
    class OptionClickSpan  extends ClickableSpan {
        /**
         * This is the index of the blank the span was created for in bindData; it indexes answers,
         * blankRanges and SubQuestionList alike.
         */
        private int position;  // 点击的空白格位置

        public OptionClickSpan(int position){
            this.position = position;
        }
        @Override
        public void onClick(View widget) {
            // answers is read at click time, so a span created during an earlier bindData still
            // sees the latest state.
            String answer = answers.get(position).getText();

            if (!TextUtils.isEmpty(answer)){
                // 有答案：取消填空
                selectedBlank = position;
                
                // 恢复对应选项为未选中状态
                options.get(answers.get(position).getIndex()).setSelect(false);
                View childView = optionContainer.getChildAt(position);
                TextView tvContent = (TextView) childView.findViewById(R.id.tv_option1);
                TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
                LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
                tvContent.setBackgroundResource(R.drawable.bg_fill_number_normal);
                llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);
                tvOption.setTextColor(Color.parseColor("#FF1C99F3"));
                
                // 清空该空白格的答案
                answers.set(position, new ChosenAnswer("",-1));

                // 清空对应小题的作答，并通知更新进度和上传
                SubQuestionListBean subQuestionListBean = questionBean.SubQuestionList.get(position);
                // Clearing the stored letter makes the next fillBlank on this blank count as a
                // change. It then posts events again even if the same option is dropped back.
                subQuestionListBean.mMyOptionAnswer = "";
                // Progress is posted before the upload event, the same order fillBlank uses.
                EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                EventBus.getDefault().post(new UploadEvent(subQuestionListBean));
                Log.d("dwj", "fillAnswer: "+subQuestionListBean.Id + "="+subQuestionListBean.mMyOptionAnswer);

                // 重新绑定数据，更新显示
                restoreAnswers(answers);
                
                // 获取对应选项view并重新启动拖拽
                View view = optionContainer.getChildAt(findOptionIndex(answer));
                // answer was read before clearing, so findOptionIndex finds the card that sat in
                // this blank and the user carries on dragging it. If no card text matches, card 0
                // is used.
                startOptionDrag(view);

                // 调用回调，更新答案数据
                if(textClickListener != null) {
                    // The listener gets the live answers list, already cleared at this position
                    // and rebuilt by restoreAnswers.
                    textClickListener.onTextClick(getAnswerList(),position);
                }

                // 刷新选项的选中状态
                refreshOptionStyles();
            }else{
                // An empty blank only becomes the highlighted one; the rebuild repaints every
                // blank's colours from selectedBlank.
                selectedBlank = position;
                restoreAnswers(answers);
            }




        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent applies the link colour and an underline to the paint. Turning the
            // underline off leaves only the explicit UnderlineSpan on answer text to draw one.
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * 设置文本点击监听器
     *
     */
    public void setOnTextClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
    }



    /**
     * 恢复答案（重新绑定数据，保持已填写的答案）
     * 用于点击空白格后重新设置填空状态
     * 
     * @param answers 当前所有答案列表
     */
    public void restoreAnswers(List<ChosenAnswer> answers) {
        // 重新绑定数据（会重置所有空白格为占位符）
        bindData(contentText,options,initialRanges,answers);
        
        // bindData has already copied the given list into a fresh answers list before this point,
        // so passing the field itself as the argument works.
        if (answers == null || answers.isEmpty()){
            return;
        }
        
        // 恢复之前的填空
        for (int i = 0; i < answers.size(); i++) {
            ChosenAnswer chosenAnswer = answers.get(i);
            String text = chosenAnswer.getText();
            if (!TextUtils.isEmpty(text)) {
                // This pass writes the same text over ranges bindData has just updated, so offsets
                // and lengths stay the same. fillBlank posts no events because each sub-question
                // already holds the same letter.
                fillBlank(text,i,chosenAnswer.getIndex());
            }
        }
    }

    /**
     * 拖拽事件处理
     * 处理拖拽的各个阶段：开始、移动、进入、放置、退出、结束
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            // Returning false for a drag without plain text tells the framework this view wants no
            // more events for that drag. Drags from startOptionDrag always carry plain text.
            case DragEvent.ACTION_DRAG_STARTED: {
                // 拖拽开始：检查是否为纯文本拖拽
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            }

            // Location updates are ignored but still reach the common return true at the end.
            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                // 拖拽进入/退出：直接消费
                return true;

            case DragEvent.ACTION_DROP: {
                // 拖拽放置：找到落在哪个空白格上，并执行填空
                Layout layout = contentView.getLayout();
                // x and y are the drop point in the content view's coordinates. Blanks are tested
                // in order and the first match wins, so overlapping tolerance boxes resolve to the
                // earlier blank.
                boolean isInText = false;
                float x = event.getX();
                float y = event.getY();
                int position = 0;
                
                // 遍历所有空白格范围，判断拖放位置是否在某个空白格内
                for (int i = 0; i < blankRanges.size(); i++) {
                    BlankRange range = blankRanges.get(i);
                    Rect startRect = new Rect();
                    // 获取起始位置的行边界
                    layout.getLineBounds(layout.getLineForOffset(range.start), startRect);
                    Rect endRect = new Rect();
                    // 获取结束位置的行边界
                    layout.getLineBounds(layout.getLineForOffset(range.end), endRect);

                    // 计算空白格的边界（添加5dp的容错范围）
                    int top = startRect.top - dpToPx(5);
                    int bottom = endRect.bottom + dpToPx(5);
                    // getPrimaryHorizontal gives the x of the blank's first offset and
                    // getSecondaryHorizontal the x at its end offset. Each edge is widened by 5
                    // dp, which is 15 px at a density of 3.
                    float left = layout.getPrimaryHorizontal(range.start) - dpToPx(5);
                    float right = layout.getSecondaryHorizontal(range.end) + dpToPx(5);

                    // 判断拖放位置是否在空白格内
                    // 如果空白格在同一行，则x坐标需在左右边界之间
                    // 如果空白格跨行，则x坐标在起点右侧或终点左侧即可
                    if (endRect.bottom - startRect.top <= startRect.bottom - startRect.top) {
                        // This branch runs when the end line's bottom is no more than one
                        // start-line height below the start line's top, which holds when both ends
                        // are on one line. The drop must then fall inside the widened box.
                        isInText = x > left && x < right && y < bottom && y > top;
                    }else {
                        isInText = (x > left || x < right) && y < bottom && y > top;
                    }

                    if(isInText){
                        position = i;  // 记录落在哪个空白格上
                        break;
                    }
                }
                
                // A miss returns without setting dropSucceeded, so ACTION_DRAG_ENDED later
                // restores the dragged card to its unselected look.
                if(!isInText){
                    return true;  // 拖拽未放在空白格上，不处理
                }

                // 获取拖拽的选项文本
                String draggedText = event.getClipData().getItemAt(0).getText().toString();
                // The dragged text comes from the single ClipData item built in startOptionDrag.
                // The option index used below is the dragSourceIndex recorded when the drag began,
                // not a lookup of this text.
                String selectedAnswer = answers.get(position).getText();
                
                // 如果该空白格已有答案，需要先取消之前的填空
                if(!TextUtils.isEmpty(selectedAnswer)){
                    // Before the new fill, the blank's previous option card is made visible and
                    // its option flag is cleared, so that option can be dragged again.
                    View childView = optionContainer.getChildAt(findOptionIndex(selectedAnswer));
                    childView.setVisibility(VISIBLE);  // 恢复之前选项的显示
                    options.get(answers.get(position).getIndex()).setSelect(false);
                    
                    // 刷新之前选项的样式为未选中
                    childView = optionContainer.getChildAt(position);
                    TextView tvOption1 = (TextView) childView.findViewById(R.id.tv_option1);
                    TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
                    LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
                    tvOption1.setBackgroundResource(R.drawable.bg_fill_number_normal);
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);
                    tvOption.setTextColor(Color.parseColor("#FF1C99F3"));
                }


                // 执行填空操作
                fillBlank( draggedText,position,dragSourceIndex);
                // 刷新选项样式，有选项填充时变为选中状态样式
                refreshOptionStyles();
                // Set only after a successful fill. ACTION_DRAG_ENDED reads it to choose between
                // restoring and confirming the dragged card, then resets it.
                dropSucceeded = true;

                break;
            }
            // ENDED reaches every view that accepted STARTED, whether or not a drop landed, so the
            // dragged card's final look is settled here.
            case DragEvent.ACTION_DRAG_ENDED:
                // 拖拽结束：如果没有成功放置，需要恢复选项为未选中状态
                if(!dropSucceeded){
                    // On a miss the dragged option loses its flag. This also covers an option
                    // picked up from a cleared blank, which goes back to the list.
                    options.get(dragSourceIndex).setSelect(false);
                    View childView = optionContainer.getChildAt(dragSourceIndex);
                    TextView tvOption1 = (TextView) childView.findViewById(R.id.tv_option1);
                    TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
                    LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
                    tvOption1.setBackgroundResource(R.drawable.bg_fill_number_normal);
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);
                    tvOption.setTextColor(Color.parseColor("#FF1C99F3"));
                }else{
                    // 如果成功放置，设置选项为选中状态
                    options.get(dragSourceIndex).setSelect(true);
                    View childView = optionContainer.getChildAt(dragSourceIndex);
                    TextView tvOption1 = (TextView) childView.findViewById(R.id.tv_option1);
                    TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
                    LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
                    tvOption1.setBackgroundResource(R.drawable.bg_fill_number_selected);
                    llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_selected);
                    tvOption.setTextColor(Color.parseColor("#FF7074ED"));

                    // Resetting here means each new drag starts with dropSucceeded false.
                    dropSucceeded = false;
                }
                break;
            default:
                return false; // 未处理的拖拽事件
        }
        return true; // 已处理的拖拽事件
    }

    /**
     * 查找选项索引
     * 根据选项文本内容查找对应的索引
     * 
     * @param optionText 选项文本
     * @return 选项索引（从0开始），如果未找到返回0
     */
    private int findOptionIndex(String optionText) {
        // Matches against the option text shown in each card, so options with identical text all
        // resolve to the first. With no match the result is 0, which callers use directly as a
        // card and option index.
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            View childView = optionContainer.getChildAt(i);
            TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
            if (tvOption.getText().toString().equals(optionText)) {
                return i;
            }
        }
        return 0;  // 未找到时返回0
    }

    /**
     * 长按事件处理
     * 开始拖拽操作
     * 
     * @return true表示事件已消费
     */
    @Override
    public boolean onLongClick(View v) {
        // The tag holds the option index set in bindData. An option already placed in a blank
        // ignores the long press, and the event is consumed either way so no click follows.
        int position = (int) v.getTag();  // 获取选项索引
        if(!options.get(position).isSelect()){
            // 如果选项未被选中，启动拖拽
            startOptionDrag(v);
        }
        return true;
    }

    /**
     * 启动选项拖拽操作
     * 核心逻辑：
     * 1. 获取选项文本
     * 2. 记录拖拽源索引（用于拖拽取消时恢复）
     * 3. 设置选项为选中样式（视觉反馈）
     * 4. 创建剪贴板项目并启动拖拽
     * 
     * @param v 触发拖拽的选项View
     */
    private void startOptionDrag(View v) {
        TextView tvOption1 = (TextView) v.findViewById(R.id.tv_option1);
        TextView tvOption = (TextView) v.findViewById(R.id.tv_option);
        LinearLayout llOptionBg = (LinearLayout) v.findViewById(R.id.ll_option_bg);
        // 获取选项文本（用于填入空白格）
        String optionText = tvOption.getText().toString();
        // 记录拖拽源索引（拖拽失败时需要恢复该选项）
        dragSourceIndex = findOptionIndex(optionText);
        
        // 设置选项为拖拽中的外观
        tvOption1.setBackgroundResource(R.drawable.bg_fill_number_selected);              // 深蓝色背景
        llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_selected);       // 拖入状态背景
        tvOption.setTextColor(Color.parseColor("#FF7074ED"));                        // 深蓝色文本

        // 创建剪贴板数据（携带选项文本）
        ClipData.Item item = new ClipData.Item(optionText);
        // The clip has no label and one plain-text item holding the option text. That item passes
        // the MIME check at ACTION_DRAG_STARTED and is read back at ACTION_DROP.
        String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
        ClipData data = new ClipData(null, mimeTypes, item);
        
        // 创建拖拽阴影（拖拽时的视觉效果，基于当前选项View）
        DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        // 启动拖拽
        v.startDrag(data, shadow, null, 0);
    }

    /**
     * Repaints every card from its option's isSelect flag, pairing child i with options.get(i). It
     * runs after restores and drops so the cards match the flags their callers set.
     */
    private void refreshOptionStyles() {
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            View childView = optionContainer.getChildAt(i);
            TextView tvOption1 = (TextView) childView.findViewById(R.id.tv_option1);
            TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
            LinearLayout llOptionBg = (LinearLayout) childView.findViewById(R.id.ll_option_bg);
            if (options.get(i).isSelect()) {
                tvOption1.setBackgroundResource(R.drawable.bg_fill_number_selected);
                llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_selected);
                tvOption.setTextColor(Color.parseColor("#FF7074ED"));
            } else {
                tvOption1.setBackgroundResource(R.drawable.bg_fill_number_normal);
                llOptionBg.setBackgroundResource(R.drawable.bg_fill_option_normal);
                tvOption.setTextColor(Color.parseColor("#FF1C99F3"));
            }
        }
    }

    /**
     * 填入答案到空白格
     * 核心功能：
     * 1. 格式化选项标识并填入占位符
     * 2. 填入实际答案文本并设置下划线
     * 3. 根据查看模式设置背景色（正确/错误/未评级）
     * 4. 答案变化时更新小题作答并发送进度更新和上传事件
     * 5. 调整后续空白范围的位置（因为前面的空白格内容变长了）
     * 
     * @param text 要填入的答案文本
     * @param selectPosition 选择的空白格索引
     * @param index 选项索引（用于答案记录）
     */
    private void fillBlank(String text, int selectPosition,int index) {
        // Precondition: the range must match the current displayText, with the slot in its first 9
        // characters and any old answer text from start + 10 to end.
        BlankRange blankRange = blankRanges.get(selectPosition);

        // 第一步：填入格式化的选项标识到占位符位置
        String answer = CommonUtils.indexToLetter(index + 1);

        // The label from indexToLetter is centred in 9 characters, so the slot keeps its length
        // and the replace does not shift offsets. A one-letter label gets 4 spaces on each side.
        String formattedAnswer = padToBlankWidth(answer);  // 填充到9个字符宽度
        displayText.replace(blankRange.start, blankRange.start+9,formattedAnswer);

        // 第二步：填入实际答案文本并设置下划线
        displayText.replace(blankRange.start+10, blankRange.end, text);
        
        // 创建新的BlankRange（表示填入答案后的范围）
        BlankRange answerRange = new BlankRange(blankRange.start,
                blankRange.start+9+1+text.length());
        answerRange.setSelected(true);  // 标记为已填写

        // Example: a blank at 20..35 filled with "banana" (6 chars) becomes 20..36, since 20 + 9 +
        // 1 + 6 = 36. The text after it has moved by one character, which the loop at the end
        // applies to later blanks.
        blankRanges.set(selectPosition,answerRange);  // 更新范围记录
        // 设置答案文本的下划线
        displayText.setSpan(new UnderlineSpan(), answerRange.start+10,
                answerRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第三步：根据查看模式设置背景色
        if(!reviewMode){
            // 非查看模式：正常填空，黄色背景，白色文字
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#F8B71F"));
            // In normal mode every filled slot gets the highlight tint whatever selectedBlank is,
            // and its answer text gets the same colour.
            displayText.setSpan(backgroundColorSpan, answerRange.start, answerRange.start+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundSpan  = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            displayText.setSpan(foregroundSpan, answerRange.start, answerRange.start+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan underForegroundSpan = new ForegroundColorSpan(Color.parseColor("#F8B71F"));
            displayText.setSpan(underForegroundSpan, answerRange.start+10, answerRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // 查看模式：根据答案正确性设置背景色
            if (TextUtils.equals(correctAnswers.get(selectPosition),String.valueOf((char)('A' + index)))){
                // 答案正确：绿色背景
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#6ddd93"));
                // Review mode compares this blank's expected letter with 'A' + index, so index 2
                // gives "C". correctAnswers must have an entry at selectPosition, and the colour
                // spans the whole blank, slot and answer.
                displayText.setSpan(backgroundColorSpan, answerRange.start, answerRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                // 答案错误：红色背景
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#ec668d"));
                displayText.setSpan(backgroundColorSpan, answerRange.start, answerRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 更新答案记录
        answers.set(selectPosition,new ChosenAnswer(text,index));

        // 第四步：更新小题的作答（答案变化时才通知上传）
        SubQuestionListBean subQuestionListBean = questionBean.SubQuestionList.get(selectPosition);
        // The letter stored is 'A' + index. An empty stored answer or a different letter counts as
        // a change, so only real changes post ViewingUpdateProgressEvent and UploadEvent.
        String currOptionAnswer = subQuestionListBean.mMyOptionAnswer;
        if (TextUtils.isEmpty(currOptionAnswer) || !currOptionAnswer.equals(""+(char)('A'+index))){
            // 答案与之前不同，需要更新并上传
            subQuestionListBean.mMyOptionAnswer = ""+(char)('A'+index);
            EventBus.getDefault().post(new ViewingUpdateProgressEvent());  // 更新进度
            EventBus.getDefault().post(new UploadEvent(subQuestionListBean));  // 上传答案
            Log.d("dwj", "fillAnswer: "+subQuestionListBean.Id + "="+subQuestionListBean.mMyOptionAnswer);
        }else{
            // 答案相同，不重复上传
            Log.d("dwj", "fillAnswer: 答案相同不要重复上传"+subQuestionListBean.Id + "="+subQuestionListBean.mMyOptionAnswer);
        }

        // 设置显示文本到contentView
        contentView.setText(displayText);

        // 第五步：调整后续空白的位置（偏移增加的长度）
        for (int i = 0; i < blankRanges.size(); i++) {
            // Only blanks after the filled one move, each keeping its length and its distance from
            // the filled blank's old end. When that blank grows from end 35 to 36, a later blank
            // at 50..65 becomes 51..66 and keeps its selected flag.
            if (i > selectPosition){
                BlankRange oldRange = blankRanges.get(i);
                boolean isSelected = oldRange.isSelected();
                int length = oldRange.end - oldRange.start;  // 保持原有长度
                // 新起始位置 = 当前空白格的新结束位置 + 偏移量
                int newStart = answerRange.end + (oldRange.start-blankRange.end);
                int newEnd = newStart + length;
                BlankRange newRange = new BlankRange(newStart, newEnd);
                newRange.setSelected(isSelected);
                blankRanges.set(i,newRange);
            }
        }
    }

    // ========== 工具方法 ==========
    
    /**
     * dp转px
     * 
     * @param dp dp值
     * @return 对应的px值
     */
    private int dpToPx(float dp) {
        // applyDimension returns a float, which is truncated here. At density 2.75, 5 dp gives
        // 13.75 and becomes 13 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }


    /**
     * 解析HTML格式化文本，并映射空白范围
     * 支持的HTML标签：
     * - <u>...</u>：下划线
     * - <i>...</i>：斜体
     * - <b>...</b>：加粗
     * 
     * @param source 源文本（包含HTML标签）
     * @return 处理后的SpannableStringBuilder（标签已移除，格式已应用）
     */
    private SpannableStringBuilder parseFormattedText(String source,List<BlankRange> ranges) {
        // An empty source yields empty text, and the ranges are left unmapped.
        if (TextUtils.isEmpty(source)) {
            return new SpannableStringBuilder("");
        }
        // 如果没有HTML标签，直接返回
        if (!hasFormatTags(source)) {
            // Without any tag the plain text equals the source, so the ranges keep their offsets.
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            return builder;
        }

        StringBuilder plainText = new StringBuilder();  // 去除标签后的纯文本
        // indexMap[k] is where source offset k lands in the stripped text; tag characters map to
        // the position of the next kept character. For "a<b>bc</b>d", offsets 1 to 4 map to 1,
        // offset 5 to 2, offsets 6 to 10 to 3 and 11 to 4, giving "abcd" with bold over 1..3.
        int[] indexMap = new int[source.length() + 1];  // 旧位置 -> 新位置的映射表
        // Collects all three styles, marked type 1 for underline, 2 for italic and 3 for bold, as
        // the span loop below reads them.
        List<UnderLineBean> underLineBeans = new ArrayList<>();  // 格式标签区间列表
        // 标签栈：用于匹配开始标签和结束标签
        List<Integer> underlineStarts = new ArrayList<>();  // 下划线起始位置栈
        List<Integer> italicStarts = new ArrayList<>();  // 斜体起始位置栈
        List<Integer> boldStarts = new ArrayList<>();  // 加粗起始位置栈

        // Each check consumes a whole tag. A closing tag pops the latest open tag of its kind, so
        // same-kind nesting pairs innermost first, and closers with no opener or openers never
        // closed produce no span.
        int i = 0;
        while (i < source.length()) {
            if (source.startsWith("<u>", i)) {
                fillIndexMap(indexMap, i, i + 3, plainText.length());
                underlineStarts.add(plainText.length());
                i = i + 3;
                continue;
            }
            if (source.startsWith("</u>", i)) {
                fillIndexMap(indexMap, i, i + 4, plainText.length());
                if (!underlineStarts.isEmpty()) {
                    int start = underlineStarts.remove(underlineStarts.size() - 1);
                    underLineBeans.add(new UnderLineBean(1, start, plainText.length()));
                }
                i = i + 4;
                continue;
            }
            if (source.startsWith("<i>", i)) {
                fillIndexMap(indexMap, i, i + 3, plainText.length());
                italicStarts.add(plainText.length());
                i = i + 3;
                continue;
            }
            if (source.startsWith("</i>", i)) {
                fillIndexMap(indexMap, i, i + 4, plainText.length());
                if (!italicStarts.isEmpty()) {
                    int start = italicStarts.remove(italicStarts.size() - 1);
                    underLineBeans.add(new UnderLineBean(2, start, plainText.length()));
                }
                i = i + 4;
                continue;
            }
            if (source.startsWith("<b>", i)) {
                fillIndexMap(indexMap, i, i + 3, plainText.length());
                boldStarts.add(plainText.length());
                i = i + 3;
                continue;
            }
            if (source.startsWith("</b>", i)) {
                fillIndexMap(indexMap, i, i + 4, plainText.length());
                if (!boldStarts.isEmpty()) {
                    int start = boldStarts.remove(boldStarts.size() - 1);
                    underLineBeans.add(new UnderLineBean(3, start, plainText.length()));
                }
                i = i + 4;
                continue;
            }
            indexMap[i] = plainText.length();
            plainText.append(source.charAt(i));
            i++;
        }
        // The extra slot lets an end offset equal to the source length map too.
        indexMap[source.length()] = plainText.length();

        // The BlankRange objects passed in are changed in place; bindData hands over its own copy,
        // so initialRanges keeps source offsets.
        for (int rangeIndex = 0; rangeIndex < ranges.size(); rangeIndex++) {
            BlankRange blankRange = ranges.get(rangeIndex);
            int oldStart = blankRange.start;
            int oldEnd = blankRange.end;
            int newStart = mapOffset(indexMap, source.length(), oldStart);
            int newEnd = mapOffset(indexMap, source.length(), oldEnd);
            blankRange.start = newStart;
            blankRange.end = newEnd;
        }

        SpannableString spannable = new SpannableString(plainText.toString());
        for (UnderLineBean local : underLineBeans) {
            // Empty ranges such as <b></b> are skipped.
            if (local.end <= local.start) {
                continue;
            }
            if(local.type == 1){
                //  Underline 
                spannable.setSpan(new UnderlineSpan(), local.start, local.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(local.type == 2){
                //  Italic 
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), local.start, local.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(local.type == 3){
                //  Bold 
                spannable.setSpan(new StyleSpan(Typeface.BOLD), local.start, local.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        SpannableStringBuilder result = new SpannableStringBuilder(spannable);
        return result;
    }

    /**
     * 空白格填充方法
     * 使用不换行空格（U+00A0）填充到9个字符宽度，内容居中
     * 
     * @param answer 答案文本（如"A"、"B"）
     * @return 填充后的字符串（9个字符宽度）
     */
    private String padToBlankWidth(String answer) {
        // Any odd leftover space goes to the right. Empty content gives 4 and 5 non-breaking
        // spaces, and a two-letter label gives 3 and 4.
        String clean = TextUtils.isEmpty(answer) ? "" : answer;
        int totalLength = 9;  // 总宽度
        int contentLength = clean.length();  // 内容长度
        int leftPadding = (totalLength - contentLength) / 2;  // 左侧填充空白数
        int rightPadding = totalLength - contentLength - leftPadding;  // 右侧填充空白数

        StringBuilder builder = new StringBuilder(totalLength);
        // 左侧填充
        for (int i = 0; i < leftPadding; i++) {
            // Non-breaking spaces keep the slot from being split across lines.
            builder.append('\u00A0');  // 非换行空格
        }
        builder.append(clean);  // 插入内容
        // 右侧填充
        for (int i = 0; i < rightPadding; i++) {
            builder.append('\u00A0');
        }
        return builder.toString();
    }

    /**
     * Only these six literal lowercase tags count; other markup stays in the text as plain
     * characters.
     */
    private boolean hasFormatTags(String source) {
        return source.contains("<u>") || source.contains("<i>") || source.contains("<b>")
                || source.contains("</u>") || source.contains("</i>") || source.contains("</b>");
    }

    /**
     * Offsets outside 0..oldLength are clamped, so a negative start maps to 0 and an end past the
     * source maps to the stripped length.
     */
    private int mapOffset(int[] indexMap, int oldLength, int oldIndex) {
        if (oldIndex < 0) {
            oldIndex = 0;
        }
        if (oldIndex > oldLength) {
            oldIndex = oldLength;
        }
        return indexMap[oldIndex];
    }

    /**
     * The bound check stops a tag at the very end of the source from writing past the map, which
     * has one slot more than the source length.
     */
    private void fillIndexMap(int[] indexMap, int start, int end, int value) {
        for (int i = start; i < end && i < indexMap.length; i++) {
            indexMap[i] = value;
        }
    }

    /**
     * Makes new BlankRange objects carrying start, end and the selected flag, so in-place edits by
     * parseFormattedText never reach the caller's list. A null source gives an empty list.
     */
    private List<BlankRange> copyRanges(List<BlankRange> source) {
        List<BlankRange> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (BlankRange range : source) {
            BlankRange copy = new BlankRange(range.start, range.end);
            copy.setSelected(range.isSelected());
            result.add(copy);
        }
        return result;
    }

    /**
     * Returns the live list, not a copy. Each bindData replaces it with a new list, so a list
     * obtained earlier stops tracking later changes.
     */
    public List<ChosenAnswer> getAnswerList() {
        return answers;
    }

}
