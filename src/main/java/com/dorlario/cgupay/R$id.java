/*
 * Holds named int constants, one per identifier, that the rest of the app reads instead of writing
 * the numbers out. Most names follow screen widgets such as buttons, text fields, lists and
 * layouts. No code runs and nothing changes: every member is a public static final int with a
 * literal value, so each read gives the same number. Each one is a constant expression, so Java
 * copies the number into every class that reads it, and those classes keep the old number until
 * they are rebuilt. A value and whatever it labels must therefore change together, and every
 * reader must be recompiled.
 */
package com.dorlario.cgupay;

/**
 * Final, with no declared constructor, so Java supplies a public no-argument one. An instance
 * would carry no state, because every field is static. Values are looked up by field name or
 * compared by number, so a field's position in this list means nothing. For example,
 * Logo_ImageView (2131231216) comes before ScrollLayout (2131231187) although its value is higher.
 */
public final class R$id
{
    public static final int Logo_ImageView = 2131231216;
    public static final int ScrollLayout = 2131231187;
    /**
     * The abs__ fields lie between abs__home (2131230742) and abs__search_voice_btn (2131230795)
     * but are not listed in value order. For example, abs__action_bar is 2131230778 while
     * abs__action_bar_container, listed after it, is 2131230777.
     */
    public static final int abs__action_bar = 2131230778;
    public static final int abs__action_bar_container = 2131230777;
    public static final int abs__action_bar_subtitle = 2131230763;
    public static final int abs__action_bar_title = 2131230762;
    public static final int abs__action_context_bar = 2131230779;
    public static final int abs__action_menu_divider = 2131230744;
    public static final int abs__action_menu_presenter = 2131230745;
    public static final int abs__action_mode_bar = 2131230783;
    public static final int abs__action_mode_bar_stub = 2131230782;
    public static final int abs__action_mode_close_button = 2131230766;
    public static final int abs__activity_chooser_view_content = 2131230767;
    public static final int abs__checkbox = 2131230774;
    public static final int abs__content = 2131230780;
    public static final int abs__default_activity_button = 2131230770;
    public static final int abs__expand_activities_button = 2131230768;
    public static final int abs__home = 2131230742;
    public static final int abs__icon = 2131230772;
    public static final int abs__image = 2131230769;
    public static final int abs__imageButton = 2131230764;
    public static final int abs__list_item = 2131230771;
    public static final int abs__progress_circular = 2131230746;
    public static final int abs__progress_horizontal = 2131230747;
    public static final int abs__radio = 2131230775;
    /**
     * The search fields form an unbroken run from abs__search_bar (2131230785) to
     * abs__search_voice_btn (2131230795). In value order they are bar, badge, button, edit_frame,
     * mag_icon, plate, src_text, close_btn, then abs__submit_area at 2131230793, then go_btn and
     * voice_btn. Adding a field inside that range would collide with an existing value.
     */
    public static final int abs__search_badge = 2131230786;
    public static final int abs__search_bar = 2131230785;
    public static final int abs__search_button = 2131230787;
    public static final int abs__search_close_btn = 2131230792;
    public static final int abs__search_edit_frame = 2131230788;
    public static final int abs__search_go_btn = 2131230794;
    public static final int abs__search_mag_icon = 2131230789;
    public static final int abs__search_plate = 2131230790;
    public static final int abs__search_src_text = 2131230791;
    public static final int abs__search_voice_btn = 2131230795;
    public static final int abs__shortcut = 2131230776;
    public static final int abs__split_action_bar = 2131230781;
    public static final int abs__submit_area = 2131230793;
    public static final int abs__textButton = 2131230765;
    public static final int abs__title = 2131230773;
    public static final int abs__up = 2131230743;
    /**
     * accname (2131231253) sits in the run for the bank-card list, between text_u_bankcard
     * (2131231252) and text_u_cardname (2131231254). It has no prefix, so a name search for text_
     * or btn_ will not find it.
     */
    public static final int accname = 2131231253;
    public static final int add_backcard = 2131231383;
    public static final int add_bkcard_img = 2131231327;
    public static final int agreement_checkbox = 2131231389;
    public static final int app_memo = 2131231332;
    /**
     * auto_focus holds 2131230720, and the next eleven values up to 2131230731 belong, in order,
     * to decode, decode_failed, decode_succeeded, encode_failed, encode_succeeded,
     * launch_product_query, quit, restart_preview, return_scan_result and the two
     * search_book_contents_ fields. Code that compares an int against these must use the exact
     * field, because neighbouring names differ by only one.
     */
    public static final int auto_focus = 2131230720;
    public static final int bank = 2131231255;
    public static final int bank2 = 2131231321;
    public static final int bankcard = 2131231251;
    public static final int bankcard_num = 2131231386;
    public static final int bankname = 2131230815;
    public static final int bank_name = 2131231346;
    public static final int bank_tip = 2131231349;
    public static final int btn_agreement = 2131231378;
    public static final int btn_back = 2131230818;
    /**
     * btn_backspace (2131230940) belongs to the digit rows and is separate from
     * btn_letter_backspace (2131230926) and btn_symbol_backspace (2131230961). A click handler has
     * to test each of the three values to catch every backspace key.
     */
    public static final int btn_backspace = 2131230940;
    public static final int btn_cancel = 2131230999;
    public static final int btn_code = 2131230810;
    public static final int btn_detail = 2131231256;
    public static final int btn_enter = 2131230895;
    public static final int btn_findpassword_next = 2131231019;
    public static final int btn_forgetpw = 2131231205;
    public static final int btn_get_dynamic_sms = 2131230847;
    public static final int btn_help = 2131230819;
    /**
     * The digit keys are not in numeric order, so btn_key0 + n does not give btn_keyn. btn_key1 to
     * btn_key4 are 2131230928 to 2131230931, and rl_line2 takes 2131230932. btn_key5 to btn_key8
     * are 2131230933 to 2131230936, rl_line3 takes 2131230937, and then come btn_key9 (2131230938)
     * and btn_key0 (2131230939). For example, btn_key0 + 5 is 2131230944, which is btn_symbol_2
     * and not btn_key5.
     */
    public static final int btn_key0 = 2131230939;
    public static final int btn_key1 = 2131230928;
    public static final int btn_key2 = 2131230929;
    public static final int btn_key3 = 2131230930;
    public static final int btn_key4 = 2131230931;
    public static final int btn_key5 = 2131230933;
    public static final int btn_key6 = 2131230934;
    public static final int btn_key7 = 2131230935;
    public static final int btn_key8 = 2131230936;
    public static final int btn_key9 = 2131230938;
    /**
     * The letter keys follow the on-screen row order, not the alphabet. rl_letter_line1
     * (2131230896) is followed by Q, W, E, R, T, Y, U, I, O, P at 2131230897 to 2131230906.
     * rl_letter_line2 (2131230907) is followed by A, S, D, F, G, H, J, K, L. rl_letter_line3 and
     * btn_letter_size take 2131230917 and 2131230918, and Z, X, C, V, B, N, M follow. So btn_keyA
     * is 2131230908 and btn_keyB is 2131230923, and a letter cannot be computed from btn_keyA.
     */
    public static final int btn_keyA = 2131230908;
    public static final int btn_keyB = 2131230923;
    public static final int btn_keyC = 2131230921;
    public static final int btn_keyD = 2131230910;
    public static final int btn_keyE = 2131230899;
    public static final int btn_keyF = 2131230911;
    public static final int btn_keyG = 2131230912;
    public static final int btn_keyH = 2131230913;
    public static final int btn_keyI = 2131230904;
    public static final int btn_keyJ = 2131230914;
    public static final int btn_keyK = 2131230915;
    public static final int btn_keyL = 2131230916;
    public static final int btn_keyM = 2131230925;
    public static final int btn_keyN = 2131230924;
    public static final int btn_keyO = 2131230905;
    public static final int btn_keyP = 2131230906;
    public static final int btn_keyQ = 2131230897;
    public static final int btn_keyR = 2131230900;
    public static final int btn_keyS = 2131230909;
    public static final int btn_keyT = 2131230901;
    public static final int btn_keyU = 2131230903;
    public static final int btn_keyV = 2131230922;
    public static final int btn_keyW = 2131230898;
    public static final int btn_keyX = 2131230920;
    public static final int btn_keyY = 2131230902;
    public static final int btn_keyZ = 2131230919;
    /**
     * btn_letter (2131230893) lies in the menu-row run with rl_key_menu 2131230890, rl_line1_menu
     * 2131230891, btn_num 2131230892, btn_symbol 2131230894 and btn_enter 2131230895. These switch
     * between the number, letter and symbol panels and are separate from the key values
     * themselves.
     */
    public static final int btn_letter = 2131230893;
    public static final int btn_letter_backspace = 2131230926;
    public static final int btn_letter_size = 2131230918;
    public static final int btn_login = 2131231204;
    public static final int btn_logout = 2131231363;
    public static final int btn_messagedetail = 2131231226;
    public static final int btn_next = 2131230811;
    public static final int btn_num = 2131230892;
    public static final int btn_ok = 2131230850;
    public static final int btn_orderdetail = 2131231273;
    public static final int btn_paydate = 2131231274;
    public static final int btn_paystate = 2131231275;
    public static final int btn_register = 2131231206;
    public static final int btn_removeaccount = 2131231257;
    public static final int btn_return = 2131230973;
    public static final int btn_safecheck_smschecking = 2131231177;
    public static final int btn_symbol = 2131230894;
    /**
     * The symbol keys run from btn_symbol_0 (2131230942) to btn_symbol_5 (2131230947).
     * rl_symbol_line2 takes 2131230948, btn_symbol_6 to btn_symbol_11 are 2131230949 to
     * 2131230954, and rl_symbol_line3 and btn_symbol_change take 2131230955 and 2131230956.
     * btn_symbol_12 to btn_symbol_15 are 2131230957 to 2131230960. For example, btn_symbol_12 is
     * btn_symbol_0 + 15, not + 12.
     */
    public static final int btn_symbol_0 = 2131230942;
    public static final int btn_symbol_1 = 2131230943;
    public static final int btn_symbol_10 = 2131230953;
    public static final int btn_symbol_11 = 2131230954;
    public static final int btn_symbol_12 = 2131230957;
    public static final int btn_symbol_13 = 2131230958;
    public static final int btn_symbol_14 = 2131230959;
    public static final int btn_symbol_15 = 2131230960;
    public static final int btn_symbol_2 = 2131230944;
    public static final int btn_symbol_3 = 2131230945;
    public static final int btn_symbol_4 = 2131230946;
    public static final int btn_symbol_5 = 2131230947;
    public static final int btn_symbol_6 = 2131230949;
    public static final int btn_symbol_7 = 2131230950;
    public static final int btn_symbol_8 = 2131230951;
    public static final int btn_symbol_9 = 2131230952;
    public static final int btn_symbol_backspace = 2131230961;
    public static final int btn_symbol_change = 2131230956;
    public static final int btn_topay = 2131231294;
    public static final int btn_userothercard = 2131231089;
    public static final int bu_payback = 2131231132;
    public static final int bu_paycancel = 2131231101;
    public static final int bu_payok = 2131231100;
    public static final int bu_view = 2131231133;
    /**
     * The but_ and bu_ fields are named differently from the btn_ fields. Any lookup by name
     * prefix must list these spellings separately.
     */
    public static final int but_checkingphonenumber_smschecking = 2131230991;
    public static final int but_registart_smschecking = 2131231156;
    public static final int but_replenishphnoenumber_smschecking = 2131231168;
    public static final int but_smschecking = 2131231174;
    public static final int card_icon = 2131230822;
    public static final int card_info = 2131230821;
    public static final int card_info_2 = 2131230848;
    public static final int card_num = 2131231347;
    public static final int card_person_name = 2131231387;
    public static final int catalog = 2131231190;
    /**
     * The cgupay_griditem_ pair holds 2131230805 and 2131230806. cgypay_layout (2131231193) is
     * spelled with y, so a reference must use that exact name.
     */
    public static final int cgupay_griditem_imageview1 = 2131230805;
    public static final int cgupay_griditem_textview1 = 2131230806;
    public static final int cgypay_layout = 2131231193;
    public static final int charge_explain = 2131231331;
    public static final int charge_fee = 2131231236;
    public static final int charge_money = 2131231340;
    public static final int charge_money_layout = 2131231338;
    public static final int charge_number = 2131231334;
    public static final int charge_project = 2131231330;
    public static final int charge_ucodeTxt = 2131231333;
    public static final int charge_unit = 2131231329;
    public static final int check_userprotocol = 2131231344;
    /**
     * checkbox_layout (2131231247) and checkbox_layout2 (2131231388) are unrelated values far
     * apart in the range. The trailing 2 does not mean the value is one higher.
     */
    public static final int checkbox_layout = 2131231247;
    public static final int checkbox_layout2 = 2131231388;
    public static final int choose_card = 2131231384;
    public static final int choose_merchTypebtn = 2131231351;
    public static final int citici_vcrollview = 2131231021;
    public static final int commonpay_layout = 2131231197;
    public static final int company_info = 2131230852;
    public static final int company_info_web = 2131230851;
    public static final int country_lvcountry = 2131231353;
    public static final int cursor = 2131231264;
    public static final int decode = 2131230721;
    public static final int decode_failed = 2131230722;
    public static final int decode_succeeded = 2131230723;
    public static final int dialog = 2131231354;
    public static final int dingdan_number = 2131230871;
    public static final int dingdan_time = 2131230872;
    public static final int disableHome = 2131230741;
    public static final int document = 2131231129;
    public static final int dynamic_sms_zone = 2131230845;
    public static final int edit_code = 2131230809;
    public static final int edit_feedback = 2131231185;
    public static final int edit_newphone = 2131230808;
    public static final int edit_newpw = 2131230812;
    public static final int edit_newpw_confirm = 2131230813;
    public static final int edit_password = 2131230807;
    public static final int edit_password_confirm = 2131231343;
    public static final int edit_phonenum = 2131231189;
    public static final int edit_query = 2131230784;
    public static final int edt_card_password = 2131231066;
    public static final int edt_card_phonenumber = 2131231067;
    public static final int edt_creditcard_cvn = 2131231072;
    public static final int edt_creditcard_phonenumber = 2131231095;
    public static final int edt_expdate_month = 2131231069;
    public static final int edt_expdate_year = 2131231070;
    public static final int edt_inputcardnumber = 2131231078;
    public static final int edt_searchbank_name = 2131231138;
    /**
     * email_zone (2131230876) is followed by txt_email 2131230877, tv_email 2131230878 and
     * et_email 2131230879. This is the same zone, label, text and input shape as pan_zone
     * 2131230825 to et_card_num 2131230828, name_zone 2131230829 to et_name 2131230832, and
     * phone_zone 2131230841 to et_phone_num 2131230844.
     */
    public static final int email_zone = 2131230876;
    public static final int encode_failed = 2131230724;
    public static final int encode_succeeded = 2131230725;
    public static final int et_account_number = 2131231178;
    public static final int et_bankcard = 2131230882;
    public static final int et_card_num = 2131230828;
    public static final int et_citic_sms = 2131231026;
    public static final int et_cvn2 = 2131230881;
    public static final int et_dynamic_sms = 2131230846;
    public static final int et_email = 2131230879;
    public static final int et_findpassword_phone_number = 2131231016;
    public static final int et_findpassword_sms = 2131231017;
    public static final int et_idno = 2131230840;
    public static final int et_idtype = 2131230836;
    /**
     * The three login forms do not share offsets. In the form that starts at ll_login_citic_bank
     * (2131231020), this password field is 2131231024. ll_login_mobile_bank is 2131231039 and its
     * et_mobile_bank_login_way is 2131231043, four higher. ll_login_personal_bank is 2131231050
     * and its et_personal_bank_login_way is 2131231055, five higher, because ib_spinner
     * (2131231054) falls inside that form.
     */
    public static final int et_login_lanvelix_password = 2131231024;
    public static final int et_login_lanvelix_phone_number_mail = 2131231022;
    public static final int et_mobile_bank_login_way = 2131231043;
    public static final int et_mobile_bank_password = 2131231044;
    public static final int et_mobile_sms = 2131231046;
    public static final int et_name = 2131230832;
    public static final int et_password = 2131230849;
    public static final int et_personal_bank_login_way = 2131231055;
    public static final int et_personal_bank_password = 2131231056;
    public static final int et_personal_sms = 2131231058;
    public static final int et_phone = 2131230975;
    public static final int et_phone_num = 2131230844;
    public static final int et_psw_window = 2131230886;
    public static final int et_registar_phone_number = 2131230990;
    public static final int et_registart_login_password = 2131231157;
    public static final int et_registart_login_password_again = 2131231158;
    public static final int et_replenishdata_email = 2131231164;
    public static final int et_replenishdata_nickname = 2131231163;
    public static final int et_replenishphnoenumber_phone = 2131231167;
    public static final int et_resetpassword_new_password = 2131231172;
    public static final int et_resetpassword_new_password_again = 2131231173;
    public static final int et_sujestion = 2131230974;
    public static final int et_youxiaoqi = 2131230880;
    public static final int filter_edit = 2131231352;
    public static final int frame_addcards = 2131231091;
    public static final int frame_smallpay = 2131231150;
    public static final int fullscreen = 2131230751;
    public static final int go_pay = 2131231398;
    public static final int gridView1 = 2131231356;
    public static final int hide_info = 2131230870;
    public static final int homeAsUp = 2131230738;
    public static final int home_radio_button_group = 2131230796;
    /**
     * The home tabs run from home_radio_button_group (2131230796) through cgupay 2131230797,
     * commonpay 2131230798, proxypay 2131230799 and percenter 2131230800. In this list percenter
     * is written before proxypay, but its value is higher.
     */
    public static final int home_tab_cgupay = 2131230797;
    public static final int home_tab_commonpay = 2131230798;
    public static final int home_tab_percenter = 2131230800;
    public static final int home_tab_proxypay = 2131230799;
    public static final int ib_Error = 2131231023;
    public static final int ib_spinner = 2131231054;
    public static final int icon = 2131231062;
    public static final int id_about_webview = 2131230989;
    public static final int id_bm_list_no_data = 2131231183;
    /**
     * In the verification-code pair, the get-code button (2131231010) is one above the input field
     * (2131231009), the reverse of the listing order.
     */
    public static final int id_common_check_vercode_btn_get_code = 2131231010;
    public static final int id_common_check_vercode_edt_input_code = 2131231009;
    /**
     * The common dialog parts run from id_common_dialog_icon 2131231011 to id_common_dialog_msg
     * 2131231012, id_common_dialog_btn_ok 2131231013, id_common_dialog_btn_cancel 2131231014 and
     * id_common_dialog_btn_cancel_black 2131231015. The two cancel values are different, so a
     * handler must test both to catch either cancel button.
     */
    public static final int id_common_dialog_btn_cancel = 2131231014;
    public static final int id_common_dialog_btn_cancel_black = 2131231015;
    public static final int id_common_dialog_btn_ok = 2131231013;
    public static final int id_common_dialog_icon = 2131231011;
    public static final int id_common_dialog_msg = 2131231012;
    public static final int id_common_footer = 2131230988;
    /**
     * The footer buttons green, white, white2 and red hold 2131231000 to 2131231003, and img_back
     * holds 2131231004. id_common_footer_btn_white1 is 2131231162 and sits in the registration
     * run, so it is not one below white2.
     */
    public static final int id_common_footer_btn_green = 2131231000;
    public static final int id_common_footer_btn_red = 2131231003;
    public static final int id_common_footer_btn_white = 2131231001;
    public static final int id_common_footer_btn_white1 = 2131231162;
    public static final int id_common_footer_btn_white2 = 2131231002;
    public static final int id_common_footer_img_back = 2131231004;
    public static final int id_common_header = 2131230987;
    public static final int id_common_header_btn_edit = 2131231006;
    public static final int id_common_header_txt_title = 2131231005;
    public static final int id_fyg_footer = 2131231153;
    public static final int id_slipt = 2131231008;
    public static final int id_uc_img_bank_icon = 2131231180;
    public static final int id_uc_txt_bank_name = 2131231181;
    public static final int id_uc_txt_card_no = 2131231182;
    public static final int id_used_card_list = 2131231184;
    public static final int id_zone = 2131230837;
    public static final int idtype_zone = 2131230833;
    public static final int ig_jie = 2131230816;
    public static final int ig_main_log1 = 2131230978;
    public static final int ig_xin = 2131230817;
    public static final int image = 2131231194;
    public static final int imageView1 = 2131230963;
    public static final int imageView2 = 2131231203;
    /**
     * img1 (2131231285) lies between paydone_pay_money (2131231284) and pay_done_txt1
     * (2131231286), inside the paid-result run.
     */
    public static final int img1 = 2131231285;
    public static final int img_addcards = 2131231092;
    public static final int img_bank_logo = 2131231134;
    public static final int img_check = 2131230804;
    /**
     * The numbered content groups are out of order by value. layout_content_1, text_content_1 and
     * img_content_1 are 2131231207 to 2131231209. The _3 group takes 2131231210 to 2131231212, and
     * the _2 group takes 2131231213 to 2131231215. Code that adds an offset to the _1 value to
     * reach _2 would land on the _3 fields instead.
     */
    public static final int img_content_1 = 2131231209;
    public static final int img_content_2 = 2131231215;
    public static final int img_content_3 = 2131231212;
    public static final int img_content_title = 2131230984;
    public static final int img_cvn_help = 2131231073;
    public static final int img_cvnorvalid = 2131231076;
    public static final int img_log = 2131230962;
    public static final int img_logo = 2131230754;
    public static final int img_manyorderinfo = 2131231104;
    public static final int img_refresh = 2131231260;
    public static final int img_smallpay = 2131231151;
    public static final int img_valid_help = 2131231071;
    public static final int img_xiala = 2131230873;
    public static final int imgbu_bankmany = 2131231143;
    public static final int imgbu_input_limit_img = 2131231081;
    public static final int imgbu_limit_img = 2131231146;
    public static final int init_info = 2131230964;
    public static final int input_limitmoney = 2131231080;
    public static final int intent_txt = 2131231243;
    public static final int iv_citic_yesorno = 2131230997;
    public static final int iv_login_citic_bank_yesorno = 2131231028;
    public static final int iv_login_mobile_bank_yesorno = 2131231048;
    public static final int iv_login_personal_bank_yesorno = 2131231060;
    public static final int iv_yes_ro_no = 2131231159;
    public static final int iv_yesorno = 2131230993;
    public static final int jiantou = 2131230859;
    public static final int keyborad_view = 2131230884;
    public static final int launch_product_query = 2131230726;
    /**
     * Each layoutN is directly followed by its textN: layout1 2131231234, text1 2131231235, then
     * charge_fee 2131231236. layout2 2131231237, text2 2131231238, then poundage 2131231239.
     * layout3 2131231240, text3 2131231241, then pay_fee 2131231242.
     */
    public static final int layout1 = 2131231234;
    public static final int layout2 = 2131231237;
    public static final int layout3 = 2131231240;
    public static final int layout_about_cgupay = 2131231362;
    public static final int layout_bankcard = 2131231318;
    public static final int layout_changephone = 2131231360;
    public static final int layout_changepw = 2131231359;
    public static final int layout_check_update = 2131230759;
    public static final int layout_content = 2131230756;
    public static final int layout_content_1 = 2131231207;
    public static final int layout_content_2 = 2131231213;
    public static final int layout_content_3 = 2131231210;
    public static final int layout_cursor = 2131231263;
    public static final int layout_feedback = 2131230758;
    public static final int layout_scancode = 2131231246;
    public static final int layout_signed_card = 2131231361;
    public static final int layout_tel = 2131230760;
    public static final int layout_title = 2131231259;
    public static final int layout_topay = 2131231316;
    public static final int layout_url = 2131230761;
    public static final int left = 2131230748;
    public static final int left_bar_right = 2131231196;
    public static final int left_list_frame = 2131231191;
    public static final int line1 = 2131231265;
    public static final int linearLayout1 = 2131231261;
    public static final int linear_addcards = 2131231090;
    public static final int linear_addcommcard = 2131231096;
    public static final int linear_bankcard = 2131231141;
    public static final int linear_input_limitmoney = 2131231079;
    public static final int linear_input_supportbanklist = 2131231082;
    public static final int linear_inputcardnumber = 2131231077;
    public static final int linear_new_smallpay = 2131231149;
    public static final int linear_orderinfo = 2131231103;
    public static final int linear_paycardsinfo = 2131231088;
    public static final int linear_result = 2131231130;
    public static final int linear_select_limitmoney = 2131231144;
    public static final int linear_select_otherbankcard = 2131231147;
    public static final int linear_selectcard = 2131231139;
    public static final int linear_title = 2131231140;
    public static final int linearlayout = 2131231192;
    public static final int linearlayout1 = 2131231309;
    public static final int linearlayout2 = 2131231311;
    public static final int linearlayout3 = 2131231314;
    /**
     * normal (2131230733) starts a run through listMode, tabMode, useLogo, showHome, homeAsUp,
     * showTitle, showCustom and disableHome at 2131230741, with abs__home and abs__up following at
     * 2131230742 and 2131230743.
     */
    public static final int listMode = 2131230734;
    public static final int list_commonpay = 2131231357;
    public static final int list_message = 2131231218;
    public static final int list_mybankcard = 2131231250;
    public static final int list_myorder = 2131231276;
    public static final int list_mypaymentsign = 2131231288;
    public static final int list_payin_detail = 2131231313;
    public static final int list_supportbanks = 2131231137;
    public static final int ll_citic_checking = 2131231025;
    public static final int ll_lanvelix = 2131231033;
    public static final int ll_keyboard = 2131230889;
    public static final int ll_login_citic_bank = 2131231020;
    public static final int ll_login_mobile_bank = 2131231039;
    public static final int ll_login_personal_bank = 2131231050;
    public static final int ll_mobile_checking = 2131231045;
    public static final int ll_mobilebank = 2131231037;
    public static final int ll_personal_checking = 2131231057;
    public static final int ll_personalbank = 2131231035;
    public static final int ll_sliding_width = 2131231032;
    public static final int ll_user_agree = 2131231169;
    public static final int llayout = 2131231188;
    public static final int logo_txt = 2131231217;
    public static final int lv_content = 2131230757;
    public static final int lv_search = 2131230981;
    public static final int mainRLayout = 2131231186;
    public static final int margin = 2131230750;
    public static final int message_layout = 2131231199;
    public static final int message_new_tip = 2131231200;
    public static final int message_time = 2131231224;
    public static final int message_title = 2131231225;
    public static final int messagedetail_content = 2131231223;
    public static final int messagedetail_merch_name = 2131231222;
    public static final int messagedetail_time = 2131231221;
    public static final int messagedetail_title = 2131231220;
    public static final int mobile_sv = 2131231040;
    public static final int model1_tip = 2131231342;
    public static final int name_zone = 2131230829;
    public static final int next = 2131231341;
    public static final int nodata_textview = 2131231296;
    public static final int nopaymodel_name = 2131231300;
    public static final int nopaymodel_number = 2131231299;
    public static final int nopaymodel_project = 2131231298;
    public static final int nopaymodel_remsg = 2131231301;
    public static final int nopaymodel_unit = 2131231297;
    public static final int normal = 2131230733;
    public static final int ok = 2131231087;
    public static final int onpay_tip = 2131231262;
    public static final int open_account_bank = 2131231385;
    public static final int order_new_tip = 2131231373;
    public static final int orderfee_layout = 2131231233;
    public static final int pan_zone = 2131230825;
    public static final int pay_choosepayroute = 2131231244;
    public static final int pay_common_cardnumber = 2131231074;
    public static final int pay_done_txt1 = 2131231286;
    public static final int pay_fee = 2131231242;
    public static final int pay_getsms_layout_view = 2131231068;
    public static final int pay_idcard = 2131231392;
    public static final int pay_name = 2131231232;
    /**
     * pay_unit to pay_name hold 2131231227 to 2131231232, in the order unit, project, ucodename,
     * number, uname, name. paydone_pay_unit to paydone_pay_name repeat that order at 2131231277 to
     * 2131231282. For example, pay_project 2131231228 and paydone_pay_project 2131231278 differ by
     * 50. paydone_pay_cardno and paydone_pay_money (2131231283 and 2131231284) have no pay_
     * counterpart.
     */
    public static final int pay_number = 2131231230;
    public static final int pay_project = 2131231228;
    public static final int pay_title_common_card = 2131231094;
    public static final int pay_ucodename = 2131231229;
    public static final int pay_uname = 2131231231;
    public static final int pay_unit = 2131231227;
    public static final int paycard_name = 2131231391;
    /**
     * paydetail_checkbox (2131231323) closes the payment-detail run. That run starts at
     * layout_topay 2131231316, with paydetail_merch_batch, layout_bankcard, payfor, paymoney,
     * bank2 and ratefee in between. The payroute_list, payroutename and payroute_isslecotor fields
     * follow at 2131231324 to 2131231326.
     */
    public static final int paydetail_checkbox = 2131231323;
    public static final int paydetail_merch_batch = 2131231317;
    public static final int paydetail_payfor = 2131231319;
    public static final int paydetail_paymoney = 2131231320;
    public static final int paydetail_ratefee = 2131231322;
    public static final int paydone_go_order = 2131231287;
    public static final int paydone_pay_cardno = 2131231283;
    public static final int paydone_pay_money = 2131231284;
    public static final int paydone_pay_name = 2131231282;
    public static final int paydone_pay_number = 2131231280;
    public static final int paydone_pay_project = 2131231278;
    public static final int paydone_pay_ucodename = 2131231279;
    public static final int paydone_pay_uname = 2131231281;
    public static final int paydone_pay_unit = 2131231277;
    public static final int payin_project = 2131231312;
    public static final int payin_total = 2131231315;
    public static final int payin_unit = 2131231310;
    public static final int payorderinfo = 2131231102;
    public static final int payroute_isslecotor = 2131231326;
    public static final int payroute_layout = 2131230982;
    public static final int payroute_list = 2131231324;
    public static final int payroute_textview = 2131231245;
    public static final int payroutename = 2131231325;
    public static final int percenter_layout = 2131231201;
    public static final int personal_sv = 2131231051;
    public static final int phone_zone = 2131230841;
    public static final int poundage = 2131231239;
    public static final int progress = 2131231328;
    public static final int proxypay_layout = 2131231198;
    public static final int quit = 2131230727;
    public static final int re_haha = 2131230980;
    public static final int re_list = 2131230814;
    public static final int re_main_log = 2131230977;
    public static final int reg_sv = 2131231155;
    public static final int relat_list_left = 2131231202;
    public static final int relativeLayout1 = 2131230863;
    public static final int reson_nopay = 2131231293;
    public static final int restart_preview = 2131230728;
    public static final int resu_name = 2131231308;
    /**
     * The result fields run from result_fail_info (2131230965) through icon, text, reason_text and
     * reason to 2131230969. result_success_info, result_success_icon and result_success_text
     * follow at 2131230970 to 2131230972. Within each half, the fields are not listed in value
     * order.
     */
    public static final int result_fail_info = 2131230965;
    public static final int result_icon = 2131230966;
    public static final int result_reason = 2131230969;
    public static final int result_reason_text = 2131230968;
    public static final int result_success_icon = 2131230971;
    public static final int result_success_info = 2131230970;
    public static final int result_success_text = 2131230972;
    public static final int result_text = 2131230967;
    public static final int return_scan_result = 2131230729;
    public static final int right = 2131230749;
    public static final int rl_agree_user = 2131230992;
    public static final int rl_bg_keyboard = 2131230888;
    public static final int rl_citic_card = 2131230996;
    public static final int rl_key_menu = 2131230890;
    public static final int rl_letter_line1 = 2131230896;
    public static final int rl_letter_line2 = 2131230907;
    public static final int rl_letter_line3 = 2131230917;
    public static final int rl_line1 = 2131230927;
    public static final int rl_line1_menu = 2131230891;
    public static final int rl_line2 = 2131230932;
    public static final int rl_line3 = 2131230937;
    public static final int rl_login_mobile_bank = 2131231041;
    public static final int rl_login_personal_bank = 2131231052;
    public static final int rl_psw_window = 2131230885;
    public static final int rl_symbol_line1 = 2131230941;
    public static final int rl_symbol_line2 = 2131230948;
    public static final int rl_symbol_line3 = 2131230955;
    /**
     * Each order-detail row is followed by a label and a content field, and every content value is
     * its label value plus one. For example, row_ddsj is 2131231107, txt_ddsj 2131231108 and
     * txt_ddsj_content 2131231109. txt_sjmc (2131231116) and txt_je (2131231118) have no row_
     * field before them.
     */
    public static final int row_ddsj = 2131231107;
    public static final int row_orderdate = 2131231126;
    public static final int row_orderddhm = 2131231110;
    public static final int row_orderno = 2131231120;
    public static final int row_orderpeoper = 2131231123;
    public static final int row_orderyfje = 2131231113;
    public static final int scroll_id = 2131231063;
    public static final int scroll_view = 2131230820;
    public static final int scroview = 2131231302;
    public static final int search_book_contents_failed = 2131230730;
    public static final int search_book_contents_succeeded = 2131230731;
    public static final int selected_view = 2131230752;
    public static final int shanghu_name = 2131230865;
    public static final int shangpin_money = 2131230866;
    public static final int shangpin_name = 2131230869;
    public static final int shangpin_zone = 2131230868;
    public static final int shenf_icon = 2131230874;
    public static final int shenf_info = 2131230824;
    public static final int shenf_info_2 = 2131230875;
    public static final int showCustom = 2131230740;
    public static final int showHome = 2131230737;
    public static final int showTitle = 2131230739;
    public static final int sidrbar = 2131231355;
    public static final int sign_bankcard = 2131231393;
    /**
     * sign_unit, sign_project, sign_number and sign_name run from 2131231379 to 2131231382, in the
     * same order as the pay_ and paydone_ runs. They are followed by the card-choice and agreement
     * fields, which reach go_pay at 2131231398.
     */
    public static final int sign_name = 2131231382;
    public static final int sign_number = 2131231381;
    public static final int sign_project = 2131231380;
    public static final int sign_success = 2131231396;
    public static final int sign_success_txt = 2131231395;
    public static final int sign_unit = 2131231379;
    public static final int sliding_view = 2131231031;
    public static final int slidingmenumain = 2131231350;
    public static final int sujestion = 2131230854;
    public static final int sujestion_submit = 2131230976;
    public static final int support_bank = 2131230853;
    public static final int sure_sign = 2131231348;
    public static final int sure_sign_pay = 2131231249;
    public static final int sv_psd = 2131231171;
    public static final int tabMode = 2131230735;
    /**
     * tab_top_title (2131231375) ends the title-bar run. That run starts at title_layout_mack
     * (2131231364) and includes order_new_tip at 2131231373, between title_left_img_order and
     * title_left_img_refresh.
     */
    public static final int tab_top_title = 2131231375;
    public static final int tel = 2131230857;
    public static final int tel_3 = 2131230860;
    public static final int tel_number = 2131230862;
    public static final int tel_number_1 = 2131230861;
    public static final int tel_text_1 = 2131230858;
    public static final int text1 = 2131231235;
    public static final int text2 = 2131231238;
    public static final int text3 = 2131231241;
    public static final int text_add_bankcard = 2131231258;
    public static final int text_add_sign = 2131231295;
    public static final int text_bankname = 2131230801;
    public static final int text_c_id = 2131231290;
    public static final int text_c_name = 2131231292;
    public static final int text_content_1 = 2131231208;
    public static final int text_content_2 = 2131231214;
    public static final int text_content_3 = 2131231211;
    public static final int text_content_title = 2131230983;
    public static final int text_description = 2131231376;
    public static final int text_item_name = 2131231268;
    public static final int text_linkphone = 2131231303;
    public static final int text_merch_batch = 2131231304;
    public static final int text_merch_name = 2131231267;
    public static final int text_nodata = 2131231219;
    public static final int text_payfor = 2131231306;
    public static final int text_paymodelname = 2131231271;
    public static final int text_paymoney = 2131231270;
    public static final int text_phonenum = 2131231358;
    public static final int text_ratefee = 2131231307;
    public static final int text_resu_name = 2131231272;
    public static final int text_singlelimit = 2131230802;
    public static final int text_totallimit = 2131230803;
    public static final int text_transno = 2131231305;
    public static final int text_transtime = 2131231269;
    public static final int text_u_bankcard = 2131231252;
    public static final int text_u_cardname = 2131231254;
    public static final int text_u_codename = 2131231289;
    public static final int text_u_name = 2131231291;
    public static final int text_userprotocol = 2131231345;
    public static final int text_versionCode = 2131230755;
    public static final int text_withholdagreement = 2131231390;
    public static final int textview = 2131231195;
    public static final int textview1 = 2131231339;
    public static final int tip_txt = 2131231397;
    public static final int title = 2131230753;
    /**
     * The title_ values are interleaved. title_center_txt (2131231368) sits between
     * title_left_img_back (2131231367) and title_ss_img (2131231369). title_editor and
     * title_complete follow at 2131231370 and 2131231371.
     */
    public static final int title_center_txt = 2131231368;
    public static final int title_complete = 2131231371;
    public static final int title_editor = 2131231370;
    public static final int title_layout_mack = 2131231364;
    public static final int title_left_img = 2131231366;
    public static final int title_left_img_back = 2131231367;
    public static final int title_left_img_order = 2131231372;
    public static final int title_left_img_refresh = 2131231374;
    public static final int title_s_img = 2131231365;
    public static final int title_ss_img = 2131231369;
    public static final int toast_icon = 2131230985;
    public static final int toast_message = 2131230986;
    public static final int tv_agree = 2131230994;
    public static final int tv_card_num = 2131230827;
    public static final int tv_card_type = 2131230823;
    public static final int tv_checkingphonenumber_binding = 2131230998;
    public static final int tv_citic_bank = 2131231034;
    public static final int tv_citic_bank_login = 2131231030;
    public static final int tv_citic_smschecking = 2131231027;
    public static final int tv_email = 2131230878;
    public static final int tv_findpassword_smschecking = 2131231018;
    public static final int tv_login_citic_bank_forget_number = 2131231029;
    public static final int tv_login_mobile_bank_way = 2131231042;
    public static final int tv_login_personal_bank_way = 2131231053;
    public static final int tv_mobile_bank = 2131231038;
    public static final int tv_mobile_bank_login = 2131231049;
    public static final int tv_mobile_smschecking = 2131231047;
    public static final int tv_money = 2131230867;
    public static final int tv_name = 2131230831;
    public static final int tv_note = 2131231175;
    public static final int tv_personal_bank = 2131231036;
    public static final int tv_personal_bank_login = 2131231061;
    public static final int tv_personal_smschecking = 2131231059;
    public static final int tv_phone_num = 2131230843;
    /**
     * tv_registart_registart (2131231154) precedes reg_sv (2131231155). That starts the
     * registration run, which reaches tv_registart_user_protocol at 2131231161.
     */
    public static final int tv_registart_registart = 2131231154;
    public static final int tv_registart_user_protocol = 2131231161;
    public static final int tv_replenishdata_confirm = 2131231165;
    public static final int tv_replenishdata_ignore = 2131231166;
    public static final int tv_replenishphnoenumber_confirm = 2131231170;
    public static final int tv_resetpasswrod_confirm = 2131231176;
    public static final int tv_safe_identification_next = 2131231179;
    /**
     * tv_yes_ro_no (2131231160) is one above iv_yes_ro_no (2131231159), while iv_yesorno
     * (2131230993) is a separate field whose name is spelled without _ro_.
     */
    public static final int tv_yes_ro_no = 2131231160;
    public static final int tv_zhengjian = 2131230835;
    public static final int tv_zhengjian_num = 2131230839;
    public static final int txt_addcards = 2131231093;
    public static final int txt_bank_name = 2131231135;
    public static final int txt_bank_number = 2131231136;
    public static final int txt_card = 2131230826;
    public static final int txt_card_sms = 2131231007;
    public static final int txt_cardnumber = 2131231065;
    public static final int txt_creditcardnumber = 2131231075;
    public static final int txt_date = 2131231127;
    public static final int txt_date_content = 2131231128;
    /**
     * The txt_ddh label is followed at once by its txt_ddh_content (2131231121 and 2131231122), in
     * line with the row rule given for row_ddsj.
     */
    public static final int txt_ddh = 2131231121;
    public static final int txt_ddh_content = 2131231122;
    public static final int txt_ddhm = 2131231111;
    public static final int txt_ddhm_content = 2131231112;
    public static final int txt_ddsj = 2131231108;
    public static final int txt_ddsj_content = 2131231109;
    public static final int txt_diy_cardinfo = 2131231142;
    public static final int txt_email = 2131230877;
    public static final int txt_getSupportBankList = 2131230883;
    public static final int txt_gmr = 2131231124;
    public static final int txt_gmr_content = 2131231125;
    public static final int txt_idno = 2131230838;
    public static final int txt_input_supportbanklist = 2131231083;
    public static final int txt_je = 2131231118;
    public static final int txt_je_content = 2131231119;
    public static final int txt_limit_cardmoney = 2131231085;
    public static final int txt_limit_cardnumber = 2131231084;
    public static final int txt_limit_tishi = 2131231086;
    public static final int txt_name = 2131230830;
    public static final int txt_paycardinfo = 2131231131;
    public static final int txt_phone = 2131230842;
    public static final int txt_select_limitmoney = 2131231145;
    public static final int txt_select_otherbankcard = 2131231148;
    public static final int txt_shanghu = 2131230864;
    public static final int txt_shmc = 2131231105;
    public static final int txt_shmc_content = 2131231106;
    public static final int txt_sjmc = 2131231116;
    public static final int txt_sjmc_content = 2131231117;
    public static final int txt_smallpay = 2131231152;
    /**
     * txt_smallpay_shmc_content (2131231098) and txt_smallpay_yfje_content (2131231099) come right
     * after txt_title_open_smallpay (2131231097). They are distinct from txt_shmc_content
     * (2131231106) and txt_yfje_content (2131231115) in the order-detail rows.
     */
    public static final int txt_smallpay_shmc_content = 2131231098;
    public static final int txt_smallpay_yfje_content = 2131231099;
    public static final int txt_title_card = 2131231064;
    public static final int txt_title_open_smallpay = 2131231097;
    public static final int txt_yfje = 2131231114;
    public static final int txt_yfje_content = 2131231115;
    /**
     * u_name_edit (2131231337) is one above u_name_txt (2131231336), and user_name_layout
     * (2131231335) comes just before both.
     */
    public static final int u_name_edit = 2131231337;
    public static final int u_name_txt = 2131231336;
    public static final int useLogo = 2131230736;
    public static final int user = 2131230979;
    public static final int user_deal = 2131230995;
    public static final int user_name_layout = 2131231335;
    public static final int usually_pay_checkbox = 2131231248;
    public static final int vPager = 2131231266;
    public static final int version = 2131230855;
    public static final int version_number = 2131230856;
    public static final int webview_content = 2131231377;
    public static final int withsign_img = 2131231394;
    /**
     * wrap_content is an ordinary id value, 2131230732, not the layout size constant of the same
     * name. Android's ViewGroup.LayoutParams.WRAP_CONTENT is -2, so passing this field as a width
     * or height would be taken as a pixel size.
     */
    public static final int wrap_content = 2131230732;
    public static final int xx = 2131230887;
    /**
     * zhengjian_type (2131230834) sits inside the id-type zone. It comes after idtype_zone
     * (2131230833) and before tv_zhengjian (2131230835) and et_idtype (2131230836).
     */
    public static final int zhengjian_type = 2131230834;
}
