package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借当日委托查询包，回包按功能号 401 的委托列表读
 */
public final class TodayEntrustQuery extends BaseRequest {

    public TodayEntrustQuery() {
        super(401);
    }

    public final void setType(String type) {
        if (dataSet != null) {
            dataSet.addColumn("type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("type", type);
        }
    }
}
