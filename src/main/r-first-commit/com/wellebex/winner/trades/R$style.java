/*
 * Holds IDs for the app's style and theme resources as public static final ints, each starting
 * with 0x7f08, with no methods or instance state. Most are compile-time constants fixed at their
 * declarations and copied into each class that references them. Nine are declared blank and
 * assigned in the static block at the bottom, so their values are fetched from this class at run
 * time, and reading one triggers class initialization. Declarations follow name order, with
 * uppercase names before lowercase ones, so a field's position tells nothing about its value.
 */
package com.wellebex.winner.trades;

/**
 * Carries only static fields, and being final it can't be subclassed.
 */
public final class R$style
{

    /**
     * AppBaseTheme, at 0x7f080007, is the lowest value in this class, and AppTheme follows at
     * 0x7f080008.
     */
    public static final int AppBaseTheme = 0x7f080007;
    public static final int AppTheme = 0x7f080008;
    public static final int BJHG_Label_Style = 0x7f080009;
    public static final int BJHG_Spinner_Style = 0x7f08000a;
    public static final int Btn_Margin_Home = 0x7f08000b;
    public static final int Btn_Multi_Account = 0x7f08000c;
    public static final int ButtomBar = 0x7f08000d;
    public static final int ButtomBarImgBtn = 0x7f08000e;
    public static final int Colligate_label_Text_Style = 0x7f08000f;
    public static final int Colligate_price_Text_Style = 0x7f080010;
    public static final int Colligate_volume_Text_Style = 0x7f080011;
    public static final int Date_Multi_Account = 0x7f080012;
    /**
     * Blank final, given 0x7f080013 in the static block, which fits the gap between
     * Date_Multi_Account at 0x7f080012 and HorizontalProgressBar at 0x7f080014. Because it isn't a
     * constant expression, it can't serve as a switch case label.
     */
    public static final int FullScreenDialog;
    public static final int HorizontalProgressBar = 0x7f080014;
    /**
     * Also blank; 0x7f080015 is assigned below, which places it between HorizontalProgressBar and
     * PopupAnimation.
     */
    public static final int MyDialog;
    public static final int PopupAnimation = 0x7f080016;
    public static final int Text = 0x7f080017;
    public static final int Text_City = 0x7f080018;
    public static final int Text_Condition = 0x7f080019;
    public static final int Text_Loading = 0x7f08001a;
    /**
     * Text_Loft_Fund holds 0x7f08001c, yet Text_temp, listed two lines later, holds the lower
     * 0x7f08001b. This happens because names sort with uppercase letters before lowercase ones.
     */
    public static final int Text_Loft_Fund = 0x7f08001c;
    public static final int Text_Multi_Account = 0x7f08001d;
    public static final int Text_temp = 0x7f08001b;
    /**
     * Blank final set to 0x7f08001e, between Text_Multi_Account at 0x7f08001d and Trade_Buy_Btn at
     * 0x7f08001f.
     */
    public static final int Theme_Transparent;
    public static final int Trade_Buy_Btn = 0x7f08001f;
    public static final int Trade_Buy_Input_Label_Text_Style = 0x7f080020;
    public static final int Trade_Buy_Input_Label_Text_Style_IPO = 0x7f080021;
    public static final int Trade_Buy_Input_Text_Style = 0x7f080022;
    public static final int Trade_Buy_Spinner_Style = 0x7f080023;
    public static final int Trade_Buy_Table_Name_Text_Style = 0x7f080024;
    public static final int Trade_Buy_Table_Price_Text_Style = 0x7f080025;
    public static final int Trade_Buy_Table_Volume_Text_Style = 0x7f080026;
    public static final int Trade_Cang_Btn = 0x7f080027;
    public static final int Trade_Input_Text_Style = 0x7f080028;
    public static final int Trade_Label_Style = 0x7f080029;
    public static final int Trade_Otc_Transction_Editext_Style = 0x7f08002a;
    public static final int Trade_Otc_Transction_Text_Style = 0x7f08002b;
    public static final int WidgetBackground = 0x7f08002c;
    public static final int WindowTitleBackground = 0x7f08002d;
    public static final int WindowTitleBackground2 = 0x7f08002e;
    /**
     * WinnerDialog and centerDialog take 0x7f08002f and 0x7f080030 from the static block, directly
     * after WindowTitleBackground2 at 0x7f08002e.
     */
    public static final int WinnerDialog;
    public static final int centerDialog;
    public static final int centerDialogTitle = 0x7f080031;
    public static final int colligate_detail_left = 0x7f080032;
    public static final int colligate_detail_right = 0x7f080033;
    public static final int colligate_head_view_left = 0x7f080034;
    public static final int colligate_head_view_right = 0x7f080035;
    public static final int colligate_ll = 0x7f080036;
    public static final int colligate_more_department_name = 0x7f080037;
    public static final int colligate_more_department_value = 0x7f080038;
    public static final int colligate_more_label = 0x7f080039;
    /**
     * The values jump here: colligate_more_label is 0x7f080039 and colligate_more_value is
     * 0x7f08003b.
     */
    public static final int colligate_more_value = 0x7f08003b;
    public static final int colligate_view_divide = 0x7f08003c;
    public static final int customTheme = 0x7f08003d;
    /**
     * custom_dialog2 is blank and gets 0x7f08003e below, between customTheme at 0x7f08003d and
     * ddx_color_indicate at 0x7f08003f.
     */
    public static final int custom_dialog2;
    public static final int ddx_color_indicate = 0x7f08003f;
    public static final int ddx_horizontal_split_line = 0x7f080040;
    public static final int ddx_money_flow = 0x7f080041;
    public static final int ddx_money_flow_left_column = 0x7f080042;
    public static final int ddx_pie_vertical_split_line = 0x7f080043;
    public static final int ddx_summary = 0x7f080044;
    public static final int ddx_title = 0x7f080045;
    public static final int ddx_title_in = 0x7f080046;
    public static final int ddx_vertical_split_line = 0x7f080047;
    public static final int fund_detail_left = 0x7f080048;
    public static final int fund_detail_left_text = 0x7f080049;
    public static final int fund_detail_right = 0x7f08004a;
    public static final int fund_detail_right_text = 0x7f08004b;
    public static final int fzzq_login_edit_text_style = 0x7f08004c;
    public static final int general_button_bottom_01_trade = 0x7f08004d;
    public static final int general_layout_bottom_01_trade = 0x7f08004e;
    public static final int hs_num_keyboard_text_style = 0x7f080051;
    public static final int keyboard_cmd = 0x7f080052;
    public static final int keyboard_english = 0x7f080053;
    public static final int keyboard_english_cmd = 0x7f080054;
    public static final int keyboard_english_row_margin = 0x7f080055;
    public static final int keyboard_num = 0x7f080056;
    public static final int login_succ_const = 0x7f080057;
    public static final int login_succ_value = 0x7f080058;
    public static final int match_match_style = 0x7f080059;
    public static final int matchw_wraph_style = 0x7f08005a;
    public static final int menuDialog = 0x7f08005b;
    public static final int product_detail_column_line = 0x7f08005d;
    public static final int product_detail_explain_text = 0x7f08005e;
    public static final int product_detail_explain_title = 0x7f08005f;
    public static final int product_detail_text = 0x7f080060;
    public static final int product_detail_text_line = 0x7f080061;
    public static final int scan_dialog = 0x7f080065;
    /**
     * showdialog is blank; its 0x7f080066 comes from the static block, next to scan_dialog at
     * 0x7f080065.
     */
    public static final int showdialog;
    public static final int splashTheme = 0x7f080067;
    public static final int stock_detail_window = 0x7f080068;
    public static final int table_grid_style = 0x7f080069;
    public static final int table_left_style = 0x7f08006a;
    public static final int table_right_style = 0x7f08006b;
    public static final int top_all = 0x7f08006c;
    public static final int top_group = 0x7f08006d;
    public static final int tradeLoginTheme = 0x7f08006e;
    /**
     * tradeTheme gets 0x7f08006f below, one above tradeLoginTheme.
     */
    public static final int tradeTheme;
    public static final int trade_Edit_Text_NoClick_Style = 0x7f080070;
    public static final int trade_Edit_Text_Style = 0x7f080071;
    public static final int trade_Label_Text_Style = 0x7f080072;
    public static final int trade_check_style = 0x7f080073;
    public static final int trade_column_item = 0x7f080074;
    public static final int trade_column_layout = 0x7f080075;
    public static final int trade_dialog_label = 0x7f080076;
    public static final int trade_dialog_label_value = 0x7f080077;
    public static final int trade_five_sellbuy_table_row = 0x7f080078;
    public static final int trade_ht_check_style = 0x7f080079;
    public static final int trade_input = 0x7f08007a;
    public static final int trade_input_nolayout = 0x7f08007b;
    /**
     * trade_label is the last blank final here, set to 0x7f08007c, between trade_input_nolayout
     * and trade_login_label_style.
     */
    public static final int trade_label;
    public static final int trade_login_label_style = 0x7f08007d;
    public static final int trade_login_label_tab_style = 0x7f08007e;
    public static final int trade_login_tabrow_style = 0x7f08007f;
    public static final int trade_time_Text_Style = 0x7f080080;
    public static final int user_set = 0x7f080081;
    public static final int winners_list_colligate_ll = 0x7f080082;
    public static final int winners_list_department_name = 0x7f080083;
    public static final int winners_list_department_value = 0x7f080084;
    public static final int wrap_wrap_style = 0x7f080085;
    public static final int wrapw_matchh_style = 0x7f080086;
    public static final int zichan_title = 0x7f080087;
    public static final int zichan_value = 0x7f080088;

    /**
     * Runs once, when the JVM initializes this class, and assigns every blank final above. Each
     * one has to be assigned exactly once here or the class won't compile, so adding a new blank
     * final means adding its assignment to this block.
     */
    static 
    {
        custom_dialog2 = 0x7f08003e;
        FullScreenDialog = 0x7f080013;
        WinnerDialog = 0x7f08002f;
        centerDialog = 0x7f080030;
        showdialog = 0x7f080066;
        tradeTheme = 0x7f08006f;
        Theme_Transparent = 0x7f08001e;
        MyDialog = 0x7f080015;
        trade_label = 0x7f08007c;
    }
}
