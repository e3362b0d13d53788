package car.server.active;

/**
 * Layout identifiers passed to setContentView, for example about in WyAboutNew, active_layout in
 * WyActiveActivity, newcaruser in WyAddNewCarInfo and sina_wb_share in ShareActivity. The values
 * form one unbroken run in name order, from about = 2130903040 to wymap = 2130903171. That is
 * 2130903171 - 2130903040 + 1 = 132 entries, one per field. Adding or removing a layout shifts
 * every value after it, so refer to layouts by name and never by number. No two fields share a
 * value.
 */
public final class R$layout {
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
