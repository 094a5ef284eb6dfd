/*
 * Text-submit listener that finds its own EditText in the view's editTextMap, where this listener
 * instance is the key, and passes it with the submitted text to onTextChanged.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.EditText;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class EntrustTextWatcher implements TextSubmitListener {
    final TradeEntrustMainView view;

    EntrustTextWatcher(TradeEntrustMainView view) {
        this.view = view;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
        // A null or empty map skips the callback entirely.
        if (this.view.editTextMap != null && this.view.editTextMap.size() != 0) {
            EditText editText = (EditText) this.view.editTextMap.get(this);
            this.view.onTextChanged(editText, charSequence);
        }
    }
}
