/*
 * Shows a classification question whose category names and options come from the question JSON in
 * the fragment arguments. Each option moves between a shared bank and any category, either by
 * tapping it and then a target or by long-press dragging. The assignments array records where each
 * option is; assign, the clear button and state restore change it, refresh moves the option views
 * to match, and updateControls redraws selection, progress and buttons. The active flag and a
 * generation counter, both changed in initView and onDestroyView, make callbacks and drags from a
 * torn-down view do nothing. Submitting sends one answer per category over the host activity's
 * websocket client.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;
import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.ClickLinkLineCommitBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

public class SmallClickClassifyFragment extends BaseFragment {

    @BindView(R.id.tv_question)
    TextView mQuestion;
    @BindView(R.id.tv_invalid)
    TextView mInvalid;
    /**
     * Holds one inflated zone per category, appended in index order by addCategory; onDestroyView
     * relies on child i being category i's zone.
     */
    @BindView(R.id.ll_categories)
    LinearLayout mCategories;
    @BindView(R.id.ll_bank)
    LinearLayout mBank;
    /**
     * Holds the option views currently in the bank (assignment -1), kept ordered by option index.
     */
    @BindView(R.id.ll_bank_options)
    LinearLayout mBankOptions;
    @BindView(R.id.tv_bank_empty)
    TextView mBankEmpty;
    @BindView(R.id.tv_selection)
    TextView mSelection;
    @BindView(R.id.tv_progress)
    TextView mProgress;
    @BindView(R.id.tv_clear)
    TextView mClear;
    @BindView(R.id.btn_submit)
    TextView mSubmit;

    /**
     * One entry per category, in the same order as the category names; each entry's id is sent
     * with that category's answer.
     */
    private final List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> questions = new ArrayList<>();
    /**
     * Per-category container of assigned option views, indexed by category number.
     */
    private final List<FlowLayout> categoryLayouts = new ArrayList<>();
    /**
     * Despite the name, holds each category's empty-placeholder TextView, which is shown only
     * while that category has no options.
     */
    private final List<TextView> categoryLabels = new ArrayList<>();
    /**
     * Option views indexed by option number; each is tagged with its Integer index.
     */
    private final List<View> optionViews = new ArrayList<>();
    /**
     * assignments[option] is the index of the category holding that option, or -1 for the bank.
     * For example, {1, -1, 0} puts A in category 1, B in the bank and C in category 0.
     */
    private int[] assignments = new int[0];
    /**
     * Index of the option picked by a tap or a drag, or -1 when none is picked; the next tap on a
     * zone assigns it.
     */
    private int selectedOption = -1;
    private SmallClickActivity activity;
    /**
     * True between initView and onDestroyView; listeners, submit and saving check it so that late
     * callbacks are ignored.
     */
    private boolean active;
    /**
     * Incremented on each setup and teardown and captured in DragPayload. For example, a drag
     * started at generation 1 is refused after a teardown and rebuild, because generation is then
     * 3.
     */
    private int generation;

    /**
     * Local state attached to a drag: the fragment instance, the view generation and the option
     * index, so that drop targets can reject foreign or stale drags.
     */
    private static final class DragPayload {
        final SmallClickClassifyFragment owner;
        final int generation;
        final int option;

        DragPayload(SmallClickClassifyFragment owner, int generation, int option) {
            this.owner = owner;
            this.generation = generation;
            this.option = option;
        }
    }

    @Override
    public View getSuccView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_classify, null, false);

        return view;
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // The view starts in the invalid state with submit and clear disabled, and every early
        // return below leaves it that way.
        getStateLayout().showSuccessView();
        active = true;
        generation++;
        mQuestion.setVisibility(View.GONE);
        mInvalid.setVisibility(View.VISIBLE);
        mBank.setVisibility(View.GONE);
        mSubmit.setEnabled(false);
        mClear.setEnabled(false);
        mClear.setAlpha(0.4f);
        mProgress.setText("");
        Bundle arguments = getArguments();
        SocketStartQuestionData data = arguments == null ? null
                : (SocketStartQuestionData) arguments.getSerializable("data");
        if (data == null || TextUtils.isEmpty(data.questionJson)) {
            return;
        }
        try {
            ClickConversationBean bean = new Gson()
                    .fromJson(data.questionJson, ClickConversationBean.class);
            if (bean == null || bean.BigQuestionInfoData == null) {
                return;
            }
            ClickConversationBean.BigQuestionInfoDataBean info = bean.BigQuestionInfoData;
            if (TextUtils.isEmpty(info.direction) || info.sQuestions == null) {
                return;
            }
            // direction has the form categories|options, with each list separated by '#'. The
            // limit -1 keeps trailing empty parts, so "a#b|x#y|" yields three groups and is
            // rejected.
            String[] groups = info.direction.split("\\|", -1);
            if (groups.length != 2) {
                return;
            }
            String[] categories = groups[0].split("#", -1);
            String[] options = groups[1].split("#", -1);
            // allNonEmpty also trims each entry in place. There must be exactly one question per
            // category; "Fruit#Animal|apple#cat#" fails because the trailing '#' leaves an empty
            // option.
            if (!allNonEmpty(categories) || !allNonEmpty(options)
                    || categories.length != info.sQuestions.size()) {
                return;
            }
            // Every question must be non-null and have a positive id not seen before; a duplicate
            // id makes HashSet.add return false.
            Set<Integer> ids = new HashSet<>();
            for (ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean item : info.sQuestions) {
                if (item == null || item.id <= 0 || !ids.add(item.id)) {
                    return;
                }
            }

            // State is filled only after all checks pass, and every option starts in the bank.
            questions.addAll(info.sQuestions);
            assignments = new int[options.length];
            Arrays.fill(assignments, -1);
            for (int i = 0; i < categories.length; i++) addCategory(categories[i], i);
            for (int i = 0; i < options.length; i++) addOption(options[i], i);
            // The bank is drop and tap target -1, which returns an option to unassigned; taps on
            // its option list and on its empty text do the same.
            setupDropTarget(mBank, -1);
            mBankOptions.setOnClickListener(view -> assignSelected(-1));
            mBankEmpty.setOnClickListener(view -> assignSelected(-1));
            if (!TextUtils.isEmpty(bean.BigQuestionContent)) {
                CommonUtils.setHtmlText(bean.BigQuestionContent, mQuestion);
                mQuestion.setVisibility(View.VISIBLE);
            }
            mInvalid.setVisibility(View.GONE);
            mBank.setVisibility(View.VISIBLE);
            refresh();
        } catch (RuntimeException exception) {
            Log.e("SmallClickActivity", "归类题数据解析失败", exception);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only if it is a SmallClickActivity; with any other host, activity stays
        // null and submission is skipped.
        if (context instanceof SmallClickActivity) {
            activity = (SmallClickActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved layout is restored only when its length equals the current option count and
        // questions were parsed; any entry outside -1 to category count minus 1 discards the whole
        // array.
        int[] restored = savedInstanceState == null ? null
                : savedInstanceState.getIntArray("classifyAssignments");
        if (restored != null && restored.length == assignments.length && !questions.isEmpty()) {
            for (int value : restored) {
                if (value < -1 || value >= questions.size()) return;
            }
            // Cloned so the fragment does not share the array held by the Bundle.
            assignments = restored.clone();
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while the view is live, because after teardown assignments is empty.
        if (active) {
            outState.putIntArray("classifyAssignments", assignments.clone());
        }
    }

    @Override
    public void onDestroyView() {
        // active is cleared first so that any callback still queued sees an inactive fragment, and
        // incrementing generation invalidates drags still in flight.
        active = false;
        generation++;
        for (View option : optionViews) {
            option.setOnClickListener(null);
            option.setOnLongClickListener(null);
            option.findViewById(R.id.iv_zoom).setOnClickListener(null);
            // Cancels Glide loads for each option image, using the application context.
            Glide.with(mContext.getApplicationContext()).clear(
                    (ImageView) option.findViewById(R.id.iv_option_image));
        }
        for (int i = 0; i < categoryLayouts.size(); i++) {
            // Relies on the zone for category i being child i of mCategories, as addCategory
            // appends them in order.
            View zone = mCategories.getChildAt(i);
            zone.setOnClickListener(null);
            zone.setOnDragListener(null);
            categoryLayouts.get(i).setOnClickListener(null);
            categoryLabels.get(i).setOnClickListener(null);
        }
        mBank.setOnClickListener(null);
        mBank.setOnDragListener(null);
        mBankOptions.setOnClickListener(null);
        mBankEmpty.setOnClickListener(null);
        mCategories.removeAllViews();
        mBankOptions.removeAllViews();
        // Resets all state so that a later initView starts from empty lists.
        questions.clear();
        categoryLayouts.clear();
        categoryLabels.clear();
        optionViews.clear();
        assignments = new int[0];
        selectedOption = -1;
        releaseViewBindings();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * Inflates one category zone, renders its label as HTML, and stores its option container and
     * empty placeholder at position index in the parallel lists. Tapping the zone, the container
     * or the placeholder assigns the selected option to this category.
     */
    private void addCategory(String label, int index) {
        View zone = LayoutInflater.from(mContext)
                .inflate(R.layout.item_socket_click_category, mCategories, false);
        CommonUtils.setHtmlText(label, zone.findViewById(R.id.tv_category_label));
        FlowLayout layout = zone.findViewById(R.id.fl_category_options);
        TextView empty = zone.findViewById(R.id.tv_empty_category);
        categoryLayouts.add(layout);
        categoryLabels.add(empty);
        setupDropTarget(zone, index);
        layout.setOnClickListener(view -> assignSelected(index));
        empty.setOnClickListener(view -> assignSelected(index));
        mCategories.addView(zone);
    }

    private void addOption(String optionContent, int optionIndex) {
        View option = LayoutInflater.from(mContext)
                .inflate(R.layout.item_socket_click_option, mBankOptions, false);
        option.setTag(optionIndex);
        TextView label = option.findViewById(R.id.tv_option_label);
        TextView text = option.findViewById(R.id.tv_option_text);
        ImageView image = option.findViewById(R.id.iv_option_image);
        ImageView zoom = option.findViewById(R.id.iv_zoom);
        label.setText(optionLabel(optionIndex));
        boolean imageOption = optionContent.startsWith("http://")
                || optionContent.startsWith("https://");
        if (imageOption) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(image).load(optionContent).into(image);
            zoom.setImageResource(R.drawable.zoom);
            zoom.setVisibility(View.VISIBLE);
            String url = optionContent;
            zoom.setOnClickListener(view -> BigPicActivity.show(mContext, url));
        } else {
            CommonUtils.setHtmlText(optionContent, text);
        }
        // The accessibility description combines the option letter with either its text or a
        // generic image string.
        option.setContentDescription(getString(R.string.small_click_classify_option_content,
                optionLabel(optionIndex), imageOption ? getString(R.string.small_click_image_option)
                        : optionContent));
        option.setFocusable(true);
        option.setOnClickListener(view -> {
            if (!active) return;
            // Tapping the option that is already selected deselects it.
            selectedOption = selectedOption == optionIndex ? -1 : optionIndex;
            updateControls();
        });
        option.setOnLongClickListener(view -> startOptionDrag(view, optionIndex));
        optionViews.add(option);
        mBankOptions.addView(option);
    }

    /**
     * category -1 means the bank, and any other value is a category index; the same value is used
     * for tap assignment and for drops.
     */
    private void setupDropTarget(View target, int category) {
        target.setOnClickListener(view -> assignSelected(category));
        target.setOnDragListener((view, event) -> {
            Object localState = event.getLocalState();
            // Returning false for drags without this payload means the view gets no further events
            // for that drag.
            if (!(localState instanceof DragPayload)) return false;
            DragPayload payload = (DragPayload) localState;
            // ignore drags started by another fragment or a previous view generation
            if (!active || payload.owner != this || payload.generation != generation
                    || payload.option < 0 || payload.option >= assignments.length) {
                return false;
            }
            // ACTION_DRAG_STARTED must return true, or the view receives no later events,
            // including the drop. Activation highlights the target while a drag is over it.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    view.setActivated(true);
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENDED:
                    view.setActivated(false);
                    return true;
                case DragEvent.ACTION_DROP:
                    view.setActivated(false);
                    // assign range-checks the values again and clears the selection.
                    assign(payload.option, category);
                    return true;
                case DragEvent.ACTION_DRAG_STARTED:
                default:
                    return true;
            }
        });
    }

    @OnClick({R.id.tv_clear, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (!active) return;
        // Clear puts every option back in the bank and drops the selection.
        if (view.getId() == R.id.tv_clear) {
            Arrays.fill(assignments, -1);
            selectedOption = -1;
            refresh();
        } else if (view.getId() == R.id.btn_submit) {
            submitClassification();
        }
    }

    private String optionLabel(int index) {
        // Maps an option index to a letter: 0 gives A and 2 gives C.
        return String.valueOf((char) ('A' + index));
    }

    /**
     * Accepts option 0 to options minus 1 and category -1 to categories minus 1. Anything else is
     * ignored, including a selectedOption of -1 passed from assignSelected when nothing is picked.
     */
    private void assign(int option, int category) {
        if (!active) return;
        if (option < 0 || option >= assignments.length
                || category < -1 || category >= questions.size()) {
            return;
        }
        assignments[option] = category;
        selectedOption = -1;
        refresh();
    }

    private void assignSelected(int category) {
        // Handler for tap targets; with no selection, the option value -1 makes assign return
        // without any change.
        assign(selectedOption, category);
    }

    private void refresh() {
        // Moves each option view into the container that matches its assignment, leaving views
        // already in place untouched.
        for (int option = 0; option < optionViews.size(); option++) {
            View view = optionViews.get(option);
            ViewGroup target = assignments[option] < 0 ? mBankOptions
                    : categoryLayouts.get(assignments[option]);
            if (view.getParent() != target) {
                ((ViewGroup) view.getParent()).removeView(view);
                // keep the options inside a container ordered by their index
                int childIndex = 0;
                // Inserts the view before the first child with a larger index, relying on every
                // child being an option view tagged by addOption. Moving option 2 into a container
                // holding options 0 and 3 stops at index 1, which gives 0, 2, 3.
                while (childIndex < target.getChildCount()
                        && (int) target.getChildAt(childIndex).getTag() < option) {
                    childIndex++;
                }
                target.addView(view, childIndex);
            }
        }
        // Each category, and the bank below, shows its empty text instead of its container while
        // it holds no options.
        for (int category = 0; category < categoryLayouts.size(); category++) {
            boolean empty = categoryLayouts.get(category).getChildCount() == 0;
            categoryLabels.get(category).setVisibility(empty ? View.VISIBLE : View.GONE);
            categoryLayouts.get(category).setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        mBankEmpty.setVisibility(mBankOptions.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        mBankOptions.setVisibility(mBankOptions.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        updateControls();
    }

    private boolean startOptionDrag(View option, int optionIndex) {
        if (!active) return false;
        // The ClipData carries the option letter; the drop targets read only the local payload.
        ClipData data = ClipData.newPlainText("classifyOption", optionLabel(optionIndex));
        DragPayload payload = new DragPayload(this, generation, optionIndex);
        // startDragAndDrop exists from API 24, and older versions use startDrag with the same
        // arguments.
        boolean started = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? option.startDragAndDrop(data, new View.DragShadowBuilder(option), payload, 0)
                : option.startDrag(data, new View.DragShadowBuilder(option), payload, 0);
        // Marks the dragged option as selected, and a drop clears the selection again through
        // assign. Returning started consumes the long click only when the drag actually began.
        if (started) {
            selectedOption = optionIndex;
            updateControls();
        }
        return started;
    }

    private void submitClassification() {
        Bundle arguments = getArguments();
        // Submits only when questions exist, the host is a SmallClickActivity, and the host's
        // current lesson, lesson detail and question ids equal those this fragment was created
        // with.
        if (questions.isEmpty() || activity == null || arguments == null
                || activity.mLessonId != arguments.getInt("lessonId")
                || activity.mLessonDetailId != arguments.getInt("lessonDetailId")
                || activity.mQuestionId != arguments.getInt("questionId")) {
            return;
        }
        // Without an open websocket connection, the failure toast is shown and nothing is sent.
        if (activity.mClient == null || activity.mClient.getReadyState() != ReadyState.OPEN) {
            Toast.makeText(mContext, R.string.small_click_submit_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        List<ClickLinkBean> answers = new ArrayList<>();
        // Builds one answer per category, in question order, listing the letters of its options in
        // option order joined by commas, or an empty string when none are assigned. With
        // assignments {1, -1, 0, 1}, category 0 gets "C" and category 1 gets "A,D".
        for (int category = 0; category < questions.size(); category++) {
            StringBuilder options = new StringBuilder();
            for (int option = 0; option < assignments.length; option++) {
                if (assignments[option] == category) {
                    if (options.length() > 0) options.append(',');
                    options.append(optionLabel(option));
                }
            }
            answers.add(new ClickLinkBean(questions.get(category).id, options.toString()));
        }
        Gson gson = new Gson();
        // Wraps the answers with the literal "click" and the userId argument.
        String submitData = gson.toJson(new ClickLinkLineCommitBean(
                "click", arguments.getString("userId"), answers));
        try {
            activity.mClient.send(submitData);
        } catch (WebsocketNotConnectedException exception) {
            Toast.makeText(mContext, R.string.small_click_submit_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.sendLog(114, gson.toJson(answers));
        // The answers are sent before logging. The log is skipped if send throws WebsocketNotConnectedException.
        Log.e("SmallClickActivity", "归类题作答发送: " + submitData);
    }

    /**
     * Trims every entry in place, which changes the caller's array, and returns false at the first
     * blank entry.
     */
    private boolean allNonEmpty(String[] parts) {
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
            if (TextUtils.isEmpty(parts[i])) return false;
        }
        return true;
    }

    /**
     * The answered count is the number of options placed in a category. Clear is enabled while
     * anything is assigned or selected and is drawn at 0.4 alpha otherwise. Submit is enabled
     * whenever questions were parsed, even when no options have been placed.
     */
    private void updateControls() {
        int answered = 0;
        for (int assignment : assignments) {
            if (assignment >= 0) {
                answered++;
            }
        }
        for (int option = 0; option < optionViews.size(); option++) {
            optionViews.get(option).setSelected(selectedOption == option);
        }
        mProgress.setText(getString(R.string.small_click_classify_progress, answered, assignments.length));
        mSelection.setText(selectedOption < 0 ? getString(R.string.small_click_classify_hint)
                : getString(R.string.small_click_classify_selected, optionLabel(selectedOption)));
        mClear.setEnabled(answered > 0 || selectedOption >= 0);
        mClear.setAlpha(mClear.isEnabled() ? 1f : 0.4f);
        mSubmit.setEnabled(!questions.isEmpty());
    }
}
