/*
 * Holds seven int constants that rise by one down the listing, from cyberpay_cycle_7 at 2130968580
 * to fw_pop_out at 2130968586, with no value repeated.
 */
package com.lanvelix.cbframework;

public final class R$anim {
    public static final int cyberpay_cycle_7 = 2130968580;
    public static final int cyberpay_shake = 2130968581;
    public static final int cyberpay_slide_left_in = 2130968582;
    public static final int cyberpay_slide_left_out = 2130968583;
    public static final int cyberpay_slide_right_in = 2130968584;
    public static final int cyberpay_slide_right_out = 2130968585;
    public static final int fw_pop_out = 2130968586;
}
