/*
 * Reacts to each code text submit from InputFilterWatcher by starting a lookup, resetting the form
 * or clearing the suggestions, steered by the activity's shared flags.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class InitApplyTextChangeListener implements TextSubmitListener
{
    final InitApplyActivity activity;
    
    InitApplyTextChangeListener(final InitApplyActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onTextSubmit(final CharSequence charSequence) {
        // A submit that follows a lone "-" only clears skipNextChange.
        if (this.activity.skipNextChange) {
            this.activity.skipNextChange = false;
        }
        else if (!this.activity.ignoreTextChange && (this.activity.currentStock == null || !this.activity.currentStock.getQuoteSymbol().equals(charSequence.toString()))) {
            // Texts longer than maxCodeLength after trimming are ignored. With the default 6,
            // "600" opens a quarter-screen dropdown and queries for suggestions. "600000" instead
            // clears the suggestions, resets the form, blanks marketType and sets queryPending, so
            // the reply can pick the row directly.
            if (charSequence.toString().trim().length() <= this.activity.maxCodeLength) {
                if (charSequence.length() == this.activity.maxCodeLength) {
                    this.activity.queryPending = true;
                    this.activity.codeEditText.setAdapter(null);
                    this.activity.codeEditText.setDropDownHeight(0);
                    this.activity.resetInput();
                    this.activity.marketType = "";
                }
                else {
                    this.activity.codeEditText.setDropDownHeight(AppContext.screenHeight / 4);
                }
                if (charSequence.length() > 0) {
                    this.activity.requestStockInfo(charSequence);
                }
                else {
                    // An empty field only resets the form.
                    this.activity.resetInput();
                }
            }
        }
        else {
            // Reached while ignoreTextChange is set, or when the text equals the current stock's
            // symbol. No lookup is sent; the suggestions are cleared and queryPending is set.
            this.activity.queryPending = true;
            this.activity.codeEditText.setAdapter(null);
            this.activity.codeEditText.setDropDownHeight(0);
        }
    }
}
