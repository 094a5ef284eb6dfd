package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

public final class PlainRequest9012 extends BizPacket {

    /**
     * 构造函数
     */
    public PlainRequest9012() {
        // Has only a no-argument constructor and no fields; 9012 alone identifies it.
        super(9012);
    }

}
