/*
 * Declares integer identifiers for string resources: each public static final int names one string
 * so other code can use it by name, and the number is resolved to text elsewhere. The constants
 * are listed by name rather than by value, and every value begins with 0x7f06. The lowest is
 * 0x7f060000 (app_name) and the highest is 0x7f0600ee (cp_btn_nextstep). The class holds no state
 * and needs no call order.
 */
package com.dorlario.cgupay;

/**
 * Declared final, so it cannot be subclassed; callers reach every member statically, for example
 * R$string.app_name, and never need an instance.
 */
public final class R$string {

	/**
	 * Empty public constructor: an instance would carry nothing, because every field below is
	 * static.
	 */
	public R$string() {
	}

	/**
	 * Each field is a compile-time constant, so the Java compiler copies its value into every
	 * class that reads it. Changing a number here without recompiling those classes leaves them
	 * holding the old value. Within this abs__ group the values do not follow the listed order, so
	 * code must not step from one identifier to the next by adding one.
	 */
	public static final int abs__action_bar_home_description = 0x7f0600a7;
	public static final int abs__action_bar_up_description = 0x7f0600a8;
	public static final int abs__action_menu_overflow_description = 0x7f0600a9;
	public static final int abs__action_mode_done = 0x7f0600aa;
	public static final int abs__activity_chooser_view_see_all = 0x7f0600ab;
	public static final int abs__activitychooserview_choose_application = 0x7f0600ac;
	/**
	 * The numbering for the searchview entries runs differently from their listed order: search is
	 * 0x7f0600af, query 0x7f0600b0, clear 0x7f0600b1, submit 0x7f0600b2 and voice 0x7f0600b3.
	 */
	public static final int abs__searchview_description_clear = 0x7f0600b1;
	public static final int abs__searchview_description_query = 0x7f0600b0;
	public static final int abs__searchview_description_search = 0x7f0600af;
	public static final int abs__searchview_description_submit = 0x7f0600b2;
	public static final int abs__searchview_description_voice = 0x7f0600b3;
	public static final int abs__shareactionprovider_share_with = 0x7f0600ad;
	public static final int abs__shareactionprovider_share_with_application = 0x7f0600ae;
	/**
	 * app_name holds the smallest value in the class, 0x7f060000, whose low part is zero; every
	 * other constant differs from it only in the last two hex digits.
	 */
	public static final int app_name = 0x7f060000;
	/**
	 * The cp_ values are not one contiguous block: they run from 0x7f0600b7 to 0x7f0600e7 and
	 * again from 0x7f0600ec to 0x7f0600ee, with the cpay_keyboard_ values in between.
	 */
	public static final int cp_back2shanghu = 0x7f0600c8;
	public static final int cp_btn_nextstep = 0x7f0600ee;
	public static final int cp_btn_submit = 0x7f0600e0;
	public static final int cp_cancel = 0x7f0600c7;
	public static final int cp_card_info = 0x7f0600c3;
	public static final int cp_card_number = 0x7f0600c4;
	/**
	 * cp_card_type_0 and cp_card_type_1 are consecutive (0x7f0600de and 0x7f0600df). Code that
	 * picks one by an index would get 0x7f0600de for index 0 and 0x7f0600df for index 1 by adding
	 * the index to the first.
	 */
	public static final int cp_card_type_0 = 0x7f0600de;
	public static final int cp_card_type_1 = 0x7f0600df;
	public static final int cp_company_info = 0x7f0600d1;
	public static final int cp_cvn2_hint = 0x7f0600e3;
	public static final int cp_dingdan_money = 0x7f0600b9;
	public static final int cp_dingdan_number = 0x7f0600cf;
	public static final int cp_dingdan_time = 0x7f0600d0;
	public static final int cp_email = 0x7f0600c2;
	public static final int cp_email_hint = 0x7f0600c1;
	public static final int cp_et_idNo_hint = 0x7f0600e6;
	public static final int cp_et_idtype_hint = 0x7f0600e5;
	public static final int cp_et_name_hint = 0x7f0600e4;
	public static final int cp_et_pan_hint = 0x7f0600e7;
	public static final int cp_faile_reason = 0x7f0600c9;
	public static final int cp_hint_bankcard = 0x7f0600ec;
	public static final int cp_loading = 0x7f0600ce;
	public static final int cp_money_unit = 0x7f0600ba;
	public static final int cp_name = 0x7f0600bb;
	public static final int cp_oauth_failed = 0x7f0600ca;
	public static final int cp_oauth_sucess = 0x7f0600cb;
	public static final int cp_ok = 0x7f0600c6;
	public static final int cp_password_hint = 0x7f0600c5;
	public static final int cp_pay_failed = 0x7f0600cc;
	public static final int cp_pay_sucess = 0x7f0600cd;
	public static final int cp_phone = 0x7f0600c0;
	public static final int cp_phone_hint = 0x7f0600bf;
	public static final int cp_reason_unknow = 0x7f0600e1;
	public static final int cp_shanghu_name = 0x7f0600b7;
	public static final int cp_shangpin_name = 0x7f0600b8;
	public static final int cp_shenfen_info = 0x7f0600bd;
	public static final int cp_shenfen_type = 0x7f0600bc;
	public static final int cp_sujestion = 0x7f0600d3;
	public static final int cp_sujestion_hint = 0x7f0600db;
	public static final int cp_sujestion_hint_phone = 0x7f0600dd;
	public static final int cp_sujestion_info_1 = 0x7f0600d9;
	public static final int cp_sujestion_info_2 = 0x7f0600da;
	public static final int cp_support_bank = 0x7f0600d2;
	public static final int cp_support_bank_info = 0x7f0600dc;
	public static final int cp_tel_1 = 0x7f0600d5;
	public static final int cp_tel_2 = 0x7f0600d6;
	public static final int cp_tel_2_1 = 0x7f0600d7;
	public static final int cp_tel_3 = 0x7f0600d8;
	public static final int cp_txt_getSupportBank = 0x7f0600ed;
	public static final int cp_version_2 = 0x7f0600d4;
	public static final int cp_youxiaoqi_hint = 0x7f0600e2;
	public static final int cp_zhengjian_number = 0x7f0600be;
	/**
	 * These four keyboard identifiers take 0x7f0600e8 to 0x7f0600eb, filling the gap between
	 * cp_et_pan_hint at 0x7f0600e7 and cp_hint_bankcard at 0x7f0600ec. Their values run clear,
	 * number, letter, symbol, which is not the order they are listed in.
	 */
	public static final int cpay_keyboard_clear = 0x7f0600e8;
	public static final int cpay_keyboard_letter = 0x7f0600ea;
	public static final int cpay_keyboard_number = 0x7f0600e9;
	public static final int cpay_keyboard_symbol = 0x7f0600eb;
	/**
	 * The cyberpay_ constants are spread across 0x7f060001 to 0x7f0600a6 in no relation to their
	 * names. For example cyberpay_common_setting is 0x7f060001 and cyberpay_common_delete is
	 * 0x7f060002, while they sit many lines apart here.
	 */
	public static final int cyberpay_agree_register = 0x7f06009f;
	public static final int cyberpay_as_change_email_label = 0x7f06008d;
	public static final int cyberpay_as_change_nickname_label = 0x7f06008a;
	public static final int cyberpay_bankmanager_list_no_data = 0x7f060098;
	public static final int cyberpay_bm_change_common_mobile = 0x7f06008f;
	public static final int cyberpay_bm_used_bank_title = 0x7f06005f;
	public static final int cyberpay_chech_code_not_right = 0x7f060080;
	public static final int cyberpay_checkcode_is_null = 0x7f060075;
	public static final int cyberpay_citic_login_success_dialog = 0x7f06007a;
	public static final int cyberpay_citic_not_username = 0x7f06005d;
	/**
	 * cyberpay_comm_ok (0x7f060040) and cyberpay_common_ok (0x7f06000e) are two separate constants
	 * with different values, so switching a caller from one name to the other changes which string
	 * it receives.
	 */
	public static final int cyberpay_comm_ok = 0x7f060040;
	public static final int cyberpay_common_cancel = 0x7f06000d;
	public static final int cyberpay_common_delete = 0x7f060002;
	public static final int cyberpay_common_get_vercode = 0x7f060014;
	public static final int cyberpay_common_header_edit = 0x7f060011;
	public static final int cyberpay_common_logout = 0x7f060010;
	public static final int cyberpay_common_next = 0x7f06001a;
	public static final int cyberpay_common_ok = 0x7f06000e;
	public static final int cyberpay_common_setting = 0x7f060001;
	public static final int cyberpay_common_update = 0x7f060015;
	public static final int cyberpay_common_vercode_hint = 0x7f060013;
	/**
	 * A suffixed name does not sit next to its base: cyberpay_common_vercode_hint2 is 0x7f06006a,
	 * while cyberpay_common_vercode_hint is 0x7f060013.
	 */
	public static final int cyberpay_common_vercode_hint2 = 0x7f06006a;
	public static final int cyberpay_common_vercode_label = 0x7f060012;
	public static final int cyberpay_common_vercode_label_email = 0x7f060087;
	public static final int cyberpay_confirm_new_password = 0x7f060093;
	public static final int cyberpay_confirmphonenumber = 0x7f06005e;
	public static final int cyberpay_creditcard_month = 0x7f060037;
	public static final int cyberpay_creditcard_year = 0x7f060038;
	public static final int cyberpay_err_msg_scan_qrcode_error = 0x7f060064;
	public static final int cyberpay_error_input_cardno = 0x7f060071;
	public static final int cyberpay_error_input_cardno_count_error = 0x7f060070;
	public static final int cyberpay_error_input_cardno_error = 0x7f06006f;
	public static final int cyberpay_findpassword = 0x7f06005a;
	public static final int cyberpay_findpassword_sms_code_code = 0x7f060094;
	public static final int cyberpay_iagree = 0x7f060004;
	public static final int cyberpay_input_card_number_error = 0x7f0600a3;
	public static final int cyberpay_input_picture_number_error = 0x7f06009e;
	public static final int cyberpay_input_pwd = 0x7f06001d;
	public static final int cyberpay_input_right_username = 0x7f060059;
	public static final int cyberpay_input_vercode = 0x7f060019;
	public static final int cyberpay_isNull_username_or_pwd = 0x7f060058;
	public static final int cyberpay_login_login = 0x7f060020;
	public static final int cyberpay_login_pwd_format_dialog = 0x7f0600a5;
	public static final int cyberpay_login_way = 0x7f060026;
	public static final int cyberpay_msg_keepline_time_out = 0x7f06000a;
	public static final int cyberpay_mycyber_trade_detail = 0x7f06008b;
	public static final int cyberpay_new_password = 0x7f060091;
	public static final int cyberpay_notice_msg_email_is_empty = 0x7f060086;
	public static final int cyberpay_notice_msg_mobile_is_empty = 0x7f06009b;
	public static final int cyberpay_notice_msg_new_pwd_is_empty = 0x7f0600a6;
	public static final int cyberpay_notice_msg_new_pwd_no_equale = 0x7f06009d;
	public static final int cyberpay_notice_msg_nickName_not_all_number = 0x7f060078;
	public static final int cyberpay_notice_msg_nickName_not_verified = 0x7f060077;
	public static final int cyberpay_notice_msg_no_email = 0x7f060005;
	public static final int cyberpay_notice_msg_no_mobile = 0x7f0600a2;
	public static final int cyberpay_notice_msg_not_username = 0x7f0600a4;
	public static final int cyberpay_notice_msg_pwd_error = 0x7f06009c;
	public static final int cyberpay_notice_msg_vercode_not_get = 0x7f0600a1;
	public static final int cyberpay_obtain_auth_infomation = 0x7f060095;
	public static final int cyberpay_obtain_picture_chechCode = 0x7f06005b;
	public static final int cyberpay_pay_cards_openbank = 0x7f060053;
	public static final int cyberpay_pay_commomcards_over = 0x7f06006d;
	public static final int cyberpay_pay_commomcards_overmoney = 0x7f060072;
	public static final int cyberpay_pay_common_add_cards = 0x7f060032;
	public static final int cyberpay_pay_common_agree_smallpay = 0x7f060008;
	public static final int cyberpay_pay_common_agree_smallpay_class = 0x7f060009;
	public static final int cyberpay_pay_common_card_getsms_time = 0x7f060007;
	public static final int cyberpay_pay_common_card_open_smallpay = 0x7f06003e;
	public static final int cyberpay_pay_common_card_smallpay_pay_cancel = 0x7f060035;
	public static final int cyberpay_pay_common_card_smallpay_pay_ok = 0x7f060033;
	public static final int cyberpay_pay_common_card_smallpay_submit = 0x7f06003a;
	public static final int cyberpay_pay_common_citiccard = 0x7f060027;
	public static final int cyberpay_pay_common_citiccreditcard = 0x7f060023;
	public static final int cyberpay_pay_common_creditcard_cvn_hint = 0x7f060029;
	public static final int cyberpay_pay_common_creditcard_expdate = 0x7f06002b;
	public static final int cyberpay_pay_common_creditcard_valid = 0x7f060039;
	public static final int cyberpay_pay_common_cvn_title = 0x7f06002a;
	public static final int cyberpay_pay_common_hint_phonenumber = 0x7f06006c;
	public static final int cyberpay_pay_common_limitmoney = 0x7f06002d;
	public static final int cyberpay_pay_common_password = 0x7f060028;
	public static final int cyberpay_pay_common_password_label = 0x7f06002f;
	public static final int cyberpay_pay_common_payend_back_resource = 0x7f060069;
	public static final int cyberpay_pay_common_payend_success = 0x7f060047;
	public static final int cyberpay_pay_common_paysubmit = 0x7f06006b;
	public static final int cyberpay_pay_common_phonenumber = 0x7f060018;
	public static final int cyberpay_pay_common_smallpay_warm = 0x7f060034;
	public static final int cyberpay_pay_common_supportbanks = 0x7f060030;
	public static final int cyberpay_pay_common_useotherbank = 0x7f060051;
	public static final int cyberpay_pay_commoncards_cardpay = 0x7f06006e;
	/**
	 * The mobile error pair is numbered in reverse of its listing: mobilenull is 0x7f060099 and
	 * mobilefalse is 0x7f06009a.
	 */
	public static final int cyberpay_pay_error_mobilefalse = 0x7f06009a;
	public static final int cyberpay_pay_error_mobilenull = 0x7f060099;
	public static final int cyberpay_pay_limitmoney_setting = 0x7f060066;
	public static final int cyberpay_pay_limitquery_cardmoney_citichave = 0x7f060089;
	public static final int cyberpay_pay_limitquery_cardmoney_dialog = 0x7f060065;
	public static final int cyberpay_pay_limitquery_cardnumber = 0x7f06002e;
	public static final int cyberpay_pay_limitquery_cardtishi = 0x7f060041;
	public static final int cyberpay_pay_loading_text = 0x7f06000f;
	public static final int cyberpay_pay_money = 0x7f060067;
	public static final int cyberpay_pay_nocommoncards_cardnumber = 0x7f06002c;
	public static final int cyberpay_pay_order_buyer = 0x7f060043;
	public static final int cyberpay_pay_order_date = 0x7f060044;
	public static final int cyberpay_pay_order_document = 0x7f06004c;
	public static final int cyberpay_pay_order_info = 0x7f060036;
	public static final int cyberpay_pay_order_money = 0x7f06004a;
	public static final int cyberpay_pay_order_no = 0x7f060042;
	public static final int cyberpay_pay_order_pay_money = 0x7f06004b;
	public static final int cyberpay_pay_order_sellname = 0x7f060049;
	public static final int cyberpay_pay_order_time = 0x7f060045;
	public static final int cyberpay_pay_orderpay_success = 0x7f060068;
	public static final int cyberpay_pay_outpay_card = 0x7f060048;
	public static final int cyberpay_pay_personalbank_cards = 0x7f06004e;
	public static final int cyberpay_pay_personalbank_selectcard_pay = 0x7f060050;
	public static final int cyberpay_pay_read_payinfo = 0x7f06004d;
	public static final int cyberpay_pay_result_order_time = 0x7f060046;
	public static final int cyberpay_pay_search_banks = 0x7f06004f;
	public static final int cyberpay_pay_smallpay_content = 0x7f06008c;
	public static final int cyberpay_pay_title = 0x7f060054;
	public static final int cyberpay_pay_user_othercard = 0x7f060031;
	public static final int cyberpay_phoneNumber_is_null = 0x7f06007f;
	public static final int cyberpay_phone_number = 0x7f060003;
	public static final int cyberpay_please_agree_user_agreement = 0x7f0600a0;
	public static final int cyberpay_please_first_input_checkCode = 0x7f060073;
	public static final int cyberpay_please_input_data = 0x7f060079;
	public static final int cyberpay_please_input_right_checkcode = 0x7f06005c;
	public static final int cyberpay_please_input_right_phoneNumber = 0x7f060081;
	public static final int cyberpay_pwd_confirm_hint = 0x7f060085;
	public static final int cyberpay_pwd_format_dialog = 0x7f06007c;
	public static final int cyberpay_pwd_hint = 0x7f060076;
	public static final int cyberpay_pwd_is_null = 0x7f060082;
	public static final int cyberpay_readed = 0x7f060063;
	public static final int cyberpay_registar_user_protocol = 0x7f060006;
	public static final int cyberpay_registart_success = 0x7f060062;
	public static final int cyberpay_registartactivity_registart = 0x7f060056;
	public static final int cyberpay_replenish_data = 0x7f060052;
	public static final int cyberpay_replenish_data_ignore = 0x7f06008e;
	public static final int cyberpay_replenish_phonenumber = 0x7f06007e;
	public static final int cyberpay_reset_pwd_cuccess = 0x7f060083;
	public static final int cyberpay_safe_identification_safe_identification = 0x7f060060;
	public static final int cyberpay_send_checkcode_success = 0x7f06007b;
	public static final int cyberpay_tv_login_citic_traffic_permit = 0x7f060022;
	public static final int cyberpay_tv_login_forget_password = 0x7f06001f;
	public static final int cyberpay_tv_login_mobile_bank = 0x7f060025;
	public static final int cyberpay_tv_login_password = 0x7f06001c;
	public static final int cyberpay_tv_login_person_bank = 0x7f060024;
	public static final int cyberpay_tv_login_phone_number_mail = 0x7f060016;
	public static final int cyberpay_tv_login_phone_number_mail_hint = 0x7f06001b;
	public static final int cyberpay_tv_login_registart = 0x7f060021;
	public static final int cyberpay_tv_login_remember_username = 0x7f06001e;
	public static final int cyberpay_tv_open_identification_check_code = 0x7f06003b;
	public static final int cyberpay_tv_open_identification_confirm_open = 0x7f06003d;
	public static final int cyberpay_tv_open_identification_obtain_check_code = 0x7f06003c;
	public static final int cyberpay_tv_open_identification_open_citic_identification = 0x7f06000b;
	public static final int cyberpay_tv_open_identification_open_phone_citic_identification = 0x7f06003f;
	public static final int cyberpay_tv_registar_agree = 0x7f060088;
	public static final int cyberpay_tv_registar_input_password_again = 0x7f060084;
	public static final int cyberpay_tv_registar_login_password = 0x7f060074;
	public static final int cyberpay_tv_registar_phone_number = 0x7f060057;
	public static final int cyberpay_tv_resetpassword_confirm = 0x7f06000c;
	public static final int cyberpay_tv_resetpassword_input_newpassword_again = 0x7f060092;
	public static final int cyberpay_tv_resetpassword_new_password = 0x7f060090;
	public static final int cyberpay_tv_resetpassword_resetpassword = 0x7f060061;
	public static final int cyberpay_tv_safe_identification_bank_number = 0x7f060097;
	public static final int cyberpay_tv_safe_identification_note = 0x7f060096;
	public static final int cyberpay_twice_pwd_is_different = 0x7f06007d;
	public static final int cyberpay_user_name = 0x7f060017;
	public static final int cyberpay_user_protocol = 0x7f060055;
	/**
	 * These three unprefixed identifiers are consecutive, 0x7f0600b4, 0x7f0600b5 and 0x7f0600b6.
	 * They fill the gap between the last abs__ value, 0x7f0600b3, and the first cp_ value,
	 * 0x7f0600b7.
	 */
	public static final int dialog_initing = 0x7f0600b4;
	public static final int rmb = 0x7f0600b5;
	/**
	 * Last by name but not by value: its low part 0xb6 is 182, while the largest low part in the
	 * class is 0xee, which is 238, on cp_btn_nextstep.
	 */
	public static final int tip_model1 = 0x7f0600b6;
}
