/*
 * Routes network replies for the quote screen by the status of each ResponseEvent. It writes the
 * results into the HuShenMainView's shared map and key lists and queues UI work through post.
 * Chart replies are matched to the descending or ascending request by id, and once both have
 * arrived their item keys are submitted through TradeRequests2. Quote pushes and list replies
 * become UpdateListRunnable and RefreshRunnable tasks. A time reply refreshes the view's timer and
 * sends a follow-up request whose reply stores the trading-day flag.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 行情主界面专用的{@link ResponseHandler}
 * 
 */
final class QuoteMessageHandler extends ResponseHandler {

    /**
     * 行情主界面
     */
    final HuShenMainView view;

    QuoteMessageHandler(HuShenMainView activity) {
        this.view = activity;
    }

    @Override
    public final void onSuccess(Message msg) {

        // A null message is ignored. Otherwise the payload is taken from the ResponseEvent in
        // msg.obj.
        if (msg != null) {
            ResponseEvent nResponse = (ResponseEvent) msg
                    .obj;
            // Statuses not listed here fall through with no action.
            switch (nResponse.getStatus()) {
            case 5018:

                // Every chart reply replaces the entry under marketName, whichever request it
                // answers.
                MarketIndexExtChart sortReceived = new MarketIndexExtChart(
                        nResponse.getPayload());

                view.quoteMap.put(HuShenMainView.marketName, sortReceived);

                // The reply to the descending request fills descKeys and the one to the ascending
                // request fills ascKeys.
                if (view.descRequestId == nResponse.getRetryCount()) {
                    // 排序刷新列表
                    view.descKeys.clear();

                    view.descChart = sortReceived;

                    // Each record's ItemKey is read with key 108 after the cursor moves, so
                    // descKeys follows the chart's record order.
                    for (int i = 0; i < view.descChart.size2(); i++) {
                        view.descChart.setIndex(i);
                        ItemKey addItem = (ItemKey) view.descChart
                                .getValue((byte) 108);
                        view.descKeys.add(addItem);
                    }

                    view.markDescReceived();
                } else if (view.ascRequestId == nResponse.getRetryCount()) {
                    // 排序刷新列表
                    view.ascKeys.clear();

                    view.ascChart = sortReceived;
                    for (int i = 0; i < view.ascChart.size2(); i++) {
                        view.ascChart.setIndex(i);
                        ItemKey addItem = (ItemKey) view.ascChart
                                .getValue((byte) 108);
                        view.ascKeys.add(addItem);
                    }

                    view.markAscReceived();
                }
                // Only once both flags are set is allKeys rebuilt as descKeys
                // followed by ascKeys; UpdateListRunnable relies on that order.
                if (view.descReceived && view.ascReceived) {
                    view.allKeys.clear();
                    view.allKeys.addAll(view.descKeys);
                    view.allKeys.addAll(view.ascKeys);

                    // An empty combined list sends nothing.
                    if (view.allKeys.size() > 0) {
                        TradeRequests2.submitContractBytesChecked(
                                view.allKeys, view.marketTypeKeys,
                                view.uiHandler);
                    }
                }
                break;
            case 1039:
                QuoteMessage qMsgRecvd = new QuoteMessage(nResponse.getPayload());
                // The pushed quote is applied later from the handler's queue, where
                // UpdateListRunnable reads the charts and allKeys current at that time.
                post(new UpdateListRunnable(this, qMsgRecvd));
                break;
            case 306:

                ResponsePacket imsg = new ResponsePacket(nResponse.getPayload());
                String marketType = imsg.getString("market_type");
                String tradeDay = imsg.getString("istrade_day");
                // The flag is stored only when the reply's market_type text equals the decimal
                // type of the first index code; other replies are dropped.
                if (marketType.equals(String.valueOf(((ItemKey) view.indexView
                        .getStockCodes().get(0)).getType())))
                    view.timeCheckFlag = tradeDay;
                break;
            case 2306:

                TimeShareHistoryReport tshr = new TimeShareHistoryReport(
                        nResponse.getPayload());
                // The report's total volume is taken as seconds and scaled to milliseconds, so 60
                // becomes 60000 ms.
                long time = tshr.getTotalVolume() * 1000L;
                Date date = new Date(time);
                view.checkRefreshTimer(date);

                // The follow-up request carries the day of that time and the same market type that
                // case 306 compares against.
                ResponsePacket md = new ResponsePacket(104,
                        306);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                // Formatting in GMT+8 fixes the day regardless of the device zone: an instant at
                // 20:00 UTC is already the next day in q_day.
                format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                md.setString("q_day", format.format(date));
                md.setString(
                        "market_type",
                        String.valueOf(((ItemKey) view.indexView
                                .getStockCodes().get(0)).getType()));
                TradeRequests2.sendCommandNoForce(md, view.uiHandler);
                break;
            case 5009:
                DdxQueryResponse dpr = new DdxQueryResponse(
                        nResponse.getPayload());

                // Each list reply is stored under the title of the request whose id it carries.
                if (view.gainersRequestId == nResponse.getRetryCount()) {
                    view.quoteMap.put("涨幅榜", dpr);
                } else if (view.losersRequestId == nResponse.getRetryCount()) {
                    view.quoteMap.put("跌幅榜", dpr);
                } else if (view.turnoverRequestId == nResponse.getRetryCount()) {
                    view.quoteMap.put("换手率榜", dpr);
                }
                // A refresh is posted for every list reply, even one whose id matches none of the
                // three requests and so is not stored.
                post(new RefreshRunnable(this));
                break;
            }
        }
    }

    @Override
    public final void dispatchResponse(ProtocolMessage nResponse) {
        // Error replies are only shown as a message; no state is changed.
        StringUtils.showMessage(nResponse.getErrorInfo());
    }

    @Override
    public final void onFinished() {
    }

}
