/*
 * Builds an ItemKey from a stock code with 0 as its second argument, and keeps the exchange type
 * string beside it; isSpecialType returns that string unchanged.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import com.wellebex.packet.ItemKey;

/**
 * A held stock by code and exchange type; its quote type is filled in once the code query
 * answers.
 */
final class KeyedStock extends ItemKey {
    private final String exchangeType;

    KeyedStock(String code, String exchangeType) {
        super(code, 0);
        this.exchangeType = exchangeType;
    }

    /** 交易类别 */
    final String isSpecialType() {
        return exchangeType;
    }
}
