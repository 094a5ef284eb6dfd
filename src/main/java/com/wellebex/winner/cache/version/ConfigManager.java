/*
 * Holds the app's settings as a map of named ConfigItem entries and answers string, int and
 * boolean lookups from that map. loadConfig fills the map in layers: built-in defaults, then a
 * bundled properties resource, then values saved in user prefs and the settings table, then the
 * local config store. On first run it also writes a joined site list to runtime prefs. setValue
 * and saveAll write values back to the settings table, the user prefs or the local config store,
 * chosen by each item's storage and file-copy flags. requestServerConfig sends the client's
 * version details to the server; handleServerResponse stores the returned records, starts
 * follow-up downloads, writes version numbers last and reloads the saved values into the map.
 */
package com.wellebex.winner.cache.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.BlankRequest;
import com.wellebex.packet.request.ClientInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.model.ConfigItem;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.LocalConfigStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.SiteOfferManager;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.helper.UserInfoPrefs;
import com.wellebex.winner.network.TradeRequests;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ConfigManager
{
  /**
   * Shared key name: loadConfig registers the tab-title default under this exact string, so any
   * lookup through getString must pass the same value to find it.
   */
  public static String quotePageTabTitleKey = "quote_page_tab_title";
  /**
   * Registry of every known key. The loaders, setValue and getString act only on keys already
   * present here, so a key must be put in loadConfig before any stored, bundled or server value
   * for it can take effect. Putting the same key twice keeps only the later item.
   */
  private HashMap<String, ConfigItem> configItems = new HashMap();
  /**
   * Id returned by TradeRequests.sendCodeRequest when handleServerResponse starts the splash image
   * download; it stays 0 until such a download is started.
   */
  int splashDownloadId = 0;
  Context context;
  /**
   * Set to true only when handleServerResponse receives a status 300 reply; nothing in this class
   * resets it, so once set it stays true for the life of the manager.
   */
  private boolean updateRequired;
  /**
   * Used as a set: only the keys matter and every value is an empty string. Values of these keys
   * lose their CR and LF characters when loaded from storage and again when read through
   * getString, so a long list stored over several lines comes back as one line.
   */
  private HashMap<String, String> multiLineKeys = new HashMap();
  /**
   * Receives the results of the follow-up downloads that handleServerResponse starts with
   * sendCodeRequest; it is built with a reference to this manager.
   */
  Handler handler = new TradeMessageHandler(this);

  /**
   * Only keeps the context. The map stays empty until loadConfig runs, so before that getString
   * returns null, while getIntConfig and getBoolean throw NullPointerException for any key.
   */
  public ConfigManager(Context paramContext)
  {
    this.context = paramContext;
  }

  public final boolean isUpdateRequired()
  {
    return this.updateRequired;
  }

  /**
   * 加载配置项：默认值、配置文件及已保存的设置
   */
  public final void loadConfig()
  {
    // These keys are marked as multi-line before any value is loaded, so loadSavedSettings already
    // strips line breaks from their stored values on the first pass.
    this.multiLineKeys.put("sort_market", "");
    this.multiLineKeys.put("hk_market", "");
    this.multiLineKeys.put("futures_market", "");
    this.multiLineKeys.put("dde_market_type", "");
    this.multiLineKeys.put("block_market_type", "");

    // Built-in defaults start here. Each ConfigItem gets its key, a default label and two integer
    // flags; setValue and saveAll read those flags back through getStorage and getFileCopy to
    // choose where a changed value is written.
    this.configItems.put("is_elig_auto_test", new ConfigItem("is_elig_auto_test", "", 0, 1));
    this.configItems.put("appropriateness_principle_inform_confirm", new ConfigItem("appropriateness_principle_inform_confirm", "", 0, 1));
    this.configItems.put("appropriateness_principle_waring_confirm", new ConfigItem("appropriateness_principle_waring_confirm", "", 0, 1));
    this.configItems.put("eligbility_protocol_company_and_freezetime", new ConfigItem("eligbility_protocol_company_and_freezetime", "", 0, 1));
    this.configItems.put("appropriateness_principle_result_confirm", new ConfigItem("appropriateness_principle_result_confirm", "", 0, 1));
    this.configItems.put("en_invest_term", new ConfigItem("en_invest_term", "", 0, 0));
    this.configItems.put("en_invest_kind", new ConfigItem("en_invest_kind", "", 0, 0));
    this.configItems.put("invest_kind_dingdian", new ConfigItem("invest_kind_dingdian", "", 0, 0));
    this.configItems.put("invest_term_dingdian", new ConfigItem("invest_term_dingdian", "", 0, 0));
    this.configItems.put("invest_deficit_dingdian", new ConfigItem("invest_deficit_dingdian", "", 0, 0));
    this.configItems.put("is_show_bond_pledge_repo", new ConfigItem("is_show_bond_pledge_repo", "", 0, 0));
    // Several flags are stored as "0"/"1" strings; getBoolean returns false for both, so such
    // items are read as numbers through getIntConfig.
    this.configItems.put("talkigdata_enable", new ConfigItem("talkigdata_enable", "0", 0, 0));
    this.configItems.put("countly_server_url", new ConfigItem("countly_server_url", "", 0, 0));
    this.configItems.put("is_elig_check_inside", new ConfigItem("is_elig_check_inside", "0", 0, 0));
    this.configItems.put("is_support_hk_multi_level", new ConfigItem("is_support_hk_multi_level", "false", 0, 0));
    this.configItems.put("add_site_order", new ConfigItem("add_site_order", "", 0, 0));
    this.configItems.put("margin_risk_analysis_indicator", new ConfigItem("margin_risk_analysis_indicator", "", 0, 0));
    this.configItems.put("hs_web_environment_index", new ConfigItem("hs_web_environment_index", "0", 0, 0));
    this.configItems.put("f10_source_url_hk", new ConfigItem("f10_source_url_hk", "", 0, 0));
    this.configItems.put("today_profit_loss_value_visibility", new ConfigItem("today_profit_loss_value_visibility", "true", 0, 1));
    this.configItems.put("newstock_subscribe_remind_content", new ConfigItem("newstock_subscribe_remind_content", "", 0, 1));
    this.configItems.put("newstock_luckynum_remind_content", new ConfigItem("newstock_luckynum_remind_content", "", 0, 1));
    this.configItems.put("counter_type", new ConfigItem("counter_type", "", 0, 1));
    this.configItems.put("trade_newthridmarket_fix_limit_price_quote_type", new ConfigItem("trade_newthridmarket_fix_limit_price_quote_type", "", 0, 1));
    this.configItems.put("option_hold_detail_pingcang", new ConfigItem("option_hold_detail_pingcang", "1", 0, 0));
    this.configItems.put("new_stock_calendar_quote_url", new ConfigItem("kline_set_ma1", "", 0, 1));
    this.configItems.put("structured_fund_warning_message", new ConfigItem("structured_fund_warning_message", "", 0, 0));
    // Stored as the text "false"; getBoolean turns it into a boolean, because Boolean.parseBoolean
    // accepts only "true" in any letter case.
    this.configItems.put("site_use_load_balance_protocol", new ConfigItem("site_use_load_balance_protocol", "false", 0, 0));
    this.configItems.put("balance_address_type", new ConfigItem("balance_address_type", "1", 0, 0));
    // 系统版本号
    this.configItems.put("version", new ConfigItem("version", "0", 0, 0));
    // ---------------------------推荐功能
    this.configItems.put("home_info_no", new ConfigItem("home_info_no", "我的自选-8,众家论市-4050,全球股指-4060", 0, 0));
    this.configItems.put("marquee", new ConfigItem("marquee", null, 0, 0));
    // The value is parsed elsewhere; as written it is a comma-separated list of groups, each an
    // index, a colon and hyphen-joined codes.
    this.configItems.put("keyboard_futures", new ConfigItem("keyboard_futures", "0:A-B-M-Y-C-L-P-V-J,1:SR-TA-CF-WS-WT-ER-RO-ME,2:CU-AL-ZN-RU-FU-AU-RB-WR-PB,3:IF", 0, 0));
    this.configItems.put("zhigu_server", new ConfigItem("zhigu_server", "", 0, 0));
    // handleServerResponse reads this key, splash_image_file and url_client_info_config straight
    // from the settings table, not from this map, when it decides which follow-up downloads to
    // start.
    this.configItems.put("url_trade_function_config", new ConfigItem("url_trade_function_config", null, 0, 0));
    this.configItems.put("splash_image_file", new ConfigItem("splash_image_file", null, 0, 0));
    this.configItems.put("url_client_info_config", new ConfigItem("url_client_info_config", null, 0, 0));
    this.configItems.put("url_quote_moreitem_config", new ConfigItem("url_quote_moreitem_config", null, 0, 0));

    this.configItems.put("url_service_str", new ConfigItem("url_service_str", null, 0, 0));
    this.configItems.put("trade_config_str", new ConfigItem("trade_config_str", null, 0, 0));
    this.configItems.put("quote_config_str", new ConfigItem("quote_config_str", null, 0, 0));
    this.configItems.put("otc_risk_protocol_content", new ConfigItem("otc_risk_protocol_content", "", 0, 0));
    this.configItems.put("client_risk_level", new ConfigItem("client_risk_level", "", 0, 0));

    this.configItems.put("xnrealtime_market_type", new ConfigItem("xnrealtime_market_type", "金点子提醒-200101,金点子优选-200105", 0, 0));
    this.configItems.put("xninfo_market_type", new ConfigItem("xninfo_market_type", "金点子咨询-2001,营业部金点子-2002,示例研究-2003", 0, 0));
    this.configItems.put("xnhome_info_no", new ConfigItem("xnhome_info_no", "2001-200101,2001-200105", 0, 0));
    this.configItems.put("info_data_mode", new ConfigItem("info_data_mode", "1", 0, 0));
    this.configItems.put("trade_login_show_security_info", new ConfigItem("trade_login_show_security_info", "false", 0, 0));
    
    //--------------------------------网络配置
    this.configItems.put("version_client", new ConfigItem("version_client", "5.7.2.1", 0, 0));
    this.configItems.put("c_update_sug_ver", new ConfigItem("c_update_sug_ver", "1.0.0.0", 0, 0));
    this.configItems.put("c_update_force_ver", new ConfigItem("c_update_force_ver", null, 0, 0));
    this.configItems.put("c_update_url", new ConfigItem("c_update_url", "http://www.product.example/client/tzyj5.0.apk", 0, 0));
    this.configItems.put("c_update_str", new ConfigItem("c_update_str", "有版本更新", 0, 0));
    // Given in seconds; getIntConfig multiplies it by 1000, so the default "15" is returned as
    // 15000.
    this.configItems.put("network_timeout", new ConfigItem("network_timeout", "15", 0, 0));
    this.configItems.put("pdf_reader_apk", new ConfigItem("pdf_reader_apk", "com.adobe.reader-http://wap.shouji.com.cn/wap/wdown/softversion?id=63085", 0, 0));
    // 服务器配置版本号
    this.configItems.put("version_site", new ConfigItem("version_site", "0", 0, 0));
    // These three start empty. On first run loadConfig joins their string forms into site_current,
    // and any type 2 server record for one of them makes handleServerResponse disable
    // SiteOfferManager.
    this.configItems.put("site_cm", new ConfigItem("site_cm", "", 0, 0));
    this.configItems.put("site_ct", new ConfigItem("site_ct", "", 0, 0));
    this.configItems.put("site_un", new ConfigItem("site_un", "", 0, 0));
    this.configItems.put("site_random_count", new ConfigItem("site_random_count", "0", 0, 0));
    
    this.configItems.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0, 0));
    this.configItems.put("homeaffiche", new ConfigItem("homeaffiche", "2013-08-16,N,11,http://www.baidu.com", 0, 0));
    this.configItems.put("homeaffiche_ex", new ConfigItem("homeaffiche_ex", "", 0, 0));
    this.configItems.put("homeaffiche_ex_new", new ConfigItem("homeaffiche_ex_new", "", 0, 0));
    this.configItems.put("risk_alert_url", new ConfigItem("risk_alert_url", "http://www.broker-a.example/xsd-web/fxts.html", 0, 0));
    // Same key and values as the earlier registration of this key; the later put simply replaces
    // it with an equal item.
    this.configItems.put("sale_department_available", new ConfigItem("sale_department_available", "true", 0, 0));
    this.configItems.put("show_mystock_info", new ConfigItem("show_mystock_info", "true", 0, 0));
    this.configItems.put("custumer_type_flag", new ConfigItem("custumer_type_flag", "0", 0, 0));
    this.configItems.put("desktop_function", new ConfigItem("desktop_function", "", 0, 0));
    
    this.configItems.put("source_of_information", new ConfigItem("source_of_information", "true", 0, 0));
    this.configItems.put("show_shengutong_quote", new ConfigItem("show_shengutong_quote", "0,1", 0, 0));
    this.configItems.put("show_all_hkcode", new ConfigItem("show_all_hkcode", "0", 0, 0));
    this.configItems.put("home_model", new ConfigItem("home_model", null, 0, 0));
 
    // ---------------------------------- 行情
    this.configItems.put("composite_index", new ConfigItem("composite_index", "4352-1A0001,4608-2A01", 0, 0));
    this.configItems.put("quote_limit_tick_type", new ConfigItem("quote_limit_tick_type", "1", 0, 0));
    this.configItems.put("bottom_menu_function", new ConfigItem("bottom_menu_function", "", 0, 0));
    
    // -------------------------------- 登录
    this.configItems.put("about", new ConfigItem("about", "本产品由示例科技公司提供技术支持和客服热线。欢迎使用者访问本网站：www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息.", 0, 0));
    this.configItems.put("page_indexs", new ConfigItem("page_indexs", "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001,4608-2A01,4352-1B0012,4352-1B0011,4352-1B0013,4352-1A0002,4608-2C01," +"4352-1A0003,4608-399006,4608-2C02,4608-2C03,4352-1B0300,"+
        "4352-1B0007,4608-399004,4352-1B0905,4608-399009,4608-399010,4608-399344,4608-399011,4608-399628,4608-399630,4608-399629,4608-399631",0, 0));
    
    this.configItems.put("zz_indexs", new ConfigItem("zz_indexs", "4352-1B0300,4352-1B0903," +
        "4352-1B0905,4352-1B0906,4352-1B0914,4352-1B0902,4352-1B0922",0, 0));
    
    this.configItems.put("sz_indexs", new ConfigItem("sz_indexs", "4352-1B0010,4352-1B0016,4352-1B0009,4352-1A0001," +
        "4352-1B0012,4352-1B0011,4352-1B0013",0, 0));
    this.configItems.put("reg_help", new ConfigItem("reg_help", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));
    this.configItems.put("reg_help_sms", new ConfigItem("reg_help_sms", "获取验证码后,您将收到一条包含验证码的短信,该信息免费.", 0, 0));
    this.configItems.put("reg_help_onekey", new ConfigItem("reg_help_onekey", "", 0, 0));
    this.configItems.put("reg_recommend", new ConfigItem("reg_recommend", "true", 0, 0));
    this.configItems.put("reg_no", new ConfigItem("reg_no", "1:10086:11,2:10010:11,3:10000:11", 0, 0));
    this.configItems.put("reg_support", new ConfigItem("reg_support", "2", 0, 0));
    this.configItems.put("cert_verify_error_no", new ConfigItem("cert_verify_error_no", "20215008", 0, 0));
    this.configItems.put("reg_support_with_title", new ConfigItem("reg_support_with_title", null, 0, 0));
    this.configItems.put("reg_protect_time", new ConfigItem("reg_protect_time", "0", 0, 0));
    
    // --------------------------------------客服
    this.configItems.put("sercices_telephone", new ConfigItem("sercices_telephone", "000-00000000", 0, 0));
    this.configItems.put("serveices_help", new ConfigItem("serveices_help", "欢迎拨打客服，选择以下客服热线我们将帮您拨打至客服中心，若拨打无法成功，请您手动拨打该热线，感谢您的合作！", 0, 0));
    // --------------------------------------版本所有
    this.configItems.put("copy_right", new ConfigItem("copy_right", "示例科技公司", 0, 0));
    this.configItems.put("disclaimer", new ConfigItem("disclaimer", "\t\t\t本着对投资者负责的态度，本软件在此郑重提醒投资者，本软件是指用户通过无线互联网络，用手机等无线终端进行行情浏览，自行下达交易指令、获取成交结果及其他相关资讯的一种服务方式。\n\n\t\t\t投资者在得到服务的同时存在着以下风险：由于无线通信网、互联网上存在被恶意攻击、感染病毒的可能性，无线通信网、互联网服务器可能会出现故障及其他不可预测因素，交易指令可能会出现中断、停顿、延迟、数据错误等情况；行情信息及其他信息可能会出现错误或者延迟；手机内证券的交易、资讯信息及相关信息可以能被他人获知，投资者必须谨慎。", 0, 0));
    // 是否完善用户信息
    this.configItems.put("perfect_user_info", new ConfigItem("perfect_user_info", "false", 0, 0));
    // 界面设置默认显示行数
    this.configItems.put("list_size", new ConfigItem("list_size", "20", 0, 0));
    // 是否禁止注册
    this.configItems.put("is_forbidden_reg", new ConfigItem("is_forbidden_reg", "false", 0, 0));
    // Not in getIntConfig's list of second-based keys, so getIntConfig returns 30 as is, while
    // refresh_time below comes back as 5000.
    this.configItems.put("splash_out_time", new ConfigItem("splash_out_time", "30", 0, 0));
    this.configItems.put("refresh_time", new ConfigItem("refresh_time", "5", 0, 0));
    this.configItems.put("advertisement", new ConfigItem("advertisement", "2,http://www.product.example,投资赢家", 0, 0));
    this.configItems.put("financial_products", new ConfigItem("financial_products", "2;http://www.vendor.example/index.aspx;投资赢家", 0, 0));
    this.configItems.put("my_stock_financial_products", new ConfigItem("my_stock_financial_products", "", 0, 0));
    this.configItems.put("desktop_weburl", new ConfigItem("desktop_weburl", "http://wap.qq.com", 0, 0));
    this.configItems.put("splash_text_color", new ConfigItem("splash_text_color", "ffffff", 0, 0));
    this.configItems.put("home_index_show_mode", new ConfigItem("home_index_show_mode", "0", 0, 0));
    this.configItems.put("platfrom_full_name", new ConfigItem("platfrom_full_name", null, 0, 0));
    // 资讯附件下载路径
    this.configItems.put("info_attachments_download_adds", new ConfigItem("info_attachments_download_adds", "http://203.0.113.10/front/info/getInfoAtattchContent.action", 0, 0));
    
    this.configItems.put("encrypt_for_tel", new ConfigItem("encrypt_for_tel", "0", 0, 0));
    this.configItems.put("sort_option_type", new ConfigItem("sort_option_type", "0", 0, 0));
    // 消息中心相关配置
    this.configItems.put("message_center_server", new ConfigItem("message_center_server", "203.0.113.20:7001", 0, 0));
    this.configItems.put("message_center_mode", new ConfigItem("message_center_mode", "1", 0, 0));
    // Also listed as a second-based key in getIntConfig, which returns 30000 for this default.
    this.configItems.put("message_center_t2heart_time", new ConfigItem("message_center_t2heart_time", "30", 0, 0));
    
    // -------------------------------------默认指数
    this.configItems.put("home_indexs", new ConfigItem("home_indexs", "4352-1A0001,4608-2A01,4352-1A0002,4608-399005,4608-399006,4352-1B0300,17665-IF0001", 0, 0));
    
    // ---------------------------------------------用户配置项,远程
    this.configItems.put("my_stocks", new ConfigItem("my_stocks", "4352-1A0001,4608-2A01", 0, 1));
    this.configItems.put("my_stock_indexs", new ConfigItem("my_stock_indexs", "4352-1A0001,4608-2A01,4608-399006", 0, 1));
    this.configItems.put("entrust_way_secu", new ConfigItem("entrust_way_secu", "8", 0, 1));
    this.configItems.put("entrust_way_futs", new ConfigItem("entrust_way_futs", "8", 0, 1));
    this.configItems.put("unified_ismiss_value", new ConfigItem("unified_ismiss_value", "true", 0, 1));
    this.configItems.put("is_need_safety_info_margin", new ConfigItem("is_need_safety_info_margin", "false", 0, 1));
    this.configItems.put("entrust_way_margin", new ConfigItem("entrust_way_margin", "8", 0, 1));
    // Second-based as well: getIntConfig returns 10000 here, and 600000 for the trade_timeinterval
    // default "600" below.
    this.configItems.put("network_ssl_timeout", new ConfigItem("network_ssl_timeout", "10", 0, 1));
    this.configItems.put("trade_timeinterval", new ConfigItem("trade_timeinterval", "600", 0, 0));
    
    // ------------------------------------------本地配置项
    // 交易安全相关
    this.configItems.put("trade_secu_safety", new ConfigItem("trade_secu_safety", "1", 0, 1));
    this.configItems.put("trade_futs_safety", new ConfigItem("trade_futs_safety", "1", 0, 1));
    this.configItems.put("trade_margin_safety", new ConfigItem("trade_margin_safety", "1", 0, 1));
    this.configItems.put("trade_option_safety", new ConfigItem("trade_option_safety", "1", 0, 1));
    // -------------------------------------登录
    this.configItems.put("trade_secu_logininput", new ConfigItem("trade_secu_logininput", "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D,用户账号:1:0,交易帐号:1:1", 0, 1));
    this.configItems.put("trade_futs_logininput", new ConfigItem("trade_futs_logininput", "资金账号:1:0", 0, 1));
    this.configItems.put("trade_margin_logininput", new ConfigItem("trade_margin_logininput", "资金账号:1:0,客户编号:6:0,深证A股:5:2,上证A股:5:1,深证B股:5:H,上证B股:5:D", 0, 1));
    // 中心节点
    this.configItems.put("trade_secu_centertrade", new ConfigItem("trade_secu_centertrade", "true", 0, 1));
    this.configItems.put("trade_futs_centertrade", new ConfigItem("trade_futs_centertrade", "true", 0, 1));
    this.configItems.put("trade_margin_centertrade", new ConfigItem("trade_margin_centertrade", "true", 0, 1));
    
    this.configItems.put("trade_electronic_contract", new ConfigItem("trade_electronic_contract", null, 0, 0));
    this.configItems.put("trade_cash_financial_contract", new ConfigItem("trade_cash_financial_contract", null, 0, 0));
    this.configItems.put("econtract_cancel_prompt", new ConfigItem("econtract_cancel_prompt", "", 0, 0));
    this.configItems.put("econtract_prefund_prompt", new ConfigItem("econtract_prefund_prompt", "", 0, 0));
    this.configItems.put("fund_super_danger_prompt", new ConfigItem("fund_super_danger_prompt", "", 0, 0));
    this.configItems.put("trade_enable_delist", new ConfigItem("trade_enable_delist", "false", 0, 0));
    this.configItems.put("trade_forbidden_sign", new ConfigItem("trade_forbidden_sign", "", 0, 0));
    this.configItems.put("fund_riskevaluation_url", new ConfigItem("fund_riskevaluation_url", "https://www.broker-b.example/jy/tzzyd/ipfxcp/login.jsp", 0, 0));
    this.configItems.put("fund_riskevaluation_type", new ConfigItem("fund_riskevaluation_type", "0", 0, 0));
    this.configItems.put("fund_dividend_flag", new ConfigItem("fund_dividend_flag", "0", 0, 0));
    this.configItems.put("trade_bjhg_entrust_mode", new ConfigItem("trade_bjhg_entrust_mode", Integer.toString(0), 0, 0));
    this.configItems.put("trade_more_seat", new ConfigItem("trade_more_seat", "false", 0, 0));
    this.configItems.put("fundrule_clientlevel", new ConfigItem("fundrule_clientlevel", "", 0, 0));
    
    this.configItems.put("fund_risk_never_done", new ConfigItem("fund_risk_never_done", "0", 0, 0));
    this.configItems.put("bjhg_history_query_time_show", new ConfigItem("bjhg_history_query_time_show", "false", 0, 0));
    this.configItems.put("bjhg_entrust_date", new ConfigItem("bjhg_entrust_date", "", 0, 0));
    this.configItems.put("menu_etf_name", new ConfigItem("menu_etf_name", "货币基金", 0, 0));
    this.configItems.put("trade_safe_info", new ConfigItem("trade_safe_info", "\t\t\t1. 什么是预留信息？预留信息有什么作用？\r\n\t\t\t"
        + " 答：预留信息即您在我公司网上交易软件中预先设置的一段文字信息。当您登录我公司网上交易软件时，软件会显示该段文字信息，以确认您登录的是我公司安全的交易站点，防范不法分子利用非法站点进行网上诈骗。如果软件未显示“预留信息”或显示信息与您预留的信息不符，请与我公司全国统一客服电话00000联系。\r\n\t\t\t"
        + "2. 如何设置预留信息？\r\n\t\t\t答：登录网上交易软件后，初始预留信息为空，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。"
        + "\r\n\t\t\t3. 如何修改预留信息？\r\n\t\t\t答：登录网上交易软件后，“当前预留信息”会显示你最近一次设置的预留信息，请您点击“安全”-“设置预留信息”菜单，输入预留信息，点击“确定修改”即可。", 0, 0));
    
    
    
    this.configItems.put("etc_agreement_right_tag", new ConfigItem("etc_agreement_right_tag", "e", 0, 0));
    this.configItems.put("etc_agreement_doc_details", new ConfigItem("etc_agreement_doc_details", "", 0, 0));
    this.configItems.put("fund_open_account_doc_details", new ConfigItem("fund_open_account_doc_details", "", 0, 0));
    this.configItems.put("terminal_way", new ConfigItem("terminal_way", null, 0, 0));
    this.configItems.put("terminal_os", new ConfigItem("terminal_os", "MA;IMEI", 0, 0));
    this.configItems.put("ttlc_agreement_url", new ConfigItem("ttlc_agreement_url", null, 0, 0));
    this.configItems.put("xyr_agreement_url", new ConfigItem("xyr_agreement_url", null, 0, 0));
    this.configItems.put("kyr_agreement_url", new ConfigItem("kyr_agreement_url", null, 0, 0));
    this.configItems.put("url_agency_business_protocol", new ConfigItem("url_agency_business_protocol", null, 0, 0));
    this.configItems.put("url_agency_risk", new ConfigItem("url_agency_risk", null, 0, 0));
    this.configItems.put("url_agency_protocol", new ConfigItem("url_agency_protocol", null, 0, 0));
    this.configItems.put("multibank_transfer_ishistory", new ConfigItem("multibank_transfer_ishistory", "false", 0, 0));
    this.configItems.put("trade_history_query_time_type", new ConfigItem("trade_history_query_time_type", "0", 0, 0));
    this.configItems.put("trade_open_account_url_normal", new ConfigItem("trade_open_account_url_normal", "", 0, 0));
    this.configItems.put("trade_open_account_url_third", new ConfigItem("trade_open_account_url_third", "", 0, 0));
    this.configItems.put("trade_schema_name", new ConfigItem("trade_schema_name", "", 0, 0));
    this.configItems.put("cash_register_protocol_content", new ConfigItem("cash_register_protocol_content", "", 0, 0));
    this.configItems.put("etf_available_redemption_entrust_prop", new ConfigItem("etf_available_redemption_entrust_prop", "N", 0, 0));
    this.configItems.put("trade_etc_contract_sign_type", new ConfigItem("trade_etc_contract_sign_type", "0", 0, 0));
    this.configItems.put("otc_service_products", new ConfigItem("otc_service_products", "tg0002-2,tg0001-2,tg0005-2,tg0004-1,tg0003-1,tg0006-2,tg0007-2,tg0009-1", 0, 0));
    this.configItems.put("trade_dbw_one_stockaccount", new ConfigItem("trade_dbw_one_stockaccount", "0", 0, 0));
    this.configItems.put("trade_cash_product_type", new ConfigItem("trade_cash_product_type", "0", 0, 0));
    this.configItems.put("trade_otc_aisle", new ConfigItem("trade_otc_aisle", "adapter", 0, 0));
    this.configItems.put("hs_setting_default_trade_type", new ConfigItem("hs_setting_default_trade_type", "1", 0, 0));
    this.configItems.put("otc_risk_book", new ConfigItem("otc_risk_book", null, 0, 0));
    this.configItems.put("information", new ConfigItem("information", null, 0, 0));
    this.configItems.put("risk_level_name_relationship", new ConfigItem("risk_level_name_relationship", "0=默认型;1=保守型;2=稳健型;3=平衡型;4=积极型;5=激进型", 0, 0));
    this.configItems.put("risk_test_questions", new ConfigItem("risk_test_questions", "", 0, 0));
    this.configItems.put("trade_default_tab_page", new ConfigItem("trade_default_tab_page", "0", 0, 0));
    this.configItems.put("show_enable_balance", new ConfigItem("show_enable_balance", "0", 0, 0));

    this.configItems.put("margin_guarantee_submit", new ConfigItem("margin_guarantee_submit", Integer.toString(0), 0, 0));
    this.configItems.put("margin_guarantee_back", new ConfigItem("margin_guarantee_back", Integer.toString(0), 0, 0));
    this.configItems.put("margin_moneydebit_detail", new ConfigItem("margin_moneydebit_detail", Integer.toString(0), 0, 0));
    this.configItems.put("margin_stockdebit_detail", new ConfigItem("margin_stockdebit_detail", Integer.toString(0), 0, 0));
    this.configItems.put("margin_money_pay_back_way", new ConfigItem("margin_money_pay_back_way", "0,0,0,0", 0, 0));
    this.configItems.put("fund_new_rule", new ConfigItem("fund_new_rule", Integer.toString(0), 0, 0));
    this.configItems.put("bond_repo_circuit", new ConfigItem("bond_repo_circuit", "0", 0, 0));
    this.configItems.put("trade_margin_debt_code_query", new ConfigItem("trade_margin_debt_code_query", "0", 0, 0));
    this.configItems.put("trade_net_vote_type", new ConfigItem("trade_net_vote_type", "0", 0, 0));
    this.configItems.put("trade_hold_to_histroy_deal", new ConfigItem("trade_hold_to_histroy_deal", "0", 0, 0));
    this.configItems.put("trade_thirdmarket_entrust_show_quote_type", new ConfigItem("trade_thirdmarket_entrust_show_quote_type", "0", 0, 0));
    this.configItems.put("trade_repurchase_repair_query_type", new ConfigItem("trade_repurchase_repair_query_type", "0", 0, 0));
    this.configItems.put("trade_net_vote_router_system_id", new ConfigItem("trade_net_vote_router_system_id", "9", 0, 0));
    // counter_type was already registered above with "" and a last flag of 1; this put replaces
    // that entry, so the item in the map ends up with "2" and both flags 0.
    this.configItems.put("counter_type", new ConfigItem("counter_type", "2", 0, 0));
    // 沪深排序界面市场分类
    this.configItems.put("sort_market", new ConfigItem("sort_market", "沪深A股-0x1301,创业板-0x120d,中小板-0x1206,上证指数-0x1100,上证B股-0x1102,上证债券-0x1103,上证基金-0x1104,上证ETF-0x1109,上证其他-0x110f,深证指数-0x1200,深证B股-0x1202,深证债券-0x1203,深证基金-0x1204,LOF基金-0x1208,深证ETF-0x1209,深证其他-0x120f", 0, 1));
    // 期货排序界面市场分类
    this.configItems.put("futures_market", new ConfigItem("futures_market", "股指期货:股指期货-0x4501,国债期货-0x4504#上海:上海市场-0x4200,上海金属-0x4201,上海橡胶-0x4202,上海能源-0x4203,螺纹钢-0x4204,上海黄金-0x4205,铅期货-0x4206,白银期货-0x4207,上海其他-0x420f#大连:大连市场-0x4100,大连豆类-0x4101,大连玉米-0x4102,大连豆油-0x4106,聚乙烯-0x4107,棕榈油-0x4108,聚氯乙烯-0x4109,焦炭-0x410b#郑州:郑州市场-0x4300,郑州小麦-0x4301,郑州棉花-0x4302,郑州白糖-0x4303,PTA-0x4304,菜籽油-0x4305,早籼稻-0x4306,甲醇-0x4307,新麦-0x4308", 0, 1));
    // 港股排序界面市场分类
    this.configItems.put("hk_market", new ConfigItem("hk_market", "港指-0x2300,主板-0x2103,创业板-0x2200,A/H对照-0x0001,债券-0x2101,股票-0x2103,信托-0x2104,Warrant-0x2105,ETS-0x2500,NTSD-0x2400", 0, 1));
    // DDE界面市场分类
    this.configItems.put("dde_market_type", new ConfigItem("dde_market_type", "自选股-0x00,沪深A股-0x1301,上证A股-0x1101,深证A股-0x1201,创业板-0x120d,中小板-0x1206", 0, 1));
    // 板块界面市场分类
    this.configItems.put("block_market_type", new ConfigItem("block_market_type", "地域板块-0xa501,概念板块-0xa502,证监会行业板块-0xa503,行业板块-0xa504,指数板块-0xa505", 0, 1));
    // 退市整理界面市场分类
    this.configItems.put("exit_market_type", new ConfigItem("exit_market_type", "上证退市-上证退市整理板,上证风险-上证风险警示板,深证退市-深证退市整理板", 0, 1));
    // 外围大盘-外汇数据来源
    this.configItems.put("foreign_exchange_data_source", new ConfigItem("foreign_exchange_data_source", Integer.toString(0), 0, 1));
    // 外围大盘-商品期货数据来源
    this.configItems.put("outer_disc_futures_data_source", new ConfigItem("outer_disc_futures_data_source", Integer.toString(1), 0, 1));
    // Stored as "false" text and meant for getBoolean; note the last flag here is 1 like the other
    // list defaults around it.
    this.configItems.put("szmarket_contain_sanban", new ConfigItem("szmarket_contain_sanban", "false", 0, 1));
    this.configItems.put("share_transfer_market", new ConfigItem("share_transfer_market", "协议转让-0x1C05,做市转让-0x1C06,两网及退市-0x1C07,其它转让方式-0x1C0F", 0, 1));
    this.configItems.put("share_transfer_layer_index", new ConfigItem("share_transfer_layer_index", "5", 0, 1));
    // 网页接口配置
    this.configItems.put("web_url_home", new ConfigItem("web_url_home", "file:///android_asset/www/fzzq/ANDROID/index/index.html", 0, 0));
    this.configItems.put("web_url_info", new ConfigItem("web_url_info", "file:///android_asset/www/fzzq/ANDROID/info/index.html", 0, 0));
    this.configItems.put("information_source_url", new ConfigItem("information_source_url", "f10_url=http://192.168.44.160/trade_dbzq/stock/stocks_business_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},stock_info_url=http://192.168.44.160/trade_dbzq/stock/news_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid},capital_url=http://192.168.44.160/trade_dbzq/stock/capital_pie_chart_app.html?stock_code={full_stock_code}&prod=tzyjhtml5&chnl=html5hczq&user_impType={app_type}&openid={openid}", 0, 0));
    this.configItems.put("news_live_url", new ConfigItem("news_live_url", "", 0, 0));
    this.configItems.put("show_type_home", new ConfigItem("show_type_home", "0", 0, 0));
    this.configItems.put("show_type_info", new ConfigItem("show_type_info", "0", 0, 0));

    this.configItems.put("web_server_addrs", new ConfigItem("web_server_addrs", "http://203.0.113.20:11351/Info_Center", 0, 0));
    this.configItems.put("web_evaluation_url", new ConfigItem("web_evaluation_url", "", 0, 0));
    this.configItems.put("advertisement_web", new ConfigItem("advertisement_web", "", 0, 0));
    this.configItems.put("online_service_url", new ConfigItem("online_service_url", "", 0, 0));
    // 晨光综合资讯（1-18-4）网页
    this.configItems.put("fz_info_url", new ConfigItem("fz_info_url", "http://203.0.113.10:8180/trade_simulate/info/index_app.html?chnl=html5app", 0, 0));
    
    this.configItems.put("cloud_server_url", new ConfigItem("cloud_server_url", "", 0, 0));
    this.configItems.put("securities_company_AppKey", new ConfigItem("securities_company_AppKey", "", 0, 0));
    this.configItems.put("securities_company_AppSecret", new ConfigItem("securities_company_AppSecret", "", 0, 0));

    // 获取服务器时间的地址
    this.configItems.put("get_current_time_url", new ConfigItem("get_current_time_url", null, 0, 0));
    this.configItems.put("app_type", new ConfigItem("app_type", "tzyj", 0, 0));
    this.configItems.put("setting_tradesite_show", new ConfigItem("setting_tradesite_show", "false", 0, 0));
    this.configItems.put("setting_quotesite_show", new ConfigItem("setting_quotesite_show", "false", 0, 0));

    this.configItems.put("special_block_sh_s", new ConfigItem("special_block_sh_s", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    this.configItems.put("special_block_sh_z", new ConfigItem("special_block_sh_z", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    this.configItems.put("special_block_sz_s", new ConfigItem("special_block_sz_s", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));
    this.configItems.put("special_block_sz_z", new ConfigItem("special_block_sz_z", "签署协议请点 “确定”，不签请点“取消”。", 0, 0));

    this.configItems.put("margin_credit_debt_ishistory", new ConfigItem("margin_credit_debt_ishistory", "true", 0, 0));
    this.configItems.put("margin_finish_contract_ishistory", new ConfigItem("margin_finish_contract_ishistory", "false", 0, 0));
    this.configItems.put("quote_init_date", new ConfigItem("quote_init_date", null, 0, 0));
    this.configItems.put("quote_init_data", new ConfigItem("quote_init_data", null, 0, 0));
    this.configItems.put("new_stock_date", new ConfigItem("new_stock_date", null, 0, 0));
    this.configItems.put("newstock_affiche_show", new ConfigItem("newstock_affiche_show", "true", 0, 0));
    this.configItems.put("client_fund_risklevel", new ConfigItem("client_fund_risklevel", "", 0, 0));
    this.configItems.put("cmp_interval_time", new ConfigItem("cmp_interval_time", "10", 0, 0));
    this.configItems.put("file_golden_idea", new ConfigItem("file_golden_idea", null, 0, 0));
    this.configItems.put("margin_rate_charge", new ConfigItem("margin_rate_charge", "true", 0, 0));
    this.configItems.put("hk_aisle_trade_overnight_increase_enable", new ConfigItem("hk_aisle_trade_overnight_increase_enable", "false", 0, 0));
    // Registered through the shared static key so callers reading the tab titles use the same
    // string as this registration.
    this.configItems.put(quotePageTabTitleKey, new ConfigItem(quotePageTabTitleKey, "1:沪深;3:更多", 0, 0));
    this.configItems.put("product_fund_type", new ConfigItem("product_fund_type", "股票型-3,债券型-6,货币型-5,混合型-4,", 0, 1));
    this.configItems.put("product_finance_type", new ConfigItem("product_finance_type", "小集合-1,大集合-2,专项计划-3,定向理财-4,报价回购-5,", 0, 1));
    this.configItems.put("url_cpsc_home_file", new ConfigItem("url_cpsc_home_file", null, 0, 0)); // 理财在线首页配置
    this.configItems.put("products_mall_mode", new ConfigItem("products_mall_mode", "1:龙点金", 0, 0)); // 理财的显示方式
    this.configItems.put("url_qyh_shbank_fund", new ConfigItem("url_qyh_shbank_fund", null, 0, 0)); // 基金代销网址
    this.configItems.put("app_url_shbank", new ConfigItem("app_url_shbank", null, 0, 0)); // 基金代销app参数请求路径

    this.configItems.put("softkeyboard_type", new ConfigItem("softkeyboard_type", "0|1", 0, 0)); // 软键盘类型
    this.configItems.put("dtk_log_packet_debug", new ConfigItem("dtk_log_packet_debug", "false", 0, 0)); // 是否记录返回包
    this.configItems.put("trade_thirdmarket_quote_search", new ConfigItem("trade_thirdmarket_quote_search", "1", 0, 0)); // 三板行情搜索

    
    this.configItems.put("need_system_keyboard", new ConfigItem("need_system_keyboard", "false", 0, 0)); // 是否使用系统键盘
    this.configItems.put("host_white_address", new ConfigItem("host_white_address", "", 0, 0)); // host域名ip对
    this.configItems.put("sync_my_stock", new ConfigItem("sync_my_stock", "", 0, 0)); // 同步自选股
    this.configItems.put("pre_stock_price_url", new ConfigItem("pre_stock_price_url", "http://192.168.76.48:8021/stocks/maidan/app/welcome.html", 0, 0));

    //是否是首次使用，本地设置项
    this.configItems.put("is_first_running", new ConfigItem("is_first_running", "true", 0, 1));
    this.configItems.put("is_show_my_stock_guide", new ConfigItem("is_show_my_stock_guide", "true", 0, 1));
    this.configItems.put("is_show_stock_detail_guide", new ConfigItem("is_show_stock_detail_guide", "true", 0, 1));
    this.configItems.put("key_is_register_unsyn_my_stock", new ConfigItem("key_is_register_unsyn_my_stock", "false", 0, 1));
    this.configItems.put("is_show_winners_list", new ConfigItem("is_show_winners_list", "true", 0, 1));
    this.configItems.put("is_show_five_day", new ConfigItem("is_show_five_day", "true", 0, 1));

    this.configItems.put("user_active_mode", new ConfigItem("user_active_mode", "0", 0, 1)); // 安全认证方式

    // handleServerResponse handles the splash image only when getIntConfig returns 1 for this key;
    // it is not a second-based key, so "1" yields exactly 1.
    this.configItems.put("platform_data_fetch_type", new ConfigItem("platform_data_fetch_type", "1", 0, 1));   // 平台信息获取方式 1 从服务器

    
    this.configItems.put("user_trade_function_choice", new ConfigItem("user_trade_function_choice", null, 0, 1));  // 用户交易业务选择   

    this.configItems.put("stock_detail_info_sort", new ConfigItem("stock_detail_info_sort", null, 0, 1)); // 记录用户通过排序常用项等调到的指标
    
    this.configItems.put("mystock_up_down_type", new ConfigItem("mystock_up_down_type", "1", 0, 1));
    // Second layer: values from the bundled raw resource. If opening or loading fails the
    // exception is printed and the properties stay empty, so the defaults above remain in place.
    Properties localProperties = new Properties();
    InputStream in = null;
    try {
        in = ResourceUtils.openRawResource(this.context, R.raw.winner_config);
        // Properties.load on an InputStream reads every byte as one ISO-8859-1 character, which is
        // why the values are re-decoded below.
        localProperties.load(in);
    } catch (Exception localException) {
        localException.printStackTrace();
    } finally {
        try {
            // The stream is closed in finally so a failed load does not leak it; a close failure
            // is only printed.
            if(in!=null){
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // 配置文件中的值覆盖默认值
    Enumeration<Object> localEnumeration = localProperties.keys();
    while (localEnumeration.hasMoreElements())
    {
      // Keys in the file must match a registered key exactly; unknown keys are skipped rather than
      // added, so a new setting needs a default entry above.
      String str = localEnumeration.nextElement().toString();
      if (!this.configItems.containsKey(str))
      {
        continue;
      }
      try
      {
        // Turning the ISO-8859-1 characters back into their original bytes and decoding them as
        // UTF-8 restores the real text; for example a Chinese character written as three UTF-8
        // bytes is read as three characters and comes back as one.
        String strValue = new String(localProperties.getProperty(str.trim()).getBytes("ISO8859-1"), "UTF-8");
        ConfigItem localConfigItem = this.configItems.get(str);
        // The value is trimmed and set as the item's local label, leaving any remote label
        // untouched.
        localConfigItem.setLocalLabel(strValue.trim());
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        // Only thrown if a named charset is unsupported; the key then keeps whatever label it had
        // before.
        localUnsupportedEncodingException.printStackTrace();
      }
    }
    try
    {
      // "phone" is the telephony service name. Any exception here, such as a SecurityException
      // when the app lacks permission, is swallowed so config loading continues.
      String str = ((TelephonyManager)this.context.getSystemService("phone")).getDeviceId();
      if ((str != null) && (str.length() > 0))
        this.configItems.get("phone_imei").setLocalLabel(str);
    }
    catch (Exception localException2)
    {
      // 取不到设备号时忽略
    }
    // Saved values are loaded before the first-run check so a stored "false" for is_first_running,
    // written by setValue on an earlier launch, is seen here.
    loadSavedSettings();
    // Comparing from the literal side means a null label simply counts as not first run.
    if ("true".equals(this.configItems.get("is_first_running").getLabel()))
    {
      //首次使用时，使用配置的site地址
      String str1 = this.configItems.get("site_un").toString();
      String str2 = this.configItems.get("site_cm").toString();
      String str3 = this.configItems.get("site_ct").toString();
      String currentSite;
      //组合出地址列表
      if ((!TextUtils.isEmpty(str1)) && (str1 != null))
        currentSite = "" + str1;
      else
        currentSite = "";
      // Joins the non-empty site strings with commas in the order un, cm, ct. Example: "a", "b",
      // "c" gives "a,b,c"; "", "b", "c" gives "b,c"; "a", "", "" stays "a".
      if ((!TextUtils.isEmpty(str1)) && (str1 != null))
      {
        if ((currentSite.length() > 0) && (!TextUtils.isEmpty(str2)))
          currentSite = currentSite + "," + str2;
      }
      else
      {
        currentSite = currentSite + str2;
      }
      if ((!TextUtils.isEmpty(str3)) && (str3 != null))
      {
        if ((currentSite.length() > 0) && (!TextUtils.isEmpty(str3)))
          currentSite = currentSite + "," + str3;
      }
      else
      {
        currentSite = currentSite + str3;
      }
      // Mode 0 is MODE_PRIVATE. commit writes synchronously, so site_current is on disk before
      // setValue marks first run as done.
      SharedPreferences.Editor localEditor = this.context.getSharedPreferences("runtime_config", 0).edit();
      localEditor.putString("site_current", currentSite);
      localEditor.commit();
      // setValue persists "false", so on the next launch the check above fails and site_current is
      // not rebuilt.
      setValue("is_first_running", "false");
    }
    // Reloads all saved values after the first-run writes; loadCustomSettings then runs last, so
    // its values override both the settings table and the user prefs.
    loadSavedSettings();
    //加载自定义设置项
    loadCustomSettings();
  }

  /**
   * Copies stored values onto registered items as remote labels, first from user prefs and then
   * from the settings table. Because the table is read second, a key present in both ends up with
   * the table's value. Keys not registered in configItems are ignored.
   */
  private void loadSavedSettings()
  {
    UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(this.context);
    for (String str3 : userInfoPrefs.getAll().keySet())
    {
      if (!this.configItems.containsKey(str3))
        continue;
      // A null string from the prefs is skipped, so the item keeps its previous label.
      String str4 = userInfoPrefs.getString(str3);
      if (str4 == null)
        continue;
      if (this.multiLineKeys.containsKey(str3))
      {
        str4 = str4.replace("\r", "");
        str4 = str4.replace("\n", "");
      }
      // Goes through setRemoteLabel, the same setter setValue uses, so stored values and runtime
      // changes land on the same label.
      this.configItems.get(str3).setRemoteLabel(str4);
    }
    // Column 0 of each row is read as the key and column 1 as the value.
    Cursor localCursor = SettingsStore.getInstance(this.context).queryAllSettings();
    // On an empty cursor moveToFirst returns false and the count check below skips the loop, so no
    // row is read from an invalid position.
    localCursor.moveToFirst();
    if ((localCursor.getCount() > 0) && (localCursor.getColumnCount() > 0))
    {
      do
      {
        String str1 = localCursor.getString(0);
        if (this.configItems.containsKey(str1))
        {
          String str2 = localCursor.getString(1);
          if (this.multiLineKeys.containsKey(str1))
          {
            str2 = str2.replace("\r", "");
            str2 = str2.replace("\n", "");
          }
          this.configItems.get(str1).setRemoteLabel(str2);
        }
      }
      while (localCursor.moveToNext());
    }
    // The cursor is closed on every path after the loop, including when it had no rows.
    localCursor.close();
  }

  /**
   * Last layer of loadConfig: values from the local config store become remote labels for
   * registered keys, overriding what loadSavedSettings set; null values are skipped.
   */
  private void loadCustomSettings()
  {
    LocalConfigStore configStore = LocalConfigStore.getInstance();
    Map<String, String> map = configStore.getValues();
    for (String str1 : map.keySet())
    {
      if (!this.configItems.containsKey(str1))
        continue;
      String str2 = map.get(str1);
      if (str2 == null)
        continue;
      this.configItems.get(str1).setRemoteLabel(str2);
    }
  }

  /**
   * Returns null for an unknown key or an item whose label is null; no exception is thrown either
   * way.
   */
  public final String getString(String key)
  {
    String str = null;
    ConfigItem localConfigItem = this.configItems.get(key);
    if ((localConfigItem != null) && (localConfigItem.getLabel() != null))
    {
      str = localConfigItem.getLabel();
      // Stripped again here because defaults and properties-file values reach the item through the
      // constructor or setLocalLabel, which the loaders do not clean.
      if (this.multiLineKeys.containsKey(key))
      {
        str = str.replace("\r", "");
        str = str.replace("\n", "");
      }
    }
    return str;
  }

  /**
   * The key must be registered with a non-null label, or getLabel().trim() throws
   * NullPointerException. The six keys below are stored in seconds and returned in milliseconds;
   * all others are returned as parsed.
   */
  public final int getIntConfig(String key)
  {
    // 时间类配置以秒为单位，换算成毫秒
    int unit = 1;
    if ((key.equals("network_timeout")) || (key.equals("network_ssl_timeout")) || (key.equals("refresh_time")) || (key.equals("trade_timeinterval")) || (key.equals("cmp_interval_time")) || (key.equals("message_center_t2heart_time")))
    {
      unit = 1000;
    }
    String label = this.configItems.get(key).getLabel().trim();
    // 0 is passed as parseInt's second argument. Example: network_timeout "15" becomes 15 * 1000 =
    // 15000. A second-based value above 2147483 overflows int and wraps.
    int value = StringUtils2.parseInt(label, 0) * unit;
    return value;
  }

  /**
   * Alias of getString, like getConfigValue below; any change to lookup rules belongs in
   * getString.
   */
  public final String getValue(String key)
  {
    return getString(key);
  }

  public final String getConfigValue(String key)
  {
    return getString(key);
  }

  /**
   * Alias of getIntConfig, like getIntValue below, so the seconds-to-milliseconds rule applies
   * here too.
   */
  public final int getInt(String key)
  {
    return getIntConfig(key);
  }

  public final int getIntValue(String key)
  {
    return getIntConfig(key);
  }

  /**
   * The key must be registered and its label non-null, since trim is called first.
   * Boolean.parseBoolean returns true only for "true" in any letter case, so "1", "yes" or "" all
   * give false.
   */
  public final boolean getBoolean(String key)
  {
    String label = this.configItems.get(key).getLabel().trim();
    if(label == null){
        return false;
    }else{
        return Boolean.parseBoolean(label); 
    }
  }

  /**
   * Null keys and unregistered keys are ignored. Storage 0 items are persisted to the settings
   * table and storage 1 items to the user prefs. File-copy 1 items are also written to the local
   * config store, which is saved right away.
   */
  public final void setValue(String key, String value)
  {
    if ((key == null) || (!this.configItems.containsKey(key)))
      return;
    ConfigItem item = this.configItems.get(key);
    // The in-memory item is updated before anything is persisted, so getString returns the new
    // value at once.
    item.setRemoteLabel(value);
    // A storage value other than 0 or 1 writes to neither the settings table nor the user prefs.
    if (item.getStorage() == 0)
      saveOrUpdateSetting(SettingsStore.getInstance(this.context), item.getName(), item.getRemoteLabel(), "");
    else if (item.getStorage() == 1)
      UserInfoPrefs.getInstance(this.context).putString(item.getName(), item.getRemoteLabel());
    if (item.getFileCopy() == 1)
    {
      LocalConfigStore configStore = LocalConfigStore.getInstance();
      configStore.put(item.getName(), item.getRemoteLabel());
      // The store is saved on every call here, whereas saveAll collects all items and saves once.
      configStore.save();
    }
  }

  /**
   * Alias of setValue, as are setString, putValue and put below; all share its null-key and
   * unknown-key rules.
   */
  public final void putString(String key, String value)
  {
    setValue(key, value);
  }

  public final void setString(String key, String value)
  {
    setValue(key, value);
  }

  public final void putValue(String key, String value)
  {
    setValue(key, value);
  }

  public final void put(String key, String value)
  {
    setValue(key, value);
  }

  /**
   * Writes every item with a remote label to its storage, using the same flag rules as setValue,
   * then saves the local config store once at the end.
   */
  public final void saveAll()
  {
    SettingsStore settingsStore = SettingsStore.getInstance(this.context);
    UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(this.context);
    LocalConfigStore configStore = LocalConfigStore.getInstance();
    for (ConfigItem item : this.configItems.values())
    {
      // Only the remote label is written; an item whose remote label is null is skipped entirely.
      if (item.getRemoteLabel() == null)
        continue;
      if (item.getStorage() == 0)
        saveOrUpdateSetting(settingsStore, item.getName(), item.getRemoteLabel(), "");
      else if (item.getStorage() == 1)
        userInfoPrefs.putString(item.getName(), item.getRemoteLabel());
      if (item.getFileCopy() == 1)
        configStore.put(item.getName(), item.getRemoteLabel());
    }
    configStore.save();
  }

  
  /**
   * Builds the client-info request and hands the reply target to TradeRequests.sendClientInfo. The
   * update flags are "s" for a stock product type, "f" for futures, "sf" for both, and fall back
   * to "s" when neither word is found.
   */
  public final void requestServerConfig(Handler handler)
  {
    String strUpdate = "";

    // applyId and updateType are read from the settings table's client values by position.
    String applyId = SettingsStore.getInstance(this.context).getClientValue(3);
    String updateType = SettingsStore.getInstance(this.context).getClientValue(4);
    String productType = AppContext.getInstance().getDbHelper().getAppType();
    if (productType.indexOf("stock") != -1)
    {
      strUpdate += "s";
    }
    if (productType.indexOf("future") != -1)
    {

      strUpdate += "f";
    }
    if (strUpdate.length() == 0)
    {
      strUpdate = "s";
    }
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    // "0" is the default when no client version has been saved yet.
    String storedTime = sharedPreferences.getString("clientversion", "0");
    String oldVersion = "5.7.2.1";
    // A positive compareVersion result takes the upgrade branch; the built-in version string is
    // compared against the stored one.
    if (StringUtils2.compareVersion(oldVersion, storedTime) > 0)
    {
      // 客户端升级后重新显示引导页，并重新获取全部配置
      setValue("is_show_my_stock_guide", "true");
      setValue("is_show_stock_detail_guide", "true");
      // The new version is committed before the request, so this branch runs only once for each
      // built-in version.
      sharedPreferences.edit().putString("clientversion", oldVersion).commit();
      // Sends "0" as both the config version and the apply id instead of the stored values.
      TradeRequests.sendClientInfo("0", "0", updateType, strUpdate, handler);
    } else {
      String Version = getString("version");
      // Normal path: the config version saved from the last server reply and the stored apply id
      // are sent.
      TradeRequests.sendClientInfo(Version, applyId, updateType, strUpdate, handler);
    }
  }

  /**
   * Handles the server's reply by status. 204 carries only a version record; 300 carries config
   * records of types 1, 2 and 3 that are written to the settings table, followed by downloads,
   * version writes and a reload. Any other status is ignored.
   */
  public final void handleServerResponse(ProtocolMessage paramProtocolMessage){
    if (204 == paramProtocolMessage.getStatus())
    {
      BlankRequest localCommitResponse = new BlankRequest(paramProtocolMessage.getPayload());
      // Positions the reader before the first record so the first moveToNext lands on it.
      localCommitResponse.moveToBeforeFirst();
      while (true)
      {
        // Running out of records returns without saving anything.
        if (!localCommitResponse.moveToNext())
          return;
        String str = localCommitResponse.getCurrentRecord().getString("version");
        if ((str == null) || (str.length() <= 0))
          continue;
        // Only the first non-empty version is passed to setValue; the method then returns.
        setValue("version_server", str);
        return;
      }

    }
    if (300 == paramProtocolMessage.getStatus())
    {
      this.updateRequired = true;
      ClientInfoRequest localClientInfoRequest = new ClientInfoRequest(paramProtocolMessage.getPayload());
      localClientInfoRequest.moveToBeforeFirst();
      SettingsStore settingsStore = SettingsStore.getInstance(this.context);
      boolean bServerSiteChange = false;
      // Version records are collected here as tasks instead of being written inside the loop.
      ArrayList<Runnable> localArrayList = new ArrayList<Runnable>();
      while (localClientInfoRequest.moveToNext())
      {
        long typeId = localClientInfoRequest.getConfigType();
        if (typeId == 1L)
        {
          // Names are trimmed and lowercased, so "Version " and "version" match the same checks.
          String str2 = localClientInfoRequest.getConfigName().trim().toLowerCase();
          if (!"version".equals(str2))
          {
            String str4 = localClientInfoRequest.getConfigValue();
            // These three names get a "needupdate" prefix before being stored; all other type 1
            // values are stored unchanged.
            if (str2.equals("advertisement"))
              str4 = "needupdate" + str4;
            else if (str2.equals("financial_products"))
              str4 = "needupdate" + str4;
            else if (str2.equals("my_stock_financial_products"))
              str4 = "needupdate" + str4;
            // Upsert into the settings table by name only.
            saveOrUpdateSetting(settingsStore, str2, str4, "");
          }
          else{
              String v7 = localClientInfoRequest.getConfigValue();
              localArrayList.add(new VersionWriteTask(this, settingsStore, v7));
          }
          continue;
        }
        // Type 2 records hold server-side settings; the site keys among them set bServerSiteChange
        // after being saved.
        if (typeId == 2L)
        {
          String str1 = localClientInfoRequest.getConfigName().trim().toLowerCase();
          if("version".equals(str1)){
              String v8 = localClientInfoRequest.getConfigValue();

              localArrayList.add(new VersionSiteWriteTask(this, settingsStore, v8));
          } else{
              saveOrUpdateSetting(settingsStore, str1, localClientInfoRequest.getConfigValue(), "");
          }
          // Checked after saving, so a site record is stored and also flagged.
          if(!str1.equals("site_cm") && !str1.equals("site_ct") && !str1.equals("site_un")){
              continue;
          }
          bServerSiteChange = true;
          continue;
        }
        // Config types other than 1, 2 and 3 are skipped.
        if (typeId != 3L) {
            continue;
        }

        String str1 = localClientInfoRequest.getConfigName().trim().toLowerCase();
        // Any name starting with "version" is deferred, not only the exact name "version".
        if (str1.startsWith("version"))
        {
          String cn = localClientInfoRequest.getTypedValue();
          String bt = localClientInfoRequest.getBizType();
          String mt = localClientInfoRequest.getModuleType();
          String vl = localClientInfoRequest.getConfigValue();
          localArrayList.add(new VersionDetailWriteTask(this, settingsStore, cn, (int)typeId, bt, mt, vl));
          continue;
        }
        // Type 3 records are saved with their type, btype, mtype and enable flag through the typed
        // upsert.
        saveOrUpdateSettingWithType(settingsStore, str1, localClientInfoRequest.getTypedValue(), (int)typeId, localClientInfoRequest.getBizType(), localClientInfoRequest.getModuleType(), localClientInfoRequest.getEnableFlag());
      }

      // Read from the settings table because the records above are not yet in the in-memory map;
      // loadSavedSettings refreshes it only at the end of this method.
      String tradeFunctionUrl = settingsStore.getSetting("url_trade_function_config");
      if (!TextUtils.isEmpty(tradeFunctionUrl))
      {
        TradeRequests.sendCodeRequest(tradeFunctionUrl, this.handler);
      }
      String otherUrl = settingsStore.getSetting("url_quote_moreitem_config");
      if (!TextUtils.isEmpty(otherUrl))
      {
        // When no more-items URL is configured, market items are refreshed locally instead of
        // downloading a list.
        TradeRequests.sendCodeRequest(otherUrl, this.handler);
      } else{
        AppContext.getInstance().refreshMarketItems();
      }
      otherUrl = settingsStore.getSetting("url_client_info_config");
      if (!TextUtils.isEmpty(otherUrl)) {
        TradeRequests.sendCodeRequest(otherUrl, this.handler);
      }
      // Reads the in-memory value, which still holds what was loaded before this reply.
      if (getIntConfig("platform_data_fetch_type") == 1)
      {
        otherUrl = settingsStore.getSetting("splash_image_file");
        if (!TextUtils.isEmpty(otherUrl))
        {
          // The returned id is kept so the splash download can be matched when its result arrives.
          this.splashDownloadId = TradeRequests.sendCodeRequest(otherUrl, this.handler);
        }
        else if (otherUrl != null)
        {
          // TextUtils.isEmpty is true for both null and "", so this branch separates an explicitly
          // empty value, which clears the stored setting and the saved splash file, from a missing
          // one, which changes nothing.
          if (otherUrl.equals("")) {
            settingsStore.deleteSetting("splash_image_file");
            try
            {
              // The file lives in the app's private files directory; any failure to check or
              // delete it is printed and not rethrown.
              File localFile = AppContext.getInstance().getContext().getFileStreamPath("hs_splash_image.png");
              if (localFile.exists())
                localFile.delete();
            }
            catch (Exception localException2)
            {
              localException2.printStackTrace();
            }
          }
        }
      }
      // A non-empty value for this key marks the network as not ready in AppContext.
      if (!TextUtils.isEmpty(settingsStore.getSetting("url_cpsc_home_file")))
        AppContext.getInstance().setNetworkReady(false);
      // 版本号在其他配置写入之后再保存
      for (Runnable runnable : localArrayList)
      {
        // Tasks run in the order their records arrived, after every other record has been saved
        // and before the reload below, so the reload sees the new version values.
        runnable.run();
      }
      if (bServerSiteChange) {
        // Any site_cm, site_ct or site_un record from this reply disables SiteOfferManager.
        SiteOfferManager.getInstance().disable();
      }
      // Pulls the values just written to the settings table into the in-memory items, then
      // refreshes desktop items and quote sections from the updated data.
      loadSavedSettings();
      AppContext.getInstance().getDbHelper().refreshDesktopItems();
      AppContext.getInstance().getQuoteStore().loadSections();
    }
  }

  /**
   * Insert-or-update by key: a null result from getSetting is taken to mean no row exists. The
   * third argument is passed through unchanged; every caller in this class passes "".
   */
  static void saveOrUpdateSetting(SettingsStore settingsStore, String key, String value, String para3)
  {
    if (settingsStore.getSetting(key) == null)
      settingsStore.insertSetting(key, value, para3);
    else
      settingsStore.updateSetting(key, value, para3);
  }

  /**
   * Typed insert-or-update; the existing row is looked up by key, type and btype only, while mtype
   * and enable are just written.
   */
  static void saveOrUpdateSettingWithType(SettingsStore settingsStore, String key, String value, int type, String btype, String mtype, String enable)
  {
    if (settingsStore.querySetting(key, type, btype) == null)
      settingsStore.insertTypedSetting(key, type, value, btype, mtype, enable);
    else
      settingsStore.updateTypedSetting(key, type, value, btype, mtype, enable);
  }

  /**
   * Clears the settings table and user prefs but leaves the in-memory map and the local config
   * store as they are, so current values stay readable until loadConfig runs again.
   */
  public final void clearCache()
  {
    SettingsStore.getInstance(this.context).clearAll();
    UserInfoPrefs.getInstance(this.context).clear();
    // Written after the clear, so this user-store value survives it.
    AppContext.getInstance().getUserStore().putValue("use_macs_mystocks", "true");
  }

}
