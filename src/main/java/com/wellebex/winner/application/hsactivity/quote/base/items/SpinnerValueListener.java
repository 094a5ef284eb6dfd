/*
 * Records each spinner change into the KlineSettingView's pending edits. The spinner's view id
 * picks the settings key. The spinner's value, truncated to an int, is stored under that key in
 * paramValues and also kept as currentParamValue.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.listener.SpinnerListener;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;
import com.wellebex.winner.model.IndicatorSpec;

import java.util.List;

final class SpinnerValueListener
    implements SpinnerListener
{

    final KlineSettingView panel;

    SpinnerValueListener(KlineSettingView klinesettingview)
    {
        panel = klinesettingview;
    }

    public final void onSpinnerChanged(NumberSpinner numberspinner)
    {
        // Parameter keys come from the indicator at selectedIndex, so the n-th indicator spinner
        // maps to the n-th key of the indicator currently shown.
        List list;
        if(panel.indicators != null)
            list = ((IndicatorSpec)panel.indicators.get(panel.selectedIndex)).getKeys();
        else
            list = null;
        // MA spinners use fixed keys. If indicators is null, an indicator spinner's key becomes
        // null. For an unknown id the previous currentParamKey is kept, and the value is still
        // stored under it.
        switch(numberspinner.getId())
        {
        case R.id.kline_set_ma_first:
            panel.currentParamKey = "kline_set_ma1";
            break;

        case R.id.kline_set_ma_second:
            panel.currentParamKey = "kline_set_ma2";
            break;

        case R.id.kline_set_ma_third:
            panel.currentParamKey = "kline_set_ma3";
            break;

        case R.id.kline_set_ix_1:
            panel.currentParamKey = list != null ? (String)list.get(0) : null;
            break;

        case R.id.kline_set_ix_2:
            panel.currentParamKey = list != null ? (String)list.get(1) : null;
            break;

        case R.id.kline_set_ix_3:
            panel.currentParamKey = list != null ? (String)list.get(2) : null;
            break;

        case R.id.kline_set_ix_4:
            panel.currentParamKey = list != null ? (String)list.get(3) : null;
            break;

        case R.id.kline_set_ix_5:
            panel.currentParamKey = list != null ? (String)list.get(4) : null;
            break;

        case R.id.kline_set_ix_6:
            panel.currentParamKey = list != null ? (String)list.get(5) : null;
            break;

        default:
            break;
        }
        panel.currentParamValue = (int)numberspinner.getValue();
        panel.paramValues.put(panel.currentParamKey, Integer.valueOf(panel.currentParamValue));
    }
}
