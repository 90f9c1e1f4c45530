/*
 * Gives 212 names int IDs, no two alike. Twelve of them, auto_focus to
 * search_book_contents_succeeded, fill 2131230720 to 2131230731; title (2131230753) and tv_name
 * (2131230831) stand alone; the other 198 fill 2131230987 to 2131231184 without a gap. The first
 * fifty fields are in name order, but after user_deal the listing follows neither name nor value
 * order, so finding a free or clashing value means scanning the whole class. The values are
 * compile-time constants copied into each reader.
 */
package com.lanvelix.cbframework;

public final class R$id {
    /**
     * First of the twelve low values: decode, decode_failed, decode_succeeded, encode_failed,
     * encode_succeeded, launch_product_query, quit, restart_preview, return_scan_result and the
     * two search_book_contents_ fields take 2131230721 to 2131230731 in the order listed.
     */
    public static final int auto_focus = 2131230720;
    public static final int bu_view = 2131231133;
    public static final int decode = 2131230721;
    public static final int decode_failed = 2131230722;
    public static final int decode_succeeded = 2131230723;
    public static final int encode_failed = 2131230724;
    public static final int encode_succeeded = 2131230725;
    public static final int ib_spinner = 2131231054;
    public static final int icon = 2131231062;
    /**
     * With id_common_header at 2131230987 and id_common_footer at 2131230988, this field's
     * 2131230989 completes the three lowest values of the large block.
     */
    public static final int id_about_webview = 2131230989;
    /**
     * The vercode pair runs input_code 2131231009, then get_code 2131231010, the reverse of the
     * listing.
     */
    public static final int id_common_check_vercode_btn_get_code = 2131231010;
    public static final int id_common_check_vercode_edt_input_code = 2131231009;
    /**
     * The five id_common_dialog_ fields run icon 2131231011, msg 2131231012, btn_ok 2131231013,
     * btn_cancel 2131231014, btn_cancel_black 2131231015.
     */
    public static final int id_common_dialog_btn_cancel = 2131231014;
    public static final int id_common_dialog_btn_cancel_black = 2131231015;
    public static final int id_common_dialog_btn_ok = 2131231013;
    public static final int id_common_dialog_icon = 2131231011;
    public static final int id_common_dialog_msg = 2131231012;
    public static final int id_common_footer = 2131230988;
    /**
     * The footer buttons run green 2131231000, white 2131231001, white2 2131231002, red
     * 2131231003, then img_back 2131231004.
     */
    public static final int id_common_footer_btn_green = 2131231000;
    public static final int id_common_footer_btn_red = 2131231003;
    public static final int id_common_footer_btn_white = 2131231001;
    /**
     * At 2131231162 it lies far from btn_white and btn_white2, so the numeric suffix says nothing
     * about value order.
     */
    public static final int id_common_footer_btn_white1 = 2131231162;
    public static final int id_common_footer_btn_white2 = 2131231002;
    public static final int id_common_footer_img_back = 2131231004;
    public static final int id_common_header = 2131230987;
    public static final int id_common_header_btn_edit = 2131231006;
    public static final int id_common_header_txt_title = 2131231005;
    public static final int id_fyg_footer = 2131231153;
    public static final int id_slipt = 2131231008;
    /**
     * The three id_uc_ fields are consecutive, 2131231180 to 2131231182, just under the two
     * highest values in the class.
     */
    public static final int id_uc_img_bank_icon = 2131231180;
    public static final int id_uc_txt_bank_name = 2131231181;
    public static final int id_uc_txt_card_no = 2131231182;
    public static final int input_limitmoney = 2131231080;
    public static final int launch_product_query = 2131230726;
    public static final int linear_input_limitmoney = 2131231079;
    public static final int linear_select_limitmoney = 2131231144;
    public static final int linear_select_otherbankcard = 2131231147;
    public static final int ll_login_citic_bank = 2131231020;
    public static final int ll_login_mobile_bank = 2131231039;
    public static final int ll_login_personal_bank = 2131231050;
    public static final int payorderinfo = 2131231102;
    public static final int quit = 2131230727;
    public static final int restart_preview = 2131230728;
    public static final int return_scan_result = 2131230729;
    public static final int search_book_contents_failed = 2131230730;
    public static final int search_book_contents_succeeded = 2131230731;
    /**
     * Stands alone at 2131230753, above the low run and far below the 2131230987 block that holds
     * 198 of the 212 names.
     */
    public static final int title = 2131230753;
    public static final int tv_agree = 2131230994;
    public static final int tv_registart_registart = 2131231154;
    public static final int user_deal = 2131230995;
    /**
     * At 2131230831 it belongs to neither the low run nor the main block.
     */
    public static final int tv_name = 2131230831;
    public static final int btn_userothercard = 2131231089;
    public static final int img_addcards = 2131231092;
    public static final int txt_addcards = 2131231093;
    public static final int txt_title_card = 2131231064;
    public static final int txt_cardnumber = 2131231065;
    public static final int edt_card_password = 2131231066;
    public static final int pay_getsms_layout_view = 2131231068;
    public static final int edt_card_phonenumber = 2131231067;
    /**
     * edt_expdate_month (2131231069) is one below edt_expdate_year (2131231070), even though it is
     * listed after it.
     */
    public static final int edt_expdate_year = 2131231070;
    public static final int edt_expdate_month = 2131231069;
    public static final int img_valid_help = 2131231071;
    public static final int img_cvn_help = 2131231073;
    public static final int edt_creditcard_cvn = 2131231072;
    public static final int edt_inputcardnumber = 2131231078;
    public static final int linear_inputcardnumber = 2131231077;
    public static final int img_cvnorvalid = 2131231076;
    public static final int pay_common_cardnumber = 2131231074;
    public static final int txt_creditcardnumber = 2131231075;
    public static final int edt_searchbank_name = 2131231138;
    public static final int txt_smallpay_yfje_content = 2131231099;
    public static final int txt_limit_tishi = 2131231086;
    public static final int linear_paycardsinfo = 2131231088;
    public static final int imgbu_input_limit_img = 2131231081;
    /**
     * btn_cancel (2131230999), id_common_dialog_btn_cancel (2131231014) and bu_paycancel
     * (2131231101) are unrelated values, as are ok (2131231087) and id_common_dialog_btn_ok
     * (2131231013).
     */
    public static final int btn_cancel = 2131230999;
    public static final int ok = 2131231087;
    public static final int linear_addcommcard = 2131231096;
    public static final int pay_title_common_card = 2131231094;
    public static final int txt_title_open_smallpay = 2131231097;
    public static final int txt_smallpay_shmc_content = 2131231098;
    /**
     * row_orderddhm through txt_date_content take 2131231110 to 2131231128 in exactly the listed
     * order; each row_ value is followed by its txt_ and txt_..._content values, e.g. row_orderno
     * 2131231120, txt_ddh 2131231121, txt_ddh_content 2131231122. The txt_sjmc and txt_je pairs,
     * 2131231116 to 2131231119, have no row_ field.
     */
    public static final int row_orderddhm = 2131231110;
    public static final int txt_ddhm = 2131231111;
    public static final int txt_ddhm_content = 2131231112;
    public static final int row_orderyfje = 2131231113;
    public static final int txt_yfje = 2131231114;
    public static final int txt_yfje_content = 2131231115;
    public static final int txt_sjmc = 2131231116;
    public static final int txt_sjmc_content = 2131231117;
    public static final int txt_je = 2131231118;
    public static final int txt_je_content = 2131231119;
    public static final int row_orderno = 2131231120;
    public static final int txt_ddh = 2131231121;
    public static final int txt_ddh_content = 2131231122;
    public static final int row_orderpeoper = 2131231123;
    public static final int txt_gmr = 2131231124;
    public static final int txt_gmr_content = 2131231125;
    public static final int row_orderdate = 2131231126;
    public static final int txt_date = 2131231127;
    public static final int txt_date_content = 2131231128;
    public static final int txt_paycardinfo = 2131231131;
    public static final int bu_payback = 2131231132;
    /**
     * document (2131231129) directly follows txt_date_content, ahead of linear_result
     * (2131231130), txt_paycardinfo (2131231131) and bu_payback (2131231132).
     */
    public static final int document = 2131231129;
    public static final int img_manyorderinfo = 2131231104;
    public static final int img_bank_logo = 2131231134;
    public static final int txt_bank_name = 2131231135;
    public static final int txt_bank_number = 2131231136;
    public static final int list_supportbanks = 2131231137;
    public static final int imgbu_bankmany = 2131231143;
    public static final int linear_bankcard = 2131231141;
    public static final int linear_selectcard = 2131231139;
    public static final int txt_diy_cardinfo = 2131231142;
    public static final int rl_citic_card = 2131230996;
    public static final int iv_citic_yesorno = 2131230997;
    /**
     * ll_login_citic_bank holds 2131231020, and the fourteen fields listed from here through
     * iv_login_citic_bank_yesorno fill 2131231021 to 2131231034 out of order, with tv_citic_bank,
     * listed first, holding the highest.
     */
    public static final int tv_citic_bank = 2131231034;
    public static final int tv_citic_bank_login = 2131231030;
    public static final int ll_lanvelix = 2131231033;
    public static final int ll_sliding_width = 2131231032;
    public static final int sliding_view = 2131231031;
    public static final int et_citic_sms = 2131231026;
    public static final int tv_citic_smschecking = 2131231027;
    public static final int ll_citic_checking = 2131231025;
    public static final int ib_Error = 2131231023;
    public static final int et_login_lanvelix_password = 2131231024;
    public static final int citici_vcrollview = 2131231021;
    public static final int et_login_lanvelix_phone_number_mail = 2131231022;
    public static final int tv_login_citic_bank_forget_number = 2131231029;
    public static final int iv_login_citic_bank_yesorno = 2131231028;
    /**
     * The personal-bank fields, from ll_login_personal_bank (2131231050) to tv_personal_bank_login
     * (2131231061), share that span with ib_spinner at 2131231054, so the group is not one clean
     * run.
     */
    public static final int tv_personal_bank_login = 2131231061;
    public static final int sv_psd = 2131231171;
    public static final int tv_personal_smschecking = 2131231059;
    public static final int ll_personal_checking = 2131231057;
    public static final int et_personal_bank_password = 2131231056;
    public static final int et_personal_bank_login_way = 2131231055;
    public static final int personal_sv = 2131231051;
    public static final int tv_login_personal_bank_way = 2131231053;
    /**
     * ll_login_mobile_bank (2131231039) through this field (2131231049) form an unbroken run of
     * mobile fields, listed out of value order.
     */
    public static final int tv_mobile_bank_login = 2131231049;
    public static final int mobile_sv = 2131231040;
    public static final int tv_mobile_smschecking = 2131231047;
    public static final int ll_mobile_checking = 2131231045;
    public static final int et_mobile_sms = 2131231046;
    public static final int et_mobile_bank_password = 2131231044;
    public static final int et_mobile_bank_login_way = 2131231043;
    public static final int rl_login_mobile_bank = 2131231041;
    public static final int tv_login_mobile_bank_way = 2131231042;
    /**
     * ll_personalbank, tv_personal_bank, ll_mobilebank and tv_mobile_bank take 2131231035 to
     * 2131231038, between the citic run and the mobile run.
     */
    public static final int ll_personalbank = 2131231035;
    public static final int tv_personal_bank = 2131231036;
    public static final int ll_mobilebank = 2131231037;
    public static final int tv_mobile_bank = 2131231038;
    public static final int iv_login_personal_bank_yesorno = 2131231060;
    public static final int iv_login_mobile_bank_yesorno = 2131231048;
    /**
     * Values 2131231154 to 2131231161 go, in this order, to tv_registart_registart, reg_sv,
     * but_registart_smschecking, the two et_registart_login_password fields, iv_yes_ro_no,
     * tv_yes_ro_no and tv_registart_user_protocol.
     */
    public static final int et_registart_login_password = 2131231157;
    public static final int et_registart_login_password_again = 2131231158;
    public static final int iv_yes_ro_no = 2131231159;
    public static final int tv_yes_ro_no = 2131231160;
    public static final int tv_registart_user_protocol = 2131231161;
    /**
     * btn_findpassword_next is 2131231019, the top of the findpassword run that starts at
     * et_findpassword_phone_number's 2131231016.
     */
    public static final int btn_findpassword_next = 2131231019;
    public static final int et_findpassword_phone_number = 2131231016;
    public static final int et_findpassword_sms = 2131231017;
    public static final int tv_findpassword_smschecking = 2131231018;
    /**
     * The replenish fields fill 2131231163 to 2131231170, except that ll_user_agree takes
     * 2131231169 inside that span; the et_ phone field (2131231167) is listed after its
     * smschecking button (2131231168).
     */
    public static final int et_replenishdata_nickname = 2131231163;
    public static final int et_replenishdata_email = 2131231164;
    public static final int tv_replenishdata_confirm = 2131231165;
    public static final int tv_replenishdata_ignore = 2131231166;
    public static final int but_replenishphnoenumber_smschecking = 2131231168;
    public static final int et_replenishphnoenumber_phone = 2131231167;
    public static final int tv_replenishphnoenumber_confirm = 2131231170;
    /**
     * sv_psd and the fields listed here through et_account_number fill 2131231171 to 2131231179,
     * with tv_resetpasswrod_confirm at 2131231176 even though it is listed first.
     */
    public static final int tv_resetpasswrod_confirm = 2131231176;
    public static final int btn_safecheck_smschecking = 2131231177;
    public static final int et_resetpassword_new_password = 2131231172;
    public static final int et_resetpassword_new_password_again = 2131231173;
    public static final int but_smschecking = 2131231174;
    public static final int tv_note = 2131231175;
    public static final int tv_safe_identification_next = 2131231179;
    public static final int et_account_number = 2131231178;
    /**
     * The two highest values in the class, 2131231183 and 2131231184.
     */
    public static final int id_bm_list_no_data = 2131231183;
    public static final int id_used_card_list = 2131231184;
    /**
     * bu_payok (2131231100) is one below bu_paycancel (2131231101), the reverse of their listing.
     */
    public static final int bu_paycancel = 2131231101;
    public static final int bu_payok = 2131231100;
    public static final int but_checkingphonenumber_smschecking = 2131230991;
    public static final int but_registart_smschecking = 2131231156;
    public static final int edt_creditcard_phonenumber = 2131231095;
    public static final int et_personal_sms = 2131231058;
    public static final int et_registar_phone_number = 2131230990;
    public static final int frame_addcards = 2131231091;
    public static final int frame_smallpay = 2131231150;
    public static final int img_smallpay = 2131231151;
    public static final int imgbu_limit_img = 2131231146;
    public static final int iv_yesorno = 2131230993;
    public static final int linear_addcards = 2131231090;
    public static final int linear_input_supportbanklist = 2131231082;
    public static final int linear_new_smallpay = 2131231149;
    public static final int linear_orderinfo = 2131231103;
    public static final int linear_result = 2131231130;
    public static final int linear_title = 2131231140;
    public static final int ll_user_agree = 2131231169;
    public static final int reg_sv = 2131231155;
    public static final int rl_agree_user = 2131230992;
    public static final int rl_login_personal_bank = 2131231052;
    /**
     * row_ddsj, txt_ddsj and txt_ddsj_content take 2131231107 to 2131231109, the same row, label
     * and content pattern as the order rows that start at 2131231110.
     */
    public static final int row_ddsj = 2131231107;
    public static final int scroll_id = 2131231063;
    public static final int tv_checkingphonenumber_binding = 2131230998;
    public static final int txt_card_sms = 2131231007;
    public static final int txt_ddsj = 2131231108;
    public static final int txt_ddsj_content = 2131231109;
    public static final int txt_input_supportbanklist = 2131231083;
    public static final int txt_limit_cardmoney = 2131231085;
    public static final int txt_limit_cardnumber = 2131231084;
    public static final int txt_select_limitmoney = 2131231145;
    public static final int txt_select_otherbankcard = 2131231148;
    /**
     * txt_shmc (2131231105) and txt_shmc_content (2131231106) are adjacent, whereas
     * txt_smallpay_shmc_content is 2131231098.
     */
    public static final int txt_shmc = 2131231105;
    public static final int txt_shmc_content = 2131231106;
    public static final int txt_smallpay = 2131231152;
}
