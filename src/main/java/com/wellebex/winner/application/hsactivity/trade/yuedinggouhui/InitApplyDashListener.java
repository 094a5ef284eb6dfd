/*
 * Change listener on the code field that sets skipNextChange when the whole text is exactly "-",
 * so the next onTextSubmit is swallowed. Texts such as "6-" or "--" do not set it.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;

final class InitApplyDashListener implements TextChangeListener
{
    final InitApplyActivity activity;
    
    InitApplyDashListener(final InitApplyActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onInputChanged(final CharSequence charSequence) {
        if (charSequence.toString().equals("-")) {
            this.activity.skipNextChange = true;
        }
    }
}
