/*
 * Handles server responses for the my-stock list on the presenter's Handler. Message 825 ends the
 * pull-to-refresh animation. A status-227 response is read as a list of stock codes and written to
 * the user store, and a status-1039 response applies quote records and redraws the list. On the
 * 227 path the server codes are merged into the local list when the presenter's syncPending flag
 * is set, after which the flag is cleared; otherwise the server list replaces the local one. Every
 * successful 227 response ends with a brief ticker notification. In mode "1" of the presenter's
 * upDownType, a size mismatch between server and local lists also triggers a quote refresh.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.wellebex.packet.request.ExchangeQuery;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.PopupHelper;
import com.wellebex.winner.helper.ResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class MyStockHandler extends ResponseHandler {
    /**
     * The presenter whose list view, adapter, flags and parent view this handler reads and
     * changes; it is the same object that created this handler in its field initializer.
     */
    final MyStockPresenter owner;

    MyStockHandler(MyStockPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 825 is the delayed message MyStockRefreshListener sends 700 ms after a pull, and it only
        // ends the refresh indicator; every other what value goes to ResponseHandler's own
        // dispatch.
        if (msg.what == 825) {
            owner.listView.onRefreshComplete();
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public final void dispatchResponse(ProtocolMessage message) {
        // Only the error text is written to the file log; nothing else is done with the response
        // here.
        FileLogger.info(message.getErrorInfo());
    }

    @Override
    public final void onSuccess(Message message) {
        // Messages whose obj is not a ProtocolMessage are ignored, as are statuses other than 227
        // and 1039.
        if (message.obj != null && message.obj instanceof ProtocolMessage) {
            ProtocolMessage response = (ProtocolMessage) message.obj;
            switch (response.getStatus()) {
                case 227:
                    ExchangeQuery query = new ExchangeQuery(response.getPayload());
                    // Any nonzero error number skips the whole list update, leaving the stored
                    // list and syncPending unchanged and showing no notification.
                    if (query.getErrorNo() == 0L) {
                        query.clear();
                        String codes = "";
                        // The loop appends one entry per record at its bottom, and does all the
                        // storing work inside the exit branch once moveToNext reports no more
                        // records.
                        while (true) {
                            if (!query.moveToNext()) {
                                if ((codes.length() > 0) && (codes.endsWith(","))) {
                                    // Drops the single trailing comma, so "E-A,E-B," becomes
                                    // "E-A,E-B".
                                    codes = codes.substring(0, -1 + codes.length());
                                }
                                // The stored list text is compared against the server list only
                                // when no sync is pending.
                                String localCodes = AppContext.getInstance().getUserStore().getMyStocksText();
                                // syncPending is set by updateLoginButton when it consumes the
                                // register-unsync flag, so the first list after that merges with
                                // the local codes instead of overwriting them.
                                if (owner.syncPending) {
                                    List myLocalStockCode = Arrays.asList(AppContext.getInstance().getUserStore().getMyStockCodes());
                                    List newCodes = new ArrayList();
                                    String[] arrayStr = codes.split(",");
                                    // An empty local list, or one whose first entry is empty,
                                    // counts as no local stocks, and the server list is stored as
                                    // it is.
                                    if ((myLocalStockCode.size() <= 0) || (((String) myLocalStockCode.get(0)).length() <= 0)) {
                                        if (arrayStr.length > 0) {
                                            AppContext.getInstance().getUserStore().replaceMyStocks(codes);
                                            owner.parentView.refreshData();
                                        }
                                    } else {
                                        int i = arrayStr.length;
                                        // Collects the server codes that are non-empty and not
                                        // already local, keeping server order.
                                        for (int j = 0; ; j++) {
                                            if (j >= i) {
                                                if (newCodes.size() > 0) {
                                                    // Local codes go first and new server codes follow;
                                                    // local codes absent from the server are kept.
                                                    // Example: local [E-A, E-B] and server "E-A,E-C,E-D"
                                                    // give newCodes [E-C, E-D], then [E-A, E-B, E-C,
                                                    // E-D], stored as "E-A,E-B,E-C,E-D".
                                                    newCodes.addAll(0, myLocalStockCode);
                                                    Iterator iterator = newCodes.iterator();
                                                    String merged = "";
                                                    while (iterator.hasNext()) {
                                                        merged = merged + (String) iterator.next() + ",";
                                                    }
                                                    if ((merged.length() > 0) && (merged.endsWith(","))) {
                                                        merged = merged.substring(0, -1 + merged.length());
                                                    }
                                                    AppContext.getInstance().getUserStore().replaceMyStocks(merged);
                                                    // newCodes now holds the merged list, so this
                                                    // compares the merged size with the server size; in
                                                    // the example 4 differs from 3, so mode "1"
                                                    // refreshes quotes.
                                                    if ((newCodes.size() != arrayStr.length) && ("1".equals(owner.upDownType))) {
                                                        PopupHelper.refreshStockQuotes(owner.handler);
                                                    }
                                                    owner.parentView.refreshData();
                                                } else if ((arrayStr.length != myLocalStockCode.size()) && ("1".equals(owner.upDownType))) {
                                                    PopupHelper.refreshStockQuotes(owner.handler);
                                                }
                                                break;
                                            }
                                            String code = arrayStr[j];
                                            if ((code.length() > 0) && (!myLocalStockCode.contains(code)))
                                                newCodes.add(code);
                                        }
                                    }
                                    // Cleared after every merge outcome, so later lists take the
                                    // replace path below.
                                    owner.syncPending = false;
                                    NotificationManager notificationManager = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance().getContext());
                                    Date date = new Date();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                    // The ticker text carries the current time formatted as
                                    // HH:mm:ss.
                                    builder.setTicker(new StringBuilder("自选股同步成功 ").append(dateFormat.format(date)).toString()).setOngoing(false).setSmallIcon(R.drawable.my_stock_window_notice);
                                    notificationManager.notify(0, builder.build());
                                    // Posting and cancelling at once under id 0 lets the ticker
                                    // flash while nothing stays listed.
                                    notificationManager.cancel(0);
                                } else {
                                    // Without a pending sync, the server list replaces the stored
                                    // one only when it is longer than one character and differs
                                    // from the stored text; otherwise only the notification is
                                    // shown.
                                    if ((codes.length() > 1) && (!localCodes.equals(codes))) {
                                        AppContext.getInstance().getUserStore().replaceMyStocks(codes);
                                        owner.parentView.refreshData();
                                        NotificationManager notificationManager = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance().getContext());
                                        Date date = new Date();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                        builder.setTicker(new StringBuilder("自选股同步成功 ").append(dateFormat.format(date)).toString()).setOngoing(false).setSmallIcon(R.drawable.my_stock_window_notice);
                                        notificationManager.notify(0, builder.build());
                                        notificationManager.cancel(0);
                                    } else {
                                        NotificationManager notificationManager = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance().getContext());
                                        Date date = new Date();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                                        builder.setTicker(new StringBuilder("自选股同步成功 ").append(dateFormat.format(date)).toString()).setOngoing(false).setSmallIcon(R.drawable.my_stock_window_notice);
                                        notificationManager.notify(0, builder.build());
                                        notificationManager.cancel(0);
                                    }
                                }
                                break;
                            }
                            // Each entry is the exchange type, a dash and the account code,
                            // followed by a comma.
                            codes = codes + query.getExchangeType() + "-" + query.getAccountCode() + ",";
                        }
                    }
                    break;
                case 1039:
                    // The status-1039 payload is parsed as quote records; a message without packet
                    // data is ignored.
                    QuoteMessage quoteMessage = new QuoteMessage(response.getPayload());
                    if (quoteMessage.getPacketData() != null) {
                        owner.applyQuoteUpdate(quoteMessage, quoteMessage.getRecordCount());
                        // With both a sort column and a direction set, the presenter re-sorts and
                        // refreshes itself; otherwise only the adapter is told to redraw, through
                        // a runnable posted to this handler's queue.
                        if ((owner.sortColumn != 0) && (owner.sortDirection != 0)) {
                            owner.sortAndRefresh();
                        } else {
                            post(new RefreshAdapterRunnable(this));
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public final void onFinished() {
    }
}
