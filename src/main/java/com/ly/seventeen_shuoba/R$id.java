/*
 * Declares the integer identifiers that name views and other id resources: one public static final
 * int per name, and nothing else. Every value has the form 0x7f09EEEE. Under the Android
 * resource-ID layout, the top byte 0x7f is the package, the next byte 0x09 is the resource type
 * shared by the whole class, and the low 16 bits are the entry index. The fields are listed in
 * character-code order of their names, and the values rise in that same order, so an entry's
 * position follows from its spelling rather than from any meaning. No state is shared and no call
 * order applies; the class only supplies constant numbers.
 */
package com.ly.seventeen_shuoba;

/**
 * Final with only a private constructor, so the class cannot be subclassed or instantiated and
 * acts purely as a namespace. Each field is static final and initialised with a literal, so the
 * Java compiler inlines the number into any class that reads it. A class compiled against an
 * earlier value keeps that earlier number until it is itself recompiled. The same property lets
 * these fields serve as case labels in a switch, which requires constant expressions.
 */
public final class R$id {
    /**
     * Entry index 0: 0x7f090000 splits into package 0x7f, type 0x09 and entry 0x0000. In decimal
     * it is 127 × 16777216 + 9 × 65536 = 2131296256, which is what Integer.toString prints. The
     * top byte 0x7f is below 0x80, so the sign bit is clear and the value is a positive int.
     */
    public static final int ALT = 0x7f090000;
    /**
     * The all-capital names come first because uppercase letters (0x41 to 0x5A) have lower
     * character codes than lowercase ones (0x61 to 0x7A). BLOCK takes entry 1, directly after ALT.
     */
    public static final int BLOCK = 0x7f090001;
    public static final int BOTTOM = 0x7f090002;
    /**
     * BaseQuickAdapter_databinding_support comes after BOTTOM, not before, because the names are
     * compared by character code. At the second character 'O' (0x4F) is below 'a' (0x61). The four
     * BaseQuickAdapter_ fields take the consecutive entries 3 to 6.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    /**
     * CTRL lands at entry 7 only because it follows the four BaseQuickAdapter_ names in character
     * order. Its value depends on how many names sort before it, not on anything about the name
     * itself.
     */
    public static final int CTRL = 0x7f090007;
    /**
     * Java names are case-sensitive, so this field and collapsing_toolbar_layout are two separate
     * IDs, 0x7f090008 and 0x7f09010e. A lookup such as findViewById with one of them does not
     * match a view that carries the other; on Android that lookup then returns null.
     */
    public static final int CollapsingToolbarLayout = 0x7f090008;
    /**
     * FILL (0x7f090009) and the lowercase fill (0x7f09018f) are distinct constants. Swapping one
     * for the other compiles without error but yields a different number at run time.
     */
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
    /**
     * TRIANGLE at 0x7f090013 closes the capital-letter run. The next entry,
     * accessibility_action_clickable_span, is 0x7f090014, so the run holds exactly the 20 entries
     * 0x00 to 0x13.
     */
    public static final int TRIANGLE = 0x7f090013;
    /**
     * Entry 0x14, that is 20, directly after the capital-letter run. Names that share the prefix
     * accessibility_ are grouped only because they sort together.
     */
    public static final int accessibility_action_clickable_span = 0x7f090014;
    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 through 31, occupy the contiguous
     * range 0x7f090015 to 0x7f090034. Within that range they follow text order, not numeric order.
     */
    public static final int accessibility_custom_action_0 = 0x7f090015;
    public static final int accessibility_custom_action_1 = 0x7f090016;
    /**
     * The suffix 10 sorts before 2 because the names are compared character by character, and '1'
     * (0x31) is below '2' (0x32). Adding 10 to the value of _0 gives 0x7f090015 + 10 = 0x7f09001f,
     * but that value belongs to _18, while _10 is 0x7f090017.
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
     * accessibility_custom_action_2 lands at 0x7f090021, after the ten names _10 through _19
     * (0x7f090017 to 0x7f090020), for the same text-order reason.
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
    /**
     * _30 (0x7f09002d) and _31 (0x7f09002e) sit between _3 and _4, so the suffix digits do not
     * track the value.
     */
    public static final int accessibility_custom_action_30 = 0x7f09002d;
    public static final int accessibility_custom_action_31 = 0x7f09002e;
    public static final int accessibility_custom_action_4 = 0x7f09002f;
    public static final int accessibility_custom_action_5 = 0x7f090030;
    public static final int accessibility_custom_action_6 = 0x7f090031;
    public static final int accessibility_custom_action_7 = 0x7f090032;
    public static final int accessibility_custom_action_8 = 0x7f090033;
    /**
     * _9 is 0x7f090034, the last of the run even though 31 is the largest suffix. Mapping an index
     * to its ID therefore takes an explicit table of these fields. Adding n to the value of _0
     * gives the right field only for n = 0 and n = 1.
     */
    public static final int accessibility_custom_action_9 = 0x7f090034;
    public static final int accordion = 0x7f090035;
    /**
     * action0 follows accordion because the names first differ at their third character, and 'c'
     * is below 't'. Its value is entry 0x36, that is 54.
     */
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
     * actionbar sorts after action_text because '_' (0x5F) is below 'b' (0x62). By the same rule,
     * actions_page_indicator follows actionsLayoutRl, since 'L' (0x4C) is below '_'.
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
    /**
     * all and always are ordinary int constants (0x7f090056 and 0x7f090057). Their names have no
     * special meaning to Java or to the code around them.
     */
    public static final int all = 0x7f090056;
    public static final int always = 0x7f090057;
    public static final int appbarLayout = 0x7f090058;
    public static final int appbar_layout = 0x7f090059;
    public static final int async = 0x7f09005a;
    public static final int audioRecord = 0x7f09005b;
    public static final int auto = 0x7f09005c;
    /**
     * avatar_rv_layout through avatar_tv_photo take five consecutive entries, 0x5d to 0x61. Their
     * place follows only from the avatar_ prefix sorting after auto.
     */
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
    /**
     * The six bb_bottom_bar_ fields occupy the consecutive entries 0x6c to 0x71. A new name
     * sorting inside this group would push every later value up by one.
     */
    public static final int bb_bottom_bar_background_overlay = 0x7f09006c;
    public static final int bb_bottom_bar_icon = 0x7f09006d;
    public static final int bb_bottom_bar_item_container = 0x7f09006e;
    public static final int bb_bottom_bar_outer_container = 0x7f09006f;
    public static final int bb_bottom_bar_shadow = 0x7f090070;
    public static final int bb_bottom_bar_title = 0x7f090071;
    public static final int beginning = 0x7f090072;
    /**
     * black, blue, green and red are scattered across the class at 0x7f090073, 0x7f090075,
     * 0x7f0901d2 and 0x7f0905aa, because each position comes from alphabetical order alone. Their
     * values say nothing about colour and do not form a range.
     */
    public static final int black = 0x7f090073;
    public static final int blocking = 0x7f090074;
    public static final int blue = 0x7f090075;
    public static final int both = 0x7f090076;
    /**
     * bottom (0x7f090077) and BOTTOM (0x7f090002) are separate fields with separate values, since
     * Java treats case as significant in names.
     */
    public static final int bottom = 0x7f090077;
    public static final int bottomLine = 0x7f090078;
    public static final int bottom_divider_line = 0x7f090079;
    public static final int bottom_line = 0x7f09007a;
    public static final int bottom_progress = 0x7f09007b;
    public static final int bottom_seek_progress = 0x7f09007c;
    public static final int brightness_progressbar = 0x7f09007d;
    /**
     * btnCancel (0x7f09007e) and btn_cancel (0x7f090088) are distinct IDs. The camel-case btn
     * names sort first because 'C' (0x43) is below '_' (0x5F).
     */
    public static final int btnCancel = 0x7f09007e;
    public static final int btnCheck = 0x7f09007f;
    public static final int btnOk = 0x7f090080;
    public static final int btnSubmit = 0x7f090081;
    /**
     * btn_a, btn_b and btn_c have the values 0x7f090082, 0x7f090085 and 0x7f090087. Other btn_
     * names fall between them, so stepping by +1 from btn_a does not reach btn_b.
     */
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
    public static final int btn_enter = 0x7f090090;
    public static final int btn_f = 0x7f090091;
    /**
     * btn_false (0x7f090092) and btn_true (0x7f0900c7) are unrelated numbers. A check that needs
     * both must compare against each constant by name.
     */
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
    /**
     * button precedes buttonAudioMessage because a name that is a prefix of another sorts first.
     * Its entry is 0xd7, that is 215.
     */
    public static final int button = 0x7f0900d7;
    public static final int buttonAudioMessage = 0x7f0900d8;
    public static final int buttonPanel = 0x7f0900d9;
    public static final int buttonSend = 0x7f0900da;
    public static final int buttonTextMessage = 0x7f0900db;
    /**
     * cameraView (0x7f0900dc) sorts before camera_capture because 'V' (0x56) is below '_' (0x5F).
     */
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
     * centerCrop (0x7f0900eb) sorts directly before center_crop (0x7f0900ec) because 'C' (0x43) is
     * below '_'. The two are adjacent yet distinct, so a one-character slip between them still
     * compiles.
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
    /**
     * circle, circleIndicator, circle_container and circular run 0x7f0900f5 to 0x7f0900f8.
     * circular comes last because "circle" and "circul" first differ at their sixth character, and
     * 'e' is below 'u'.
     */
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
    /**
     * clamp follows the cl_ names because at the third character '_' (0x5F) is below 'a' (0x61).
     */
    public static final int clamp = 0x7f090105;
    public static final int clarity = 0x7f090106;
    public static final int clear = 0x7f090107;
    public static final int click_again = 0x7f090108;
    public static final int click_view = 0x7f090109;
    public static final int clip_horizontal = 0x7f09010a;
    public static final int clip_vertical = 0x7f09010b;
    public static final int cloze_webview = 0x7f09010c;
    public static final int collapseActionView = 0x7f09010d;
    public static final int collapsing_toolbar_layout = 0x7f09010e;
    public static final int color_container = 0x7f09010f;
    public static final int comet = 0x7f090110;
    public static final int compatible = 0x7f090111;
    public static final int container = 0x7f090112;
    public static final int content = 0x7f090113;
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
    /**
     * dataBinding (0x7f090130) and BaseQuickAdapter_databinding_support (0x7f090003) share a word
     * but are unrelated constants.
     */
    public static final int dataBinding = 0x7f090130;
    public static final int day = 0x7f090131;
    public static final int day_pv = 0x7f090132;
    public static final int dcv_message_list_fragment_robot_evaluator = 0x7f090133;
    public static final int decor_content_parent = 0x7f090134;
    public static final int default_activity_button = 0x7f090135;
    public static final int delete = 0x7f090136;
    /**
     * For n from 1 to 9, demo n equals 0x7f090136 + n; for example, demo9 is 0x7f09013f. The
     * pattern holds only because every suffix is a single digit. A name such as demo10 would sort
     * between demo1 and demo2.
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
    /**
     * end, end_padder and end_time take 0x7f09015f to 0x7f090161. end comes first because it is a
     * prefix of the other two.
     */
    public static final int end = 0x7f09015f;
    public static final int end_padder = 0x7f090160;
    public static final int end_time = 0x7f090161;
    public static final int enter = 0x7f090162;
    /**
     * enterAlways (0x7f090163) and enterAlwaysCollapsed (0x7f090164) are adjacent because the
     * shorter name is a prefix of the longer one.
     */
    public static final int enterAlways = 0x7f090163;
    public static final int enterAlwaysCollapsed = 0x7f090164;
    public static final int et_answer = 0x7f090165;
    public static final int et_authCode = 0x7f090166;
    public static final int et_barrage = 0x7f090167;
    public static final int et_brainstorm_answer = 0x7f090168;
    public static final int et_class = 0x7f090169;
    public static final int et_class_number = 0x7f09016a;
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
     * fill (0x7f09018f), FILL (0x7f090009) and filled (0x7f090195) are three separate constants.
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
     * The camel-case names fitCenter to fitXY (0x197 to 0x19a) sort ahead of every fit_ name
     * (0x19b to 0x19e). As a result, each camel value plus 4 gives its underscore twin; for
     * example, 0x197 + 4 = 0x19b for fit_center. That offset follows from this exact set of names
     * and is not a rule.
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
    /**
     * flowerCount1 to flowerCount3 are consecutive, 0x7f0901b8 to 0x7f0901ba, because their
     * single-digit suffixes sort in numeric order.
     */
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
    public static final int fragment_container_view_tag = 0x7f0901ca;
    public static final int framlayout_enter = 0x7f0901cb;
    public static final int front = 0x7f0901cc;
    public static final int fullscreen = 0x7f0901cd;
    public static final int ghost_view = 0x7f0901ce;
    public static final int ghost_view_holder = 0x7f0901cf;
    public static final int glide_custom_view_target_tag = 0x7f0901d0;
    public static final int gone = 0x7f0901d1;
    public static final int green = 0x7f0901d2;
    public static final int gridView = 0x7f0901d3;
    public static final int grideView = 0x7f0901d4;
    /**
     * The six group_ fields take entries 0x1d5 to 0x1da in alphabetical order: calculating,
     * divider, lobby, matching, result, success.
     */
    public static final int group_calculating = 0x7f0901d5;
    public static final int group_divider = 0x7f0901d6;
    public static final int group_lobby = 0x7f0901d7;
    public static final int group_matching = 0x7f0901d8;
    public static final int group_result = 0x7f0901d9;
    public static final int group_success = 0x7f0901da;
    public static final int groups = 0x7f0901db;
    public static final int gvDate = 0x7f0901dc;
    public static final int gvWeek = 0x7f0901dd;
    /**
     * home, homeAsUp and home_banner take 0x7f0901de to 0x7f0901e0. homeAsUp comes before
     * home_banner because 'A' (0x41) is below '_'.
     */
    public static final int home = 0x7f0901de;
    public static final int homeAsUp = 0x7f0901df;
    public static final int home_banner = 0x7f0901e0;
    public static final int horizontal = 0x7f0901e1;
    public static final int hour = 0x7f0901e2;
    public static final int hour_pv = 0x7f0901e3;
    public static final int hsv_classify_bank = 0x7f0901e4;
    public static final int hsv_drafts_tab_container = 0x7f0901e5;
    public static final int hsv_star_filter = 0x7f0901e6;
    public static final int ib_delete = 0x7f0901e7;
    public static final int ic_perfect = 0x7f0901e8;
    public static final int icon = 0x7f0901e9;
    public static final int icon_group = 0x7f0901ea;
    public static final int id_recycler = 0x7f0901eb;
    public static final int ifRoom = 0x7f0901ec;
    public static final int image = 0x7f0901ed;
    public static final int imageView = 0x7f0901ee;
    public static final int imageViewPreview = 0x7f0901ef;
    public static final int image_flash = 0x7f0901f0;
    public static final int image_preview = 0x7f0901f1;
    public static final int image_switch = 0x7f0901f2;
    public static final int image_view_crop = 0x7f0901f3;
    public static final int image_view_logo = 0x7f0901f4;
    public static final int image_view_state_aspect_ratio = 0x7f0901f5;
    public static final int image_view_state_rotate = 0x7f0901f6;
    public static final int image_view_state_scale = 0x7f0901f7;
    public static final int imgEmoji = 0x7f0901f8;
    public static final int include_cover = 0x7f0901f9;
    public static final int indicator = 0x7f0901fa;
    public static final int indicatorInside = 0x7f0901fb;
    public static final int indicator_container = 0x7f0901fc;
    public static final int info = 0x7f0901fd;
    public static final int invisible = 0x7f0901fe;
    public static final int italic = 0x7f0901ff;
    /**
     * Entry 0x200, that is 512 in decimal. The low 16 bits give the index: 0x7f090200 − 0x7f090000
     * = 0x200.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f090200;
    public static final int iv = 0x7f090201;
    public static final int ivArrow = 0x7f090202;
    public static final int ivImage = 0x7f090203;
    public static final int ivPicture = 0x7f090204;
    public static final int ivPlay = 0x7f090205;
    public static final int ivStatus = 0x7f090206;
    /**
     * The camel-case ivArrow to ivStatus names come before iv_1_1 because uppercase letters sort
     * below '_'. Within the iv_ names, iv_1_1 is first because the digit '1' (0x31) is below every
     * letter.
     */
    public static final int iv_1_1 = 0x7f090207;
    public static final int iv_add_photo = 0x7f090208;
    public static final int iv_add_voice = 0x7f090209;
    /**
     * iv_arrow comes before iv_arrow1 to iv_arrow3 because it is their common prefix. The four are
     * consecutive, 0x7f09020a to 0x7f09020d.
     */
    public static final int iv_arrow = 0x7f09020a;
    public static final int iv_arrow1 = 0x7f09020b;
    public static final int iv_arrow2 = 0x7f09020c;
    public static final int iv_arrow3 = 0x7f09020d;
    public static final int iv_audio_icon = 0x7f09020e;
    public static final int iv_audio_play = 0x7f09020f;
    public static final int iv_auto_question_image = 0x7f090210;
    public static final int iv_avatar = 0x7f090211;
    public static final int iv_avatar_left = 0x7f090212;
    public static final int iv_avatar_right = 0x7f090213;
    public static final int iv_back = 0x7f090214;
    public static final int iv_banner = 0x7f090215;
    public static final int iv_bg = 0x7f090216;
    public static final int iv_big = 0x7f090217;
    public static final int iv_black = 0x7f090218;
    public static final int iv_blue = 0x7f090219;
    public static final int iv_bottom = 0x7f09021a;
    public static final int iv_bottom_left = 0x7f09021b;
    public static final int iv_bottom_right = 0x7f09021c;
    public static final int iv_bottom_state = 0x7f09021d;
    public static final int iv_boy = 0x7f09021e;
    public static final int iv_canvas_img = 0x7f09021f;
    public static final int iv_center_icon = 0x7f090220;
    public static final int iv_change = 0x7f090221;
    public static final int iv_chonglu = 0x7f090222;
    public static final int iv_choose = 0x7f090223;
    public static final int iv_classify_option_image = 0x7f090224;
    public static final int iv_classify_option_zoom = 0x7f090225;
    public static final int iv_clear = 0x7f090226;
    public static final int iv_click_switch = 0x7f090227;
    public static final int iv_close = 0x7f090228;
    public static final int iv_close2 = 0x7f090229;
    public static final int iv_comment = 0x7f09022a;
    public static final int iv_comment_recorder = 0x7f09022b;
    public static final int iv_complete = 0x7f09022c;
    public static final int iv_content = 0x7f09022d;
    public static final int iv_countdown_bg = 0x7f09022e;
    public static final int iv_cover = 0x7f09022f;
    public static final int iv_debug = 0x7f090230;
    public static final int iv_debug_select = 0x7f090231;
    public static final int iv_del = 0x7f090232;
    public static final int iv_delet = 0x7f090233;
    public static final int iv_delete = 0x7f090234;
    public static final int iv_desc = 0x7f090235;
    public static final int iv_detail_preview_state = 0x7f090236;
    public static final int iv_dialog_close = 0x7f090237;
    public static final int iv_dot = 0x7f090238;
    public static final int iv_down = 0x7f090239;
    public static final int iv_drag = 0x7f09023a;
    public static final int iv_draw = 0x7f09023b;
    public static final int iv_empty = 0x7f09023c;
    public static final int iv_enter = 0x7f09023d;
    public static final int iv_exam = 0x7f09023e;
    public static final int iv_exam_one_two = 0x7f09023f;
    public static final int iv_first = 0x7f090240;
    public static final int iv_first_frame = 0x7f090241;
    public static final int iv_first_score = 0x7f090242;
    public static final int iv_flower = 0x7f090243;
    public static final int iv_follow_read_cover = 0x7f090244;
    public static final int iv_follow_read_detail_image = 0x7f090245;
    /**
     * Each _star_1 to _star_3 triple, such as this one at 0x7f090246 to 0x7f090248, is
     * consecutive. A lookup that walks the three stars can rely on that only within a triple, not
     * across triples.
     */
    public static final int iv_follow_read_detail_star_1 = 0x7f090246;
    public static final int iv_follow_read_detail_star_2 = 0x7f090247;
    public static final int iv_follow_read_detail_star_3 = 0x7f090248;
    public static final int iv_follow_read_practice_image = 0x7f090249;
    public static final int iv_follow_read_practice_star_1 = 0x7f09024a;
    public static final int iv_follow_read_practice_star_2 = 0x7f09024b;
    public static final int iv_follow_read_practice_star_3 = 0x7f09024c;
    public static final int iv_follow_read_question_star_1 = 0x7f09024d;
    public static final int iv_follow_read_question_star_2 = 0x7f09024e;
    public static final int iv_follow_read_question_star_3 = 0x7f09024f;
    public static final int iv_follow_read_question_status = 0x7f090250;
    public static final int iv_follow_read_show_all_arrow = 0x7f090251;
    public static final int iv_gif = 0x7f090252;
    public static final int iv_girl = 0x7f090253;
    public static final int iv_go = 0x7f090254;
    public static final int iv_gou = 0x7f090255;
    public static final int iv_grasp = 0x7f090256;
    public static final int iv_green = 0x7f090257;
    public static final int iv_haveAudio_haspic = 0x7f090258;
    public static final int iv_haveAudio_type41 = 0x7f090259;
    public static final int iv_head = 0x7f09025a;
    public static final int iv_hide = 0x7f09025b;
    public static final int iv_icon = 0x7f09025c;
    public static final int iv_image = 0x7f09025d;
    public static final int iv_img = 0x7f09025e;
    public static final int iv_img35 = 0x7f09025f;
    public static final int iv_indicator = 0x7f090260;
    public static final int iv_isread = 0x7f090261;
    public static final int iv_join_placeholder = 0x7f090262;
    public static final int iv_joined = 0x7f090263;
    public static final int iv_key = 0x7f090264;
    public static final int iv_laba = 0x7f090265;
    public static final int iv_laba_big = 0x7f090266;
    public static final int iv_laba_bottom = 0x7f090267;
    public static final int iv_laba_sub = 0x7f090268;
    public static final int iv_laba_type54 = 0x7f090269;
    public static final int iv_layer4_student_photo = 0x7f09026a;
    public static final int iv_left = 0x7f09026b;
    public static final int iv_loading = 0x7f09026c;
    public static final int iv_lock_cover = 0x7f09026d;
    public static final int iv_login_mode_icon = 0x7f09026e;
    public static final int iv_look = 0x7f09026f;
    public static final int iv_look_gif = 0x7f090270;
    public static final int iv_look_play = 0x7f090271;
    public static final int iv_look_rePlay = 0x7f090272;
    public static final int iv_match_mine = 0x7f090273;
    public static final int iv_match_opponent = 0x7f090274;
    public static final int iv_message_item_rich_pic = 0x7f090275;
    public static final int iv_month_left = 0x7f090276;
    public static final int iv_month_right = 0x7f090277;
    public static final int iv_multi_detail_star_1 = 0x7f090278;
    public static final int iv_multi_detail_star_2 = 0x7f090279;
    public static final int iv_multi_detail_star_3 = 0x7f09027a;
    public static final int iv_multi_item_play = 0x7f09027b;
    public static final int iv_multi_item_star_1 = 0x7f09027c;
    public static final int iv_multi_item_star_2 = 0x7f09027d;
    public static final int iv_multi_item_star_3 = 0x7f09027e;
    public static final int iv_my_answer = 0x7f09027f;
    public static final int iv_new_drag = 0x7f090280;
    public static final int iv_no = 0x7f090281;
    public static final int iv_novip = 0x7f090282;
    public static final int iv_null = 0x7f090283;
    public static final int iv_number = 0x7f090284;
    public static final int iv_ok = 0x7f090285;
    public static final int iv_one = 0x7f090286;
    public static final int iv_ones = 0x7f090287;
    public static final int iv_open = 0x7f090288;
    public static final int iv_packup = 0x7f090289;
    public static final int iv_perfect = 0x7f09028a;
    public static final int iv_perfect_num = 0x7f09028b;
    public static final int iv_personal_user = 0x7f09028c;
    public static final int iv_personal_vip = 0x7f09028d;
    public static final int iv_photo = 0x7f09028e;
    public static final int iv_photo_result = 0x7f09028f;
    public static final int iv_pic = 0x7f090290;
    public static final int iv_pic_1 = 0x7f090291;
    public static final int iv_pic_2 = 0x7f090292;
    public static final int iv_pic_listener = 0x7f090293;
    public static final int iv_pic_yuedu = 0x7f090294;
    public static final int iv_ping = 0x7f090295;
    public static final int iv_pk = 0x7f090296;
    public static final int iv_play = 0x7f090297;
    public static final int iv_play_comment = 0x7f090298;
    public static final int iv_play_listener = 0x7f090299;
    public static final int iv_play_listener_look = 0x7f09029a;
    public static final int iv_play_myRecoder = 0x7f09029b;
    public static final int iv_play_myRecoder_type7 = 0x7f09029c;
    public static final int iv_practice_preview_state = 0x7f09029d;
    public static final int iv_practice_record = 0x7f09029e;
    public static final int iv_preview_option = 0x7f09029f;
    public static final int iv_privilege_center = 0x7f0902a0;
    public static final int iv_push_switch = 0x7f0902a1;
    public static final int iv_question_content = 0x7f0902a2;
    public static final int iv_question_image = 0x7f0902a3;
    public static final int iv_random = 0x7f0902a4;
    public static final int iv_rank_icon = 0x7f0902a5;
    public static final int iv_rePlay = 0x7f0902a6;
    public static final int iv_rePlay_comment = 0x7f0902a7;
    public static final int iv_read = 0x7f0902a8;
    public static final int iv_recoder = 0x7f0902a9;
    public static final int iv_recoder_again = 0x7f0902aa;
    public static final int iv_recoder_again_bottom = 0x7f0902ab;
    public static final int iv_recoder_again_type36 = 0x7f0902ac;
    public static final int iv_recoder_text = 0x7f0902ad;
    public static final int iv_recoder_text_bottom = 0x7f0902ae;
    public static final int iv_recoder_text_type36 = 0x7f0902af;
    public static final int iv_recoding = 0x7f0902b0;
    public static final int iv_record = 0x7f0902b1;
    public static final int iv_recorder = 0x7f0902b2;
    public static final int iv_red = 0x7f0902b3;
    public static final int iv_release = 0x7f0902b4;
    public static final int iv_release_select = 0x7f0902b5;
    public static final int iv_replay_text = 0x7f0902b6;
    public static final int iv_replay_text_bottom = 0x7f0902b7;
    public static final int iv_replay_text_type36 = 0x7f0902b8;
    public static final int iv_restart = 0x7f0902b9;
    public static final int iv_result_icon = 0x7f0902ba;
    public static final int iv_right = 0x7f0902bb;
    public static final int iv_right_pic = 0x7f0902bc;
    public static final int iv_role_play_answer = 0x7f0902bd;
    public static final int iv_role_play_input_mode = 0x7f0902be;
    public static final int iv_scantron = 0x7f0902bf;
    public static final int iv_score = 0x7f0902c0;
    public static final int iv_score_switch = 0x7f0902c1;
    public static final int iv_screenimg = 0x7f0902c2;
    public static final int iv_second = 0x7f0902c3;
    public static final int iv_second_frame = 0x7f0902c4;
    public static final int iv_second_score = 0x7f0902c5;
    public static final int iv_select = 0x7f0902c6;
    public static final int iv_sendFlowerHistroy = 0x7f0902c7;
    public static final int iv_sentence_star_1 = 0x7f0902c8;
    public static final int iv_sentence_star_2 = 0x7f0902c9;
    public static final int iv_sentence_star_3 = 0x7f0902ca;
    public static final int iv_settings = 0x7f0902cb;
    public static final int iv_show_pic = 0x7f0902cc;
    public static final int iv_sign = 0x7f0902cd;
    public static final int iv_small = 0x7f0902ce;
    public static final int iv_src = 0x7f0902cf;
    public static final int iv_src_type5 = 0x7f0902d0;
    public static final int iv_src_type7 = 0x7f0902d1;
    public static final int iv_standard_answer = 0x7f0902d2;
    public static final int iv_star1 = 0x7f0902d3;
    public static final int iv_star2 = 0x7f0902d4;
    public static final int iv_star3 = 0x7f0902d5;
    /**
     * iv_star3_1 follows iv_star3 because iv_star3 is its prefix. The three iv_star3_ fields are
     * 0x7f0902d6 to 0x7f0902d8.
     */
    public static final int iv_star3_1 = 0x7f0902d6;
    public static final int iv_star3_2 = 0x7f0902d7;
    public static final int iv_star3_3 = 0x7f0902d8;
    public static final int iv_star4 = 0x7f0902d9;
    public static final int iv_star5 = 0x7f0902da;
    public static final int iv_star5_1 = 0x7f0902db;
    public static final int iv_star5_2 = 0x7f0902dc;
    public static final int iv_star5_3 = 0x7f0902dd;
    public static final int iv_star5_4 = 0x7f0902de;
    public static final int iv_star5_5 = 0x7f0902df;
    public static final int iv_star6 = 0x7f0902e0;
    /**
     * iv_star_1 sorts after iv_star6 because '_' (0x5F) is above every digit (0x30 to 0x39). So
     * iv_star1 (0x7f0902d3) and iv_star_1 (0x7f0902e1) are far apart and easy to confuse.
     */
    public static final int iv_star_1 = 0x7f0902e1;
    public static final int iv_star_2 = 0x7f0902e2;
    public static final int iv_star_3 = 0x7f0902e3;
    public static final int iv_star_bg = 0x7f0902e4;
    public static final int iv_star_one = 0x7f0902e5;
    public static final int iv_star_three = 0x7f0902e6;
    public static final int iv_star_two = 0x7f0902e7;
    /**
     * iv_start comes after every iv_star_ name because, after "iv_star", '_' (0x5F) is below 't'
     * (0x74).
     */
    public static final int iv_start = 0x7f0902e8;
    public static final int iv_start_1 = 0x7f0902e9;
    public static final int iv_start_2 = 0x7f0902ea;
    /**
     * Word-numbered names sort by spelling, not by count: iv_start_five (0x2eb), iv_start_four
     * (0x2ec) and iv_start_one (0x2ed) come before iv_start_three (0x2ef) and iv_start_two
     * (0x2f0). The values therefore do not follow the counting order of the words.
     */
    public static final int iv_start_five = 0x7f0902eb;
    public static final int iv_start_four = 0x7f0902ec;
    public static final int iv_start_one = 0x7f0902ed;
    public static final int iv_start_play = 0x7f0902ee;
    public static final int iv_start_three = 0x7f0902ef;
    public static final int iv_start_two = 0x7f0902f0;
    public static final int iv_stop_download = 0x7f0902f1;
    public static final int iv_student_photo = 0x7f0902f2;
    public static final int iv_style = 0x7f0902f3;
    public static final int iv_submit = 0x7f0902f4;
    public static final int iv_success_mine = 0x7f0902f5;
    public static final int iv_success_opponent = 0x7f0902f6;
    public static final int iv_suo = 0x7f0902f7;
    public static final int iv_switch = 0x7f0902f8;
    public static final int iv_tab_icon = 0x7f0902f9;
    public static final int iv_third = 0x7f0902fa;
    public static final int iv_third_frame = 0x7f0902fb;
    public static final int iv_third_score = 0x7f0902fc;
    public static final int iv_three = 0x7f0902fd;
    public static final int iv_threes = 0x7f0902fe;
    public static final int iv_thumb = 0x7f0902ff;
    public static final int iv_tingli = 0x7f090300;
    public static final int iv_title_icon = 0x7f090301;
    public static final int iv_top_left = 0x7f090302;
    public static final int iv_top_right = 0x7f090303;
    public static final int iv_trophy = 0x7f090304;
    public static final int iv_trueandfaild = 0x7f090305;
    public static final int iv_tuijian = 0x7f090306;
    public static final int iv_two = 0x7f090307;
    public static final int iv_twos = 0x7f090308;
    public static final int iv_type = 0x7f090309;
    public static final int iv_type35 = 0x7f09030a;
    public static final int iv_type37 = 0x7f09030b;
    public static final int iv_type43 = 0x7f09030c;
    public static final int iv_type54 = 0x7f09030d;
    public static final int iv_undo = 0x7f09030e;
    public static final int iv_user = 0x7f09030f;
    public static final int iv_user1 = 0x7f090310;
    public static final int iv_user2 = 0x7f090311;
    public static final int iv_user3 = 0x7f090312;
    public static final int iv_vibrate_icon = 0x7f090313;
    public static final int iv_video = 0x7f090314;
    public static final int iv_view = 0x7f090315;
    public static final int iv_vip = 0x7f090316;
    public static final int iv_vip1 = 0x7f090317;
    public static final int iv_vip2 = 0x7f090318;
    public static final int iv_vip3 = 0x7f090319;
    public static final int iv_voice = 0x7f09031a;
    public static final int iv_voice_play_btn = 0x7f09031b;
    public static final int iv_word_star_1 = 0x7f09031c;
    public static final int iv_word_star_2 = 0x7f09031d;
    public static final int iv_word_star_3 = 0x7f09031e;
    public static final int iv_xx1 = 0x7f09031f;
    public static final int iv_xx2 = 0x7f090320;
    public static final int iv_xx3 = 0x7f090321;
    public static final int iv_year_left = 0x7f090322;
    public static final int iv_year_right = 0x7f090323;
    public static final int iv_yes = 0x7f090324;
    public static final int iv_ysf_message_item_text_reference = 0x7f090325;
    public static final int iv_ysf_message_product_template = 0x7f090326;
    public static final int iv_zan = 0x7f090327;
    public static final int iv_zan_one = 0x7f090328;
    public static final int iv_zan_two = 0x7f090329;
    public static final int iv_zt = 0x7f09032a;
    public static final int iv_zt_click_brand_icon = 0x7f09032b;
    public static final int jcPlayer = 0x7f09032c;
    public static final int jcPlayer_content = 0x7f09032d;
    public static final int jz_desc = 0x7f09032e;
    public static final int jz_player = 0x7f09032f;
    public static final int jz_player_click = 0x7f090330;
    public static final int jz_question = 0x7f090331;
    public static final int keyboard_view = 0x7f090332;
    public static final int label = 0x7f090333;
    public static final int labeled = 0x7f090334;
    public static final int largeLabel = 0x7f090335;
    public static final int layoutDownload = 0x7f090336;
    public static final int layout_after_photo = 0x7f090337;
    public static final int layout_after_recording = 0x7f090338;
    public static final int layout_aspect_ratio = 0x7f090339;
    public static final int layout_before_photo = 0x7f09033a;
    public static final int layout_before_recording = 0x7f09033b;
    public static final int layout_bottom = 0x7f09033c;
    public static final int layout_finish = 0x7f09033d;
    public static final int layout_noise_controls = 0x7f09033e;
    public static final int layout_recording = 0x7f09033f;
    public static final int layout_rotate_wheel = 0x7f090340;
    public static final int layout_scale_wheel = 0x7f090341;
    public static final int layout_scr_bottom = 0x7f090342;
    public static final int layout_top = 0x7f090343;
    public static final int layout_wait = 0x7f090344;
    public static final int layout_zt_click_brand = 0x7f090345;
    public static final int lblVideoFileInfo = 0x7f090346;
    public static final int lblVideoTimes = 0x7f090347;
    /**
     * left (0x7f090348) and LEFT (0x7f09000b) differ only in case and are separate IDs.
     */
    public static final int left = 0x7f090348;
    public static final int left_back = 0x7f090349;
    public static final int letter = 0x7f09034a;
    public static final int letterNumber = 0x7f09034b;
    public static final int line = 0x7f09034c;
    public static final int line1 = 0x7f09034d;
    public static final int line3 = 0x7f09034e;
    public static final int line_left = 0x7f09034f;
    public static final int line_right = 0x7f090350;
    public static final int link_line_board = 0x7f090351;
    public static final int listMode = 0x7f090352;
    public static final int list_item = 0x7f090353;
    public static final int ll_add_account = 0x7f090354;
    public static final int ll_add_photo = 0x7f090355;
    public static final int ll_add_voice = 0x7f090356;
    public static final int ll_after = 0x7f090357;
    public static final int ll_ai = 0x7f090358;
    public static final int ll_ai_bottom_btns = 0x7f090359;
    public static final int ll_ai_chat_container = 0x7f09035a;
    public static final int ll_ai_comment = 0x7f09035b;
    public static final int ll_ai_correction_container = 0x7f09035c;
    public static final int ll_ai_feedback = 0x7f09035d;
    public static final int ll_ai_feedback_refresh = 0x7f09035e;
    public static final int ll_ai_refresh = 0x7f09035f;
    public static final int ll_ai_report_container = 0x7f090360;
    public static final int ll_all_exam = 0x7f090361;
    public static final int ll_alpay = 0x7f090362;
    public static final int ll_analysis = 0x7f090363;
    public static final int ll_analysis_detail = 0x7f090364;
    public static final int ll_answer = 0x7f090365;
    public static final int ll_answerContent = 0x7f090366;
    public static final int ll_answer_1 = 0x7f090367;
    public static final int ll_answer_area = 0x7f090368;
    public static final int ll_audio = 0x7f090369;
    public static final int ll_audio_comment = 0x7f09036a;
    public static final int ll_back = 0x7f09036b;
    public static final int ll_bg = 0x7f09036c;
    public static final int ll_black = 0x7f09036d;
    public static final int ll_blue = 0x7f09036e;
    public static final int ll_bottom = 0x7f09036f;
    public static final int ll_bottom_tag = 0x7f090370;
    public static final int ll_boy = 0x7f090371;
    public static final int ll_btn = 0x7f090372;
    public static final int ll_camera = 0x7f090373;
    public static final int ll_cb = 0x7f090374;
    public static final int ll_changPassWord = 0x7f090375;
    public static final int ll_check = 0x7f090376;
    public static final int ll_check_cross = 0x7f090377;
    public static final int ll_check_network = 0x7f090378;
    public static final int ll_chonglu = 0x7f090379;
    public static final int ll_choose = 0x7f09037a;
    public static final int ll_classify_bank = 0x7f09037b;
    public static final int ll_classify_bank_options = 0x7f09037c;
    public static final int ll_classify_categories = 0x7f09037d;
    public static final int ll_clear = 0x7f09037e;
    public static final int ll_click = 0x7f09037f;
    public static final int ll_close = 0x7f090380;
    public static final int ll_color = 0x7f090381;
    public static final int ll_comment = 0x7f090382;
    public static final int ll_commit = 0x7f090383;
    public static final int ll_content = 0x7f090384;
    public static final int ll_content_haspic = 0x7f090385;
    public static final int ll_content_type41 = 0x7f090386;
    public static final int ll_content_type5 = 0x7f090387;
    public static final int ll_content_type7 = 0x7f090388;
    public static final int ll_countTime = 0x7f090389;
    public static final int ll_daan = 0x7f09038a;
    public static final int ll_del = 0x7f09038b;
    public static final int ll_detail = 0x7f09038c;
    public static final int ll_dialog = 0x7f09038d;
    public static final int ll_dialog_select = 0x7f09038e;
    public static final int ll_dots_left = 0x7f09038f;
    public static final int ll_dots_right = 0x7f090390;
    public static final int ll_drafts_tab_container = 0x7f090391;
    public static final int ll_emoji_layout_bottom_parent = 0x7f090392;
    public static final int ll_empty = 0x7f090393;
    public static final int ll_enter = 0x7f090394;
    public static final int ll_exam_area = 0x7f090395;
    public static final int ll_exam_histroy = 0x7f090396;
    public static final int ll_explain = 0x7f090397;
    public static final int ll_filter_container = 0x7f090398;
    public static final int ll_filters_container = 0x7f090399;
    public static final int ll_first = 0x7f09039a;
    public static final int ll_five = 0x7f09039b;
    public static final int ll_flower = 0x7f09039c;
    public static final int ll_follow_read_desc = 0x7f09039d;
    public static final int ll_follow_read_item_content = 0x7f09039e;
    public static final int ll_follow_read_question_card = 0x7f09039f;
    public static final int ll_follow_read_question_stars = 0x7f0903a0;
    public static final int ll_follow_read_score_row = 0x7f0903a1;
    public static final int ll_four = 0x7f0903a2;
    public static final int ll_girl = 0x7f0903a3;
    public static final int ll_grade = 0x7f0903a4;
    public static final int ll_gradient_results_container = 0x7f0903a5;
    public static final int ll_green = 0x7f0903a6;
    public static final int ll_hasRecoder = 0x7f0903a7;
    public static final int ll_hasRecoder_look = 0x7f0903a8;
    public static final int ll_haspic = 0x7f0903a9;
    public static final int ll_head = 0x7f0903aa;
    public static final int ll_hearing_special = 0x7f0903ab;
    public static final int ll_high_exam = 0x7f0903ac;
    public static final int ll_image_list = 0x7f0903ad;
    public static final int ll_image_type5 = 0x7f0903ae;
    public static final int ll_image_type7 = 0x7f0903af;
    public static final int ll_indicator = 0x7f0903b0;
    public static final int ll_intonation_container = 0x7f0903b1;
    public static final int ll_intonation_list = 0x7f0903b2;
    public static final int ll_jn = 0x7f0903b3;
    public static final int ll_join = 0x7f0903b4;
    public static final int ll_join_card = 0x7f0903b5;
    public static final int ll_judge = 0x7f0903b6;
    public static final int ll_kefu = 0x7f0903b7;
    public static final int ll_label = 0x7f0903b8;
    public static final int ll_layer1 = 0x7f0903b9;
    public static final int ll_layer2 = 0x7f0903ba;
    public static final int ll_layer3 = 0x7f0903bb;
    public static final int ll_layer4 = 0x7f0903bc;
    public static final int ll_layout = 0x7f0903bd;
    public static final int ll_left = 0x7f0903be;
    public static final int ll_legend = 0x7f0903bf;
    public static final int ll_level = 0x7f0903c0;
    public static final int ll_line = 0x7f0903c1;
    public static final int ll_line_footer = 0x7f0903c2;
    public static final int ll_link_line = 0x7f0903c3;
    public static final int ll_listen = 0x7f0903c4;
    public static final int ll_listen_exam = 0x7f0903c5;
    public static final int ll_listen_special = 0x7f0903c6;
    public static final int ll_listener = 0x7f0903c7;
    public static final int ll_load_empty_parent = 0x7f0903c8;
    public static final int ll_load_fail_parent = 0x7f0903c9;
    /**
     * The value rises from 0x7f0903c9 for ll_load_fail_parent to 0x7f0903e7 here, a step of 30,
     * not 1. Adjacent fields in this class need not hold adjacent values, so no ID may be derived
     * from a neighbour by adding an offset.
     */
    public static final int ll_paragraph = 0x7f0903e7;
    public static final int ll_stage = 0x7f090425;
    public static final int ll_star = 0x7f09042a;
    public static final int ll_tag = 0x7f090444;
    public static final int ll_textbook = 0x7f090449;
    public static final int ll_top = 0x7f090450;
    public static final int ll_type = 0x7f090454;
    public static final int ll_unbind_teacher = 0x7f090459;
    public static final int pb_layout = 0x7f0904fa;
    public static final int progress_left = 0x7f09056c;
    public static final int progress_middle = 0x7f09056d;
    /**
     * Within one prefix the step can also be uneven: progress_middle is 0x7f09056d and
     * progress_right is 0x7f090579, a difference of 12.
     */
    public static final int progress_right = 0x7f090579;
    public static final int quanjuan = 0x7f09057c;
    /**
     * The nine recycler_ fields are consecutive, 0x7f0905a1 to 0x7f0905a9, ordered by the text
     * after the prefix.
     */
    public static final int recycler_item_table = 0x7f0905a1;
    public static final int recycler_left = 0x7f0905a2;
    public static final int recycler_option = 0x7f0905a3;
    public static final int recycler_pic = 0x7f0905a4;
    public static final int recycler_right = 0x7f0905a5;
    public static final int recycler_stage = 0x7f0905a6;
    public static final int recycler_textWord = 0x7f0905a7;
    public static final int recycler_top = 0x7f0905a8;
    public static final int recycler_type42 = 0x7f0905a9;
    /**
     * red at 0x7f0905aa sits directly after the recycler_ run, far from black and blue, because of
     * its first letter alone.
     */
    public static final int red = 0x7f0905aa;
    public static final int reference_ysf_message_item_text_reference = 0x7f0905ab;
    public static final int refresh = 0x7f0905ac;
    public static final int refresh_loading_indicator = 0x7f0905ad;
    public static final int repeat = 0x7f0905ae;
    public static final int replay_text = 0x7f0905af;
    public static final int restart = 0x7f0905b0;
    public static final int retry_btn = 0x7f0905b1;
    public static final int retry_layout = 0x7f0905b2;
    public static final int reverse = 0x7f0905b3;
    /**
     * right (0x7f0905b4) and RIGHT (0x7f09000e) are separate constants that differ only in case.
     */
    public static final int right = 0x7f0905b4;
    public static final int right_icon = 0x7f0905b5;
    public static final int right_side = 0x7f0905b6;
    public static final int ring = 0x7f0905b7;
    public static final int ripple = 0x7f0905b8;
    public static final int rlAlbum = 0x7f0905b9;
    public static final int rlItem = 0x7f0905ba;
    public static final int rlSeekBar = 0x7f0905bb;
    public static final int rlSur = 0x7f0905bc;
    public static final int rl_answer = 0x7f0905bd;
    public static final int rl_answer_sheet = 0x7f0905be;
    public static final int rl_answersheet = 0x7f0905bf;
    public static final int rl_audio_1 = 0x7f0905c0;
    public static final int rl_audio_2 = 0x7f0905c1;
    public static final int rl_audio_score = 0x7f0905c2;
    public static final int rl_banner = 0x7f0905c3;
    public static final int rl_barrage = 0x7f0905c4;
    public static final int rl_beginning = 0x7f0905c5;
    public static final int rl_bg = 0x7f0905c6;
    public static final int rl_boolean = 0x7f0905c7;
    public static final int rl_bottom = 0x7f0905c8;
    public static final int rl_bottom_type36 = 0x7f0905c9;
    public static final int rl_camera = 0x7f0905ca;
    public static final int rl_child = 0x7f0905cb;
    public static final int rl_child_complete = 0x7f0905cc;
    public static final int rl_choose = 0x7f0905cd;
    public static final int rl_classify = 0x7f0905ce;
    public static final int rl_click = 0x7f0905cf;
    public static final int rl_comment = 0x7f0905d0;
    public static final int rl_commit = 0x7f0905d1;
    public static final int rl_complete = 0x7f0905d2;
    public static final int rl_comprehension = 0x7f0905d3;
    public static final int rl_container = 0x7f0905d4;
    public static final int rl_debug = 0x7f0905d5;
    public static final int rl_delete_account = 0x7f0905d6;
    public static final int rl_end = 0x7f0905d7;
    public static final int rl_exam = 0x7f0905d8;
    public static final int rl_finish = 0x7f0905d9;
    public static final int rl_fishing = 0x7f0905da;
    public static final int rl_flower = 0x7f0905db;
    public static final int rl_hand = 0x7f0905dc;
    public static final int rl_haveanswer = 0x7f0905dd;
    public static final int rl_head = 0x7f0905de;
    public static final int rl_header = 0x7f0905df;
    public static final int rl_homework = 0x7f0905e0;
    public static final int rl_international_phonetic = 0x7f0905e1;
    public static final int rl_introduction = 0x7f0905e2;
    public static final int rl_jiaocai = 0x7f0905e3;
    public static final int rl_jieduan = 0x7f0905e4;
    public static final int rl_layout = 0x7f0905e5;
    public static final int rl_left = 0x7f0905e6;
    public static final int rl_loading_circle = 0x7f0905e7;
    public static final int rl_long = 0x7f0905e8;
    public static final int rl_map = 0x7f0905e9;
    public static final int rl_msg = 0x7f0905ea;
    public static final int rl_mybook = 0x7f0905eb;
    public static final int rl_natural_phonics = 0x7f0905ec;
    public static final int rl_new_drag = 0x7f0905ed;
    public static final int rl_nianji = 0x7f0905ee;
    public static final int rl_noRecoder = 0x7f0905ef;
    public static final int rl_notstart = 0x7f0905f0;
    public static final int rl_one = 0x7f0905f1;
    public static final int rl_open_answer = 0x7f0905f2;
    public static final int rl_open_question = 0x7f0905f3;
    public static final int rl_option = 0x7f0905f4;
    public static final int rl_paint = 0x7f0905f5;
    public static final int rl_paint_head = 0x7f0905f6;
    public static final int rl_parent = 0x7f0905f7;
    public static final int rl_perfect = 0x7f0905f8;
    public static final int rl_personal_center = 0x7f0905f9;
    public static final int rl_photo_result = 0x7f0905fa;
    public static final int rl_practice_banner = 0x7f0905fb;
    public static final int rl_question = 0x7f0905fc;
    public static final int rl_reading_skill = 0x7f0905fd;
    public static final int rl_ready = 0x7f0905fe;
    public static final int rl_recoding = 0x7f0905ff;
    public static final int rl_recorder_type36 = 0x7f090600;
    public static final int rl_release = 0x7f090601;
    public static final int rl_report = 0x7f090602;
    public static final int rl_resource = 0x7f090603;
    public static final int rl_right = 0x7f090604;
    public static final int rl_role_play_header = 0x7f090605;
    public static final int rl_root = 0x7f090606;
    public static final int rl_root_view = 0x7f090607;
    public static final int rl_scantron = 0x7f090608;
    public static final int rl_score = 0x7f090609;
    public static final int rl_select = 0x7f09060a;
    public static final int rl_self = 0x7f09060b;
    public static final int rl_shuoming = 0x7f09060c;
    public static final int rl_small = 0x7f09060d;
    /**
     * The four rl_sprint_ fields sort by spelling: four (0x60e), one (0x60f), three (0x610), two
     * (0x611). Their values do not follow the counting order of the words.
     */
    public static final int rl_sprint_four = 0x7f09060e;
    public static final int rl_sprint_one = 0x7f09060f;
    public static final int rl_sprint_three = 0x7f090610;
    public static final int rl_sprint_two = 0x7f090611;
    public static final int rl_src_type5 = 0x7f090612;
    public static final int rl_src_type7 = 0x7f090613;
    public static final int rl_star = 0x7f090614;
    public static final int rl_start_play = 0x7f090615;
    public static final int rl_starting = 0x7f090616;
    public static final int rl_stu_tea = 0x7f090617;
    public static final int rl_student = 0x7f090618;
    public static final int rl_sub = 0x7f090619;
    public static final int rl_summary = 0x7f09061a;
    public static final int rl_switch = 0x7f09061b;
    public static final int rl_teacher = 0x7f09061c;
    public static final int rl_thousand = 0x7f09061d;
    public static final int rl_three = 0x7f09061e;
    public static final int rl_time = 0x7f09061f;
    public static final int rl_tool = 0x7f090620;
    public static final int rl_top = 0x7f090621;
    public static final int rl_tv_classify_bottom = 0x7f090622;
    public static final int rl_two = 0x7f090623;
    public static final int rl_type = 0x7f090624;
    public static final int rl_unfinish = 0x7f090625;
    /**
     * rl_user comes first and rl_user1 to rl_user3 follow it consecutively, 0x7f090626 to
     * 0x7f090629.
     */
    public static final int rl_user = 0x7f090626;
    public static final int rl_user1 = 0x7f090627;
    public static final int rl_user2 = 0x7f090628;
    public static final int rl_user3 = 0x7f090629;
    public static final int rl_version = 0x7f09062a;
    public static final int rl_video_banner = 0x7f09062b;
    public static final int rl_vip = 0x7f09062c;
    public static final int rl_word_tiankong = 0x7f09062d;
    public static final int rl_write = 0x7f09062e;
    public static final int rl_wrong_pronunciation = 0x7f09062f;
    public static final int rl_wrongbook = 0x7f090630;
    public static final int rl_xiding = 0x7f090631;
    public static final int rl_yuedu = 0x7f090632;
    public static final int rl_zan = 0x7f090633;
    public static final int rl_zan_one = 0x7f090634;
    public static final int rl_zan_two = 0x7f090635;
    /**
     * root, rootView, rootViewBg, root_layout and root_view are five distinct IDs, 0x636 to 0x63a.
     * rootViewBg precedes root_layout because 'V' (0x56) is below '_'.
     */
    public static final int root = 0x7f090636;
    public static final int rootView = 0x7f090637;
    public static final int rootViewBg = 0x7f090638;
    public static final int root_layout = 0x7f090639;
    public static final int root_view = 0x7f09063a;
    public static final int rotate_scroll_wheel = 0x7f09063b;
    public static final int rotatedown = 0x7f09063c;
    public static final int rotateup = 0x7f09063d;
    public static final int round1 = 0x7f09063e;
    public static final int round2 = 0x7f09063f;
    public static final int row_type = 0x7f090640;
    public static final int row_unit = 0x7f090641;
    public static final int rtv_msg_tip = 0x7f090642;
    public static final int rv_abstract = 0x7f090643;
    public static final int rv_accounts = 0x7f090644;
    public static final int rv_ai = 0x7f090645;
    public static final int rv_answer = 0x7f090646;
    public static final int rv_answersheet = 0x7f090647;
    public static final int rv_blanks = 0x7f090648;
    public static final int rv_bottom = 0x7f090649;
    public static final int rv_child = 0x7f09064a;
    public static final int rv_classify_show = 0x7f09064b;
    public static final int rv_code_content = 0x7f09064c;
    public static final int rv_comment = 0x7f09064d;
    public static final int rv_comparison = 0x7f09064e;
    public static final int rv_content = 0x7f09064f;
    public static final int rv_content_images = 0x7f090650;
    public static final int rv_conversation = 0x7f090651;
    public static final int rv_desc_images = 0x7f090652;
    public static final int rv_dialogue = 0x7f090653;
    public static final int rv_direction_images = 0x7f090654;
    public static final int rv_drag_option = 0x7f090655;
    public static final int rv_easy = 0x7f090656;
    public static final int rv_evaluate = 0x7f090657;
    public static final int rv_exam_question_images = 0x7f090658;
    public static final int rv_explain = 0x7f090659;
    public static final int rv_features = 0x7f09065a;
    public static final int rv_file = 0x7f09065b;
    public static final int rv_fill = 0x7f09065c;
    public static final int rv_finish = 0x7f09065d;
    public static final int rv_follow_read_articles = 0x7f09065e;
    public static final int rv_follow_read_categories = 0x7f09065f;
    public static final int rv_follow_read_practice_questions = 0x7f090660;
    public static final int rv_follow_read_questions = 0x7f090661;
    public static final int rv_gallery = 0x7f090662;
    public static final int rv_grade = 0x7f090663;
    public static final int rv_grade_filters = 0x7f090664;
    public static final int rv_history = 0x7f090665;
    public static final int rv_homework = 0x7f090666;
    public static final int rv_img = 0x7f090667;
    public static final int rv_img35_images = 0x7f090668;
    public static final int rv_jiaocai = 0x7f090669;
    public static final int rv_jieduan = 0x7f09066a;
    public static final int rv_jn = 0x7f09066b;
    public static final int rv_label = 0x7f09066c;
    public static final int rv_layer1 = 0x7f09066d;
    public static final int rv_layer2 = 0x7f09066e;
    public static final int rv_layer3 = 0x7f09066f;
    public static final int rv_layout = 0x7f090670;
    public static final int rv_list = 0x7f090671;
    public static final int rv_listener_images = 0x7f090672;
    public static final int rv_look_choose = 0x7f090673;
    public static final int rv_look_comment = 0x7f090674;
    public static final int rv_multi_question = 0x7f090675;
    public static final int rv_new_drag_option = 0x7f090676;
    public static final int rv_nianji = 0x7f090677;
    public static final int rv_option = 0x7f090678;
    public static final int rv_options = 0x7f090679;
    public static final int rv_packages = 0x7f09067a;
    public static final int rv_peer_scale = 0x7f09067b;
    public static final int rv_pic = 0x7f09067c;
    public static final int rv_pic_listener = 0x7f09067d;
    public static final int rv_picture_books = 0x7f09067e;
    public static final int rv_pk_list = 0x7f09067f;
    public static final int rv_practice = 0x7f090680;
    /**
     * rv_practice_filter_1 to _4 are consecutive, 0x7f090681 to 0x7f090684. Adding n − 1 to the
     * value of _1 works for these four only because their single-digit suffixes sort in numeric
     * order.
     */
    public static final int rv_practice_filter_1 = 0x7f090681;
    public static final int rv_practice_filter_2 = 0x7f090682;
    public static final int rv_practice_filter_3 = 0x7f090683;
    public static final int rv_practice_filter_4 = 0x7f090684;
    public static final int rv_practice_list = 0x7f090685;
    public static final int rv_progress = 0x7f090686;
    public static final int rv_pronunciation = 0x7f090687;
    public static final int rv_push_exam = 0x7f090688;
    public static final int rv_question_images = 0x7f090689;
    public static final int rv_read = 0x7f09068a;
    public static final int rv_reading_videos = 0x7f09068b;
    public static final int rv_resource_filter = 0x7f09068c;
    public static final int rv_resource_list = 0x7f09068d;
    public static final int rv_rule = 0x7f09068e;
    public static final int rv_scantron = 0x7f09068f;
    public static final int rv_select = 0x7f090690;
    public static final int rv_self = 0x7f090691;
    public static final int rv_sheet = 0x7f090692;
    public static final int rv_show_comment = 0x7f090693;
    public static final int rv_sign = 0x7f090694;
    public static final int rv_skill_filters = 0x7f090695;
    public static final int rv_src_images = 0x7f090696;
    public static final int rv_stage = 0x7f090697;
    public static final int rv_students = 0x7f090698;
    public static final int rv_subject = 0x7f090699;
    public static final int rv_submit = 0x7f09069a;
    public static final int rv_tab_categories = 0x7f09069b;
    public static final int rv_tab_main = 0x7f09069c;
    public static final int rv_tab_subcategories = 0x7f09069d;
    public static final int rv_tab_viewing_modules = 0x7f09069e;
    public static final int rv_textbook = 0x7f09069f;
    public static final int rv_time = 0x7f0906a0;
    public static final int rv_top = 0x7f0906a1;
    public static final int rv_topbar = 0x7f0906a2;
    public static final int rv_topic = 0x7f0906a3;
    public static final int rv_topic_filter = 0x7f0906a4;
    public static final int rv_type = 0x7f0906a5;
    public static final int rv_type22_direction_images = 0x7f0906a6;
    public static final int rv_type35_images = 0x7f0906a7;
    public static final int rv_type54_images = 0x7f0906a8;
    public static final int rv_type67 = 0x7f0906a9;
    public static final int rv_unfinish = 0x7f0906aa;
    public static final int rv_units = 0x7f0906ab;
    public static final int rv_username = 0x7f0906ac;
    public static final int rv_video = 0x7f0906ad;
    public static final int rv_video_list = 0x7f0906ae;
    public static final int rv_wrong = 0x7f0906af;
    public static final int save_non_transition_alpha = 0x7f0906b0;
    public static final int save_overlay_view = 0x7f0906b1;
    public static final int sb_cankao = 0x7f0906b2;
    public static final int scale_scroll_wheel = 0x7f0906b3;
    public static final int score_view = 0x7f0906b4;
    public static final int screen = 0x7f0906b5;
    public static final int screen_lock_layout = 0x7f0906b6;
    public static final int scroll = 0x7f0906b7;
    public static final int scrollIndicatorDown = 0x7f0906b8;
    public static final int scrollIndicatorUp = 0x7f0906b9;
    public static final int scrollView = 0x7f0906ba;
    public static final int scroll_serial_log = 0x7f0906bb;
    public static final int scroll_view = 0x7f0906bc;
    public static final int scrollable = 0x7f0906bd;
    public static final int scrollview = 0x7f0906be;
    public static final int search_badge = 0x7f0906bf;
    public static final int search_bar = 0x7f0906c0;
    public static final int search_button = 0x7f0906c1;
    public static final int search_close_btn = 0x7f0906c2;
    public static final int search_edit_frame = 0x7f0906c3;
    public static final int search_filter_area = 0x7f0906c4;
    public static final int search_go_btn = 0x7f0906c5;
    public static final int search_mag_icon = 0x7f0906c6;
    public static final int search_plate = 0x7f0906c7;
    public static final int search_src_text = 0x7f0906c8;
    public static final int search_voice_btn = 0x7f0906c9;
    public static final int second = 0x7f0906ca;
    /**
     * seekBar (0x7f0906cb) and seekbar (0x7f0906cd) differ only in the case of one letter. They
     * are different IDs, with seekBar_look between them.
     */
    public static final int seekBar = 0x7f0906cb;
    public static final int seekBar_look = 0x7f0906cc;
    public static final int seekbar = 0x7f0906cd;
    public static final int seekbar_comment = 0x7f0906ce;
    public static final int seekbar_voice = 0x7f0906cf;
    public static final int select_bar_layout = 0x7f0906d0;
    public static final int select_dialog_listview = 0x7f0906d1;
    public static final int selected = 0x7f0906d2;
    public static final int send_message_button = 0x7f0906d3;
    public static final int setting = 0x7f0906d4;
    public static final int setting_container = 0x7f0906d5;
    public static final int sharesdk_agreement_dialog_accept_tv = 0x7f0906d6;
    public static final int sharesdk_agreement_dialog_reject_tv = 0x7f0906d7;
    public static final int shifting = 0x7f0906d8;
    public static final int shortcut = 0x7f0906d9;
    public static final int showCustom = 0x7f0906da;
    public static final int showHome = 0x7f0906db;
    public static final int showTitle = 0x7f0906dc;
    public static final int shy = 0x7f0906dd;
    public static final int signDate = 0x7f0906de;
    public static final int sign_guide = 0x7f0906df;
    public static final int sign_guide_hand = 0x7f0906e0;
    public static final int sign_guide_hand_img = 0x7f0906e1;
    public static final int sign_guide_hand_text = 0x7f0906e2;
    public static final int sign_guide_pen = 0x7f0906e3;
    public static final int sign_guide_pen_img = 0x7f0906e4;
    public static final int sign_guide_pen_text = 0x7f0906e5;
    public static final int size_container = 0x7f0906e6;
    public static final int smallLabel = 0x7f0906e7;
    public static final int snackbar_action = 0x7f0906e8;
    public static final int snackbar_text = 0x7f0906e9;
    public static final int snap = 0x7f0906ea;
    public static final int snapMargins = 0x7f0906eb;
    public static final int space = 0x7f0906ec;
    public static final int spacer = 0x7f0906ed;
    public static final int special_effects_controller_view_tag = 0x7f0906ee;
    public static final int spinner_noise_level = 0x7f0906ef;
    public static final int split_action_bar = 0x7f0906f0;
    public static final int spread = 0x7f0906f1;
    public static final int spread_inside = 0x7f0906f2;
    public static final int src_atop = 0x7f0906f3;
    public static final int src_in = 0x7f0906f4;
    public static final int src_over = 0x7f0906f5;
    public static final int srl_layout = 0x7f0906f6;
    public static final int ssdk_sina_web_title_id = 0x7f0906f7;
    public static final int ssdk_sms_id_clCountry = 0x7f0906f8;
    public static final int ssdk_sms_id_et_put_identify = 0x7f0906f9;
    public static final int ssdk_sms_id_ivSearch = 0x7f0906fa;
    public static final int ssdk_sms_id_iv_clear = 0x7f0906fb;
    public static final int ssdk_sms_id_llSearch = 0x7f0906fc;
    public static final int ssdk_sms_id_llTitle = 0x7f0906fd;
    public static final int ssdk_sms_id_ll_back = 0x7f0906fe;
    public static final int ssdk_sms_id_tv_title = 0x7f0906ff;
    public static final int stack = 0x7f090700;
    public static final int standard = 0x7f090701;
    public static final int start = 0x7f090702;
    public static final int start_layout = 0x7f090703;
    public static final int state_aspect_ratio = 0x7f090704;
    public static final int state_rotate = 0x7f090705;
    public static final int state_scale = 0x7f090706;
    public static final int status_bar_latest_event_content = 0x7f090707;
    public static final int sticker_desc_label = 0x7f090708;
    public static final int sticker_thumb_image = 0x7f090709;
    public static final int stretch = 0x7f09070a;
    public static final int submenuarrow = 0x7f09070b;
    public static final int submit_area = 0x7f09070c;
    public static final int surface_container = 0x7f09070d;
    public static final int sv_bottom = 0x7f09070e;
    public static final int sv_classify_categories = 0x7f09070f;
    public static final int sv_container = 0x7f090710;
    public static final int sv_content = 0x7f090711;
    public static final int sv_layout = 0x7f090712;
    public static final int sv_line = 0x7f090713;
    public static final int sv_practice_content = 0x7f090714;
    public static final int sv_role_play_messages = 0x7f090715;
    public static final int sv_show_layout = 0x7f090716;
    public static final int sv_top = 0x7f090717;
    public static final int sv_write_layout = 0x7f090718;
    public static final int sv_zy = 0x7f090719;
    public static final int swipe_picture_books = 0x7f09071a;
    public static final int swipe_reading_videos = 0x7f09071b;
    public static final int swipe_refresh = 0x7f09071c;
    public static final int switchLayout = 0x7f09071d;
    public static final int switch_audio = 0x7f09071e;
    public static final int switch_cameras = 0x7f09071f;
    public static final int switch_noise_reduction = 0x7f090720;
    public static final int switch_vibrate = 0x7f090721;
    public static final int symbol = 0x7f090722;
    public static final int system = 0x7f090723;
    public static final int tab = 0x7f090724;
    public static final int tabLayout = 0x7f090725;
    public static final int tabMode = 0x7f090726;
    public static final int tablet = 0x7f090727;
    /**
     * The top byte of these values is 0x7f, so they are accepted as keys by View.setTag(int,
     * Object), which throws IllegalArgumentException for keys whose top byte is below 0x02. The
     * tag_ fields run consecutively from 0x7f090728 to 0x7f090734.
     */
    public static final int tag_accessibility_actions = 0x7f090728;
    public static final int tag_accessibility_clickable_spans = 0x7f090729;
    public static final int tag_accessibility_heading = 0x7f09072a;
    public static final int tag_accessibility_pane_title = 0x7f09072b;
    public static final int tag_on_apply_window_listener = 0x7f09072c;
    public static final int tag_on_receive_content_listener = 0x7f09072d;
    public static final int tag_on_receive_content_mime_types = 0x7f09072e;
    public static final int tag_screen_reader_focusable = 0x7f09072f;
    public static final int tag_state_description = 0x7f090730;
    public static final int tag_transition_group = 0x7f090731;
    public static final int tag_unhandled_key_event_manager = 0x7f090732;
    public static final int tag_unhandled_key_listeners = 0x7f090733;
    public static final int tag_window_insets_animation_callback = 0x7f090734;
    /**
     * text and text2 are 0x7f090735 and 0x7f090736. text comes first as the prefix of text2.
     */
    public static final int text = 0x7f090735;
    public static final int text2 = 0x7f090736;
    public static final int textMessageLayout = 0x7f090737;
    public static final int textSpacerNoButtons = 0x7f090738;
    public static final int textSpacerNoTitle = 0x7f090739;
    public static final int textStart = 0x7f09073a;
    public static final int textView = 0x7f09073b;
    public static final int textWatcher = 0x7f09073c;
    public static final int text_input_password_toggle = 0x7f09073d;
    public static final int text_view_crop = 0x7f09073e;
    public static final int text_view_rotate = 0x7f09073f;
    public static final int text_view_scale = 0x7f090740;
    public static final int textinput_counter = 0x7f090741;
    public static final int textinput_error = 0x7f090742;
    public static final int textinput_helper_text = 0x7f090743;
    /**
     * tfl_grade, tfl_term and tfl_version are consecutive, 0x7f090744 to 0x7f090746, in
     * alphabetical order.
     */
    public static final int tfl_grade = 0x7f090744;
    public static final int tfl_term = 0x7f090745;
    public static final int tfl_version = 0x7f090746;
    public static final int three = 0x7f090747;
    public static final int time = 0x7f090748;
    public static final int timepicker = 0x7f090749;
    public static final int tingshuo = 0x7f09074a;
    public static final int title = 0x7f09074b;
    public static final int titleBar = 0x7f09074c;
    public static final int titleDividerNoCustom = 0x7f09074d;
    public static final int titleView = 0x7f09074e;
    public static final int title_container = 0x7f09074f;
    public static final int title_template = 0x7f090750;
    public static final int tl_layout = 0x7f090751;
    public static final int toolbar = 0x7f090752;
    public static final int toolbar_title = 0x7f090753;
    /**
     * top (0x7f090754) and TOP (0x7f090012) are distinct constants.
     */
    public static final int top = 0x7f090754;
    public static final int topPanel = 0x7f090755;
    public static final int top_bar = 0x7f090756;
    public static final int top_divider_line = 0x7f090757;
    public static final int top_line = 0x7f090758;
    public static final int total = 0x7f090759;
    public static final int touch_outside = 0x7f09075a;
    public static final int transition_current_scene = 0x7f09075b;
    public static final int transition_layout_save = 0x7f09075c;
    public static final int transition_position = 0x7f09075d;
    public static final int transition_scene_layoutid_cache = 0x7f09075e;
    public static final int transition_transform = 0x7f09075f;
    public static final int tv = 0x7f090760;
    /**
     * The tvCamera to tvYear names come before every tv_ name because their third characters are
     * letters, while '_' (0x5F) is above every uppercase letter.
     */
    public static final int tvCamera = 0x7f090761;
    public static final int tvCheck = 0x7f090762;
    public static final int tvTitle = 0x7f090763;
    public static final int tvTitleFather = 0x7f090764;
    public static final int tvTitleSon = 0x7f090765;
    public static final int tvWeek = 0x7f090766;
    public static final int tvYear = 0x7f090767;
    /**
     * tv_MyMoney opens the tv_ names because 'M' (0x4D) is below every lowercase letter.
     * tv_PlayPause, tv_Quit and tv_Stop follow it for the same reason, ahead of tv_a.
     */
    public static final int tv_MyMoney = 0x7f090768;
    public static final int tv_PlayPause = 0x7f090769;
    public static final int tv_Quit = 0x7f09076a;
    public static final int tv_Stop = 0x7f09076b;
    public static final int tv_a = 0x7f09076c;
    public static final int tv_abs_content = 0x7f09076d;
    public static final int tv_abstract = 0x7f09076e;
    public static final int tv_account = 0x7f09076f;
    public static final int tv_account_avatar = 0x7f090770;
    public static final int tv_account_desc = 0x7f090771;
    public static final int tv_account_title = 0x7f090772;
    public static final int tv_accuracy = 0x7f090773;
    public static final int tv_action = 0x7f090774;
    public static final int tv_activity = 0x7f090775;
    public static final int tv_add = 0x7f090776;
    public static final int tv_add1 = 0x7f090777;
    public static final int tv_add2 = 0x7f090778;
    public static final int tv_add3 = 0x7f090779;
    public static final int tv_add_one = 0x7f09077a;
    public static final int tv_add_voice = 0x7f09077b;
    public static final int tv_afterContent = 0x7f09077c;
    public static final int tv_after_again = 0x7f09077d;
    public static final int tv_after_commit = 0x7f09077e;
    public static final int tv_after_listen = 0x7f09077f;
    public static final int tv_again = 0x7f090780;
    public static final int tv_agree = 0x7f090781;
    public static final int tv_ai_content = 0x7f090782;
    public static final int tv_ai_correction_desc = 0x7f090783;
    public static final int tv_ai_report_comment = 0x7f090784;
    public static final int tv_all = 0x7f090785;
    public static final int tv_all_exam_title = 0x7f090786;
    public static final int tv_analysis = 0x7f090787;
    public static final int tv_analysis_answer = 0x7f090788;
    public static final int tv_answer = 0x7f090789;
    public static final int tv_answerContent = 0x7f09078a;
    public static final int tv_answerContent_my = 0x7f09078b;
    public static final int tv_answer_content = 0x7f09078c;
    public static final int tv_answercontent = 0x7f09078d;
    public static final int tv_answersheet = 0x7f09078e;
    public static final int tv_area_title = 0x7f09078f;
    public static final int tv_asr = 0x7f090790;
    public static final int tv_audio_duration = 0x7f090791;
    public static final int tv_audition = 0x7f090792;
    public static final int tv_avatar = 0x7f090793;
    public static final int tv_avatar_name = 0x7f090794;
    /**
     * The value jumps from 0x7f090794 for tv_avatar_name to 0x7f090798 here. As elsewhere,
     * neighbouring names do not guarantee neighbouring numbers.
     */
    public static final int tv_back = 0x7f090798;
    public static final int tv_cancel = 0x7f0907ae;
    public static final int tv_click = 0x7f0907c9;
    public static final int tv_comment_title = 0x7f0907d3;
    public static final int tv_commit = 0x7f0907d5;
    public static final int tv_content = 0x7f0907df;
    public static final int tv_count = 0x7f0907e7;
    public static final int tv_cut = 0x7f0907f2;
    public static final int tv_desc = 0x7f0907fb;
    public static final int tv_english = 0x7f09080e;
    public static final int tv_finish = 0x7f090828;
    public static final int tv_grade = 0x7f090862;
    public static final int tv_join_class = 0x7f09087c;
    public static final int tv_left = 0x7f09088d;
    public static final int tv_long_content = 0x7f0908a9;
    public static final int tv_math = 0x7f0908b6;
    public static final int tv_middle = 0x7f0908bb;
    public static final int tv_name = 0x7f0908d2;
    public static final int tv_next = 0x7f0908e3;
    public static final int tv_no_data = 0x7f0908eb;
    public static final int tv_null = 0x7f0908f3;
    public static final int tv_num = 0x7f0908f4;
    public static final int tv_one = 0x7f0908fc;
    public static final int tv_open = 0x7f0908fd;
    public static final int tv_phonogram = 0x7f090919;
    public static final int tv_physics = 0x7f09091b;
    public static final int tv_progress = 0x7f090938;
    public static final int tv_question_num = 0x7f090945;
    public static final int tv_reload = 0x7f090962;
    public static final int tv_reset = 0x7f090966;
    public static final int tv_right = 0x7f09096c;
    public static final int tv_right_answer = 0x7f09096d;
    public static final int tv_score = 0x7f09097c;
    public static final int tv_short_content = 0x7f090991;
    public static final int tv_sign = 0x7f090994;
    public static final int tv_stage = 0x7f09099f;
    public static final int tv_start = 0x7f0909a5;
    public static final int tv_state = 0x7f0909a9;
    public static final int tv_stu_answer = 0x7f0909ad;
    public static final int tv_sure = 0x7f0909c9;
    public static final int tv_textbook = 0x7f0909e1;
    public static final int tv_three = 0x7f0909ea;
    public static final int tv_time = 0x7f0909eb;
    public static final int tv_title = 0x7f0909f3;
    public static final int tv_two = 0x7f090a06;
    public static final int tv_un_answer = 0x7f090a0a;
    public static final int tv_unfinish = 0x7f090a0c;
    public static final int tv_unscore = 0x7f090a10;
    public static final int tv_version = 0x7f090a15;
    public static final int tv_wait = 0x7f090a20;
    public static final int tv_wrong = 0x7f090a2e;
    public static final int tv_wrong_num = 0x7f090a30;
    public static final int tv_zy = 0x7f090a4b;
    /**
     * view1 is 0x7f090a86 and view2 is 0x7f090a8f, a step of 9, so the numeric suffixes do not map
     * to evenly spaced values.
     */
    public static final int view1 = 0x7f090a86;
    public static final int view2 = 0x7f090a8f;
    public static final int view3 = 0x7f090a90;
    public static final int view5 = 0x7f090a92;
    public static final int view_red = 0x7f090ab8;
    public static final int views = 0x7f090ad5;
    public static final int vp_layout = 0x7f090ae1;
    public static final int web_view = 0x7f090aea;
    /**
     * Entry 0xcae, that is 3246. The ysf_ names are consecutive from here, 0x7f090cae to
     * 0x7f090d73, ordered by the text after the prefix.
     */
    public static final int ysf_tab_session = 0x7f090cae;
    public static final int ysf_tag_text = 0x7f090caf;
    public static final int ysf_title_bar = 0x7f090cb0;
    public static final int ysf_title_bar_actions_layout = 0x7f090cb1;
    public static final int ysf_title_bar_back_area = 0x7f090cb2;
    public static final int ysf_title_bar_back_view = 0x7f090cb3;
    public static final int ysf_title_bar_title = 0x7f090cb4;
    public static final int ysf_toolbar = 0x7f090cb5;
    public static final int ysf_top_toolbar = 0x7f090cb6;
    public static final int ysf_translate_cancel_button = 0x7f090cb7;
    public static final int ysf_translated_text = 0x7f090cb8;
    public static final int ysf_tv_action_list_label = 0x7f090cb9;
    public static final int ysf_tv_activity_label = 0x7f090cba;
    public static final int ysf_tv_announcement_text = 0x7f090cbb;
    public static final int ysf_tv_bot_list_title = 0x7f090cbc;
    public static final int ysf_tv_bot_product_detail_info = 0x7f090cbd;
    public static final int ysf_tv_bot_product_detail_money = 0x7f090cbe;
    public static final int ysf_tv_bot_product_detail_sku = 0x7f090cbf;
    public static final int ysf_tv_bot_product_detail_status = 0x7f090cc0;
    public static final int ysf_tv_bot_product_detail_title = 0x7f090cc1;
    public static final int ysf_tv_bot_product_list_empty = 0x7f090cc2;
    public static final int ysf_tv_detail = 0x7f090cc3;
    public static final int ysf_tv_dialog_bot_product_detail_cancel = 0x7f090cc4;
    public static final int ysf_tv_dialog_bot_product_detail_done = 0x7f090cc5;
    public static final int ysf_tv_dialog_message = 0x7f090cc6;
    public static final int ysf_tv_dialog_product_list_empty = 0x7f090cc7;
    /**
     * ysf_tv_dialog_product_list_tab1 to tab4 are consecutive, 0x7f090cc8 to 0x7f090ccb, so each
     * suffix digit matches a step of one.
     */
    public static final int ysf_tv_dialog_product_list_tab1 = 0x7f090cc8;
    public static final int ysf_tv_dialog_product_list_tab2 = 0x7f090cc9;
    public static final int ysf_tv_dialog_product_list_tab3 = 0x7f090cca;
    public static final int ysf_tv_dialog_product_list_tab4 = 0x7f090ccb;
    public static final int ysf_tv_dialog_product_list_title = 0x7f090ccc;
    public static final int ysf_tv_dialog_query_product_tab = 0x7f090ccd;
    public static final int ysf_tv_dialog_query_product_title = 0x7f090cce;
    public static final int ysf_tv_dialog_title = 0x7f090ccf;
    public static final int ysf_tv_evaluator_bubble_remark_word_count = 0x7f090cd0;
    public static final int ysf_tv_evaluator_bubble_select_score = 0x7f090cd1;
    public static final int ysf_tv_evaluator_bubble_solve = 0x7f090cd2;
    public static final int ysf_tv_evaluator_bubble_solve_status_label = 0x7f090cd3;
    public static final int ysf_tv_evaluator_bubble_title = 0x7f090cd4;
    public static final int ysf_tv_evaluator_bubble_unsolve = 0x7f090cd5;
    public static final int ysf_tv_evaluator_problem = 0x7f090cd6;
    public static final int ysf_tv_evaluator_remark_word_count = 0x7f090cd7;
    public static final int ysf_tv_evaluator_remark_word_count_bubble = 0x7f090cd8;
    public static final int ysf_tv_evaluator_select_score = 0x7f090cd9;
    public static final int ysf_tv_evaluator_solve = 0x7f090cda;
    public static final int ysf_tv_evaluator_unsolve = 0x7f090cdb;
    public static final int ysf_tv_faq_list_item = 0x7f090cdc;
    public static final int ysf_tv_file_pick_back = 0x7f090cdd;
    public static final int ysf_tv_goods_count = 0x7f090cde;
    public static final int ysf_tv_goods_name = 0x7f090cdf;
    public static final int ysf_tv_goods_price = 0x7f090ce0;
    public static final int ysf_tv_goods_sku = 0x7f090ce1;
    public static final int ysf_tv_goods_state = 0x7f090ce2;
    public static final int ysf_tv_holder_bubble_list_empty = 0x7f090ce3;
    public static final int ysf_tv_holder_bubble_list_more = 0x7f090ce4;
    public static final int ysf_tv_holder_bubble_list_title = 0x7f090ce5;
    public static final int ysf_tv_holder_bubble_node_desc = 0x7f090ce6;
    public static final int ysf_tv_holder_bubble_node_more = 0x7f090ce7;
    public static final int ysf_tv_holder_bubble_node_title = 0x7f090ce8;
    public static final int ysf_tv_holder_drawer_list = 0x7f090ce9;
    public static final int ysf_tv_holder_product_item_reselect = 0x7f090cea;
    public static final int ysf_tv_holder_video_shadow = 0x7f090ceb;
    public static final int ysf_tv_inquiry_form_annex_label = 0x7f090cec;
    public static final int ysf_tv_inquiry_form_item_multiline_count = 0x7f090ced;
    public static final int ysf_tv_inquiry_form_tip = 0x7f090cee;
    public static final int ysf_tv_item_bot_product_shop_name = 0x7f090cef;
    public static final int ysf_tv_item_bot_product_sub_title = 0x7f090cf0;
    public static final int ysf_tv_item_inquiry_form_label = 0x7f090cf1;
    public static final int ysf_tv_item_node_desc = 0x7f090cf2;
    public static final int ysf_tv_item_node_icon = 0x7f090cf3;
    public static final int ysf_tv_item_node_line = 0x7f090cf4;
    public static final int ysf_tv_item_node_title = 0x7f090cf5;
    /**
     * ysf_tv_item_recommend_attr1 and attr2 are adjacent, 0x7f090cf6 and 0x7f090cf7, and
     * ysf_tv_item_recommend_title follows at 0x7f090cf8.
     */
    public static final int ysf_tv_item_recommend_attr1 = 0x7f090cf6;
    public static final int ysf_tv_item_recommend_attr2 = 0x7f090cf7;
    public static final int ysf_tv_item_recommend_title = 0x7f090cf8;
    public static final int ysf_tv_item_vh_leave_msg_msg_value = 0x7f090cf9;
    public static final int ysf_tv_item_work_sheet_label = 0x7f090cfa;
    public static final int ysf_tv_leave_msg_field_close = 0x7f090cfb;
    public static final int ysf_tv_leave_msg_field_title = 0x7f090cfc;
    public static final int ysf_tv_leave_msg_hint = 0x7f090cfd;
    public static final int ysf_tv_leave_msg_info_label = 0x7f090cfe;
    public static final int ysf_tv_leave_msg_info_value = 0x7f090cff;
    public static final int ysf_tv_leave_msg_local_label = 0x7f090d00;
    public static final int ysf_tv_logistic_label = 0x7f090d01;
    public static final int ysf_tv_logistic_title = 0x7f090d02;
    public static final int ysf_tv_logistic_transport_message = 0x7f090d03;
    public static final int ysf_tv_logistic_transport_time = 0x7f090d04;
    public static final int ysf_tv_message_item_bot = 0x7f090d05;
    public static final int ysf_tv_message_item_bot_more_linear = 0x7f090d06;
    public static final int ysf_tv_message_item_bot_more_linear_rich = 0x7f090d07;
    public static final int ysf_tv_message_item_bot_rich = 0x7f090d08;
    public static final int ysf_tv_mix_reply_label = 0x7f090d09;
    public static final int ysf_tv_msg_event_base_title = 0x7f090d0a;
    public static final int ysf_tv_msg_item_withdrawal_text = 0x7f090d0b;
    public static final int ysf_tv_msl_default_loading = 0x7f090d0c;
    public static final int ysf_tv_msl_error_info = 0x7f090d0d;
    public static final int ysf_tv_msl_network_error = 0x7f090d0e;
    public static final int ysf_tv_name = 0x7f090d0f;
    public static final int ysf_tv_network_error_pic = 0x7f090d10;
    public static final int ysf_tv_order_detail_address = 0x7f090d11;
    public static final int ysf_tv_order_detail_label = 0x7f090d12;
    public static final int ysf_tv_order_detail_order = 0x7f090d13;
    public static final int ysf_tv_order_detail_person = 0x7f090d14;
    public static final int ysf_tv_order_detail_status = 0x7f090d15;
    public static final int ysf_tv_order_shop_name = 0x7f090d16;
    public static final int ysf_tv_order_state = 0x7f090d17;
    public static final int ysf_tv_order_status_label = 0x7f090d18;
    public static final int ysf_tv_popup_menu_type_text = 0x7f090d19;
    public static final int ysf_tv_product_activity = 0x7f090d1a;
    public static final int ysf_tv_product_count = 0x7f090d1b;
    public static final int ysf_tv_product_number = 0x7f090d1c;
    public static final int ysf_tv_product_pay_money = 0x7f090d1d;
    public static final int ysf_tv_product_tags_text = 0x7f090d1e;
    public static final int ysf_tv_product_time = 0x7f090d1f;
    public static final int ysf_tv_query_product_item_content_des = 0x7f090d20;
    public static final int ysf_tv_query_product_item_content_sku = 0x7f090d21;
    public static final int ysf_tv_query_product_item_content_status = 0x7f090d22;
    public static final int ysf_tv_query_product_item_content_tile = 0x7f090d23;
    public static final int ysf_tv_query_product_item_count = 0x7f090d24;
    public static final int ysf_tv_query_product_item_divider = 0x7f090d25;
    public static final int ysf_tv_query_product_item_price = 0x7f090d26;
    public static final int ysf_tv_query_product_item_time = 0x7f090d27;
    public static final int ysf_tv_query_product_item_title = 0x7f090d28;
    public static final int ysf_tv_radio_btn_title = 0x7f090d29;
    public static final int ysf_tv_refund_label = 0x7f090d2a;
    public static final int ysf_tv_refund_state = 0x7f090d2b;
    public static final int ysf_tv_robot_quick_tab_title = 0x7f090d2c;
    public static final int ysf_tv_tab_title = 0x7f090d2d;
    public static final int ysf_tv_title_bar_avatar = 0x7f090d2e;
    public static final int ysf_tv_title_bar_right_btn = 0x7f090d2f;
    public static final int ysf_tv_video_progress_second = 0x7f090d30;
    public static final int ysf_tv_watch_video_save = 0x7f090d31;
    public static final int ysf_tv_watch_video_save_cancel = 0x7f090d32;
    public static final int ysf_tv_work_sheet_annex = 0x7f090d33;
    public static final int ysf_tv_work_sheet_annex_empty = 0x7f090d34;
    public static final int ysf_tv_work_sheet_annex_label = 0x7f090d35;
    public static final int ysf_tv_work_sheet_annex_label_other = 0x7f090d36;
    public static final int ysf_tv_work_sheet_creator = 0x7f090d37;
    public static final int ysf_tv_work_sheet_detail_custom_annex_field = 0x7f090d38;
    public static final int ysf_tv_work_sheet_detail_custom_field = 0x7f090d39;
    public static final int ysf_tv_work_sheet_detail_custom_field_tag = 0x7f090d3a;
    public static final int ysf_tv_work_sheet_detail_id = 0x7f090d3b;
    public static final int ysf_tv_work_sheet_detail_id_tag = 0x7f090d3c;
    public static final int ysf_tv_work_sheet_detail_info_title = 0x7f090d3d;
    public static final int ysf_tv_work_sheet_detail_record_append = 0x7f090d3e;
    public static final int ysf_tv_work_sheet_detail_record_operator = 0x7f090d3f;
    public static final int ysf_tv_work_sheet_detail_record_people = 0x7f090d40;
    public static final int ysf_tv_work_sheet_detail_record_time = 0x7f090d41;
    public static final int ysf_tv_work_sheet_detail_record_title = 0x7f090d42;
    public static final int ysf_tv_work_sheet_detail_type = 0x7f090d43;
    public static final int ysf_tv_work_sheet_detail_type_divide = 0x7f090d44;
    public static final int ysf_tv_work_sheet_detail_type_tag = 0x7f090d45;
    public static final int ysf_tv_work_sheet_empty = 0x7f090d46;
    public static final int ysf_tv_work_sheet_field_close = 0x7f090d47;
    public static final int ysf_tv_work_sheet_field_title = 0x7f090d48;
    public static final int ysf_tv_work_sheet_item_multiline_count = 0x7f090d49;
    public static final int ysf_tv_work_sheet_list_empty = 0x7f090d4a;
    public static final int ysf_tv_work_sheet_list_total = 0x7f090d4b;
    public static final int ysf_tv_work_sheet_sort = 0x7f090d4c;
    public static final int ysf_tv_work_sheet_state = 0x7f090d4d;
    public static final int ysf_tv_work_sheet_status = 0x7f090d4e;
    public static final int ysf_tv_work_sheet_submit_success_divide = 0x7f090d4f;
    public static final int ysf_tv_work_sheet_submit_success_label = 0x7f090d50;
    public static final int ysf_tv_work_sheet_time = 0x7f090d51;
    public static final int ysf_tv_work_sheet_tip = 0x7f090d52;
    public static final int ysf_tv_work_sheet_title = 0x7f090d53;
    public static final int ysf_unsupport_preview_image = 0x7f090d54;
    public static final int ysf_v_order_list_goods_divider = 0x7f090d55;
    public static final int ysf_vh_leave_msg_local_divide = 0x7f090d56;
    public static final int ysf_vh_leave_msg_local_parent = 0x7f090d57;
    public static final int ysf_vh_work_sheet_submit_success_item_parent = 0x7f090d58;
    public static final int ysf_video_duration = 0x7f090d59;
    public static final int ysf_video_play_button = 0x7f090d5a;
    public static final int ysf_view_evaluator_shadow = 0x7f090d5b;
    public static final int ysf_view_product_order_line = 0x7f090d5c;
    public static final int ysf_view_robot_quick_tab_title_line = 0x7f090d5d;
    public static final int ysf_view_tab_robot_quick__title_line = 0x7f090d5e;
    public static final int ysf_view_tab_title_line = 0x7f090d5f;
    public static final int ysf_view_work_sheet_detail_id_divide = 0x7f090d60;
    public static final int ysf_vp_dialog_product_list = 0x7f090d61;
    public static final int ysf_vp_dialog_query_product = 0x7f090d62;
    public static final int ysf_vp_watch_img = 0x7f090d63;
    public static final int ysf_vp_work_sheet_attach_preview = 0x7f090d64;
    public static final int ysf_watch_pic_and_video_imageView = 0x7f090d65;
    public static final int ysf_watch_picture_view_pager = 0x7f090d66;
    public static final int ysf_watch_video_download_parent = 0x7f090d67;
    public static final int ysf_work_sheet_attach_list = 0x7f090d68;
    public static final int ysf_work_sheet_attach_list_name = 0x7f090d69;
    public static final int ysf_work_sheet_attach_list_thumb = 0x7f090d6a;
    public static final int ysf_work_sheet_close = 0x7f090d6b;
    public static final int ysf_work_sheet_content_attach = 0x7f090d6c;
    public static final int ysf_work_sheet_content_body = 0x7f090d6d;
    public static final int ysf_work_sheet_customize_field_layout = 0x7f090d6e;
    public static final int ysf_work_sheet_detail_custom_divider = 0x7f090d6f;
    public static final int ysf_work_sheet_divider = 0x7f090d70;
    public static final int ysf_work_sheet_done = 0x7f090d71;
    public static final int ysf_work_sheet_info = 0x7f090d72;
    public static final int ysf_work_sheet_info_fl = 0x7f090d73;
    /**
     * zoomin (0x7f090d74) and zoomout (0x7f090d75) are adjacent because "zoomi" and "zoomo" first
     * differ at the fifth character, and 'i' is below 'o'.
     */
    public static final int zoomin = 0x7f090d74;
    public static final int zoomout = 0x7f090d75;
    public static final int zt_banner = 0x7f090d76;
    public static final int zt_brand = 0x7f090d77;
    /**
     * The zxing_ fields are consecutive, 0x7f090d78 to 0x7f090d84, and close the class because 'x'
     * sorts after every earlier first letter in the z names.
     */
    public static final int zxing_back_button = 0x7f090d78;
    public static final int zxing_barcode_scanner = 0x7f090d79;
    public static final int zxing_barcode_surface = 0x7f090d7a;
    public static final int zxing_camera_closed = 0x7f090d7b;
    public static final int zxing_camera_error = 0x7f090d7c;
    public static final int zxing_decode = 0x7f090d7d;
    public static final int zxing_decode_failed = 0x7f090d7e;
    public static final int zxing_decode_succeeded = 0x7f090d7f;
    public static final int zxing_possible_result_points = 0x7f090d80;
    public static final int zxing_preview_failed = 0x7f090d81;
    public static final int zxing_prewiew_size_ready = 0x7f090d82;
    public static final int zxing_status_view = 0x7f090d83;
    /**
     * The largest value in the class: entry 0xd84, that is 13 × 256 + 8 × 16 + 4 = 3460. This is
     * well inside the 16-bit entry field, whose maximum is 0xffff (65535).
     */
    public static final int zxing_viewfinder_view = 0x7f090d84;

    /**
     * Private and empty, so no instance can be created; together with final, this leaves the class
     * as a holder of static constants, which code reads through the class name.
     */
    private R$id() {}
}
