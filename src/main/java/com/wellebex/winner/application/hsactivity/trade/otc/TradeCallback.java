package com.wellebex.winner.application.hsactivity.trade.otc;

/**
 * 开放式基金交易回调接口类
 * 
 * 
 */
public interface TradeCallback {
    /**
     * 回调确定购买
     */
    public abstract void onConfirm();

    /**
     * 回调继续购买
     */
    public abstract void onContinue();
}
