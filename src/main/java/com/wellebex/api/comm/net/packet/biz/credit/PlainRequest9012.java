/*
 * Request for function 9012 with no fields; only the no-argument constructor exists.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class PlainRequest9012 extends BaseRequest {

    /**
     * 构造函数
     */
    public PlainRequest9012() {
        super(9012);
    }

}
