/*
 * Tap handler for the agreement image that toggles the entrust view's agreementChecked flag and
 * swaps the checkbox drawable to match.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.view.View;

import com.wellebex.winner.trades.R;

final class AgreementCheckListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View clickedView)
    {
        // The flag lives on the entrust view, starting false by default, so other code reads the
        // same state this toggle changes.
        if(view.agreementChecked)
        {
            view.agreementChecked = false;
            view.agreementImage.setBackgroundResource(R.drawable.unselect);
            return;
        } else
        {
            view.agreementChecked = true;
            view.agreementImage.setBackgroundResource(R.drawable.select);
            return;
        }
    }

    final FundFixedInvestEntrustView view;

    AgreementCheckListener(FundFixedInvestEntrustView fundfixedinvestentrustview)
    {
        view = fundfixedinvestentrustview;
    }
}
