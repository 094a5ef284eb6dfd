/*
 * Keeps one shared connection in static state and sends request messages over it, either without
 * waiting or blocking until a reply appears. init must run first, and only its first call binds a
 * connection until reset clears it. Both send paths hand replies to
 * ConnectionManager.replyHandler, and sendSync serializes callers on the public lock while it
 * waits.
 */
package com.wellebex.subscribe;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.push.ConnectionManager;
import com.wellebex.exception.ProcessException;
import com.wellebex.sdk.net.api.exception.ProtocolException;

/**
 * 该类用于向ESB发送请求的调用接口.
 */
public final class RequestSender {
     
    private static ConnectionApi api = null;
    private static boolean initialized = false; 
     
    /**
     * Guards the shared reply fields; sendSync waits on this object, so a notify on it ends a wait
     * before its time runs out.
     */
    public static Object lock = new Object();
     
    /**
     * 初始化请求发送类
     * 
     * @param connectApi  连接实例
     */
    public static void init(final ConnectionApi connectApi) throws ProtocolException {
         
        if (!initialized) {
             
            api = connectApi;
            api.setMessageHandler(ConnectionManager.dispatcher);
             
            initialized = true;
        }
    }
     
    /**
     * 发送异步请求
     * 
     * @param esbMessage  异步请求报文内容
     */
    public static void send(final MessageSession esbMessage) {
         
        api.sendWithHandler((ProtocolMessage)esbMessage, ConnectionManager.replyHandler);
    }
     
    /**
     * 发送同步请求
     * 
     * @param esbMessage  同步请求报文内容
     * @param timeout     最大等待同步请求应答的时间，毫秒
     * @return 应答报文
     * @throws ProcessException 等待应答超时
     */
    public static MessageSession sendSync(final MessageSession esbMessage, int timeout) throws ProcessException {
         
        MessageSession septet = null;
         
        synchronized (lock) {
             
            ConnectionManager.replyHandler.sessionId = esbMessage.indexOf("11");
            // Cleared before sending so that a reply left from an earlier call is not returned for
            // this one.
            ConnectionManager.replyHandler.lastReply = null;
             
            api.sendWithHandler((ProtocolMessage)esbMessage, ConnectionManager.replyHandler);
             
            long start = System.currentTimeMillis();
            long maxTime = timeout;
            while (true) {
                 
                try {
                     
                    // wait releases the lock while sleeping, so other threads can store the reply
                    // and notify; an interrupt is printed and the loop keeps waiting.
                    lock.wait(maxTime);
                } catch (InterruptedException e) {
                     
                    e.printStackTrace();
                }
                 
                int tmp = (int) (System.currentTimeMillis() - start);
                // The elapsed check runs before the reply check, so a reply seen only after the
                // full timeout has passed still ends in ProcessException.
                if (tmp >= timeout) {
                     
                    throw new ProcessException("syn send timeout!");
                }
                 
                if (ConnectionManager.replyHandler.lastReply != null) {
                     
                    septet = ConnectionManager.replyHandler.lastReply;
                    break;
                }
                 
                // Waits only for the time left: with timeout 5000 and a wake-up at 1200 ms without
                // a reply, the next wait is 3800 ms.
                maxTime = timeout - tmp;
            }
        }
         
        return septet;
    }
     
    /** 
     * SDK 复位函数
     * 
     */
    public synchronized static void reset() {
         
        if (initialized) {
             
            initialized = false;
            api = null;
        }
    }
}
