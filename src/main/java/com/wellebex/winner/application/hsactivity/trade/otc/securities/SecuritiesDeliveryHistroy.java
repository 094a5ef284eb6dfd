/*
 * Supplies the history request for the securities share delivery list. loadHistroy builds a
 * date-range request, choosing DateRangeDetailRequest when trade_otc_aisle is "ifs" and
 * SettleDateRangeRequest for any other value. getGroup names init_date as the grouping column.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.DateRangeDetailRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.fund.request.product.SettleDateRangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

/**
 * 证券份额交割
 */

public class SecuritiesDeliveryHistroy extends TradePageDelegate implements HistoryLoader {

    public SecuritiesDeliveryHistroy(AbstractTradePage page) {
        super(page);
    }


    /**
     * 加载历史份额数据
     */
    @Override
    public ResponsePacket loadHistroy(String beginnDateStr, String endDateStr) {
        BaseRequest packet;
        // Both branches set the same begin and end dates; only the request class changes with the
        // setting.
        if (AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")) {
            DateRangeDetailRequest request = new DateRangeDetailRequest();
            request.setBeginDate(beginnDateStr);
            request.setEndDate(endDateStr);
            packet = request;
        } else {
            SettleDateRangeRequest request = new SettleDateRangeRequest();
            request.setBeginDate(beginnDateStr);
            request.setEndDate(endDateStr);
            packet = request;
        }
        // Returned as a BaseRequest, the common type of both branches.
        return packet;
    }

    @Override
    public String getGroup() {
        // History rows are grouped by their init_date column.
        return "init_date";
    }

}
