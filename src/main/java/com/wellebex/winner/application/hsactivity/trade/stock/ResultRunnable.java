/*
 * Turns one reply message into UI updates on the bank-securities screen, running on the UI thread
 * after ResultHandler posts it. It first dismisses the progress dialog, then shows the error info
 * when the packet priority is nonzero, or otherwise routes on the activity's bankType and the
 * packet status. Replies 9601 and 452 become the TradeFlags array of bank accounts, stored on the
 * activity and in the trade session before loadBankAccounts() refreshes the screen. Replies 500
 * and 1011 report whether a transfer was accepted. An empty account list shows an alert whose
 * close button finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.packet.trade.DepositAccountPacket;
import com.wellebex.sdk.core.biz.packet.deposit.DepositTransferPacket;
import com.wellebex.trade.request.bank.BankAccountRequest;
import com.wellebex.trade.message.BankInfoRequest;
import com.wellebex.trade.message.BankTransfer;
import com.wellebex.api.comm.net.packet.biz.reply.EmptyReply;
import com.wellebex.trade.transfer.BankInfoResponse;
import com.wellebex.trade.transfer.BankTransferRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.model.TradeFlags;

import java.util.LinkedList;
import java.util.List;

final class ResultRunnable implements Runnable
{

    /**
     * Keeps the handler, which leads to the activity, and the message to process when run()
     * executes on the UI thread.
     */
    ResultRunnable(ResultHandler resulthandler, Message msg)
    {
        super();
        handler = resulthandler;
        message = msg;
    }
    
    @Override
    public final void run()
    {
        // Only a ProtocolMessage payload is handled; for any other obj, or null, run() changes
        // nothing, and the progress dialog is dismissed only inside this branch.
        if (message.obj != null && message.obj instanceof ProtocolMessage) {
            handler.activity.dismissProgressDialog();
            ProtocolMessage packet = (ProtocolMessage) message.obj;
            // A nonzero priority counts as a failed reply: its error info goes into
            // WaringDialogMessage and is shown in an alert whose button only closes it, and no
            // routing on bankType happens.
            if (packet.getPriority() != 0) {
                handler.activity.WaringDialogMessage = packet.getErrorInfo();
                new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new NoOpClickListener(this))
                .setTitle(handler.activity.titleText).setMessage(handler.activity.WaringDialogMessage).show();
            } else {
                // The status acts as the function number that, with activity.bankType, picks
                // exactly one branch below; e.g. bankType 3 with 452 fails the first four tests
                // and lands on the DepositAccountPacket branch, while a pair matching no branch
                // does nothing further.
                int funcNo = packet.getStatus();
                byte[] data = packet.getPayload();
                // Bank types 1, 3 and 4 share this 9601 account list; a null payload is skipped
                // without any alert.
                if (((handler.activity.bankType == 1 || handler.activity.bankType == 4 || handler.activity.bankType == 3) && funcNo == 9601)) {
         
                    if (data != null) {
                        BankAccountRequest project = new BankAccountRequest(data);
                        int count = project.getRowCount();
                        // Zero rows or a missing data set means there is no bank to transfer with,
                        // so the alert's close button finishes the activity through
                        // AccountListFinishListener.
                        if (count == 0 || project.getDataSetRef() == null) {
                            handler.activity.WaringDialogMessage = "您没有银证转账相关银行！请确认";
                            new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new AccountListFinishListener(this))
                            .setTitle(handler.activity.titleText).setMessage(handler.activity.WaringDialogMessage).show();
                            
                        } else {
                            // clear() comes before the loop, which calls moveToNext() once before
                            // reading each of the count rows.
                            project.clear();
                            // A LinkedList is used because main accounts are inserted at the
                            // front.
                            List<TradeFlags> accounts = new LinkedList<TradeFlags>();
                            for (int i = 0; i < count; i++) {
                                project.moveToNext();
                                TradeFlags account = new TradeFlags();
                                account.setPort(project.getBankName());
                                account.setPath(project.getMoneyType());
                                account.setHost(project.getBankNo());
                                account.setAccount(project.getBankAccount());
                                account.setToken(project.getFundAccount());
                                // The password rule comes from bank_password_require, falling back
                                // to showpassword when that is null or blank; SubmitClickListener
                                // later reads getFirstMode() and getSecondMode() from these
                                // objects to decide which passwords to demand.
                                String s = project.getString("bank_password_require");
                                if (s == null || s.trim().length() <= 0) {
                                    s = project.getString("showpassword");
                                }
                                account.parseFlags(s);
                                // 主账户排在最前
                                if (project.getMainFlag().equals("1")) {
                                    accounts.add(0, account);
                                } else{
                                    accounts.add(account);
                                }
                            }
                            // The ordered array replaces activity.bankAccounts, which
                            // SubmitClickListener indexes by the bank spinner position, and goes
                            // to the session through setTransferBankAccounts rather than
                            // setBankAccounts; loadBankAccounts() runs last so it sees the new
                            // array.
                            handler.activity.bankAccounts = accounts.toArray(new TradeFlags[0]);
                            handler.activity.getWinnerApplication().getQuoteStore().getTradeSession().setTransferBankAccounts(handler.activity.bankAccounts);
                            handler.activity.loadBankAccounts();
                        }
                    }
                } else if ((handler.activity.bankType == 1 || handler.activity.bankType == 4) && funcNo == 452) {
                    if (data != null) {
                        BankInfoRequest bankInfoProject = new BankInfoRequest(data);
                        int count = bankInfoProject.getRowCount();
                        if (count == 0 || bankInfoProject.getDataSetRef() == null) {
                            handler.activity.WaringDialogMessage = "您没有银证转账相关银行！请确认";
                            new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new BankInfoFinishListener(this))
                            .setTitle(handler.activity.titleText).setMessage(handler.activity.WaringDialogMessage).show();
                        } else {
                            bankInfoProject.clear();

                            handler.activity.bankAccounts = new TradeFlags[count];

                            for (int i = 0; i < count; i++) {
                                bankInfoProject.moveToNext();
                                handler.activity.bankAccounts[i] = new TradeFlags();
                                handler.activity.bankAccounts[i].setPort(bankInfoProject.getBankName());
                                handler.activity.bankAccounts[i].setPath(bankInfoProject.getMoneyType());
                                handler.activity.bankAccounts[i].setHost(bankInfoProject.getBankNo());
                                handler.activity.bankAccounts[i].setAccount(bankInfoProject.getBankAccount());
                                handler.activity.bankAccounts[i].setToken(bankInfoProject.getFundAccount());
                                // Same fallback as the 9601 branch, through getters: a blank bank
                                // password requirement uses the show-password value.
                                String s = bankInfoProject.getBankPasswordRequire();
                                if (s == null || s.trim().length() <= 0) {
                                    s = bankInfoProject.getShowPassword();
                                }
                                handler.activity.bankAccounts[i].parseFlags(s);
                            }
                            // This path stores the accounts with setBankAccounts before the screen
                            // reloads them.
                            handler.activity.getWinnerApplication().getQuoteStore().getTradeSession().setBankAccounts(handler.activity.bankAccounts);
                            handler.activity.loadBankAccounts();
                        }
                    }
                } else if ((handler.activity.bankType == 1 || handler.activity.bankType == 4) && funcNo == 500) {
                    BankTransfer query = new BankTransfer(data);
                    if (query.getErrorNo().equals("0")) {
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage("转账委托成功，请查询流水！").show();
                        handler.activity.clearInputs();
                    } else {
                        String errorInfo = query.getErrorInfo();

                        // Any other error number shows the server's error info, or the default
                        // failure text when that is null or empty.
                        if(TextUtils.isEmpty(errorInfo)) errorInfo = "转账委托失败！";
                        
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage(errorInfo).show();
                    }
                } else if (handler.activity.bankType == 1 && funcNo == 1011) {
                    // This 1011 branch for bank type 1 reads no error number: the alert always
                    // reports success, uses a fixed title instead of titleText, and the inputs are
                    // cleared.
                    new EmptyReply(data);
                    new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("银商转账")
                    .setMessage("转账委托成功，请查询流水！").show();
                    handler.activity.clearInputs();
                } else if (handler.activity.bankType == 3 && funcNo == 452) {
                    if (data != null) {
                        DepositAccountPacket project = new DepositAccountPacket(data);
                        int count = project.getRowCount();
                        if (count == 0 || project.getDataSetRef() == null) {
                            handler.activity.WaringDialogMessage = "您没有银证转账相关银行！请确认";
                            new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new DepositFinishListener(this))
                            .setTitle(handler.activity.titleText).setMessage(handler.activity.WaringDialogMessage).show();
                        } else {
                            project.clear();
                            handler.activity.bankAccounts = new TradeFlags[count];
                            for (int i = 0; i < count; i++) {
                                project.moveToNext();
                                handler.activity.bankAccounts[i] = new TradeFlags();
                                handler.activity.bankAccounts[i].setPort(project.getBankName());
                                handler.activity.bankAccounts[i].setPath(project.getMoneyType());
                                handler.activity.bankAccounts[i].setHost(project.getBankNo());
                                handler.activity.bankAccounts[i].setAccount(project.getBankAccount());
                                handler.activity.bankAccounts[i].setToken(project.getString("fund_account"));
                                String s = project.getBankPasswordRequire();
                                if (s == null || s.trim().length() <= 0) {
                                    s = project.getShowPassword();
                                }
                                handler.activity.bankAccounts[i].parseFlags(s);
                            }
                            handler.activity.getWinnerApplication().getQuoteStore().getTradeSession().setBankAccounts(handler.activity.bankAccounts);
                            handler.activity.loadBankAccounts();
                        }
                    }
                } else if (handler.activity.bankType == 3 && funcNo == 500) {
                    DepositTransferPacket project = new DepositTransferPacket(data);
                    if (project.getErrorNo().equals("0")) {
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage("转账委托成功，请查询流水！").show();
                        handler.activity.clearInputs();
                    } else {
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage("转账委托失败！").show();
                    }
                } else if (handler.activity.bankType == 2 && funcNo == 452) {
                    if (data != null) {
                    	BankInfoResponse project = new BankInfoResponse(data);
                        int count = project.getRowCount();
                        if (count == 0 || project.getDataSetRef() == null) {
                            handler.activity.WaringDialogMessage = "您没有银证转账相关银行！请确认";
                            new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new TransferFinishListener(this))
                            .setTitle(handler.activity.titleText).setMessage(handler.activity.WaringDialogMessage).show();
                        } else {
                            project.clear();
                            handler.activity.bankAccounts = new TradeFlags[count];
                            for (int i = 0; i < count; i++) {
                                project.moveToNext();
                                handler.activity.bankAccounts[i] = new TradeFlags();
                                handler.activity.bankAccounts[i].setPort(project.getBankName());
                                handler.activity.bankAccounts[i].setPath(project.getMoneyType());
                                handler.activity.bankAccounts[i].setHost(project.getBankNo());
                                handler.activity.bankAccounts[i].setAccount(project.getBankAccount());
                                handler.activity.bankAccounts[i].setToken(project.getString("fund_account"));
                                String s = project.getBankPasswordRequire();
                                if (s == null || s.trim().length() <= 0) {
                                    s = project.getString("showpassword");
                                }
                                handler.activity.bankAccounts[i].parseFlags(s);
                            }
                            handler.activity.getWinnerApplication().getQuoteStore().getTradeSession().setBankAccounts(handler.activity.bankAccounts);
                            handler.activity.loadBankAccounts();
                        }
                    }
                } else if (handler.activity.bankType == 2 && funcNo == 1011) {
                    BankTransferRequest project = new BankTransferRequest(data);
                    if (project.getErrorNo2().equals("0")) {
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage("转账委托成功，请查询流水！").show();
                        handler.activity.clearInputs();
                    } else {
                        new AlertDialog.Builder(handler.activity).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle(handler.activity.titleText)
                        .setMessage("转账委托失败！").show();
                    }
                }
            }
        }
    }
    
    

    /**
     * Through handler.activity every branch reads bankType and titleText and writes its results,
     * and the finish listeners reach the activity the same way.
     */
    final ResultHandler handler;
    /**
     * Its obj is expected to carry the ProtocolMessage; run() ignores any other object.
     */
    final Message message;
}
