package com.ly.seventeen_shuoba;

/**
 * Generated table of view IDs. Each constant is a compile-time int, so any class that reads it
 * gets the number copied in when it compiles. Changing a value here without rebuilding those
 * classes leaves them using the old number. The values come from the resource build and can change
 * between builds, so never store them or compare them against saved data.
 */
public final class R$id {
	/**
	 * Android packs resource IDs as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
	 * index. For example, 2131296400 = 0x7F090090, which is package 0x7F, type 0x09 and entry
	 * 0x0090. Every value in this class has the prefix 0x7F09, so they are all the same resource
	 * type. 0x7F is the package byte the build gives the app's own resources.
	 */
	public static final int btn_enter = 2131296400;
	public static final int cloze_webview = 2131296524;
	public static final int content = 2131296531;
	public static final int et_class_number = 2131296618;
	public static final int home_banner = 2131296736;
	public static final int iv_back = 2131296788;
	public static final int iv_click_switch = 2131296807;
	public static final int iv_close = 2131296808;
	public static final int iv_img = 2131296862;
	public static final int iv_laba = 2131296869;
	/**
	 * Despite its name, this is an ordinary nonzero view ID, not an absent value. The same holds
	 * for tv_null.
	 */
	public static final int iv_null = 2131296899;
	public static final int iv_play = 2131296919;
	public static final int iv_push_switch = 2131296929;
	public static final int iv_score_switch = 2131296961;
	/**
	 * iv_star1 to iv_star3 and iv_star_one to iv_star_three are six separate IDs. A lookup must
	 * use the one that matches the layout it searches, or findViewById returns null.
	 */
	public static final int iv_star1 = 2131296979;
	public static final int iv_star2 = 2131296980;
	public static final int iv_star3 = 2131296981;
	public static final int iv_star_one = 2131296997;
	public static final int iv_star_three = 2131296998;
	public static final int iv_star_two = 2131296999;
	/**
	 * IDs are unique per name, not per layout. Any layout that declares this name gets this same
	 * number, so a lookup only tells views apart within the tree it searches.
	 */
	public static final int jz_desc = 2131297070;
	public static final int ll_analysis = 2131297123;
	public static final int ll_analysis_detail = 2131297124;
	public static final int ll_bottom = 2131297135;
	public static final int ll_dialog = 2131297165;
	public static final int ll_empty = 2131297171;
	public static final int ll_grade = 2131297188;
	public static final int ll_paragraph = 2131297255;
	public static final int ll_stage = 2131297317;
	public static final int ll_star = 2131297322;
	public static final int ll_tag = 2131297348;
	public static final int ll_textbook = 2131297353;
	public static final int ll_top = 2131297360;
	public static final int ll_type = 2131297364;
	public static final int ll_unbind_teacher = 2131297369;
	public static final int pb_layout = 2131297530;
	public static final int progress_left = 2131297644;
	public static final int progress_middle = 2131297645;
	public static final int progress_right = 2131297657;
	/**
	 * Names are used exactly as declared. Renaming one means renaming it in every layout and
	 * lookup together, including lookups by string through Resources.getIdentifier, which return 0
	 * when no match exists.
	 */
	public static final int quanjuan = 2131297660;
	public static final int rl_bottom = 2131297736;
	public static final int rl_delete_account = 2131297750;
	public static final int rl_exam = 2131297752;
	public static final int rl_flower = 2131297755;
	public static final int rl_head = 2131297758;
	public static final int rl_long = 2131297768;
	public static final int rl_report = 2131297794;
	public static final int rl_resource = 2131297795;
	public static final int rl_unfinish = 2131297829;
	public static final int rl_version = 2131297834;
	public static final int rl_wrongbook = 2131297840;
	public static final int rv_bottom = 2131297865;
	public static final int rv_comment = 2131297869;
	public static final int rv_desc_images = 2131297874;
	public static final int rv_finish = 2131297885;
	public static final int rv_grade = 2131297891;
	public static final int rv_homework = 2131297894;
	public static final int rv_layout = 2131297904;
	public static final int rv_push_exam = 2131297928;
	public static final int rv_stage = 2131297943;
	public static final int rv_textbook = 2131297951;
	public static final int rv_unfinish = 2131297962;
	public static final int srl_layout = 2131298038;
	public static final int sv_zy = 2131298073;
	public static final int tingshuo = 2131298122;
	public static final int title = 2131298123;
	public static final int tl_layout = 2131298129;
	public static final int tv_all = 2131298181;
	public static final int tv_analysis = 2131298183;
	public static final int tv_analysis_answer = 2131298184;
	public static final int tv_back = 2131298200;
	public static final int tv_cancel = 2131298222;
	public static final int tv_click = 2131298249;
	public static final int tv_comment_title = 2131298259;
	public static final int tv_commit = 2131298261;
	public static final int tv_content = 2131298271;
	public static final int tv_count = 2131298279;
	public static final int tv_cut = 2131298290;
	public static final int tv_desc = 2131298299;
	public static final int tv_english = 2131298318;
	public static final int tv_finish = 2131298344;
	public static final int tv_grade = 2131298402;
	public static final int tv_join_class = 2131298428;
	public static final int tv_left = 2131298445;
	public static final int tv_long_content = 2131298473;
	public static final int tv_math = 2131298486;
	public static final int tv_middle = 2131298491;
	public static final int tv_name = 2131298514;
	public static final int tv_next = 2131298531;
	public static final int tv_no_data = 2131298539;
	public static final int tv_null = 2131298547;
	public static final int tv_num = 2131298548;
	public static final int tv_one = 2131298556;
	public static final int tv_open = 2131298557;
	public static final int tv_phonogram = 2131298585;
	public static final int tv_physics = 2131298587;
	public static final int tv_progress = 2131298616;
	public static final int tv_question_num = 2131298629;
	public static final int tv_reload = 2131298658;
	public static final int tv_reset = 2131298662;
	public static final int tv_right = 2131298668;
	public static final int tv_right_answer = 2131298669;
	public static final int tv_score = 2131298684;
	public static final int tv_short_content = 2131298705;
	public static final int tv_sign = 2131298708;
	public static final int tv_stage = 2131298719;
	public static final int tv_start = 2131298725;
	public static final int tv_state = 2131298729;
	public static final int tv_stu_answer = 2131298733;
	public static final int tv_sure = 2131298761;
	public static final int tv_textbook = 2131298785;
	public static final int tv_three = 2131298794;
	public static final int tv_time = 2131298795;
	public static final int tv_title = 2131298803;
	public static final int tv_two = 2131298822;
	public static final int tv_un_answer = 2131298826;
	public static final int tv_unfinish = 2131298828;
	public static final int tv_unscore = 2131298832;
	public static final int tv_version = 2131298837;
	public static final int tv_wait = 2131298848;
	public static final int tv_wrong = 2131298862;
	public static final int tv_wrong_num = 2131298864;
	public static final int tv_zy = 2131298891;
	/**
	 * The numbered viewN names each map to their own value. They are not an array or a range, so
	 * the next ID can't be computed from the number in the name.
	 */
	public static final int view1 = 2131298950;
	public static final int view2 = 2131298959;
	public static final int view3 = 2131298960;
	public static final int view5 = 2131298962;
	public static final int view_red = 2131299000;
	public static final int views = 2131299029;
	public static final int vp_layout = 2131299041;
	public static final int web_view = 2131299050;
	/**
	 * The ysf_ entries follow the same packing and the same name order as the rest. Because all
	 * names share one ID space, a prefix keeps them from merging with an app ID of the same name.
	 * The numbers rise by one from here in name order, for example 0x7F0911AE, then 0x7F0911AF.
	 */
	public static final int ysf_tab_session = 2131299502;
	public static final int ysf_tag_text = 2131299503;
	public static final int ysf_title_bar = 2131299504;
	public static final int ysf_title_bar_actions_layout = 2131299505;
	public static final int ysf_title_bar_back_area = 2131299506;
	public static final int ysf_title_bar_back_view = 2131299507;
	public static final int ysf_title_bar_title = 2131299508;
	public static final int ysf_toolbar = 2131299509;
	public static final int ysf_top_toolbar = 2131299510;
	public static final int ysf_translate_cancel_button = 2131299511;
	public static final int ysf_translated_text = 2131299512;
	public static final int ysf_tv_action_list_label = 2131299513;
	public static final int ysf_tv_activity_label = 2131299514;
	public static final int ysf_tv_announcement_text = 2131299515;
	public static final int ysf_tv_bot_list_title = 2131299516;
	public static final int ysf_tv_bot_product_detail_info = 2131299517;
	public static final int ysf_tv_bot_product_detail_money = 2131299518;
	public static final int ysf_tv_bot_product_detail_sku = 2131299519;
	public static final int ysf_tv_bot_product_detail_status = 2131299520;
	public static final int ysf_tv_bot_product_detail_title = 2131299521;
	public static final int ysf_tv_bot_product_list_empty = 2131299522;
	public static final int ysf_tv_detail = 2131299523;
	public static final int ysf_tv_dialog_bot_product_detail_cancel = 2131299524;
	public static final int ysf_tv_dialog_bot_product_detail_done = 2131299525;
	public static final int ysf_tv_dialog_message = 2131299526;
	public static final int ysf_tv_dialog_product_list_empty = 2131299527;
	public static final int ysf_tv_dialog_product_list_tab1 = 2131299528;
	public static final int ysf_tv_dialog_product_list_tab2 = 2131299529;
	public static final int ysf_tv_dialog_product_list_tab3 = 2131299530;
	public static final int ysf_tv_dialog_product_list_tab4 = 2131299531;
	public static final int ysf_tv_dialog_product_list_title = 2131299532;
	public static final int ysf_tv_dialog_query_product_tab = 2131299533;
	public static final int ysf_tv_dialog_query_product_title = 2131299534;
	public static final int ysf_tv_dialog_title = 2131299535;
	public static final int ysf_tv_evaluator_bubble_remark_word_count = 2131299536;
	public static final int ysf_tv_evaluator_bubble_select_score = 2131299537;
	public static final int ysf_tv_evaluator_bubble_solve = 2131299538;
	public static final int ysf_tv_evaluator_bubble_solve_status_label = 2131299539;
	public static final int ysf_tv_evaluator_bubble_title = 2131299540;
	public static final int ysf_tv_evaluator_bubble_unsolve = 2131299541;
	public static final int ysf_tv_evaluator_problem = 2131299542;
	public static final int ysf_tv_evaluator_remark_word_count = 2131299543;
	public static final int ysf_tv_evaluator_remark_word_count_bubble = 2131299544;
	public static final int ysf_tv_evaluator_select_score = 2131299545;
	public static final int ysf_tv_evaluator_solve = 2131299546;
	public static final int ysf_tv_evaluator_unsolve = 2131299547;
	public static final int ysf_tv_faq_list_item = 2131299548;
	public static final int ysf_tv_file_pick_back = 2131299549;
	public static final int ysf_tv_goods_count = 2131299550;
	public static final int ysf_tv_goods_name = 2131299551;
	public static final int ysf_tv_goods_price = 2131299552;
	public static final int ysf_tv_goods_sku = 2131299553;
	public static final int ysf_tv_goods_state = 2131299554;
	public static final int ysf_tv_holder_bubble_list_empty = 2131299555;
	public static final int ysf_tv_holder_bubble_list_more = 2131299556;
	public static final int ysf_tv_holder_bubble_list_title = 2131299557;
	public static final int ysf_tv_holder_bubble_node_desc = 2131299558;
	public static final int ysf_tv_holder_bubble_node_more = 2131299559;
	public static final int ysf_tv_holder_bubble_node_title = 2131299560;
	public static final int ysf_tv_holder_drawer_list = 2131299561;
	public static final int ysf_tv_holder_product_item_reselect = 2131299562;
	public static final int ysf_tv_holder_video_shadow = 2131299563;
	public static final int ysf_tv_inquiry_form_annex_label = 2131299564;
	public static final int ysf_tv_inquiry_form_item_multiline_count = 2131299565;
	public static final int ysf_tv_inquiry_form_tip = 2131299566;
	public static final int ysf_tv_item_bot_product_shop_name = 2131299567;
	public static final int ysf_tv_item_bot_product_sub_title = 2131299568;
	public static final int ysf_tv_item_inquiry_form_label = 2131299569;
	public static final int ysf_tv_item_node_desc = 2131299570;
	public static final int ysf_tv_item_node_icon = 2131299571;
	public static final int ysf_tv_item_node_line = 2131299572;
	public static final int ysf_tv_item_node_title = 2131299573;
	public static final int ysf_tv_item_recommend_attr1 = 2131299574;
	public static final int ysf_tv_item_recommend_attr2 = 2131299575;
	public static final int ysf_tv_item_recommend_title = 2131299576;
	public static final int ysf_tv_item_vh_leave_msg_msg_value = 2131299577;
	public static final int ysf_tv_item_work_sheet_label = 2131299578;
	public static final int ysf_tv_leave_msg_field_close = 2131299579;
	public static final int ysf_tv_leave_msg_field_title = 2131299580;
	public static final int ysf_tv_leave_msg_hint = 2131299581;
	public static final int ysf_tv_leave_msg_info_label = 2131299582;
	public static final int ysf_tv_leave_msg_info_value = 2131299583;
	public static final int ysf_tv_leave_msg_local_label = 2131299584;
	public static final int ysf_tv_logistic_label = 2131299585;
	public static final int ysf_tv_logistic_title = 2131299586;
	public static final int ysf_tv_logistic_transport_message = 2131299587;
	public static final int ysf_tv_logistic_transport_time = 2131299588;
	public static final int ysf_tv_message_item_bot = 2131299589;
	public static final int ysf_tv_message_item_bot_more_linear = 2131299590;
	public static final int ysf_tv_message_item_bot_more_linear_rich = 2131299591;
	public static final int ysf_tv_message_item_bot_rich = 2131299592;
	public static final int ysf_tv_mix_reply_label = 2131299593;
	public static final int ysf_tv_msg_event_base_title = 2131299594;
	public static final int ysf_tv_msg_item_withdrawal_text = 2131299595;
	public static final int ysf_tv_msl_default_loading = 2131299596;
	public static final int ysf_tv_msl_error_info = 2131299597;
	public static final int ysf_tv_msl_network_error = 2131299598;
	public static final int ysf_tv_name = 2131299599;
	public static final int ysf_tv_network_error_pic = 2131299600;
	public static final int ysf_tv_order_detail_address = 2131299601;
	public static final int ysf_tv_order_detail_label = 2131299602;
	public static final int ysf_tv_order_detail_order = 2131299603;
	public static final int ysf_tv_order_detail_person = 2131299604;
	public static final int ysf_tv_order_detail_status = 2131299605;
	public static final int ysf_tv_order_shop_name = 2131299606;
	public static final int ysf_tv_order_state = 2131299607;
	public static final int ysf_tv_order_status_label = 2131299608;
	public static final int ysf_tv_popup_menu_type_text = 2131299609;
	public static final int ysf_tv_product_activity = 2131299610;
	public static final int ysf_tv_product_count = 2131299611;
	public static final int ysf_tv_product_number = 2131299612;
	public static final int ysf_tv_product_pay_money = 2131299613;
	public static final int ysf_tv_product_tags_text = 2131299614;
	public static final int ysf_tv_product_time = 2131299615;
	public static final int ysf_tv_query_product_item_content_des = 2131299616;
	public static final int ysf_tv_query_product_item_content_sku = 2131299617;
	public static final int ysf_tv_query_product_item_content_status = 2131299618;
	public static final int ysf_tv_query_product_item_content_tile = 2131299619;
	public static final int ysf_tv_query_product_item_count = 2131299620;
	public static final int ysf_tv_query_product_item_divider = 2131299621;
	public static final int ysf_tv_query_product_item_price = 2131299622;
	public static final int ysf_tv_query_product_item_time = 2131299623;
	public static final int ysf_tv_query_product_item_title = 2131299624;
	public static final int ysf_tv_radio_btn_title = 2131299625;
	public static final int ysf_tv_refund_label = 2131299626;
	public static final int ysf_tv_refund_state = 2131299627;
	public static final int ysf_tv_robot_quick_tab_title = 2131299628;
	public static final int ysf_tv_tab_title = 2131299629;
	public static final int ysf_tv_title_bar_avatar = 2131299630;
	public static final int ysf_tv_title_bar_right_btn = 2131299631;
	public static final int ysf_tv_video_progress_second = 2131299632;
	public static final int ysf_tv_watch_video_save = 2131299633;
	public static final int ysf_tv_watch_video_save_cancel = 2131299634;
	public static final int ysf_tv_work_sheet_annex = 2131299635;
	public static final int ysf_tv_work_sheet_annex_empty = 2131299636;
	public static final int ysf_tv_work_sheet_annex_label = 2131299637;
	public static final int ysf_tv_work_sheet_annex_label_other = 2131299638;
	public static final int ysf_tv_work_sheet_creator = 2131299639;
	public static final int ysf_tv_work_sheet_detail_custom_annex_field = 2131299640;
	public static final int ysf_tv_work_sheet_detail_custom_field = 2131299641;
	public static final int ysf_tv_work_sheet_detail_custom_field_tag = 2131299642;
	public static final int ysf_tv_work_sheet_detail_id = 2131299643;
	public static final int ysf_tv_work_sheet_detail_id_tag = 2131299644;
	public static final int ysf_tv_work_sheet_detail_info_title = 2131299645;
	public static final int ysf_tv_work_sheet_detail_record_append = 2131299646;
	public static final int ysf_tv_work_sheet_detail_record_operator = 2131299647;
	public static final int ysf_tv_work_sheet_detail_record_people = 2131299648;
	public static final int ysf_tv_work_sheet_detail_record_time = 2131299649;
	public static final int ysf_tv_work_sheet_detail_record_title = 2131299650;
	public static final int ysf_tv_work_sheet_detail_type = 2131299651;
	public static final int ysf_tv_work_sheet_detail_type_divide = 2131299652;
	public static final int ysf_tv_work_sheet_detail_type_tag = 2131299653;
	public static final int ysf_tv_work_sheet_empty = 2131299654;
	public static final int ysf_tv_work_sheet_field_close = 2131299655;
	public static final int ysf_tv_work_sheet_field_title = 2131299656;
	public static final int ysf_tv_work_sheet_item_multiline_count = 2131299657;
	public static final int ysf_tv_work_sheet_list_empty = 2131299658;
	public static final int ysf_tv_work_sheet_list_total = 2131299659;
	public static final int ysf_tv_work_sheet_sort = 2131299660;
	public static final int ysf_tv_work_sheet_state = 2131299661;
	public static final int ysf_tv_work_sheet_status = 2131299662;
	public static final int ysf_tv_work_sheet_submit_success_divide = 2131299663;
	public static final int ysf_tv_work_sheet_submit_success_label = 2131299664;
	public static final int ysf_tv_work_sheet_time = 2131299665;
	public static final int ysf_tv_work_sheet_tip = 2131299666;
	public static final int ysf_tv_work_sheet_title = 2131299667;
	public static final int ysf_unsupport_preview_image = 2131299668;
	public static final int ysf_v_order_list_goods_divider = 2131299669;
	public static final int ysf_vh_leave_msg_local_divide = 2131299670;
	public static final int ysf_vh_leave_msg_local_parent = 2131299671;
	public static final int ysf_vh_work_sheet_submit_success_item_parent = 2131299672;
	public static final int ysf_video_duration = 2131299673;
	public static final int ysf_video_play_button = 2131299674;
	public static final int ysf_view_evaluator_shadow = 2131299675;
	public static final int ysf_view_product_order_line = 2131299676;
	public static final int ysf_view_robot_quick_tab_title_line = 2131299677;
	/**
	 * Keep the doubled underscore. The name must match its declaration character for character,
	 * and a name with one underscore would be a different ID.
	 */
	public static final int ysf_view_tab_robot_quick__title_line = 2131299678;
	public static final int ysf_view_tab_title_line = 2131299679;
	public static final int ysf_view_work_sheet_detail_id_divide = 2131299680;
	public static final int ysf_vp_dialog_product_list = 2131299681;
	public static final int ysf_vp_dialog_query_product = 2131299682;
	public static final int ysf_vp_watch_img = 2131299683;
	public static final int ysf_vp_work_sheet_attach_preview = 2131299684;
	public static final int ysf_watch_pic_and_video_imageView = 2131299685;
	public static final int ysf_watch_picture_view_pager = 2131299686;
	public static final int ysf_watch_video_download_parent = 2131299687;
	public static final int ysf_work_sheet_attach_list = 2131299688;
	public static final int ysf_work_sheet_attach_list_name = 2131299689;
	public static final int ysf_work_sheet_attach_list_thumb = 2131299690;
	public static final int ysf_work_sheet_close = 2131299691;
	public static final int ysf_work_sheet_content_attach = 2131299692;
	public static final int ysf_work_sheet_content_body = 2131299693;
	public static final int ysf_work_sheet_customize_field_layout = 2131299694;
	public static final int ysf_work_sheet_detail_custom_divider = 2131299695;
	public static final int ysf_work_sheet_divider = 2131299696;
	public static final int ysf_work_sheet_done = 2131299697;
	public static final int ysf_work_sheet_info = 2131299698;
	public static final int ysf_work_sheet_info_fl = 2131299699;
	public static final int zoomin = 2131299700;
	public static final int zoomout = 2131299701;
	public static final int zt_banner = 2131299702;
	public static final int zt_brand = 2131299703;
	/**
	 * These IDs name the ZXing barcode scanner views and decode outcomes. The zxing_ prefix keeps
	 * them apart from app IDs in the shared table.
	 */
	public static final int zxing_back_button = 2131299704;
	public static final int zxing_barcode_scanner = 2131299705;
	public static final int zxing_barcode_surface = 2131299706;
	public static final int zxing_camera_closed = 2131299707;
	public static final int zxing_camera_error = 2131299708;
	public static final int zxing_decode = 2131299709;
	public static final int zxing_decode_failed = 2131299710;
	public static final int zxing_decode_succeeded = 2131299711;
	public static final int zxing_possible_result_points = 2131299712;
	public static final int zxing_preview_failed = 2131299713;
	/**
	 * Keep this spelling as it stands. Anything that looks the ID up by name needs the exact
	 * string.
	 */
	public static final int zxing_prewiew_size_ready = 2131299714;
	public static final int zxing_status_view = 2131299715;
	/**
	 * This is the highest value in the table: 2131299716 = 0x7F090D84, entry index 0x0D84 = 3460.
	 * The entry index is only 16 bits wide, so one type has at most 65536 entries.
	 */
	public static final int zxing_viewfinder_view = 2131299716;

	/**
	 * The class only holds constants, and the private constructor keeps it from being
	 * instantiated.
	 */
	private R$id() {}
}
