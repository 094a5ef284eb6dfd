/*
 * Holds one int identifier per animation resource as a static final constant, with no state or
 * behaviour of its own; other code reads these values by name. Each value is a constant
 * expression, so the Java compiler copies it into every class that reads it. A changed number
 * therefore only reaches those readers once they are recompiled along with this class.
 */
package com.wellebex.winner.trades;

public final class R$anim {
    /**
     * Values rise by exactly one in name order, starting at 2130968576, so the thirtieth and last
     * entry, slide_out_to_top, is 2130968576 + 29 = 2130968605.
     */
    public static final int activity_push_down_in = 2130968576;
    public static final int activity_push_down_out = 2130968577;
    public static final int activity_push_left_in = 2130968578;
    public static final int activity_push_right_out = 2130968579;
    public static final int activity_push_up_in = 2130968580;
    public static final int activity_push_up_out = 2130968581;
    /**
     * The matching _in and _out entries, here and in the push_ and slide_ pairs below, hold
     * adjacent values, with the _in value one lower.
     */
    public static final int crh_popup_in = 2130968582;
    public static final int crh_popup_out = 2130968583;
    public static final int dialog_enter = 2130968584;
    public static final int dialog_exit = 2130968585;
    public static final int fade = 2130968586;
    public static final int hold = 2130968587;
    /**
     * popwindow_push_down_in/out and push_up_in/out are separate constants from
     * activity_push_down_in/out and activity_push_up_in/out above, with their own values.
     */
    public static final int popwindow_push_down_in = 2130968588;
    public static final int popwindow_push_down_out = 2130968589;
    public static final int push_left_in = 2130968590;
    public static final int push_left_out = 2130968591;
    public static final int push_right_in = 2130968592;
    public static final int push_right_out = 2130968593;
    public static final int push_up_in = 2130968594;
    public static final int push_up_out = 2130968595;
    public static final int slide_in_bottom = 2130968596;
    public static final int slide_in_from_bottom = 2130968597;
    public static final int slide_in_from_top = 2130968598;
    public static final int slide_in_left = 2130968599;
    public static final int slide_in_right = 2130968600;
    public static final int slide_out_bottom = 2130968601;
    public static final int slide_out_left = 2130968602;
    public static final int slide_out_right = 2130968603;
    public static final int slide_out_to_bottom = 2130968604;
    public static final int slide_out_to_top = 2130968605;
}
