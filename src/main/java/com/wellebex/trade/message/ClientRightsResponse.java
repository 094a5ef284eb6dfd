/*
 * Sends a single client_rights field under function 207.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户权限签署（功能号 207）。
 */
public final class ClientRightsResponse extends BaseRequest {

    public ClientRightsResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(207);
    }

    public ClientRightsResponse() {
        super(207);
    }

    /**
     * Adds the column, appends the first row only if the dataset is empty, then writes the value.
     * A null dataset skips all of this.
     */
    public final void setClientRights(String value) {
        if (dataSet != null) {
            dataSet.addColumn("client_rights");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("client_rights", value);
        }
    }

    /**
     * Alias that writes the same client_rights column.
     */
    public final void setRights(String value) {
        setClientRights(value);
    }
}
