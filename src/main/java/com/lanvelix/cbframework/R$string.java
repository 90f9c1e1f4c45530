/*
 * Assigns 167 string names int IDs that fill 2131296256 (app_name) to 2131296422
 * (cyberpay_notice_msg_new_pwd_is_empty), each value used once. Fields are listed roughly by name,
 * so value order and listing order disagree almost everywhere, and fields that are neighbours in
 * one order seldom sit together in the other. Names are identifiers that must match character for
 * character; look-alikes such as cyberpay_common_ok and cyberpay_comm_ok are separate fields with
 * separate values. All are compile-time constants copied into the classes that read them.
 */
package com.lanvelix.cbframework;

public final class R$string {
    /**
     * Lowest value in the class, 2131296256; cyberpay_common_setting (2131296257) and
     * cyberpay_common_delete (2131296258) follow it.
     */
    public static final int app_name = 2131296256;
    public static final int cyberpay_agree_register = 2131296415;
    public static final int cyberpay_as_change_email_label = 2131296397;
    public static final int cyberpay_as_change_nickname_label = 2131296394;
    public static final int cyberpay_bankmanager_list_no_data = 2131296408;
    public static final int cyberpay_bm_change_common_mobile = 2131296399;
    public static final int cyberpay_bm_used_bank_title = 2131296351;
    public static final int cyberpay_chech_code_not_right = 2131296384;
    public static final int cyberpay_checkcode_is_null = 2131296373;
    public static final int cyberpay_citic_login_success_dialog = 2131296378;
    public static final int cyberpay_citic_not_username = 2131296349;
    /**
     * cyberpay_common_cancel is 2131296269 and cyberpay_common_ok is 2131296270, adjacent in value
     * though listed apart.
     */
    public static final int cyberpay_common_cancel = 2131296269;
    public static final int cyberpay_common_delete = 2131296258;
    public static final int cyberpay_common_get_vercode = 2131296276;
    public static final int cyberpay_common_header_edit = 2131296273;
    public static final int cyberpay_common_logout = 2131296272;
    public static final int cyberpay_common_next = 2131296282;
    /**
     * cyberpay_comm_ok below holds 2131296320, fifty higher, so writing one name in place of the
     * other passes a different entry.
     */
    public static final int cyberpay_common_ok = 2131296270;
    public static final int cyberpay_common_setting = 2131296257;
    public static final int cyberpay_common_update = 2131296277;
    /**
     * The variants sit far from their bases: _hint2 is 2131296362 against _hint's 2131296275, and
     * _label_email is 2131296391 against _label's 2131296274, so a suffix does not imply a
     * neighbouring value.
     */
    public static final int cyberpay_common_vercode_hint = 2131296275;
    public static final int cyberpay_common_vercode_hint2 = 2131296362;
    public static final int cyberpay_common_vercode_label = 2131296274;
    public static final int cyberpay_common_vercode_label_email = 2131296391;
    public static final int cyberpay_comm_ok = 2131296320;
    public static final int cyberpay_confirm_new_password = 2131296403;
    public static final int cyberpay_confirmphonenumber = 2131296350;
    /**
     * cyberpay_creditcard_month (2131296311) and cyberpay_creditcard_year (2131296312) are
     * adjacent.
     */
    public static final int cyberpay_creditcard_month = 2131296311;
    public static final int cyberpay_creditcard_year = 2131296312;
    public static final int cyberpay_err_msg_scan_qrcode_error = 2131296356;
    /**
     * The three cardno entries descend as listed: 2131296369, 2131296368, 2131296367.
     */
    public static final int cyberpay_error_input_cardno = 2131296369;
    public static final int cyberpay_error_input_cardno_count_error = 2131296368;
    public static final int cyberpay_error_input_cardno_error = 2131296367;
    public static final int cyberpay_findpassword = 2131296346;
    public static final int cyberpay_findpassword_sms_code_code = 2131296404;
    /**
     * Four names containing agree hold unrelated values: cyberpay_iagree 2131296260,
     * cyberpay_tv_registar_agree 2131296392, cyberpay_agree_register 2131296415 and
     * cyberpay_please_agree_user_agreement 2131296416.
     */
    public static final int cyberpay_iagree = 2131296260;
    public static final int cyberpay_input_card_number_error = 2131296419;
    public static final int cyberpay_input_picture_number_error = 2131296414;
    public static final int cyberpay_input_pwd = 2131296285;
    public static final int cyberpay_input_right_username = 2131296345;
    public static final int cyberpay_input_vercode = 2131296281;
    public static final int cyberpay_isNull_username_or_pwd = 2131296344;
    public static final int cyberpay_login_login = 2131296288;
    public static final int cyberpay_login_pwd_format_dialog = 2131296421;
    public static final int cyberpay_login_way = 2131296294;
    public static final int cyberpay_msg_keepline_time_out = 2131296266;
    public static final int cyberpay_mycyber_trade_detail = 2131296395;
    public static final int cyberpay_new_password = 2131296401;
    /**
     * The cyberpay_notice_msg_ fields are scattered, from cyberpay_notice_msg_no_email at
     * 2131296261 to cyberpay_notice_msg_new_pwd_is_empty at 2131296422, the highest value here.
     */
    public static final int cyberpay_notice_msg_email_is_empty = 2131296390;
    public static final int cyberpay_notice_msg_mobile_is_empty = 2131296411;
    public static final int cyberpay_notice_msg_new_pwd_is_empty = 2131296422;
    /**
     * cyberpay_notice_msg_pwd_error (2131296412), this field (2131296413) and
     * cyberpay_input_picture_number_error (2131296414) are consecutive.
     */
    public static final int cyberpay_notice_msg_new_pwd_no_equale = 2131296413;
    public static final int cyberpay_notice_msg_nickName_not_all_number = 2131296376;
    public static final int cyberpay_notice_msg_nickName_not_verified = 2131296375;
    public static final int cyberpay_notice_msg_no_email = 2131296261;
    public static final int cyberpay_notice_msg_no_mobile = 2131296418;
    public static final int cyberpay_notice_msg_not_username = 2131296420;
    public static final int cyberpay_notice_msg_pwd_error = 2131296412;
    public static final int cyberpay_notice_msg_vercode_not_get = 2131296417;
    public static final int cyberpay_obtain_auth_infomation = 2131296405;
    public static final int cyberpay_obtain_picture_chechCode = 2131296347;
    public static final int cyberpay_pay_cards_openbank = 2131296339;
    public static final int cyberpay_pay_commomcards_over = 2131296365;
    public static final int cyberpay_pay_commomcards_overmoney = 2131296370;
    public static final int cyberpay_pay_common_add_cards = 2131296306;
    /**
     * These two and cyberpay_pay_common_card_getsms_time form the three-value run 2131296263 to
     * 2131296265, with the lowest listed last.
     */
    public static final int cyberpay_pay_common_agree_smallpay = 2131296264;
    public static final int cyberpay_pay_common_agree_smallpay_class = 2131296265;
    public static final int cyberpay_pay_common_card_getsms_time = 2131296263;
    public static final int cyberpay_pay_common_card_open_smallpay = 2131296318;
    public static final int cyberpay_pay_common_card_smallpay_pay_cancel = 2131296309;
    /**
     * cyberpay_pay_common_card_smallpay_pay_ok (2131296307), cyberpay_pay_common_smallpay_warm
     * (2131296308) and cyberpay_pay_common_card_smallpay_pay_cancel (2131296309) are consecutive,
     * while cyberpay_pay_smallpay_content is far off at 2131296396.
     */
    public static final int cyberpay_pay_common_card_smallpay_pay_ok = 2131296307;
    public static final int cyberpay_pay_common_card_smallpay_submit = 2131296314;
    /**
     * cyberpay_pay_common_citiccreditcard (2131296291) is four below cyberpay_pay_common_citiccard
     * (2131296295), with the two login bank names and cyberpay_login_way between them.
     */
    public static final int cyberpay_pay_common_citiccard = 2131296295;
    public static final int cyberpay_pay_common_citiccreditcard = 2131296291;
    /**
     * The cvn and expdate entries run cvn_hint 2131296297, cvn_title 2131296298, expdate
     * 2131296299, while creditcard_valid stands at 2131296313.
     */
    public static final int cyberpay_pay_common_creditcard_cvn_hint = 2131296297;
    public static final int cyberpay_pay_common_creditcard_expdate = 2131296299;
    public static final int cyberpay_pay_common_creditcard_valid = 2131296313;
    public static final int cyberpay_pay_common_cvn_title = 2131296298;
    public static final int cyberpay_pay_common_hint_phonenumber = 2131296364;
    public static final int cyberpay_pay_common_limitmoney = 2131296301;
    public static final int cyberpay_pay_common_password = 2131296296;
    public static final int cyberpay_pay_common_password_label = 2131296303;
    public static final int cyberpay_pay_common_payend_back_resource = 2131296361;
    public static final int cyberpay_pay_common_payend_success = 2131296327;
    public static final int cyberpay_pay_common_paysubmit = 2131296363;
    public static final int cyberpay_pay_common_phonenumber = 2131296280;
    public static final int cyberpay_pay_common_smallpay_warm = 2131296308;
    public static final int cyberpay_pay_common_supportbanks = 2131296304;
    public static final int cyberpay_pay_common_useotherbank = 2131296337;
    public static final int cyberpay_pay_commoncards_cardpay = 2131296366;
    /**
     * cyberpay_pay_error_mobilenull (2131296409) is one below this field (2131296410), and
     * cyberpay_notice_msg_mobile_is_empty follows at 2131296411.
     */
    public static final int cyberpay_pay_error_mobilefalse = 2131296410;
    public static final int cyberpay_pay_error_mobilenull = 2131296409;
    public static final int cyberpay_pay_limitmoney_setting = 2131296358;
    public static final int cyberpay_pay_limitquery_cardmoney_citichave = 2131296393;
    public static final int cyberpay_pay_limitquery_cardmoney_dialog = 2131296357;
    public static final int cyberpay_pay_limitquery_cardnumber = 2131296302;
    public static final int cyberpay_pay_limitquery_cardtishi = 2131296321;
    public static final int cyberpay_pay_loading_text = 2131296271;
    public static final int cyberpay_pay_money = 2131296359;
    public static final int cyberpay_pay_nocommoncards_cardnumber = 2131296300;
    /**
     * The cyberpay_pay_order_ fields span 2131296322 to 2131296332, interleaved with
     * cyberpay_pay_result_order_time (2131296326), cyberpay_pay_common_payend_success (2131296327)
     * and cyberpay_pay_outpay_card (2131296328); cyberpay_pay_order_info is the outlier at
     * 2131296310.
     */
    public static final int cyberpay_pay_order_buyer = 2131296323;
    public static final int cyberpay_pay_order_date = 2131296324;
    public static final int cyberpay_pay_order_document = 2131296332;
    public static final int cyberpay_pay_order_info = 2131296310;
    public static final int cyberpay_pay_order_money = 2131296330;
    public static final int cyberpay_pay_order_no = 2131296322;
    public static final int cyberpay_pay_order_pay_money = 2131296331;
    public static final int cyberpay_pay_order_sellname = 2131296329;
    public static final int cyberpay_pay_order_time = 2131296325;
    public static final int cyberpay_pay_orderpay_success = 2131296360;
    public static final int cyberpay_pay_outpay_card = 2131296328;
    public static final int cyberpay_pay_personalbank_cards = 2131296334;
    public static final int cyberpay_pay_personalbank_selectcard_pay = 2131296336;
    public static final int cyberpay_pay_read_payinfo = 2131296333;
    public static final int cyberpay_pay_result_order_time = 2131296326;
    public static final int cyberpay_pay_search_banks = 2131296335;
    public static final int cyberpay_pay_smallpay_content = 2131296396;
    public static final int cyberpay_pay_title = 2131296340;
    public static final int cyberpay_pay_user_othercard = 2131296305;
    /**
     * Four names containing phone hold unrelated values: cyberpay_phone_number 2131296259,
     * cyberpay_pay_common_phonenumber 2131296280, cyberpay_tv_registar_phone_number 2131296343,
     * and this one at 2131296383.
     */
    public static final int cyberpay_phoneNumber_is_null = 2131296383;
    public static final int cyberpay_phone_number = 2131296259;
    public static final int cyberpay_please_agree_user_agreement = 2131296416;
    public static final int cyberpay_please_first_input_checkCode = 2131296371;
    public static final int cyberpay_please_input_data = 2131296377;
    public static final int cyberpay_please_input_right_checkcode = 2131296348;
    /**
     * At 2131296385 it is far from cyberpay_please_input_right_checkcode at 2131296348, so the
     * please_ names do not form a block.
     */
    public static final int cyberpay_please_input_right_phoneNumber = 2131296385;
    public static final int cyberpay_pwd_confirm_hint = 2131296389;
    public static final int cyberpay_pwd_format_dialog = 2131296380;
    public static final int cyberpay_pwd_hint = 2131296374;
    public static final int cyberpay_pwd_is_null = 2131296386;
    public static final int cyberpay_readed = 2131296355;
    public static final int cyberpay_registar_user_protocol = 2131296262;
    public static final int cyberpay_registart_success = 2131296354;
    public static final int cyberpay_registartactivity_registart = 2131296342;
    public static final int cyberpay_replenish_data = 2131296338;
    public static final int cyberpay_replenish_data_ignore = 2131296398;
    public static final int cyberpay_replenish_phonenumber = 2131296382;
    /**
     * Holds 2131296387, between cyberpay_pwd_is_null (2131296386) and
     * cyberpay_tv_registar_input_password_again (2131296388).
     */
    public static final int cyberpay_reset_pwd_cuccess = 2131296387;
    public static final int cyberpay_safe_identification_safe_identification = 2131296352;
    public static final int cyberpay_send_checkcode_success = 2131296379;
    /**
     * The cyberpay_tv_login_ fields, together with cyberpay_input_pwd and cyberpay_login_login,
     * fill 2131296283 to 2131296290; cyberpay_tv_login_phone_number_mail sits lower, at
     * 2131296278.
     */
    public static final int cyberpay_tv_login_citic_traffic_permit = 2131296290;
    public static final int cyberpay_tv_login_forget_password = 2131296287;
    public static final int cyberpay_tv_login_mobile_bank = 2131296293;
    public static final int cyberpay_tv_login_password = 2131296284;
    public static final int cyberpay_tv_login_person_bank = 2131296292;
    public static final int cyberpay_tv_login_phone_number_mail = 2131296278;
    public static final int cyberpay_tv_login_phone_number_mail_hint = 2131296283;
    public static final int cyberpay_tv_login_registart = 2131296289;
    public static final int cyberpay_tv_login_remember_username = 2131296286;
    /**
     * The cyberpay_tv_open_identification_ fields hold 2131296315 to 2131296317 and 2131296319,
     * with cyberpay_pay_common_card_open_smallpay at 2131296318 between them;
     * cyberpay_tv_open_identification_open_citic_identification is far below, at 2131296267.
     */
    public static final int cyberpay_tv_open_identification_check_code = 2131296315;
    public static final int cyberpay_tv_open_identification_confirm_open = 2131296317;
    public static final int cyberpay_tv_open_identification_obtain_check_code = 2131296316;
    public static final int cyberpay_tv_open_identification_open_citic_identification = 2131296267;
    public static final int cyberpay_tv_open_identification_open_phone_citic_identification = 2131296319;
    public static final int cyberpay_tv_registar_agree = 2131296392;
    public static final int cyberpay_tv_registar_input_password_again = 2131296388;
    public static final int cyberpay_tv_registar_login_password = 2131296372;
    public static final int cyberpay_tv_registar_phone_number = 2131296343;
    /**
     * The resetpassword names are scattered: confirm 2131296268, resetpassword 2131296353,
     * new_password 2131296400, input_newpassword_again 2131296402.
     */
    public static final int cyberpay_tv_resetpassword_confirm = 2131296268;
    public static final int cyberpay_tv_resetpassword_input_newpassword_again = 2131296402;
    public static final int cyberpay_tv_resetpassword_new_password = 2131296400;
    public static final int cyberpay_tv_resetpassword_resetpassword = 2131296353;
    /**
     * cyberpay_tv_safe_identification_note (2131296406) is one below this field (2131296407), the
     * reverse of their listing.
     */
    public static final int cyberpay_tv_safe_identification_bank_number = 2131296407;
    public static final int cyberpay_tv_safe_identification_note = 2131296406;
    public static final int cyberpay_twice_pwd_is_different = 2131296381;
    public static final int cyberpay_user_name = 2131296279;
    public static final int cyberpay_user_protocol = 2131296341;
}
