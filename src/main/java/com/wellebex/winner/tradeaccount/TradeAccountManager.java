/*
 * Holds the trade account sessions in newest-first order, tracks the current session, and builds
 * the trade sections from configuration. loadSections creates one CategoryInfo per enabled trade
 * kind and may send one text request, whose reply reaches TradeAccountHandler. The handler stores
 * the parsed wayTable and calls refreshWayNames, so section rows may be set twice: once from the
 * table already known when loadSections runs, and again when the reply arrives. Most getters are
 * aliases for getCurrentAccount, getSections or getAccounts.
 */
package com.wellebex.winner.tradeaccount;

import android.os.Handler;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.ActivityStack;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.model.AccountItem;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易账户管理
 * 
 */
public final class TradeAccountManager {

    /**
     * 默认委托方式名称
     */
    public static String defaultTradeName = "集中交易";

    /**
     * 默认委托方式ID
     */
    public static int defaultTypeId = 1001;

    public static String pendingTitle = null;

    public static boolean debugFlag = false;

    /**
     * 当前账户
     */
    private ClientSession currentAccount;

    /**
     * 历史交易账户,按时间从新到旧排序
     */
    private List<ClientSession> accounts;

    /**
     * 账户分类
     */
    private List<CategoryInfo> sections;

    /**
     * Configuration source for every key read by loadSections.
     */
    private ConfigManager owner;

    /**
     * Set true when the first text request is sent and never reset in this class, so across all
     * loadSections calls at most one request goes out.
     */
    private boolean loadingAccounts;

    /**
     * 报价回购代理信息
     */
    private StockInfoRequest agencyInfo;

    /**
     * 二维字符串数组，依次存放: 委托方式名称，委托方式ID
     */
    String[][] wayTable;

    public TradeAccountManager(ConfigManager cfgm) {
        owner = cfgm;
        accounts = new ArrayList<ClientSession>();
        sections = new ArrayList<CategoryInfo>();
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before owner and
     * the lists are assigned. It reads the manager only when a message arrives.
     */
    public Handler handler = new TradeAccountHandler(this);

    public final List<CategoryInfo> getSections() {
        return sections;
    }

    /**
     * Returns the first section of kind 3, which loadSections creates only when function 1-21-9 is
     * present; otherwise it returns null.
     */
    public final CategoryInfo getMarginSection() {
        if (sections != null && sections.size() > 0) {
            for (int i = 0, length = sections.size(); i < length; ++i) {
                CategoryInfo info = sections.get(i);
                if (info.getKind() == 3) { // 交易大类 3 表示融资融券
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * 解析逗号分隔的账户描述串，每项以冒号分隔为两段或三段
     * 
     * @param value
     *            从配置中取出的原字符串
     * @return 解析出的账户列表，输入为null或空白时返回null
     */
    private static ArrayList<AccountItem> parseAccountSpecs(String value) {
        // Example: "x:1:y,z:2,w" gives items (x,1,y) and (z,2,null), and "w" is skipped. Only the
        // whole string is trimmed, so spaces around the commas stay in the parts.
        ArrayList<AccountItem> results = null;
        if (value == null) {
            return results;
        }
        value = value.trim();
        if (value.length() == 0) {
            return results;
        }
        String[] aritems = value.split(","); // 账户子串表
        String[] subitems;
        results = new ArrayList<AccountItem>();
        AccountItem accountItem = null;
        for (int j = 0; j < aritems.length; j++) {
            subitems = aritems[j].split(":"); // 账户描述的分量
            if (subitems.length == 3) { // 不必验收子串格式
                accountItem = new AccountItem(subitems[0], subitems[1],
                        subitems[2]);
            } else if (subitems.length == 2) {
                accountItem = new AccountItem(subitems[0], subitems[1], null);
            }
            // accountItem is reset after each add so that a malformed entry does not re-add the
            // previous item.
            if (accountItem != null) {
                results.add(accountItem);
                accountItem = null;
            }
        }
        return results;
    }

    /**
     * Returns a 3 x n table, where n is the number of comma-separated entries. Row 2 holds the
     * optional third part or null. Example: "集中交易:1001" gives methods[0][0]="集中交易",
     * methods[1][0]="1001" and methods[2][0]=null. Every entry needs at least one colon, because
     * entrust[1] throws ArrayIndexOutOfBoundsException otherwise, and an empty string counts as
     * one entry without a colon. Null input returns null.
     */
    static String[][] parseWayTable(String content) {
        String[][] methods = null;
        if (content != null) {
            String[] entrusts = content.split(",");
            methods = new String[3][entrusts.length];
            int index = 0;
            for (String entrustWay : entrusts) {
                String[] entrust = entrustWay.split(":");
                methods[0][index] = entrust[0];
                methods[1][index] = entrust[1];
                if (entrust.length > 2) {
                    methods[2][index] = entrust[2];
                }
                index++;
            }
        }
        return methods;
    }

    /**
     * Selected sections get a fresh one-column table built from the default name and ID. Other
     * sections share the same wayTable array; while it is null, their rows are left unchanged.
     */
    final void refreshWayNames() {
        for (int iloop = 0; iloop < sections.size(); ++iloop) {
            CategoryInfo section = sections.get(iloop);
            if (section.isSelected()) {
                String entrustDef = TradeAccountManager.defaultTradeName + ":"
                        + String.valueOf(TradeAccountManager.defaultTypeId);
                section.setRows(parseWayTable(entrustDef));
            } else if (wayTable != null) {
                section.setRows(wayTable);
            }
        }
    }

    /**
     * Rebuilds all sections from configuration. The section kinds are 1 for the stock app, 2 for
     * the futures app, 3 for function 1-21-9 and 4 for function 1-21-24, and sections are added in
     * that order when present. For each section, the centertrade flag marks it as selected. An
     * unselected section triggers the single text request if none was sent yet.
     */
    public final void loadSections() {

        // A new list is built on each call, so a list returned earlier by getSections does not see
        // the rebuilt sections.
        sections = new ArrayList<CategoryInfo>();

        if (AppContext.getInstance().getDbHelper().isStockApp()) {
            CategoryInfo cataInfo = new CategoryInfo();
            String entInfo = owner.getString("entrust_way_secu");
            String safeInfo = owner.getString("trade_secu_safety");
            boolean centerFlag = owner
                    .getBoolean("trade_secu_centertrade");
            cataInfo.setSelected(centerFlag);
            if (!centerFlag && !loadingAccounts) {
                loadingAccounts = true;
                TradeRequests.sendTextRequest(
                        "stock", handler);
            }
            String accountInfo = owner
                    .getString("trade_secu_logininput");
            cataInfo.setName("普通交易");
            cataInfo.setDescription(safeInfo);
            if (entInfo != null) {
                cataInfo.setLabel(entInfo);
            }
            // A null or blank logininput value sets the items to null.
            cataInfo.setItems(parseAccountSpecs(accountInfo));
            cataInfo.setKind(1);
            sections.add(cataInfo);
        }
        if (AppContext.getInstance().getDbHelper().isFutureApp()) {
            CategoryInfo cataInfo = new CategoryInfo();
            String entInfo = owner.getString("entrust_way_futs");
            String safeInfo = owner.getString("trade_futs_safety");
            boolean centerFlag = owner
                    .getBoolean("trade_futs_centertrade");
            cataInfo.setSelected(centerFlag);
            if (!centerFlag && !loadingAccounts) {
                loadingAccounts = true;
                TradeRequests.sendTextRequest(
                        "futures", handler);
            }
            String accountInfo = owner
                    .getString("trade_futs_logininput");
            cataInfo.setName("期货");
            cataInfo.setDescription(safeInfo);
            if (entInfo != null) {
                cataInfo.setLabel(entInfo);
            }
            cataInfo.setItems(parseAccountSpecs(accountInfo));
            cataInfo.setKind(2);
            sections.add(cataInfo);
        }
        // The function set is read once and used for both the margin and option sections.
        HashMap<String, String> functionSet = AppContext.getInstance().getDbHelper().getAddedFunctions();
        if (functionSet != null
                && functionSet
                        .containsKey("1-21-9")) {// 融资融券
            CategoryInfo cataInfo = new CategoryInfo();
            String entInfo = owner.getString("entrust_way_margin");
            String safeInfo = owner.getString("trade_margin_safety");
            boolean centerFlag = owner
                    .getBoolean("trade_margin_centertrade");
            cataInfo.setSelected(centerFlag);
            if (!centerFlag && !loadingAccounts) {
                loadingAccounts = true;
                TradeRequests.sendTextRequest(
                        "margin", handler);
            }
            String accountInfo = owner
                    .getString("trade_margin_logininput");
            cataInfo.setName("融资融券");
            cataInfo.setDescription(safeInfo);
            if (entInfo != null) {
                cataInfo.setLabel(entInfo);
            }
            cataInfo.setItems(parseAccountSpecs(accountInfo));
            cataInfo.setKind(3);
            sections.add(cataInfo);
        }
        if (functionSet != null
                && functionSet
                        .containsKey("1-21-24")) {// 股票期权
            CategoryInfo cataInfo = new CategoryInfo();
            String entInfo = owner.getString("entrust_way_secu"); // 与普通交易使用同一委托方式
            String safeInfo = owner.getString("trade_option_safety");
            boolean centerFlag = owner
                    .getBoolean("trade_secu_centertrade"); // 使用普通交易的参数
            cataInfo.setSelected(centerFlag);
            if (!centerFlag && !loadingAccounts) {
                loadingAccounts = true;
                TradeRequests.sendTextRequest(
                        "stock", handler);
            }
            String accountInfo = owner
                    .getString("trade_secu_logininput");// 账号与普通交易使用同一输入规则
            cataInfo.setName("股票期权");
            cataInfo.setDescription(safeInfo);
            if (entInfo != null) {
                cataInfo.setLabel(entInfo);
            }
            cataInfo.setItems(parseAccountSpecs(accountInfo));
            cataInfo.setKind(4);
            sections.add(cataInfo);
        }
        // Applies whatever wayTable is already known; a table arriving later through the handler
        // is applied by the handler itself.
        refreshWayNames();
    }

    /**
     * 返回当前账户
     * 
     * @return 同上
     */
    public final ClientSession getCurrentAccount() {
        return currentAccount;
    }

    public final ClientSession getCurrentSession() {
        return getCurrentAccount();
    }

    public final ClientSession getSession() {
        return getCurrentAccount();
    }

    public final ClientSession getUserInfo() {
        return getCurrentAccount();
    }

    public final ClientSession getClientSession() {
        return getCurrentAccount();
    }

    public final ClientSession getTradeSession() {
        return getCurrentAccount();
    }

    public final ClientSession getUser() {
        return getCurrentAccount();
    }

    public final ClientSession getCurrentUser() {
        return getCurrentAccount();
    }

    public final void setAgencyInfo(StockInfoRequest agencyInfo) {
        this.agencyInfo = agencyInfo;
    }

    /**
     * 是否已有交易登录账户
     */
    public final boolean isLoggedIn() {
        return hasCurrentAccount();
    }

    public final void setCurrentSession(ClientSession account) {
        setCurrentAccount(account);
    }

    public final List<CategoryInfo> getCategories() {
        return getSections();
    }

    public final List<CategoryInfo> getTradeTypes() {
        return getSections();
    }

    public final List<ClientSession> getSessions() {
        return getAccounts();
    }

    public final void setCurrentAccount(ClientSession account) {
        // A session already in the list moves to index 0 unless it is already there. A session not
        // in the list still becomes current without being added, and null clears the current
        // session.
        if (account != null && accounts.contains(account)
                && accounts.indexOf(account) != 0) {
            accounts.remove(account);
            accounts.add(0, account);
        }
        currentAccount = account;
    }

    /**
     * 返回列表中第一个类型一的账户
     * 
     * @return 对应账户，如无则为null
     */
    public final ClientSession getFirstActiveAccount() {
        // Searches in list order, which is newest first, so the most recently used matching
        // session wins.
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).isInvestorTypeOne()) {
                return accounts.get(i);
            }
        }
        return null;
    }

    /**
     * 返回列表中第一个类型三的账户
     * 
     * @return 对应账户，如无则为null
     */
    public final ClientSession getFirstLoggedAccount() {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).isInvestorTypeThree()) {
                return accounts.get(i);
            }
        }
        return null;
    }

    /**
     * 返回账户列表
     */
    public final List<ClientSession> getAccounts() {
        return accounts;
    }

    public final void addAccount(ClientSession cliSession) {
        // Null input is ignored, and the current session is left unchanged.
        if (accounts == null || cliSession == null) {
            return;
        }
        int duplicatePos = -1;
        if (accounts != null && cliSession != null) {

            for (int i = 0; i < accounts.size(); i++) {
                ClientSession tmpSession = accounts.get(i);
                // A match requires the same investor type code and the same account number, plus
                // an equal fund account or equal account content.
                if (((tmpSession.getFundAccount().equals(cliSession
                        .getFundAccount())) || (tmpSession.getAccountContent()
                        .equals(cliSession.getAccountContent())))
                        && (tmpSession.getInvestorType().getCode() == cliSession
                          .getInvestorType().getCode())
                        && (tmpSession.getAccountNo().equals((cliSession
                                .getAccountNo())))) {

                    duplicatePos = i;
                    break;
                }
            }
        }

        // A duplicate is not inserted, but the passed session still becomes current.
        // setCurrentAccount moves it to the front only if the list contains it by equals.
        if (duplicatePos == -1) {
            accounts.add(0, cliSession);
        }
        setCurrentAccount(cliSession);
    }

    /**
     * 输出当前账户对象是否为空
     */
    public final synchronized Boolean hasCurrentAccount() {
        return (currentAccount == null) ? false : true;
    }

    /**
     * 删除当前账户记录
     */
    public final void removeCurrentAccount() {
        if (accounts != null) {
            // After the removal, the last element becomes current, which is the oldest session
            // given the newest-first order. Example: list [C,B,A] with C current ends as [B,A]
            // with A current. When no session remains, the SSL connection is dropped.
            accounts.remove(currentAccount);
            currentAccount = null;
            if (accounts.size() != 0) {
                currentAccount = accounts.get(accounts.size() - 1);
            } else {
                NetworkManager.disconnectSsl();
            }
        }
    }

    public final void dropCurrentAccount() {
        removeCurrentAccount();
    }

    public final void clearAccounts() {
        // An already empty list leaves currentAccount unchanged and finishes no trade activities.
        if (accounts != null && accounts.size() > 0) {
            accounts.clear();
            currentAccount = null;
            ActivityStack.getInstance().finishTradeActivities();
        }
    }

    /**
     * 将当前账号激活为已验证状态
     */
    public final void activateCurrentAccount() {
        // Verification is set only on the current session object; the list order is not changed.
        if ((accounts != null) && (currentAccount != null)) {
            currentAccount.setVerified(true);
        }
    }
}
