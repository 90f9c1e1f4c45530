/*
 * Holds 55 style and theme IDs that fill 2131361792 (AppBaseTheme) to 2131361846
 * (cyberpay_style_user_login_open), each used once. Fields are listed by name, not value:
 * AppBaseTheme, AppTheme, popAnimation and CyberAnimation_Activity open the value range at
 * 2131361792 to 2131361795, though popAnimation is listed last. Being compile-time constants, they
 * are copied into readers.
 */
package com.lanvelix.cbframework;

public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int CyberAnimation_Activity = 2131361795;
    /**
     * Same name as R$drawable.cyberpay_app_bg (2130837712) but a different value, 2131361797; both
     * are plain ints, so the compiler accepts either, and only the class name picks the intended
     * one.
     */
    public static final int cyberpay_app_bg = 2131361797;
    public static final int cyberpay_app_common_card_password = 2131361825;
    public static final int cyberpay_app_common_check = 2131361823;
    public static final int cyberpay_app_common_uncheck = 2131361824;
    public static final int cyberpay_app_line_space = 2131361807;
    /**
     * Likewise differs from R$drawable.cyberpay_app_main_bg, which is 2130837713.
     */
    public static final int cyberpay_app_main_bg = 2131361796;
    /**
     * cyberpay_dialog (2131361821) and cyberpay_theme_dialog (2131361798) are separate entries 23
     * apart.
     */
    public static final int cyberpay_dialog = 2131361821;
    public static final int cyberpay_listview_properties = 2131361822;
    /**
     * The button styles run base 2131361831, green 2131361832, white 2131361833, gray 2131361834,
     * black 2131361835, red 2131361836, small_white 2131361837 and small_red 2131361838.
     */
    public static final int cyberpay_style_base_btn = 2131361831;
    public static final int cyberpay_style_black_btn = 2131361835;
    public static final int cyberpay_style_black_notice = 2131361805;
    public static final int cyberpay_style_blue_notice = 2131361803;
    /**
     * The three cyberpay_style_bm_card_ entries are consecutive, 2131361843 to 2131361845, just
     * under the top value.
     */
    public static final int cyberpay_style_bm_card_bank_name = 2131361843;
    public static final int cyberpay_style_bm_card_name = 2131361844;
    public static final int cyberpay_style_bm_card_no = 2131361845;
    public static final int cyberpay_style_edittext_text_black = 2131361802;
    public static final int cyberpay_style_edt_input = 2131361814;
    public static final int cyberpay_style_edt_input_nobg = 2131361813;
    public static final int cyberpay_style_gray_btn = 2131361834;
    public static final int cyberpay_style_green_btn = 2131361832;
    public static final int cyberpay_style_header_title = 2131361799;
    /**
     * left_label_blue (2131361800) is one below left_label_black (2131361801), the reverse of
     * their listing.
     */
    public static final int cyberpay_style_input_left_label_black = 2131361801;
    public static final int cyberpay_style_input_left_label_blue = 2131361800;
    public static final int cyberpay_style_input_line = 2131361812;
    public static final int cyberpay_style_input_line_bg = 2131361811;
    public static final int cyberpay_style_input_top_label_blue = 2131361806;
    public static final int cyberpay_style_item_base = 2131361810;
    public static final int cyberpay_style_label_bank_name = 2131361829;
    public static final int cyberpay_style_label_black_card_no = 2131361830;
    public static final int cyberpay_style_label_black_text = 2131361828;
    public static final int cyberpay_style_line = 2131361826;
    public static final int cyberpay_style_line_nopadding = 2131361827;
    public static final int cyberpay_style_listView = 2131361841;
    public static final int cyberpay_style_listView_no_divider = 2131361840;
    /**
     * The list_item styles run top 2131361815, middle 2131361816, bottom 2131361817,
     * bottom_pressed 2131361818, plain 2131361819 and nobg 2131361820.
     */
    public static final int cyberpay_style_list_item = 2131361819;
    public static final int cyberpay_style_list_item_bottom = 2131361817;
    public static final int cyberpay_style_list_item_bottom_pressed = 2131361818;
    public static final int cyberpay_style_list_item_middle = 2131361816;
    public static final int cyberpay_style_list_item_nobg = 2131361820;
    public static final int cyberpay_style_list_item_top = 2131361815;
    public static final int cyberpay_style_posandtaxi = 2131361842;
    public static final int cyberpay_style_qrcode_detail_label = 2131361839;
    public static final int cyberpay_style_red_btn = 2131361836;
    public static final int cyberpay_style_red_notice = 2131361804;
    public static final int cyberpay_style_small_blue_txt = 2131361808;
    public static final int cyberpay_style_small_red_btn = 2131361838;
    public static final int cyberpay_style_small_white_btn = 2131361837;
    public static final int cyberpay_style_small_white_txt = 2131361809;
    public static final int cyberpay_style_user_login_open = 2131361846;
    public static final int cyberpay_style_white_btn = 2131361833;
    public static final int cyberpay_theme_dialog = 2131361798;
    public static final int popAnimation = 2131361794;
}
