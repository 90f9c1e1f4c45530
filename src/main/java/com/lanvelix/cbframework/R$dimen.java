/*
 * Assigns 23 dimension names int IDs that fill 2131165184 to 2131165206, each used once and listed
 * by name rather than value; as constant expressions they are copied into readers at compile time.
 */
package com.lanvelix.cbframework;

public final class R$dimen {
    public static final int btn_common_height = 2131165197;
    public static final int cyberpay_fw_key_textSize = 2131165202;
    public static final int cyberpay_fw_operkey_textSize = 2131165203;
    public static final int cyberpay_main_contend = 2131165201;
    public static final int cyberpay_main_first_title = 2131165199;
    public static final int cyberpay_main_second_title = 2131165200;
    public static final int edt_padding_left = 2131165204;
    public static final int header_title_margin_bottom = 2131165191;
    public static final int header_title_margin_top = 2131165190;
    public static final int input_height = 2131165196;
    public static final int input_padding_bottom = 2131165193;
    public static final int input_padding_left = 2131165194;
    public static final int input_padding_right = 2131165195;
    /**
     * The input_padding_ values run top 2131165192, bottom 2131165193, left 2131165194, right
     * 2131165195, which is not the order they are listed in.
     */
    public static final int input_padding_top = 2131165192;
    public static final int key_padding_outer = 2131165198;
    public static final int line_space = 2131165189;
    public static final int main_layout_padding_bottom = 2131165187;
    /**
     * Holds the lowest value, 2131165184; the right, top and bottom main paddings follow at
     * 2131165185, 2131165186 and 2131165187.
     */
    public static final int main_layout_padding_left = 2131165184;
    public static final int main_layout_padding_right = 2131165185;
    public static final int main_layout_padding_top = 2131165186;
    public static final int qrcode_detail_label = 2131165206;
    public static final int rl_margin_top = 2131165205;
    public static final int view_back_padding_bottom = 2131165188;
}
