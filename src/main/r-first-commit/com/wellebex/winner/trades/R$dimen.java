/*
 * Holds integer IDs for the app's dimension resources, one public static final int per named
 * dimension, with no methods and no instance state, so code can name a dimension by field instead
 * of by number. Most fields get their value where declared, which makes them compile-time
 * constants that the Java compiler copies into every class that uses them. A smaller set is
 * declared blank and assigned in the static block at the end, so those are read from this class at
 * run time and trigger its initialization on first use. Every value starts with 0x7f07, and the
 * lower 16 bits tell the entries apart.
 */
package com.wellebex.winner.trades;

/**
 * Being final, it can't be subclassed; with no declared constructor, Java still supplies a public
 * no-argument one, but the class holds only static state.
 */
public final class R$dimen
{

    /**
     * The account_custom_ group runs from 0x7f070025 to 0x7f07002e in the order listed, each value
     * one above the last, because name order and number order happen to agree here.
     */
    public static final int account_big_textsize = 0x7f070024;
    public static final int account_custom_margin_left = 0x7f070025;
    public static final int account_custom_margin_left_little = 0x7f070026;
    public static final int account_custom_margin_right = 0x7f070027;
    public static final int account_custom_margin_top = 0x7f070028;
    public static final int account_custom_margin_top_long = 0x7f070029;
    public static final int account_custom_row_height = 0x7f07002a;
    public static final int account_custom_row_height_big = 0x7f07002b;
    public static final int account_custom_textsize = 0x7f07002c;
    public static final int account_custom_textsize_large = 0x7f07002d;
    public static final int account_custom_textsize_medium = 0x7f07002e;
    /**
     * Fields are listed by name, not by value: 0x7f070023 is lower than the account_custom_
     * entries above it, so a field's position says nothing about its number, and a new entry's
     * value can't be inferred from its neighbours.
     */
    public static final int activity_horizontal_margin = 0x7f070023;
    public static final int activity_vertical_margin = 0x7f07002f;
    public static final int advertise_height = 0x7f070030;
    /**
     * Blank final with no initializer here; the static block gives it 0x7f070031, which fits
     * between advertise_height at 0x7f070030 and btn_corners at 0x7f070032. Because it isn't a
     * constant expression, it can't appear as a switch case label or an annotation element, and
     * each read loads the field at run time instead of a copied literal.
     */
    public static final int affix_textSize;
    public static final int btn_corners = 0x7f070032;
    public static final int button_icon_padding;
    public static final int fenshi_price_text_size;
    public static final int fenshidata_datawidth;
    public static final int fenshidata_fontheight;
    public static final int fenshidata_numwidth;
    /**
     * The font_ sizes also follow name order, not size or value: font_larger is 0x7f07003b while
     * font_large is 0x7f070039, and the value between them is not used by any field of this class.
     */
    public static final int font_extreme_largest = 0x7f070038;
    public static final int font_large = 0x7f070039;
    public static final int font_larger = 0x7f07003b;
    public static final int font_largest = 0x7f07003c;
    public static final int font_medium = 0x7f07003d;
    public static final int font_small;
    public static final int font_smaller;
    public static final int font_smallest;
    public static final int font_super_largest = 0x7f070040;
    /**
     * Sits at 0x7f070021 even though its neighbours are in the 0x7f070040 range. A constant like
     * this is copied into each class that uses it at compile time, so changing the number here
     * leaves already compiled callers holding the old value until they are rebuilt.
     */
    public static final int font_super_smallest = 0x7f070021;
    public static final int font_super_super_largest = 0x7f070041;
    public static final int font_super_super_smallest = 0x7f070042;
    public static final int font_super_super_smallest2 = 0x7f070043;
    public static final int font_super_super_super_largest = 0x7f070044;
    public static final int guid_title_height = 0x7f070045;
    public static final int header_footer_left_right_padding = 0x7f070046;
    public static final int header_footer_top_bottom_padding = 0x7f070047;
    public static final int home_ninecase_case_height = 0x7f070048;
    public static final int hs_tabview_height;
    public static final int indicator_corner_radius = 0x7f07004a;
    public static final int indicator_internal_padding = 0x7f07004b;
    public static final int indicator_right_padding = 0x7f07004c;
    public static final int ipo_item_margin = 0x7f07004d;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07004e;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07004f;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070050;
    public static final int jiaoyi_height = 0x7f070051;
    public static final int jiaoyi_width = 0x7f070052;
    public static final int key_height = 0x7f070053;
    public static final int keyboard_btn_text_size = 0x7f070054;
    public static final int keyboard_eng_btn_xpadding = 0x7f070055;
    public static final int keyboard_num_btn_xpadding = 0x7f070056;
    public static final int keyboard_num_btn_ypadding = 0x7f070057;
    public static final int keyboard_padding_screen = 0x7f070058;
    /**
     * kline_M5height is listed before kline_bar_width because the sort compares character codes,
     * and uppercase M comes before lowercase b.
     */
    public static final int kline_M5height = 0x7f070059;
    public static final int kline_bar_width = 0x7f07005a;
    public static final int kline_setting_dialog_height = 0x7f07005b;
    public static final int kline_setting_dialog_width = 0x7f07005c;
    public static final int kline_spacetoamount_height = 0x7f07005d;
    public static final int kline_spacetozhibiao_height = 0x7f07005e;
    public static final int kline_text_size = 0x7f07001c;
    public static final int kline_text_size_s = 0x7f07005f;
    public static final int left_right_margin = 0x7f070060;
    public static final int list_column_main_title_height;
    public static final int list_div_height;
    public static final int mingxi_text_size = 0x7f070063;
    public static final int my_stock_title_width = 0x7f070064;
    public static final int news_list_text_size = 0x7f070065;
    public static final int ninecase_case_height = 0x7f070022;
    public static final int normalsize = 0x7f07001d;
    public static final int page_padding = 0x7f070068;
    public static final int page_top_margin = 0x7f070069;
    public static final int pagecontent_margin = 0x7f07006a;
    public static final int pickerview_textsize;
    public static final int pickerview_topbar_btn_textsize = 0x7f07006c;
    public static final int pickerview_topbar_height = 0x7f07006d;
    public static final int pickerview_topbar_padding = 0x7f07006e;
    public static final int pickerview_topbar_title_textsize = 0x7f07006f;
    /**
     * The product_ block holds low values, 0x7f070001 through 0x7f070019, in name order. The
     * exceptions are product_fund_detail_left_right_padding at 0x7f070071 and
     * product_detail_button, whose 0x7f070002 is filled in by the static block.
     */
    public static final int product_detail_bottom = 0x7f070001;
    public static final int product_detail_button;
    public static final int product_detail_center = 0x7f070003;
    public static final int product_detail_text_padding = 0x7f070004;
    public static final int product_detail_top = 0x7f070005;
    public static final int product_detail_top_padding = 0x7f070006;
    public static final int product_finacing_list_item_h = 0x7f070007;
    public static final int product_fund_detail_1_h = 0x7f070008;
    public static final int product_fund_detail_left_right_padding = 0x7f070071;
    public static final int product_fund_detail_msg_h = 0x7f070009;
    public static final int product_fund_detail_msg_item_h = 0x7f07000a;
    public static final int product_fund_detail_msg_left_right_padding = 0x7f07000b;
    public static final int product_fund_detail_radiogroup_h = 0x7f07000c;
    public static final int product_invest_list_name_h = 0x7f07000d;
    public static final int product_list_item_h = 0x7f07000e;
    public static final int product_list_item_margin = 0x7f07000f;
    public static final int product_list_item_padding = 0x7f070010;
    public static final int product_list_item_text_l = 0x7f070011;
    public static final int product_list_item_text_ler = 0x7f070012;
    public static final int product_list_item_text_ll = 0x7f070013;
    public static final int product_list_item_text_lm = 0x7f070014;
    public static final int product_list_item_text_m = 0x7f070015;
    public static final int product_list_item_text_s = 0x7f070016;
    public static final int product_list_left_padding = 0x7f070017;
    public static final int product_list_name_h = 0x7f070018;
    public static final int product_list_top_padding = 0x7f070019;
    public static final int quote_title_height = 0x7f070072;
    public static final int site_item_height = 0x7f070073;
    public static final int smallsize = 0x7f07001e;
    public static final int space_chengjiaoliang_height = 0x7f07001f;
    public static final int space_diejia_height = 0x7f070020;
    public static final int stock_land_view_padding = 0x7f070074;
    public static final int t1 = 0x7f070075;
    public static final int t1_dp = 0x7f070076;
    public static final int t2 = 0x7f070077;
    public static final int t2_dp = 0x7f070078;
    public static final int t3 = 0x7f070079;
    public static final int t3_dp = 0x7f07007a;
    public static final int t4 = 0x7f07007b;
    public static final int t4_dp = 0x7f07007c;
    public static final int t5;
    public static final int t5_dp = 0x7f07007e;
    public static final int t6 = 0x7f07007f;
    public static final int t6_dp = 0x7f070080;
    public static final int t7 = 0x7f070081;
    public static final int t7_dp = 0x7f070082;
    public static final int text_margin = 0x7f070083;
    public static final int textsize_17;
    public static final int textsize_19 = 0x7f070085;
    public static final int title_height = 0x7f070086;
    public static final int title_listview_first_column_width = 0x7f070087;
    public static final int title_marginTop = 0x7f070088;
    public static final int title_viewpage_title_h = 0x7f07001a;
    public static final int trade_column_h = 0x7f070089;
    public static final int trade_column_margin_b = 0x7f07008a;
    public static final int trade_column_w = 0x7f07008b;
    public static final int trade_textview_padding_l_r;
    public static final int trade_view_margin_l_r = 0x7f07008d;
    public static final int trade_view_margin_t = 0x7f07008e;
    public static final int trade_withdraw_button_width;
    public static final int two_line_info_text_size = 0x7f070090;
    public static final int underline_tab_focus_height;

    /**
     * Runs once, when the JVM initializes this class, and gives each blank final its value. Every
     * blank final declared above has to be assigned here exactly once, or the class won't compile.
     * The order of the assignments doesn't matter, since none depends on another.
     */
    static 
    {
        button_icon_padding = 0x7f070033;
        t5 = 0x7f07007d;
        trade_textview_padding_l_r = 0x7f07008c;
        trade_withdraw_button_width = 0x7f07008f;
        list_column_main_title_height = 0x7f070061;
        // 0x7f070000 is the lowest value in this class, yet it is assigned here rather than at its
        // declaration.
        font_small = 0x7f070000;
        pickerview_textsize = 0x7f07006b;
        textsize_17 = 0x7f070084;
        affix_textSize = 0x7f070031;
        font_smaller = 0x7f07003e;
        font_smallest = 0x7f07003f;
        fenshi_price_text_size = 0x7f07001b;
        fenshidata_datawidth = 0x7f070034;
        fenshidata_fontheight = 0x7f070035;
        fenshidata_numwidth = 0x7f070036;
        hs_tabview_height = 0x7f070049;
        underline_tab_focus_height = 0x7f070091;
        list_div_height = 0x7f070062;
        // This is the last of the blank finals; its value, 0x7f070002, falls between
        // product_detail_bottom and product_detail_center, matching its place by name.
        product_detail_button = 0x7f070002;
    }
}
