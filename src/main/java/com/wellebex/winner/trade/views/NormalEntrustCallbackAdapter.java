/*
 * Passes each EntrustViewCallback event on to a single NormalEntrustCallback, mapping every event
 * to one listener call except the drop-down hide, which does nothing.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.model.StockPosition;

/**
 * 把委托输入框的 EntrustViewCallback 事件转给委托界面的 NormalEntrustCallback，
 * 与 TradeNormalEntrustView 对同类事件的通知一致
 */
final class NormalEntrustCallbackAdapter implements EntrustViewCallback {
    final NormalEntrustCallback listener;

    NormalEntrustCallbackAdapter(NormalEntrustCallback listener) {
        this.listener = listener;
    }

    /**
     * A reset is reported as input of an empty string, the same call onInputChanged makes for
     * cleared text.
     */
    @Override
    public final void onReset() {
        // 切换股东帐号：同 TradeNormalEntrustView 的帐号选择通知
        listener.onInput("");
    }

    @Override
    public final void onSelectStock(StockPosition stockposition) {
        // The selected position is handed over unchanged, including null.
        listener.onSelect(stockposition);
    }

    @Override
    public final void onInputChanged(String s) {
        listener.onInput(s);
    }

    /**
     * Showing the drop-down reports onClose to the listener; hiding it below reports nothing.
     */
    @Override
    public final void onDropDownShow() {
        // 代码输入变化：同 TradeNormalEntrustView 输入代码时的通知
        listener.onClose();
    }

    @Override
    public final void onDropDownHide() {
    }
}
