/*
 * Holds one integer ID constant per drawable resource name and has no methods or state of its own.
 * Every value shares the upper half 0x7f02, and the lower half rises by one per declaration as the
 * names run in character-code order. The single exception is default_color_bg, which takes the
 * value after the final entry. Together the values run from 0x7f020000 to 0x7f0201be with no value
 * repeated.
 */
package car.server.active;

/**
 * Each field is a static final int with a constant initializer, so Java inlines its value into any
 * class that reads it at compile time. Any class that reads one of these must therefore be
 * recompiled whenever a value here changes, or it will keep the old number.
 */
public final class R$drawable {

    /**
     * First entry of the sequence, with the lower half at 0x0000; aboutusicon follows at 0x0001.
     * In Android's resource ID layout the top byte 0x7f marks the app's own package, the next byte
     * is the same resource type for every field here, and the low 16 bits index the entry.
     */
    public static final int about_app_logo = 0x7f020000;

    public static final int aboutusicon = 0x7f020001;


    public static final int accounticon = 0x7f020002;


    public static final int address_button_normal = 0x7f020003;


    public static final int address_button_select = 0x7f020004;


    /**
     * Values follow declaration order, not any grouping suggested by the names: alipay_btn_nor is
     * 0x0005 and alipay_btn_pre is 0x0006. alipay_button_select comes a step later at 0x0007 only
     * because "btn" sorts before "but".
     */
    public static final int alipay_btn_nor = 0x7f020005;

    public static final int alipay_btn_pre = 0x7f020006;


    public static final int alipay_button_select = 0x7f020007;

    public static final int alipay_pay_button = 0x7f020008;

    public static final int alipay_pay_press_button = 0x7f020009;


    public static final int alipay_selector = 0x7f02000a;

    public static final int amerce_homepage_normal = 0x7f02000b;


    public static final int amerce_homepage_press = 0x7f02000c;

    public static final int amerce_kf_bg = 0x7f02000d;


    public static final int anzhuodefault = 0x7f02000e;


    public static final int app_icon_case = 0x7f02000f;


    public static final int arrow = 0x7f020010;


    public static final int assisstance = 0x7f020011;


    public static final int audioicon_blue = 0x7f020012;


    public static final int audioicon_gray = 0x7f020013;


    public static final int bg_btn = 0x7f020014;


    public static final int bg_content = 0x7f020015;


    public static final int bg_delwords = 0x7f020016;


    public static final int bg_delwords_nor = 0x7f020017;


    public static final int bg_delwords_sel = 0x7f020018;


    public static final int bg_title = 0x7f020019;


    public static final int biank = 0x7f02001a;


    public static final int black_line = 0x7f02001b;


    public static final int buyer_icon = 0x7f02001c;


    public static final int cagetory_arrow = 0x7f02001d;


    public static final int callserver_normal = 0x7f02001e;

    public static final int callserver_press = 0x7f02001f;


    public static final int callserver_select = 0x7f020020;


    public static final int camera_icon = 0x7f020021;


    public static final int car_check_icon = 0x7f020022;


    public static final int car_cjh_button = 0x7f020023;


    public static final int car_logo_cage = 0x7f020024;


    public static final int carbeauty = 0x7f020025;


    public static final int carinfodoc_close_button = 0x7f020026;


    public static final int carkeypic = 0x7f020027;


    public static final int carlicensepic = 0x7f020028;


    public static final int carpark = 0x7f020029;


    public static final int carservice = 0x7f02002a;


    public static final int carstyleicon = 0x7f02002b;


    public static final int carwashicon = 0x7f02002c;


    /**
     * Sorting is by character code, so an underscore (0x5f) comes before a lowercase letter. That
     * is why check_seclected at 0x002d precedes checkedbox at 0x002e.
     */
    public static final int check_seclected = 0x7f02002d;


    public static final int checkedbox = 0x7f02002e;


    public static final int chepan_icon = 0x7f02002f;


    public static final int close_normal = 0x7f020030;


    public static final int close_press = 0x7f020031;


    public static final int close_selector = 0x7f020032;


    public static final int corners = 0x7f020033;


    /**
     * default1 sorts before default_color_bg because the digit '1' has a lower character code than
     * '_'. Even so, the next value in the run, 0x0035, goes to del_pic, not to default_color_bg.
     */
    public static final int default1 = 0x7f020034;


    /**
     * This entry sits in name order but carries 0x01be, one past yinlian_selector's 0x01bd. It is
     * the highest value in the class and breaks the rule that value order matches line order, so
     * an ID here cannot be inferred from a field's position.
     */
    public static final int default_color_bg = 0x7f0201be;

    public static final int del_pic = 0x7f020035;


    public static final int desc_bg = 0x7f020036;


    public static final int detail_clock = 0x7f020037;


    public static final int detail_followbtn = 0x7f020038;


    public static final int detail_like_bt = 0x7f020039;


    public static final int detail_like_btn = 0x7f02003a;


    public static final int detail_like_btn_n = 0x7f02003b;


    public static final int detail_locationicon = 0x7f02003c;


    public static final int detail_replybarbg = 0x7f02003d;


    public static final int detail_round = 0x7f02003e;


    public static final int detail_send_btn = 0x7f02003f;


    public static final int detail_text = 0x7f020040;


    public static final int detail_titlebg = 0x7f020041;


    public static final int detail_tt = 0x7f020042;


    public static final int detail_ttt = 0x7f020043;


    public static final int detail_voice = 0x7f020044;


    public static final int detail_voice_show = 0x7f020045;


    /**
     * detailfollowedbtn lands at 0x0046, after every detail_ entry, because the underscore after
     * "detail" sorts ahead of the letter 'f'.
     */
    public static final int detailfollowedbtn = 0x7f020046;


    public static final int dialog_bg = 0x7f020047;


    public static final int dota = 0x7f020048;


    public static final int dotted_line = 0x7f020049;


    public static final int down_arrow = 0x7f02004a;


    public static final int down_bg = 0x7f02004b;


    public static final int dvliding_line = 0x7f02004c;


    public static final int edittext_bg = 0x7f02004d;


    public static final int fashion_normal_tap = 0x7f02004e;


    public static final int fashion_normal_tap_dw = 0x7f02004f;


    public static final int fashion_press_tap_nm = 0x7f020050;


    public static final int female_icon = 0x7f020051;


    public static final int filter_bg = 0x7f020052;


    public static final int filter_tabbar = 0x7f020053;


    public static final int findfriendsicon = 0x7f020054;


    public static final int findpeople = 0x7f020055;


    public static final int follow_btn_normal = 0x7f020056;


    public static final int follow_btn_press = 0x7f020057;


    public static final int follow_checked_icon = 0x7f020058;


    public static final int follow_normal_tap = 0x7f020059;


    public static final int getin_bt = 0x7f02005a;


    public static final int getinnormal = 0x7f02005b;


    public static final int getinpress = 0x7f02005c;


    public static final int getinunavailable = 0x7f02005d;


    public static final int gettelcodebtn = 0x7f02005e;


    public static final int green_time = 0x7f02005f;


    public static final int greenlight = 0x7f020060;


    public static final int heart_icon = 0x7f020061;


    public static final int helpicon = 0x7f020062;


    public static final int holdtoreply = 0x7f020063;


    public static final int holdtoreplynormal = 0x7f020064;


    public static final int holdtoreplypress = 0x7f020065;


    public static final int home_icon_bg = 0x7f020066;


    public static final int home_normal_tap = 0x7f020067;


    public static final int home_normal_tap_dw = 0x7f020068;


    public static final int home_press_tap_nm = 0x7f020069;


    public static final int home_recommend = 0x7f02006a;


    public static final int home_weizhangicon = 0x7f02006b;


    public static final int icon = 0x7f02006c;


    public static final int icon_delwords = 0x7f02006d;


    public static final int identify_right_arrow = 0x7f02006e;


    public static final int identify_vip = 0x7f02006f;


    public static final int image_background = 0x7f020070;


    public static final int info = 0x7f020071;


    public static final int infoicon = 0x7f020072;


    public static final int item_jt = 0x7f020073;


    public static final int item_press = 0x7f020074;


    public static final int item_select = 0x7f020075;


    public static final int jiahao = 0x7f020076;


    public static final int key_icon = 0x7f020077;


    public static final int kf_button_normal = 0x7f020078;


    public static final int kf_button_press = 0x7f020079;


    public static final int kf_button_select = 0x7f02007a;


    public static final int kf_service_normal = 0x7f02007b;


    public static final int kf_service_press = 0x7f02007c;


    public static final int kf_service_select = 0x7f02007d;


    public static final int lenshover = 0x7f02007e;


    public static final int lensnormal = 0x7f02007f;


    public static final int list_item_bg = 0x7f020080;


    public static final int loading = 0x7f020081;


    public static final int login_cover = 0x7f020082;


    public static final int loginline = 0x7f020083;


    public static final int lowerbodyline = 0x7f020084;


    /**
     * In the main_ group, each name ending in _checked gets the value just below its _normal
     * partner: main_carlife_checked is 0x0085 and main_carlife_normal is 0x0086. This follows only
     * from "c" sorting before "n".
     */
    public static final int main_carlife_checked = 0x7f020085;


    public static final int main_carlife_normal = 0x7f020086;


    public static final int main_carservice_checked = 0x7f020087;


    public static final int main_carservice_normal = 0x7f020088;


    public static final int main_new_setting_checked = 0x7f020089;


    public static final int main_new_setting_normal = 0x7f02008a;


    public static final int main_new_setting_selector = 0x7f02008b;


    public static final int main_personcenter_checked = 0x7f02008c;


    public static final int main_personcenter_normal = 0x7f02008d;


    public static final int main_personcenter_notify = 0x7f02008e;


    public static final int main_personcenter_notify_checked = 0x7f02008f;


    /**
     * maintainicon (0x0090) follows every main_ entry because "main_" sorts before "maint".
     */
    public static final int maintainicon = 0x7f020090;


    public static final int male_icon = 0x7f020091;


    public static final int map_action_bg = 0x7f020092;


    public static final int map_cancel_search = 0x7f020093;


    public static final int map_cancel_search_input = 0x7f020094;


    public static final int map_cancel_search_press = 0x7f020095;


    public static final int map_cancel_search_selector = 0x7f020096;


    public static final int map_choose_popup_bg = 0x7f020097;


    public static final int map_find_location = 0x7f020098;


    public static final int map_find_location_press = 0x7f020099;


    public static final int map_find_location_selector = 0x7f02009a;


    public static final int map_icon_bg = 0x7f02009b;


    public static final int map_item_bg = 0x7f02009c;


    public static final int map_item_icon = 0x7f02009d;


    public static final int map_left_choose_pop = 0x7f02009e;


    public static final int map_locating_action = 0x7f02009f;


    public static final int map_maintain = 0x7f0200a0;


    /**
     * map_maintain_new_selector (0x00a1) comes before map_maintain_normal_new (0x00a2) because
     * "new" sorts before "nor". The suffix words play no part beyond their characters.
     */
    public static final int map_maintain_new_selector = 0x7f0200a1;


    public static final int map_maintain_normal_new = 0x7f0200a2;


    public static final int map_maintain_press = 0x7f0200a3;


    public static final int map_maintain_press_new = 0x7f0200a4;


    public static final int map_maintain_selector = 0x7f0200a5;


    public static final int map_more = 0x7f0200a6;


    public static final int map_more_press = 0x7f0200a7;


    public static final int map_more_selector = 0x7f0200a8;


    public static final int map_park = 0x7f0200a9;


    public static final int map_park_press = 0x7f0200aa;


    public static final int map_park_selector = 0x7f0200ab;


    public static final int map_pop = 0x7f0200ac;


    public static final int map_pop1 = 0x7f0200ad;


    public static final int map_refresh = 0x7f0200ae;


    public static final int map_refresh_action = 0x7f0200af;


    public static final int map_refresh_press = 0x7f0200b0;


    public static final int map_refresh_selector = 0x7f0200b1;


    public static final int map_right_choose_popup = 0x7f0200b2;


    public static final int map_search = 0x7f0200b3;


    public static final int map_search_bg = 0x7f0200b4;


    public static final int map_search_icon = 0x7f0200b5;


    public static final int map_search_press = 0x7f0200b6;


    public static final int map_search_selector = 0x7f0200b7;


    public static final int map_searchbox = 0x7f0200b8;


    public static final int map_searchbox_new = 0x7f0200b9;


    public static final int map_searchbox_new1 = 0x7f0200ba;


    public static final int map_service_call_normal = 0x7f0200bb;


    public static final int map_service_call_press = 0x7f0200bc;


    public static final int map_service_call_selector = 0x7f0200bd;


    public static final int map_service_shop_bottom_bg = 0x7f0200be;


    public static final int map_service_shop_icon = 0x7f0200bf;


    public static final int map_service_shop_introduce = 0x7f0200c0;


    public static final int map_service_shop_introduce_press = 0x7f0200c1;


    public static final int map_service_shop_introduce_selector = 0x7f0200c2;


    public static final int map_service_shop_partner = 0x7f0200c3;


    public static final int map_service_shop_partner_press = 0x7f0200c4;


    public static final int map_service_shop_partner_selector = 0x7f0200c5;


    public static final int map_service_shop_pop = 0x7f0200c6;


    public static final int map_service_shop_protect = 0x7f0200c7;


    public static final int map_service_shop_protect_press = 0x7f0200c8;


    public static final int map_service_shop_protect_selector = 0x7f0200c9;


    public static final int map_service_shop_white_bg = 0x7f0200ca;


    public static final int map_share = 0x7f0200cb;


    public static final int map_share_action = 0x7f0200cc;


    public static final int map_share_press = 0x7f0200cd;


    public static final int map_share_selector = 0x7f0200ce;


    public static final int map_temp_pop_bg = 0x7f0200cf;


    public static final int map_toolpop = 0x7f0200d0;


    public static final int map_toolpop_right_arrow = 0x7f0200d1;


    public static final int map_view_icon = 0x7f0200d2;


    public static final int map_water = 0x7f0200d3;


    public static final int map_water_press = 0x7f0200d4;


    public static final int map_water_selector = 0x7f0200d5;


    public static final int menbar_search_icon = 0x7f0200d6;


    public static final int menubar_bg = 0x7f0200d7;


    public static final int mobile_icon = 0x7f0200d8;


    public static final int more_people = 0x7f0200d9;


    public static final int moreappsicon = 0x7f0200da;


    public static final int msg_icon = 0x7f0200db;


    public static final int my_order_button = 0x7f0200dc;


    public static final int my_order_button_normal = 0x7f0200dd;


    public static final int my_order_button_press = 0x7f0200de;


    public static final int myappsicon = 0x7f0200df;


    public static final int myordersicon = 0x7f0200e0;


    public static final int mypage_comment = 0x7f0200e1;


    public static final int mypage_female = 0x7f0200e2;


    public static final int mypage_female_bg = 0x7f0200e3;


    public static final int mypage_like = 0x7f0200e4;


    public static final int mypage_male = 0x7f0200e5;


    public static final int mypage_male_bg = 0x7f0200e6;


    public static final int mypage_play_icon = 0x7f0200e7;


    /**
     * Numeric suffixes sort as text, not as numbers. mypage_play_icon100 is 0x00e8 and
     * mypage_play_icon120 is 0x00e9, while mypage_play_icon80 comes after both at 0x00ea because
     * '8' sorts after '1'.
     */
    public static final int mypage_play_icon100 = 0x7f0200e8;


    public static final int mypage_play_icon120 = 0x7f0200e9;


    public static final int mypage_play_icon80 = 0x7f0200ea;


    /**
     * The stop icons repeat the play icons' pattern eight entries later: the base name is 0x00eb,
     * followed by the 100, 120 and 80 suffixes at 0x00ec through 0x00ee.
     */
    public static final int mypage_stop_icon = 0x7f0200eb;


    public static final int mypage_stop_icon100 = 0x7f0200ec;


    public static final int mypage_stop_icon120 = 0x7f0200ed;


    public static final int mypage_stop_icon80 = 0x7f0200ee;


    public static final int nav_back_item_select = 0x7f0200ef;


    public static final int nav_back_normal = 0x7f0200f0;


    public static final int nav_back_press = 0x7f0200f1;


    public static final int nav_bar_arrow = 0x7f0200f2;


    public static final int nav_bar_button = 0x7f0200f3;


    public static final int nav_location = 0x7f0200f4;


    public static final int nav_refresh = 0x7f0200f5;


    public static final int nav_share = 0x7f0200f6;


    public static final int navbarbar = 0x7f0200f7;


    /**
     * navgation_bar_normal (0x00f8) and navigation_bj (0x00fb) are separate constants with
     * distinct values. Each name must be used exactly as spelled here.
     */
    public static final int navgation_bar_normal = 0x7f0200f8;


    public static final int navgation_bar_press = 0x7f0200f9;


    public static final int navgation_item_select = 0x7f0200fa;


    public static final int navigation_bj = 0x7f0200fb;


    public static final int navigation_item_normall = 0x7f0200fc;


    public static final int navigation_item_press = 0x7f0200fd;


    public static final int navigation_item_select = 0x7f0200fe;


    public static final int nicknameicon = 0x7f0200ff;


    public static final int nkf_buy_bg = 0x7f020100;


    public static final int nkf_pay_button = 0x7f020101;


    public static final int nkf_pay_button_select = 0x7f020102;


    public static final int nkf_pay_disablebutton = 0x7f020103;


    public static final int nkf_pay_press_button = 0x7f020104;


    public static final int none = 0x7f020105;


    public static final int oil_icon = 0x7f020106;


    public static final int option_slide = 0x7f020107;


    public static final int order_bg = 0x7f020108;


    public static final int ordericon = 0x7f020109;


    public static final int page_back = 0x7f02010a;


    public static final int park_icon_blue = 0x7f02010b;


    public static final int park_icon_pink = 0x7f02010c;


    public static final int park_icon_red = 0x7f02010d;


    public static final int park_search_bar_bg = 0x7f02010e;


    public static final int park_search_edittext = 0x7f02010f;


    public static final int park_sit_state_few = 0x7f020110;


    public static final int park_sit_state_no = 0x7f020111;


    public static final int park_sit_state_normal = 0x7f020112;


    public static final int parking_blue = 0x7f020113;


    public static final int parking_green = 0x7f020114;


    public static final int parking_red = 0x7f020115;


    public static final int pay_bg = 0x7f020116;


    public static final int photoshadow = 0x7f020117;


    public static final int ploint1 = 0x7f020118;


    public static final int ploint2 = 0x7f020119;


    public static final int ploint3 = 0x7f02011a;


    public static final int ploint_img1 = 0x7f02011b;


    public static final int ploint_img2 = 0x7f02011c;


    public static final int ploint_img3 = 0x7f02011d;


    public static final int ploint_img4 = 0x7f02011e;


    public static final int plugin_title_line = 0x7f02011f;


    public static final int pop_bg = 0x7f020120;


    public static final int post_addmore_bt = 0x7f020121;


    public static final int post_addmore_normal = 0x7f020122;


    public static final int post_addmore_press = 0x7f020123;


    public static final int post_audio_play = 0x7f020124;


    public static final int post_audio_play_bt = 0x7f020125;


    public static final int post_audio_start = 0x7f020126;


    public static final int post_audio_start_bt = 0x7f020127;


    public static final int post_audio_stop = 0x7f020128;


    public static final int post_audio_stop_bt = 0x7f020129;


    public static final int post_camera = 0x7f02012a;


    public static final int post_edittext = 0x7f02012b;


    public static final int post_location_bg = 0x7f02012c;


    public static final int post_location_no = 0x7f02012d;


    public static final int post_location_normal_bg = 0x7f02012e;


    public static final int post_location_press_bg = 0x7f02012f;


    public static final int post_location_y = 0x7f020130;


    public static final int post_qq_n = 0x7f020131;


    public static final int post_qq_y = 0x7f020132;


    public static final int post_switch_bg = 0x7f020133;


    public static final int post_switch_left = 0x7f020134;


    public static final int post_switch_right = 0x7f020135;


    public static final int post_weibo_n = 0x7f020136;


    public static final int post_weibo_y = 0x7f020137;


    public static final int press_bg = 0x7f020138;


    public static final int price_bubble = 0x7f020139;


    public static final int profilealbumicon = 0x7f02013a;


    public static final int promote_badge = 0x7f02013b;


    public static final int promote_bg = 0x7f02013c;


    public static final int pull_up = 0x7f02013d;


    public static final int pull_up_press = 0x7f02013e;


    public static final int pull_up_selector = 0x7f02013f;


    public static final int qq_bt = 0x7f020140;


    public static final int qqnormalbtn = 0x7f020141;


    public static final int qqpressbtn = 0x7f020142;


    public static final int radio = 0x7f020143;


    public static final int radiobutton_bg = 0x7f020144;


    public static final int rate_icon = 0x7f020145;


    public static final int ratemyappicon = 0x7f020146;


    public static final int ratingbar_big = 0x7f020147;


    public static final int ratingbar_small = 0x7f020148;


    public static final int red_time = 0x7f020149;


    public static final int redlight = 0x7f02014a;


    public static final int refresh_down = 0x7f02014b;


    public static final int refresh_up = 0x7f02014c;


    public static final int register_finish_press_button = 0x7f02014d;


    public static final int release_groud = 0x7f02014e;


    public static final int resendcodebtn = 0x7f02014f;


    public static final int retakebtn_tap = 0x7f020150;


    public static final int retakebtnnormal = 0x7f020151;


    /**
     * retakentnpress (0x0152) follows retakebtnnormal (0x0151) only because its seventh character
     * 'n' sorts after 'b'. Use the name exactly as written.
     */
    public static final int retakentnpress = 0x7f020152;


    public static final int right_arrow = 0x7f020153;


    public static final int roundnormal = 0x7f020154;


    public static final int roundpress = 0x7f020155;


    public static final int savebtn_tap = 0x7f020156;


    public static final int savebtnnormal = 0x7f020157;


    public static final int savebtnpress = 0x7f020158;


    public static final int search_bg_bar = 0x7f020159;


    public static final int search_cancel = 0x7f02015a;


    public static final int search_icon = 0x7f02015b;


    public static final int select_item = 0x7f02015c;


    public static final int send_btn_nor = 0x7f02015d;


    public static final int send_btn_pre = 0x7f02015e;


    public static final int service_all_bg = 0x7f02015f;


    public static final int setting_app_download_btn_nor = 0x7f020160;


    public static final int setting_app_download_btn_pre = 0x7f020161;


    public static final int setting_camera = 0x7f020162;


    public static final int setting_camera_dw = 0x7f020163;


    public static final int setting_camera_nm = 0x7f020164;


    public static final int setting_conacts_icon = 0x7f020165;


    public static final int setting_default_icon = 0x7f020166;


    public static final int setting_download_bt = 0x7f020167;


    public static final int setting_go = 0x7f020168;


    public static final int setting_normal_tap = 0x7f020169;


    public static final int setting_normal_tap_dw = 0x7f02016a;


    public static final int setting_order = 0x7f02016b;


    public static final int setting_plugin = 0x7f02016c;


    public static final int setting_press_tap_nm = 0x7f02016d;


    public static final int setting_qq_icon = 0x7f02016e;


    public static final int setting_weibo_icon = 0x7f02016f;


    public static final int share_btn = 0x7f020170;


    public static final int share_btn_normal = 0x7f020171;


    public static final int share_btn_press = 0x7f020172;


    public static final int share_kongjian = 0x7f020173;


    public static final int share_mail_normal = 0x7f020174;


    public static final int share_mail_press = 0x7f020175;


    public static final int share_mail_select = 0x7f020176;


    public static final int share_msg_normal = 0x7f020177;


    public static final int share_msg_press = 0x7f020178;


    public static final int share_msg_select = 0x7f020179;


    public static final int share_other_normal = 0x7f02017a;


    public static final int share_other_press = 0x7f02017b;


    public static final int share_other_select = 0x7f02017c;


    public static final int share_sina = 0x7f02017d;


    public static final int share_weixin = 0x7f02017e;


    public static final int shixian = 0x7f02017f;


    public static final int small_slide_arrow = 0x7f020180;


    public static final int soft_introduce_line = 0x7f020181;


    public static final int star_big_hight = 0x7f020182;


    public static final int star_big_normal = 0x7f020183;


    public static final int star_icon = 0x7f020184;


    public static final int start_hightlight = 0x7f020185;


    public static final int start_normal = 0x7f020186;


    public static final int startup = 0x7f020187;


    public static final int switch_off = 0x7f020188;


    public static final int switch_on = 0x7f020189;


    public static final int switchbg = 0x7f02018a;


    public static final int tabbarbg = 0x7f02018b;


    public static final int takepic_btn = 0x7f02018c;


    public static final int takepicnormal = 0x7f02018d;


    public static final int takepicpress = 0x7f02018e;


    public static final int tele_icon = 0x7f02018f;


    public static final int text_commntbg = 0x7f020190;


    public static final int texticon_blue = 0x7f020191;


    public static final int texticon_gray = 0x7f020192;


    public static final int tilebg = 0x7f020193;


    public static final int timeroadbg = 0x7f020194;


    public static final int tip = 0x7f020195;


    public static final int title_bottom_line = 0x7f020196;


    public static final int title_logo = 0x7f020197;


    public static final int title_round_bg = 0x7f020198;


    public static final int top_tap_normal = 0x7f020199;


    public static final int top_tap_normal_dw = 0x7f02019a;


    public static final int top_tap_press_nm = 0x7f02019b;


    public static final int tttttt = 0x7f02019c;


    public static final int tuijianchexing = 0x7f02019d;


    /**
     * These three entries take consecutive values 0x019e to 0x01a0 between tuijianchexing and
     * uncheckedbox. Their shared prefix has no effect on their numbering beyond sorting.
     */
    public static final int umeng_common_gradient_green = 0x7f02019e;


    public static final int umeng_common_gradient_orange = 0x7f02019f;


    public static final int umeng_common_gradient_red = 0x7f0201a0;


    public static final int uncheckedbox = 0x7f0201a1;


    public static final int uninstall_btn = 0x7f0201a2;


    public static final int uninstall_btn_normal = 0x7f0201a3;


    public static final int uninstall_btn_press = 0x7f0201a4;


    public static final int union_pay_button = 0x7f0201a5;


    public static final int up_arrow = 0x7f0201a6;


    public static final int uparrowbg = 0x7f0201a7;


    public static final int upgradeicon = 0x7f0201a8;


    public static final int upload_normal = 0x7f0201a9;


    public static final int upload_press = 0x7f0201aa;


    public static final int view_map = 0x7f0201ab;


    public static final int view_map_press = 0x7f0201ac;


    public static final int view_map_selector = 0x7f0201ad;


    public static final int vip = 0x7f0201ae;


    public static final int voice_play = 0x7f0201af;


    public static final int weibo_bt = 0x7f0201b0;


    public static final int weibonormalbtn = 0x7f0201b1;


    public static final int weibopressbtn = 0x7f0201b2;


    public static final int weizhangdaibanicon = 0x7f0201b3;


    public static final int wybutton_normal = 0x7f0201b4;


    public static final int wybutton_press = 0x7f0201b5;


    public static final int wybutton_select = 0x7f0201b6;


    public static final int xia_la_bg = 0x7f0201b7;


    public static final int xiala_line = 0x7f0201b8;


    public static final int xuxian = 0x7f0201b9;


    public static final int yellow_time = 0x7f0201ba;


    public static final int yinlian_btn_nor = 0x7f0201bb;


    public static final int yinlian_btn_pre = 0x7f0201bc;


    /**
     * Last declaration and last entry of the contiguous run at 0x01bd. Any name added after it in
     * sort order would shift the numbering relative to default_color_bg, which already holds
     * 0x01be.
     */
    public static final int yinlian_selector = 0x7f0201bd;
}
