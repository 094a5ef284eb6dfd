/*
 * Creates a request for function 28558 only; it declares no setters and no byte-array constructor.
 */
package com.wellebex.sdk.core.packet.model.trade.vote;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 网络投票提交（功能号 28558），字段由 setParam 写入。
 */
public final class VoteSubmitRequest extends BaseRequest {

    public VoteSubmitRequest() {
        super(28558);
    }
}
