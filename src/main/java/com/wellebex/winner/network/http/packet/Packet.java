/*
 * Common base whose single contract is to expose the HttpRequest a packet will send.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.winner.network.http.HttpRequest;

public abstract class Packet {
    /**
     * 获取HttpRequest
     * @return 返回一个HttpRequest
     */
    public abstract HttpRequest getHttpRequest();
}
