/*
 * Runs a warrant exercise form: a code typed into the code box goes through a watcher to
 * SixDigitInputListener, and the static helpers select an account and request the exercisable
 * amount. At creation the account spinner is filled from cached holder accounts, or accounts are
 * requested behind a progress dialog, and an asset balance query is sent either way. submitRight
 * checks that code and amount are filled, reads the account from the spinner, shows a confirmation
 * summary and disables the OK button, which cancelling turns back on. Replies go to a handler
 * object that receives this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class QuanZhengActivity extends AbstractTradeActivity {
    EditText codeEdit = null;
    EditText amountEdit = null;

    Spinner accountSpinner;

    TableRow amountRow = null;

    EditText availableFundsEdit;

    Button okButton = null;

    /**
     * Holds the entry from the table's account row at the spinner position, as read in submitRight
     * and queryEnableAmount.
     */
    String stockCode;

    /**
     * Code sent in the enable-amount query; not assigned in this class.
     */
    String rightsCode = null;

    TextView amountEnableView = null;

    /**
     * Compared with row 0 of the account table in selectAccountByMarket and sent in the amount
     * query; not assigned in this class.
     */
    String stockAccount;

    /**
     * When set, its name adds a line to the confirmation text.
     */
    SecuritySubscription rightInfo;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.trade_stock_quanzhengxingquan_activity);

        accountSpinner = (Spinner) findViewById(R.id.quanzheng_stockAccount_SP);
        codeEdit = (EditText) findViewById(R.id.quanzheng_code_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);
        availableFundsEdit = (EditText) findViewById(R.id.keyongzijin_et);
        amountRow = (TableRow) findViewById(R.id.amountableRow);
        okButton = (Button) findViewById(R.id.ok_button);
        amountEnableView = (TextView) findViewById(R.id.amount_enable_value);

        // Tapping the exercisable amount is handled by this listener, which gets the activity.
        amountEnableView.setOnClickListener(new CopyTextClickListener(
                this));

        InputFilterWatcher watcher = new InputFilterWatcher(1, 6);
        watcher.setTextListener(new SixDigitInputListener(this));
        codeEdit.addTextChangedListener(watcher);

        okButton.setOnClickListener(new QueryClickListener(this));

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
        softKeyBoard = new MySoftKeyBoard(this, 0);
        softKeyBoard.setScrollView(scrollView);
        softKeyBoard.registerEditText(codeEdit);
        softKeyBoard.registerEditText(amountEdit);

        // Two-row account table: row 0 holds market codes, row 1 account numbers, and each spinner
        // entry is market name, a dash, then the account.
        CharSequence[][] map = AppContext.getInstance().getQuoteStore()
                .getCurrentAccount().getStockAccounts();
        if (map == null) {
            showProgressDialog();
            TradeRequests2.queryByType(responseHandler, 1);
        } else {
            CharSequence[] keys = new CharSequence[map[0].length];
            for (int i = 0; i < keys.length; ++i) {
                keys[i] = StringUtils.getMarketName(map[0][i]).toString() + "-" + map[1][i];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    this, R.layout.spinner_item_mktbuy, keys);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(adapter);
        }
        TradeRequests2.queryAssetBalance(new AssetBalance(),
                responseHandler);
    }

    /**
     * Empties both inputs, hides the amount row and shows "0" as the exercisable amount.
     */
    public final void clearForm() {
        codeEdit.setText("");
        amountEdit.setText("");
        amountRow.setVisibility(View.GONE);
        amountEnableView.setText("0");
    }

    Handler responseHandler = new QuanZhengResultHandler(this);

    @Override
    public CharSequence getCustomeTitle() {
        return getResources().getString(R.string.st_quanzhengxingquan);
    }

    protected final void submitRight() {
        String amount = amountEdit.getText().toString();
        String rightCode = codeEdit.getText().toString();
        // Both fields must be non-empty; the amount gets no numeric check here.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(rightCode)) {

            CharSequence[][] map = getWinnerApplication().getQuoteStore().getCurrentAccount()
                    .getStockAccounts();
            // A missing table or market row ends with a toast; an empty table shows a toast and
            // keeps any earlier stockCode.
            if (map == null || map[0] == null) {
                showToast("无股东账号！");
            } else {
                if (map[0].length == 0)
                    showToast("股东账号获取错误！");
                else
                    stockCode = map[1][accountSpinner.getSelectedItemPosition()]
                            .toString();
                if (stockCode == null) {
                    showToast("股东代码不存在!");
                } else {

                    String rightName = null;
                    if (rightInfo != null)
                        rightName = rightInfo.getStockName();

                    // The summary has three or four lines: account, the name only when known, then
                    // code and amount together, e.g. code "580001" and amount "100".
                    CharSequence tip = "";
                    tip = "股东代码：" + stockCode;
                    if (rightName != null) {
                        tip = tip + "\n权证名称：" + rightName;
                    }
                    tip = tip + "\n行权代码：" + rightCode + "\n行权数量：" + amount;
                    // Disabled while the dialog is up; both buttons get listener objects with the
                    // activity, and cancelling re-enables it.
                    okButton.setEnabled(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("确认行权").setMessage(tip)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton(android.R.string.ok,
                            new EntrustConfirmListener(this, rightCode, amount));
                    builder.setNegativeButton(android.R.string.cancel,
                            new DismissEnableListener(this));
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            okButton.setEnabled(true);
                        }
                    });
                    builder.show();
                }
            }
        } else {
            showToast("请确认行权代码和数量");
        }
    }

    // Selects the account whose market matches the received one.
    static void selectAccountByMarket(QuanZhengActivity activity) {
        // First match wins; with no match the spinner keeps its selection.
        CharSequence[][] map = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
        if (map != null) {
            for (int i = 0; i < map[0].length; i++) {
                if (map[0][i].equals(activity.stockAccount)) {
                    activity.accountSpinner.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Refreshes stockCode from the spinner, then asks for the exercisable amount with rightsCode,
     * stockAccount, stockCode and a fixed "P"; nothing is sent when the table is missing or empty.
     */
    static void queryEnableAmount(QuanZhengActivity activity) {
        CharSequence[][] map = AppContext.getInstance().getQuoteStore().getCurrentAccount().getStockAccounts();
        if (map != null) {
            if (map[0].length != 0) {
                activity.stockCode = map[1][activity.accountSpinner.getSelectedItemPosition()].toString();
                if (activity.stockCode == null) {
                    activity.showToast("股东代码不存在!");
                } else {
                    TradeRequests2.queryEnableAmount(activity.rightsCode, activity.stockAccount,
                            activity.stockCode, "P", activity.responseHandler);
                }
            }
        }
    }
}
