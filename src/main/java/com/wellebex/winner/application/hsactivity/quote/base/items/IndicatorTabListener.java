/*
 * Relays tab changes from the indicator tab strip to KlineSettingView.showIndicatorParams, which
 * reads the index as one-based.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import com.wellebex.winner.application.widget.IndexChangeListener;

final class IndicatorTabListener
    implements IndexChangeListener
{

    final KlineSettingView panel;

    IndicatorTabListener(KlineSettingView klinesettingview)
    {
        panel = klinesettingview;
    }

    public final void onIndexChanged(int i)
    {
        panel.showIndicatorParams(i);
    }
}
