/*
 * Four raw IDs, consecutive in name order from 2131034112 (cbframework_cert) to 2131034115
 * (cbframework_trustcerts).
 */
package com.lanvelix.cbframework;

public final class R$raw {
    public static final int cbframework_cert = 2131034112;
    public static final int cbframework_config = 2131034113;
    public static final int cbframework_log = 2131034114;
    public static final int cbframework_trustcerts = 2131034115;
}
