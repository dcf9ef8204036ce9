package com.ly.seventeen_shuoba;

/**
 * Holds the view id constants, one static int per name, in ascending name order with values rising
 * by one per entry. Each constant with an initializer is a compile-time constant, so javac copies
 * its value into every class that reads it. Changing a value here does nothing for those classes
 * until they are recompiled too.
 */
public final class R$id {

  /**
   * The values start at 0x7f0905a1 and rise by one per name. The next entry, recycler_left, is
   * 0x7f0905a2. The last entry, tv_avatar_name, is 0x7f090794. 0x794 - 0x5a1 = 499, which gives
   * 500 names from top to bottom. All values stay below 0x7fffffff, so they are positive as Java
   * ints. For example, 0x7f0905a1 is 2131297697.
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
   * Ordering is by plain character code, not by word. That is why red (0x7f0905aa) sits after
   * every recycler_ name: 'd' comes after 'c'.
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
  public static final int right = 0x7f0905b4;
  public static final int right_icon = 0x7f0905b5;
  public static final int right_side = 0x7f0905b6;
  public static final int ring = 0x7f0905b7;
  public static final int ripple = 0x7f0905b8;
  /**
   * Upper-case letters sort before '_'. 'A' is 0x41 and '_' is 0x5f, so rlAlbum, rlItem, rlSeekBar
   * and rlSur come before rl_answer. A new name placed by eye in the wrong spot breaks the rule
   * that values rise with name order.
   */
  public static final int rlAlbum = 0x7f0905b9;
  public static final int rlItem = 0x7f0905ba;
  public static final int rlSeekBar = 0x7f0905bb;
  public static final int rlSur = 0x7f0905bc;
  public static final int rl_answer = 0x7f0905bd;
  public static final int rl_answer_sheet = 0x7f0905be;
  public static final int rl_answersheet = 0x7f0905bf;
  /**
   * Digit suffixes sort by character, not by number. rl_audio_1 (0x7f0905c0) precedes rl_audio_2
   * (0x7f0905c1), and both precede rl_audio_score (0x7f0905c2) because '1' and '2' sort before
   * 's'.
   */
  public static final int rl_audio_1 = 0x7f0905c0;
  public static final int rl_audio_2 = 0x7f0905c1;
  public static final int rl_audio_score = 0x7f0905c2;
  public static final int rl_banner = 0x7f0905c3;
  public static final int rl_barrage = 0x7f0905c4;
  public static final int rl_beginning = 0x7f0905c5;
  public static final int rl_bg = 0x7f0905c6;
  public static final int rl_boolean = 0x7f0905c7;
  public static final int rl_bottom;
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
  public static final int rl_delete_account;
  public static final int rl_end = 0x7f0905d7;
  public static final int rl_exam;
  public static final int rl_finish = 0x7f0905d9;
  public static final int rl_fishing = 0x7f0905da;
  public static final int rl_flower;
  public static final int rl_hand = 0x7f0905dc;
  public static final int rl_haveanswer = 0x7f0905dd;
  public static final int rl_head;
  public static final int rl_header = 0x7f0905df;
  public static final int rl_homework = 0x7f0905e0;
  public static final int rl_international_phonetic = 0x7f0905e1;
  public static final int rl_introduction = 0x7f0905e2;
  public static final int rl_jiaocai = 0x7f0905e3;
  public static final int rl_jieduan = 0x7f0905e4;
  public static final int rl_layout = 0x7f0905e5;
  public static final int rl_left = 0x7f0905e6;
  public static final int rl_loading_circle = 0x7f0905e7;
  public static final int rl_long;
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
  public static final int rl_report;
  public static final int rl_resource;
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
   * The sprint names follow character order, not counting order: four, one, three, two. The values
   * run 0x7f09060e to 0x7f090611 in that order, so no value here says which sprint comes first.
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
  public static final int rl_unfinish;
  /**
   * rl_user, rl_user1, rl_user2 and rl_user3 are four different ids (0x7f090626 to 0x7f090629). A
   * view looked up with rl_user never matches one tagged rl_user1.
   */
  public static final int rl_user = 0x7f090626;
  public static final int rl_user1 = 0x7f090627;
  public static final int rl_user2 = 0x7f090628;
  public static final int rl_user3 = 0x7f090629;
  public static final int rl_version;
  public static final int rl_video_banner = 0x7f09062b;
  public static final int rl_vip = 0x7f09062c;
  public static final int rl_word_tiankong = 0x7f09062d;
  public static final int rl_write = 0x7f09062e;
  public static final int rl_wrong_pronunciation = 0x7f09062f;
  public static final int rl_wrongbook;
  public static final int rl_xiding = 0x7f090631;
  public static final int rl_yuedu = 0x7f090632;
  public static final int rl_zan = 0x7f090633;
  public static final int rl_zan_one = 0x7f090634;
  public static final int rl_zan_two = 0x7f090635;
  /**
   * root, rootView, rootViewBg, root_layout and root_view are five separate ids, 0x7f090636 to
   * 0x7f09063a. rootView and root_view differ only in case and underscore, yet they hold different
   * values. A lookup with one will not find a view declared with the other.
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
  /**
   * The rv_ names run from 0x7f090643 (rv_abstract) to 0x7f0906af (rv_wrong). Inside that run,
   * rv_type22_direction_images sorts before rv_type35_images, and rv_type35_images before
   * rv_type54_images, because '2' < '3' < '5' at the first differing character.
   */
  public static final int rv_abstract = 0x7f090643;
  public static final int rv_accounts = 0x7f090644;
  public static final int rv_ai = 0x7f090645;
  public static final int rv_answer = 0x7f090646;
  public static final int rv_answersheet = 0x7f090647;
  public static final int rv_blanks = 0x7f090648;
  public static final int rv_bottom;
  public static final int rv_child = 0x7f09064a;
  public static final int rv_classify_show = 0x7f09064b;
  public static final int rv_code_content = 0x7f09064c;
  public static final int rv_comment;
  public static final int rv_comparison = 0x7f09064e;
  public static final int rv_content = 0x7f09064f;
  public static final int rv_content_images = 0x7f090650;
  public static final int rv_conversation = 0x7f090651;
  public static final int rv_desc_images;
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
  public static final int rv_finish;
  public static final int rv_follow_read_articles = 0x7f09065e;
  public static final int rv_follow_read_categories = 0x7f09065f;
  public static final int rv_follow_read_practice_questions = 0x7f090660;
  public static final int rv_follow_read_questions = 0x7f090661;
  public static final int rv_gallery = 0x7f090662;
  public static final int rv_grade;
  public static final int rv_grade_filters = 0x7f090664;
  public static final int rv_history = 0x7f090665;
  public static final int rv_homework;
  public static final int rv_img = 0x7f090667;
  public static final int rv_img35_images = 0x7f090668;
  public static final int rv_jiaocai = 0x7f090669;
  public static final int rv_jieduan = 0x7f09066a;
  public static final int rv_jn = 0x7f09066b;
  public static final int rv_label = 0x7f09066c;
  public static final int rv_layer1 = 0x7f09066d;
  public static final int rv_layer2 = 0x7f09066e;
  public static final int rv_layer3 = 0x7f09066f;
  public static final int rv_layout;
  public static final int rv_list = 0x7f090671;
  public static final int rv_listener_images = 0x7f090672;
  public static final int rv_look_choose = 0x7f090673;
  public static final int rv_look_comment = 0x7f090674;
  public static final int rv_multi_question = 0x7f090675;
  public static final int rv_new_drag_option = 0x7f090676;
  /**
   * rv_nianji (0x7f090677) and rl_nianji (0x7f0905ee) share a suffix but not a value. The prefix
   * alone keeps them apart.
   */
  public static final int rv_nianji = 0x7f090677;
  public static final int rv_option = 0x7f090678;
  /**
   * rv_option (0x7f090678) and rv_options (0x7f090679) differ by one trailing letter. The shorter
   * name sorts first and takes the lower value.
   */
  public static final int rv_options = 0x7f090679;
  public static final int rv_packages = 0x7f09067a;
  public static final int rv_peer_scale = 0x7f09067b;
  public static final int rv_pic = 0x7f09067c;
  public static final int rv_pic_listener = 0x7f09067d;
  public static final int rv_picture_books = 0x7f09067e;
  public static final int rv_pk_list = 0x7f09067f;
  public static final int rv_practice = 0x7f090680;
  public static final int rv_practice_filter_1 = 0x7f090681;
  public static final int rv_practice_filter_2 = 0x7f090682;
  public static final int rv_practice_filter_3 = 0x7f090683;
  public static final int rv_practice_filter_4 = 0x7f090684;
  public static final int rv_practice_list = 0x7f090685;
  public static final int rv_progress = 0x7f090686;
  public static final int rv_pronunciation = 0x7f090687;
  public static final int rv_push_exam;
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
  public static final int rv_stage;
  public static final int rv_students = 0x7f090698;
  public static final int rv_subject = 0x7f090699;
  public static final int rv_submit = 0x7f09069a;
  public static final int rv_tab_categories = 0x7f09069b;
  public static final int rv_tab_main = 0x7f09069c;
  public static final int rv_tab_subcategories = 0x7f09069d;
  public static final int rv_tab_viewing_modules = 0x7f09069e;
  public static final int rv_textbook;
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
  public static final int rv_unfinish;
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
  /**
   * scrollIndicatorDown and scrollIndicatorUp sort before scrollView, because 'I' (0x49) comes
   * before 'V' (0x56). All three come before scroll_serial_log because upper case precedes '_'.
   */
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
   * seekBar, seekBar_look, seekbar, seekbar_comment and seekbar_voice are five ids, 0x7f0906cb to
   * 0x7f0906cf. The capital B places seekBar ahead of every lower-case seekbar name.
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
  public static final int srl_layout;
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
  public static final int sv_zy;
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
   * The tag_ names take the run 0x7f090728 to 0x7f090734. Like every value here they have 0x7f as
   * the top byte, which puts them in the range Android accepts as a key for View.setTag(int,
   * Object). That method rejects ids whose top byte is below 0x02.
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
   * text (0x7f090735) and text2 (0x7f090736) are distinct. The bare name sorts first because it is
   * a prefix of the longer one.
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
  public static final int tfl_grade = 0x7f090744;
  public static final int tfl_term = 0x7f090745;
  public static final int tfl_version = 0x7f090746;
  public static final int three = 0x7f090747;
  public static final int time = 0x7f090748;
  public static final int timepicker = 0x7f090749;
  public static final int tingshuo;
  public static final int title;
  public static final int titleBar = 0x7f09074c;
  public static final int titleDividerNoCustom = 0x7f09074d;
  public static final int titleView = 0x7f09074e;
  public static final int title_container = 0x7f09074f;
  public static final int title_template = 0x7f090750;
  public static final int tl_layout;
  public static final int toolbar = 0x7f090752;
  public static final int toolbar_title = 0x7f090753;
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
  /**
   * All tv_ ids follow the same character order. tvCamera through tvYear (0x7f090761 to
   * 0x7f090767) come before tv_MyMoney (0x7f090768) because 'Y' (0x59) precedes '_' (0x5f). Then
   * tv_MyMoney, tv_PlayPause, tv_Quit and tv_Stop precede tv_a because upper-case letters precede
   * lower-case ones.
   */
  public static final int tv = 0x7f090760;
  public static final int tvCamera = 0x7f090761;
  public static final int tvCheck = 0x7f090762;
  public static final int tvTitle = 0x7f090763;
  public static final int tvTitleFather = 0x7f090764;
  public static final int tvTitleSon = 0x7f090765;
  public static final int tvWeek = 0x7f090766;
  public static final int tvYear = 0x7f090767;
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
  /**
   * tv_add1 to tv_add3 (0x7f090777 to 0x7f090779) sort before tv_add_one (0x7f09077a) because the
   * digits 0x31 to 0x33 come before '_'.
   */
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
  public static final int tv_all;
  public static final int tv_all_exam_title = 0x7f090786;
  public static final int tv_analysis;
  public static final int tv_analysis_answer;
  public static final int tv_answer = 0x7f090789;
  /**
   * tv_answerContent, tv_answerContent_my, tv_answer_content and tv_answercontent are four
   * separate ids, 0x7f09078a to 0x7f09078d. They differ only in case and underscores. Code that
   * swaps one for another looks up a different view.
   */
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
}
