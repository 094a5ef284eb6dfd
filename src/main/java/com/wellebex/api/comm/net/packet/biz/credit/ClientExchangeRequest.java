package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 按交易类别查询客户信息
 */
public final class ClientExchangeRequest extends BizPacket {

    /**
     * 构造函数
     */
    public ClientExchangeRequest() {
        // Only a no-argument constructor exists, so this request cannot be rebuilt from a buffer.
        super(9019);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (packet != null) {
            // A record is added only when none is current, so repeated calls overwrite rather than
            // append.
            packet.locate("exchange_type");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("exchange_type", exchange_type);
        }
    }






    /**
     * 获取客户代码
     * @return 客户代码
     */
    @Override
    public final String getClientId() {
        return packet != null ? packet.getString("client_id") : "";
    }

    /**
     * 获取资金账号
     * @return 资金账号
     */
    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getString("fund_account") : "";
    }

}
