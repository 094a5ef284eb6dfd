/*
 * Keeps the app's named settings in memory as ConfigItem objects, each created with a built-in
 * default, then overlaid with values from the bundled winner_config properties resource and from
 * the "runtime_config" SharedPreferences file, and read back through getSetting and its typed
 * wrappers. The registry is empty until loadDefaults runs, so that call must come before any read.
 * The setters write through putSetting, which accepts only registered keys and persists some items
 * right away. The favourites list is one comma-separated string of "type-code" entries in
 * my_stocks, and each successful add, remove, replace or move sets mystock_change_jug to "true". A
 * separate in-memory recent-stocks list, capped at 20, round-trips through histroy_stocks, while
 * login and account helpers read user_active_mode from the app-wide config and user store.
 */
package com.wellebex.winner.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.model.ConfigItem;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.model.SalesDepartment;
import com.dorvalia.countly.CountlyManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

public final class AppSettings {

    /**
     * Registry of every known setting, keyed by name. loadDefaults fills it, and putSetting,
     * loadSavedValues and the config-file step silently ignore names that are not in it.
     */
    private HashMap<String, ConfigItem> settings = new HashMap();

    private Context context;



    private ConfigManager dataStore;

    /**
     * Recently viewed stocks as "kind-symbol" strings, oldest first and newest last. It lives in
     * memory and reaches preferences only through saveRecentStocks.
     */
    private ArrayList<String> recentStocks = new ArrayList();


    /**
     * 添加最近访问过的股票
     */
    public final void addRecentStock(StockPosition position) {
        // Kind and symbol are joined with "-", so two positions with the same kind and symbol give
        // the same string, which is what the duplicate check relies on.
        String str = position.getQuoteKind() + "-"
                + position.getQuoteSymbol();

        // A repeat visit is removed and appended again, so it moves to the newest end instead of
        // being stored twice.
        if (recentStocks.contains(str))
            recentStocks.remove(str);
        recentStocks.add(str);

        // 最多20个股票
        if (recentStocks.size() > 20) {
            // Index 0 is the oldest entry. For example, with 20 stored, adding a 21st new stock
            // makes 21 entries, and dropping the first brings the size back to 20.
            recentStocks.remove(0);
        }
    }


    /**
     * 清空 最近访问过的股票
     */
    public final void clearRecentStocks() {
        // Only the in-memory list is emptied. histroy_stocks keeps its saved text until
        // saveRecentStocks is called.
        if (recentStocks != null && recentStocks.size() != 0) {
            recentStocks.clear();
        }
    }


    /**
     * Drops the remote label of every item and wipes the runtime_config file, leaving only the
     * values set at load time from defaults and winner_config. The in-memory recent-stock list is
     * not touched.
     */
    public final void reset() {
        SharedPreferences sp = context
                .getSharedPreferences("runtime_config", 0);
        Iterator<String> ite = settings.keySet().iterator();
        while (ite.hasNext()) {
            ((ConfigItem) settings.get(ite.next())).setRemoteLabel(null);
        }
        // commit writes synchronously, so the file is already empty when reset returns.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    public final String getPhoneImei() {
        return getSetting("phone_imei");
    }

    /**
     * Returns the live list, so a caller that changes it changes this object's state directly.
     */
    public final ArrayList<String> getRecentStocks() {
        return recentStocks;
    }

    /**
     * Builds the registry in a fixed order: built-in defaults, then the device identifier, then
     * winner_config values into local labels, then saved preferences into remote labels. Each
     * later step changes entries made by the earlier ones.
     */
    public final void loadDefaults() {
        InputStream stream = null;
        settings.put("site_tcp_list", new ConfigItem("site_tcp_list", null, 0, 1));
        settings.put("site_ssl_list", new ConfigItem("site_ssl_list", null, 0, 1));
        settings.put("site_tcp_push_list", new ConfigItem("site_tcp_push_list", null, 0,
                1));
        settings.put("site_market", new ConfigItem("site_market", null, 0, 1));
        settings.put("site_trade", new ConfigItem("site_trade", null, 0, 1));
        settings.put("site_is_use_set", new ConfigItem("site_is_use_set", "0", 0, 1));

        settings.put("site_tcp_set", new ConfigItem("site_tcp_set", null, 0, 1));
        settings.put("site_ssl_set", new ConfigItem("site_ssl_set", null, 0, 1));

        settings.put("first_time", new ConfigItem("first_time", "true", 0, 1));
        settings.put("use_macs_mystocks", new ConfigItem("use_macs_mystocks", "true", 0,
                1));
        settings.put("mystock_change_jug", new ConfigItem("mystock_change_jug",
                "false", 0, 1));
        settings.put("mystock_download_suc_flag", new ConfigItem(
                "mystock_download_suc_flag", "false", 0, 1));
        settings.put("my_stocks", new ConfigItem("my_stocks", "", 0, 1));
        settings.put("my_accounts", new ConfigItem("my_accounts", null, 0, 1));
        settings.put("flow_history", new ConfigItem("flow_history", "0", 0, 1));
        settings.put("flow_reset_time", new ConfigItem("flow_reset_time", "无数据!", 0,
                1));
        settings.put("user_telephone", new ConfigItem("user_telephone", null, 0, 1));

        settings.put("client_id", new ConfigItem("client_id", null, 0, 1));

        settings.put("user_cert", new ConfigItem("user_cert", null, 0, 1));
        settings.put("is_registed", new ConfigItem("is_registed", "true", 0, 1));
        settings.put("phone_imei", new ConfigItem("phone_imei", "000000000000", 0, 1));
        // The local IP is captured once, when loadDefaults runs, and is not refreshed afterwards.
        settings.put("ip", new ConfigItem("ip",
                StringUtils2.getLocalIp(context), 0, 1));

        settings.put("histroy_stocks", new ConfigItem("histroy_stocks", "", 0, 1));
        settings.put("network_type", new ConfigItem("network_type", "tcp", 0, 1));


        // 交易，登录相关的设置
        settings.put("site_current", new ConfigItem("site_current", "", 0, 1));
        settings.put("site_type", new ConfigItem("site_type", "1", 0, 1));
        settings.put("site_select_show", new ConfigItem("site_select_show", "true",
                0, 1));
        // 所属营业部
        settings.put("my_sale_department", new ConfigItem("my_sale_department", null,
                0, 1));

        settings.put("kline_set_ma1", new ConfigItem("kline_set_ma1", "5", 0, 1));
        settings.put("kline_set_ma2", new ConfigItem("kline_set_ma2", "10", 0, 1));
        settings.put("kline_set_ma3", new ConfigItem("kline_set_ma3", "30", 0, 1));

        settings.put("kline_index_macd1", new ConfigItem("kline_index_macd1", "12", 0,
                1));
        settings.put("kline_index_macd2", new ConfigItem("kline_index_macd2", "26", 0,
                1));
        settings.put("kline_index_macd3", new ConfigItem("kline_index_macd3", "9", 0,
                1));

        settings.put("kline_index_rsi1", new ConfigItem("kline_index_rsi1", "6", 0, 1));
        settings.put("kline_index_rsi2", new ConfigItem("kline_index_rsi2", "12", 0, 1));
        settings.put("kline_index_rsi3", new ConfigItem("kline_index_rsi3", "24", 0, 1));

        settings.put("kline_index_wr1", new ConfigItem("kline_index_wr1", "14", 0, 1));
        settings.put("kline_index_wr2", new ConfigItem("kline_index_wr2", "28", 0, 1));

        settings.put("kline_index_kdj1", new ConfigItem("kline_index_kdj1", "9", 0, 1));
        settings.put("kline_index_kdj2", new ConfigItem("kline_index_kdj2", "3", 0, 1));
        settings.put("kline_index_kdj3", new ConfigItem("kline_index_kdj3", "3", 0, 1));

        settings.put("kline_index_psy1", new ConfigItem("kline_index_psy1", "12", 0, 1));
        settings.put("kline_index_psy2", new ConfigItem("kline_index_psy2", "6", 0, 1));

        // 消息中心是否打开
        settings.put("is_common_notice_switch_open", new ConfigItem(
                "is_common_notice_switch_open", "true", 0, 1));

        // 之前请求公告的时间
        settings.put("previous_notice_day", new ConfigItem("previous_notice_day",
                null, 0, 1));

        settings.put("key_home_notice_indexs", new ConfigItem("key_home_notice_indexs", "", 0, 1));
        
        //禁止推送消息
        settings.put("disable_message_service", new ConfigItem("disable_message_service", "false", 0, 1));

        settings.put("key_system_text_size", new ConfigItem("key_system_text_size", "", 0, 1));

        //BIAS1~3， 乖离率，指拱星股价偏离其移动平均线的程度。
        settings.put("kline_index_bias1", new ConfigItem("kline_index_bias1", "6", 0, 1));
        settings.put("kline_index_bias2", new ConfigItem("kline_index_bias2", "12", 0, 1));
        settings.put("kline_index_bias3", new ConfigItem("kline_index_bias3", "24", 0, 1));

        //VOLHS1~3， 能量潮
        settings.put("kline_index_volhs1", new ConfigItem("kline_index_volhs1", "5", 0, 1));
        settings.put("kline_index_volhs2", new ConfigItem("kline_index_volhs2", "10", 0, 1));
        settings.put("kline_index_volhs3", new ConfigItem("kline_index_volhs3", "20", 0, 1));
        
        //BOLL1~2， 布林带指标
        settings.put("kline_index_boll1", new ConfigItem("kline_index_boll1", "20", 0, 1));
        settings.put("kline_index_boll2", new ConfigItem("kline_index_boll2", "2", 0, 1));

        //DMA1~3， 平行线差指标
        settings.put("kline_index_dma1", new ConfigItem("kline_index_dma1", "10", 0, 1));
        settings.put("kline_index_dma2", new ConfigItem("kline_index_dma2", "50", 0, 1));
        settings.put("kline_index_dma3", new ConfigItem("kline_index_dma3", "10", 0, 1));

        //VR1， 成交量变异率
        settings.put("kline_index_vr1", new ConfigItem("kline_index_vr1", "26", 0, 1));

        //DMI1~2， 动向指标
        settings.put("kline_index_dmi1", new ConfigItem("kline_index_dmi1", "14", 0, 1));
        settings.put("kline_index_dmi2", new ConfigItem("kline_index_dmi2", "6", 0, 1));

        //CCI1， 顺势指标
        settings.put("kline_index_cci1", new ConfigItem("kline_index_cci1", "14", 0, 1));

        settings.put("messagecenter_bind_mobile", new ConfigItem("messagecenter_bind_mobile", "", 0, 1));
        settings.put("trade_timeinterval", new ConfigItem("trade_timeinterval", "60", 0, 1));

        //K线默认状态
        settings.put("key_kline_type", new ConfigItem("key_kline_type", "0", 1, 1));
        // 获取手机的唯一标示
        try {
            // If the device ID is null or starts with seven zeros, or reading it throws (for
            // example a SecurityException without phone-state permission), the UUID from DeviceId
            // is used instead. DeviceId.getInstance(context) runs before the static getUuid in
            // both fallback paths.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei == null || imei.startsWith("0000000")) {
                DeviceId.getInstance(context);
                imei = DeviceId.getUuid();
                settings.get("phone_imei").setLocalLabel(imei);
            } else {
                settings.get("phone_imei").setLocalLabel(imei);
            }
        } catch (Exception e) {
            DeviceId.getInstance(context);
            settings.get("phone_imei").setLocalLabel(DeviceId.getUuid());
        }

        settings.put("last_sacnner_time", new ConfigItem("last_sacnner_time", null, 0, 1));
        settings.put("trade_available_amount", new ConfigItem("trade_available_amount", null, 0, 1));
        settings.put("user_info_web_reload", new ConfigItem("user_info_web_reload", "", 0,
                1));
        settings.put("zhi_biao_selected_name", new ConfigItem("zhi_biao_selected_name",
                null, 0, 1));
        settings.put("zhi_biao_hk_index_selected_name", new ConfigItem("zhi_biao_hk_index_selected_name",
                null, 0, 1));

        // 交易首页模式
        settings.put("trade_home_mode", new ConfigItem("trade_home_mode", "0", 0, 0));

        // 新股 MACS 接口查询时间，默认1970年1月1日
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Only year, month and day are set on a calendar for the current moment in GMT+8, so the
        // hour, minute, second and millisecond stay those of the current time.
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        settings.put("request_new_stock_macs_time", new ConfigItem("request_new_stock_macs_time",
        		String.valueOf(calendar.getTimeInMillis()), 0, 0));

        // The raw resource is read as Java properties. If opening or parsing fails, the error is
        // printed, the property set stays empty or partly filled, and the defaults above remain.
        Properties winnerConfigProp = new Properties();
        try {
        	stream = ResourceUtils.openRawResource(context,
                    R.raw.winner_config);
        	winnerConfigProp.load(stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	try{
                // Closing happens in finally, so the stream is released even when load throws.
                if(stream != null) stream.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        Enumeration wEnumeration = winnerConfigProp.keys();
        while (wEnumeration.hasMoreElements()) {
            Object key = wEnumeration.nextElement();
            // Only keys already registered above are applied. Any other property in the file is
            // ignored.
            if(settings.containsKey(key)) {
                try {
                	String ss = winnerConfigProp.getProperty(key.toString().trim());
                    // Properties.load from a stream decodes bytes as ISO-8859-1. Turning the text
                    // back into those bytes and decoding them as UTF-8 recovers values that were
                    // written in UTF-8.
                    ss = new String(ss.getBytes("ISO8859-1"), "UTF-8");
                    ((ConfigItem) this.settings.get(key)).setLocalLabel(ss.trim());
                }catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Saved values must load before loadRecentStocks, which reads histroy_stocks through
        // getSetting.
        loadSavedValues();
        loadRecentStocks();
        // The change flag is cleared on every load. It goes through putSetting, so it is also
        // written back if the item is persisted.
        putSetting("mystock_change_jug", "false");
    }


    /**
     * Rebuilds the list from the comma-joined histroy_stocks text, and a null or empty value
     * leaves it empty. Entries are taken as they are, with no cap and no duplicate check.
     */
    private void loadRecentStocks() {
        String s = getSetting("histroy_stocks");
        recentStocks.clear();
        if (s == null || s.equals("")) {
            return;
        }
        String[] array = s.split(",");
        for (int i = 0; i < array.length; i++) {
            recentStocks.add(array[i]);
        }
    }

    /**
     * Copies each preference whose key is registered into that item's remote label. Keys outside
     * the registry and null values are skipped, so a stale or renamed preference has no effect.
     */
    private void loadSavedValues() {
        SharedPreferences sp = context
                .getSharedPreferences("runtime_config", 0);
        Set<String> s = sp.getAll().keySet();
        Iterator<String> iterator = s.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (settings.containsKey(key)) {
                String value = sp.getString(key, null);
                if (value != null)
                    settings.get(key).setRemoteLabel(value);
            }
        }
    }

    /**
     * Writes every storage-1 item's remote label, including nulls, in a single commit. putString
     * with null removes that key from the preferences.
     */
    public final void saveAll() {
        SharedPreferences sp = context.getSharedPreferences("runtime_config", 0);
        Iterator<ConfigItem> iterator = settings.values().iterator();
        SharedPreferences.Editor e = sp.edit();
        while (iterator.hasNext()) {
            ConfigItem ci = iterator.next();
            if (ci.getStorage() == 1) {
                e.putString(ci.getName(), ci.getRemoteLabel());
            }
        }
        e.commit();
    }

    public final void saveRecentStocks() {
        StringBuffer sb = new StringBuffer();
        int size = recentStocks.size();
        for (int i = 0; i < size; i++) {
            sb.append(recentStocks.get(i));
            sb.append(",");
        }
        // Removes the trailing comma. For example, entries a and b give "a,b," and then "a,b",
        // while an empty list stores an empty string.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // histroy_stocks is a storage-1 item, so the joined list is persisted right away.
        putSetting("histroy_stocks", sb.toString());
    }

    /**
     * 替换我的自选股
     */
    public final void replaceMyStocks(String value) {
        // The value is stored exactly as given, with no check of its entry format.
        putSetting("my_stocks", value);
        putSetting("mystock_change_jug", "true");
    }

    /**
     * Writes client_id to the app-wide user store, not to this object's registry, and passes it to
     * CountlyManager as user info. getAccount reads the registry copy instead.
     */
    public static void saveClientId(String value){
    	AppContext.getInstance().getUserStore().setValue("client_id", value);
        CountlyManager.getInstance().recordUserInfo(value);
    }

    /**
     * 更改设置, 只能保存和本地配置文件相同名称的参数，不同参数不保存。
     */
    public final void putSetting(String key, String value) {

        // A null or unregistered key is dropped without error, so a misspelt key writes nothing.
        if (key == null || !settings.containsKey(key))
            return;
        ConfigItem item = settings.get(key);
        item.setRemoteLabel(value);
        // 需要保存到 shared preference
        if (item.getStorage() == 1) {
            SharedPreferences sp = context.getSharedPreferences("runtime_config", 0);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(key, value);
            // commit is synchronous, so every setter call on a persisted item does its file write
            // on the calling thread.
            ed.commit();
        }
    }

    /**
     * setValue, putString and putValue are aliases that behave exactly like putSetting.
     */
    public final void setValue(String key, String value) {
        putSetting(key, value);
    }

    public final void putString(String key, String value) {
        putSetting(key, value);
    }

    public final void putValue(String key, String value) {
        putSetting(key, value);
    }

    /**
     * 添加到我的自选股
     */
    public final boolean addMyStock(ItemKey k) {
        // A null key returns false and leaves the list unchanged.
        if (k == null)
            return false;

        // Any existing entry for the stock is removed first, so adding it again moves it to the
        // front instead of storing it twice.
        removeMyStock(k);

        String ms = getSetting("my_stocks");

        String newValue = null;
        // A value of one character or less counts as empty. Leading commas are stripped so the new
        // entry is not followed by an empty one. Example: "1-600001" plus type 2, name 000002
        // gives "2-000002,1-600001".
        if (ms.length() > 1) {
        	while (ms.startsWith(",")) { //去掉字符串前面多余的,
        		ms = ms.substring(1);
        	};
            newValue = k.getType() + "-" +  k.getName() + "," + ms;
        } else {
            newValue = k.getType() + "-" +  k.getName();
        }

        putSetting("my_stocks", newValue);
        putSetting("mystock_change_jug", "true");
        return true;
    }


    /**
     * 根据 code 删除自选
     */
    public final boolean removeStockByCode(String code) {
        String ms = getSetting("my_stocks");

        // This matches whole entries only, either the entry itself or its code after the "-". In
        // "1-600001,1-600002", the code "600001" hits the first entry.
        int pos = findEntry(ms, code);
        if (pos == -1)
            return false;
        // lastp is the comma before the matched entry (-1 when it is first) and nextp is the comma
        // after it (-1 when it is last).
        int lastp = ms.lastIndexOf(",", pos);
        int nextp = ms.indexOf(",", pos);

        // Keeps the text before the preceding comma plus everything from the following comma on,
        // so exactly one separator survives. With no preceding comma, the following one is
        // skipped. Examples: removing b from "a,b,c" gives "a" + ",c"; removing a gives "b,c";
        // removing the only entry gives "".
        String newvalue = "";
        if (lastp != -1)
            newvalue += ms.substring(0, lastp);
        if (nextp != -1) {

            if (lastp == -1) {
                newvalue += ms.substring(nextp + 1);
            } else {
                newvalue += ms.substring(nextp);
            }
        }
        putSetting("my_stocks", newvalue);
        putSetting("mystock_change_jug", "true");
        return true;
    }

    /**
     * 从我的自选股中删除
     */
    public final boolean removeMyStock(ItemKey k) {

        String ms2 = getSetting("my_stocks");
        String ms = StringUtils2.toStockString(k);
        String showAllHkCode = AppContext.getInstance().getConfig().getString("show_all_hkcode");
        if (StringUtils2.isHkStock(k) && showAllHkCode.equals("0")){
            // For a Hong Kong stock while show_all_hkcode is "0", only the part after "-" is
            // searched, so findEntry matches that code under any type prefix and removes the first
            // such entry.
            ms = ms.split("-")[1];
        }
        int pos = findEntry(ms2, ms);
        if (pos == -1)
            return false;
        // Same splice as in removeStockByCode: the text before the preceding comma is joined to
        // the text from the following comma.
        int lastp = ms2.lastIndexOf(",", pos);
        int nextp = ms2.indexOf(",", pos);

        String newvalue = "";
        if (lastp != -1)
            newvalue += ms2.substring(0, lastp);
        if (nextp != -1) {

            if (lastp == -1) {
                newvalue += ms2.substring(nextp + 1);
            } else {
                newvalue += ms2.substring(nextp);
            }
        }
        putSetting("my_stocks", newvalue);
        putSetting("mystock_change_jug", "true");
        return true;
    }

    /**
     * Returns the start index of the first entry that equals s or ends with "-" plus s, or -1 if
     * there is none. The loop runs while start <= length, so an empty last entry after a trailing
     * comma is still checked. Example: in "1-600001,2-000002", s "000002" matches at 9.
     */
    private static int findEntry(String list, String s) {
        int start = 0;
        while (start <= list.length()) {
            int end = list.indexOf(",", start);
            if (end == -1)
                end = list.length();
            String entry = list.substring(start, end);
            if (entry.equals(s) || entry.endsWith("-" + s))
                return start;
            start = end + 1;
        }
        return -1;
    }

    /**
     * 把自选股中index对应的股票放到最顶
     */
    public final boolean moveStockToTop(int index) {

        String ms = getSetting("my_stocks");
        String[] mystocks = ms.split(",");
        // index must fall within the split array, or an ArrayIndexOutOfBoundsException is thrown.
        // split drops trailing empty strings, so the indexes count only up to the last non-empty
        // entry.
        String mystock = mystocks[index];
        List<String> list = new ArrayList<String>();
        for (int j = 0; j < mystocks.length; j++) {
            list.add(mystocks[j]);
        }
        // Example: "a,b,c" with index 2 becomes [c, a, b] and is stored as "c,a,b".
        list.remove(index);
        list.add(0, mystock);
        String newText = "";
        for (int i = 0; i < list.size(); i++) {
            newText = newText + list.get(i) + ",";
        }
        // The list always has at least one element here, so there is always a trailing comma to
        // cut.
        newText = newText.substring(0, newText.length() - 1);
        putSetting("my_stocks", newText);
        putSetting("mystock_change_jug", "true");
        return true;
    }

    public final boolean isMyStock(ItemKey k) {
        String ms = getSetting("my_stocks");
        // A blank list never matches.
        if (ms.trim().length() == 0)
            return false;
        String[] mstocks = ms.split(",");
        for (String ms2 : mstocks) {
            // Entries that do not split into exactly two parts on "-" are skipped.
            if (ms2.split("-").length == 2) {
                String showAllHkCode = AppContext.getInstance().getConfig().getString("show_all_hkcode");
                // For a Hong Kong stock with show_all_hkcode "0", only the code part is compared
                // and the type prefix is ignored. Otherwise the whole entry must equal
                // toStockString(k).
                if (StringUtils2.isHkStock(k)
                        && showAllHkCode.equals("0")
                        ) {
                    if (k.getName().equals(ms2.split("-")[1])){
                        return true;
                    }

                }else {
                    if(ms2.equals(StringUtils2.toStockString(k))){
                        return true;
                    }
                }

            }

        }
        return false;
    }

    /**
     * 获取参数配置
     *
     * @param name 参数名称
     */
    public final String getSetting(String name) {
        // Unknown names give null. For a registered name, ConfigItem.getLabel decides which of its
        // stored values is returned.
        ConfigItem item = settings.get(name);
        return item == null ? null : item.getLabel();
    }

    public final String getString(String name) {
        return getSetting(name);
    }

    public final String getValue(String name) {
        return getSetting(name);
    }

    /**
     * 获取int参数配置，交易时间间隔换算为毫秒
     */
    public final int getInt(String name) {
        // trade_timeinterval is scaled from seconds to milliseconds, so the default "60" gives
        // 60000. The name must be registered, because the item is used without a null check.
        int scale = 1;
        if(name.equals("trade_timeinterval")){
            scale = 1000;
        }
        return StringUtils2.parseInt(settings.get(name).getLabel().trim(), 0) * scale;
    }

    /**
     * 获取boolean参数配置
     */
    public final boolean getBoolean(String name) {
        ConfigItem item = settings.get(name);
        // A missing or empty value reads as false. Anything else is true only if it equals "true"
        // ignoring case, so "1" or "yes" read as false.
        if (item == null || StringUtils2.isEmpty(item.getLabel()))
            return false;
        return Boolean.parseBoolean(item.getLabel().trim());
    }


    /**
     * 获取我的账户
     */
    public final String[] getMyAccounts() {

        // Entries come back in reverse of their stored order, so "a,b,c" gives [c, b, a]. An unset
        // or empty value gives null rather than an empty array.
        String ma = getSetting("my_accounts");
        if (ma == null || ma.length() == 0)
            return null;
        String[] vs = (String[]) null;
        vs = ma.split(",");
        int l = vs.length;
        String[] r = new String[l];
        for (int i = 0; i < l; i++) {
            r[i] = vs[l - i - 1];
        }
        return r;
    }

    /**
     * 获取我的自选股代码
     */
    public final String[] getMyStockCodes() {
        // Returns null only when the setting itself is null. An empty string gives a one-element
        // array holding "".
        String vstr = getSetting("my_stocks");
        if (vstr == null)
            return (String[]) null;
        String[] vs = (String[]) null;
        vs = vstr.split(",");
        return vs;
    }

    public final String[] getStockCodes() {
        return getMyStockCodes();
    }

    /**
     * 获取我的自选股
     */
    public final ArrayList<ItemKey> getMyStockList() {
        String[] stocks = getMyStockCodes();
        ArrayList<ItemKey> stockKeys = new ArrayList<ItemKey>();
        // Entries for which parseStockKey returns null are left out. The loop needs a non-null
        // array from getMyStockCodes.
        for (String s : stocks) {
            ItemKey k = StringUtils2.parseStockKey(s);
            if (k != null)
                stockKeys.add(k);
        }
        return stockKeys;
    }

    public final String getMyStocksText() {
        return getSetting("my_stocks");
    }

    public static boolean isUserInfoComplete() {
    	// In user_active_mode 1 this returns true when the user store has no client_id yet; in
    	// other modes it returns true when is_registed is not "true". Both cases also require
    	// perfect_user_info to be enabled in the app config.
    	if(AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1){
    		return StringUtils2.isBlank(AppContext.getInstance().getUserStore().getString("client_id"))
    				&& AppContext.getInstance().getConfig().getBoolean("perfect_user_info");
    	}else{
    		return !"true".equals(AppContext.getInstance().getUserStore().getString("is_registed"))
    				&& AppContext.getInstance().getConfig().getBoolean("perfect_user_info");
    	}
    	
    }


    /**
     * 获取用户手机
     */
    public final String getUserTelephone() {
        return getSetting("user_telephone");
    }

    /**
     * 获取用户账号（自选股上传、下载用）：激活模式1为client_id，否则为用户手机
     */
    public final String getAccount() {
        // Mode 1 uses client_id from this object's registry, while isUserLoggedIn checks client_id
        // in the user store.
        if(AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1){
            return getString("client_id");
        }
        return getUserTelephone();
    }

    /**
     * 获取本机号码，无法读取时为null
     */
    public final String getPhoneNumber() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // 无读取手机状态权限时按读不到本机号码处理
            return null;
        }
    }

    /**
     * 用户是否登录
     */
    public final boolean isUserLoggedIn() {
        // Mode 1 counts a non-blank client_id in the user store as logged in. Other modes need
        // both user_telephone and user_cert to be set, and empty strings still count because only
        // null is checked.
        if(AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1){
        	return !StringUtils2.isBlank(AppContext.getInstance().getUserStore().getString("client_id")) ;
        }else{
        	return (getSetting("user_telephone") != null && getSetting("user_cert") != null);
        }
    }

    public final void setSystemTextSize(String value){
        putSetting("key_system_text_size", value);
    }

    /**
     * 获取网格所属营业厅
     */
    public final SalesDepartment getSaleDepartment() {
        // Returns null only when nothing is stored. Otherwise a department object comes back even
        // when some of its fields are missing.
        String saleDepart = getSetting("my_sale_department");
        if (saleDepart == null)
            return null;

        SalesDepartment department = new SalesDepartment();
        // The stored order is name;phone;address;mapLocation;url. Fewer parts leave the
        // later fields unset, because the index exception is swallowed.
        String[] parts = saleDepart.split(";");
        try {
            department.name = parts[0];
            department.phone = parts[1];
            department.address = parts[2];
            department.mapLocation = parts[3];
            department.url = parts[4];

        } catch (Exception e) {
        }
        return department;

    }


    public final float getTextScale() {
        float scaledDensity;
        // An empty key_system_text_size means no size has been chosen. In that case the context's
        // Resources are updated with a default Configuration, a change that stays on those
        // Resources, and scaledDensity is read from the refreshed metrics. Otherwise the stored
        // text is parsed as a float and returned as is.
        if("".equals(getSetting("key_system_text_size"))){
            Resources resources = context.getResources();
            Configuration conf = new Configuration();
            conf.setToDefaults();
            resources.updateConfiguration(conf, resources.getDisplayMetrics());
            scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        }else{
            scaledDensity = Float.parseFloat(getSetting("key_system_text_size"));
        }
        return scaledDensity;
    }

    /**
     * Only stores references. The registry stays empty until loadDefaults is called, so getSetting
     * returns null for every key before then.
     */
    public AppSettings(Context context, ConfigManager dataStore) {
        this.context = context;
        this.dataStore = dataStore;
    }

}
