/*
 * One-shot pre-draw hook that opens the code field's dropdown. It removes itself before acting,
 * ignores any exception from showDropDown, and returns true so the pending draw goes ahead.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import android.view.ViewTreeObserver;

final class InitApplyPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final InitApplyActivity activity;
    
    InitApplyPreDrawListener(final InitApplyActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onPreDraw() {
        this.activity.codeEditText.getViewTreeObserver().removeOnPreDrawListener(this);
        try {
            this.activity.codeEditText.showDropDown();
        }
        catch (Exception ex) {}
        return true;
    }
}
