/*
 * Edit screen for stored trading accounts. initLayout binds the list, the select-all box (tagged
 * "false") and the delete area, each with its listener. initData sets the title, fills allAccounts
 * and attaches the adapter. allAccounts and selectedAccounts are package fields shared with the
 * adapter and the listeners, which change them directly. loadAccounts can be called again to
 * reparse the stored history after a delete.
 */
package com.wellebex.winner.userinfo.account;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.application.widget.ListViewInterceptor;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

import java.util.ArrayList;

public class UserInfoAccountEditActivity extends UserInfoAbstractActivity {

    private FrameLayout deleteLayout;
    /** 列表 **/
    private ListViewInterceptor listView;
    /** 全选 **/
    CheckBox selectAllBox;
    /** 适配器 **/
    AccountAdapter adapter;
    /** 选中列表 **/
    ArrayList<AccountItem> selectedAccounts = new ArrayList<AccountItem>();
    /** 全部列表 **/
    ArrayList<AccountItem> allAccounts = new ArrayList<AccountItem>();

    @Override
    protected final void initLayout() {
        setContentView(R.layout.userinfo_edit_message_layout);
        listView = (ListViewInterceptor) findViewById(R.id.edit_message_list);
        selectAllBox = (CheckBox) findViewById(R.id.all_message_check_box);
        // The starting tag tells SelectAllListener that the first change should select everything.
        selectAllBox.setTag("false");
        selectAllBox.setOnCheckedChangeListener(new SelectAllListener(this));
        deleteLayout = (FrameLayout) findViewById(R.id.delete_layout);
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected final void initData() {
        titleText.setText("编辑");
        loadAccounts();
        // Created after loadAccounts, and it reads allAccounts live through this activity.
        adapter = new AccountAdapter(this, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
    }

    /** 加载账号列表 **/
    final void loadAccounts() {
        // Cleared so a reload after deletion does not append duplicates.
        allAccounts.clear();
        SettingsStore auth = SettingsStore.from(this);
        if (null != auth) {
            String history = auth.getString("account_his_list");
            if (!StringUtils.isEmpty(history)) {
                // Records are separated by '|' and fields by ','. Each record must have at least
                // three fields: account, trade type and account type.
                String[] accounts = history.split("\\|");
                // Three passes group accounts by trade type 1, then 3, then 4; records of any
                // other type are left out. For example, "B,3,x|A,1,y" lists A before B.
                for (int i = 0; i < accounts.length; i++) {
                    String[] account = accounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("1")) {
                        allAccounts.add(aitem);
                    }
                }
                for (int i = 0; i < accounts.length; i++) {
                    String[] account = accounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("3")) {
                        allAccounts.add(aitem);
                    }
                }
                for (int i = 0; i < accounts.length; i++) {
                    String[] account = accounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("4")) {
                        allAccounts.add(aitem);
                    }
                }
            }
        }
    }

}
