/*
 * Request for function 207 whose only field, client_rights, is filled by setRightTag. The
 * byte-array constructor sets function 207 after the base constructor and, unlike the module 111
 * and 112 packets, sets no module id.
 */
package com.wellebex.core.comm.packet.data.trade.rights;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户权限签署（功能号 207）。
 */
public final class ClientRightsPacket extends BaseRequest {

    public ClientRightsPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(207);
    }

    public ClientRightsPacket() {
        super(207);
    }

    public final void setRightTag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("client_rights");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("client_rights", value);
        }
    }
}
