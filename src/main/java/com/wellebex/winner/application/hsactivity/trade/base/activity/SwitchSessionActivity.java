/*
 * Lists the trade accounts the user can switch to, built from the stored login history and from
 * the sessions currently open. History entries come first, de-duplicated on account plus type
 * code. They are marked logged in when a matching open session exists. Open sessions that match no
 * history entry are then added. Tapping a row shows confirm dialog 3, and both of its buttons go
 * to SwitchSessionActivity's SwitchAccountDialogListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchSessionActivity extends TradeAbstractListActivity {

    /**
     * Set to the tapped row in onItemClick just before the confirm dialog opens.
     */
    protected int selectedPosition = 0;
    private Button addAccountButton;
    ArrayAdapter<AccountItem> accountAdapter;
    int pendingTradeType = -1;
    /**
     * One listener instance serves both the positive and negative dialog buttons.
     */
    protected DialogInterface.OnClickListener dialogClickListener = new SwitchAccountDialogListener(this);

    /**
     * Maps a numeric type code to its label: "2" gives the futures label. Codes other than 1–4,
     * and text that does not parse (such as "abc", whose NumberFormatException is caught), fall
     * through to the unknown-type label.
     */
    private static String getTypeName(String code) {
        try {
            switch (Integer.parseInt(code)) {
                case 1:
                    return "普通交易";
                case 2:
                    return "期货交易";
                case 3:
                    return "融资融券";
                case 4:
                    return "股票期权";
            }
        } catch (Exception e) {
        }
        return "未知类型";

    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.trade_switchusers_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        getListView().setScrollingCacheEnabled(true);
        getListView().setScrollContainer(true);
        List<ClientSession> sessions = AppContext.getInstance().getQuoteStore().getSessions();
        Map<String, Boolean> openedAccounts = new HashMap<String, Boolean>();
        // Keys are account plus type kind, joined by "_" for the "sczq" app type and by ","
        // otherwise. The same separator is used for the history keys below, so lookups match.
        if ("sczq".equals(AppContext.getInstance().getAppType())) {
            if (sessions.size() > 0) {
                for (ClientSession clientSession : sessions) {
                    openedAccounts.put(clientSession.getAccountContent() + "_" + clientSession.getInvestorType().getKind(), true);
                }
            }
        } else {
            if (sessions.size() > 0) {
                for (ClientSession clientSession : sessions) {
                    openedAccounts.put(clientSession.getAccountContent() + "," + clientSession.getInvestorType().getKind(), true);
                }
            }
        }
        SettingsStore settingsStore = SettingsStore.getInstance(this);
        Map<String, Boolean> accountKeys = new HashMap<String, Boolean>();
        List<AccountItem> accountItemList = new ArrayList<AccountItem>();
        if (settingsStore != null) {
            // Stored history: entries separated by "|", each entry's fields separated by ","
            String accountHistory = settingsStore.getValue("account_his_list");
            if (!StringUtils.isEmpty(accountHistory)) {
                // Example in the comma mode: "123,1,A|456,2,B" gives the keys "123,1" and "456,2".
                // Field 0 is the account, field 1 is the type code, and field 2 is stored as the
                // item's account type.
                String[] accountKeyList = accountHistory.split("\\|");
                if ("sczq".equals(AppContext.getInstance().getAppType())) {
                    for (int j = 0; j < accountKeyList.length; j++) {
                        String[] s = accountKeyList[j].split(",");
                        // Only the first history entry for a key is kept; later duplicates are
                        // skipped.
                        if (!accountKeys.containsKey(s[0] + "_" + s[1])) {
                            accountKeys.put(s[0] + "_" + s[1], true);
                            AccountItem accountItem = new AccountItem(s[0], s[1], getTypeName(s[1]), false);
                            accountItem.setAccountType(s[2]);
                            if (openedAccounts.containsKey(s[0] + "_" + s[1])) {
                                accountItem.markLoggedIn();
                            }
                            accountItemList.add(accountItem);
                        }
                    }
                } else {
                    for (int j = 0; j < accountKeyList.length; j++) {
                        String[] s = accountKeyList[j].split(",");
                        if (!accountKeys.containsKey(s[0] + "," + s[1])) {
                            accountKeys.put(s[0] + "," + s[1], true);
                            AccountItem accountItem = new AccountItem(s[0], s[1], getTypeName(s[1]), false);
                            accountItem.setAccountType(s[2]);
                            if (openedAccounts.containsKey(s[0] + "," + s[1])) {
                                accountItem.markLoggedIn();
                            }
                            accountItemList.add(accountItem);
                        }
                    }
                }
            }
        }
        // A session is added only if neither its fund account nor its account content forms a
        // history key with its type kind. A session for "123" of kind 1 is therefore already
        // covered by the history entry "123,1". Items added here pass true as the last constructor
        // argument; history items pass false.
        if (sessions.size() > 0) {
            for (int i = 0; i < sessions.size(); i++) {
                ClientSession clientSession = sessions.get(i);
                String fundAccount = clientSession.getFundAccount();
                String accountContent = clientSession.getAccountContent();
                String inverstTypeKind = clientSession.getInvestorType().getKind() + "";
                if ("sczq".equals(AppContext.getInstance().getAppType())) {
                    if (!accountKeys.containsKey(fundAccount + "_" + clientSession.getInvestorType().getKind())
                            && !accountKeys.containsKey(accountContent + "_" + clientSession.getInvestorType().getKind())) {
                        String investorType = clientSession.getInvestorType().getKind() + "";
                        AccountItem accountItem = new AccountItem(clientSession.getAccountContent(), investorType, getTypeName(investorType), true);
                        accountItem.setAccountType(clientSession.getAccountNo());
                        accountItemList.add(accountItem);
                    }
                } else {
                    if (!accountKeys.containsKey(fundAccount + "," + inverstTypeKind) && !accountKeys.containsKey(accountContent + "," + inverstTypeKind)) {
                        String investorType = clientSession.getInvestorType().getKind() + "";
                        AccountItem accountItem = new AccountItem(clientSession.getAccountContent(), investorType, getTypeName(investorType), true);
                        accountItem.setAccountType(clientSession.getAccountNo());
                        accountItemList.add(accountItem);
                    }
                }
            }
        }

        // ArrayAdapter fills each row's TextView from the item's toString. The switch_item_layout
        // row must therefore be a TextView, which onItemClick also casts to.
        accountAdapter = new ArrayAdapter<AccountItem>(this, R.layout.switch_item_layout, accountItemList.toArray(new AccountItem[0]));
        super.setListAdapter(accountAdapter);
        addAccountButton = (Button) findViewById(R.id.add_account_btn);
        addAccountButton.setOnClickListener(new AddAccountClickListener(this));
        // The base-class setup runs only after the adapter and the add-account button are in
        // place.
        super.onWellebexCreate(savedInstanceState);
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "切换交易账号";
    }

    @Override
    protected final void onItemClick(ListView l, View v, int position, long id) {
        selectedPosition = position;
        // The confirm message is built from the text shown in the tapped row.
        WaringDialogMessage = "是否切换至\n" + ((TextView) v).getText();
        showDialog(3);
    }

    @Override
    public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
        return dialogClickListener;
    }

    @Override
    public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        return dialogClickListener;
    }
}
