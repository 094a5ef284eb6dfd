/*
 * Maps a selected tab of the stock detail screen to a chart period, resets the tab view and
 * triggers the matching data request or kline period. Tab 1 is handled directly. Other indexes are
 * shifted up by one when the five-day tab is absent, so one switch serves both layouts. The method
 * returns false only for the entry that opens the more-periods window.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.widget.TabChangeListener;
import com.wellebex.winner.helper.StringUtils;

final class TabSwitchListener implements TabChangeListener {
    final StockDetailView view;

    TabSwitchListener(StockDetailView view) {
        this.view = view;
    }

    @Override
    public final boolean onTabSelected(int nTab) {
        boolean result = true;

        if (nTab == 1) {//分时线tab
            view.tabView.reset();
            view.currentPeriod = R.string.mt_FenShi;

            if (view.lastTabText != null) {
                view.lastTabText.setText(view.getContext().getResources().getString(R.string.Minute));
            }

            view.requestData();
            // periodLabel is set after the request is issued; index 0 of tabTitles belongs to tab
            // 1.
            view.periodLabel = view.tabTitles[0];

        } else {
            // Tabs 2 to 6 take their label from tabTitles[nTab - 1], using the index before the
            // shift below.
            if (nTab > 1 && nTab <= 6) {
                view.periodLabel = view.tabTitles[nTab - 1];

                if (view.lastTabText != null) {
                    view.lastTabText.setText(view.getContext().getResources().getString(R.string.Minute));
                }
            }

            // without the five-day tab every following tab index moves up by one
            if (StringUtils.supportsFiveDay(view.stock.getQuoteKind()) && view.showFiveDay) {
            } else {
                // For example, with no five-day tab, tab 2 becomes case 3 and selects the day
                // period.
                nTab++;
            }

            switch (nTab) {
                case 2://5日线tab
                    view.tabView.reset();
                    view.currentPeriod = R.string.mt_FiveDay;
                    // The five-day view requests a realtime quote instead of selecting a kline
                    // period.
                    view.requestRealtimeQuote();
                    break;
                case 3:
                    view.tabView.reset();
                    view.klineView.selectPeriod(R.string.PeriodDay);
                    view.currentPeriod = R.string.PeriodDay;
                    break;
                case 4:
                    view.tabView.reset();
                    view.klineView.selectPeriod(R.string.PeriodWeek);
                    view.currentPeriod = R.string.PeriodWeek;
                    break;
                case 5:
                    view.tabView.reset();
                    view.klineView.selectPeriod(R.string.PeriodMonth);
                    view.currentPeriod = R.string.PeriodMonth;
                    break;
                case 6:
                    // Opens the more window anchored on lastTabText and returns false, leaving
                    // currentPeriod unchanged.
                    view.showMoreWindow(view.lastTabText);
                    result = false;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

}
