/*
 * Immutable holder that pairs a security code with its name, both fixed at construction and either
 * of which may be null.
 */
package com.wellebex.sdk.net.packet.biz.trade.etf;

/**
 * ETF 现金认购页面所选证券的代码与名称
 */
public final class TradeInfo {

    private final String code;

    private final String name;

    public TradeInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
