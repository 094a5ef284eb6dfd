/*
 * Reads fund-account rows from a function 602 reply, giving asset_prop and main_flag for each row.
 * reset and hasNext delegate to the inherited clear() and moveToNext().
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 602 的资金账户（主账户标志、资产属性）查询包
 */
public final class AssetQuery extends BaseRequest {

    public AssetQuery(byte[] buffer) {
        super(buffer);
        setFunctionId(602);
    }

    public AssetQuery() {
        super(602);
    }

    public final String getAssetProp() {
        return dataSet != null ? dataSet.getString("asset_prop") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    /**
     * Only delegates to clear().
     */
    public final void reset() {
        clear();
    }

    public final boolean hasNext() {
        return moveToNext();
    }
}
