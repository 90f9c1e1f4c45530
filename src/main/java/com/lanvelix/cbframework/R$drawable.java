/*
 * Lists 94 drawable names with int IDs whose values rise strictly down the listing, from
 * 2130837623 for bjyh to 2130837919 for zxyh, so no two fields share a value. The numbering has
 * gaps between runs, so one ID cannot be found by adding an offset to another, and each must be
 * read by name. All are compile-time constants, and the classes that use them hold copies.
 */
package com.lanvelix.cbframework;

public final class R$drawable {
    /**
     * Sits alone; the next value, for cyberpay_app_bg, is 2130837712, a jump of 89.
     */
    public static final int bjyh = 2130837623;
    /**
     * Opens an unbroken run of 57 values, 2130837712 to 2130837768, that ends at
     * cyberpay_webview_back. R$style has a field with this same name holding 2131361797; both are
     * plain ints, so the compiler accepts either, and only the class name picks the right one.
     */
    public static final int cyberpay_app_bg = 2130837712;
    /**
     * Also shares its name with an R$style field, whose value is 2131361796 rather than
     * 2130837713.
     */
    public static final int cyberpay_app_main_bg = 2130837713;
    public static final int cyberpay_bank_default = 2130837714;
    public static final int cyberpay_bg_dialog = 2130837715;
    public static final int cyberpay_bindsuccess = 2130837716;
    /**
     * The checked and unchecked checkbox IDs are adjacent, 2130837717 and 2130837718.
     */
    public static final int cyberpay_blue_checkbox_checked = 2130837717;
    public static final int cyberpay_blue_checkbox_unchecked = 2130837718;
    public static final int cyberpay_blue_suffix = 2130837719;
    public static final int cyberpay_bottom_corner_rectangle_shape = 2130837720;
    public static final int cyberpay_btn_footer_back = 2130837721;
    public static final int cyberpay_btn_gray_big = 2130837722;
    public static final int cyberpay_btn_gray_small = 2130837723;
    public static final int cyberpay_btn_gray_white_selector = 2130837724;
    public static final int cyberpay_btn_green_big = 2130837725;
    public static final int cyberpay_btn_green_white_selector = 2130837726;
    public static final int cyberpay_btn_red_small = 2130837727;
    public static final int cyberpay_btn_small_gray_selector = 2130837728;
    public static final int cyberpay_btn_small_pressed = 2130837729;
    public static final int cyberpay_btn_white_green_selector = 2130837730;
    public static final int cyberpay_citic_icon = 2130837731;
    public static final int cyberpay_citic_logo = 2130837732;
    public static final int cyberpay_common_header = 2130837733;
    public static final int cyberpay_corners_blue_rectangle_shape = 2130837734;
    public static final int cyberpay_corners_green_rectangle_shape = 2130837735;
    public static final int cyberpay_corners_red_rectangle_shape = 2130837736;
    public static final int cyberpay_corners_yellow_rectangle_shape = 2130837737;
    public static final int cyberpay_delete = 2130837738;
    public static final int cyberpay_dialog_bg2 = 2130837739;
    public static final int cyberpay_dialog_btn_cancel = 2130837740;
    public static final int cyberpay_down = 2130837741;
    public static final int cyberpay_dropdown_list_button = 2130837742;
    public static final int cyberpay_editext_background = 2130837743;
    public static final int cyberpay_ex_cvn = 2130837744;
    public static final int cyberpay_ex_cvnex = 2130837745;
    public static final int cyberpay_ex_valid = 2130837746;
    public static final int cyberpay_ex_validex = 2130837747;
    public static final int cyberpay_gray_btn_big = 2130837748;
    public static final int cyberpay_list_item_bg = 2130837749;
    public static final int cyberpay_list_item_bottom_bg = 2130837750;
    public static final int cyberpay_list_item_bottom_pressed_bg = 2130837751;
    public static final int cyberpay_list_item_middle_bg = 2130837752;
    public static final int cyberpay_list_item_top_bg = 2130837753;
    public static final int cyberpay_mycyber_logoff_bg = 2130837754;
    public static final int cyberpay_noinputbg = 2130837755;
    public static final int cyberpay_orderinfo_bg = 2130837756;
    public static final int cyberpay_pay_header_bg = 2130837757;
    public static final int cyberpay_pop_bg = 2130837758;
    public static final int cyberpay_popup_success = 2130837759;
    public static final int cyberpay_popup_warn = 2130837760;
    public static final int cyberpay_qrcode_detail_bottom_bg = 2130837761;
    public static final int cyberpay_qrcode_detail_top_bg = 2130837762;
    public static final int cyberpay_rectangle_rectangle_shape = 2130837763;
    public static final int cyberpay_search = 2130837764;
    public static final int cyberpay_search_bg = 2130837765;
    public static final int cyberpay_up_info = 2130837766;
    public static final int cyberpay_upbg = 2130837767;
    public static final int cyberpay_webview_back = 2130837768;
    /**
     * Starts a second unbroken run of 21 fw_ values, 2130837783 to 2130837803, which begins 15
     * above cyberpay_webview_back's 2130837768.
     */
    public static final int fw_backspace_normal = 2130837783;
    public static final int fw_backspace_selected = 2130837784;
    public static final int fw_bg_dialog = 2130837785;
    public static final int fw_keyboard_backspace = 2130837786;
    public static final int fw_keyboard_backspace_normal = 2130837787;
    public static final int fw_keyboard_key = 2130837788;
    public static final int fw_keyboard_key_normal = 2130837789;
    public static final int fw_keyboard_nine = 2130837790;
    public static final int fw_keyboard_nine_backspace = 2130837791;
    public static final int fw_keyboard_shift_off = 2130837792;
    public static final int fw_keyboard_space = 2130837793;
    public static final int fw_over_normal_bg = 2130837794;
    public static final int fw_over_selected_bg = 2130837795;
    public static final int fw_qrcode_scan_line = 2130837796;
    public static final int fw_select_left = 2130837797;
    public static final int fw_select_middle = 2130837798;
    public static final int fw_select_right = 2130837799;
    public static final int fw_shift_normal = 2130837800;
    public static final int fw_shift_selected = 2130837801;
    public static final int fw_space_normal = 2130837802;
    public static final int fw_space_selected = 2130837803;
    /**
     * gdyh, gfyh and gsyh continue that run directly at 2130837804 to 2130837806.
     */
    public static final int gdyh = 2130837804;
    public static final int gfyh = 2130837805;
    public static final int gsyh = 2130837806;
    /**
     * Here the values start to jump: hxyh is 2130837814 and ic_launcher is 2130837815, then jsyh
     * leaps to 2130837846, so neighbours in the list may differ by far more than one.
     */
    public static final int hxyh = 2130837814;
    public static final int ic_launcher = 2130837815;
    public static final int jsyh = 2130837846;
    public static final int jtyh = 2130837847;
    /**
     * msyh (2130837873), nyyh (2130837881) and pfyh (2130837885) each stand apart from their
     * neighbours.
     */
    public static final int msyh = 2130837873;
    public static final int nyyh = 2130837881;
    public static final int pfyh = 2130837885;
    /**
     * xyyh through zxyh close the class as an unbroken run of five, 2130837915 to 2130837919.
     */
    public static final int xyyh = 2130837915;
    public static final int ycyh = 2130837916;
    public static final int zgyh = 2130837917;
    public static final int zsyh = 2130837918;
    public static final int zxyh = 2130837919;
}
