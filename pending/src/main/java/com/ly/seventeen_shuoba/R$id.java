package com.ly.seventeen_shuoba;

/**
 * Each value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte 0x09
 * for every id in this class, and a 16-bit entry index in the low half. The indexes rise by one in
 * the sorted order of the names, so adding or renaming one name moves every later value. All of
 * these are compile-time constants, so Java copies the number into each class that reads it, and a
 * caller compiled against older values keeps using those numbers.
 */
public final class R$id {
    /**
     * The first name in sort order takes entry index 0. 0x7f090000 is 2131296256 in decimal. The
     * top byte 0x7f keeps the sign bit clear, so every value here is positive and none equals
     * View.NO_ID (-1).
     */
    public static final int ALT = 0x7f090000;
    public static final int BLOCK = 0x7f090001;
    public static final int BOTTOM = 0x7f090002;
    /**
     * These three prefixed names sort between BOTTOM and CTRL because names are compared character
     * by character, and 'a' after the 'B' is only looked at once the 'B' ties with BOTTOM's.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    public static final int CTRL = 0x7f090007;
    public static final int CollapsingToolbarLayout = 0x7f090008;
    public static final int FILL = 0x7f090009;
    public static final int FUNCTION = 0x7f09000a;
    public static final int LEFT = 0x7f09000b;
    public static final int META = 0x7f09000c;
    public static final int NORMAL = 0x7f09000d;
    public static final int RIGHT = 0x7f09000e;
    public static final int SHIFT = 0x7f09000f;
    public static final int STROKE = 0x7f090010;
    public static final int SYM = 0x7f090011;
    public static final int TOP = 0x7f090012;
    public static final int TRIANGLE = 0x7f090013;
    /**
     * Names are ordered by character code, so every name starting with an uppercase letter comes
     * before any lowercase one. That is why TRIANGLE ends at 0x13 and this lowercase run starts at
     * 0x14.
     */
    public static final int accessibility_action_clickable_span = 0x7f090014;
    /**
     * The custom action ids cover suffixes 0 through 31. That is 32 entries, 0x15 through 0x34.
     * Their values are not in numeric suffix order, so code must not work out one of them by
     * adding an offset to another.
     */
    public static final int accessibility_custom_action_0 = 0x7f090015;
    public static final int accessibility_custom_action_1 = 0x7f090016;
    /**
     * Suffix 10 sorts right after 1 because the names are compared as text. So _10 is 0x17 while
     * _2 is only reached at 0x21, after _19. Suffix 3 lands at 0x2c, after _29.
     */
    public static final int accessibility_custom_action_10 = 0x7f090017;
    public static final int accessibility_custom_action_11 = 0x7f090018;
    public static final int accessibility_custom_action_12 = 0x7f090019;
    public static final int accessibility_custom_action_13 = 0x7f09001a;
    public static final int accessibility_custom_action_14 = 0x7f09001b;
    public static final int accessibility_custom_action_15 = 0x7f09001c;
    public static final int accessibility_custom_action_16 = 0x7f09001d;
    public static final int accessibility_custom_action_17 = 0x7f09001e;
    public static final int accessibility_custom_action_18 = 0x7f09001f;
    public static final int accessibility_custom_action_19 = 0x7f090020;
    /**
     * _2 sits between _19 and _20 in text order. Its index 0x21 is one above _19's 0x20.
     */
    public static final int accessibility_custom_action_2 = 0x7f090021;
    public static final int accessibility_custom_action_20 = 0x7f090022;
    public static final int accessibility_custom_action_21 = 0x7f090023;
    public static final int accessibility_custom_action_22 = 0x7f090024;
    public static final int accessibility_custom_action_23 = 0x7f090025;
    public static final int accessibility_custom_action_24 = 0x7f090026;
    public static final int accessibility_custom_action_25 = 0x7f090027;
    public static final int accessibility_custom_action_26 = 0x7f090028;
    public static final int accessibility_custom_action_27 = 0x7f090029;
    public static final int accessibility_custom_action_28 = 0x7f09002a;
    public static final int accessibility_custom_action_29 = 0x7f09002b;
    public static final int accessibility_custom_action_3 = 0x7f09002c;
    public static final int accessibility_custom_action_30 = 0x7f09002d;
    public static final int accessibility_custom_action_31 = 0x7f09002e;
    public static final int accessibility_custom_action_4 = 0x7f09002f;
    public static final int accessibility_custom_action_5 = 0x7f090030;
    public static final int accessibility_custom_action_6 = 0x7f090031;
    public static final int accessibility_custom_action_7 = 0x7f090032;
    public static final int accessibility_custom_action_8 = 0x7f090033;
    public static final int accessibility_custom_action_9 = 0x7f090034;
    public static final int accordion = 0x7f090035;
    public static final int action0 = 0x7f090036;
    public static final int action_bar = 0x7f090037;
    public static final int action_bar_activity_content = 0x7f090038;
    public static final int action_bar_container = 0x7f090039;
    public static final int action_bar_right_clickable_text = 0x7f09003a;
    public static final int action_bar_root = 0x7f09003b;
    public static final int action_bar_spinner = 0x7f09003c;
    public static final int action_bar_subtitle = 0x7f09003d;
    public static final int action_bar_title = 0x7f09003e;
    public static final int action_container = 0x7f09003f;
    public static final int action_context_bar = 0x7f090040;
    public static final int action_divider = 0x7f090041;
    public static final int action_image = 0x7f090042;
    public static final int action_list_trigger_button = 0x7f090043;
    public static final int action_menu_divider = 0x7f090044;
    public static final int action_menu_presenter = 0x7f090045;
    public static final int action_mode_bar = 0x7f090046;
    public static final int action_mode_bar_stub = 0x7f090047;
    public static final int action_mode_close_button = 0x7f090048;
    public static final int action_text = 0x7f090049;
    /**
     * actionbar and action_bar (0x37) are separate names with separate values. A view found with
     * one will not be found with the other.
     */
    public static final int actionbar = 0x7f09004a;
    public static final int actions = 0x7f09004b;
    public static final int actionsLayout = 0x7f09004c;
    public static final int actionsLayoutRl = 0x7f09004d;
    public static final int actions_page_indicator = 0x7f09004e;
    public static final int activity_chooser_view_content = 0x7f09004f;
    public static final int activity_work_sheet_image = 0x7f090050;
    public static final int add = 0x7f090051;
    public static final int ai_web_view = 0x7f090052;
    public static final int alertTitle = 0x7f090053;
    public static final int alignBounds = 0x7f090054;
    public static final int alignMargins = 0x7f090055;
    public static final int all = 0x7f090056;
    public static final int always = 0x7f090057;
    public static final int appbarLayout = 0x7f090058;
    /**
     * appbarLayout (0x58) and appbar_layout (0x59) differ only in spelling style but are different
     * ids.
     */
    public static final int appbar_layout = 0x7f090059;
    public static final int async = 0x7f09005a;
    public static final int audioRecord = 0x7f09005b;
    public static final int auto = 0x7f09005c;
    public static final int avatar_rv_layout = 0x7f09005d;
    public static final int avatar_tv_back = 0x7f09005e;
    public static final int avatar_tv_camera = 0x7f09005f;
    public static final int avatar_tv_cancel = 0x7f090060;
    public static final int avatar_tv_photo = 0x7f090061;
    public static final int back = 0x7f090062;
    public static final int back_tiny = 0x7f090063;
    public static final int banner = 0x7f090064;
    public static final int bannerContainer = 0x7f090065;
    public static final int bannerDefaultImage = 0x7f090066;
    public static final int bannerTitle = 0x7f090067;
    public static final int bannerViewPager = 0x7f090068;
    public static final int barrier = 0x7f090069;
    public static final int battery_level = 0x7f09006a;
    public static final int battery_time_layout = 0x7f09006b;
    public static final int bb_bottom_bar_background_overlay = 0x7f09006c;
    public static final int bb_bottom_bar_icon = 0x7f09006d;
    public static final int bb_bottom_bar_item_container = 0x7f09006e;
    public static final int bb_bottom_bar_outer_container = 0x7f09006f;
    public static final int bb_bottom_bar_shadow = 0x7f090070;
    public static final int bb_bottom_bar_title = 0x7f090071;
    public static final int beginning = 0x7f090072;
    public static final int black = 0x7f090073;
    public static final int blocking = 0x7f090074;
    public static final int blue = 0x7f090075;
    public static final int both = 0x7f090076;
    /**
     * Names are case-sensitive. bottom (0x77) is a different id from BOTTOM (0x02), and each
     * matches only the tag spelled exactly that way.
     */
    public static final int bottom = 0x7f090077;
    public static final int bottomLine = 0x7f090078;
    public static final int bottom_divider_line = 0x7f090079;
    public static final int bottom_line = 0x7f09007a;
    public static final int bottom_progress = 0x7f09007b;
    public static final int bottom_seek_progress = 0x7f09007c;
    public static final int brightness_progressbar = 0x7f09007d;
    public static final int btnCancel = 0x7f09007e;
    public static final int btnCheck = 0x7f09007f;
    public static final int btnOk = 0x7f090080;
    public static final int btnSubmit = 0x7f090081;
    public static final int btn_a = 0x7f090082;
    public static final int btn_analyze_keywords = 0x7f090083;
    public static final int btn_analyze_topic = 0x7f090084;
    public static final int btn_b = 0x7f090085;
    public static final int btn_bind = 0x7f090086;
    public static final int btn_c = 0x7f090087;
    public static final int btn_cancel = 0x7f090088;
    public static final int btn_classify_clear = 0x7f090089;
    public static final int btn_clear = 0x7f09008a;
    public static final int btn_clear_log = 0x7f09008b;
    public static final int btn_commit = 0x7f09008c;
    public static final int btn_connect = 0x7f09008d;
    public static final int btn_d = 0x7f09008e;
    public static final int btn_e = 0x7f09008f;
    public static final int btn_enter;
    public static final int btn_f = 0x7f090091;
    public static final int btn_false = 0x7f090092;
    public static final int btn_fill_blank = 0x7f090093;
    public static final int btn_good_words = 0x7f090094;
    public static final int btn_hand = 0x7f090095;
    public static final int btn_init_ack = 0x7f090096;
    public static final int btn_jump = 0x7f090097;
    public static final int btn_link_clear = 0x7f090098;
    public static final int btn_link_undo = 0x7f090099;
    public static final int btn_load_fail_reload = 0x7f09009a;
    public static final int btn_login_mode = 0x7f09009b;
    public static final int btn_menu = 0x7f09009c;
    public static final int btn_network_settings = 0x7f09009d;
    public static final int btn_next = 0x7f09009e;
    public static final int btn_open_vip = 0x7f09009f;
    public static final int btn_pen = 0x7f0900a0;
    public static final int btn_photo_retake = 0x7f0900a1;
    public static final int btn_photo_submit = 0x7f0900a2;
    public static final int btn_pic = 0x7f0900a3;
    public static final int btn_play = 0x7f0900a4;
    public static final int btn_play_again = 0x7f0900a5;
    public static final int btn_previous = 0x7f0900a6;
    public static final int btn_query_online = 0x7f0900a7;
    public static final int btn_query_vote = 0x7f0900a8;
    public static final int btn_record = 0x7f0900a9;
    public static final int btn_redo = 0x7f0900aa;
    public static final int btn_rerecord = 0x7f0900ab;
    public static final int btn_restart = 0x7f0900ac;
    public static final int btn_resume = 0x7f0900ad;
    public static final int btn_retake = 0x7f0900ae;
    public static final int btn_retry_failed = 0x7f0900af;
    public static final int btn_return_home = 0x7f0900b0;
    public static final int btn_role_play_audio = 0x7f0900b1;
    public static final int btn_role_play_back = 0x7f0900b2;
    public static final int btn_role_play_finish = 0x7f0900b3;
    public static final int btn_role_play_image = 0x7f0900b4;
    public static final int btn_role_play_retry = 0x7f0900b5;
    public static final int btn_role_play_send = 0x7f0900b6;
    public static final int btn_role_play_tips = 0x7f0900b7;
    public static final int btn_send = 0x7f0900b8;
    public static final int btn_send_custom = 0x7f0900b9;
    public static final int btn_setting = 0x7f0900ba;
    public static final int btn_sign = 0x7f0900bb;
    public static final int btn_start = 0x7f0900bc;
    public static final int btn_start_pause = 0x7f0900bd;
    public static final int btn_start_record = 0x7f0900be;
    public static final int btn_stop = 0x7f0900bf;
    public static final int btn_stop_record = 0x7f0900c0;
    public static final int btn_submit = 0x7f0900c1;
    public static final int btn_submit_evaluate = 0x7f0900c2;
    public static final int btn_submit_photo = 0x7f0900c3;
    public static final int btn_submit_synthesize = 0x7f0900c4;
    public static final int btn_submit_voice = 0x7f0900c5;
    public static final int btn_take_photo = 0x7f0900c6;
    public static final int btn_true = 0x7f0900c7;
    public static final int btn_unbind = 0x7f0900c8;
    public static final int btn_undo = 0x7f0900c9;
    public static final int btn_view_fullscreen = 0x7f0900ca;
    public static final int btn_view_question = 0x7f0900cb;
    public static final int btn_voice_retake = 0x7f0900cc;
    public static final int btn_voice_submit = 0x7f0900cd;
    public static final int btn_vote_confirm = 0x7f0900ce;
    public static final int btn_vote_reselect = 0x7f0900cf;
    public static final int btn_zt_click_header_back = 0x7f0900d0;
    public static final int btn_zt_peer_back_list = 0x7f0900d1;
    public static final int btn_zt_peer_confirm = 0x7f0900d2;
    public static final int btn_zt_peer_reset = 0x7f0900d3;
    public static final int btn_zt_peer_start_evaluate = 0x7f0900d4;
    public static final int btn_zt_view_ai_evaluate = 0x7f0900d5;
    public static final int btn_zt_view_submitted_composition = 0x7f0900d6;
    public static final int button = 0x7f0900d7;
    public static final int buttonAudioMessage = 0x7f0900d8;
    public static final int buttonPanel = 0x7f0900d9;
    public static final int buttonSend = 0x7f0900da;
    public static final int buttonTextMessage = 0x7f0900db;
    public static final int cameraView = 0x7f0900dc;
    public static final int camera_capture = 0x7f0900dd;
    public static final int camera_close = 0x7f0900de;
    public static final int camera_focus_indicator = 0x7f0900df;
    public static final int camera_guide_overlay = 0x7f0900e0;
    public static final int camera_preview = 0x7f0900e1;
    public static final int cancel_action = 0x7f0900e2;
    public static final int canvas = 0x7f0900e3;
    public static final int capture_layout = 0x7f0900e4;
    public static final int card_root = 0x7f0900e5;
    public static final int card_task = 0x7f0900e6;
    public static final int cb_auto_handshake = 0x7f0900e7;
    public static final int cb_heartbeat = 0x7f0900e8;
    public static final int cb_original = 0x7f0900e9;
    public static final int center = 0x7f0900ea;
    /**
     * centerCrop (0xeb) and center_crop (0xec) are two distinct ids next to each other in sort
     * order. Swapping one for the other changes which entry is looked up.
     */
    public static final int centerCrop = 0x7f0900eb;
    public static final int center_crop = 0x7f0900ec;
    public static final int center_horizontal = 0x7f0900ed;
    public static final int center_inside = 0x7f0900ee;
    public static final int center_vertical = 0x7f0900ef;
    public static final int chains = 0x7f0900f0;
    public static final int check = 0x7f0900f1;
    public static final int checkbox = 0x7f0900f2;
    public static final int checked = 0x7f0900f3;
    public static final int chronometer = 0x7f0900f4;
    public static final int circle = 0x7f0900f5;
    public static final int circleIndicator = 0x7f0900f6;
    public static final int circle_container = 0x7f0900f7;
    public static final int circular = 0x7f0900f8;
    public static final int cl = 0x7f0900f9;
    public static final int cl_audio = 0x7f0900fa;
    public static final int cl_bottom = 0x7f0900fb;
    public static final int cl_bottom_banner = 0x7f0900fc;
    public static final int cl_content = 0x7f0900fd;
    public static final int cl_flower = 0x7f0900fe;
    public static final int cl_layout = 0x7f0900ff;
    public static final int cl_result_card = 0x7f090100;
    public static final int cl_sign = 0x7f090101;
    public static final int cl_title_bar = 0x7f090102;
    public static final int cl_top_bar = 0x7f090103;
    public static final int cl_vibrate = 0x7f090104;
    public static final int clamp = 0x7f090105;
    public static final int clarity = 0x7f090106;
    public static final int clear = 0x7f090107;
    public static final int click_again = 0x7f090108;
    public static final int click_view = 0x7f090109;
    public static final int clip_horizontal = 0x7f09010a;
    public static final int clip_vertical = 0x7f09010b;
    public static final int cloze_webview;
    public static final int collapseActionView = 0x7f09010d;
    public static final int collapsing_toolbar_layout = 0x7f09010e;
    public static final int color_container = 0x7f09010f;
    public static final int comet = 0x7f090110;
    public static final int compatible = 0x7f090111;
    public static final int container = 0x7f090112;
    public static final int content;
    public static final int contentPanel = 0x7f090114;
    public static final int content_container = 0x7f090115;
    public static final int control_download_btn = 0x7f090116;
    public static final int controls_shadow = 0x7f090117;
    public static final int controls_wrapper = 0x7f090118;
    public static final int coordinator = 0x7f090119;
    public static final int countTime = 0x7f09011a;
    public static final int cubein = 0x7f09011b;
    public static final int cubeout = 0x7f09011c;
    public static final int current = 0x7f09011d;
    public static final int custom = 0x7f09011e;
    public static final int customPanel = 0x7f09011f;
    public static final int customactivityoncrash_error_activity_image = 0x7f090120;
    public static final int customactivityoncrash_error_activity_more_info_button = 0x7f090121;
    public static final int customactivityoncrash_error_activity_restart_button = 0x7f090122;
    public static final int cv_ai_content = 0x7f090123;
    public static final int cv_answer_content = 0x7f090124;
    public static final int cv_black = 0x7f090125;
    public static final int cv_blue = 0x7f090126;
    public static final int cv_content = 0x7f090127;
    public static final int cv_gradient_results = 0x7f090128;
    public static final int cv_green = 0x7f090129;
    public static final int cv_pic_yuedu = 0x7f09012a;
    public static final int cv_question_content = 0x7f09012b;
    public static final int cv_reading_china = 0x7f09012c;
    public static final int cv_red = 0x7f09012d;
    public static final int cv_report_content = 0x7f09012e;
    public static final int cv_yellow = 0x7f09012f;
    public static final int dataBinding = 0x7f090130;
    public static final int day = 0x7f090131;
    public static final int day_pv = 0x7f090132;
    public static final int dcv_message_list_fragment_robot_evaluator = 0x7f090133;
    public static final int decor_content_parent = 0x7f090134;
    public static final int default_activity_button = 0x7f090135;
    public static final int delete = 0x7f090136;
    /**
     * demo1 through demo9 run as consecutive indexes 0x137 to 0x13f. Single-digit suffixes keep
     * text order and numeric order the same here.
     */
    public static final int demo1 = 0x7f090137;
    public static final int demo2 = 0x7f090138;
    public static final int demo3 = 0x7f090139;
    public static final int demo4 = 0x7f09013a;
    public static final int demo5 = 0x7f09013b;
    public static final int demo6 = 0x7f09013c;
    public static final int demo7 = 0x7f09013d;
    public static final int demo8 = 0x7f09013e;
    public static final int demo9 = 0x7f09013f;
    public static final int design_bottom_sheet = 0x7f090140;
    public static final int design_menu_item_action_area = 0x7f090141;
    public static final int design_menu_item_action_area_stub = 0x7f090142;
    public static final int design_menu_item_text = 0x7f090143;
    public static final int design_navigation_view = 0x7f090144;
    public static final int dfbv_content = 0x7f090145;
    public static final int dialog_button = 0x7f090146;
    public static final int dimensions = 0x7f090147;
    public static final int direct = 0x7f090148;
    public static final int disableHome = 0x7f090149;
    public static final int divider = 0x7f09014a;
    public static final int downloadProgressBackground = 0x7f09014b;
    public static final int downloadProgressForeground = 0x7f09014c;
    public static final int downloadProgressText = 0x7f09014d;
    public static final int draweeView = 0x7f09014e;
    public static final int duration_image_tip = 0x7f09014f;
    public static final int duration_progressbar = 0x7f090150;
    public static final int dv_drag_layout = 0x7f090151;
    public static final int dv_layout = 0x7f090152;
    public static final int dynamic = 0x7f090153;
    public static final int editTextMessage = 0x7f090154;
    public static final int edit_query = 0x7f090155;
    public static final int editable_textview_input = 0x7f090156;
    public static final int editable_textview_sure = 0x7f090157;
    public static final int emoj_tab_view = 0x7f090158;
    public static final int emoj_tab_view_container = 0x7f090159;
    public static final int emojiLayout = 0x7f09015a;
    public static final int emoji_button = 0x7f09015b;
    public static final int emoticon_picker_view = 0x7f09015c;
    public static final int emotion_icon_pager = 0x7f09015d;
    public static final int empty_view = 0x7f09015e;
    public static final int end = 0x7f09015f;
    public static final int end_padder = 0x7f090160;
    public static final int end_time = 0x7f090161;
    public static final int enter = 0x7f090162;
    public static final int enterAlways = 0x7f090163;
    public static final int enterAlwaysCollapsed = 0x7f090164;
    public static final int et_answer = 0x7f090165;
    public static final int et_authCode = 0x7f090166;
    public static final int et_barrage = 0x7f090167;
    public static final int et_brainstorm_answer = 0x7f090168;
    public static final int et_class = 0x7f090169;
    public static final int et_class_number;
    public static final int et_comment = 0x7f09016b;
    public static final int et_content = 0x7f09016c;
    public static final int et_custom_data = 0x7f09016d;
    public static final int et_edit = 0x7f09016e;
    public static final int et_edit_text = 0x7f09016f;
    public static final int et_english = 0x7f090170;
    public static final int et_follow_read_search = 0x7f090171;
    public static final int et_jump = 0x7f090172;
    public static final int et_message = 0x7f090173;
    public static final int et_name = 0x7f090174;
    public static final int et_newPassword = 0x7f090175;
    public static final int et_newPasswordAgain = 0x7f090176;
    public static final int et_one = 0x7f090177;
    public static final int et_password = 0x7f090178;
    public static final int et_phone = 0x7f090179;
    public static final int et_picture_book_search = 0x7f09017a;
    public static final int et_psw = 0x7f09017b;
    public static final int et_pswAgain = 0x7f09017c;
    public static final int et_remark = 0x7f09017d;
    public static final int et_role_play_input = 0x7f09017e;
    public static final int et_search = 0x7f09017f;
    public static final int et_serial_path = 0x7f090180;
    public static final int et_student_num = 0x7f090181;
    public static final int et_text = 0x7f090182;
    public static final int et_type36 = 0x7f090183;
    public static final int et_username = 0x7f090184;
    public static final int et_view = 0x7f090185;
    public static final int et_write = 0x7f090186;
    public static final int et_yzm = 0x7f090187;
    public static final int ex_header = 0x7f090188;
    public static final int exchange_tv_next = 0x7f090189;
    public static final int exchange_tv_num = 0x7f09018a;
    public static final int exitUntilCollapsed = 0x7f09018b;
    public static final int expand_activities_button = 0x7f09018c;
    public static final int expanded_menu = 0x7f09018d;
    public static final int fbv_content = 0x7f09018e;
    /**
     * fill (0x18f) is distinct from FILL (0x09), since the uppercase name sorts into the block at
     * the start.
     */
    public static final int fill = 0x7f09018f;
    public static final int fillCenter = 0x7f090190;
    public static final int fillEnd = 0x7f090191;
    public static final int fillStart = 0x7f090192;
    public static final int fill_horizontal = 0x7f090193;
    public static final int fill_vertical = 0x7f090194;
    public static final int filled = 0x7f090195;
    public static final int first_image = 0x7f090196;
    /**
     * fitCenter (0x197) and fit_center (0x19b) are separate ids. The camel-case fit names come
     * before the underscore ones because uppercase letters have lower character codes than '_'.
     */
    public static final int fitCenter = 0x7f090197;
    public static final int fitEnd = 0x7f090198;
    public static final int fitStart = 0x7f090199;
    public static final int fitXY = 0x7f09019a;
    public static final int fit_center = 0x7f09019b;
    public static final int fit_end = 0x7f09019c;
    public static final int fit_start = 0x7f09019d;
    public static final int fit_xy = 0x7f09019e;
    public static final int fiv = 0x7f09019f;
    public static final int five = 0x7f0901a0;
    public static final int fixed = 0x7f0901a1;
    public static final int fl_answer_container = 0x7f0901a2;
    public static final int fl_avatar = 0x7f0901a3;
    public static final int fl_back = 0x7f0901a4;
    public static final int fl_back_layer2 = 0x7f0901a5;
    public static final int fl_back_layer3 = 0x7f0901a6;
    public static final int fl_back_layer4 = 0x7f0901a7;
    public static final int fl_content = 0x7f0901a8;
    public static final int fl_cover = 0x7f0901a9;
    public static final int fl_follow_read_item = 0x7f0901aa;
    public static final int fl_layout = 0x7f0901ab;
    public static final int fl_multi_detail_back = 0x7f0901ac;
    public static final int fl_photo_capture_parent = 0x7f0901ad;
    public static final int fl_photo_container = 0x7f0901ae;
    public static final int fl_root = 0x7f0901af;
    public static final int fl_thumb = 0x7f0901b0;
    public static final int fl_voice_area = 0x7f0901b1;
    public static final int fl_voice_container = 0x7f0901b2;
    public static final int fl_zt_peer_content = 0x7f0901b3;
    public static final int fliphorizontal = 0x7f0901b4;
    public static final int flipvertical = 0x7f0901b5;
    public static final int flowLayout = 0x7f0901b6;
    public static final int flow_classify_category = 0x7f0901b7;
    public static final int flowerCount1 = 0x7f0901b8;
    public static final int flowerCount2 = 0x7f0901b9;
    public static final int flowerCount3 = 0x7f0901ba;
    public static final int flower_iv_avatar = 0x7f0901bb;
    public static final int flower_iv_user = 0x7f0901bc;
    public static final int flower_iv_vip = 0x7f0901bd;
    public static final int flower_rl_layout = 0x7f0901be;
    public static final int flower_rl_user = 0x7f0901bf;
    public static final int flower_rv_layout = 0x7f0901c0;
    public static final int flower_tv_back = 0x7f0901c1;
    public static final int flower_tv_content = 0x7f0901c2;
    public static final int flower_tv_name = 0x7f0901c3;
    public static final int flower_tv_num = 0x7f0901c4;
    public static final int flower_tv_record = 0x7f0901c5;
    public static final int folder_list = 0x7f0901c6;
    public static final int forever = 0x7f0901c7;
    public static final int four = 0x7f0901c8;
    public static final int fragment_click = 0x7f0901c9;
    /**
     * The package byte 0x7f puts this value in the application id range. View.setTag(int, Object)
     * rejects keys whose top byte is below 2, so any id from this class is accepted there as a
     * key.
     */
    public static final int fragment_container_view_tag = 0x7f0901ca;
    public static final int framlayout_enter = 0x7f0901cb;
    public static final int front = 0x7f0901cc;
    public static final int fullscreen = 0x7f0901cd;
    public static final int ghost_view = 0x7f0901ce;
    public static final int ghost_view_holder = 0x7f0901cf;
    /**
     * Like every id here, this value lives in the 0x7f package range, so it can serve as a
     * View.setTag(int, Object) key without triggering that method's check against non-resource
     * keys.
     */
    public static final int glide_custom_view_target_tag = 0x7f0901d0;
    public static final int gone = 0x7f0901d1;
    public static final int green = 0x7f0901d2;
    public static final int gridView = 0x7f0901d3;
    public static final int grideView = 0x7f0901d4;
    public static final int group_calculating = 0x7f0901d5;
    public static final int group_divider = 0x7f0901d6;
    public static final int group_lobby = 0x7f0901d7;
    public static final int group_matching = 0x7f0901d8;
    public static final int group_result = 0x7f0901d9;
    public static final int group_success = 0x7f0901da;
    public static final int groups = 0x7f0901db;
    public static final int gvDate = 0x7f0901dc;
    public static final int gvWeek = 0x7f0901dd;
    public static final int home = 0x7f0901de;
    public static final int homeAsUp = 0x7f0901df;
    public static final int home_banner;
    public static final int horizontal = 0x7f0901e1;
    public static final int hour = 0x7f0901e2;
    public static final int hour_pv = 0x7f0901e3;
    public static final int hsv_classify_bank = 0x7f0901e4;
    public static final int hsv_drafts_tab_container = 0x7f0901e5;
    public static final int hsv_star_filter = 0x7f0901e6;
    /**
     * ib_delete is the highest index shown, 0x1e7, which is 487 in decimal. Any name that sorts
     * after it would take the next index up, 0x7f0901e8.
     */
    public static final int ib_delete = 0x7f0901e7;
}
