/*
 * Callback for the normal entry view: closing, text input, stock selection and code suggestions.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.StockPosition;

public interface NormalEntrustCallback {
    void onClose();

    void onInput(String str);

    void onSelect(StockPosition stockPosition);

    void onSuggest(String str);
}
