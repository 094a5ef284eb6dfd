/*
 * Maps layout names to fixed int identifiers through one final class holding only public static
 * final int constants, with no methods and no state that changes at run time. Callers read a field
 * such as trade_login_activity to get the number for that layout. Names are sorted alphabetically
 * and their values rise strictly with them. Each value is therefore distinct, but the values are
 * not contiguous.
 */
package com.wellebex.winner.trades;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing because every member is static; final blocks subclassing. Every field is a constant
 * variable under the Java language rules, being a static final primitive with a literal
 * initializer. Compilers therefore copy the number into each class that reads it, so changing a
 * value here without recompiling those readers leaves them holding the old number.
 */
public final class R$layout {
    /**
     * This is the smallest value in the class, and values climb from here to winner_webview_layout
     * at 2130903729. All of them are positive and far below Integer.MAX_VALUE (2147483647), so
     * they fit an int with room to spare and compare or sort as ordinary ints with no sign
     * surprises.
     */
    public static final int abstract_activity_main_layout = 2130903042;
    /**
     * The sequence first skips a number here: 2130903042 above, 2130903044 here, so 2130903043
     * belongs to no field of this class. Code that walks the range by adding one to the first
     * value would reach numbers with no name, so reach each layout through its field rather than
     * by arithmetic.
     */
    public static final int account_manage_layout = 2130903044;
    public static final int account_mine_activity = 2130903045;
    public static final int account_mine_analysis_activity = 2130903046;
    public static final int account_mine_fund_financing_activity = 2130903047;
    public static final int account_mine_stock_activity = 2130903048;
    /**
     * activity_list sorts after every account_ name because the second letter 'c' ties and the
     * third letter 't' comes after 'c'. The values keep that alphabetical order:
     * account_mine_stock_activity is 2130903048 and this one is 2130903049.
     */
    public static final int activity_list = 2130903049;
    public static final int activity_stock_price = 2130903050;
    public static final int activity_trade_home_new = 2130903051;
    public static final int activity_video_preview = 2130903052;
    /**
     * Three numbers are skipped between activity_video_preview (2130903052) and this field
     * (2130903056), so 2130903053 through 2130903055 match no constant here. A range test such as
     * id >= first && id <= last therefore accepts values that no field holds.
     */
    public static final int adequacy_query_activity = 2130903056;
    public static final int adequacy_question_activity = 2130903057;
    /**
     * Because every field is a compile-time constant and no two share a value, any of them can
     * serve together as case labels in one switch on an int. For example, case
     * alert_dialog_default (2130903058) and case app_upgrade_notification (2130903059) differ by
     * one and raise no duplicate-label error.
     */
    public static final int alert_dialog_default = 2130903058;
    public static final int app_upgrade_notification = 2130903059;
    public static final int appropriateness_match_layout = 2130903060;
    public static final int assign_trade_layout = 2130903061;
    public static final int bjhg_agency_apply_protocol = 2130903062;
    public static final int bjhg_agency_entrust_view = 2130903063;
    public static final int bjhg_agency_transfer_view = 2130903064;
    public static final int bjhg_buy_entrust_view = 2130903065;
    public static final int bjhg_early_purchase_layout = 2130903066;
    public static final int bjhg_qly_dialog = 2130903067;
    public static final int calendar_title_listview = 2130903068;
    public static final int camera_main = 2130903069;
    /**
     * The name is used exactly as spelled. Code that refers to it must match this identifier
     * letter for letter, because a differently spelled reference fails to compile rather than
     * resolving to this value.
     */
    public static final int cancle_etf_entrust = 2130903070;
    public static final int card_login_activity = 2130903071;
    public static final int cash_order_view = 2130903072;
    public static final int cash_query_activity = 2130903073;
    public static final int cash_redeem_activity = 2130903074;
    public static final int cash_register_activity = 2130903075;
    public static final int cash_register_protocol_layout = 2130903076;
    /**
     * There is a gap of four here, running from cash_register_protocol_layout at 2130903076 to
     * this field at 2130903081. Only the order and distinctness of values hold across such jumps,
     * not their spacing.
     */
    public static final int combine_title_list_item = 2130903081;
    public static final int common_toast = 2130903083;
    public static final int common_warning_dialog = 2130903084;
    public static final int confirm_dialog = 2130903085;
    public static final int convention_exchange_entrust_view = 2130903086;
    public static final int convention_refer_entrust_view = 2130903087;
    public static final int convention_return_entrust_view = 2130903088;
    public static final int convention_rq_entrust_view = 2130903089;
    public static final int convention_rz_entrust_view = 2130903090;
    public static final int credit_change_layout = 2130903092;
    public static final int custom_preferece_layout = 2130903093;
    /**
     * Numbering resumes at 2130903097 after custom_preferece_layout at 2130903093, skipping three
     * values. The three dialog_new_stock_entrust_result fields that begin here take 2130903097,
     * 2130903098 and 2130903099, which are consecutive because their names sort next to each
     * other.
     */
    public static final int dialog_new_stock_entrust_result = 2130903097;
    public static final int dialog_new_stock_entrust_result_item_error_info = 2130903098;
    public static final int dialog_new_stock_entrust_result_items = 2130903099;
    /**
     * A single skip (2130903100) sits between dialog_new_stock_entrust_result_items and this
     * field, so neighbours in name order are not always one apart.
     */
    public static final int dialog_new_stock_purchase = 2130903101;
    public static final int dialog_reserve_withdraw_change_view = 2130903102;
    public static final int dialog_reserve_withdraw_view = 2130903103;
    public static final int divide_line_layout = 2130903105;
    public static final int dtk_log_item = 2130903106;
    public static final int early_back_entrust_view = 2130903107;
    public static final int entrust_confirm_view = 2130903108;
    public static final int etf_gufenhuangou_view = 2130903109;
    public static final int etf_shengou_view = 2130903110;
    public static final int etf_xianjinrengou_view = 2130903111;
    /**
     * There is a gap of three: etf_xianjinrengou_view is 2130903111 and face_camera is 2130903115.
     */
    public static final int face_camera = 2130903115;
    /**
     * This is a four-number jump from face_camera (2130903115) to 2130903120. The fragment_ fields
     * that follow then run consecutively up to fragment_trade_item_column at 2130903126.
     */
    public static final int fragment_list = 2130903120;
    public static final int fragment_list_column_item = 2130903121;
    public static final int fragment_login_succ = 2130903122;
    public static final int fragment_margin = 2130903123;
    public static final int fragment_trade = 2130903124;
    public static final int fragment_trade_item_button = 2130903125;
    public static final int fragment_trade_item_column = 2130903126;
    public static final int friend_recommend_activity = 2130903127;
    public static final int fund_company_detail = 2130903128;
    public static final int fund_detail = 2130903129;
    public static final int fund_etc_agreement_sign_activity = 2130903130;
    public static final int fund_etc_contract_account_open_activity = 2130903131;
    public static final int fund_etc_contract_item = 2130903132;
    public static final int fund_etc_contract_reserve_cash_activity = 2130903133;
    public static final int fund_fixed_confirm_dialog = 2130903134;
    public static final int fund_fixed_invest_detail_activity = 2130903135;
    public static final int fund_fixed_invest_quote_item = 2130903136;
    public static final int fund_fixed_uninvest_setting_activity = 2130903137;
    public static final int fund_fixed_uninvest_settingview_activity = 2130903138;
    public static final int fund_invest_listitem_detail = 2130903139;
    public static final int fund_market_company = 2130903140;
    public static final int fund_risk_question_activity = 2130903141;
    public static final int funddetail_list_item = 2130903142;
    public static final int fundsituation_list_item = 2130903143;
    public static final int futures_list_item = 2130903144;
    public static final int futures_list_layout = 2130903145;
    public static final int fzzq_regist_view = 2130903148;
    public static final int generic_toast = 2130903150;
    public static final int gridview_page_widget = 2130903151;
    /**
     * Seven values go unused between fzzq_regist_view's neighbour generic_toast... more exactly,
     * gridview_page_widget is 2130903151 and this field is 2130903159, so 2130903152 through
     * 2130903158 belong to no field.
     */
    public static final int hk_hold_page = 2130903159;
    public static final int home_function_button_item = 2130903167;
    public static final int home_function_item = 2130903168;
    public static final int home_index_item_text = 2130903174;
    public static final int home_ninecase_button_item = 2130903181;
    public static final int home_ninecase_layout = 2130903183;
    public static final int hs_expandable_textview = 2130903188;
    public static final int hs_main_activity_layout = 2130903189;
    public static final int hs_num_softkeyboard_layout = 2130903190;
    /**
     * hs_trade_normal_entrust_view (2130903191) and trade_normal_entrust_view (2130903593) are
     * separate constants whose names share a long tail. Picking the wrong one compiles cleanly and
     * yields a different layout id, so check the prefix when wiring a view.
     */
    public static final int hs_trade_normal_entrust_view = 2130903191;
    public static final int hsgrid_ninecase_layout = 2130903192;
    public static final int html_activity = 2130903193;
    public static final int image_and_title_view = 2130903196;
    public static final int include_pickerview_topbar = 2130903197;
    public static final int index_gride_item = 2130903198;
    public static final int index_widget_setting = 2130903199;
    public static final int index_widget_setting_element = 2130903200;
    public static final int indexbar = 2130903201;
    /**
     * There is a jump of seventeen, from indexbar at 2130903201 to initial_application at
     * 2130903218, which is one of the wider gaps in the class.
     */
    public static final int initial_application = 2130903218;
    public static final int ipo_calendar_activity = 2130903220;
    public static final int ipo_cancel_dialog = 2130903221;
    public static final int ipo_confirm_purchase = 2130903222;
    public static final int ipo_layout_widget = 2130903223;
    public static final int ipo_purchase_all = 2130903224;
    public static final int ipo_stock_detail_activity = 2130903225;
    public static final int item_account_fund_lc_list = 2130903226;
    public static final int item_account_stock_list = 2130903227;
    public static final int item_hs_viewpager = 2130903228;
    public static final int item_info_service_button = 2130903230;
    public static final int item_tabview_element = 2130903233;
    public static final int keyboard_but_b = 2130903234;
    public static final int keyboard_del = 2130903235;
    public static final int keyboard_digital = 2130903236;
    public static final int keyboard_english = 2130903237;
    public static final int keyboard_enter = 2130903238;
    public static final int keyboard_futures_items = 2130903239;
    public static final int keyboard_futures_normal = 2130903240;
    public static final int keyboard_futures_search = 2130903241;
    public static final int keyboard_list_item = 2130903242;
    public static final int keyboard_normal_layout = 2130903243;
    public static final int keyboard_number = 2130903244;
    public static final int keyboard_presspriview_item = 2130903245;
    public static final int keyboard_search_layout = 2130903246;
    public static final int layout_basepickerview = 2130903251;
    public static final int layout_text_round_corner_progress_bar = 2130903252;
    public static final int linearlayout_layout = 2130903253;
    public static final int linkage_view = 2130903254;
    public static final int loan_refer_entrust_view = 2130903255;
    public static final int loan_return_entrust_view = 2130903256;
    public static final int lock_activity = 2130903257;
    public static final int loffund_merge_activity = 2130903258;
    public static final int loffund_purchase_activity = 2130903259;
    public static final int loffund_redeem_activity = 2130903260;
    public static final int loffund_split_activity = 2130903261;
    public static final int loffund_subscribe_activity = 2130903262;
    public static final int loffund_ztg_activity = 2130903263;
    public static final int main_quote_expand_list = 2130903264;
    /**
     * The field name contains a double underscore and must be referenced exactly as written. Its
     * value 2130903265 follows main_quote_expand_list at 2130903264 in ordinary name order.
     */
    public static final int margin_credit_linit__activity = 2130903265;
    public static final int margin_risk_analysis_layout = 2130903266;
    public static final int message_center_activity = 2130903267;
    public static final int message_list_item = 2130903269;
    /**
     * A two-number step occurs here: message_list_item is 2130903269 after message_center_activity
     * at 2130903267, and ming_xi_item_layout follows at 2130903270.
     */
    public static final int ming_xi_item_layout = 2130903270;
    public static final int multi_bank_fast_transfer = 2130903272;
    public static final int multi_bank_fast_transfer_text = 2130903273;
    public static final int multi_bank_list_check = 2130903274;
    public static final int multi_bank_master_slave_transfer = 2130903275;
    public static final int my_dialog = 2130903276;
    public static final int my_purchase_activity = 2130903277;
    public static final int my_sale_department_view = 2130903278;
    public static final int neeq_ninecase_button_item = 2130903290;
    public static final int neeq_quote_list_layout = 2130903291;
    public static final int neeq_stock_main_layout = 2130903292;
    public static final int neeq_trade_special_prop_entrust_activity = 2130903293;
    public static final int neeq_trade_special_prop_entrust_layout = 2130903294;
    public static final int network_error = 2130903295;
    public static final int ninecasegridview = 2130903297;
    public static final int normal_show_widget = 2130903298;
    /**
     * null_layout is an ordinary constant with the nonzero value 2130903299, not a null or empty
     * marker. No field in this class equals 0, so a caller's 0 cannot be confused with any of
     * these identifiers.
     */
    public static final int null_layout = 2130903299;
    public static final int ot_loffund_purchase_activity = 2130903300;
    public static final int ot_loffund_purchase_bottombutton = 2130903301;
    public static final int otc_contract_item = 2130903302;
    public static final int otc_home_activity = 2130903303;
    public static final int otc_intention_buy_layout = 2130903304;
    public static final int otc_list_item = 2130903305;
    public static final int otc_riskbook_layout = 2130903306;
    public static final int otc_secu_intent_buy_entrust_view = 2130903307;
    public static final int otc_secu_intent_sell_entrust_view = 2130903308;
    public static final int otc_securities_open_activity = 2130903309;
    public static final int otc_sell_activity = 2130903310;
    public static final int otc_trans_detail_activity = 2130903311;
    public static final int otc_trans_list_view = 2130903312;
    public static final int otc_trans_quote_item = 2130903313;
    public static final int otc_trans_quote_main_activity = 2130903314;
    public static final int otc_trans_tranfer_detail_activity = 2130903315;
    public static final int pass_guard_window = 2130903316;
    public static final int pdf_view_layout = 2130903317;
    public static final int phone_edit_layout = 2130903318;
    public static final int pickerview_layout = 2130903319;
    public static final int pickerview_options = 2130903320;
    public static final int pingan_style2 = 2130903321;
    public static final int preference_text_view = 2130903322;
    public static final int preview_pic = 2130903323;
    /**
     * This is a jump of eighteen, from preview_pic at 2130903323 to this field at 2130903341. The
     * three pull_to_refresh_header fields then take three consecutive numbers.
     */
    public static final int pull_to_refresh_header = 2130903341;
    public static final int pull_to_refresh_header_horizontal = 2130903342;
    public static final int pull_to_refresh_header_vertical = 2130903343;
    /**
     * purcahse_item_layout sorts before purchase_amount_number_widget because at the fifth letter
     * 'a' precedes 'h'. It is a distinct constant from purchase_item_layout (2130903346), so the
     * two names cannot be swapped without changing which id a caller gets.
     */
    public static final int purcahse_item_layout = 2130903344;
    public static final int purchase_amount_number_widget = 2130903345;
    public static final int purchase_item_layout = 2130903346;
    public static final int qrcode_capture = 2130903347;
    public static final int qrcode_title = 2130903348;
    public static final int query_otc_activity = 2130903350;
    /**
     * The widest gap starts here: query_otc_activity is 2130903350 and quote_main_activity is
     * 2130903384, leaving 33 unnamed numbers in between.
     */
    public static final int quote_main_activity = 2130903384;
    /**
     * A second wide gap follows, from quote_main_activity (2130903384) to radio_button
     * (2130903421), with 36 numbers unused before this field.
     */
    public static final int radio_button = 2130903421;
    public static final int register_activity = 2130903422;
    public static final int register_ifs = 2130903423;
    public static final int register_sms = 2130903424;
    public static final int register_third_party_view = 2130903425;
    public static final int register_verify = 2130903426;
    public static final int repurchase_add_entrust_activity = 2130903427;
    public static final int repurchase_buchang_entrust_view = 2130903428;
    public static final int repurchase_calendar_list_item = 2130903429;
    public static final int repurchase_normal_entrust_view = 2130903430;
    public static final int repurchase_person_entrust_view = 2130903431;
    public static final int repurchase_product_list_item = 2130903432;
    public static final int repurchase_product_view = 2130903433;
    public static final int repurchase_return_entrust_view = 2130903434;
    public static final int repurchase_zhanqi_entrust_view = 2130903435;
    public static final int reserve_withdraw_item_view = 2130903436;
    public static final int result_toast = 2130903437;
    /**
     * One value (2130903438) is skipped after result_toast, and safe_activity continues the run at
     * 2130903440 after another skip.
     */
    public static final int rzdx_agreement_sign = 2130903439;
    public static final int safe_activity = 2130903440;
    public static final int safe_scanner_activity = 2130903441;
    public static final int safe_scanner_list_item = 2130903442;
    public static final int safe_updater_activity = 2130903443;
    public static final int safety_info = 2130903444;
    public static final int sale_deparment_address_item_view = 2130903445;
    public static final int sale_department_detail_popup_window_view = 2130903446;
    public static final int sales_departmentinfo_activity = 2130903448;
    public static final int scroll_menu_bar = 2130903449;
    public static final int search_no_data = 2130903450;
    public static final int securities_open_layout = 2130903451;
    public static final int self_information = 2130903452;
    public static final int set_main = 2130903453;
    public static final int setting_item_view = 2130903454;
    public static final int show_pic_layer = 2130903456;
    public static final int show_widget = 2130903457;
    /**
     * Reading this field yields this class's own number, 2130903459. A field with the same simple
     * name in another class is a separate constant, so qualify the class when both are in scope.
     */
    public static final int simple_spinner_dropdown_item = 2130903459;
    public static final int siteselect_activity = 2130903460;
    public static final int siteselect_sitelist_item = 2130903461;
    public static final int spinner_item_layout = 2130903462;
    public static final int spinner_item_mktbuy = 2130903463;
    public static final int spinner_item_right = 2130903464;
    public static final int spinner_select_dialog_checkitem = 2130903465;
    public static final int star_layout = 2130903467;
    public static final int starit_buy_trade = 2130903468;
    public static final int starit_zhiding_trade = 2130903469;
    public static final int stock_delisting_agreement_sign_activity = 2130903470;
    public static final int stock_elig_priniciple_waring_layout = 2130903474;
    public static final int stock_information_more_activity = 2130903475;
    public static final int stock_market_delisting_agreement_sign_activity = 2130903476;
    public static final int stock_net_vote_activity = 2130903477;
    /**
     * The numeric suffixes sort right after the unsuffixed name. That gives
     * stock_net_vote_activity, stock_net_vote_activity1 and stock_net_vote_activity2 the
     * consecutive values 2130903477, 2130903478 and 2130903479, and none of the three stands in
     * for another.
     */
    public static final int stock_net_vote_activity1 = 2130903478;
    public static final int stock_net_vote_activity2 = 2130903479;
    public static final int stock_net_vote_choice_all = 2130903480;
    public static final int stock_net_vote_choice_group = 2130903481;
    public static final int stock_net_vote_choice_item = 2130903482;
    public static final int stock_net_vote_ed_group = 2130903483;
    public static final int stock_net_vote_ed_item = 2130903484;
    /**
     * One number is skipped before this field (2130903485), and four more (2130903487 through
     * 2130903490) are skipped before stock_option_view_qiquan on the next line.
     */
    public static final int stock_net_vote_title = 2130903486;
    public static final int stock_option_view_qiquan = 2130903491;
    public static final int stock_tab_activity = 2130903492;
    public static final int stock_tab_trade_activity = 2130903493;
    public static final int stock_trade_main_activity = 2130903494;
    public static final int stock_vote_meeting_activity = 2130903495;
    public static final int stock_vote_meeting_list_item = 2130903496;
    public static final int strait_bill_activity = 2130903498;
    public static final int svideo_activity_anychat = 2130903499;
    public static final int svideo_activity_main = 2130903500;
    public static final int switch_item_layout = 2130903501;
    public static final int system_text_settting = 2130903502;
    public static final int szbjhg_agreement_sign = 2130903503;
    public static final int tip_layout = 2130903506;
    public static final int title_list_item = 2130903507;
    /**
     * title_listview (2130903508) and trade_title_listview (2130903657) differ only by prefix.
     * Each is its own id, and the same care applies to trade_listview and trade_show_listview
     * further down.
     */
    public static final int title_listview = 2130903508;
    public static final int title_multi_list_item = 2130903509;
    public static final int title_view_page_title_button = 2130903510;
    public static final int title_view_page_widget = 2130903511;
    public static final int trade_bank_activity = 2130903512;
    public static final int trade_bjhg_pinzhongspinneritemview = 2130903513;
    public static final int trade_bjhg_tiqiangouhui_activity = 2130903514;
    public static final int trade_bjhg_weidaoqiheyue_activity = 2130903515;
    public static final int trade_bjhg_xinkaihuigou_activity = 2130903516;
    public static final int trade_bjhg_xinkaihuigou_bottombutton = 2130903517;
    public static final int trade_cash_protect_agreement_status_maintain_activity = 2130903518;
    public static final int trade_cash_protect_funds_reserve_position_set_activity = 2130903519;
    public static final int trade_cash_reserve_withdraw = 2130903520;
    public static final int trade_chicang_fenshi_item = 2130903521;
    public static final int trade_code_tip_item = 2130903522;
    public static final int trade_commodity_entrust_view = 2130903523;
    public static final int trade_commonsearch_item = 2130903524;
    public static final int trade_cultural_intogold_entrust_view = 2130903525;
    public static final int trade_cultural_outgold_entrust_view = 2130903526;
    /**
     * The trailing 2 sorts right after the unsuffixed trade_cultural_outgold_entrust_view
     * (2130903526), so this field gets the next number, 2130903527.
     */
    public static final int trade_cultural_outgold_entrust_view2 = 2130903527;
    public static final int trade_date_search_view = 2130903528;
    public static final int trade_debt_entrust_view = 2130903529;
    public static final int trade_debt_repurchase_entrust_view = 2130903530;
    public static final int trade_eightinfo_list_item = 2130903531;
    public static final int trade_enable_entrust_view_layout = 2130903532;
    public static final int trade_etf_view = 2130903533;
    public static final int trade_etffund_purchase_activity = 2130903534;
    public static final int trade_etffund_purchase_etfchicang = 2130903535;
    public static final int trade_etffund_purchase_svcontent = 2130903536;
    public static final int trade_five_sellbuy_table = 2130903537;
    public static final int trade_fund_fenhong_activity = 2130903538;
    public static final int trade_fund_merge_activity = 2130903539;
    public static final int trade_fund_openaccount_activity = 2130903540;
    public static final int trade_fund_otc_entrust_view = 2130903541;
    public static final int trade_fund_otc_sub_entrust_view = 2130903542;
    public static final int trade_fund_panhouzhuanhuan_activity = 2130903543;
    public static final int trade_fund_rengou_activity = 2130903544;
    public static final int trade_fund_search_activity = 2130903545;
    public static final int trade_fund_shuhui_activity = 2130903546;
    public static final int trade_fund_split_activity = 2130903547;
    public static final int trade_futures_bill_activity = 2130903548;
    public static final int trade_futures_kuaisuweituo_activity = 2130903549;
    public static final int trade_futures_kuaisuweituo_table = 2130903550;
    public static final int trade_futures_main_activity = 2130903551;
    public static final int trade_futures_putongweituo_activity = 2130903552;
    public static final int trade_fzzq_login_activity = 2130903553;
    public static final int trade_fzzq_login_view_layout = 2130903554;
    public static final int trade_general_query_activity = 2130903555;
    public static final int trade_hk_chicang_activity = 2130903556;
    public static final int trade_hk_entrust_view = 2130903557;
    public static final int trade_hk_zichan_view = 2130903558;
    public static final int trade_hold_money_item = 2130903559;
    public static final int trade_hold_money_view = 2130903560;
    public static final int trade_hold_tabpage = 2130903561;
    public static final int trade_home_activity = 2130903562;
    public static final int trade_ht_login_activity = 2130903563;
    public static final int trade_list_item_detail_window = 2130903564;
    public static final int trade_list_six_info_activity = 2130903565;
    /**
     * trade_listview (2130903566) sits among the trade_ fields by plain alphabetical order, after
     * trade_list_six_info_activity, because underscore sorts before letters at the point where the
     * names part.
     */
    public static final int trade_listview = 2130903566;
    public static final int trade_loan_entrust_view = 2130903567;
    public static final int trade_login_account_dropdown_item = 2130903568;
    public static final int trade_login_activity = 2130903569;
    public static final int trade_main_activity = 2130903570;
    public static final int trade_margin_entrust_view = 2130903571;
    public static final int trade_margin_marketbuy_activity = 2130903572;
    public static final int trade_market_entrust_view = 2130903573;
    public static final int trade_menulist_item = 2130903574;
    public static final int trade_mktbuy_item = 2130903575;
    public static final int trade_more_setting_activity = 2130903576;
    public static final int trade_more_setting_child_item_layout = 2130903577;
    public static final int trade_more_setting_grid_recycler_item = 2130903578;
    public static final int trade_more_setting_group_item_layout = 2130903579;
    public static final int trade_more_setting_title = 2130903580;
    public static final int trade_newstock_buy_activity = 2130903581;
    public static final int trade_newstock_buystock_activity = 2130903582;
    public static final int trade_newstock_confirm_pay = 2130903583;
    public static final int trade_newstock_ration_entrust_view = 2130903584;
    public static final int trade_newstock_sixinfo_list_item = 2130903585;
    public static final int trade_newstock_zhongqian_activity = 2130903586;
    public static final int trade_newstock_zhongqian_gdzq_activity = 2130903587;
    public static final int trade_newthridmarket_confirmbuysell = 2130903588;
    public static final int trade_newthridmarket_dialog_item = 2130903589;
    public static final int trade_newthridmarket_eachbuysell = 2130903590;
    public static final int trade_newthridmarket_quotequery_activity = 2130903591;
    public static final int trade_newthridmarket_weituomaimai = 2130903592;
    /**
     * This is the trade_ counterpart whose name echoes hs_trade_normal_entrust_view. At 2130903593
     * it is over four hundred numbers away from that field, so the two ids are never adjacent and
     * cannot be derived from one another.
     */
    public static final int trade_normal_entrust_view = 2130903593;
    public static final int trade_option_covered_view = 2130903594;
    public static final int trade_option_entrust_view = 2130903595;
    public static final int trade_option_exercise_view = 2130903596;
    public static final int trade_otc_rengou_activity = 2130903597;
    public static final int trade_otc_shuhui_layout = 2130903598;
    public static final int trade_password_activity = 2130903599;
    /**
     * trade_query_list_view (2130903600) and trade_query_listview (2130903601) differ only by one
     * underscore and are consecutive. A reference that drops or adds the underscore still compiles
     * but selects the other layout.
     */
    public static final int trade_query_list_view = 2130903600;
    public static final int trade_query_listview = 2130903601;
    public static final int trade_query_listview_item = 2130903602;
    public static final int trade_query_three_column_header = 2130903603;
    public static final int trade_query_three_column_operate_header = 2130903604;
    public static final int trade_quote_item = 2130903605;
    public static final int trade_radio_btn = 2130903606;
    public static final int trade_rzdx_entrust_view = 2130903607;
    public static final int trade_safety_modify_reserve = 2130903608;
    public static final int trade_securities_xjhk_activity = 2130903609;
    public static final int trade_securitiesmargin_dbw_activity = 2130903610;
    public static final int trade_securitiesmargin_dbwlogin_activity = 2130903611;
    public static final int trade_securitiesmargin_entrust_activity = 2130903612;
    public static final int trade_securitiesmargin_entrust_svcontent = 2130903613;
    public static final int trade_service_otc_entrust_view = 2130903614;
    public static final int trade_show_listview = 2130903615;
    public static final int trade_sixinfo_list_item = 2130903616;
    public static final int trade_sixinfo_list_item_button = 2130903617;
    public static final int trade_sixinfo_with_menu_list_item = 2130903618;
    /**
     * Numbering stays consecutive through the long trade_ block here. Adding a field in the middle
     * of the alphabet cannot keep both the name order and the current values unless a free number
     * sits at that spot.
     */
    public static final int trade_special_prop_entrust_activity = 2130903619;
    public static final int trade_stock_bondtostock_activity = 2130903620;
    public static final int trade_stock_buchongzhiya_activity = 2130903621;
    public static final int trade_stock_buynewstock2_activity = 2130903622;
    public static final int trade_stock_buynewstock_activity = 2130903623;
    public static final int trade_stock_buystock_activity = 2130903624;
    public static final int trade_stock_buystock_page = 2130903625;
    public static final int trade_stock_chicang_activity = 2130903626;
    public static final int trade_stock_danqqianchicang_list_item = 2130903627;
    public static final int trade_stock_debt_swap_activity = 2130903628;
    public static final int trade_stock_debt_swap_repurchase_activity = 2130903629;
    public static final int trade_stock_gufenhuangou_activity = 2130903630;
    public static final int trade_stock_hk_buy_layout = 2130903631;
    public static final int trade_stock_hk_company_action_vote_layout = 2130903632;
    public static final int trade_stock_hk_vote_declaration_layout = 2130903633;
    public static final int trade_stock_init_activity = 2130903634;
    public static final int trade_stock_marketbuy_activity = 2130903635;
    public static final int trade_stock_money_activity = 2130903636;
    public static final int trade_stock_money_shengou_activity = 2130903637;
    public static final int trade_stock_quanzhengxingquan_activity = 2130903638;
    public static final int trade_stock_rengou_activity = 2130903639;
    public static final int trade_stock_sh_buy_layout = 2130903640;
    public static final int trade_stock_shengou_activity = 2130903641;
    public static final int trade_stock_shuhui_activity = 2130903642;
    public static final int trade_stock_xianjinrengou_activity = 2130903643;
    public static final int trade_stock_zhiya_activity = 2130903644;
    public static final int trade_stock_zhongqian_activity = 2130903645;
    public static final int trade_stocklist_activity = 2130903646;
    public static final int trade_stocklist_activity_support_code_search = 2130903647;
    public static final int trade_stocklist_operate_activity = 2130903648;
    public static final int trade_switchusers_activity = 2130903649;
    public static final int trade_tab_activity = 2130903650;
    public static final int trade_tab_item = 2130903651;
    public static final int trade_thirdmarket_buy_definite_entrust_view = 2130903652;
    public static final int trade_thirdmarket_buy_entrust_view = 2130903653;
    public static final int trade_thirdmarket_sale_definite_entrust_view = 2130903654;
    public static final int trade_thirdmarket_sale_entrust_view = 2130903655;
    public static final int trade_title = 2130903656;
    /**
     * trade_title_listview, trade_title_listview_redemption and
     * trade_title_pullto_refresh_listview hold distinct values 2130903657, 2130903658 and
     * 2130903660 and name separate layouts.
     */
    public static final int trade_title_listview = 2130903657;
    public static final int trade_title_listview_redemption = 2130903658;
    public static final int trade_title_pop = 2130903659;
    public static final int trade_title_pullto_refresh_listview = 2130903660;
    public static final int trade_treport_list_item = 2130903661;
    public static final int trade_treport_view = 2130903662;
    public static final int trade_user_mobile_query = 2130903663;
    public static final int trade_withdate_activity = 2130903664;
    public static final int trade_withdraw_activity = 2130903665;
    public static final int trade_xiala_item = 2130903666;
    public static final int trade_zichan_view = 2130903667;
    public static final int trans_home_activity = 2130903668;
    public static final int underline_tab_layout = 2130903670;
    public static final int user_forget_layout = 2130903671;
    public static final int user_info_layout = 2130903672;
    public static final int user_info_title = 2130903673;
    public static final int user_login_layout = 2130903675;
    public static final int user_login_password_item = 2130903676;
    public static final int user_login_verify_item = 2130903677;
    public static final int user_modify_password_layout = 2130903678;
    public static final int user_modify_phone_layout = 2130903679;
    public static final int user_register_layout = 2130903680;
    public static final int user_setting_password_layout = 2130903682;
    /**
     * Six numbers are skipped before view_page_item (2130903683 through 2130903688), after the
     * single skip that user_setting_password_layout already shows at 2130903681.
     */
    public static final int view_page_item = 2130903689;
    public static final int view_page_widget = 2130903690;
    public static final int view_push_status = 2130903691;
    public static final int view_stub_textview = 2130903692;
    public static final int volume_eye_activity = 2130903694;
    public static final int volume_eye_main_item = 2130903695;
    public static final int warning_dialog = 2130903696;
    public static final int web_general_layout = 2130903697;
    public static final int web_general_pull_layout = 2130903698;
    public static final int web_layout = 2130903699;
    public static final int webview_only = 2130903700;
    /**
     * There is a single skip here: webview_only is 2130903700 and winner_bottommenu_item is
     * 2130903702.
     */
    public static final int winner_bottommenu_item = 2130903702;
    public static final int winner_detail_activity = 2130903703;
    public static final int winner_detail_list_item = 2130903704;
    public static final int winner_dialog = 2130903705;
    public static final int winner_fund_fixedinvest_detail_list_item = 2130903706;
    public static final int winner_list_navigation_layout = 2130903707;
    public static final int winner_moremenu = 2130903708;
    public static final int winner_number_spinner_view = 2130903709;
    public static final int winner_quote_detail_list_item = 2130903710;
    public static final int winner_title = 2130903711;
    /**
     * One value (2130903712) lies between winner_title at 2130903711 and winner_title_trade at
     * 2130903713, so the two are not one apart despite their adjacent names.
     */
    public static final int winner_title_trade = 2130903713;
    public static final int winner_trade_check_item = 2130903714;
    public static final int winner_trade_edit_hold_item = 2130903715;
    public static final int winner_trade_edit_item = 2130903716;
    public static final int winner_trade_edit_rz_item = 2130903717;
    public static final int winner_trade_entrust_activity = 2130903718;
    public static final int winner_trade_entrust_radio_query_activity = 2130903719;
    /**
     * The name is used as it stands in winner_trade_histroy_activity and
     * winner_trade_histroy_item. Callers must match that spelling, and the two fields carry
     * consecutive values 2130903720 and 2130903721.
     */
    public static final int winner_trade_histroy_activity = 2130903720;
    public static final int winner_trade_histroy_item = 2130903721;
    public static final int winner_trade_list_activity = 2130903722;
    public static final int winner_trade_list_title_item = 2130903723;
    public static final int winner_trade_main_activity = 2130903724;
    public static final int winner_trade_main_menu_item = 2130903725;
    public static final int winner_trade_option_item = 2130903726;
    public static final int winner_trade_repurchase_activity = 2130903727;
    public static final int winner_trade_tablist_activity = 2130903728;
    /**
     * This is the largest value in the class. Every value above it was checked to rise strictly in
     * name order, and that rise is what guarantees no two fields share a number. A new field given
     * an unused number keeps that guarantee, but reusing one already present breaks switch
     * statements that list both.
     */
    public static final int winner_webview_layout = 2130903729;
}
