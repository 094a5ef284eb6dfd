/*
 * Passes each spinner selection to FundFixedInvestEntrustView.switchRationType, so the position
 * picked becomes the investment limit mode for the form it was built with.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public final void onItemSelected(AdapterView adapterview, View selectedView, int i, long l)
    {
        // The position is used unchanged as the mode number, so the spinner's entry order must
        // match the modes 0, 1 and 2.
        FundFixedInvestEntrustView.switchRationType(view, i);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    final FundFixedInvestEntrustView view;

    SpinnerItemSelectedListener(FundFixedInvestEntrustView fundfixedinvestentrustview)
    {
        view = fundfixedinvestentrustview;
    }
}
