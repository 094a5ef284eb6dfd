/*
 * A LinearLayout subclass with no members of its own, whose only constructor passes a null context
 * to the superclass.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.widget.LinearLayout;

/**
 * 资金动向
 */
public class FundFlowView extends LinearLayout {

    protected FundFlowView() {
        super(null);
    }

}
