/*
 * Holds IDs for raw resource files, each a static final int starting with 0x7f06.
 * client_license_unlimit alone is blank and is set in the static block, so it is read at run time
 * rather than copied into callers.
 */
package com.wellebex.winner.trades;

public final class R$raw
{

    public static final int beep = 0x7f060000;
    public static final int client_info_config = 0x7f060001;
    public static final int client_license_unlimit;
    /**
     * Fields are listed by name, so debugger's 0x7f06000c follows values below 0x7f060004, and the
     * values 0x7f06000c through 0x7f060010 are scattered among the rest.
     */
    public static final int debugger = 0x7f06000c;
    public static final int debuginfo = 0x7f060003;
    public static final int hs20120918 = 0x7f060004;
    public static final int mms_cfg = 0x7f06000d;
    public static final int picturescfg = 0x7f060005;
    public static final int quote_more_item_config = 0x7f060006;
    public static final int requirementscfg = 0x7f060007;
    public static final int rgba8888 = 0x7f06000e;
    public static final int security = 0x7f060008;
    public static final int ss_cfg = 0x7f06000f;
    public static final int ss_sgn = 0x7f060010;
    public static final int trade_function_config = 0x7f060009;
    public static final int trade_function_config_new = 0x7f06000a;
    public static final int winner_config = 0x7f06000b;

    static 
    {
        client_license_unlimit = 0x7f060002;
    }
}
