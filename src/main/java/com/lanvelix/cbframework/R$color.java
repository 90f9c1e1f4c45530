/*
 * Maps 28 color names to int IDs that fill 2131099648 to 2131099675, with each value used once,
 * listed by name rather than by value. They are compile-time constants, so any class reading them
 * keeps its own copy and must be recompiled after a value here changes.
 */
package com.lanvelix.cbframework;

public final class R$color {
    public static final int cyberpay_dialog_msg_color = 2131099660;
    public static final int cyberpay_item_divider_color = 2131099659;
    public static final int cyberpay_soft_guide_button_bg = 2131099658;
    public static final int cyberpay_text_black_color = 2131099655;
    public static final int cyberpay_text_blue_color = 2131099651;
    public static final int cyberpay_text_dark_red_color = 2131099657;
    public static final int cyberpay_text_gray_color = 2131099650;
    public static final int cyberpay_text_green_color = 2131099652;
    public static final int cyberpay_text_orderjine_color = 2131099654;
    public static final int cyberpay_text_ordertitle_color = 2131099653;
    public static final int cyberpay_text_red_color = 2131099656;
    public static final int cyberpay_text_white_color = 2131099649;
    public static final int cyberpay_trade_bg_blue = 2131099661;
    public static final int cyberpay_trade_bg_green = 2131099662;
    public static final int cyberpay_trade_bg_red = 2131099664;
    public static final int cyberpay_trade_bg_yellow = 2131099663;
    public static final int cyberpay_trade_line_bg = 2131099666;
    public static final int cyberpay_trade_line_bg1 = 2131099665;
    /**
     * Holds the lowest value in the block, 2131099648, even though it is listed near the end.
     */
    public static final int cyberpay_transparence = 2131099648;
    /**
     * The four keyboard_ entries take the top four values, 2131099672 to 2131099675, while
     * result_view and the three viewfinder_ entries sit just below at 2131099667 to 2131099670.
     */
    public static final int keyboard_bg = 2131099672;
    public static final int keyboard_char_btn_bg = 2131099674;
    public static final int keyboard_char_main_bg = 2131099673;
    public static final int keyboard_num_gong_splitline_bg = 2131099675;
    public static final int possible_result_points = 2131099671;
    public static final int result_view = 2131099667;
    public static final int viewfinder_frame = 2131099668;
    public static final int viewfinder_laser = 2131099669;
    public static final int viewfinder_mask = 2131099670;
}
