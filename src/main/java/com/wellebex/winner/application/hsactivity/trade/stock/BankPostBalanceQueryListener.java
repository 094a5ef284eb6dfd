/*
 * Handles the query button of the bank balance screen. It reads the bank and fund passwords, the
 * selected bank and currency, and checks them against the bank's password mode. Each failed check
 * shows a dialog or warning and returns before anything is sent. Only when all checks pass does it
 * show the progress dialog and send the balance query, whose reply comes back through the
 * activity's network listener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.TradeFlags;
import com.wellebex.winner.network.TradeRequests2;

final class BankPostBalanceQueryListener implements View.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceQueryListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(View v) {
        String bankPassword = this.activity.bankPwdEdit.getText().toString();
        String fundPassword = this.activity.securitiesPwdEdit.getText().toString();
        int bigIndex = this.activity.bankTypeSpinner.getSelectedItemPosition();
        String moneyCode = "";
        // The currency is checked only when the activity has a currency list; otherwise moneyCode
        // stays empty and is sent as is.
        if (!(this.activity.bankNameList == null || this.activity.bankNameList.size() <= 0)) {
            int selectedPosition = this.activity.moneyTypeSpinner.getSelectedItemPosition();
            // Position -1 means nothing is selected, and a position past the list's end would make
            // get throw, so both show warning dialog 3 instead.
            if (selectedPosition == -1 || this.activity.bankNameList != null && selectedPosition > this.activity.bankNameList.size() - 1) {
                this.activity.WaringDialogMessage = "币种选择错误！";
                this.activity.showDialog(3);
                return;
            }
            moneyCode = (String) this.activity.bankNameList.get(selectedPosition);
        }
        // The bank position indexes bankInfos directly, so -1 must be stopped here before the
        // array read.
        if (bigIndex == -1) {
            this.activity.WaringDialogMessage = "银行选择错误！";
            this.activity.showDialog(3);
            return;
        }
        TradeFlags tradeFlags = this.activity.bankInfos[bigIndex];
        String branchNo = tradeFlags.getHost();
        String account = tradeFlags.getAccount();
        // The current account's fund account is the default token; query type 2 replaces it with
        // the token stored for the selected bank.
        String token = AppContext.getInstance().getQuoteStore().getCurrentAccount().getFundAccount();
        if (this.activity.getQueryType() == 2) {
            token = tradeFlags.getToken();
        }
        // thirdMode decides the required passwords: 2 needs the bank password, 1 the fund
        // password, 3 both, and any other value needs neither.
        int thirdMode = tradeFlags.getThirdMode();
        if (thirdMode == 2) {
            if (bankPassword == null || bankPassword.equals("")) {
                new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行密码！").show();
                return;
            }
        } else if (thirdMode == 1) {
            if (fundPassword == null || fundPassword.equals("")) {
                new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入资金密码！").show();
                return;
            }
        } else if (thirdMode != 3) {
        } else {
            // In mode 3 the prompt names exactly what is missing, so two empty fields give one
            // combined message.
            if ((bankPassword == null || bankPassword.equals("")) && (fundPassword == null || fundPassword.equals(""))) {
                new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行和资金密码！").show();
                return;
            } else if (bankPassword == null || bankPassword.equals("")) {
                new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入银行密码！").show();
                return;
            } else if (fundPassword == null || fundPassword.equals("")) {
                new AlertDialog.Builder(this.activity).setIcon(17301543).setNegativeButton("关闭", null).setTitle("余额查询").setMessage("请输入资金密码！").show();
                return;
            }
        }
        this.activity.showProgressDialog();
        TradeRequests2.queryBankBalance(branchNo, bankPassword, fundPassword, moneyCode, this.activity.bizType, this.activity.networkListener, thirdMode, account, token);
    }
}
