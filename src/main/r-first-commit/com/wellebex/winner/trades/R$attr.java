/*
 * Gives each attribute resource an int identifier as a static final constant, inlined into the
 * classes that read it, with no behaviour of its own. The fields are listed by name, but the
 * values follow a different order, so neighbouring names can be far apart in value. For example,
 * abstractWheelViewStyle is 2130771968 and the next name, dragndrop_background, is 2130772035.
 */
package com.wellebex.winner.trades;

public final class R$attr {
    /**
     * This is the lowest value in the class, and pickerview_lineSpacingMultiplier at 2130772044 is
     * the highest. The range does not overlap the anim, array or color blocks, so an attribute ID
     * never equals one of those IDs.
     */
    public static final int abstractWheelViewStyle = 2130771968;
    public static final int dragndrop_background = 2130772035;
    public static final int expanded_height = 2130772033;
    public static final int grabber = 2130772034;
    public static final int isAllVisible = 2130771971;
    public static final int isCyclic = 2130771978;
    public static final int itemOffsetPercent = 2130771972;
    public static final int itemsDimmedAlpha = 2130771977;
    public static final int itemsPadding = 2130771973;
    /**
     * layoutManager, spanCount, reverseLayout and stackFromEnd take the consecutive values
     * 2130772012 to 2130772015, in that order, although their names are spread across this list.
     */
    public static final int layoutManager = 2130772012;
    public static final int left_title = 2130772026;
    public static final int minTextSize = 2130771979;
    public static final int normal_height = 2130772032;
    /**
     * The pickerview_ entries form one run, 2130772039 (gravity) to 2130772044
     * (lineSpacingMultiplier), ordered differently from their names.
     */
    public static final int pickerview_dividerColor = 2130772043;
    public static final int pickerview_gravity = 2130772039;
    public static final int pickerview_lineSpacingMultiplier = 2130772044;
    public static final int pickerview_textColorCenter = 2130772042;
    public static final int pickerview_textColorOut = 2130772041;
    public static final int pickerview_textSize = 2130772040;
    public static final int precision = 2130771980;
    /**
     * All nineteen ptr entries fill the unbroken run 2130771993 (ptrRefreshableViewBackground) to
     * 2130772011 (ptrDrawableBottom).
     */
    public static final int ptrAdapterViewBackground = 2130772009;
    public static final int ptrAnimationStyle = 2130772005;
    public static final int ptrDrawable = 2130771999;
    public static final int ptrDrawableBottom = 2130772011;
    public static final int ptrDrawableEnd = 2130772001;
    public static final int ptrDrawableStart = 2130772000;
    public static final int ptrDrawableTop = 2130772010;
    public static final int ptrHeaderBackground = 2130771994;
    public static final int ptrHeaderSubTextColor = 2130771996;
    public static final int ptrHeaderTextAppearance = 2130772003;
    public static final int ptrHeaderTextColor = 2130771995;
    public static final int ptrListViewExtrasEnabled = 2130772007;
    public static final int ptrMode = 2130771997;
    public static final int ptrOverScroll = 2130772002;
    public static final int ptrRefreshableViewBackground = 2130771993;
    public static final int ptrRotateDrawableWhilePulling = 2130772008;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772006;
    public static final int ptrShowIndicator = 2130771998;
    public static final int ptrSubHeaderTextAppearance = 2130772004;
    /**
     * The rc entries fall into two runs, 2130772016 to 2130772021 and 2130772028 to 2130772031.
     * The sb_ entries, left_title and right_desc take the values between them.
     */
    public static final int rcBackgroundColor = 2130772021;
    public static final int rcBackgroundPadding = 2130772018;
    public static final int rcMax = 2130772017;
    public static final int rcProgress = 2130772016;
    public static final int rcProgressColor = 2130772020;
    public static final int rcRadius = 2130772019;
    public static final int rcTextProgress = 2130772031;
    public static final int rcTextProgressColor = 2130772028;
    public static final int rcTextProgressMargin = 2130772030;
    public static final int rcTextProgressSize = 2130772029;
    public static final int remove_mode = 2130772036;
    public static final int reverseLayout = 2130772014;
    public static final int right_desc = 2130772027;
    public static final int sb_handlerColor = 2130772022;
    public static final int sb_horizontal = 2130772025;
    public static final int sb_indicatorColor = 2130772023;
    public static final int sb_indicatorTextColor = 2130772024;
    /**
     * selectionDivider and its two alpha entries sit low (2130771974 to 2130771976), while
     * selectionDividerWidth and selectionDividerHeight are 2130772037 and 2130772038. Names that
     * share a prefix are therefore not always numbered together.
     */
    public static final int selectionDivider = 2130771976;
    public static final int selectionDividerActiveAlpha = 2130771975;
    public static final int selectionDividerDimmedAlpha = 2130771974;
    public static final int selectionDividerHeight = 2130772038;
    public static final int selectionDividerWidth = 2130772037;
    public static final int sizeToFit = 2130771981;
    public static final int spanCount = 2130772013;
    public static final int stackFromEnd = 2130772015;
    /**
     * The five tab_ entries take 2130771986 to 2130771990, with tab_height first and tab_textcolor
     * last.
     */
    public static final int tab_backgroup = 2130771987;
    public static final int tab_divider = 2130771988;
    public static final int tab_height = 2130771986;
    public static final int tab_textcolor = 2130771990;
    public static final int tab_textsize = 2130771989;
    /**
     * text is 2130771969, one above abstractWheelViewStyle, while textColor and textSize are
     * 2130771991 and 2130771992.
     */
    public static final int text = 2130771969;
    public static final int textColor = 2130771991;
    public static final int textSize = 2130771992;
    /**
     * visibleItems comes last by name but holds the third-lowest value, 2130771970.
     */
    public static final int visibleItems = 2130771970;
}
