package car.server.active;

/**
 * String identifiers. The 101 values run without gaps from 2131034112 (amaerce_chick_title) to
 * 2131034212 (UMDialog_InstallAPK). Fields are listed by name, but the values follow a different
 * order. So neighbouring fields are not neighbouring numbers, and no value can be inferred from
 * its position in this list. Always refer to strings by name.
 */
public final class R$string {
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
