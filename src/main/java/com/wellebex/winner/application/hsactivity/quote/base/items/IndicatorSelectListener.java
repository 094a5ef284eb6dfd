/*
 * Relays an item selection to KlineSettingView.showIndicatorParams with the selected position
 * unchanged; clearing the selection does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.view.View;
import android.widget.AdapterView;

final class IndicatorSelectListener
    implements AdapterView.OnItemSelectedListener
{

    final KlineSettingView panel;

    IndicatorSelectListener(KlineSettingView klinesettingview)
    {
        panel = klinesettingview;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The position is passed as is, and showIndicatorParams subtracts one from it.
        panel.showIndicatorParams(i);
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
