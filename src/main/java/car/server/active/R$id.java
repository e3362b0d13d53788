/*
 * Holds 804 named int constants in one final class that has no methods, so other code can only
 * read a value by name or compare a value against one. Each field is public static final and set
 * from a literal, which makes it a compile-time constant: referencing classes get the number
 * itself when they are compiled, and can use it as a switch case label. The declarations are
 * sorted by name, but the values follow a different order, so fields that are neighbours by value
 * are often far apart in the file. Nothing is assigned after initialization, so there is no shared
 * mutable state and no call order to respect.
 */
package car.server.active;

/**
 * The class is declared final, so it cannot be subclassed. No constructor is written, so Java
 * supplies a public no-argument one, but an instance carries no state and every field is reached
 * through the class name.
 */
public final class R$id
{
  /**
   * The eight about_ constants fill 2131427328 to 2131427335, but in declaration order their last
   * three digits read 329, 331, 332, 334, 330, 335, 333, 328. about_top, which is last of the
   * group by name, holds the smallest value.
   */
  public static final int about_back = 2131427329;
  public static final int about_body = 2131427331;
  public static final int about_check_version = 2131427332;
  public static final int about_current_version = 2131427334;
  public static final int about_icon = 2131427330;
  public static final int about_introduce = 2131427335;
  public static final int about_right_arrow = 2131427333;
  public static final int about_top = 2131427328;
  /**
   * Because this field is static final and set from a literal, code compiled against it stores
   * 2131427338 directly instead of reading the field at run time. Changing the literal therefore
   * has no effect on classes that are not recompiled with it.
   */
  public static final int active_layout_description = 2131427338;
  public static final int active_layout_title = 2131427337;
  /**
   * addnewcar_item (2131427342) lies between amerce_homepage_text_view (341) and
   * amerce_homepage_listview (343). The run from 339 to 350 passes through homepage_layout, the
   * amerce_homepage_ fields, anmerce_homepage_query, amerce_home_platform_view,
   * homepage_item_title, homepage_item_name and item_jt.
   */
  public static final int addnewcar_item = 2131427342;
  /**
   * Apart from aiche_login_table, the aiche_login_ values are consecutive from name (2131427584)
   * to bt (2131427589), right after login_top, login_weibo and login_tencent at 581 to 583.
   * aiche_login_table is 2131427439 and sits inside the usercomplete_ run.
   */
  public static final int aiche_login_bt = 2131427589;
  public static final int aiche_login_name = 2131427584;
  public static final int aiche_login_name_text = 2131427585;
  public static final int aiche_login_passwd = 2131427588;
  public static final int aiche_login_pwd_text = 2131427587;
  public static final int aiche_login_table = 2131427439;
  public static final int aiche_login_username = 2131427586;
  /**
   * aiche_register_username (442) and aiche_register_passwd (444) sit on either side of
   * usercomplete_pwd_text (443). complete_login_name (440) and usercomplete_login_text (441) come
   * just before them, so three prefixes mix in one numeric run.
   */
  public static final int aiche_register_passwd = 2131427444;
  public static final int aiche_register_username = 2131427442;
  public static final int amerce_home_platform_view = 2131427345;
  public static final int amerce_homepage_add_new_car_button = 2131427340;
  public static final int amerce_homepage_amerce_button = 2131427346;
  public static final int amerce_homepage_listview = 2131427343;
  public static final int amerce_homepage_park = 2131427347;
  public static final int amerce_homepage_text_view = 2131427341;
  /**
   * amerce_invoice_button (455) falls inside the amerce_order_ run from 450 to 459: score, count,
   * fj, handleChange, totalMoney, this field, invoice, postamount_layout, postMoney and
   * alipay_button. callconstumserver_button follows at 460.
   */
  public static final int amerce_invoice_button = 2131427455;
  /**
   * The amerce_kf_ values from 351 to 359 are ordered order_service_listview, order_listview,
   * service_text_view, server_baseinfo, service_name, service_qq, service_area, service_desc,
   * server_listview. nkf_order_listview (360), amerce_nkf_button_layout (361) and
   * amerce_nkforderlist_buy (362) continue the run under other prefixes.
   */
  public static final int amerce_kf_order_listview = 2131427352;
  public static final int amerce_kf_order_service_listview = 2131427351;
  public static final int amerce_kf_server_baseinfo = 2131427354;
  public static final int amerce_kf_server_listview = 2131427359;
  public static final int amerce_kf_service_area = 2131427357;
  public static final int amerce_kf_service_desc = 2131427358;
  public static final int amerce_kf_service_name = 2131427355;
  public static final int amerce_kf_service_qq = 2131427356;
  public static final int amerce_kf_service_text_view = 2131427353;
  public static final int amerce_nkf_button_layout = 2131427361;
  public static final int amerce_nkforderlist_buy = 2131427362;
  public static final int amerce_order_alipay_button = 2131427459;
  public static final int amerce_order_count = 2131427451;
  /**
   * amerce_order_deal and amerce_order_error have no item_ part, yet they fall inside the
   * amerce_order_item_ run: date 363, deal 364, place 365, desc 366, fj 367, type 368,
   * handleChange 369 and error 370. head_type 371 and head_count 372 follow.
   */
  public static final int amerce_order_deal = 2131427364;
  public static final int amerce_order_error = 2131427370;
  public static final int amerce_order_fj = 2131427452;
  /**
   * amerce_order_fj (452) and amerce_order_handleChange (453) have the same suffixes as
   * amerce_order_item_fj (367) and amerce_order_item_handleChange (369). They are distinct numbers
   * about 85 higher, so a comparison against one pair never matches the other.
   */
  public static final int amerce_order_handleChange = 2131427453;
  public static final int amerce_order_head_count = 2131427372;
  public static final int amerce_order_head_type = 2131427371;
  public static final int amerce_order_invoice = 2131427456;
  public static final int amerce_order_item_date = 2131427363;
  public static final int amerce_order_item_desc = 2131427366;
  public static final int amerce_order_item_fj = 2131427367;
  public static final int amerce_order_item_handleChange = 2131427369;
  public static final int amerce_order_item_place = 2131427365;
  public static final int amerce_order_item_type = 2131427368;
  /**
   * By value, the order-list controls alternate button and line: nkf_button 373, nkf_line 374,
   * kf_button 375 and kf_line 376, followed by refresh_button 377 and pageview 378. The two line
   * fields carry no amerce_ prefix.
   */
  public static final int amerce_order_list_kf_button = 2131427375;
  public static final int amerce_order_list_nkf_button = 2131427373;
  public static final int amerce_order_list_pageview = 2131427378;
  public static final int amerce_order_list_refresh_button = 2131427377;
  public static final int amerce_order_postMoney = 2131427458;
  public static final int amerce_order_postamount_layout = 2131427457;
  public static final int amerce_order_score = 2131427450;
  public static final int amerce_order_totalMoney = 2131427454;
  public static final int anmerce_homepage_query = 2131427344;
  public static final int area_item_bg_layout = 2131427385;
  public static final int area_item_title = 2131427386;
  public static final int area_select_listview = 2131427387;
  /**
   * arrow1, arrow2 and arrow3 are 2131427533, 537 and 541. Each closes a group of four: key_ly,
   * key_icon, key_title, arrow1 at 530 to 533; vehicleNo_ly, vehicle_icon, vehicle_title, arrow2
   * at 534 to 537; mobile_ly, mobile_icon, mobile_title, arrow3 at 538 to 541. So arrowN equals
   * 2131427529 + 4N.
   */
  public static final int arrow1 = 2131427533;
  public static final int arrow2 = 2131427537;
  public static final int arrow3 = 2131427541;
  public static final int avatar = 2131427902;
  public static final int back = 2131427336;
  public static final int bottom_layout = 2131427885;
  public static final int bottom_panel = 2131427604;
  public static final int brandselect_back = 2131427399;
  public static final int brandselect_top = 2131427398;
  public static final int btnClose = 2131427930;
  public static final int btnSend = 2131427931;
  public static final int business_listview = 2131427664;
  public static final int businessbrand_bt = 2131427657;
  public static final int businessbrand_layout = 2131427656;
  public static final int businessbrand_line = 2131427658;
  /**
   * The fourteen button_change_ values fill 2131427556 to 2131427569 in the order gray, relief,
   * vague, oid, neon, pixelate, invert, tv, block, old, sharpen, light, source, submit, which is
   * not their name order. A switch that names several constants needs their values to differ,
   * because Java rejects duplicate case constants at compile time.
   */
  public static final int button_change_submit = 2131427569;
  public static final int button_change_to_block = 2131427564;
  public static final int button_change_to_gray = 2131427556;
  public static final int button_change_to_invert = 2131427562;
  public static final int button_change_to_light = 2131427567;
  public static final int button_change_to_neon = 2131427560;
  public static final int button_change_to_oid = 2131427559;
  public static final int button_change_to_old = 2131427565;
  public static final int button_change_to_pixelate = 2131427561;
  public static final int button_change_to_relief = 2131427557;
  public static final int button_change_to_sharpen = 2131427566;
  public static final int button_change_to_source = 2131427568;
  public static final int button_change_to_tv = 2131427563;
  public static final int button_change_to_vague = 2131427558;
  /**
   * button_icon (2131428119) and button_txt (2131428120) sit between welcom_bg (118) and map_top
   * (121).
   */
  public static final int button_icon = 2131428119;
  public static final int button_txt = 2131428120;
  public static final int callconstumserver_button = 2131427460;
  /**
   * The car_ and car_info_ values run from 388 to 397: car_id_demo_close, car_info_cartype_button,
   * car_info_car_card_id, car_engine_line, car_engine_layout, car_info_engine_id, car_chejia_line,
   * car_chejia_layout, car_info_car_id and carinfo_car_id_showDemo. Each line value is one below
   * its layout value, as in 391 and 392.
   */
  public static final int car_chejia_layout = 2131427395;
  public static final int car_chejia_line = 2131427394;
  public static final int car_engine_layout = 2131427392;
  public static final int car_engine_line = 2131427391;
  public static final int car_id_demo_close = 2131427388;
  public static final int car_info_car_card_id = 2131427390;
  public static final int car_info_car_id = 2131427396;
  public static final int car_info_cartype_button = 2131427389;
  public static final int car_info_engine_id = 2131427393;
  public static final int car_menu_bar = 2131427603;
  /**
   * The brand, model and series sets follow the same value pattern. brandselect_top 398 and
   * brandselect_back 399 come before carbrand_select_listview 400 and its items logo 401, go 402
   * and text 403. my_carmodel_top 404, back 405, submit 406 and listview 407 come before go 408
   * and text 409. my_carseries_top 410, back 411 and listview 412 come before go 413 and text 414.
   */
  public static final int carbrand_select_item_go = 2131427402;
  public static final int carbrand_select_item_logo = 2131427401;
  public static final int carbrand_select_item_text = 2131427403;
  public static final int carbrand_select_listview = 2131427400;
  public static final int carinfo_car_id_showDemo = 2131427397;
  public static final int carmodel_select_item_go = 2131427408;
  public static final int carmodel_select_item_text = 2131427409;
  public static final int carmodel_select_listview = 2131427407;
  public static final int carmodel_select_submit = 2131427406;
  public static final int carseries_select_item_go = 2131427413;
  public static final int carseries_select_item_text = 2131427414;
  public static final int carseries_select_listview = 2131427412;
  public static final int choose_city_arrow = 2131427418;
  public static final int choose_city_item_child = 2131427416;
  public static final int choose_city_item_parent = 2131427417;
  public static final int choose_city_list = 2131427415;
  /**
   * choose_pay_way_layout (719) and choose_pay_way (720) lie inside the order_detail_ run from 706
   * to 723, between go_to_rate (718) and use_alipay_to_pay (721). use_yinlian_to_pay is 722, and
   * order_detail_call_btn at 723 ends the run.
   */
  public static final int choose_pay_way = 2131427720;
  public static final int choose_pay_way_layout = 2131427719;
  public static final int clear_information = 2131428025;
  public static final int comment_voice_bt = 2131428046;
  /**
   * The commentsoft_ values run from 419 to 425 in the order top, back, listview, item_logo,
   * item_go, item_title, item_subtitle. They come right after choose_city_list, item_child,
   * item_parent and arrow at 415 to 418.
   */
  public static final int commentsoft_back = 2131427420;
  public static final int commentsoft_item_go = 2131427423;
  public static final int commentsoft_item_logo = 2131427422;
  public static final int commentsoft_item_subtitle = 2131427425;
  public static final int commentsoft_item_title = 2131427424;
  public static final int commentsoft_listview = 2131427421;
  public static final int commentsoft_top = 2131427419;
  /**
   * complete_camera (448) and complete_nick (447) follow complete_end_submit (446), which follows
   * tel_identify_top (445). tel_identify_top therefore sits 533 below tel_identify_back
   * (2131427978).
   */
  public static final int complete_camera = 2131427448;
  public static final int complete_end_submit = 2131427446;
  public static final int complete_login_name = 2131427440;
  public static final int complete_nick = 2131427447;
  public static final int complete_plate_ly = 2131427436;
  public static final int complete_uname = 2131427430;
  /**
   * Three triples repeat the order layout, bt, line: mycarbrand at 650 to 652, concern at 653 to
   * 655 and businessbrand at 656 to 658. In each triple, bt is layout plus 1 and line is layout
   * plus 2. concern_listview (663) and business_listview (664) follow the mycarmodel_ fields at
   * 659 to 662.
   */
  public static final int concern_bt = 2131427654;
  public static final int concern_layout = 2131427653;
  public static final int concern_line = 2131427655;
  public static final int concern_listview = 2131427663;
  public static final int container_layout = 2131427449;
  public static final int content_text = 2131427694;
  /**
   * Most detail_ values lie in the run 2131428042 to 2131428078, mixed with user_detail_list
   * (045), comment_voice_bt (046), level_vehicle (055), follow_state (056) and
   * user_detail_comment_item_huifu (075). The exception is detail_voice_image_body at 2131427461.
   */
  public static final int detail_address = 2131428063;
  public static final int detail_back = 2131428043;
  /**
   * The suffix-1 comment fields are icon1 073, name1 074, user_detail_comment_item_huifu 075,
   * content1 076, audioBt1 077 and time1 078.
   */
  public static final int detail_comment_audioBt1 = 2131428077;
  public static final int detail_comment_btt = 2131428047;
  public static final int detail_comment_content1 = 2131428076;
  public static final int detail_comment_icon1 = 2131428073;
  public static final int detail_comment_name1 = 2131428074;
  public static final int detail_comment_replay_text = 2131428049;
  public static final int detail_comment_replay_textview = 2131428050;
  public static final int detail_comment_time1 = 2131428078;
  public static final int detail_content_text = 2131428065;
  public static final int detail_day = 2131428062;
  public static final int detail_follow_bt = 2131428057;
  public static final int detail_followers = 2131428058;
  public static final int detail_hold_to_reply = 2131428048;
  public static final int detail_item_pic = 2131428066;
  public static final int detail_like_pic = 2131428069;
  public static final int detail_liker_count = 2131428070;
  public static final int detail_liker_layout = 2131428071;
  public static final int detail_main_content = 2131428064;
  public static final int detail_main_left = 2131428060;
  public static final int detail_month = 2131428061;
  public static final int detail_more_layout = 2131428072;
  public static final int detail_name = 2131428052;
  public static final int detail_name_layout = 2131428059;
  public static final int detail_partition = 2131428068;
  public static final int detail_play_icon = 2131428067;
  public static final int detail_profile_pic = 2131428051;
  public static final int detail_sex_icon = 2131428054;
  public static final int detail_share_bt = 2131428044;
  public static final int detail_top_text = 2131428042;
  public static final int detail_vip = 2131428053;
  public static final int detail_voice_image_body = 2131427461;
  public static final int driver_license_instance = 2131427543;
  public static final int etEdit = 2131427939;
  /**
   * The fashion_ profile fields form two sets of seven consecutive values, 464 to 470 and 471 to
   * 477, each ordered layout_out, layout, icon, icon_img, username, male_female, vehicle_name.
   * Each suffix-1 value is its plain counterpart plus 7: fashion_male_female is 469 and
   * fashion_male_female1 is 476. The username and vehicle_name slots hold profile_username and
   * profile_vehicle_name, which have no fashion_ prefix.
   */
  public static final int fashion_item_layout = 2131427465;
  public static final int fashion_item_layout1 = 2131427472;
  public static final int fashion_item_layout1_out = 2131427471;
  public static final int fashion_item_layout_out = 2131427464;
  /**
   * fashion_life_listview_owner (526) and fashion_life_listview_hot (527) are adjacent.
   * fashion_life_listview_new is 2131427703, 176 higher, between finish_add_car (702) and
   * loading_image (704).
   */
  public static final int fashion_life_listview_hot = 2131427527;
  public static final int fashion_life_listview_new = 2131427703;
  public static final int fashion_life_listview_owner = 2131427526;
  public static final int fashion_life_viewpager = 2131427463;
  public static final int fashion_male_female = 2131427469;
  public static final int fashion_male_female1 = 2131427476;
  public static final int fashion_profile_icon = 2131427466;
  public static final int fashion_profile_icon1 = 2131427473;
  public static final int fashion_profile_icon_img = 2131427467;
  public static final int fashion_profile_icon_img1 = 2131427474;
  /**
   * fashionlife_tabview (462) and fashion_life_viewpager (463) are adjacent by value even though
   * their prefixes differ. Both come just before the first fashion_ profile set at 464.
   */
  public static final int fashionlife_tabview = 2131427462;
  /**
   * The feedback_ values run top 478, back 479, submit 480, content 481 and content_text 482.
   * findfriends_ follows at 483 to 488, then view_more at 489, then filter_img (490) and
   * filter_gallery_text (491), which sit apart from the filter_ fields at 547 to 550.
   */
  public static final int feedback_back = 2131427479;
  public static final int feedback_content = 2131427481;
  public static final int feedback_content_text = 2131427482;
  public static final int feedback_submit = 2131427480;
  public static final int feedback_top = 2131427478;
  /**
   * One consecutive run covers image_alert_layout 544, image_loading_progress 545, image_body 546,
   * filter_image 547, filter_bottom_panel 548, filter_retake 549, filter_save 550, galleryFilter
   * 551, parent 552, refreshBtn 553, zoomableImageView1 554 and image 555. It ends just below the
   * button_change_ run that starts at 556.
   */
  public static final int filter_bottom_panel = 2131427548;
  public static final int filter_gallery_text = 2131427491;
  public static final int filter_img = 2131427490;
  public static final int filter_image = 2131427547;
  public static final int filter_retake = 2131427549;
  public static final int filter_save = 2131427550;
  public static final int findfriends_back = 2131427484;
  public static final int findfriends_fromqq_icon = 2131427488;
  public static final int findfriends_fromqq_ly = 2131427487;
  public static final int findfriends_fromweibo_icon = 2131427486;
  public static final int findfriends_fromweibo_ly = 2131427485;
  public static final int findfriends_top = 2131427483;
  public static final int finish_add_car = 2131427702;
  /**
   * rlTitle 929, btnClose 930, btnSend 931, llImage 932, rlTotal 933, ll_text_limit_unit 934,
   * tv_text_limit 935, flPic 936, ivImage 937, ivDelPic 938 and etEdit 939 are consecutive. They
   * sit between setting_about_icon (928) and share_fromweibo_ly (940).
   */
  public static final int flPic = 2131427936;
  public static final int follow_state = 2131428056;
  public static final int galleryFilter = 2131427551;
  public static final int get_identification_code = 2131427981;
  public static final int go_fashion_life = 2131427606;
  public static final int go_home_page = 2131427605;
  public static final int go_setting = 2131427607;
  public static final int go_to_rate = 2131427718;
  public static final int go_to_rate_layout = 2131427717;
  /**
   * The head_ values run contentLayout 492, arrowImageView 493, progressBar 494, tipsTextView 495
   * and lastUpdatedTextView 496. The refresh_list_header_ set uses 832 to 836, with refresh_id at
   * 831, so the two sets share no values.
   */
  public static final int head_arrowImageView = 2131427493;
  public static final int head_contentLayout = 2131427492;
  public static final int head_lastUpdatedTextView = 2131427496;
  public static final int head_progressBar = 2131427494;
  public static final int head_tipsTextView = 2131427495;
  /**
   * homepage_light 497, homepage_type_icon 498, home_title 499, home_time 500, home_subtitle 501,
   * home_item_line 502, home_timeroadBg 503 and home_page_list 504 are consecutive, so the
   * homepage_ and home_ prefixes mix in one run. hot_news_grid_ follows at 505 to 511.
   */
  public static final int home_item_line = 2131427502;
  public static final int home_page_bottom_panel = 2131427594;
  public static final int home_page_list = 2131427504;
  public static final int home_subtitle = 2131427501;
  public static final int home_time = 2131427500;
  public static final int home_timeroadBg = 2131427503;
  public static final int home_title = 2131427499;
  public static final int homepage_camera = 2131427592;
  public static final int homepage_greenline = 2131427598;
  public static final int homepage_item_name = 2131427349;
  public static final int homepage_item_title = 2131427348;
  public static final int homepage_layout = 2131427339;
  public static final int homepage_light = 2131427497;
  /**
   * homepage_tab1, tab2 and tab3 are 595, 596 and 597, so tabN equals home_page_bottom_panel
   * (2131427594) plus N. homepage_greenline (598) and map_popup_text (599) follow.
   */
  public static final int homepage_tab1 = 2131427595;
  public static final int homepage_tab2 = 2131427596;
  public static final int homepage_tab3 = 2131427597;
  public static final int homepage_top = 2131427590;
  public static final int homepage_top_title = 2131427591;
  public static final int homepage_type_icon = 2131427498;
  public static final int hot_news_grid_grid = 2131427505;
  public static final int hot_news_grid_item_big_image = 2131427507;
  public static final int hot_news_grid_item_car = 2131427511;
  public static final int hot_news_grid_item_gender = 2131427510;
  public static final int hot_news_grid_item_icon = 2131427508;
  public static final int hot_news_grid_item_layout = 2131427506;
  public static final int hot_news_grid_item_username = 2131427509;
  /**
   * icc (2131427726) lies between park_mapview (725) and search_layout (727). It is inside the
   * park_ run from park_refresh at 724 to park_share_cancel at 738, which also holds pull_up at
   * 735.
   */
  public static final int icc = 2131427726;
  public static final int identification_key_ly = 2131427530;
  public static final int identification_vehicleNo_ly = 2131427534;
  public static final int identify_key_icon = 2131427531;
  public static final int identify_key_title = 2131427532;
  public static final int identify_mobile_icon = 2131427539;
  public static final int identify_mobile_ly = 2131427538;
  public static final int identify_mobile_title = 2131427540;
  public static final int identify_vehicle_icon = 2131427535;
  public static final int identify_vehicle_title = 2131427536;
  public static final int image = 2131427555;
  public static final int image_alert_layout = 2131427544;
  public static final int image_body = 2131427546;
  public static final int image_loading_progress = 2131427545;
  public static final int indentification_back = 2131427529;
  public static final int indentification_top = 2131427528;
  /**
   * info_layout 570, info_more_list 571 and more_item_title 572 are consecutive. The other
   * more_item_ fields, text1 617, text2 618 and image 619, sit 45 to 47 higher.
   */
  public static final int info_layout = 2131427570;
  public static final int info_more_list = 2131427571;
  /**
   * The introduce_ fields fall in the uninstall_ run 2131428011 to 2131428027. After
   * uninstall_top, back, icon, icon_title and icon_subtitle come service_introduce 016, title 017,
   * content 018, more_ly 019, ellipsis 020, more 021, service_on_off 022, remind 023, switch 024,
   * clear_information 025, see_info 026 and uninstall_do 027.
   */
  public static final int introduce_content = 2131428018;
  public static final int introduce_ellipsis = 2131428020;
  public static final int introduce_more = 2131428021;
  public static final int introduce_more_ly = 2131428019;
  public static final int introduce_title = 2131428017;
  public static final int item_jt = 2131427350;
  public static final int ivDelPic = 2131427938;
  public static final int ivImage = 2131427937;
  public static final int key_instance = 2131427542;
  public static final int kf_line = 2131427376;
  /**
   * The latest_ values form two sets of seven, 512 to 518 and 519 to 525, in the same slot order
   * as the fashion_ sets. Each suffix-1 value is its plain counterpart plus 7:
   * latest_profile_username is 516 and latest_profile_username1 is 523.
   */
  public static final int latest_item_layout = 2131427513;
  public static final int latest_item_layout1 = 2131427520;
  public static final int latest_item_layout1_out = 2131427519;
  public static final int latest_item_layout_out = 2131427512;
  public static final int latest_male_female = 2131427517;
  public static final int latest_male_female1 = 2131427524;
  public static final int latest_profile_icon = 2131427514;
  public static final int latest_profile_icon1 = 2131427521;
  public static final int latest_profile_icon_img = 2131427515;
  public static final int latest_profile_icon_img1 = 2131427522;
  public static final int latest_profile_username = 2131427516;
  public static final int latest_profile_username1 = 2131427523;
  public static final int latest_profile_vehicle_name = 2131427518;
  public static final int latest_profile_vehicle_name1 = 2131427525;
  public static final int level_vehicle = 2131428055;
  /**
   * like_list_top_text (575) sits between liker_back (574) and liker_listview (576). After the
   * list come item_icon 577, item_name 578, item_from 579 and item_follow_bt 580, and login_top
   * follows at 581.
   */
  public static final int like_list_top_text = 2131427575;
  public static final int liker_back = 2131427574;
  public static final int liker_item_follow_bt = 2131427580;
  public static final int liker_item_from = 2131427579;
  public static final int liker_item_icon = 2131427577;
  public static final int liker_item_name = 2131427578;
  public static final int liker_listview = 2131427576;
  public static final int liker_top = 2131427573;
  /**
   * text (896), line (897) and picture (898) come after service_shop_list_item_address (895) and
   * before setting_scroll (899).
   */
  public static final int line = 2131427897;
  public static final int llImage = 2131427932;
  public static final int ll_text_limit_unit = 2131427934;
  public static final int loading_image = 2131427704;
  public static final int loading_text = 2131427705;
  public static final int login_tencent = 2131427583;
  public static final int login_top = 2131427581;
  public static final int login_weibo = 2131427582;
  public static final int main_page_layout = 2131427593;
  /**
   * Apart from map_popup_, the map_ values run from 2131428121 to 2131428131 in the order top,
   * back, search_name, search_bt, edittextt, do_searchh, bottom_panel, location, share, refresh,
   * mapview. The four map_popup_ values are 599 to 602.
   */
  public static final int map_back = 2131428122;
  public static final int map_bottom_panel = 2131428127;
  public static final int map_do_searchh = 2131428126;
  public static final int map_edittextt = 2131428125;
  public static final int map_location = 2131428128;
  public static final int map_mapview = 2131428131;
  public static final int map_popup_maintain = 2131427602;
  public static final int map_popup_search = 2131427600;
  public static final int map_popup_share = 2131427601;
  public static final int map_popup_text = 2131427599;
  public static final int map_refresh = 2131428130;
  public static final int map_search_bt = 2131428124;
  public static final int map_search_name = 2131428123;
  public static final int map_share = 2131428129;
  public static final int map_top = 2131428121;
  /**
   * The modify_user_ values run top 608, back 609, submit 610, uname 611, sex_ly 612, sex_title
   * 613, radioGroup 614, radioMale 615 and radioFemale 616. The unprefixed radioGroup, radioMale
   * and radioFemale (433, 434, 435) keep the same order but are different numbers.
   */
  public static final int modify_user_back = 2131427609;
  public static final int modify_user_radioFemale = 2131427616;
  public static final int modify_user_radioGroup = 2131427614;
  public static final int modify_user_radioMale = 2131427615;
  public static final int modify_user_sex_ly = 2131427612;
  public static final int modify_user_sex_title = 2131427613;
  public static final int modify_user_submit = 2131427610;
  public static final int modify_user_top = 2131427608;
  public static final int modify_user_uname = 2131427611;
  public static final int more_item_image = 2131427619;
  public static final int more_item_text1 = 2131427617;
  public static final int more_item_text2 = 2131427618;
  public static final int more_item_title = 2131427572;
  /**
   * The my_order_ set puts button and line pairs first: list_all_button 620, all_line 621,
   * list_nopay_button 622 and notpay_line 623. The two listviews follow at 624 and 625, then item
   * ordername 626, info 627 and date 628.
   */
  public static final int my_all_order_list_item_date = 2131427628;
  public static final int my_all_order_list_item_info = 2131427627;
  public static final int my_all_order_list_item_ordername = 2131427626;
  public static final int my_all_order_listview = 2131427624;
  public static final int my_carbrand_add = 2131427648;
  public static final int my_carbrand_back = 2131427647;
  public static final int my_carbrand_tab = 2131427649;
  public static final int my_carbrand_top = 2131427646;
  public static final int my_carmodel_back = 2131427405;
  public static final int my_carmodel_top = 2131427404;
  public static final int my_carseries_back = 2131427411;
  public static final int my_carseries_top = 2131427410;
  public static final int my_notpay_order_listview = 2131427625;
  public static final int my_order_all_line = 2131427621;
  public static final int my_order_list_all_button = 2131427620;
  public static final int my_order_list_nopay_button = 2131427622;
  public static final int my_order_notpay_line = 2131427623;
  /**
   * The myaccount_ run from top 629 to plate_go_identify 645 also holds weibo_switch (634) and
   * qq_switch (636), which have no myaccount_ prefix.
   */
  public static final int myaccount_back = 2131427630;
  public static final int myaccount_key = 2131427638;
  public static final int myaccount_key_go = 2131427639;
  public static final int myaccount_key_go_identify = 2131427640;
  public static final int myaccount_others = 2131427637;
  public static final int myaccount_plate = 2131427641;
  public static final int myaccount_plate_go = 2131427644;
  public static final int myaccount_plate_go_identify = 2131427645;
  public static final int myaccount_plate_name = 2131427643;
  public static final int myaccount_plate_text = 2131427642;
  public static final int myaccount_qq_name = 2131427635;
  public static final int myaccount_top = 2131427629;
  public static final int myaccount_weibo = 2131427632;
  public static final int myaccount_weibo_name = 2131427633;
  public static final int myaccount_weibo_qq = 2131427631;
  public static final int mycarbrand_bt = 2131427651;
  public static final int mycarbrand_layout = 2131427650;
  public static final int mycarbrand_line = 2131427652;
  public static final int mycarmodel_flipper = 2131427659;
  public static final int mycarmodel_item_arrow = 2131427662;
  public static final int mycarmodel_item_text = 2131427661;
  public static final int mycarmodel_layout = 2131427660;
  public static final int mycarmodel_select_item_go = 2131427665;
  /**
   * myorder_item_desc 666, money 667, date 668 and state 669 come before myorder_list_all_button
   * 670, nopay_button 671 and myorder_listview 672. Here the items precede the buttons, the
   * reverse of the my_order_ set at 620 to 628.
   */
  public static final int myorder_item_date = 2131427668;
  public static final int myorder_item_desc = 2131427666;
  public static final int myorder_item_money = 2131427667;
  public static final int myorder_item_state = 2131427669;
  public static final int myorder_list_all_button = 2131427670;
  public static final int myorder_list_nopay_button = 2131427671;
  public static final int myorder_listview = 2131427672;
  /**
   * The mypage_ values run from 673 (top) to 701 (clike) with one other name inside: content_text
   * at 694, between item_right 693 and item_pic 695. By value, time_bg 689 comes first, then
   * time_month 690, then time_day 691.
   */
  public static final int mypage_address = 2131427692;
  public static final int mypage_avatar = 2131427682;
  public static final int mypage_back = 2131427674;
  public static final int mypage_bottom = 2131427697;
  public static final int mypage_camera = 2131427675;
  public static final int mypage_clike = 2131427701;
  public static final int mypage_comment = 2131427698;
  public static final int mypage_comment_count = 2131427699;
  public static final int mypage_dofollow = 2131427686;
  public static final int mypage_fans = 2131427685;
  public static final int mypage_item_left = 2131427688;
  public static final int mypage_item_pic = 2131427695;
  public static final int mypage_item_radio = 2131427696;
  public static final int mypage_item_right = 2131427693;
  public static final int mypage_level = 2131427680;
  public static final int mypage_like = 2131427700;
  public static final int mypage_list = 2131427687;
  public static final int mypage_male_female = 2131427683;
  public static final int mypage_name = 2131427678;
  public static final int mypage_profile = 2131427681;
  public static final int mypage_profile_layout = 2131427676;
  public static final int mypage_time_bg = 2131427689;
  public static final int mypage_time_day = 2131427691;
  public static final int mypage_time_month = 2131427690;
  public static final int mypage_top = 2131427673;
  public static final int mypage_user_bg = 2131427677;
  public static final int mypage_vehicle_type = 2131427684;
  public static final int mypage_vip = 2131427679;
  /**
   * nav_tag_layoutN and product_list_nav_tagN alternate by value. For N from 1 to 3, the layout is
   * 2131427810 + 2N and its tag is one more, for example 812 and 813.
   */
  public static final int nav_tag_layout1 = 2131427812;
  public static final int nav_tag_layout2 = 2131427814;
  public static final int nav_tag_layout3 = 2131427816;
  public static final int nick_title = 2131427905;
  public static final int nick_title_text = 2131427906;
  public static final int nkf_line = 2131427374;
  public static final int nkf_order_listview = 2131427360;
  public static final int order_detail_avance_money = 2131427709;
  public static final int order_detail_back = 2131427706;
  public static final int order_detail_call_btn = 2131427723;
  public static final int order_detail_money = 2131427708;
  public static final int order_detail_order_num = 2131427715;
  public static final int order_detail_order_time = 2131427714;
  public static final int order_detail_pay_state = 2131427710;
  public static final int order_detail_pay_way = 2131427713;
  public static final int order_detail_service_name = 2131427707;
  public static final int order_detail_service_proof = 2131427716;
  public static final int order_detail_shop_name = 2131427712;
  public static final int order_detail_shop_name_layout = 2131427711;
  public static final int parent = 2131427552;
  public static final int park_maintain = 2131427733;
  public static final int park_mapview = 2131427725;
  public static final int park_more = 2131427734;
  public static final int park_refresh = 2131427724;
  public static final int park_relocation = 2131427731;
  public static final int park_search_button = 2131427728;
  public static final int park_search_edit = 2131427729;
  public static final int park_search_input_clear = 2131427730;
  public static final int park_share = 2131427732;
  public static final int park_share_cancel = 2131427738;
  public static final int park_share_sina = 2131427736;
  public static final int park_share_wx = 2131427737;
  /**
   * The pay_success_ values are consecutive from finish 739 to call_btn 744 in the order finish,
   * info, view_order, order, state, call_btn. plate_select_top follows at 745.
   */
  public static final int pay_success_call_btn = 2131427744;
  public static final int pay_success_finish = 2131427739;
  public static final int pay_success_info = 2131427740;
  public static final int pay_success_order = 2131427742;
  public static final int pay_success_state = 2131427743;
  public static final int pay_success_view_order = 2131427741;
  public static final int picture = 2131427898;
  public static final int plate_item_line = 2131427752;
  public static final int plate_item_radio = 2131427751;
  public static final int plate_item_text = 2131427750;
  public static final int plate_select_back = 2131427746;
  public static final int plate_select_finish = 2131427747;
  public static final int plate_select_scroll = 2131427749;
  public static final int plate_select_text = 2131427748;
  public static final int plate_select_top = 2131427745;
  /**
   * The platform_ values run finish_count 379, layout 380, txt_Layout_1 381, car_id 382, time 383
   * and txt_Layout_2 384, so car_id and time fall between the two txt_Layout values.
   */
  public static final int platform_car_id = 2131427382;
  public static final int platform_finish_count = 2131427379;
  public static final int platform_layout = 2131427380;
  public static final int platform_time = 2131427383;
  public static final int platform_txt_Layout_1 = 2131427381;
  public static final int platform_txt_Layout_2 = 2131427384;
  public static final int play_time_ly = 2131427790;
  public static final int ploint_item_Image = 2131427754;
  public static final int ploint_pageview = 2131427753;
  /**
   * The plugin_ run is top 755, back 756, installed 757, uninstall 758, item_ly 759, list_icon
   * 760, list_title 761 and item_line 762. plugin_icon sits apart at 917, beside setting_plugin
   * (916).
   */
  public static final int plugin_back = 2131427756;
  public static final int plugin_icon = 2131427917;
  public static final int plugin_installed = 2131427757;
  public static final int plugin_item_line = 2131427762;
  public static final int plugin_item_ly = 2131427759;
  public static final int plugin_list_icon = 2131427760;
  public static final int plugin_list_title = 2131427761;
  public static final int plugin_top = 2131427755;
  public static final int plugin_uninstall = 2131427758;
  public static final int pop_address = 2131427783;
  public static final int pop_parknum = 2131427784;
  public static final int pop_time = 2131427785;
  /**
   * The popular_ profile fields form three sets of five: layout_out, layout, profile_username,
   * male_female, profile_vehicle_name, at 768 to 772, 773 to 777 and 778 to 782. The stride is
   * therefore 5, so popular_male_female is 771 and popular_male_female2 is 781. pop_address,
   * pop_parknum and pop_time follow at 783 to 785.
   */
  public static final int popular_item_layout = 2131427769;
  public static final int popular_item_layout1 = 2131427774;
  public static final int popular_item_layout1_out = 2131427773;
  public static final int popular_item_layout2 = 2131427779;
  public static final int popular_item_layout2_out = 2131427778;
  public static final int popular_item_layout_out = 2131427768;
  public static final int popular_male_female = 2131427771;
  public static final int popular_male_female1 = 2131427776;
  public static final int popular_male_female2 = 2131427781;
  /**
   * popular_owner_grid is 763, followed by its items avatar 764, username 765, gender 766 and
   * carname 767, just below popular_item_layout_out at 768.
   */
  public static final int popular_owner_grid = 2131427763;
  public static final int popular_owner_grid_item_avatar = 2131427764;
  public static final int popular_owner_grid_item_carname = 2131427767;
  public static final int popular_owner_grid_item_gender = 2131427766;
  public static final int popular_owner_grid_item_username = 2131427765;
  public static final int popular_profile_username = 2131427770;
  public static final int popular_profile_username1 = 2131427775;
  public static final int popular_profile_username2 = 2131427780;
  public static final int popular_profile_vehicle_name = 2131427772;
  public static final int popular_profile_vehicle_name1 = 2131427777;
  public static final int popular_profile_vehicle_name2 = 2131427782;
  /**
   * The post_ values fill 786 to 807 with no gap, and play_time_ly (790) lies inside that run. The
   * order is top, back, submit, content_text_ly, play_time_ly, play_bt, play_time_view, rerecord,
   * content_text, new_content, comment_voice_bt, hold_to_talk, pic, image, bottom, to_text,
   * to_weibo, to_qq, rela_location, location_ly, location_pic, loc_text.
   */
  public static final int post_back = 2131427787;
  public static final int post_bottom = 2131427800;
  public static final int post_comment_voice_bt = 2131427796;
  public static final int post_content_text = 2131427794;
  public static final int post_content_text_ly = 2131427789;
  public static final int post_hold_to_talk = 2131427797;
  public static final int post_image = 2131427799;
  public static final int post_loc_text = 2131427807;
  public static final int post_location_ly = 2131427805;
  public static final int post_location_pic = 2131427806;
  public static final int post_new_content = 2131427795;
  public static final int post_pic = 2131427798;
  public static final int post_play_bt = 2131427791;
  public static final int post_play_time_view = 2131427792;
  public static final int post_rela_location = 2131427804;
  public static final int post_rerecord = 2131427793;
  public static final int post_submit = 2131427788;
  public static final int post_to_qq = 2131427803;
  public static final int post_to_text = 2131427801;
  public static final int post_to_weibo = 2131427802;
  public static final int post_top = 2131427786;
  /**
   * The product_detail_ set repeats layout, text, image triples: service_intro at 849 to 851,
   * service_rate at 852 to 854, protect_plan at 855 to 857 and service_num at 858 to 860. In each
   * triple the bare name is layout plus 1 and the _image name is layout plus 2.
   * service_info_detail_shop_layout (839) sits between product_detail_name (838) and
   * product_detail_image (840).
   */
  public static final int product_detail_address = 2131427842;
  public static final int product_detail_back = 2131427837;
  public static final int product_detail_call_btn = 2131427847;
  public static final int product_detail_current_price = 2131427845;
  public static final int product_detail_distance = 2131427843;
  public static final int product_detail_image = 2131427840;
  public static final int product_detail_item = 2131427844;
  public static final int product_detail_kefu_layout = 2131427863;
  public static final int product_detail_name = 2131427838;
  public static final int product_detail_orignal_price = 2131427846;
  public static final int product_detail_protect_plan = 2131427856;
  public static final int product_detail_protect_plan_image = 2131427857;
  public static final int product_detail_protect_plan_layout = 2131427855;
  /**
   * The rate fields run rate_item_image 865, rate_username 866, rate_time 867, then
   * rate_item_overall_rate 868, service_quality 869 and service_attitude 870, then rate_comment
   * 871. service_rate_ keeps the same overall, quality, attitude order at 875 to 877. That is not
   * name order, where attitude sorts before quality.
   */
  public static final int product_detail_rate_comment = 2131427871;
  public static final int product_detail_rate_item_image = 2131427865;
  public static final int product_detail_rate_list = 2131427862;
  public static final int product_detail_rate_time = 2131427867;
  public static final int product_detail_rate_username = 2131427866;
  public static final int product_detail_service_intro = 2131427850;
  public static final int product_detail_service_intro_image = 2131427851;
  public static final int product_detail_service_intro_layout = 2131427849;
  public static final int product_detail_service_num = 2131427859;
  public static final int product_detail_service_num_image = 2131427860;
  public static final int product_detail_service_num_layout = 2131427858;
  public static final int product_detail_service_rate = 2131427853;
  public static final int product_detail_service_rate_image = 2131427854;
  public static final int product_detail_service_rate_layout = 2131427852;
  public static final int product_detail_state = 2131427848;
  public static final int product_detail_text = 2131427861;
  public static final int product_detail_whole_name = 2131427841;
  /**
   * public_list_back 808, public_list_choose_car 809, view_map 810, nav_layout 811, the nav tags
   * at 812 to 817 and product_list_list 818 come first. The item fields follow from discount 819
   * to discount_icon 830, with orignal_price (827) between discount_price (826) and discount_time
   * (828).
   */
  public static final int product_list_item_address = 2131427821;
  public static final int product_list_item_discount = 2131427819;
  public static final int product_list_item_discount_icon = 2131427830;
  public static final int product_list_item_discount_num = 2131427829;
  public static final int product_list_item_discount_price = 2131427826;
  public static final int product_list_item_discount_time = 2131427828;
  public static final int product_list_item_good_comment = 2131427823;
  public static final int product_list_item_good_rate = 2131427824;
  public static final int product_list_item_info = 2131427822;
  public static final int product_list_item_orignal_price = 2131427827;
  public static final int product_list_item_sell_count = 2131427825;
  public static final int product_list_item_shopname = 2131427820;
  public static final int product_list_list = 2131427818;
  public static final int product_list_nav_layout = 2131427811;
  public static final int product_list_nav_tag1 = 2131427813;
  public static final int product_list_nav_tag2 = 2131427815;
  public static final int product_list_nav_tag3 = 2131427817;
  public static final int product_list_view_map = 2131427810;
  public static final int profile_username = 2131427468;
  public static final int profile_username1 = 2131427475;
  public static final int profile_vehicle_name = 2131427470;
  public static final int profile_vehicle_name1 = 2131427477;
  public static final int public_list_back = 2131427808;
  public static final int public_list_choose_car = 2131427809;
  public static final int pull_up = 2131427735;
  public static final int qq_switch = 2131427636;
  public static final int radioFemale = 2131427435;
  public static final int radioGroup = 2131427433;
  public static final int radioMale = 2131427434;
  public static final int rate_item_overall_rate = 2131427868;
  public static final int rate_item_service_attitude = 2131427870;
  public static final int rate_item_service_quality = 2131427869;
  /**
   * refreshBtn sorts before refresh_id because names are compared by character code. Capital B
   * (66) is lower than underscore (95), and underscore is lower than every small letter. For the
   * same reason, fashion_item_layout1_out sorts before fashion_item_layout_out, since digit 1 is
   * 49.
   */
  public static final int refreshBtn = 2131427553;
  public static final int refresh_id = 2131427831;
  public static final int refresh_list_header_last_update = 2131427836;
  public static final int refresh_list_header_progressbar = 2131427832;
  public static final int refresh_list_header_pull_down = 2131427833;
  public static final int refresh_list_header_release_up = 2131427834;
  public static final int refresh_list_header_text = 2131427835;
  public static final int register_phonenumber = 2131427980;
  public static final int rlTitle = 2131427929;
  public static final int rlTotal = 2131427933;
  /**
   * scrollview (956) lies in the shop_detail_ run 953 to 964, between shop_detail_name 955 and
   * shop_detail_image 957. shop_desc_title 951 and shop_desc_description 952 come just before that
   * run.
   */
  public static final int scrollview = 2131427956;
  public static final int search_layout = 2131427727;
  /**
   * The service_shop_detail_ run goes from title 879 to introduce 888 and includes top_layout 880
   * and bottom_layout 885. service_all_item_layout 889 and shop_listview 890 follow, then the list
   * items image 891, call 892, name 893, distance 894 and address 895.
   */
  public static final int service_all_item_layout = 2131427889;
  public static final int service_info_detail_kefu_call_btn = 2131427864;
  public static final int service_info_detail_shop_layout = 2131427839;
  public static final int service_introduce = 2131428016;
  public static final int service_on_off = 2131428022;
  public static final int service_rate_back = 2131427872;
  public static final int service_rate_edit = 2131427878;
  public static final int service_rate_info = 2131427874;
  public static final int service_rate_overall_rate = 2131427875;
  public static final int service_rate_publish = 2131427873;
  public static final int service_rate_service_attitude = 2131427877;
  public static final int service_rate_service_quality = 2131427876;
  public static final int service_shop_detail_address = 2131427883;
  public static final int service_shop_detail_call = 2131427882;
  public static final int service_shop_detail_image = 2131427881;
  public static final int service_shop_detail_introduce = 2131427888;
  public static final int service_shop_detail_partner = 2131427886;
  public static final int service_shop_detail_phonenum = 2131427884;
  public static final int service_shop_detail_protection = 2131427887;
  public static final int service_shop_detail_title = 2131427879;
  public static final int service_shop_list_item_address = 2131427895;
  public static final int service_shop_list_item_call = 2131427892;
  public static final int service_shop_list_item_distance = 2131427894;
  public static final int service_shop_list_item_image = 2131427891;
  public static final int service_shop_list_item_name = 2131427893;
  /**
   * In the setting_ run from 899 to 928, each _icon value is its entry's value plus 1:
   * setting_nick 903 and setting_nick_icon 904, setting_about_select 927 and setting_about_icon
   * 928. By value, setting_name_select 921 pairs with setting_myaccount_icon 922.
   */
  public static final int setting_about_icon = 2131427928;
  public static final int setting_about_select = 2131427927;
  public static final int setting_bangzhufankui_icon = 2131427924;
  public static final int setting_bangzhufankui_select = 2131427923;
  public static final int setting_find_friends = 2131427913;
  public static final int setting_find_friends_icon = 2131427914;
  public static final int setting_go_mypage = 2131427911;
  public static final int setting_gomypage_icon = 2131427912;
  public static final int setting_helper = 2131427920;
  public static final int setting_mid_layout = 2131427915;
  public static final int setting_myaccount_icon = 2131427922;
  public static final int setting_myorder = 2131427919;
  public static final int setting_myorder_ly = 2131427918;
  public static final int setting_name_select = 2131427921;
  public static final int setting_nick = 2131427903;
  public static final int setting_nick_icon = 2131427904;
  public static final int setting_plugin = 2131427916;
  public static final int setting_profile_icon = 2131427901;
  public static final int setting_profile_layout = 2131427900;
  public static final int setting_scroll = 2131427899;
  public static final int setting_suggestion_icon = 2131427926;
  public static final int setting_suggestion_select = 2131427925;
  public static final int setting_vehicle_car_model = 2131427910;
  public static final int setting_vehicle_icon = 2131427908;
  public static final int setting_vehicle_type = 2131427907;
  /**
   * The share_ run fills 940 to 950: fromweibo_ly, fromqq_ly, fromqq_icon, fromweixin_ly,
   * fromcontacts_icon, sharefriend_finish_txt, email_button, msg_button, weixin, sina_wb, other.
   * sharefriend_finish_txt sorts after all the others by name but sits at 945, in the middle.
   */
  public static final int share_email_button = 2131427946;
  public static final int share_fromcontacts_icon = 2131427944;
  public static final int share_fromqq_icon = 2131427942;
  public static final int share_fromqq_ly = 2131427941;
  public static final int share_fromweibo_ly = 2131427940;
  public static final int share_fromweixin_ly = 2131427943;
  public static final int share_msg_button = 2131427947;
  public static final int share_other = 2131427950;
  public static final int share_sina_wb = 2131427949;
  public static final int share_weixin = 2131427948;
  public static final int sharefriend_finish_txt = 2131427945;
  public static final int shop_desc_description = 2131427952;
  public static final int shop_desc_title = 2131427951;
  public static final int shop_detail_address = 2131427958;
  public static final int shop_detail_back = 2131427954;
  public static final int shop_detail_image = 2131427957;
  public static final int shop_detail_info = 2131427960;
  public static final int shop_detail_item_product_name = 2131427962;
  public static final int shop_detail_item_product_price = 2131427964;
  public static final int shop_detail_item_product_rate = 2131427963;
  public static final int shop_detail_layout = 2131427953;
  public static final int shop_detail_name = 2131427955;
  public static final int shop_detail_selling_product = 2131427961;
  public static final int shop_detail_whole_name = 2131427959;
  public static final int shop_listview = 2131427890;
  /**
   * The sina_ and sinawb_ values run user_chickshare 965, user_icon 966, user_nick 967,
   * share_button 968, share_text_edittext 969, Login_button 970, limit_text 971 and
   * friend_listview 972.
   */
  public static final int sina_friend_listview = 2131427972;
  public static final int sina_user_chickshare = 2131427965;
  public static final int sina_user_icon = 2131427966;
  public static final int sina_user_nick = 2131427967;
  public static final int sinawb_Login_button = 2131427970;
  public static final int sinawb_limit_text = 2131427971;
  public static final int sinawb_share_button = 2131427968;
  public static final int sinawb_share_text_edittext = 2131427969;
  public static final int soft_introduce_back = 2131427974;
  public static final int soft_introduce_content = 2131427976;
  public static final int soft_introduce_download_bt = 2131427977;
  public static final int soft_introduce_title = 2131427975;
  public static final int soft_introduce_top = 2131427973;
  /**
   * soft_introduce_ fills 973 to 977. tel_identify_back 978, tel_identify_submit 979,
   * register_phonenumber 980, get_identification_code 981 and tel_verification 982 follow, and
   * user_detail_top at 983 opens the twitter_ run.
   */
  public static final int tel_identify_back = 2131427978;
  public static final int tel_identify_submit = 2131427979;
  public static final int tel_identify_top = 2131427445;
  public static final int tel_verification = 2131427982;
  public static final int text = 2131427896;
  public static final int top_layout = 2131427880;
  public static final int tv_text_limit = 2131427935;
  /**
   * The twitter_ run starts at back 984 and ends at clike 999, then continues to clike_text at
   * 2131428000.
   */
  public static final int twitter_avatar = 2131427986;
  public static final int twitter_back = 2131427984;
  public static final int twitter_bottom = 2131427996;
  public static final int twitter_clike = 2131427999;
  public static final int twitter_clike_text = 2131428000;
  public static final int twitter_comment = 2131427997;
  public static final int twitter_comment_count = 2131427998;
  public static final int twitter_content_text = 2131427991;
  public static final int twitter_item_pic = 2131427992;
  public static final int twitter_item_radio = 2131427993;
  public static final int twitter_item_right = 2131427987;
  public static final int twitter_listview = 2131427985;
  public static final int twitter_location = 2131427994;
  public static final int twitter_location_text = 2131427995;
  public static final int twitter_name = 2131427988;
  public static final int twitter_time = 2131427990;
  public static final int twitter_time_icon = 2131427989;
  /**
   * The umeng_common_ values fill 2131428001 to 2131428010 in the order app, appIcon,
   * progress_text, notification_controller, rich_notification_continue, rich_notification_cancel,
   * notification, title, description, progress_bar.
   */
  public static final int umeng_common_app = 2131428001;
  public static final int umeng_common_appIcon = 2131428002;
  public static final int umeng_common_description = 2131428009;
  public static final int umeng_common_notification = 2131428007;
  public static final int umeng_common_notification_controller = 2131428004;
  public static final int umeng_common_progress_bar = 2131428010;
  public static final int umeng_common_progress_text = 2131428003;
  public static final int umeng_common_rich_notification_cancel = 2131428006;
  public static final int umeng_common_rich_notification_continue = 2131428005;
  public static final int umeng_common_title = 2131428008;
  public static final int uninstall_back = 2131428012;
  public static final int uninstall_do = 2131428027;
  public static final int uninstall_icon = 2131428013;
  public static final int uninstall_icon_subtitle = 2131428015;
  public static final int uninstall_icon_title = 2131428014;
  public static final int uninstall_remind = 2131428023;
  public static final int uninstall_see_info = 2131428026;
  public static final int uninstall_switch = 2131428024;
  public static final int uninstall_top = 2131428011;
  public static final int use_alipay_to_pay = 2131427721;
  public static final int use_yinlian_to_pay = 2131427722;
  /**
   * The user_address_ run fills 428028 to 428041. The self_ fields at 032 to 034 split the co_
   * fields, which sit at 029 to 031 before them and at 035 and 036 after. select_area, street,
   * postcode, person_name and phonenum close the run.
   */
  public static final int user_address_co = 2131428030;
  public static final int user_address_co_button_layout = 2131428029;
  public static final int user_address_co_layout = 2131428035;
  public static final int user_address_co_name = 2131428036;
  public static final int user_address_co_title = 2131428031;
  public static final int user_address_finish_button = 2131428028;
  public static final int user_address_person_name = 2131428040;
  public static final int user_address_phonenum = 2131428041;
  public static final int user_address_postcode = 2131428039;
  public static final int user_address_select_area = 2131428037;
  public static final int user_address_self = 2131428034;
  public static final int user_address_self_layout = 2131428032;
  public static final int user_address_self_title = 2131428033;
  public static final int user_address_street = 2131428038;
  /**
   * user_complete_top 426 and user_complete_submit 427 open a run that continues through
   * complete_camera 448 and container_layout 449. That run mixes the user_complete_,
   * usercomplete_, complete_ and aiche_ prefixes with the unprefixed radio names.
   */
  public static final int user_complete_submit = 2131427427;
  public static final int user_complete_top = 2131427426;
  public static final int user_detail_comment_item_huifu = 2131428075;
  public static final int user_detail_list = 2131428045;
  public static final int user_detail_top = 2131427983;
  public static final int usercomplete_login_text = 2131427441;
  public static final int usercomplete_nick_ly = 2131427428;
  public static final int usercomplete_nick_title = 2131427429;
  public static final int usercomplete_pwd_text = 2131427443;
  public static final int usercomplete_sex_ly = 2131427431;
  public static final int usercomplete_sex_title = 2131427432;
  public static final int usercomplete_vehicletype_name = 2131427438;
  public static final int usercomplete_vehicletype_title = 2131427437;
  /**
   * vehicle_rec_top 428079, back 080 and recommend_bt 081 come before nine groups of four, each
   * ordered recc_N, recc_icon_N, rec_follow_N, recc_N_name. Group N starts at 2131428082 + 4(N -
   * 1). For N = 5 that gives 2131428098, which is vehicle_recc_five, with icon_five at 099,
   * follow_five at 100 and five_name at 101.
   */
  public static final int vehicle_rec_back = 2131428080;
  public static final int vehicle_rec_follow_eight = 2131428112;
  public static final int vehicle_rec_follow_five = 2131428100;
  public static final int vehicle_rec_follow_four = 2131428096;
  public static final int vehicle_rec_follow_nine = 2131428116;
  public static final int vehicle_rec_follow_one = 2131428084;
  public static final int vehicle_rec_follow_seven = 2131428108;
  public static final int vehicle_rec_follow_six = 2131428104;
  public static final int vehicle_rec_follow_three = 2131428092;
  public static final int vehicle_rec_follow_two = 2131428088;
  public static final int vehicle_rec_recommend_bt = 2131428081;
  public static final int vehicle_rec_top = 2131428079;
  public static final int vehicle_recc_eight = 2131428110;
  public static final int vehicle_recc_eight_name = 2131428113;
  public static final int vehicle_recc_five = 2131428098;
  public static final int vehicle_recc_five_name = 2131428101;
  public static final int vehicle_recc_four = 2131428094;
  public static final int vehicle_recc_four_name = 2131428097;
  public static final int vehicle_recc_icon_eight = 2131428111;
  public static final int vehicle_recc_icon_five = 2131428099;
  public static final int vehicle_recc_icon_four = 2131428095;
  public static final int vehicle_recc_icon_nine = 2131428115;
  public static final int vehicle_recc_icon_one = 2131428083;
  public static final int vehicle_recc_icon_seven = 2131428107;
  public static final int vehicle_recc_icon_six = 2131428103;
  public static final int vehicle_recc_icon_three = 2131428091;
  public static final int vehicle_recc_icon_two = 2131428087;
  /**
   * The ninth group ends at vehicle_recc_nine_name (2131428117). welcom_bg (118) and button_icon
   * (119) follow it.
   */
  public static final int vehicle_recc_nine = 2131428114;
  public static final int vehicle_recc_nine_name = 2131428117;
  public static final int vehicle_recc_one = 2131428082;
  public static final int vehicle_recc_one_name = 2131428085;
  public static final int vehicle_recc_seven = 2131428106;
  public static final int vehicle_recc_seven_name = 2131428109;
  public static final int vehicle_recc_six = 2131428102;
  public static final int vehicle_recc_six_name = 2131428105;
  public static final int vehicle_recc_three = 2131428090;
  public static final int vehicle_recc_three_name = 2131428093;
  public static final int vehicle_recc_two = 2131428086;
  public static final int vehicle_recc_two_name = 2131428089;
  /**
   * vehicle_title (427909) lies in the setting_ run, between setting_vehicle_icon (908) and
   * setting_vehicle_car_model (910), far from the vehicle_rec_ values.
   */
  public static final int vehicle_title = 2131427909;
  public static final int view_more = 2131427489;
  public static final int weibo_switch = 2131427634;
  public static final int welcom_bg = 2131428118;
  public static final int zoomableImageView1 = 2131427554;
}
