/*
 * Same DDX response under id 5012, or 9108 when the port is 64; the parsing constructor always
 * uses 5012 as its function id.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;

public final class ExtendedDdxQueryResponse extends DdxQueryResponse {
    public ExtendedDdxQueryResponse() {
        super(5012);
        if (ConnectionManager.getInstance().getPort() == 64) {
            setFunctionId(9108);
            setDataTag(9108);
        }
    }

    public ExtendedDdxQueryResponse(byte msg[]) {
        super(msg, 5012);
    }
}
