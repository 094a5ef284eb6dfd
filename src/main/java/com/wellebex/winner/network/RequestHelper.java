/*
 * Public route to TradeRequests2.bindMessageCenter, which is package-private; the two strings
 * become push_user_id and terminal_id.
 */
package com.wellebex.winner.network;

import android.os.Handler;

/**
 * 消息中心设备绑定请求接口。
 */
public class RequestHelper {

    /** 设备绑定(731001)：客户号、设备号 */
    public static int queryPushBind(String clientNo, String deviceId, Handler handler) {
        return TradeRequests2.bindMessageCenter(clientNo, deviceId, handler);
    }
}
