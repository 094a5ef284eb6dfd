/*
 * Forwards two list requests to TradeRequests2 unchanged; start becomes the position string there,
 * and only the outer-index call also sends a count.
 */
package com.wellebex.winner.network;

import android.os.Handler;

/**
 * 外汇、外盘资讯请求接口。
 */
public class RequestAPI {

    /** 外汇行情(20298) */
    public static int requestExchangeRates(Handler handler, int start) {
        return TradeRequests2.requestExchangeRates(handler, start);
    }

    /** 外盘指数(20296) */
    public static int requestOuterPlate(Handler handler, int start, int count) {
        return TradeRequests2.requestOuterPlate(handler, start, count);
    }
}
