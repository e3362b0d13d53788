package car.server.active;

public final class R {
    /**
     * Holds a single compile-time constant; classes that use it keep the number itself, so changing
     * the value here only takes effect after they are recompiled.
     */
    public static final class amerce_service_id {
        /**
         * Constructing this class carries no state.
         */
        public amerce_service_id() {
        }

        public static final int msg = 2131558400;
    }

    /**
     * Fields are listed by name, and here their values also rise in that order, from 2130968576 to
     * 2130968581.
     */
    public static final class anim {
        /**
         * Instances hold nothing; every member is static.
         */
        public anim() {
        }

        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int push_left_in = 2130968578;
        public static final int push_left_out = 2130968579;
        public static final int push_right_in = 2130968580;
        public static final int push_right_out = 2130968581;
    }

    /**
     * Values run opposite to name order: navgation_title_list has the lowest, 2131099648, and car_type
     * the highest, 2131099650.
     */
    public static final class array {
        /**
         * Instances hold nothing; every member is static.
         */
        public array() {
        }

        public static final int car_type = 2131099650;
        public static final int more_title_list = 2131099649;
        public static final int navgation_title_list = 2131099648;
    }

    /**
     * Fields are ordered by name, not value, so item_TextSize holds the highest number, 2130771970,
     * despite coming first.
     */
    public static final class attr {
        /**
         * Instances hold nothing; every member is static.
         */
        public attr() {
        }

        /**
         * 设置字体大小
         * 
         * */
        public static final int item_TextSize = 2130771970;
        /**
         * <<<<<<<<<<<<<自定义变色>>>>>>>>>>>>>>
         * 
         * 改变选择的颜色
         * 
         * */
        public static final int selected_Item_TextColor = 2130771968;
        /**
         * 默认颜色
         * */
        public static final int unSelected_Item_TextColor = 2130771969;
    }

    /**
     * The 71 constants fill 2131165184 through 2131165254 exactly, with no gap and no repeated value.
     * They are listed by name in character order, capitals before lower case, not by value, so a new
     * name's position says nothing about its number. Each is a compile-time constant copied into
     * calling code, so a changed value here reaches callers only when they are recompiled too.
     */
    public static final class color {
        /**
         * Instances hold nothing; every member is static.
         */
        public color() {
        }

        /**
         * First by name but not by value; mainbackgroudcolor holds the lowest, 2131165184.
         */
        public static final int AppBackgroundColor = 2131165191;
        public static final int BgColor = 2131165197;
        public static final int HighTextColor = 2131165186;
        public static final int TextColorBlack = 2131165192;
        public static final int TextColorBlue = 2131165194;
        public static final int TextColorGray = 2131165195;
        public static final int TextColorRed = 2131165196;
        public static final int TextColorWhite = 2131165193;
        public static final int about_version = 2131165235;
        public static final int commentsoft_subtitle = 2131165236;
        public static final int detail_comment_bg = 2131165215;
        public static final int detail_level = 2131165214;
        public static final int detail_more_comment = 2131165216;
        public static final int detail_name = 2131165213;
        public static final int dialog_title_blue = 2131165247;
        public static final int fashionBgColor = 2131165199;
        public static final int fashionBorder_color = 2131165203;
        public static final int fashionBtcolor = 2131165200;
        public static final int fashionBtcolor_line = 2131165202;
        public static final int fashionBtcolor_select = 2131165201;
        public static final int gold = 2131165244;
        public static final int grayColor = 2131165189;
        public static final int homepage_red = 2131165205;
        public static final int homepage_time_color = 2131165204;
        public static final int identification_bottom_text = 2131165223;
        public static final int identification_key_text = 2131165222;
        public static final int identification_setting = 2131165221;
        public static final int identification_text = 2131165220;
        public static final int imagefilter_text = 2131165233;
        public static final int introduce_color = 2131165242;
        public static final int introduce_content = 2131165240;
        public static final int introduce_title = 2131165239;
        public static final int linecolor = 2131165185;
        public static final int login_button = 2131165219;
        public static final int login_edittext = 2131165218;
        public static final int mainbackgroudcolor = 2131165184;
        public static final int map_price_text = 2131165234;
        public static final int myaccount_text = 2131165241;
        public static final int mypase_comment = 2131165209;
        public static final int mypase_text_address = 2131165207;
        public static final int mypase_text_color = 2131165206;
        public static final int mypase_text_time = 2131165208;
        public static final int nomarl_title_text = 2131165190;
        public static final int or = 2131165254;
        public static final int order_detail_go_rate = 2131165252;
        public static final int order_detail_name = 2131165251;
        public static final int pay_success_info = 2131165248;
        public static final int pay_success_state = 2131165249;
        public static final int pay_two_way = 2131165253;
        public static final int plate_select_text = 2131165232;
        public static final int plugin_title = 2131165237;
        public static final int post_addpic = 2131165229;
        public static final int post_choose_n = 2131165230;
        public static final int post_choose_y = 2131165231;
        public static final int post_edit = 2131165225;
        public static final int post_play_time = 2131165227;
        public static final int post_rerecord = 2131165228;
        public static final int post_to_weibo_qq = 2131165226;
        public static final int section_title_color = 2131165187;
        public static final int select_able_color = 2131165198;
        public static final int service_rate_info = 2131165250;
        public static final int setting_line = 2131165212;
        public static final int setting_text = 2131165211;
        public static final int setting_title_text = 2131165210;
        public static final int text_num_gray = 2131165246;
        public static final int transparent = 2131165245;
        public static final int twitter_name = 2131165217;
        public static final int uninstall_subtitle = 2131165238;
        public static final int user_complete_text = 2131165224;
        public static final int vehicle_rec_name = 2131165243;
        public static final int whiteAlph = 2131165188;
    }

    /**
     * The eight values cover 2131230720 through 2131230727 with no gap or repeat, but the order
     * follows the names, not the numbers.
     */
    public static final class dimen {
        /**
         * Instances hold nothing; every member is static.
         */
        public dimen() {
        }

        public static final int dialog_bottom_margin = 2131230723;
        public static final int dialog_btn_close_right_margin = 2131230724;
        public static final int dialog_btn_close_top_margin = 2131230725;
        public static final int dialog_left_margin = 2131230720;
        public static final int dialog_right_margin = 2131230722;
        public static final int dialog_title_height = 2131230727;
        public static final int dialog_title_logo_left_margin = 2131230726;
        public static final int dialog_top_margin = 2131230721;
    }

    /**
     * Layout identifiers passed to setContentView, for example about in WyAboutNew, active_layout in
     * WyActiveActivity, newcaruser in WyAddNewCarInfo and sina_wb_share in ShareActivity. The values
     * form one unbroken run in name order, from about = 2130903040 to wymap = 2130903171. That is
     * 2130903171 - 2130903040 + 1 = 132 entries, one per field. Adding or removing a layout shifts
     * every value after it, so refer to layouts by name and never by number. No two fields share a
     * value.
     */
    public static final class layout {
        /**
         * Lowest value of the run; each following name is exactly one higher.
         */
        public static final int about = 2130903040;
        public static final int active_layout = 2130903041;
        public static final int amerce_homepage = 2130903042;
        public static final int amerce_homepage_item = 2130903043;
        public static final int amerce_kf_order_list = 2130903044;
        public static final int amerce_kf_server_detail = 2130903045;
        public static final int amerce_nkf_order_list = 2130903046;
        public static final int amerce_order_item = 2130903047;
        public static final int amerce_order_item_error = 2130903048;
        public static final int amerce_order_item_head = 2130903049;
        public static final int amerce_order_list = 2130903050;
        public static final int amerce_platform = 2130903051;
        public static final int amerce_platform_item = 2130903052;
        public static final int amerce_service_msg = 2130903053;
        public static final int area_item = 2130903054;
        public static final int area_select_view = 2130903055;
        public static final int car_id_demo = 2130903056;
        public static final int car_info_layout = 2130903057;
        public static final int carbrand_select = 2130903058;
        public static final int carbrand_select_item = 2130903059;
        public static final int carmodel_select = 2130903060;
        public static final int carmodel_select_item = 2130903061;
        public static final int carseries_select = 2130903062;
        public static final int carseries_select_item = 2130903063;
        public static final int choose_city = 2130903064;
        public static final int choose_city_childitem = 2130903065;
        public static final int choose_city_parentitem = 2130903066;
        public static final int commentsoft = 2130903067;
        public static final int commentsoft_item = 2130903068;
        public static final int complete_user = 2130903069;
        public static final int complete_user_end = 2130903070;
        public static final int container = 2130903071;
        public static final int create_order_layout = 2130903072;
        public static final int detail_voice = 2130903073;
        public static final int fashion_life = 2130903074;
        public static final int fashion_life_item = 2130903075;
        public static final int feedback = 2130903076;
        public static final int findfriends = 2130903077;
        public static final int footer_view_more = 2130903078;
        public static final int gallery_item = 2130903079;
        public static final int head = 2130903080;
        public static final int homepage_item = 2130903081;
        public static final int homepage_list = 2130903082;
        public static final int hot_news_grid = 2130903083;
        public static final int hot_news_grid_item = 2130903084;
        public static final int hot_news_item = 2130903085;
        public static final int hot_owner_list = 2130903086;
        public static final int hot_recommend_list = 2130903087;
        public static final int hot_recommend_list_item = 2130903088;
        public static final int identification = 2130903089;
        public static final int image_alert = 2130903090;
        public static final int image_filter = 2130903091;
        public static final int image_viewer = 2130903092;
        public static final int imagefilter = 2130903093;
        public static final int info_more = 2130903094;
        public static final int kf_server_list_item = 2130903095;
        public static final int liker_list = 2130903096;
        public static final int liker_list_item = 2130903097;
        public static final int loading_cell = 2130903098;
        public static final int login = 2130903099;
        public static final int main_page = 2130903100;
        public static final int map_popup_layout = 2130903101;
        public static final int map_popup_view = 2130903102;
        public static final int menubar = 2130903103;
        public static final int modify_userinfo = 2130903104;
        public static final int more_item = 2130903105;
        public static final int my_all_order_list = 2130903106;
        public static final int my_all_order_list_item = 2130903107;
        public static final int myaccount = 2130903108;
        public static final int mycarmodel = 2130903109;
        public static final int mycarmodel_item = 2130903110;
        public static final int myorder_list_item = 2130903111;
        public static final int myorder_list_view = 2130903112;
        public static final int mypage = 2130903113;
        public static final int mypage_list_item = 2130903114;
        public static final int newcaruser = 2130903115;
        public static final int newest_upload_list = 2130903116;
        public static final int old_loading_layout = 2130903117;
        public static final int order_detail = 2130903118;
        public static final int park = 2130903119;
        public static final int park_share_view = 2130903120;
        public static final int pay_success = 2130903121;
        public static final int plate_select = 2130903122;
        public static final int plate_select_item = 2130903123;
        public static final int ploint = 2130903124;
        public static final int ploint_item = 2130903125;
        public static final int plugin_list = 2130903126;
        public static final int plugin_list_item = 2130903127;
        public static final int popular_owner_grid = 2130903128;
        public static final int popular_owner_grid_item = 2130903129;
        public static final int popular_owner_item = 2130903130;
        public static final int popview = 2130903131;
        public static final int post = 2130903132;
        public static final int product_list = 2130903133;
        public static final int product_list_item = 2130903134;
        public static final int refresh_list_header = 2130903135;
        public static final int service_info_detail = 2130903136;
        public static final int service_info_detail_text = 2130903137;
        public static final int service_info_rate_item = 2130903138;
        public static final int service_rate = 2130903139;
        public static final int service_shop_detail = 2130903140;
        public static final int service_shop_list = 2130903141;
        public static final int service_shop_list_item = 2130903142;
        public static final int service_shop_service_item = 2130903143;
        public static final int setting = 2130903144;
        public static final int share_mblog_view = 2130903145;
        public static final int share_pop = 2130903146;
        public static final int sharefriend = 2130903147;
        public static final int shop_desc = 2130903148;
        public static final int shop_detail = 2130903149;
        public static final int shop_detail_product_item = 2130903150;
        public static final int sina_wb_item = 2130903151;
        public static final int sina_wb_share = 2130903152;
        public static final int software_introduce = 2130903153;
        public static final int tel_identify = 2130903154;
        public static final int tweet_detail_header = 2130903155;
        public static final int twitter_list = 2130903156;
        public static final int twitter_list_item = 2130903157;
        /**
         * Lowercase names only: the number is just the next value in the run and is unrelated to the
         * prefix in the name.
         */
        public static final int umeng_common_download_notification = 2130903158;
        public static final int uninstall_plugin = 2130903159;
        public static final int update = 2130903160;
        public static final int user_address = 2130903161;
        public static final int user_detail = 2130903162;
        /**
         * The names jump from item3 to item5, but the values stay consecutive (2130903165 to
         * 2130903166), so a missing name leaves no gap in the numbers.
         */
        public static final int user_detail_item1 = 2130903163;
        public static final int user_detail_item2 = 2130903164;
        public static final int user_detail_item3 = 2130903165;
        public static final int user_detail_item5 = 2130903166;
        public static final int user_detail_item6 = 2130903167;
        public static final int vehicle_recommend = 2130903168;
        public static final int welcome = 2130903169;
        public static final int wy_button_item = 2130903170;
        /**
         * Highest value of the run; a new layout sorted after wymap would take 2130903172.
         */
        public static final int wymap = 2130903171;
    }

    /**
     * The only menu identifier here, in its own value range.
     */
    public static final class menu {
        public static final int car_server_menu = 2131361792;
    }

    /**
     * String identifiers. The 101 values run without gaps from 2131034112 (amaerce_chick_title) to
     * 2131034212 (UMDialog_InstallAPK). Fields are listed by name, but the values follow a different
     * order. So neighbouring fields are not neighbouring numbers, and no value can be inferred from
     * its position in this list. Always refer to strings by name.
     */
    public static final class string {
        /**
         * Cancel (2131034149) and cancel (2131034158) are separate entries because names are
         * case-sensitive. ShareActivity's dialogs use the lowercase one.
         */
        public static final int Cancel = 2131034149;
        public static final int Ensure = 2131034148;
        /**
         * The UM-prefixed names and the umeng_common names further down form two separate groups, each
         * with its own block of values.
         */
        public static final int UMAppUpdate = 2131034209;
        public static final int UMBreak_Network = 2131034202;
        public static final int UMDialog_InstallAPK = 2131034212;
        public static final int UMGprsCondition = 2131034207;
        public static final int UMNewVersion = 2131034204;
        public static final int UMNotNow = 2131034210;
        public static final int UMTargetSize = 2131034206;
        public static final int UMToast_IsUpdating = 2131034211;
        public static final int UMUpdateNow = 2131034208;
        public static final int UMUpdateSize = 2131034205;
        public static final int UMUpdateTitle = 2131034203;
        public static final int add_new_car_title = 2131034123;
        public static final int advice_txt = 2131034151;
        public static final int amaerce_car_card_id = 2131034118;
        public static final int amaerce_car_type = 2131034117;
        public static final int amaerce_chick_title = 2131034112;
        public static final int amaerce_pay = 2131034113;
        public static final int amaerce_place = 2131034114;
        public static final int amerce_car_fdj_id = 2131034116;
        public static final int amerce_car_id = 2131034115;
        public static final int amerce_kf_title = 2131034125;
        public static final int amerce_nkf_title = 2131034124;
        public static final int amerce_title = 2131034122;
        public static final int app_name = 2131034119;
        /**
         * attention, delete_all, del_pic, ok and cancel make up ShareActivity's two confirmation
         * dialogs. Renaming any of them breaks those dialogs.
         */
        public static final int attention = 2131034155;
        public static final int avance_money = 2131034180;
        public static final int bodyHint = 2131034140;
        public static final int cancel = 2131034158;
        public static final int car_card_title = 2131034152;
        public static final int charsetHint = 2131034143;
        public static final int check_sign_failed = 2131034150;
        public static final int close = 2131034161;
        public static final int confirm_install = 2131034146;
        public static final int confirm_install_hint = 2131034145;
        public static final int del_pic = 2131034166;
        public static final int delete_all = 2131034156;
        public static final int dingdantongzhi = 2131034192;
        public static final int feedback_content = 2131034147;
        public static final int finish = 2131034121;
        public static final int go_to_rate = 2131034189;
        public static final int hello = 2131034159;
        public static final int help_tip = 2131034187;
        public static final int login_share = 2131034193;
        public static final int money = 2131034179;
        public static final int my_order_cat_all = 2131034129;
        public static final int my_order_state_finish = 2131034132;
        public static final int my_order_state_nopay = 2131034131;
        public static final int my_order_state_payed = 2131034130;
        public static final int my_order_title = 2131034128;
        public static final int network_connection_error = 2131034127;
        public static final int network_error = 2131034126;
        public static final int notify_urlHint = 2131034142;
        public static final int ok = 2131034157;
        public static final int order_detail = 2131034177;
        public static final int order_num = 2131034185;
        public static final int order_time = 2131034184;
        public static final int out_trade_noHint = 2131034138;
        public static final int overall_rate = 2131034172;
        public static final int partnerHint = 2131034136;
        public static final int pay_state = 2131034181;
        public static final int pay_success = 2131034167;
        public static final int pay_success_info = 2131034168;
        public static final int pay_success_state = 2131034169;
        public static final int pay_two_way = 2131034190;
        public static final int pay_way = 2131034183;
        public static final int please_login = 2131034163;
        public static final int rate_edit_hint = 2131034175;
        public static final int remind_rate = 2131034188;
        public static final int remote_call_failed = 2131034135;
        public static final int returnstring = 2131034120;
        public static final int sellerHint = 2131034137;
        public static final int send = 2131034160;
        public static final int send_failed = 2131034165;
        public static final int send_sucess = 2131034164;
        public static final int service_attitude = 2131034174;
        public static final int service_name = 2131034178;
        public static final int service_proof = 2131034186;
        public static final int service_quality = 2131034173;
        public static final int service_rate = 2131034170;
        public static final int service_rate_info = 2131034176;
        public static final int service_rate_publish = 2131034171;
        public static final int share_dialog_title = 2131034162;
        public static final int share_email_clent = 2131034153;
        public static final int share_other_title = 2131034154;
        public static final int sharefriend_context = 2131034133;
        public static final int sharefriend_title = 2131034134;
        public static final int shop_name = 2131034182;
        public static final int signTypeHint = 2131034144;
        public static final int soft_intro = 2131034191;
        public static final int subjectHint = 2131034139;
        public static final int total_feeHint = 2131034141;
        public static final int umeng_common_action_cancel = 2131034198;
        public static final int umeng_common_action_continue = 2131034197;
        public static final int umeng_common_action_info_exist = 2131034194;
        public static final int umeng_common_action_pause = 2131034196;
        public static final int umeng_common_download_failed = 2131034201;
        public static final int umeng_common_download_notification_prefix = 2131034199;
        public static final int umeng_common_info_interrupt = 2131034195;
        public static final int umeng_common_network_break_alert = 2131034200;
    }

    /**
     * Style identifiers. The 28 values run from 2131296256 to 2131296283, ordered by definition, not
     * by name. A dot in a style name appears here as an underscore, as with Theme_NoBackground.
     */
    public static final class style {
        public static final int AlipayBGCanvas320x480 = 2131296259;
        public static final int AlipayDealQueryContentText320x480 = 2131296266;
        public static final int AlipayEditText320x480 = 2131296274;
        public static final int AlipayInfoText320x480 = 2131296278;
        public static final int AlipayInputCanvas320x480 = 2131296260;
        public static final int AlipayInputContentText320x480 = 2131296265;
        public static final int AlipayInputEditText320x480 = 2131296272;
        public static final int AlipayInputLongNameText320x480 = 2131296263;
        public static final int AlipayListInfoCenterText320x480 = 2131296269;
        public static final int AlipayListInfoLineText320x480 = 2131296270;
        public static final int AlipayListInfoMoneyText320x480 = 2131296268;
        public static final int AlipayLoginPasswordInputEditText320x480 = 2131296273;
        public static final int AlipayMoneyInputEditText320x480 = 2131296275;
        public static final int AlipayMoneyUnit320x480 = 2131296271;
        public static final int AlipayNormalButtonStyle320x480 = 2131296276;
        public static final int AlipayNormalText320x480 = 2131296267;
        public static final int AlipayRadioButtonStyle320x480 = 2131296277;
        public static final int AppTheme = 2131296258;
        public static final int BigRatingBar = 2131296281;
        public static final int ContentOverlay = 2131296280;
        public static final int InfoText320x480 = 2131296262;
        public static final int InputLongNameBeforeEditText320x480 = 2131296264;
        public static final int InputLongNameTextBeforeEdit320x480 = 2131296261;
        public static final int SmallRatingBar = 2131296282;
        public static final int Theme_NoBackground = 2131296256;
        public static final int Theme_NoBackgroundAndTitle = 2131296257;
        public static final int dialog_style = 2131296283;
        public static final int wy_user_address_check = 2131296279;
    }

    public static final class styleable {
        public static final int TabView_item_TextSize = 2;
        public static final int TabView_selected_Item_TextColor = 0;
        public static final int TabView_unSelected_Item_TextColor = 1;
        /**
         * The TabView_* constants above are positions in this array (0, 1, 2). Reorder the array and
         * the constants together.
         */
        public static final int[] TabView = {2130771968, 2130771969, 2130771970};
    }

    /**
     * Three consecutive view identifiers; refer to them only by name.
     */
    public static final class update_id {
        public static final int ivLogo = 2131492864;
        public static final int pbDownload = 2131492865;
        public static final int tvProcess = 2131492866;
    }
}
