/*
 * Holds one int per view id that ButterKnife's @BindView names through R2 instead of R. Each field
 * copies the R.id constant of the same name, so R2.id.x and R.id.x always hold the same value. The
 * class is only a lookup table: it has no state, no behaviour and no order of use.
 */
package com.ly.seventeen_shuoba;

/**
 * ButterKnife's copy of R for the ids that @BindView names through R2 (SmallCompositionActivity,
 * AllSubjectActivity): each is the same constant as in the generated R.
 */
public final class R2 {

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private R2() {
    }

    public static final class id {
        /**
         * Private for the same reason as the outer constructor: the class exists only for its
         * static fields.
         */
        private id() {
        }

        /**
         * Each name must match a layout id exactly, because the right-hand side reads R.id by that
         * name. Renaming or deleting the id in a layout stops this line from compiling. Binding a
         * new view through R2 needs a new line here with the same name.
         */
        public static final int btn_analyze_keywords = R.id.btn_analyze_keywords;
        public static final int btn_analyze_topic = R.id.btn_analyze_topic;
        public static final int btn_good_words = R.id.btn_good_words;
        public static final int btn_photo_retake = R.id.btn_photo_retake;
        public static final int btn_photo_submit = R.id.btn_photo_submit;
        public static final int btn_voice_retake = R.id.btn_voice_retake;
        public static final int btn_voice_submit = R.id.btn_voice_submit;
        public static final int count_time = R.id.count_time;
        public static final int cv_ai_content = R.id.cv_ai_content;
        public static final int cv_answer_content = R.id.cv_answer_content;
        public static final int cv_question_content = R.id.cv_question_content;
        public static final int cv_report_content = R.id.cv_report_content;
        public static final int fl_photo_container = R.id.fl_photo_container;
        public static final int fl_voice_container = R.id.fl_voice_container;
        public static final int iv_add_voice = R.id.iv_add_voice;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_big = R.id.iv_big;
        public static final int iv_black = R.id.iv_black;
        public static final int iv_blue = R.id.iv_blue;
        public static final int iv_choose = R.id.iv_choose;
        public static final int iv_clear = R.id.iv_clear;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_draw = R.id.iv_draw;
        public static final int iv_gif = R.id.iv_gif;
        public static final int iv_green = R.id.iv_green;
        public static final int iv_photo_result = R.id.iv_photo_result;
        public static final int iv_red = R.id.iv_red;
        public static final int iv_small = R.id.iv_small;
        public static final int iv_tingli = R.id.iv_tingli;
        public static final int iv_undo = R.id.iv_undo;
        public static final int iv_view = R.id.iv_view;
        public static final int iv_voice_play_btn = R.id.iv_voice_play_btn;
        public static final int ll_add_photo = R.id.ll_add_photo;
        public static final int ll_ai_bottom_btns = R.id.ll_ai_bottom_btns;
        public static final int ll_black = R.id.ll_black;
        public static final int ll_blue = R.id.ll_blue;
        public static final int ll_color = R.id.ll_color;
        public static final int ll_green = R.id.ll_green;
        public static final int ll_label = R.id.ll_label;
        public static final int ll_legend = R.id.ll_legend;
        public static final int ll_listen = R.id.ll_listen;
        public static final int ll_red = R.id.ll_red;
        public static final int ll_report_score_container = R.id.ll_report_score_container;
        public static final int ll_scoring_loading = R.id.ll_scoring_loading;
        public static final int ll_tabs = R.id.ll_tabs;
        public static final int ll_time = R.id.ll_time;
        public static final int ll_voice_play_ui = R.id.ll_voice_play_ui;
        public static final int ll_voice_record_ui = R.id.ll_voice_record_ui;
        public static final int nsv_report_content = R.id.nsv_report_content;
        /**
         * palette and paletteHand keep the camelCase spelling of their layout ids, because the
         * field name has to match the R.id name character for character.
         */
        public static final int palette = R.id.palette;
        public static final int paletteHand = R.id.paletteHand;
        /**
         * pdfView follows the same rule: it is spelled exactly as in R.id, or the copy would not
         * resolve.
         */
        public static final int pdfView = R.id.pdfView;
        public static final int rl_answer_sheet = R.id.rl_answer_sheet;
        public static final int rl_hand = R.id.rl_hand;
        public static final int rl_header = R.id.rl_header;
        public static final int rl_left = R.id.rl_left;
        public static final int rl_photo_result = R.id.rl_photo_result;
        public static final int rl_right = R.id.rl_right;
        public static final int rl_tool = R.id.rl_tool;
        public static final int rv_sheet = R.id.rv_sheet;
        public static final int rv_subject = R.id.rv_subject;
        public static final int seekbar_voice = R.id.seekbar_voice;
        public static final int tv_add_voice = R.id.tv_add_voice;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_class = R.id.tv_class;
        public static final int tv_composition_type = R.id.tv_composition_type;
        public static final int tv_join = R.id.tv_join;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_one = R.id.tv_one;
        public static final int tv_question_desc = R.id.tv_question_desc;
        public static final int tv_question_title = R.id.tv_question_title;
        public static final int tv_report_comment = R.id.tv_report_comment;
        public static final int tv_report_score = R.id.tv_report_score;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_save = R.id.tv_save;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_tab_ai = R.id.tv_tab_ai;
        public static final int tv_tab_answer = R.id.tv_tab_answer;
        public static final int tv_tab_question = R.id.tv_tab_question;
        public static final int tv_tab_report = R.id.tv_tab_report;
        public static final int tv_three = R.id.tv_three;
        public static final int tv_tingli = R.id.tv_tingli;
        public static final int tv_tishi = R.id.tv_tishi;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_two = R.id.tv_two;
        public static final int tv_voice_play_time = R.id.tv_voice_play_time;
        public static final int tv_voice_total_time = R.id.tv_voice_total_time;
        /**
         * view1 and view2 are plain numbered layout ids, copied as they stand.
         */
        public static final int view1 = R.id.view1;
        public static final int view2 = R.id.view2;
        /**
         * The list is sorted alphabetically. Keeping that order makes a missing or duplicate name
         * easy to spot, since two fields with one name would not compile.
         */
        public static final int web_radar_chart = R.id.web_radar_chart;
    }
}
