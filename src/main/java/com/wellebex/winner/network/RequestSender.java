/*
 * Static entry points that pick a route by the argument's declared type: ResponsePacket overloads
 * go to the trade senders of TradeRequests2, which add session fields, and ResponseMessage
 * overloads go straight to NetworkManager.sendMessage. Because Java picks an overload at compile
 * time, the declared type of the variable passed decides the route. The other methods build or
 * name one specific request and forward it, and every method returns the sender's number for
 * matching the reply.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.response.ResponseMessage;
import com.wellebex.trade.notice.NoticeReply;

import java.util.List;

/**
 * 请求发送接口：交易类请求经会话验证发送，其余请求经共享连接发送。
 */
public class RequestSender {

    public static int send(ResponsePacket request, Handler handler) {
        // Default trade send: no login flag and no session id.
        return TradeRequests2.sendCommandNoForce(request, handler);
    }

    public static int send(ResponsePacket request, Handler handler, boolean isLogined) {
        // Same trade route, with the caller's login flag forwarded.
        return TradeRequests2.sendCommandLogged(request, handler, isLogined);
    }

    /** 行情等非交易请求 */
    public static int send(ResponseMessage request, Handler handler) {
        return NetworkManager.sendMessage(request, handler);
    }

    public static int sendEnvelope(ResponseMessage request, Handler handler) {
        // Identical to send(ResponseMessage, Handler); both call the same NetworkManager method.
        return NetworkManager.sendMessage(request, handler);
    }

    /** 按文件名(地址)取文件(303) */
    public static int send(String fileName, Handler handler) {
        // A String first argument selects this overload, which fetches a file through
        // TradeRequests.sendCodeRequest rather than sending a packet.
        return TradeRequests.sendCodeRequest(fileName, handler);
    }

    /** 产品可用份额(10451) */
    public static int queryOtcEnableAmount(String prodCode, Handler handler) {
        return TradeRequests2.queryProdRedeemableAmount(prodCode, handler);
    }

    /** 按证券代码查询代码类型(200) */
    public static int requestStockQuote(Handler handler, long type, String stockCodes) {
        return TradeRequests2.queryCodeType(handler, type, stockCodes);
    }

    /** 按证券取指定字段(1039) */
    public static int requestQuoteFields(List<ItemKey> keys, byte[] types, Handler handler) {
        return TradeRequests2.submitContractBytes(keys, types, handler);
    }

    /** 资讯正文(20524) */
    public static int queryWithId(String serialNo, Handler handler) {
        return TradeRequests2.queryNoticeContent(serialNo, handler);
    }

    /** 资讯正文(20524)，带栏目号和定位串 */
    public static int submitWithOptions(String serialNo, String serviceNo, String positionStr, Handler handler) {
        // Builds the same notice-content packet as TradeRequests2.queryNoticeContent, then adds
        // service_no by raw field name and a position string before sending on the shared
        // connection.
        NoticeReply request = new NoticeReply();
        request.setSerialNo(serialNo);
        request.putParam("service_no", serviceNo);
        request.setPositionStr(positionStr);
        return NetworkManager.sendMessage(request, handler);
    }
}
