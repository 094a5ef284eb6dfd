/*
 * Main-thread Handler shared by HomeConfigView and all its widgets; it receives a local
 * refresh-complete message and network replies carried as ProtocolMessage objects. It first hides
 * the loading indicator, then routes by what or by status. Message 825 ends the pull-to-refresh,
 * status 2306 carries server time and may trigger a new-stock list query, status 107 carries that
 * list, and anything else goes to every widget. The 2306 and 107 branches chain through the user
 * store key "request_new_stock_macs_time" and owner.macsTime, so the list is fetched at most once
 * per server day.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeBaseWidget;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.newstock.view.HitDialog;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

final class HomeConfigHandler extends Handler {
    final HomeConfigView owner;

    HomeConfigHandler(HomeConfigView homeConfigView) {
        owner = homeConfigView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Any exception here, including the cast failing when the context is not an
        // HsMainActivity, is ignored so the message is still handled.
        try {
            ((HsMainActivity) owner.context).hideLoading();
        } catch (Exception ex) {
        }
        // 825 is posted by HomeRefreshListener 700 ms after a pull, so the refresh indicator stays
        // up for at least that long.
        if (message.what == 825) {
            owner.refreshScrollView.onRefreshComplete();
        } else {
            ProtocolMessage message1 = (ProtocolMessage) message.obj;
            // Each row becomes one IpoStockInfo; rows are visited by moving the request's index,
            // so every getString reads the current row.
            if (message1.getStatus() == 107) {
                LastPriceRequest request = new LastPriceRequest(message1.getPayload());
                ArrayList arraylist = new ArrayList();
                for (int i = 0; i < request.getRowCount(); i++) {
                    request.setIndex(i);
                    IpoStockInfo stockinfo = new IpoStockInfo();
                    stockinfo.setName(request.getString("stock_name"));
                    stockinfo.setCode(request.getString("stock_code"));
                    String s = request.getString("last_price");
                    // The price stays "--" when last_price cannot be formatted to two decimals.
                    String price = "--";
                    try {
                        price = StringUtils.formatDecimal(s, 2);
                    }
                    catch (Exception ex1) {
                    }
                    stockinfo.setAllotMax(request.getString("high_amount"));
                    stockinfo.setIssuePrice(price);
                    stockinfo.setMarket(request.getString("exchange_type"));
                    arraylist.add(stockinfo);
                }
                // Only a non-empty list records the query's server time and replaces the cached
                // "new_stock_items", so an empty reply leaves the day unmarked and a later time
                // check can query again.
                if (arraylist.size() > 0) {
                    AppContext.getInstance().getUserStore().putString("request_new_stock_macs_time",
                            String.valueOf(owner.macsTime));
                    AppContext.getInstance().getUserManager().getCache().put(
                            "new_stock_items", arraylist);
                    if (HomeConfigView.showHitDialog) {
                        HitDialog hitdialog = new HitDialog(owner.context);
                        hitdialog.show();
                    }
                }
            } else if (message1.getStatus() == 2306) {
                TimeShareHistoryReport timesharehistoryreport = new TimeShareHistoryReport(message1.getPayload());
                // 秒转换为毫秒
                long l2 = 1000L * timesharehistoryreport.getTotalVolume();
                // Setting the process default time zone to GMT+8 also makes calendar1 below,
                // created in the default zone, count days in GMT+8.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
                // macsTime keeps the latest server time so the 107 branch can store it once the
                // list arrives.
                owner.macsTime = l2;
                Date date = new Date(l2);
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                calendar.setTime(date);
                // 当天15点
                Calendar calendar2 = (Calendar) calendar.clone();
                calendar2.set(Calendar.HOUR_OF_DAY, 15);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                String s1 = AppContext.getInstance().getUserStore().getString("request_new_stock_macs_time");
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(Long.parseLong(s1));
                // Dialog display is blocked by default here and is re-enabled only when a new
                // query is sent.
                HitDialog.canShow = false;
                // Example: the stored time is yesterday; at 10:00 today the list is queried, while
                // at 16:00 today's time is stored instead, so no query runs until the next day.
                if (calendar.get(Calendar.DAY_OF_YEAR) != calendar1.get(Calendar.DAY_OF_YEAR)) {
                    if (calendar.after(calendar2)) {
                        AppContext.getInstance().getUserStore().putString("request_new_stock_macs_time",
                                String.valueOf(l2));
                    } else if (calendar.get(Calendar.DAY_OF_YEAR) != calendar1.get(Calendar.DAY_OF_YEAR)) {
                        TradeRequests2.queryNewStockList(owner.configHandler);
                        HitDialog.canShow = true;
                    }
                }
            } else {
                // Every widget in owner.components receives the same message, in list order.
                for (Iterator iterator = owner.components.iterator(); iterator.hasNext(); ((HomeBaseWidget) iterator.next()).onDataReceived(message1)) {
                }
            }
        }
    }
}
