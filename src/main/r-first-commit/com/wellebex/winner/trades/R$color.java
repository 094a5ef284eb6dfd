/*
 * Gives each color resource an int identifier as a static final constant, and keeps no state. Code
 * reads a constant by name and hands the value on to whatever looks the color up. Fields are
 * ordered by character code, and values mostly rise with that order from 2131427328. Eight entries
 * instead take values above the last one in that order. Because each value is a compile-time
 * constant, it is copied into reading classes, so they must be rebuilt whenever a number here
 * changes.
 */
package com.wellebex.winner.trades;

public final class R$color {
    /**
     * Ordering by character code puts the upper-case KEYBOARD_BUTTON before the underscore names,
     * since 'K' sorts before '_'.
     */
    public static final int KEYBOARD_BUTTON = 2131427328;
    public static final int _003f97 = 2131427329;
    public static final int _07a75a = 2131427330;
    /**
     * Digits sort before letters, so _07a75a precedes _0E0E0E, and later _EBEDEE and _F24957
     * precede _a24a33.
     */
    public static final int _0E0E0E = 2131427331;
    public static final int _1882FD = 2131427332;
    public static final int _222222 = 2131427333;
    public static final int _29ae1b = 2131427334;
    public static final int _328deb = 2131427335;
    public static final int _333333 = 2131427336;
    public static final int _454545 = 2131427338;
    public static final int _4a4a4a = 2131427339;
    public static final int _4a69f0 = 2131427340;
    public static final int _545454 = 2131427341;
    public static final int _5b5b5b = 2131427342;
    public static final int _5c5c5c = 2131427343;
    public static final int _666666 = 2131427344;
    /**
     * _676767, _676768 and _676769 differ by one character and by one in value (2131427345 to
     * 2131427347). A typo among them still compiles and selects a neighbouring resource.
     */
    public static final int _676767 = 2131427345;
    public static final int _676768 = 2131427346;
    public static final int _676769 = 2131427347;
    public static final int _82733c = 2131427348;
    /**
     * _89898b and _89898d, like _9b9b9b and _9b9b9d below, are distinct constants whose names
     * differ only in the last character.
     */
    public static final int _868686 = 2131427349;
    public static final int _89898b = 2131427350;
    public static final int _89898d = 2131427351;
    public static final int _971f26 = 2131427352;
    public static final int _999999 = 2131427353;
    public static final int _9b9b9b = 2131427354;
    public static final int _9b9b9d = 2131427355;
    public static final int _EBEDEE = 2131427356;
    /**
     * Java names are case-sensitive, so _F24957 (2131427357) and _f24957 further down (2131427385)
     * are separate constants with different values.
     */
    public static final int _F24957 = 2131427357;
    public static final int _a24a33 = 2131427358;
    public static final int _a3a3a4 = 2131427359;
    public static final int _b06dd3 = 2131427360;
    public static final int _b3b3b3 = 2131427361;
    public static final int _b4a46b = 2131427362;
    public static final int _b9ac7e = 2131427363;
    public static final int _b9b9b9 = 2131427364;
    public static final int _c6c6c8 = 2131427365;
    public static final int _cbcbcb = 2131427366;
    public static final int _cccccc = 2131427367;
    public static final int _cdcdcd = 2131427368;
    public static final int _d2d2d2 = 2131427369;
    public static final int _d6d6d7 = 2131427370;
    public static final int _d6d6d9 = 2131427371;
    public static final int _d7d7d8 = 2131427372;
    public static final int _dddddd = 2131427373;
    public static final int _e2e2e2 = 2131427374;
    public static final int _e30412 = 2131427375;
    public static final int _e3e3e3 = 2131427376;
    public static final int _e4d5b7 = 2131427377;
    public static final int _e6e6e6 = 2131427378;
    public static final int _e84b4b = 2131427379;
    public static final int _ebebeb = 2131427380;
    public static final int _ececee = 2131427381;
    public static final int _ededf0 = 2131427382;
    public static final int _eeeeee = 2131427383;
    public static final int _f0f0f0 = 2131427384;
    /**
     * Same letters as _F24957 above but a different field and value; choosing the wrong case
     * selects a different resource.
     */
    public static final int _f24957 = 2131427385;
    public static final int _f2f2f2 = 2131427386;
    public static final int _f3f3f4 = 2131427387;
    public static final int _f6a623 = 2131427389;
    public static final int _f6edd9 = 2131427391;
    /**
     * _f6f6f7 and _f6f6f8 are consecutive in both name and value, 2131427392 and 2131427393.
     */
    public static final int _f6f6f7 = 2131427392;
    public static final int _f6f6f8 = 2131427393;
    public static final int _f99708 = 2131427396;
    public static final int _fafafa = 2131427397;
    public static final int _feebcf = 2131427398;
    public static final int _ff4e08 = 2131427399;
    public static final int _fffe83 = 2131427401;
    /**
     * _ffffff, at 2131427402, is the last underscore name; the word names start directly after it.
     */
    public static final int _ffffff = 2131427402;
    /**
     * all_bg takes 2131427403, one above _ffffff, because lower-case letters sort after '_'.
     */
    public static final int all_bg = 2131427403;
    public static final int all_money_data_textcolor = 2131427404;
    public static final int app_bg = 2131427405;
    public static final int auxiliary_textcolor = 2131427406;
    public static final int average_color = 2131427407;
    /**
     * backColor and back_color are two different fields. backColor comes first because 'C' sorts
     * before '_', and it is one lower in value.
     */
    public static final int backColor = 2131427408;
    public static final int back_color = 2131427409;
    public static final int back_self_information = 2131427410;
    public static final int background = 2131427411;
    public static final int background_gray = 2131427412;
    public static final int bgColor_default = 2131427413;
    public static final int bgColor_overlay = 2131427414;
    public static final int bgcolor_purple = 2131427415;
    public static final int black = 2131427416;
    public static final int blue = 2131427417;
    public static final int bottomMenuView_bg = 2131427418;
    public static final int bottomMenuView_biankuang = 2131427419;
    /**
     * btn_color_selector, at 2131427677, is above yellow (2131427676), which is last by name. The
     * other seven high entries run on to 2131427684 in name order: the three color_list_ entries,
     * keyboard_num_color, normal_gray_pressed_white, select_cang_color and title_select_color.
     */
    public static final int btn_color_selector = 2131427677;
    public static final int btn_video_bg = 2131427420;
    public static final int button_focus_textcolor_in_blue_bg = 2131427421;
    public static final int buy_sell_bg_color = 2131427422;
    public static final int buy_stock_label_color = 2131427423;
    public static final int caiwu_label_color = 2131427424;
    public static final int checkbox_text_color = 2131427425;
    public static final int colligate_detail_text_color = 2131427426;
    public static final int colligate_dim = 2131427427;
    public static final int colligate_little_dim = 2131427429;
    public static final int colligate_stock_infomation = 2131427430;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are plain constants here like every other
     * field, at 2131427431 to 2131427433.
     */
    public static final int colorAccent = 2131427431;
    public static final int colorPrimary = 2131427432;
    public static final int colorPrimaryDark = 2131427433;
    /**
     * colorfull_bg_textcolor (2131427434) and column_title_color (2131427435) are consecutive. The
     * color_list_ entries between them by name take 2131427678 to 2131427680 instead.
     */
    public static final int colorfull_bg_textcolor = 2131427434;
    public static final int color_list_red_button = 2131427678;
    public static final int color_list_safe_button = 2131427679;
    public static final int color_list_trade_main_tab = 2131427680;
    public static final int column_title_color = 2131427435;
    public static final int column_title_intro_color = 2131427436;
    public static final int common_title = 2131427437;
    public static final int current_price = 2131427438;
    public static final int ddx_border_color = 2131427439;
    /**
     * Each ddx_ in/out pair is adjacent, the _in value first. For example, ddx_large_in_color is
     * 2131427440 and ddx_large_out_color is 2131427441, and the four pairs end with
     * ddx_super_out_color at 2131427447.
     */
    public static final int ddx_large_in_color = 2131427440;
    public static final int ddx_large_out_color = 2131427441;
    public static final int ddx_middle_in_color = 2131427442;
    public static final int ddx_middle_out_color = 2131427443;
    public static final int ddx_small_in_color = 2131427444;
    public static final int ddx_small_out_color = 2131427445;
    public static final int ddx_super_in_color = 2131427446;
    public static final int ddx_super_out_color = 2131427447;
    public static final int deep_background_gray = 2131427448;
    /**
     * deep_background_gray/green/red/yellow (2131427448 to 2131427451) and shallow_background_
     * with the same four suffixes (2131427578 to 2131427581) list the suffixes in the same order.
     * A deep and a shallow entry with the same suffix are always 130 apart.
     */
    public static final int deep_background_green = 2131427449;
    public static final int deep_background_red = 2131427450;
    public static final int deep_background_yellow = 2131427451;
    public static final int deepcolor = 2131427452;
    public static final int defaultTextColor = 2131427453;
    public static final int default_color = 2131427454;
    public static final int detail_bgColor = 2131427455;
    /**
     * devide_line and divide_line are separate fields with different values (2131427456 and
     * 2131427458), and divider_line_color is a third.
     */
    public static final int devide_line = 2131427456;
    public static final int dim_foreground_dark_inverse = 2131427457;
    public static final int divide_line = 2131427458;
    public static final int divider_line_color = 2131427459;
    public static final int dotted_line_color = 2131427460;
    public static final int drop_color = 2131427461;
    public static final int expand_list_child_background = 2131427462;
    public static final int expand_list_child_divider = 2131427463;
    public static final int expand_list_child_tip_text = 2131427464;
    public static final int expand_list_child_title_text = 2131427465;
    public static final int expand_list_divider = 2131427466;
    public static final int expand_list_group_background = 2131427467;
    public static final int expand_list_group_h_background = 2131427468;
    public static final int five_price_selected_color = 2131427469;
    public static final int fund_color = 2131427470;
    /**
     * fz_color_green and fz_color_red are consecutive, 2131427471 and 2131427472.
     */
    public static final int fz_color_green = 2131427471;
    public static final int fz_color_red = 2131427472;
    public static final int gold = 2131427473;
    public static final int gray = 2131427474;
    public static final int gray_font = 2131427475;
    public static final int grays = 2131427476;
    public static final int green = 2131427477;
    public static final int hint_info = 2131427478;
    public static final int home_bg = 2131427482;
    public static final int home_index_border = 2131427483;
    public static final int home_index_lead_line = 2131427484;
    public static final int home_index_line = 2131427485;
    public static final int home_index_shade = 2131427486;
    public static final int home_index_shade_lucency = 2131427487;
    public static final int home_index_text = 2131427488;
    public static final int home_text_1n_color = 2131427489;
    public static final int home_text_2n_color = 2131427490;
    public static final int home_text_3n_color = 2131427491;
    public static final int home_text_color = 2131427492;
    public static final int index_div = 2131427493;
    public static final int index_textcolor = 2131427494;
    public static final int indexbar_marqueen_bg = 2131427495;
    public static final int info_title_color = 2131427496;
    public static final int k_bg_blue = 2131427497;
    public static final int keyboard_bgcolor = 2131427498;
    public static final int keyboard_divider_color = 2131427499;
    public static final int keyboard_exist_mystock_textcolor = 2131427500;
    /**
     * keyboard_num_color takes 2131427681 from the high block. The names on either side of it,
     * keyboard_exist_mystock_textcolor and light_background_yellow, are consecutive at 2131427500
     * and 2131427501.
     */
    public static final int keyboard_num_color = 2131427681;
    public static final int light_background_yellow = 2131427501;
    public static final int light_blue = 2131427502;
    public static final int list_background = 2131427503;
    public static final int list_bg_color = 2131427504;
    public static final int list_detail = 2131427505;
    public static final int listview_textcolor = 2131427506;
    public static final int little_white = 2131427507;
    public static final int loading_dialog_bg = 2131427508;
    public static final int main_bgcolor = 2131427509;
    public static final int main_color = 2131427510;
    public static final int main_textcolor = 2131427511;
    public static final int major = 2131427512;
    public static final int margin_disable_bg = 2131427513;
    public static final int margin_enable_bg = 2131427514;
    public static final int menu_btn_color = 2131427515;
    public static final int msg_center_date_color = 2131427516;
    public static final int msg_center_title_color = 2131427517;
    public static final int my_stock_empty = 2131427518;
    public static final int naming = 2131427519;
    public static final int normal_btn_color = 2131427520;
    /**
     * normal_gray_pressed_white is also in the high block, at 2131427682, so normal_btn_color
     * (2131427520) is followed in value by orange (2131427521).
     */
    public static final int normal_gray_pressed_white = 2131427682;
    public static final int orange = 2131427521;
    public static final int orange_color = 2131427522;
    public static final int orange_yellow = 2131427523;
    public static final int otc_transction_default = 2131427524;
    public static final int otc_transction_rengou_time_process = 2131427525;
    public static final int otc_transction_risk_process = 2131427526;
    public static final int pickerview_bg_topbar = 2131427527;
    public static final int pickerview_timebtn_nor = 2131427528;
    public static final int pickerview_timebtn_pre = 2131427529;
    public static final int pickerview_topbar_title = 2131427530;
    public static final int pickerview_wheelview_textcolor_center = 2131427531;
    public static final int pickerview_wheelview_textcolor_divider = 2131427532;
    public static final int pickerview_wheelview_textcolor_out = 2131427533;
    public static final int popup_bg_color = 2131427534;
    public static final int possible_result_points = 2131427535;
    public static final int pressed_btn_color = 2131427536;
    public static final int product_divide_color = 2131427537;
    public static final int product_page_bg = 2131427538;
    public static final int product_store_detail_bgd_color = 2131427539;
    public static final int product_store_detail_bgd_gray = 2131427540;
    public static final int product_store_detail_bgd_white = 2131427541;
    public static final int product_store_detail_line_color = 2131427542;
    public static final int product_store_detail_text_color = 2131427543;
    public static final int product_store_list_bgd = 2131427544;
    public static final int product_store_text_black = 2131427545;
    public static final int product_store_text_black_1 = 2131427546;
    public static final int product_store_text_blue = 2131427547;
    public static final int product_store_text_blue_1 = 2131427548;
    public static final int product_store_text_gray = 2131427549;
    public static final int product_store_text_orange = 2131427550;
    public static final int product_store_text_red = 2131427551;
    /**
     * pull_header_text_color and pull_refresh_textview are two different fields, at 2131427552 and
     * 2131427553.
     */
    public static final int pull_header_text_color = 2131427552;
    public static final int pull_refresh_textview = 2131427553;
    public static final int quote_list_bg = 2131427554;
    public static final int quote_title_bg_color = 2131427555;
    public static final int quote_title_line_bg_color = 2131427556;
    public static final int quote_title_sortable_color = 2131427557;
    public static final int quote_title_stock_name_color = 2131427558;
    public static final int quote_title_text_color = 2131427559;
    public static final int red = 2131427560;
    public static final int refresh_head_bg = 2131427561;
    public static final int register_bg = 2131427562;
    public static final int register_text_color = 2131427563;
    /**
     * register_textcolor, register_textcolor_1 and register_textcolor_2 are consecutive,
     * 2131427564 to 2131427566, and are distinct from register_text_color just above.
     */
    public static final int register_textcolor = 2131427564;
    public static final int register_textcolor_1 = 2131427565;
    public static final int register_textcolor_2 = 2131427566;
    public static final int remote_connect_text = 2131427567;
    public static final int remote_disconnect_text = 2131427568;
    public static final int result_view = 2131427569;
    public static final int rise_color = 2131427570;
    public static final int scroll_menu_background = 2131427571;
    public static final int scroll_menu_bottom_bar = 2131427572;
    public static final int scroll_menu_text = 2131427573;
    public static final int second_textcolor = 2131427574;
    public static final int secondary_info = 2131427575;
    public static final int secondary_title = 2131427576;
    /**
     * select_cang_color, at 2131427683, lies outside the name-ordered run, so secondary_title
     * (2131427576) is directly followed in value by shadowcolor (2131427577).
     */
    public static final int select_cang_color = 2131427683;
    public static final int shadowcolor = 2131427577;
    public static final int shallow_background_gray = 2131427578;
    public static final int shallow_background_green = 2131427579;
    public static final int shallow_background_red = 2131427580;
    public static final int shallow_background_yellow = 2131427581;
    public static final int share_bg = 2131427582;
    public static final int share_bg1 = 2131427583;
    public static final int show_detail = 2131427584;
    public static final int show_title = 2131427585;
    /**
     * The skin1_ entries take 2131427586 to 2131427595 and the skin2_ entries 2131427596 to
     * 2131427605. Because skin2_ has an updownpercent entry and no new_titletext entry, adding 10
     * does not always map one set onto the other. skin1_home_new_bg_color at 2131427590 plus 10
     * gives 2131427600, which is skin2_home_mystock_updownpercent_color, not
     * skin2_home_new_bg_color.
     */
    public static final int skin1_home_function_text_color = 2131427586;
    public static final int skin1_home_mystock_code_color = 2131427587;
    public static final int skin1_home_mystock_name_color = 2131427588;
    public static final int skin1_home_mystock_price_color = 2131427589;
    public static final int skin1_home_new_bg_color = 2131427590;
    public static final int skin1_home_new_listtext_color = 2131427591;
    public static final int skin1_home_new_titletext_color = 2131427592;
    public static final int skin1_home_notice_text_color = 2131427593;
    public static final int skin1_home_zs_money_color = 2131427594;
    public static final int skin1_home_zs_name_color = 2131427595;
    public static final int skin2_home_function_text_color = 2131427596;
    public static final int skin2_home_mystock_code_color = 2131427597;
    public static final int skin2_home_mystock_name_color = 2131427598;
    public static final int skin2_home_mystock_price_color = 2131427599;
    /**
     * This entry has no skin1_ counterpart, and it shifts every later skin2_ value relative to the
     * matching skin1_ name.
     */
    public static final int skin2_home_mystock_updownpercent_color = 2131427600;
    public static final int skin2_home_new_bg_color = 2131427601;
    public static final int skin2_home_new_listtext_color = 2131427602;
    public static final int skin2_home_notice_text_color = 2131427603;
    public static final int skin2_home_zs_money_color = 2131427604;
    public static final int skin2_home_zs_name_color = 2131427605;
    public static final int splash_immediate_color = 2131427606;
    public static final int splash_text_color = 2131427607;
    public static final int stock_account_bg = 2131427608;
    public static final int stock_account_bt_bg = 2131427609;
    public static final int stock_account_cn_color = 2131427610;
    public static final int stock_account_rmb_color = 2131427611;
    /**
     * stock_account_stock_green_color and stock_account_stock_red_color are consecutive,
     * 2131427612 and 2131427613.
     */
    public static final int stock_account_stock_green_color = 2131427612;
    public static final int stock_account_stock_red_color = 2131427613;
    public static final int stock_account_zj_bg = 2131427614;
    public static final int stock_account_zsz_color = 2131427615;
    public static final int stock_account_zsz_num_color = 2131427616;
    public static final int stock_amount_color = 2131427617;
    public static final int stock_boud = 2131427618;
    public static final int stock_code_color = 2131427619;
    public static final int stock_detail_no_data = 2131427620;
    /**
     * stock_down_color (2131427621) and stock_up_color (2131427639) are separate from
     * stock_list_down and stock_list_up (2131427629 and 2131427630). Each screen can therefore
     * read its own constant.
     */
    public static final int stock_down_color = 2131427621;
    public static final int stock_fund = 2131427622;
    public static final int stock_future = 2131427623;
    public static final int stock_head_title_bg = 2131427624;
    public static final int stock_hk = 2131427625;
    public static final int stock_hkandA = 2131427626;
    public static final int stock_index = 2131427627;
    public static final int stock_list_balance = 2131427628;
    public static final int stock_list_down = 2131427629;
    public static final int stock_list_up = 2131427630;
    public static final int stock_margin = 2131427631;
    public static final int stock_name_color = 2131427632;
    public static final int stock_option = 2131427633;
    public static final int stock_price_color = 2131427634;
    public static final int stock_stop_color = 2131427635;
    /**
     * The stock_trade_ high, low and normal entries take 2131427636 to 2131427638 in name order.
     */
    public static final int stock_trade_high_color = 2131427636;
    public static final int stock_trade_low_color = 2131427637;
    public static final int stock_trade_normal_color = 2131427638;
    public static final int stock_up_color = 2131427639;
    public static final int stock_updown_amount_color = 2131427640;
    public static final int stock_updown_persent_color = 2131427641;
    public static final int stock_us = 2131427642;
    public static final int tab = 2131427643;
    public static final int tab_level2_textcolor = 2131427644;
    public static final int tab_line_no_select = 2131427645;
    public static final int tab_line_red = 2131427646;
    public static final int tab_normal_btn_color = 2131427647;
    public static final int test = 2131427648;
    public static final int text_back = 2131427649;
    public static final int text_self_information = 2131427650;
    public static final int text_time = 2131427651;
    public static final int textcolor_yellow = 2131427652;
    public static final int title_bg_green = 2131427653;
    public static final int title_bg_red = 2131427654;
    public static final int title_button_color = 2131427655;
    /**
     * title_select_color holds 2131427684, the highest value in the class, even though its name
     * falls among the title_ entries.
     */
    public static final int title_select_color = 2131427684;
    public static final int title_self_information = 2131427656;
    public static final int title_textcolor = 2131427657;
    public static final int trade_chicang_title_color = 2131427658;
    public static final int trade_detailleft = 2131427659;
    public static final int trade_detailright = 2131427660;
    public static final int trade_green = 2131427661;
    public static final int trade_list_selected_bg_color = 2131427662;
    public static final int tradebgcolor = 2131427663;
    public static final int tradetablecolor = 2131427664;
    public static final int translucent_white = 2131427665;
    /**
     * transparent (2131427666), translucent_white and winner_transparent (2131427675) are three
     * distinct constants.
     */
    public static final int transparent = 2131427666;
    public static final int unselected = 2131427667;
    public static final int viewfinder_frame = 2131427668;
    public static final int viewfinder_mask = 2131427669;
    /**
     * white, white_color and whites are three separate fields, at 2131427670, 2131427671 and
     * 2131427673. white_list_bg sits between the last two by name.
     */
    public static final int white = 2131427670;
    public static final int white_color = 2131427671;
    public static final int white_list_bg = 2131427672;
    public static final int whites = 2131427673;
    public static final int widget_btn_selected_color = 2131427674;
    public static final int winner_transparent = 2131427675;
    /**
     * yellow, at 2131427676, is the last name in order and closes the name-ordered run; only the
     * eight high-block entries exceed it.
     */
    public static final int yellow = 2131427676;
}
