/*
 * Static helpers around the current trade session held by AppContext's quote store. One group
 * builds spinner adapters and display strings from the session's sorted two-row options array,
 * where row 0 is compared with market values and row 1 with codes, and each label is the formatted
 * row 0 value, a hyphen and the row 1 value. requestLoad and refreshAccountInfo send account
 * queries through a shared TradeMessageHandler and keep a static loading flag and listener list;
 * the handler fills the session, then calls notifyListeners and clearListeners. Other methods read
 * or set per-session flags and keep a pipe-separated account history.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;

import com.wellebex.trade.query.AssetQuery;
import com.wellebex.trade.query.OptionSeatQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.tradeaccount.TradeAccountManager;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 交易帐号辅助类
 */
public final class TradeAccountHelper {

    /**
     * One handler instance serves every query sent from this class; it resets loading and the
     * listener list when responses arrive.
     */
    private static ResponseHandler handler = new TradeMessageHandler();
    /**
     * Package-visible so TradeMessageHandler can reset it; while true, requestLoad only queues
     * listeners and refreshAccountInfo does nothing.
     */
    static boolean loading = false;
    /**
     * Created lazily by requestLoad and set back to null by clearListeners, so the next
     * requestLoad starts a new list.
     */
    private static ArrayList<TaskCallback> listeners;

    /**
     * Returns null when no options are available. The loop runs backwards but writes each label at
     * its own index, so labels keep the option order; row 1 must be at least as long as row 0.
     */
    public static ArrayAdapter<CharSequence> buildMarketAdapter(Context context) {
        CharSequence[][] options = loadSequences();
        ArrayAdapter<CharSequence> adapter = null;
        if ((options != null) && (options[0].length != 0)) {
            int len = options[0].length;
            CharSequence[] array = new CharSequence[len];
            for (int i = len - 1; i >= 0; i--) {
                array[i] = StringUtils.formatMarket(options[0][i]) + "-" + options[1][i];
            }
            adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item_mktbuy, array);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        return adapter;
    }

    /**
     * Keeps only entries whose row 0 value equals market, in option order; market must not be
     * null. An adapter is returned even when nothing matches, so it can be empty.
     */
    public static ArrayAdapter<CharSequence> buildMarketAdapterFor(Context context, String market) {
        CharSequence[][] options = loadSequences();
        ArrayAdapter<CharSequence> adapter = null;
        if ((options != null) && (options[0].length != 0)) {
            int len = options[0].length;
            ArrayList<CharSequence> array = new ArrayList<CharSequence>();
            for (int i = 0; i <= len - 1; i++) {
                if (market.equals(String.valueOf(options[0][i])))
                    array.add(StringUtils.formatMarket(options[0][i]) + "-" + options[1][i]);
            }
            adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item_mktbuy, array);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        return adapter;
    }

    /**
     * Puts matching entries first. Walking backwards, a match is inserted at the front and any
     * other entry is appended, so row 0 values A, B, A give labels for indexes 0, 2, 1: matches in
     * option order, the rest reversed.
     */
    public static ArrayAdapter<CharSequence> buildReversedAdapter(Context context, String market) {
        CharSequence[][] options = loadSequences();
        ArrayAdapter<CharSequence> adapter = null;
        if ((options != null) && (options[0].length != 0)) {
            int len = options[0].length;
            ArrayList<CharSequence> list = new ArrayList<CharSequence>();
            for (int i = len - 1; i >= 0; i--) {
                if (market.equals(String.valueOf(options[0][i]))) {
                    list.add(0, StringUtils.formatMarket(options[0][i]) + "-" + options[1][i]);
                } else {
                    list.add(StringUtils.formatMarket(options[0][i]) + "-" + options[1][i]);
                }
            }
            adapter = new ArrayAdapter<CharSequence>(context, R.layout.spinner_item_mktbuy, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        return adapter;
    }

    /**
     * Any exception on the way to the current account's options, such as a missing account, is
     * printed and yields null, which every caller here treats as no options.
     */
    static CharSequence[][] loadSequences() {
        CharSequence[][] options = null;
        try {
            options = AppContext.getInstance().getQuoteStore().getCurrentAccount().getSortedOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Looks the code up in row 1 and returns its label, for example code 123 under row 0 value M
     * gives formatMarket(M) followed by -123; an empty code or one not found is returned
     * unchanged.
     */
    public static String findDisplayName(String code) {
        if (!StringUtils.isEmpty(code)) {
            CharSequence[][] options = loadSequences();
            if ((options != null) && (options[0].length != 0)) {
                int len = options[0].length;
                for (int i = 0; i < len; i++) {
                    if (code.equals(options[1][i])) {
                        code = StringUtils.formatMarket(options[0][i]) + "-" + options[1][i];
                        return code;
                    }
                }
                return code;
            }
        }
        return code;
    }

    /**
     * Drops everything up to and including the first hyphen, so X-123 becomes 123; a string
     * without a hyphen, or starting with one, is returned as it was.
     */
    public static String stripMarketPrefix(String code) {
        if (!StringUtils.isEmpty(code)) {
            int index = code.indexOf("-");
            if (index > 0)
                code = code.substring(index + 1);
        }
        return code;
    }

    /**
     * Returns the row 1 values with entries whose row 0 value equals market moved to the front.
     * Inserting each match at index 0 reverses their order: row 0 A, B, A with row 1 x, y, z gives
     * z, x, y. An empty market yields an empty list.
     */
    public static ArrayList<String> listNames(String market) {
        ArrayList<String> list = new ArrayList<String>();
        if (!StringUtils.isEmpty(market)) {
            CharSequence[][] options = loadSequences();
            if ((options != null) && (options.length > 0)) {
                for (int i = 0; i < options[0].length; i++) {
                    if (market.equals(String.valueOf(options[0][i]))) {
                        list.add(0, String.valueOf(options[1][i]));
                    } else {
                        list.add(String.valueOf(options[1][i]));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Compares the argument with row 0 values and returns the first matching index, or -1 when the
     * argument is empty, nothing matches or options are missing.
     */
    public static int indexOfCode(String code) {
        int index = -1;
        if (!StringUtils.isEmpty(code)) {
            CharSequence[][] options = loadSequences();
            if ((options != null) && (options.length > 0)) {
                for (int i = 0; i < options[0].length; i++) {
                    if (code.equals(String.valueOf(options[0][i]))) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Registers the listener, then, unless a load is already running, makes sure the session has
     * its values and client parameters. Missing data triggers queries and leaves loading true, so
     * listeners are called later from TradeMessageHandler; if everything is present, listeners are
     * called at once and cleared. A null listener only triggers the check.
     */
    public static void requestLoad(TaskCallback listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<TaskCallback>();
            }
            listeners.add(listener);
        }
        // While loading, the listener stays queued and is called or dropped when the pending
        // request's handler runs.
        if (!loading) {
            TradeAccountManager quoteStore = AppContext.getInstance().getQuoteStore();
            FileLogger.info("tradeInfoConfig has null" + quoteStore);
            ClientSession currentAccount = quoteStore.getCurrentAccount();
            FileLogger.info("session has null" + currentAccount);
            int tradeType = currentAccount.getInvestorType().getTradeType();
            FileLogger.info("tradeType has null" + tradeType);
            // Values missing: trade type 4 sends two queries, and every other type sends one query
            // chosen by its type number.
            if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getValuesByKey() == null) {
                loading = true;
                if (tradeType == 4) {
                    OptionSeatQuery option = new OptionSeatQuery();
                    TradeRequests2.sendCommandNoForce(option, handler);
                    AssetQuery assetQuery = new AssetQuery();
                    TradeRequests2.sendCommandNoForce(assetQuery, handler);
                } else {
                    TradeRequests2.queryByType(handler, tradeType);
                }
            } else {
                // Values present but client parameters missing: only types 3 and 1 query them and
                // return with loading still true; for any other type the code falls through and
                // notifies at once.
                if (AppContext.getInstance().getQuoteStore().getCurrentAccount().getClientParams() == null) {
                    loading = true;
                    if (tradeType == 3) {
                        TradeRequests2.queryCreditCustomerInfo(handler);
                        return;
                    }
                    if (tradeType == 1) {
                        TradeRequests2.queryCustomerInfo(handler);
                        return;
                    }
                }
                // Reached when nothing is requested; callbacks run before loading is reset and the
                // list is cleared.
                notifyListeners();
                loading = false;
                clearListeners();
            }
        }
    }

    /**
     * Sends the type-based query again without registering a listener; ignored while another load
     * runs. Listeners already queued are still notified when its response arrives.
     */
    public static void refreshAccountInfo() {
        if (!loading) {
            int type = AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getTradeType();
            loading = true;
            TradeRequests2.queryByType(handler, type);
        }
    }

    /**
     * Removes info from a pipe-separated list, trying the form with a leading pipe, then a
     * trailing pipe, then the bare value; replace removes every occurrence. For example removing b
     * from a|b|c gives a|c, and from b|c gives c.
     */
    private static String removeEntry(String entries, String info) {
        if (!StringUtils.isEmpty(entries)) {
            if (entries.contains("|" + info)) {
                entries = entries.replace("|" + info, "");
            } else if (entries.contains(info + "|")) {
                entries = entries.replace(info + "|", "");
            } else if (entries.contains(info)) {
                entries = entries.replace(info, "");
            }
        }
        return entries;
    }

    /**
     * Keeps the account history under the key account_his_list. With payload true, subject moves
     * to the front, any earlier copy being removed first, so b|a plus a becomes a|b; with payload
     * false, subject is removed and the key is cleared when nothing remains. Each write runs in
     * its own transaction on the store's database.
     */
    public static void updateHistory(SettingsStore listener, String subject, boolean payload) {
        String name = "account_his_list";
        String value = listener.getString(name);
        SQLiteDatabase db = listener.getDatabase();
        if (payload) {
            // With no stored value the list starts as the subject alone.
            if (value == null) {
                db.beginTransaction();
                listener.insertRecord(name, subject, null);
                db.setTransactionSuccessful();
                db.endTransaction();
            } else {
                String temp = removeEntry(value, subject);
                String newValue = subject + "|" + temp;
                db.beginTransaction();
                listener.updateRecord(name, newValue);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } else {
            String str = removeEntry(value, subject);
            if (StringUtils.isEmpty(str)) {
                db.beginTransaction();
                listener.clearRecords(name);
                db.setTransactionSuccessful();
                db.endTransaction();
            } else {
                db.beginTransaction();
                // Records are cleared before the shortened list is written back.
                listener.clearRecords(name);
                listener.updateRecord(name, str);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
    }

    /**
     * Iterates over a copy so a callback that calls requestLoad and adds a listener does not
     * change the list being walked. It does not clear the list; callers do that afterwards.
     */
    static void notifyListeners() {
        if ((listeners != null) && (listeners.size() > 0)) {
            ArrayList<TaskCallback> clone = (ArrayList<TaskCallback>) listeners.clone();
            for (TaskCallback listener : clone) {
                listener.onDone();
            }
        }
    }

    static void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * Checks trade type 3, the value requestLoad uses to query credit customer info; unlike
     * getSession, no null checks are made here.
     */
    public static boolean isFuturesAccount() {
        return AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getTradeType() == 3;
    }
    /**
     * Checks trade type 1, the value requestLoad uses to query customer info.
     */
    public static boolean isStockAccount() {
        return AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getTradeType() == 1;
    }

    // 当前的session
    public static ClientSession getSession(){
        return hasSession() ? AppContext.getInstance().getQuoteStore().getCurrentAccount() : null;
    }

    /**
     * Returns true unless the session's extra info holds corp_valid_flag equal to 1 or 2; a
     * missing session or missing extra info also counts as invalid.
     */
    public static boolean isCorpInvalid(){
        ClientSession session = getSession();
        if(session == null || session.getExtraInfo() == null){
            return true;
        }
        return !("1".equals(session.getExtraInfo().get("corp_valid_flag")) || "2".equals(session.getExtraInfo().get("corp_valid_flag")));
    }

    /**
     * Checks each step of the chain so callers avoid a NullPointerException; getSession and the
     * flag methods rely on it.
     */
    public static boolean hasSession(){
        return AppContext.getInstance() != null && AppContext.getInstance().getQuoteStore() != null && AppContext.getInstance().getQuoteStore().getCurrentAccount() != null;
    }

    /**
     * Same as hasSession plus a non-null extra info map; getConfigMap returns null unless this
     * holds.
     */
    public static boolean hasSessionConfig(){
        return AppContext.getInstance() != null && AppContext.getInstance().getQuoteStore() != null && AppContext.getInstance().getQuoteStore().getCurrentAccount() != null && AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo() != null;
    }

    public static boolean hasFlag(String baseKey, String accountKey){
        if(hasSession()){
            String flag = getSession().getDelistAgreementStatus(baseKey, accountKey);
            if("Y".equals(flag) || "I".equals(flag)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as hasFlag, applied to the risk agreement status.
     */
    public static boolean hasFlagAlt(String baseKey, String accountKey){
        if(hasSession()){
            String flag = getSession().getRiskAgreementStatus(baseKey, accountKey);
            if("Y".equals(flag) || "I".equals(flag)){
                return true;
            }
        }
        return false;
    }

    /**
     * Writes Y to the delist agreement status, so hasFlag returns true afterwards; does nothing
     * without a session.
     */
    public static void setFlag(String baseKey, String accountKey){
        if(hasSession()){
            getSession().setDelistAgreementStatus(baseKey, accountKey, "Y");
        }
    }

    /**
     * Writes Y to the risk agreement status, so hasFlagAlt returns true afterwards; does nothing
     * without a session.
     */
    public static void clearFlag(String baseKey, String accountKey){
        if(hasSession()){
            getSession().setRiskAgreementStatus(baseKey, accountKey, "Y");
        }
    }

    public static Map<String, String> getConfigMap(){
        return hasSessionConfig() ? AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo() : null;
    }

    /**
     * Joins the name and the trimmed code with a slash, so A and B give A/B; with an empty name
     * the code alone is returned, or an empty string if both are empty, and with an empty code the
     * name is returned as given.
     */
    public static String joinName(String trueName, String customCode){
        String name = trueName;
        String code = StringUtils.isEmpty(customCode) ? "" : StringUtils.trimValue(customCode);
        if(!StringUtils.isEmpty(trueName) && !StringUtils.isEmpty(code)){
            name = trueName + "/" + code;
        }else if(StringUtils.isEmpty(trueName)){
            name = StringUtils.isEmpty(code) ? "" : code;
        }
        return name;
    }
}
