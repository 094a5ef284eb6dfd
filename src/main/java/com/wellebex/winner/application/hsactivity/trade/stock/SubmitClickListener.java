/*
 * Submit handler for a bank–securities transfer. It reads the passwords, amount, selected bank and
 * currency from BankSecuritiesActivity and checks them against the selected TradeFlags account. It
 * then builds the request class that matches the activity's bankType and sends it with
 * activity.queryCallback. Which passwords are required and sent depends on the direction
 * (isBankToStock) and on the account's first or second mode. Each validation failure shows a toast
 * or dialog and returns before anything is sent. It relies on bankAccounts, filled by
 * ResultRunnable, lining up with the bank spinner positions.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.sdk.core.biz.packet.deposit.DepositTransferPacket;
import com.wellebex.trade.message.BankTransfer;
import com.wellebex.trade.transfer.BankTransferRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.TradeFlags;
import com.wellebex.winner.network.TradeRequests2;

final class SubmitClickListener implements View.OnClickListener
{

    final BankSecuritiesActivity activity;
    
    SubmitClickListener(BankSecuritiesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // Both password fields are read up front, even when the account's mode needs neither.
        String bankPwd = activity.bankPwd.getText().toString();
        String securitiesPwd = activity.securitiesPwd.getText().toString();
        //得到当前选中银行的ID
        int index = activity.bankTypeSpinner.getSelectedItemPosition();
        //得到当前选中币种的ID
        String moneyType = "";
        // The currency comes from bankNames at the currency spinner position; when bankNames is
        // null or empty the check is skipped and an empty money type is sent.
        if (activity.bankNames != null && activity.bankNames.size() > 0) {
            int m = activity.moneyTypeSpinner.getSelectedItemPosition();
            // Position -1 (nothing selected) or one past the end is rejected with dialog 3; with
            // two entries, m = 2 fails since 2 > 1.
            if (m == -1 || activity.bankNames != null && m > activity.bankNames.size() - 1) {
                activity.WaringDialogMessage = "币种选择错误！";
                activity.showDialog(3);
                return;
            }          
            moneyType = activity.bankNames.get(m);
        }
        
        // With no bank selected, dialog 3 reports the error and the method ends without sending or
        // clearing inputs.
        if (index == -1) {
            activity.WaringDialogMessage = "银行选择错误！";
            activity.showDialog(3);
        } else {
            // The spinner position indexes bankAccounts directly, so the spinner has to list
            // accounts in the array's order, including the main-first order built for 9601
            // replies.
            TradeFlags account = activity.bankAccounts[index];
            String path = account.getHost();
            String token = account.getToken();
            String bankAccount = account.getAccount();
            // Bank-to-stock uses the first mode, the reverse direction the second; 1 needs the
            // fund password, 2 the bank password, 3 both, any other value neither. E.g. mode 3
            // with a bank password of only spaces shows the toast and returns before the fund
            // password is checked.
            if (activity.isBankToStock) {
                if (account.getFirstMode() == 2) {
                    //证券银行密码 银行
                    if (bankPwd.trim().length() <= 0) {
                        activity.showToast("银行密码不能为空！");
                        return;
                    }
                } else if (account.getFirstMode() == 1) {
                    //证券银行密码 证券
                    if (securitiesPwd.trim().length() <= 0) {
                        activity.showToast("资金密码不能为空！");
                        return;
                    }
                } else if (account.getFirstMode() == 3) {
                    //证券银行密码 两者都要
                    if (bankPwd.trim().length() <= 0) {
                        activity.showToast("银行密码不能为空！");
                        return;
                    }
                    if (securitiesPwd.trim().length() <= 0) {
                        activity.showToast("资金密码不能为空！");
                        return;
                    }
                }
            } else {
                if (account.getSecondMode() == 2) {
                    //银行证券密码 银行
                    if (bankPwd.trim().length() <= 0) {
                        activity.showToast("银行密码不能为空！");
                        return;
                    }
                } else if (account.getSecondMode() == 1) {
                    //银行证券密码 证券
                    if (securitiesPwd.trim().length() <= 0) {
                        activity.showToast("资金密码不能为空！");
                        return;
                    }
                } else if (account.getSecondMode() == 3) {
                    //银行证券密码 两者都要
                    if (bankPwd.trim().length() <= 0) {
                        activity.showToast("银行密码不能为空！");
                        return;
                    }
                    if (securitiesPwd.trim().length() <= 0) {
                        activity.showToast("资金密码不能为空！");
                        return;
                    }
                }
            }
            // The amount only has to parse as a double: "100.50" passes, while empty or
            // non-numeric text shows the prompt and returns; the text itself, not a parsed number,
            // is sent.
            String money = activity.balance.getText().toString();
            try {
                Double.parseDouble(money);
            } catch (NumberFormatException e) {
                new AlertDialog.Builder(activity)
                        .setMessage("请输入金额").setNegativeButton("确定", null).show();
                return;
            }
            // The request class follows bankType: 1 and 4 use BankTransfer, 3
            // DepositTransferPacket, 2 BankTransferRequest, and in each only the passwords the
            // same mode required are set.
            if (activity.bankType == 1 || activity.bankType == 4) {
                BankTransfer request = new BankTransfer();
                if (activity.isBankToStock) {
                    if (account.getFirstMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getFirstMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getFirstMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                } else {
                    if (account.getSecondMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getSecondMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getSecondMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                }
                
                request.setMoneyType(moneyType);
                request.setBankNo(path);
                request.setAmount(money);
                // An account with a null or empty token falls back to the session's fund account.
                if (token == null || "".equals(token)) {
                    request.setFundAccount(AppContext.getInstance().getQuoteStore().getTradeSession().getFundAccount());
                } else {
                    request.setFundAccount(token);
                }
                
                request.setBankAccount(bankAccount);
                
                // Direction code "1" means bank to stock, "2" the reverse.
                request.setTransferDirection( activity.isBankToStock ? "1": "2");
                // Type 4 differs from type 1 only by function number 18 on the same request class.
                if (activity.bankType == 4) {
                    request.setFunctionNo(18);
                }
                
                // The progress dialog goes up just before sending; ResultRunnable.run and
                // ResultHandler.onFinished are where it is dismissed.
                activity.showProgressDialog();
                TradeRequests2.sendRequest(request, activity.queryCallback);
            } else if (activity.bankType == 3) {
                DepositTransferPacket request = new DepositTransferPacket();
                if (activity.isBankToStock) {
                    if (account.getFirstMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getFirstMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getFirstMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                } else {
                    if (account.getSecondMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getSecondMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getSecondMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                }

                request.setMoneyType(moneyType);
                request.setBankNo(path);
                request.setAmount(money);
                // Types 3 and 2 pass the bank account under the bank_account key with setString,
                // where types 1 and 4 use setBankAccount.
                request.setString("bank_account", account.getAccount());

                if (token == null || "".equals(token)) {
                    request.setFundAccount(AppContext.getInstance().getQuoteStore().getTradeSession().getFundAccount());
                } else {
                    request.setFundAccount(token);
                }
                
                request.setTransferDirection(activity.isBankToStock ? "1" : "2");
                activity.showProgressDialog();
                TradeRequests2.sendRequest(request, activity.queryCallback);
                
            } else if (activity.bankType == 2) {
            	BankTransferRequest request = new BankTransferRequest();
                if (activity.isBankToStock) {
                    if (account.getFirstMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getFirstMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getFirstMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                } else {
                    if (account.getSecondMode() == 2) {
                        //银行证券密码 银行
                        request.setBankPassword(bankPwd);
                    } else if (account.getSecondMode() == 1) {
                        //银行证券密码 证券
                        request.setFundPassword(securitiesPwd);
                    } else if (account.getSecondMode() == 3) {
                        //银行证券密码 两者都要
                        request.setBankPassword(bankPwd);
                        request.setFundPassword(securitiesPwd);
                    }
                }

                request.setMoneyType(moneyType);
                request.setBankNo(path);
                request.setAmount(money);
                request.setString("bank_account", account.getAccount());

                if (token == null || "".equals(token)) {
                    request.setFundAccount(AppContext.getInstance().getQuoteStore().getTradeSession().getFundAccount());
                } else {
                    request.setFundAccount(token);
                }
                
                request.setTransferDirection(activity.isBankToStock ? "1" : "2");
                activity.showProgressDialog();
                TradeRequests2.sendRequest(request, activity.queryCallback);
            }
            // Runs once validation has passed, whatever the bankType, so inputs clear before any
            // reply; ResultRunnable clears them again on an accepted transfer.
            activity.clearInputs();
        }
    }

}
