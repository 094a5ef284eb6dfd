/*
 * Manages two connections as static state and routes each outgoing packet to one of them. Plain
 * messages go through sendMessage and sendEnvelope on the shared trade connection, which is
 * created and connected on first use. Requests built by TradeRequests.sendWithSession go through
 * dispatchPacket on the encrypted balanced connection, where one request is held until
 * ConnectListener reports the link up. Replies on that path pass through ResponseHandler, which
 * may end the session and call the registered SessionExpiredListener, while connect blocks its
 * caller until WaitReleaseListener reports the result.
 */
package com.wellebex.winner.network;

import android.os.Handler;
import android.widget.Toast;

import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.response.ResponseMessage;
import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.connection.CipherConfig;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.MacsConfig;
import com.wellebex.connection.SessionFactory;
import com.wellebex.a.c.a.timer.DelayedTask;
import com.wellebex.a.c.a.timer.TaskScheduler;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ServerSiteManager;
import com.wellebex.winner.helper.StringUtils2;

import java.util.List;

/**
 * 业务层 负责连接网络，发送请求数据，处理返回的的数据
 * 
 */
public class NetworkManager {

    /**
     * Shared trade connection, set lazily by sendEnvelope or connect and cleared by
     * disconnectTrade; resendPacket and registerCallback dereference it without a null check, so
     * it must exist before they run.
     */
    static ConnectionApi tradeConnection = null;
    /**
     * Stamped as user id on each sendRequest packet when not empty; ResponseHandler replaces it
     * from a reply's description and clears it on session timeout.
     */
    private static String serverAddress;

    private static MessageHandler resultHandler;

    /** SSL 加密连接句柄 */
    static ConnectionApi balancedConnection = null;

    /**
     * Reset to 0 by each connect call and passed to connectTo.
     */
    static int connectAttempts;

    /** 加密连接建立标志 */
    static boolean sslOn = false;

    static SessionExpiredListener sessionListener;

    /**
     * waiting, connected and lock form the handshake between connect and WaitReleaseListener.
     */
    static boolean waiting;// 等待
    static boolean connected = false;
    static byte[] lock = new byte[0];

    public static String getSessionNumber() {
        return tradeConnection != null ? tradeConnection.getServerName() : null;
    }

    public static void disconnectTrade() {
        if (tradeConnection != null) {
            tradeConnection.disconnect();
        }
        tradeConnection = null;

        // Dropping the trade connection also drops the encrypted one and any held request.
        disconnectSsl(); // 断开连接
    }

    static ProtocolMessage pendingRequest = null;
    static Handler pendingHandler = null;

    /**
     * 关闭加密连接
     */
    public static void disconnectSsl() {
        if (balancedConnection != null) {
            balancedConnection.disconnect();
        }
        balancedConnection = null;

        // With sslOn false again, the next dispatchPacket call rebuilds the encrypted connection
        // and holds its request until the link is up.
        sslOn = false;
        pendingRequest = null;
        pendingHandler = null;
        FileLogger.info("---------->isSslOn == false");
    }

    public static void initSslConnection() {
        // Creation runs only while balancedConnection is null, so repeated calls do nothing while
        // a connection object exists.
        if (balancedConnection == null) {
            // 创建SSL连接
            balancedConnection = SessionFactory.createSession();

            // 设定加密算法，创建
            CipherConfig cipher = new CipherConfig();
            cipher.setKeyName(ConnectionManager.getInstance().getToken());
            balancedConnection.setCallback(cipher);

            // 设置备用加密队列
            if (AppContext.getInstance().getConfig().getBoolean("site_use_load_balance_protocol")) {
                // With the load-balance option on, the backup list comes from ServerSiteManager; a
                // null or empty list shows a toast and returns with balancedConnection already set
                // but not connected, so later calls skip creation until disconnectSsl clears it.
                List<ServerAddress> _conns = ServerSiteManager.getInstance().createConnections();
                if (_conns != null && _conns.size() > 0) {
                    balancedConnection.setBackupAddresses(_conns);
                } else {
                    Toast.makeText(ConnectionManager.getInstance().getContext(), "交易服务器地址有误！", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                balancedConnection.setUseSecondaryList(true); // 打开备用加密连接
            } else {
                // Without that option, the addresses that connect registered in ConnectionManager
                // are used.
                balancedConnection.setAddresses(ConnectionManager.getInstance().getServerAddresses());
                balancedConnection.setUseSecondaryList(false); // 关闭备用加密连接
            }

            // 添加 建立加密连接监听
            balancedConnection.addConnectionListener(new ConnectListener());
            try {
                // 尝试建立连接3次
                balancedConnection.setConnectionType(3);
                // A failed connect call is only printed and leaves balancedConnection set.
                balancedConnection.connect(); // 连接
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过已被建立的socket连接发送数据包.
     * 
     * @param packet 数据包
     * @param handler 回调handler, 可以为null
     */
    public static int sendEnvelope(ProtocolMessage packet, Handler handler) {
        
        // Created lazily with connection type 1; a ProtocolException from connect is printed, and
        // the packet is still handed to sendWithHandler.
        if (tradeConnection == null) {
            // 如果没有连接也没有创建socket只能重新创建连接和socket
            tradeConnection = SessionFactory.getSharedSession();

            // 加密封包
            CipherConfig cipher = new CipherConfig();
            cipher.setKeyName(ConnectionManager.getInstance().getToken());
            tradeConnection.setCallback(cipher);
            try {
                // 尝试连接1次
                tradeConnection.setConnectionType(1);
                tradeConnection.connect();
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
        
        tradeConnection.sendWithHandler(packet, handler);

        return packet.getRetryCount();
    }

    /**
     * 发送业务上的请求包, 有会话验证过程。内部调用。
     * 
     * @param request 业务请求包
     * @param handler 回调handler
     * @param isLogined 是否检测登录
     */
    public static int sendRequest(ResponsePacket request, Handler handler, boolean isLogined) {
        ProtocolMessage packet = new MessagePacket();
        packet.setResponse(request);
        
        packet.setSuccess(isLogined);
        
        // Each session-checked request carries the latest address saved by ResponseHandler; the
        // field is skipped while empty, for example after a session timeout.
        if (!StringUtils2.isEmpty(serverAddress)) {
            packet.setUserId(serverAddress);
        }

        // 设置回调包超时时间
        packet.setResponseTimeout(AppContext.getInstance().getConfig().getInt("network_ssl_timeout"));
        // Both session-checked senders end in dispatchPacket, so they share its holding logic.
        return dispatchPacket(packet, handler);
    }

    /**
     * 用于查询资金账户等模块，有会话验证过程.
     * 
     * @param request
     * @param handler
     * @param isLogined 是否检测登录
     * @param sessionID
     */
    public static int sendRequestWithBranch(ResponsePacket request, Handler handler, boolean isLogined, String sessionID) {
        ProtocolMessage packet = new MessagePacket();

        packet.setResponse(request);

        // A blank session id such as "  " is not set, and unlike sendRequest this path never sets
        // the user id.
        if (sessionID != null && !sessionID.trim().equals("")) {
            packet.setSessionId(sessionID);
        }

        packet.setSuccess(isLogined);

        // 设置回调包超时时间
        packet.setResponseTimeout(AppContext.getInstance().getConfig().getInt("network_ssl_timeout"));
        return dispatchPacket(packet, handler);
    }

    /**
     * When sslOn is true the handler must not be null, because its looper is read to build the
     * ResponseHandler wrapper that every reply on this path passes through.
     */
    private static int dispatchPacket(ProtocolMessage packet, Handler handler) {
        // Before the SSL link is up, only one request is held back; a second call replaces the
        // first. Its retry count is returned, which its reply carries once it is sent.
        if (!sslOn) {
            NetworkManager.initSslConnection();

            // 暂时保存request信息
            pendingRequest = packet;
            pendingHandler = handler;

        } else {
            // 封装handler，统一拦截处理
            handler = new ResponseHandler(handler, handler.getLooper());
            if (balancedConnection == null) {
                NetworkManager.initSslConnection();
            }
            // 发包
            balancedConnection.sendWithHandler(packet, handler);
            return packet.getRetryCount();
        }
        return packet.getRetryCount();
    }

    /**
     * 发送业务上的请求包。
     * 
     * @param request
     * @param handler 回调handler
     */
    public static int sendMessage(ResponseMessage request, Handler handler) {
        // Plain path: no login fields, no response timeout and no ResponseHandler wrapper; the
        // reply handler is passed straight to the trade connection.
        ProtocolMessage packet = new MessagePacket();
        packet.setResponse(request);
        return NetworkManager.sendEnvelope(packet, handler);
    }

    /**
     * 用于查询资金账户等模块。 通过已被建立的socket连接发送数据包.
     * 
     * @param request
     * @param handler
     * @param ssnName
     * @param ssnValue
     */
    public static int sendEnvelopeForAccount(ResponseMessage request, Handler handler, String ssnName, String ssnValue) {
        ProtocolMessage packet = new MessagePacket();
        // Adds one header, named by the caller, before sending on the trade connection.
        packet.setHeader(ssnName, ssnValue);
        packet.setResponse(request);
        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 发送交易委托。 */
    public static int sendTradeOrder(MessageHandler h, String request, Handler handler) {
        ProtocolMessage packet = new MessagePacket();
        // sendCancelOrder, sendModifyOrder and TradeRequests.sendPing use these same timeout and
        // priority values.
        packet.setTimeout(109);
        packet.setPriority(2561);

        // With h set, TradeRequests.sendWithCallback puts the order text under header 101 and
        // installs h on the trade connection; this needs tradeConnection to exist already, because
        // it runs before sendEnvelope would create one. With h null, the packet goes out without
        // that header.
        if (h != null) {
            TradeRequests.sendWithCallback(packet, request, h);
        }

        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 发送撤单委托。 */
    public static int sendCancelOrder(MessageHandler h, String request, Handler handler) {
        ProtocolMessage packet = new MessagePacket();
        packet.setTimeout(109);
        packet.setPriority(2561);

        // Same pattern as sendTradeOrder, using header 107.
        if (h != null) {
            packet.putHeader("107", request);
            NetworkManager.resendPacket(h);
        }

        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 发送改单委托。 */
    public static int sendModifyOrder(MessageHandler h, String request, Handler handler) {
        ProtocolMessage packet = new MessagePacket();
        packet.setTimeout(109);
        packet.setPriority(2561);
        // Same pattern again, using header 205.
        if (h != null) {
            packet.putHeader("205", request);
            NetworkManager.resendPacket(h);
        }

        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 直接发请求包。 */
    public static int sendRawEnvelope(ResponseMessage request, Handler handler) {
        // sendRawEnvelope and sendRawEnvelopeAlt build the same packet as sendMessage.
        ProtocolMessage packet = new MessagePacket();
        packet.setResponse(request);
        return NetworkManager.sendEnvelope(packet, handler);
    }

    /** 直接发请求包。 */
    public static int sendRawEnvelopeAlt(ResponseMessage request, Handler handler) {
        ProtocolMessage packet = new MessagePacket();
        packet.setResponse(request);
        return NetworkManager.sendEnvelope(packet, handler);
    }

    /**
     * Blocks the calling thread until WaitReleaseListener reports a result, then returns it; with
     * a null or empty address string it returns the previous connected value without connecting.
     */
    public static boolean connect(String serverAdds, int time) {
        // 开始连接
        waiting = true;
        if (serverAdds != null && serverAdds.length() > 0) {

            FileLogger.info("Connction", serverAdds);
            // Addresses are comma separated, so "h1:80,h2:80" gives two ServerAddress entries,
            // each with keys from StringUtils2 and a fixed account. They are added only when
            // ConnectionManager holds none, so later calls reuse the first list.
            String[] tmp = serverAdds.split(",");
            // 解析网关地址
            if (ConnectionManager.getInstance().getServerAddresses().size() == 0) {

                for (int i = 0; i < tmp.length; i++) {
                    ServerAddress server = new ServerAddress(tmp[i]);
                    server.resetTimeout();
                    server.setSendKey(StringUtils2.getSendKey());
                    server.setAccount("111111");
                    server.setRecvKey(StringUtils2.getRecvKey());
                    ConnectionManager.getInstance().addServerAddress(server);
                }
            }

            connectAttempts = 0;
            // The state listener is attached on every call, also to a session made earlier by sendEnvelope.
            if (tradeConnection == null) {
                // 如果没有连接也没有创建socket只能重新创建连接和socket
                tradeConnection = SessionFactory.getSharedSession();

                // 加密封包
                CipherConfig cipher = new CipherConfig();
                cipher.setKeyName(ConnectionManager.getInstance().getToken());
                tradeConnection.setCallback(cipher);
            }
            tradeConnection.setStateListener(new WaitReleaseListener());
            try {
                tradeConnection.connectTo(time, connectAttempts);
            } catch (ProtocolException e) {
                e.printStackTrace();
            } // 设置超时
            // 等待连接结果回调唤醒
            synchronized (lock) {
                // Because waiting is checked under the lock, a result that arrived before this
                // block skips the wait. An interrupt is printed, and the method returns whatever
                // connected holds.
                if (waiting) {
                    try {
                        lock.wait();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return connected;
    }

    public static void resendPacket(MessageHandler h) {
        // Resets the trade connection and installs h as its message handler; tradeConnection must
        // not be null.
        tradeConnection.resetConnection();
        tradeConnection.setMessageHandler(h);
    }

    /**
     * 加入到任务调度器中
     * 
     * @param task
     */
    public static void scheduleTask(DelayedTask task) {
        TaskScheduler.schedule(task);
    }

    /**
     * 删除调度器中的任务
     * 
     * @param task
     */
    public static void cancelTask(DelayedTask task) {
        if (task != null) {
            TaskScheduler.unschedule(task);
        }
    }

    /**
     * 开始发送取配置包
     * 
     * @param handler
     */
    public static void startSession(Handler handler) {
        MacsConfig request = new MacsConfig();
        // Goes out on the plain trade-connection path, which creates that connection if needed.
        NetworkManager.sendMessage(request, handler);
    }

    /**
     * 注册 查询结果 回调监听
     * 
     * @param h
     */
    public static void registerCallback(Handler h) {
        // Only the first handler passed is kept inside the NeeqResultHandler. Later calls reuse it
        // but still install it as the push handler, which needs tradeConnection to exist.
        if (NetworkManager.resultHandler == null) {
            synchronized (NetworkManager.class) {
                if (NetworkManager.resultHandler == null) {
                    NetworkManager.resultHandler = new NeeqResultHandler(h);
                }
            }
        }
        NetworkManager.tradeConnection.setPushHandler(NetworkManager.resultHandler);
    }

    public static boolean isSuccess(ProtocolMessage resultPacket) {
        // A priority of 0 marks success; ResponseHandler uses the same test before it checks for a
        // session timeout.
        return resultPacket.getPriority() == 0;
    }

    public static int getPendingCount() {
        int count = 0;
        if (tradeConnection != null) {
            // Adds the byte totals of whichever connections exist; with no connections the
            // result is 0.
            count += tradeConnection.getTotalBytes();
        }

        if (balancedConnection != null) {
            count += balancedConnection.getTotalBytes();
        }

        return count;
    }

    public static void refreshConnections() {
        if (tradeConnection != null) {
            tradeConnection.resetTraffic();
        }
        if (balancedConnection != null) {
            balancedConnection.resetTraffic();
        }
    }

    /** 发送请求包（非交易请求，如资讯、推送、行情）。 */
    public static int send(ResponseMessage request, Handler handler) {
        // send, sendEnvelope with a ResponseMessage and the two-argument sendRequest all go
        // through sendMessage, so none of them adds login fields or waits for the encrypted link.
        return NetworkManager.sendMessage(request, handler);
    }

    /** 请求包形式的 sendEnvelope。 */
    public static int sendEnvelope(ResponseMessage request, Handler handler) {
        return NetworkManager.sendMessage(request, handler);
    }

    /** 不带登录检测标志的请求包。 */
    public static int sendRequest(ResponseMessage request, Handler handler) {
        return NetworkManager.sendMessage(request, handler);
    }

    /** 登录请求包，经交易连接发送。 */
    public static int sendLoginRequest(ResponsePacket request, Handler handler, boolean isLogined) {
        // Unlike the overloads above, a ResponsePacket with a flag goes through the
        // session-checked dispatchPacket path.
        return NetworkManager.sendRequest(request, handler, isLogined);
    }

    public static int sendPacket(ResponsePacket request, Handler handler, boolean isLogined) {
        return NetworkManager.sendRequest(request, handler, isLogined);
    }

    /** 定时刷新任务加入调度器 */
    public static void addObserver(DelayedTask task) {
        // The four task methods here all hand the task to TaskScheduler, and the removing ones
        // ignore null.
        scheduleTask(task);
    }

    /** 定时刷新任务移出调度器 */
    public static void removeObserver(DelayedTask task) {
        cancelTask(task);
    }

    public static void cancelRequest(DelayedTask task) {
        cancelTask(task);
    }

    public static void removeSessionListener(DelayedTask task) {
        cancelTask(task);
    }

    /** 共享连接，未经启动页建立时为null */
    public static ConnectionApi getInstance() {
        // Returns the live trade connection, not a NetworkManager.
        return tradeConnection;
    }

    public static void disconnect() {
        disconnectTrade();
    }

    public static void release() {
        disconnectTrade();
    }

    public static void setServerAddress(String serverAddress) {
        NetworkManager.serverAddress = serverAddress;
    }

    /**
     * 设置会话超时监听，会话超时时可在此处提示用户重新登录
     * 
     * @param listener
     */
    public static void setSessionListener(SessionExpiredListener listener) {
        // Only one listener is kept; ResponseHandler calls it on the reply's looper thread when a
        // timeout reply arrives.
        sessionListener = listener;
    }
}
