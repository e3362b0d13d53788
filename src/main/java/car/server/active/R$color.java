package car.server.active;

/**
 * The 71 constants fill 2131165184 through 2131165254 exactly, with no gap and no repeated value.
 * They are listed by name in character order, capitals before lower case, not by value, so a new
 * name's position says nothing about its number. Each is a compile-time constant copied into
 * calling code, so a changed value here reaches callers only when they are recompiled too.
 */
public final class R$color {
    /**
     * Instances hold nothing; every member is static.
     */
    public R$color() {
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
