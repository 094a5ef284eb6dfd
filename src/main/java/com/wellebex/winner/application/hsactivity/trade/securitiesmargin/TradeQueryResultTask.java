/*
 * Handles one network reply for the activity, routing first on the message priority and then on
 * its status code. Error replies show a dialog, a warning, or a toast. Successful replies with a
 * payload are parsed by status into shareholder rows, stock info, assure status, serial or entrust
 * numbers, unfreeze results, or an enabled amount. Many branches write these into the activity's
 * fields and then send the next request through TradeRequests2, so each reply drives the following
 * step.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.trade.BranchSeatRequest;
import com.wellebex.packet.trade.EnableAmountRequest;
import com.wellebex.sdk.packet.protocol.biz.trade.StockHoldingPacket;
import com.wellebex.sdk.core.packet.biz.credit.StockAccountQueryResponse;
import com.wellebex.packet.trade.StockAssureRequest;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.CancelOrderRequest;
import com.wellebex.packet.trade.OccurAmountRequest;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.sdk.packet.protocol.biz.margin.guarantee.MarginHoldingPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;

/**
 * Every step reaches the activity through holder, and message.obj must hold a ProtocolMessage for
 * the cast in run to succeed.
 */
final class TradeQueryResultTask implements Runnable {
    final DanBWMessageHandler holder;
    final Message message;

    TradeQueryResultTask(DanBWMessageHandler holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        // i first holds the reply status and is later reused as the row counter in the 28035
        // branch.
        int i = 0;
        // The progress dialog is dismissed before any branching, so every reply ends the wait
        // indicator, including errors and statuses no branch handles.
        holder.activity.dismissProgressDialog();
        ProtocolMessage msg = ((ProtocolMessage) message.obj);
        // A nonzero priority takes the error path. Only the text from getErrorInfo is shown to the
        // user, and the payload is never parsed.
        if (msg.getPriority() != 0) {
            i = msg.getStatus();
            // Error status 714 clears all inputs first. It then shows a non-cancelable dialog with
            // a single button, with the server's error text appended to the fixed message.
            if (i == 714) {
                DanBWDActivity.clearInputs(holder.activity);
                String text = "\u8be5\u80a1\u7968\u4e0d\u5177\u5907\u62c5\u4fdd\u8d44\u683c!" + msg.getErrorInfo();
                AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
                builder.setTitle("\u9a8c\u8bc1\u5931\u8d25");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setMessage(text);
                builder.setNegativeButton("\u786e\u5b9a", null);
                builder.setCancelable(false);
                builder.show();
            } else if (i == 712) {
                // For error status 712 in submit mode, the failure goes to a warning dialog, and
                // an editable stock account also triggers unlockCollateral. Outside submit mode,
                // only a short toast is shown.
                if (holder.activity.isSubmitMode) {
                    String text = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:" + msg.getErrorInfo();
                    DanBWDActivity.showWarningDialog(holder.activity, text);
                    if (holder.activity.stockAccountEditable) {
                        DanBWDActivity.unlockCollateral(holder.activity);
                    }
                } else {
                    Toast.makeText(holder.activity, msg.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every other error status shows only a short toast with the server's error text.
                Toast.makeText(holder.activity, msg.getErrorInfo(), Toast.LENGTH_SHORT).show();
            }
        } else {
            i = msg.getStatus();
            byte[] bytes = msg.getPayload();
            // A successful reply without a payload is ignored.
            if (bytes != null) {
                // The retry-count match against requestId is tested before any status, so a reply
                // carrying the current request id is always handled as a position result. When run
                // off the UI thread, runOnUiThread only posts ApplyResultTask, so onResultApplied
                // can run before the result is applied.
                if (msg.getRetryCount() == holder.activity.requestId) {
                    DanBWDActivity activity = holder.activity;
                    activity.runOnUiThread(new ApplyResultTask(activity, new QueryResult(msg.getPayload())));
                    DanBWDActivity.onResultApplied(holder.activity);
                } else if (i == 28035) {
                    // For status 28035, a null data set skips the branch silently and zero rows
                    // shows a toast, so only a non-empty row set reaches the loop.
                    StockAccountQueryResponse response = new StockAccountQueryResponse(bytes);
                    if (response.getDataSetRef() != null) {
                        if (response.getRowCount() == 0) {
                            holder.activity.showToast("该资金账号不存在股东帐号！");
                        } else {
                            int rowCount = response.getRowCount();
                            // The session's parent account is reloaded from the response and kept
                            // on the activity. AccountOptionsClickListener later reads its sorted
                            // options from this same object.
                            AppContext.getInstance().getQuoteStore().getSession().getParent().loadFromRecordsB(response);
                            holder.activity.account = AppContext.getInstance().getQuoteStore().getSession().getParent();
                            ArrayList spinnerList = new ArrayList(rowCount);
                            boolean found = false;
                            i = 0;
                            // With marketType null, every row is kept and row 0 supplies the seat,
                            // fund account, password and seat_type. Otherwise only rows whose
                            // market type equals marketType are kept, and the first match supplies
                            // them. For example, rows for markets 1, 2 and 2 with marketType "2"
                            // keep rows 1 and 2, and row 1 fills the fields.
                            while (i < rowCount) {
                                response.setRowIndex(i);
                                String marketType = response.getMarketType();
                                if (holder.activity.marketType == null) {
                                    if (i == 0) {
                                        holder.activity.shareholderCode = response.getShareholderCode();
                                        // For guarantee type 3, a null or empty shareholder code
                                        // hides the seat row instead of writing it into the seat
                                        // field.
                                        if (holder.activity.guaranteeType == 3 && TextUtils.isEmpty(holder.activity.shareholderCode)) {
                                            holder.activity.seatNoRow.setVisibility(View.GONE);
                                        } else {
                                            holder.activity.seatNoEdit.setText(holder.activity.shareholderCode);
                                        }
                                        holder.activity.counterpartyFundAccountView.setText(response.getFundAccount());
                                        holder.activity.account.setFundAccount(response.getFundAccount());
                                        holder.activity.account.setPassword(response.getPassword());
                                        holder.activity.account.putExtraInfo("seat_type", response.getSeatType());
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    spinnerList.add(sb.append(StringUtils.trimToEmpty(response.getMarketType())).append("-").append(response.getStockAccount()).toString());
                                    // found records that at least one entry was added; in this
                                    // branch it turns true on the first row.
                                    found = true;
                                } else if (marketType.equals(holder.activity.marketType)) {
                                    if (!found) {
                                        holder.activity.shareholderCode = response.getShareholderCode();
                                        if (holder.activity.guaranteeType == 3 && TextUtils.isEmpty(holder.activity.shareholderCode)) {
                                            holder.activity.seatNoRow.setVisibility(View.GONE);
                                        } else {
                                            holder.activity.seatNoEdit.setText(holder.activity.shareholderCode);
                                        }
                                        holder.activity.counterpartyFundAccountView.setText(response.getFundAccount());
                                        holder.activity.account.setFundAccount(response.getFundAccount());
                                        holder.activity.account.setPassword(response.getPassword());
                                        holder.activity.account.putExtraInfo("seat_type", response.getSeatType());
                                        found = true;
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    spinnerList.add(sb.append(StringUtils.trimToEmpty(response.getMarketType())).append("-").append(response.getStockAccount()).toString());
                                }
                                i++;
                            }
                            // If no row matched, a toast is shown and stockAccountList and the
                            // account field keep their previous values.
                            if (found) {
                                holder.activity.stockAccountList = spinnerList;
                                // The first kept entry goes into the account field. In submit
                                // mode, that text minus its market prefix becomes the account in
                                // the follow-up query.
                                holder.activity.stockAccountEdit.setText(holder.activity.stockAccountList.get(0));
                                // Submit mode queries only for guarantee type 3 and needs
                                // stockInfo already loaded, since its code is sent. Outside submit
                                // mode, the query goes out only when stockInfo is present.
                                if (holder.activity.isSubmitMode) {
                                    if (holder.activity.guaranteeType == 3) {
                                        TradeRequests2.queryCollateralTransferable(holder.activity.responseHandler, holder.activity.marketType, TradeAccountHelper.stripMarketPrefix(holder.activity.stockAccountEdit.getText().toString()), holder.activity.stockInfo.getCode());
                                    }
                                } else if (holder.activity.stockInfo != null) {
                                    TradeRequests2.queryCollateralTransferable(holder.activity.responseHandler, holder.activity.marketType, holder.activity.stockInfo.getCode());
                                }
                            } else {
                                holder.activity.showToast("该股票找不到对应股东账号！");
                            }
                        }
                    }
                } else if (i == 407) {
                    // Status 407 keeps rows by exchange type using the same rules as 28035. It
                    // fills only the seat number and fund account and does not store the parent
                    // account on the activity.
                    ShareholderAccountRequest result = new ShareholderAccountRequest(bytes);
                    if (result.getDataSetRef() != null) {
                        if (result.getRowCount() == 0) {
                            holder.activity.showToast("该资金账号不存在股东帐号！");
                        } else {
                            int rowCount2 = result.getRowCount();
                            AppContext.getInstance().getQuoteStore().getSession().getParent().loadFromRecordsAs(result);
                            ArrayList spinnerList2 = new ArrayList(rowCount2);
                            boolean found2 = false;
                            int i2 = 0;
                            while (i2 < rowCount2) {
                                result.setRowIndex(i2);
                                String exchangeType = result.getExchangeType();
                                if (holder.activity.marketType == null) {
                                    if (i2 == 0) {
                                        holder.activity.shareholderCode = result.getSeatNo();
                                        holder.activity.seatNoEdit.setText(holder.activity.shareholderCode);
                                        holder.activity.counterpartyFundAccountView.setText(result.getFundAccount());
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    spinnerList2.add(sb.append(StringUtils.trimToEmpty(result.getExchangeType())).append("-").append(result.getStockAccount()).toString());
                                    found2 = true;
                                } else if (exchangeType.equals(holder.activity.marketType)) {
                                    if (!found2) {
                                        holder.activity.shareholderCode = result.getSeatNo();
                                        holder.activity.seatNoEdit.setText(holder.activity.shareholderCode);
                                        holder.activity.counterpartyFundAccountView.setText(result.getFundAccount());
                                        found2 = true;
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    spinnerList2.add(sb.append(StringUtils.trimToEmpty(result.getExchangeType())).append("-").append(result.getStockAccount()).toString());
                                }
                                i2++;
                            }
                            // Once a row is found, guarantee types 0 and 4 start a stock lookup
                            // from the code field's text. Other types query holdings for
                            // stockInfo's code, so stockInfo must be set, and they pass the
                            // account only in submit mode.
                            if (found2) {
                                holder.activity.stockAccountList = spinnerList2;
                                holder.activity.stockAccountEdit.setText(holder.activity.stockAccountList.get(0));
                                if (holder.activity.guaranteeType == 0 || holder.activity.guaranteeType == 4) {
                                    holder.activity.queryStockInfo(holder.activity.codeEdit.getText().toString());
                                } else if (holder.activity.isSubmitMode) {
                                    String code = holder.activity.stockInfo.getCode();
                                    // The stripped account value is discarded, and
                                    // the holdings query receives only the code and the
                                    // account.
                                    TradeAccountHelper.stripMarketPrefix(holder.activity.stockAccountEdit.getText().toString());
                                    TradeRequests2.queryHoldingsByCode(holder.activity.responseHandler, code, holder.activity.account, false);
                                } else {
                                    TradeRequests2.queryHoldingsByCode(holder.activity.responseHandler, holder.activity.stockInfo.getCode(), true);
                                }
                            } else {
                                holder.activity.showToast("该股票找不到对应股东账号！");
                            }
                        }
                    }
                } else if (i == 217) {
                    // Status 217 hands a result with a data set to onStockQueryResult; a null data
                    // set is dropped.
                    StockQueryRequest result = new StockQueryRequest(bytes);
                    if (result.getDataSetRef() != null) {
                        DanBWDActivity.onStockQueryResult(holder.activity, result);
                    }
                } else if (i == 711) {
                    // Status 711 stores a non-blank serial number as entrustNo and continues
                    // through proceedAfterFreeze. A blank serial (for example "  ", which trims to
                    // length 0) or an empty result shows a plain message dialog instead.
                    OccurAmountRequest result = new OccurAmountRequest(bytes);
                    if (result.getDataSetRef() != null) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(holder.activity);
                        if (result.getRowCount() > 0) {
                            String serialNo = result.getSerialNo();
                            if (serialNo == null || serialNo.trim().length() <= 0) {
                                builder2.setMessage("\u62c5\u4fdd\u7269\u51bb\u7ed3\u8fd4\u56de\u6d41\u6c34\u53f7\u5931\u8d25!");
                                builder2.show();
                            } else {
                                holder.activity.entrustNo = serialNo;
                                DanBWDActivity.proceedAfterFreeze(holder.activity);
                            }
                        } else {
                            builder2.setMessage("\u62c5\u4fdd\u7269\u51bb\u7ed3\u5931\u8d25!");
                            builder2.show();
                        }
                    }
                } else if (i == 714) {
                    // Status 714 on the success path branches on the first row's assure status. A
                    // value of "0" leads to the holdings query. A value of "1" clears inputs and
                    // lists the code, name and both ratios in a non-cancelable dialog. Any other
                    // value, or no rows, clears inputs and shows a fixed failure dialog.
                    StockAssureRequest result = new StockAssureRequest(bytes);
                    if (result.getDataSetRef() != null) {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(holder.activity);
                        if (result.getRowCount() > 0) {
                            String stockCode = result.getStockCode();
                            String stockName = result.getStockName();
                            String assureRatio = result.getAssureRatio();
                            String assureRatioStd = result.getAssureRatioStd();
                            String assureStatus = result.getAssureStatus();
                            if (assureStatus.equals("0")) {
                                if (holder.activity.isSubmitMode) {
                                    // The holdings query is sent only when both the handler and
                                    // stockInfo exist, and this branch reads the code through
                                    // getStockCode rather than getCode.
                                    if (holder.activity.responseHandler != null && holder.activity.stockInfo != null) {
                                        String code = holder.activity.stockInfo.getStockCode();
                                        TradeAccountHelper.stripMarketPrefix(holder.activity.stockAccountEdit.getText().toString());
                                        TradeRequests2.queryHoldingsByCode(holder.activity.responseHandler, code, holder.activity.account, false);
                                    }
                                } else if (holder.activity.responseHandler != null && holder.activity.stockInfo != null) {
                                    TradeRequests2.queryHoldingsByCode(holder.activity.responseHandler, holder.activity.stockInfo.getStockCode(), true);
                                }
                            } else if (assureStatus.equals("1")) {
                                DanBWDActivity.clearInputs(holder.activity);
                                String info = "\u80a1\u7968\u4ee3\u7801:" + stockCode;
                                info = info + "\n\u80a1\u7968\u540d\u79f0:" + stockName;
                                info = info + "\n\u62c5\u4fdd\u6bd4\u7387:" + assureRatio;
                                info = info + "\n\u6807\u51c6\u62c5\u4fdd\u6bd4\u7387:" + assureRatioStd;
                                info = info + "\n\u5f53\u524d\u72b6\u6001\u4e3a\u6682\u505c\u62c5\u4fdd";
                                builder3.setTitle("温馨提示");
                                builder3.setIcon(android.R.drawable.ic_dialog_info);
                                builder3.setMessage(info);
                                builder3.setNegativeButton("确定", null);
                                builder3.setCancelable(false);
                                builder3.show();
                            } else {
                                DanBWDActivity.clearInputs(holder.activity);
                                builder3.setTitle("验证失败");
                                builder3.setIcon(android.R.drawable.ic_dialog_info);
                                builder3.setMessage("该股票不具备担保资格!");
                                builder3.setNegativeButton("确定", null);
                                builder3.setCancelable(false);
                                builder3.show();
                            }
                        } else {
                            DanBWDActivity.clearInputs(holder.activity);
                            builder3.setTitle("验证失败");
                            builder3.setIcon(android.R.drawable.ic_dialog_info);
                            builder3.setMessage("该股票不具备担保资格!");
                            builder3.setNegativeButton("确定", null);
                            builder3.setCancelable(false);
                            builder3.show();
                        }
                    }
                } else if (i == 403) {
                    // Statuses 403 and 28036 parse the payload with no data-set check and pass it
                    // straight to the activity's handlers.
                    MarginHoldingPacket stockHoldingRequest = new MarginHoldingPacket(bytes);
                    DanBWDActivity.handleStockHolding(holder.activity, stockHoldingRequest);
                } else if (i == 28036) {
                    StockHoldingPacket seatInfoRequest = new StockHoldingPacket(bytes);
                    DanBWDActivity.handleSeatInfo(holder.activity, seatInfoRequest);
                } else if (i == 712) {
                    // Status 712 with a non-blank entrust number refreshes holdings, shows a
                    // mode-specific message containing that number, and clears inputs. A row whose
                    // entrust number is blank leads to nothing further.
                    BranchSeatRequest branchSeatRequest = new BranchSeatRequest(bytes);
                    if (branchSeatRequest.getDataSetRef() != null) {
                        AlertDialog.Builder builder4 = new AlertDialog.Builder(holder.activity);
                        if (branchSeatRequest.getRowCount() > 0) {
                            String entrustNo = branchSeatRequest.getEntrustNo();
                            if (entrustNo != null && entrustNo.trim().length() > 0) {
                                holder.activity.queryHoldings();
                                if (holder.activity.isSubmitMode) {
                                    String text = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u6210\u529f!\n\u59d4\u6258\u7f16\u53f7:" + entrustNo;
                                    DanBWDActivity.showWarningDialog(holder.activity, text);
                                    DanBWDActivity.clearInputs(holder.activity);
                                } else {
                                    String text = "\u62c5\u4fdd\u54c1\u8fd4\u8fd8\u6210\u529f!\n\u59d4\u6258\u7f16\u53f7:" + entrustNo;
                                    DanBWDActivity.showWarningDialog(holder.activity, text);
                                    DanBWDActivity.clearInputs(holder.activity);
                                }
                            }
                        } else if (holder.activity.isSubmitMode) {
                            if (holder.activity.stockAccountEditable) {
                                String errorInfo3 = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:"
                                        + branchSeatRequest.getErrorInfo();
                                builder4.setTitle("温馨提示");
                                builder4.setIcon(android.R.drawable.ic_dialog_info);
                                builder4.setMessage(errorInfo3);
                                DialogInterface.OnClickListener refreshClickListener = new RefreshClickListener(this);
                                builder4.setNegativeButton("\u89e3\u51bb\u62c5\u4fdd\u7269", refreshClickListener);
                                builder4.show();
                            } else {
                                String errorInfo3 = "\u62c5\u4fdd\u54c1\u63d0\u4ea4\u5931\u8d25!\n\u53ef\u80fd\u539f\u56e0:"
                                        + branchSeatRequest.getErrorInfo();
                                DanBWDActivity.showWarningDialog(holder.activity, errorInfo3);
                                DanBWDActivity.unlockCollateral(holder.activity);
                            }
                        } else {
                            DanBWDActivity.showWarningDialog(holder.activity, "\u62c5\u4fdd\u54c1\u8fd4\u8fd8\u5931\u8d25!");
                        }
                    }
                } else if (i == 718) {
                    // Status 718 builds one message. With rows, it adds a serial line only when
                    // the serial is non-empty, followed by the current and enabled amounts, each
                    // defaulting to 0 when null or empty. For example, serial "", current "100"
                    // and enabled null give the bare head, current 100 and enabled 0. With no
                    // rows, the message carries the error text.
                    CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(bytes);
                    if (cancelOrderRequest.getDataSetRef() != null) {
                        String text;
                        if (cancelOrderRequest.getRowCount() > 0) {
                            String serialNo2 = cancelOrderRequest.getSerialNo();
                            String currentAmount = cancelOrderRequest.getCurrentAmount();
                            String enableAmount = cancelOrderRequest.getEnableAmount();
                            String head = "\u89e3\u51bb\u6210\u529f!";
                            if (serialNo2 != null && !"".equals(serialNo2)) {
                                head = "\u89e3\u51bb\u6210\u529f!\n\u89e3\u51bb\u5e8f\u5217\u53f7:" + serialNo2;
                            }
                            String withCurrent;
                            if (currentAmount != null && !"".equals(currentAmount)) {
                                withCurrent = head + "\n\u5f53\u524d\u6570\u91cf:" + currentAmount;
                            } else {
                                withCurrent = head + "\n\u5f53\u524d\u6570\u91cf:0";
                            }
                            text = enableAmount != null && !"".equals(enableAmount) ? withCurrent + "\n\u53ef\u7528\u6570\u91cf:" + enableAmount
                                    : withCurrent + "\n\u53ef\u7528\u6570\u91cf:0";
                        } else {
                            text = "\u89e3\u51bb\u5931\u8d25!\n\u9519\u8bef\u539f\u56e0:" + cancelOrderRequest.getErrorInfo();
                        }
                        DanBWDActivity.showWarningDialog(holder.activity, text);
                    }
                } else if (i != 301 && i == 701) {
                    EnableAmountRequest enableAmountRequest = new EnableAmountRequest(bytes);
                    holder.activity.buySellAmountView.setText(enableAmountRequest.getEnableAmount());
                }
            }
        }
    }
}
