/*
 * Plain data holder for one market entry: a name, a code, an integer type and a boolean flag, each
 * with a getter and a setter that store values unchecked.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 市场信息
 */
public final class MarketInfo {
    private String name;
    private String code;
    /**
     * MarketItemClickListener sends this value as market_type and adds the HK_SH flag when it
     * equals 9729.
     */
    private int type;
    private boolean flagged;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
