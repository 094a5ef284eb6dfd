/*
 * Single forwarder to TradeRequests2.subscribeContractQuote, which sends a 1039 packet carrying
 * only the key and no field types.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.packet.ItemKey;

/**
 * 合约行情请求接口。
 */
public class RequestApi {

    /** 合约行情(1039) */
    public static int subscribeContractQuote(ItemKey key, Handler handler) {
        return TradeRequests2.subscribeContractQuote(key, handler);
    }
}
