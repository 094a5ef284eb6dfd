/*
 * Thin forwarding layer: the combined packet goes straight to NetworkManager.sendMessage, and the
 * single-security field request goes to TradeRequests2, which sends it on the shared connection;
 * both return the sender's request number.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.CombinedPacket;

import java.util.List;

/**
 * 行情请求接口。
 */
public class QuoteRequests {

    /** 组合行情包经共享连接发送 */
    public static int sendQuoteRequest(CombinedPacket request, Handler handler) {
        return NetworkManager.sendMessage(request, handler);
    }

    /** 单个证券取指定字段(1039) */
    public static int submitBatchContract(ItemKey key, List<Byte> types, Handler handler) {
        return TradeRequests2.submitBatchContract(key, types, handler);
    }
}
