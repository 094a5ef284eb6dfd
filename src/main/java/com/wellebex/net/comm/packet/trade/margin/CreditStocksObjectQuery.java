/*
 * Send-only packet: the two-argument base constructor takes module 112 and function 727, and no
 * fields are written here.
 */
package com.wellebex.net.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 727 的担保证券、标的证券查询包
 */
public final class CreditStocksObjectQuery extends BaseRequest {

    public CreditStocksObjectQuery() {
        super(112, 727);
    }
}
