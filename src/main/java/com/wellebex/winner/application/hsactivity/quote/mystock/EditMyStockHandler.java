/*
 * Receives replies to the edit screen's requests and updates EditMyStockActivity by function id.
 * Function 226 is read as a CustomerQuery and answered with the upload success or failure message.
 * Function 227 carries a stock list that replaces the stored one. Function 1039 carries quotes
 * used to fill in names and rebuild the adapter. Messages whose obj is not a ProtocolMessage are
 * dropped.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Handler;
import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.CustomerQuery;
import com.wellebex.packet.request.ExchangeQuery;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

final class EditMyStockHandler extends Handler {
    final EditMyStockActivity activity;

    EditMyStockHandler(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
            // Applies to every function id. A reply from this screen's own request dismisses the
            // progress dialog and stops at a nonzero error number; replies from other senders go
            // on to the switch.
            if (this.activity.requestSeq == protocolMessage.getSenderId()) {
                this.activity.dismissProgressDialog();
                if (protocolMessage.getErrorNo() != 0) {
                    this.activity.showToast(protocolMessage.getErrorInfo());
                    return;
                }
            }
            switch (protocolMessage.getFunctionId()) {
                case 226:
                    // Only a reply to this screen's request, or one with sender id 0, is shown;
                    // others are ignored.
                    if (this.activity.requestSeq == protocolMessage.getSenderId() || protocolMessage.getSenderId() == 0) {
                        this.activity.dismissProgressDialog();
                        String errorInfo;
                        // Success is judged by the error number inside the CustomerQuery body, not
                        // the outer message's. On failure the outer error info is appended, and
                        // null is shown as nothing.
                        if (new CustomerQuery(protocolMessage.getData()).getErrorNo() == 0) {
                            this.activity.showToast("上传成功！");
                            this.activity.selectedItems.clear();
                            return;
                        }
                        errorInfo = protocolMessage.getErrorInfo();
                        if (errorInfo == null) {
                            errorInfo = "";
                        }
                        StringUtils.showMessage(this.activity, "上传失败." + errorInfo);
                        return;
                    }
                    return;
                case 227:
                    // The progress dialog is dismissed for every 227 reply, whoever sent it.
                    this.activity.dismissProgressDialog();
                    ExchangeQuery exchangeQuery = new ExchangeQuery(protocolMessage.getData());
                    if (exchangeQuery.getErrorNo() == 0) {
                        // Resets the data set so moveToNext starts from the first row.
                        exchangeQuery.getDataSet().reset();
                        String codes = "";
                        while (exchangeQuery.moveToNext()) {
                            // Joins rows as "type-code," in the same format loadStocks parses.
                            // Rows (1, A) and (2, B) give "1-A,2-B,", and the trailing comma is
                            // then cut to give "1-A,2-B".
                            codes = (codes + exchangeQuery.getExchangeType() + "-" + exchangeQuery.getAccountCode() + ",");
                        }
                        if (codes.length() > 0 && codes.endsWith(",")) {
                            codes = codes.substring(0, codes.length() - 1);
                        }
                        this.activity.getWinnerApplication().getUserStore().replaceMyStocks(codes);
                        this.activity.showToast("下载自选完成!");
                        this.activity.selectedItems.clear();
                        // refreshList reloads the lists from the replaced store and sends a new
                        // quote request whose replies come to this handler.
                        this.activity.refreshList();
                        return;
                    }
                    String failureInfo = protocolMessage.getErrorInfo();
                    if (failureInfo == null) {
                        failureInfo = "";
                    }
                    StringUtils.showMessage(this.activity, "下载自选失败." + failureInfo);
                    return;
                case 1039:
                    QuoteMessage quoteMessage = new QuoteMessage(protocolMessage.getData());
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    this.activity.getWinnerApplication().getUserStore().getMyStockCodes();
                    // Rows follow the store's list order, not the current stockCodes. arrayList,
                    // which becomes stockCodes, takes itemKey.getName() for every row.
                    for (ItemKey itemKey : this.activity.getWinnerApplication().getUserStore().getMyStockList()) {
                        StockPosition stockPosition = new StockPosition();
                        stockPosition.setQuote(itemKey);
                        // A name is taken from the quote when it has the stock, otherwise the code
                        // stands in for it, so stockNames stays in step with stockCodes.
                        if (quoteMessage.selectByCode(itemKey)) {
                            arrayList2.add(StringUtils.formatText(quoteMessage.getName()).trim());
                            arrayList.add(itemKey.getName());
                        } else {
                            arrayList2.add(itemKey.getName());
                            arrayList.add(itemKey.getName());
                        }
                    }
                    // Both lists are replaced rather than edited, so the adapter from refreshList
                    // still holds the old lists. A new adapter is built over these, and
                    // RefreshListRunnable attaches it on the UI thread.
                    this.activity.stockCodes = arrayList;
                    this.activity.stockNames = arrayList2;
                    this.activity.adapter = new MyStockAdapter(this.activity, arrayList, arrayList2);
                    this.activity.runOnUiThread(new RefreshListRunnable(this));
                    return;
                default:
                    return;
            }
        }
    }
}
