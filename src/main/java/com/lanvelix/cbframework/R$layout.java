/*
 * Names 47 layouts with int IDs that rise by exactly one down the listing, from 2130903083 to
 * 2130903129. Because the run is dense and sorted, a field's value is 2130903083 plus its
 * zero-based position: cyberpay_login_main_layout is ninth, so 2130903083 + 8 = 2130903091. Adding
 * a name at its sorted place keeps this true only if every later value moves up by one, and
 * readers hold inlined copies, so all of them must be recompiled.
 */
package com.lanvelix.cbframework;

public final class R$layout {
    public static final int cyberpay_cbwebview_layout = 2130903083;
    public static final int cyberpay_checking_phone_number_layout = 2130903084;
    /**
     * The common footer and header layouts are neighbours, 2130903085 and 2130903086.
     */
    public static final int cyberpay_common_app_footer = 2130903085;
    public static final int cyberpay_common_app_header = 2130903086;
    public static final int cyberpay_common_check_vercode = 2130903087;
    public static final int cyberpay_common_dialog = 2130903088;
    public static final int cyberpay_findpassword_layout = 2130903089;
    public static final int cyberpay_login_lanvelix_layout = 2130903090;
    public static final int cyberpay_login_main_layout = 2130903091;
    public static final int cyberpay_login_mobilebank_layout = 2130903092;
    public static final int cyberpay_login_personalbank_layout = 2130903093;
    public static final int cyberpay_login_polldown_list_item = 2130903094;
    /**
     * cyberpay_pay_commoncard_layout (2130903095) and cyberpay_pay_nocommoncard_layout
     * (2130903103) are separate entries eight apart.
     */
    public static final int cyberpay_pay_commoncard_layout = 2130903095;
    public static final int cyberpay_pay_commoncardspay_layout = 2130903096;
    public static final int cyberpay_pay_commoncredit_cvn_valid_layout = 2130903097;
    public static final int cyberpay_pay_commoncreditcard_layout = 2130903098;
    public static final int cyberpay_pay_creditcard_cvnvalid_layout = 2130903099;
    public static final int cyberpay_pay_inputcardnumber_bean_layout = 2130903100;
    public static final int cyberpay_pay_limitmoney_dialog_layout = 2130903101;
    /**
     * Holds 2130903102, midway through the cyberpay_pay_ entries, which span 2130903095 to
     * 2130903120.
     */
    public static final int cyberpay_pay_mainpay_layout = 2130903102;
    public static final int cyberpay_pay_nocommoncard_layout = 2130903103;
    public static final int cyberpay_pay_nocommoncardspay_layout = 2130903104;
    public static final int cyberpay_pay_nocommoncreditcard_layout = 2130903105;
    public static final int cyberpay_pay_opensmallpayorderinfo_layout = 2130903106;
    public static final int cyberpay_pay_orderinfo_layout = 2130903107;
    public static final int cyberpay_pay_orderinfo_result_layout = 2130903108;
    public static final int cyberpay_pay_orderinfo_single_layout = 2130903109;
    public static final int cyberpay_pay_payresult_layout = 2130903110;
    public static final int cyberpay_pay_personalbank_single_layout = 2130903111;
    public static final int cyberpay_pay_personalbankcards_layout = 2130903112;
    public static final int cyberpay_pay_personalbankpay_layout = 2130903113;
    public static final int cyberpay_pay_searchbanks_layout = 2130903114;
    public static final int cyberpay_pay_selectcard_bean_layout = 2130903115;
    public static final int cyberpay_pay_smallpay_layout = 2130903116;
    public static final int cyberpay_pay_smsvalid_layout = 2130903117;
    public static final int cyberpay_pay_supportbanks_layout = 2130903118;
    public static final int cyberpay_pay_supportlbanks_single_layout = 2130903119;
    public static final int cyberpay_pay_title_layout = 2130903120;
    /**
     * Holds 2130903121, directly after the last cyberpay_pay_ entry.
     */
    public static final int cyberpay_registar_activity = 2130903121;
    public static final int cyberpay_registart_footer_layout = 2130903122;
    public static final int cyberpay_replenish_data_layout = 2130903123;
    public static final int cyberpay_replenish_phonenumber = 2130903124;
    public static final int cyberpay_resetpassword_layout = 2130903125;
    public static final int cyberpay_safe_checking_activity = 2130903126;
    public static final int cyberpay_safe_identification_layout = 2130903127;
    /**
     * These two close the run at 2130903128 and 2130903129.
     */
    public static final int cyberpay_used_card_list_item = 2130903128;
    public static final int cyberpay_used_card_list_layout = 2130903129;
}
