/*
 * Holds the jump target, label and trade type for one button of the expanded grid, plus a
 * back-reference to its menu; the constructor leaves index at 0.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

final class MoreButtonSpec {

    final BaseFunctionMenu owner;

    public String jumpId;

    public String label;

    public int index;

    public int tradeType = 0;

    public MoreButtonSpec(BaseFunctionMenu owner,String jumpId, String label, int tradeType) {
        this.owner = owner;
        this.jumpId = jumpId;
        this.label = label;
        this.tradeType = tradeType;
    }

}
