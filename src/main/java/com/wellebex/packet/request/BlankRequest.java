/*
 * Wraps the function 204 answer; getCurrentRecord hands out the packet's own dataSet, which may be
 * null, so a caller reads or changes the packet's rows directly.
 */
package com.wellebex.packet.request;

import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 配置版本查询应答（功能号 204）。
 */
public final class BlankRequest extends FundBase {

    public BlankRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(204);
    }

    public final DatasetImpl getCurrentRecord() {
        return dataSet;
    }

    public final void moveToBeforeFirst() {
        clear();
    }
}
