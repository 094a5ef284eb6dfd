/*
 * Reacts to the encrypted connection opened by NetworkManager.initSslConnection. On success it
 * marks the link up and sends the one request held by dispatchPacket; on failure it drops that
 * request.
 */
package com.wellebex.winner.network;

import android.os.Handler;

import com.wellebex.sdk.net.api.connection.ConnectionListener;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;

/**
 * 连接监听。
 * 
 */
final class ConnectListener implements ConnectionListener {

    @Override
    public final void onConnected() {

        if (AppContext.getInstance().getQuoteStore().getAccounts().size() > 0) {

            Handler h = new Handler(AppContext.getInstance().getContext().getMainLooper());
            // sslOn is still false here, so sendRequest takes the holding path, and this packet
            // becomes pendingRequest, which the block below then sends.
            NetworkManager.sendRequest(new ResponsePacket(104, 233), h, false);
        }

        NetworkManager.sslOn = true;
        // 连接建立前暂存的请求，在此补发
        if(NetworkManager.pendingRequest!=null){
            NetworkManager.pendingHandler = new ResponseHandler(NetworkManager.pendingHandler,NetworkManager.pendingHandler.getLooper());
            NetworkManager.balancedConnection.sendWithHandler(NetworkManager.pendingRequest, NetworkManager.pendingHandler);
            NetworkManager.pendingRequest = null;
        }

    }

    @Override
    public final void onDisconnected() {
        FileLogger.info("----------->建立交易连接失败");
        // sslOn is set true even after a failure, so later dispatchPacket calls send on
        // balancedConnection directly instead of holding.
        NetworkManager.sslOn = true;
        NetworkManager.pendingRequest = null;
        NetworkManager.pendingHandler = null;
    }
}
