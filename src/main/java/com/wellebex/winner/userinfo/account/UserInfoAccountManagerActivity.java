/*
 * Account management screen. initLayout shows the add button, and initData sets the title and the
 * edit handler on the right title image. Each onResume rebuilds the list from the stored history,
 * grouped by trade type 1, 3 and 4 with blank items between groups. It then sets a new
 * AccountListAdapter and shows the edit icon only when there is at least one entry.
 */
package com.wellebex.winner.userinfo.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AccountItem;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

import java.util.ArrayList;

public class UserInfoAccountManagerActivity extends UserInfoAbstractActivity {
    /** 内部滚动列表 **/
    private PullToRefreshListView listView;
    /** 添加账号 **/
    private ImageView addButton;
    /** 适配器 **/
    AccountListAdapter adapter;
    /** 表数据 **/
    private ArrayList<AccountItem> accounts = new ArrayList<AccountItem>();

    @Override
    protected final void initLayout() {
        setContentView(R.layout.userinfo_message_center_layout);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        addButton = (ImageView) findViewById(R.id.account_add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.search_add_my_stock);
        addButton.setOnClickListener(new AddAccountClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so changes made on the edit or login screens show up on return.
        accounts.clear();
        SettingsStore auth = SettingsStore.from(this);
        if (null != auth) {
            String history = auth.getString("account_his_list");
            if (!StringUtils.isEmpty(history)) {
                // Same '|' and ',' layout as on the edit screen. Each record needs its three
                // fields.
                String[] historyaccounts = history.split("\\|");
                for (int i = 0; i < historyaccounts.length; i++) {
                    String[] account = historyaccounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("1")) {
                        accounts.add(aitem);
                    }
                }
                // An item with every field empty, used as a separator between trade-type groups.
                AccountItem aitem1 = new AccountItem("", "", "", false);
                aitem1.setAccountType("");
                // The size, separators included, is compared with the record count. Example: two
                // records both of type 1 give size 2 == 2, so no separator. With no type-1 records
                // the size is 0, so none is added either.
                if (accounts.size() > 0 && (accounts.size() != historyaccounts.length)) {
                    accounts.add(aitem1);
                }
                for (int i = 0; i < historyaccounts.length; i++) {
                    String[] account = historyaccounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("3")) {
                        accounts.add(aitem);
                    }
                }
                AccountItem aitem2 = new AccountItem("", "", "", false);
                aitem2.setAccountType("");
                if (accounts.size() > 0 && (accounts.size() != historyaccounts.length)) {
                    accounts.add(aitem2);
                }
                for (int i = 0; i < historyaccounts.length; i++) {
                    String[] account = historyaccounts[i].split(",");
                    AccountItem aitem = new AccountItem(account[0], account[1], StringUtils.parseTradeType(account[1]), false);
                    aitem.setAccountType(account[2]);
                    if (account[1].equals("4")) {
                        accounts.add(aitem);
                    }
                }
            }

        }

        // A new adapter each time, because the list has just been rebuilt.
        adapter = new AccountListAdapter(this, this,
                accounts);
        listView.setAdapter(adapter);

        // With no entries the user is told there are no accounts, and the edit entry point is
        // hidden.
        if ((accounts == null) || accounts.size() == 0) {
            Toast toast = Toast.makeText(this, "无账号", Toast.LENGTH_LONG);
            toast.show();
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.wellebex.winner.userinfo.UserInfoAbstractActivity#initListeners()
     */
    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void initData() {
        titleText.setText("账号管理");
        // rightImage was found by the base class's initViews, which runs before initData.
        rightImage.setOnClickListener(new EditAccountClickListener(this));
    }

}
